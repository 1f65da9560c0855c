/*
 * Base activity that creates its ActionBarHelper lazily on the first showTitle call and registers
 * itself as the listener, so a left tap finishes the activity and right taps do nothing unless a
 * subclass overrides them. showLeftButton and setBarStyle are skipped while the helper is null, so
 * a showTitle method must run first.
 */
package cn.talreno.h5plus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements ActionBarHelper.ActionBarListener {

    private ActionBarHelper actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示字符串标题
     */
    protected void showTitle(String title) {
        showTitleWithIcon(title, 0);
    }

    protected void showTitleRes(int titleRes) {
        showTitleWithIcon(getString(titleRes), 0);
    }

    /**
     * 带标题+图标
     */
    protected void showTitleWithIcon(String title, int iconRes) {
        if (actionBar == null) {
            actionBar = new ActionBarHelper(this, this);
        }
        try {
            // An icon of 0 maps to null so the right icon is left unchanged; any exception from
            // the helper is caught and dropped, leaving the bar as it was.
            actionBar.updateTitleBar(null, title, iconRes != 0 ? Integer.valueOf(iconRes) : null, null);
        }catch (Exception e){

        }
    }

    protected void showLeftButton() {
        if (actionBar != null) actionBar.showLeftButton();
    }

    /**
     * 标题栏样式背景配色
     */
    protected void setBarStyle(int bgRes, int textColorRes, int leftBtnRes) {
        if (actionBar != null) actionBar.setBarStyle(bgRes, textColorRes, leftBtnRes);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onRightTextClick() {

    }

}
