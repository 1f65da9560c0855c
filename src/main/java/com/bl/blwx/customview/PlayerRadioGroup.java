package com.bl.blwx.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The replay speed choices of the player's speed popup.
 */
public class PlayerRadioGroup extends RadioGroup {

    public PlayerRadioGroup(Context context) {
        super(context);
    }

    public PlayerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
