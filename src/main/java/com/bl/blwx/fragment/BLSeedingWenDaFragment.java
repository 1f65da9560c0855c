/*
 * Shows question-and-answer items in a ListView through WenDaAdapter, using a list and a title
 * passed in by the caller. refreshList redraws after the caller changes that list and scrolls to
 * the last item. Visibility is only recorded here, for callers to query through isVisibleToUser.
 */
package com.bl.blwx.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.adapter.WenDaAdapter;
import com.bl.blwx.httpbean.WenDaItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表
 */

public class BLSeedingWenDaFragment extends BaseFragment {
    @BindView(R.id.list_view_chat)
    ListView listViewChat;

    private WenDaAdapter adapter;
    //问答列表数据
    private List<WenDaItemBean> wenDaItems;
    private String wenDaTitle;
    public boolean visibleToUser = false;

    /**
     * Used when the system recreates the fragment; it starts with an empty list.
     */
    public BLSeedingWenDaFragment() {
        this(new ArrayList<WenDaItemBean>(), "");
    }

    public BLSeedingWenDaFragment(List<WenDaItemBean> wenDaItems, String wenDaTitle) {
        // The list is kept by reference, so items the caller adds later appear after refreshList.
        this.wenDaItems = wenDaItems;
        this.wenDaTitle = wenDaTitle;
    }

    @Override
    public void initViews() {
        adapter = new WenDaAdapter(wenDaItems, context, wenDaTitle);
        listViewChat.setAdapter(adapter);
        // Scrolls to the final item so the latest entry is visible when the view opens.
        listViewChat.setSelection(adapter.getCount() - 1);
    }

    public void refreshList() {
        // Needs initViews to have run first, because the adapter is created there.
        adapter.notifyDataSetChanged();
        listViewChat.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wenda;
    }
}
