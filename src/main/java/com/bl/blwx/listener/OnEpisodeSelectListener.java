package com.bl.blwx.listener;

/**
 * An episode was picked in a player's episode list (mediaplayer.ZPlayer). The players implement it
 * under two names; the player calls onEpisodeSelect, which passes the pick on to the other name.
 */
public interface OnEpisodeSelectListener {

    /**
     * position indexes the list given to ZPlayer.setPlayList.
     */
    default void onEpisodeSelect(int position) {
        onEpisodeSelected(position);
    }

    default void onEpisodeSelected(int position) {
    }
}
