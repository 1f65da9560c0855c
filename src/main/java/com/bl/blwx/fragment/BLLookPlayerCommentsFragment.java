/*
 * Shows a paged list of comments for one video, with pull-down refresh and pull-up load-more, and
 * lets the user post a comment through an input dialog. initView sets up the dialog, the
 * empty-state view, the adapter and the refresh handlers. A refresh, a load-more, a video switch
 * or a successful post each ends in loadComments, which asks the presenter for page `page` with
 * ten items. Responses arrive in onDataLoaded, which uses page and loadingMore to decide whether
 * to replace or append to the comments list, and reports the total to the hosting
 * BLLookPlayerActivity.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLLookPlayerActivity;
import com.bl.blwx.adapter.PlayerCommentsAdapter;
import com.bl.blwx.customview.InputTextDialog;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.presenter.PlayerCommentPresenter;
import com.bl.blwx.httpbean.BLAddPlayerCommentsBean;
import com.bl.blwx.httpbean.BLPlayerCommentsListBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BLLookPlayerCommentsFragment extends BaseFragment implements InputTextDialog.OnInputListener {
    @BindView(R.id.playercomments_recycleview)
    RecyclerView playercommentsRecycleview;
    @BindView(R.id.playercomments_linearlayout)
    LinearLayout playercommentsLinearlayout;
    @BindView(R.id.playercomments_ptrLayout)
    PtrClassicRefreshLayout playercommentsPtrLayout;
    @BindView(R.id.playercomments_writing_comments)
    TextView playercommentsWritingComments;
    @BindView(R.id.playercomments_writing_comments_layout)
    RelativeLayout playercommentsWritingCommentsLayout;
    private PlayerCommentsAdapter adapter;
    /**
     * One-based number of the page last requested. Load-more increments it before the request, and
     * an empty later page decrements it again.
     */
    private int page = 1;
    /**
     * True while the current request is a load-more. Together with page != 1, it makes
     * onDataLoaded append results instead of replacing the list.
     */
    private boolean loadingMore = false;
    private String videoId;
    /**
     * Handed to the adapter once in initView and afterwards only cleared or appended to, never
     * reassigned. Each change is followed by notifyDataSetChanged.
     */
    private List<BLPlayerCommentsListBean.DataBean.ListBean> comments = new ArrayList<>();
    private InputTextDialog commentDialog;
    private PlayerCommentPresenter presenter;
    private StatePresenter emptyView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_playercomments;
    }

    @Override
    public void initView() {
        // Created once and reused for every post; the listener registered next routes the typed
        // text to onInput.
        commentDialog = new InputTextDialog(context, R.style.dialog_center);
        commentDialog.setOnInputListener(this);
        emptyView = new StatePresenter(playercommentsLinearlayout);
        emptyView.showEmpty("暂无评论");
        // The video id comes from the "id" argument and defaults to empty; setVideoId can replace
        // it later.
        videoId = getArguments().getString("id", "");
        adapter = new PlayerCommentsAdapter(context, comments);
        playercommentsRecycleview.setLayoutManager(new LinearLayoutManager(context));
        playercommentsRecycleview.setAdapter(adapter);
        playercommentsRecycleview.setNestedScrollingEnabled(false);
        PtrClassicListHeader header = new PtrClassicListHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        playercommentsPtrLayout.setHeaderView(header);
        playercommentsPtrLayout.addPtrUIHandler(header);
        PtrClassicListFooter footer = new PtrClassicListFooter(context);
        footer.setLastUpdateTimeRelateObject(this);
        playercommentsPtrLayout.setFooterView(footer);
        playercommentsPtrLayout.addPtrUIHandler(footer);
        // PtrDefaultHandler2 handles both the pull-down refresh callback and the pull-up load-more
        // callback.
        playercommentsPtrLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // refreshComplete is called before the request is sent, so the header or footer
                // closes right away rather than waiting for the response.
                playercommentsPtrLayout.refreshComplete();
                // For example, while page 2 is showing, a pull-up requests page 3 with loadingMore
                // set to true.
                page++;
                loadingMore = true;
                loadComments();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                playercommentsPtrLayout.refreshComplete();
                page = 1;
                loadingMore = false;
                loadComments();
            }
        });
    }

    /**
     * Switches to another video. It resets paging, shows the empty state and sets the activity's
     * comment count to zero before the new first page arrives. emptyView is created in initView,
     * so initView must have run first.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
        this.page = 1;
        this.loadingMore = false;
        emptyView.showEmpty("暂无评论");
        BLLookPlayerActivity activity = (BLLookPlayerActivity) getActivity();
        if (activity != null) {
            activity.updateCommentCount(0);
        }
        loadComments();
    }

    /**
     * The presenter is created lazily, here or in onInput, whichever runs first. The page size is
     * fixed at 10.
     */
    public void loadComments() {
        if (presenter == null) {
            presenter = new PlayerCommentPresenter(this);
        }
        presenter.getComments(page, 10, videoId);
    }

    @Override
    public void onDataLoaded(BaseHttpBean response) {
        if (response instanceof BLPlayerCommentsListBean) {
            BLPlayerCommentsListBean.DataBean data = ((BLPlayerCommentsListBean) response).getData();
            if (data != null) {
                List<BLPlayerCommentsListBean.DataBean.ListBean> list = data.getList();
                // 更新评论数量
                int total = data.getTotal();
                // An empty later page steps the page back; an empty first page clears the list and
                // shows the empty state.
                if (list.size() > 0) {
                    // Existing items are kept only for a load-more past page 1. With page=3 and
                    // loadingMore=true, the new items are appended; with page=1, the list is
                    // cleared and then refilled.
                    if (loadingMore && page != 1) {
                        // 加载后续页面
                    } else {
                        // 加载第一页和刷新时清空评论
                        comments.clear();
                    }
                    BLLookPlayerActivity activity = (BLLookPlayerActivity) getActivity();
                    if (activity != null) {
                        activity.updateCommentCount(total);
                    }
                    comments.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Takes the container out of the empty state now that there is at least one
                    // comment.
                    emptyView.restore();
                } else if (!(loadingMore && page != 1)) {
                    comments.clear();
                    adapter.notifyDataSetChanged();
                    emptyView.showEmpty("暂无评论");
                    BLLookPlayerActivity activity = (BLLookPlayerActivity) getActivity();
                    if (activity != null) {
                        activity.updateCommentCount(total);
                    }
                } else {
                    // For example, if page 4 comes back empty, page drops to 3, so the next
                    // pull-up asks for page 4 again.
                    page--;
                }
            }
        } else if (response instanceof BLAddPlayerCommentsBean) {
            // After a successful post, it reloads from page 1 so the new comment and the updated
            // total are shown.
            ToastUtil.show("留言成功！");
            page = 1;
            loadingMore = false;
            loadComments();
        }
    }

    @Override
    public void onInput(String content) {
        if (presenter == null) {
            presenter = new PlayerCommentPresenter(this);
        }
        // 添加评论
        presenter.addComment(content, videoId, 0);
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void dismissCommentDialog() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    @OnClick(R.id.playercomments_writing_comments)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playercomments_writing_comments:
                // Reuses the single dialog created in initView.
                commentDialog.show();
                break;
        }
    }
}
