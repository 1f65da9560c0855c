package com.bl.blwx.listener.card;

import com.bl.blwx.httpbean.ListBean;

/**
 * A tapped cell of the answer card; position is the question's index in the paper.
 */
public interface CardClickListener {

    void onCardClick(ListBean data, int position);

    /**
     * The card grid reports the tap under this name.
     */
    default void onItemClick(ListBean data, int position) {
        onCardClick(data, position);
    }
}
