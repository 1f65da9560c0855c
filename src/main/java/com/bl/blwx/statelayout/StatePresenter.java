/*
 * Shows empty or no-network placeholder screens in place of a view. It inflates a layout, sets its
 * message text and hands it to a StateHost, by default a ViewSwapper around that view; restore
 * puts the original view back.
 */
package com.bl.blwx.statelayout;

import android.view.View;
import android.widget.TextView;

import com.bl.blwx.R;

public class StatePresenter  {

    private StateHost host;

    public StatePresenter(View view) {
        this(new ViewSwapper(view));
    }

    public StatePresenter(StateHost host) {
        this.host = host;
    }

    /**
     * 显示空页面
     * @param tip 提示语
     */
    public void showEmpty(String tip) {
        // Each call inflates a fresh view rather than reusing an earlier placeholder.
        View view=host.inflateView(R.layout.load_empty);
        TextView textView= view.findViewById(R.id.TextView);
        textView.setText(tip);
        host.setCurrentView(view);
    }

    /**
     * 显示无网络页面
     * @param tip 提示语
     */
    public void showNoNetwork(String tip) {
        View view= host.inflateView(R.layout.load_nonetwork);
        TextView tv = view.findViewById(R.id.no_network_text);
        tv.setText(tip);
        host.setCurrentView(view);
    }

    public void restore() {
        host.restore();
    }
}
