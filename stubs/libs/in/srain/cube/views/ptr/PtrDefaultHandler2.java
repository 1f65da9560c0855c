// Stand-in for the load-more part of ultra-ptr that the app calls beyond the served 1.0.11: a
// handler that hears both pull-to-refresh and load-more (see utils.PtrClassicRefreshLayout).
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    /** More can be loaded once the content can't scroll any further down. */
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
