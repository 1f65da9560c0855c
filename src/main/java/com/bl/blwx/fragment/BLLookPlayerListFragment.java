/*
 * Shows the lesson list on the player screen and passes taps to the hosting BLLookPlayerActivity
 * through playLesson. initView reads the "id", "section_id" and "type" arguments and builds the
 * adapter over the items list. The activity supplies data through addItems and drives selection,
 * scrolling and redraws through the public methods. A Handler given to the one-argument
 * constructor is passed on to the adapter.
 */
package com.bl.blwx.fragment;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLLookPlayerActivity;
import com.bl.blwx.adapter.LookPlayerAdapter;
import com.bl.blwx.httpbean.BLLookPlayerListBean;

import java.util.ArrayList;
import java.util.List;

public class BLLookPlayerListFragment extends BaseFragment {
    @BindView(R.id.free_recycle)
    RecyclerView freeRecycle;
    private String playerId;
    private LookPlayerAdapter adapter;
    private int selectedPosition;
    private long lastUpdateTime;
    private String sectionId;
    private List<BLLookPlayerListBean.DataBean.ListBean> items = new ArrayList<>();
    private Handler handler;
    private int listType;

    /**
     * With this constructor, handler stays null and the adapter receives null.
     */
    public BLLookPlayerListFragment() {
    }

    /**
     * Stores the handler that initView later hands to the adapter.
     */
    public BLLookPlayerListFragment(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lookplayerlist;
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        playerId = args.getString("id", "");
        sectionId = args.getString("section_id");
        // The list type defaults to 1 when the argument is absent, and is passed to the adapter.
        listType = args.getInt("type", 1);
        adapter = new LookPlayerAdapter(items, handler, context, listType);
        freeRecycle.setLayoutManager(new LinearLayoutManager(context));
        freeRecycle.setAdapter(adapter);
        adapter.setSelectListener(new LookPlayerAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The cast requires the host to be BLLookPlayerActivity; any other host throws
                // ClassCastException here.
                selectedPosition = position;
                ((BLLookPlayerActivity) getActivity()).playLesson(selectedPosition);
            }
        });
    }

    /**
     * Guarded because the adapter exists only after initView has run.
     */
    public void setSelectedPosition(int position) {
        if (adapter != null) {
            adapter.selectItem(position);
        }
    }

    /**
     * An offset of 0 puts the target item at the top edge of the list.
     */
    public void scrollToPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) freeRecycle.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Appends to the existing items rather than replacing them. The adapter is used without a null
     * check, so initView must have run.
     */
    public void addItems(List<BLLookPlayerListBean.DataBean.ListBean> list) {
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
