/*
 * Replaces the activity's support action bar content with an inflated custom layout and keeps
 * references to its title, left button, divider, right icon and right text so callers can change
 * them later. The constructor does all of the wiring. One click listener class maps each tappable
 * view's id to the matching ActionBarListener callback. If the activity has no support action bar,
 * initialization returns early and every view field stays null, so the update methods need an
 * action bar to be present.
 */
package cn.talreno.h5plus;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class ActionBarHelper {

    private AppCompatActivity activity;
    /**
     * Receives the click callbacks; when it is null, taps are ignored.
     */
    private ActionBarListener listener;

    private ActionBar supportActionBar;

    // 自定义标题栏视图
    private View actionBarView;
    private TextView titleView; // 标题栏
    private ImageButton leftButton;
    private ImageView rightButton;
    private TextView rightTextView;
    private View divider;

    /**
     * Last right icon resource applied by updateTitleBar or setRightButton, and the value
     * getRightIcon returns; it stays 0 until one is set.
     */
    private int rightIconRes;



    public ActionBarHelper(AppCompatActivity activity, ActionBarListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.supportActionBar = activity.getSupportActionBar();
        initActionBar();
    }

    private void initActionBar() {
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if (supportActionBar == null)
            return;

        // Setting the options to exactly DISPLAY_SHOW_CUSTOM clears the title and home flags, so
        // only the custom view is drawn.
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        supportActionBar.setDisplayShowCustomEnabled(true);

        // Inflated with no parent, so the root's own layout attributes are not applied; the
        // MATCH_PARENT, centred params passed to setCustomView size it instead.
        actionBarView = activity.getLayoutInflater().inflate(R.layout.ts_custom_action_bar_layout, null);
        supportActionBar.setCustomView(actionBarView, params);

        leftButton = (ImageButton) actionBarView.findViewById(R.id.btn_left);
        // Each tappable view gets its own listener instance, but every instance dispatches through
        // the shared outer listener by view id.
        leftButton.setOnClickListener(new ActionBarClickListener());
        divider = actionBarView.findViewById(R.id.line);

        titleView = (TextView) actionBarView.findViewById(R.id.tv_title);
        rightButton = (ImageView) actionBarView.findViewById(R.id.btn_right);
        rightTextView = (TextView) actionBarView.findViewById(R.id.tv_right);

        rightButton.setOnClickListener(new ActionBarClickListener());
        rightTextView.setOnClickListener(new ActionBarClickListener());

    }

    /**
     * 更新标题、右侧图标和右侧文字
     */
    public void updateTitleBar(Integer leftIconRes, String title, Integer rightIconRes,
                               String rightText) {
        titleView.setText(title);
        // A null icon or null text leaves that view as it is, and these branches only ever make
        // views visible; hiding needs hideRightButton or hideRightText. For example, setTitle
        // after updateTitleBar(null, "A", icon, "Save") changes the title and keeps both icon and
        // text showing.
        if (rightIconRes != null) {
            this.rightIconRes = rightIconRes;
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(rightIconRes);
        }
        if (rightText != null) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rightText);
        }
    }

    public void setTitle(String title) {
        updateTitleBar(null, title, null, null);
    }

    public void setTitleRes(int titleRes) {
        setTitle(activity.getString(titleRes));
    }

    public void showLeftButton() {
        leftButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    public void setBarStyle(int bgRes,int textColorRes,int leftBtnRes){
        // A zero argument skips that attribute, so setBarStyle(bg, 0, 0) changes only the
        // background; the left button resource becomes its background, not its image.
        if (bgRes != 0) actionBarView.setBackgroundResource(bgRes);
        if (textColorRes != 0) titleView.setTextColor(activity.getResources().getColor(textColorRes));
        if (leftBtnRes != 0) leftButton.setBackgroundResource(leftBtnRes);
    }

    public void hideRightText() {
        rightTextView.setVisibility(View.GONE);
    }

    public void showRightText() {
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightButton(int res) {
        rightIconRes = res;
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(res);
        // Replaces the click listener with a new instance that dispatches the same way.
        rightButton.setOnClickListener(new ActionBarClickListener());
    }

    public int getRightIcon() {
        return rightIconRes;
    }

    public void hideLeftButton() {
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the right
        // views; the divider shown by showLeftButton stays visible.
        leftButton.setVisibility(View.INVISIBLE);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    public class ActionBarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener == null)
                return;

            // Ids other than the three wired views fall through with no callback.
            int id = v.getId();
            if (id == R.id.btn_left) {
                listener.onLeftClick();
            } else if (id == R.id.btn_right) {
                listener.onRightClick();
            } else if (id == R.id.tv_right) {
                listener.onRightTextClick();
            }
        }

    }

    /**
     * One callback each for btn_left, btn_right and tv_right, in that order.
     */
    public interface ActionBarListener {

        void onLeftClick();

        void onRightClick();

        void onRightTextClick();

    }

}
