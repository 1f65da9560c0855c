/*
 * Shows the audition lessons of one class in a list. loadData asks ReportPresenter2 for the class
 * details by the "id" argument. onDataLoaded takes the audition list, stores it in
 * VideoAuditionCache and copies it into the rows. The empty notice stays up until a reply carries
 * at least one lesson.
 */
package com.bl.blwx.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.adapter.AuditionAdapter;
import com.bl.blwx.data.VideoAuditionCache;
import com.bl.blwx.httpbean.BLDetailsClassBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.ReportPresenter2;
import com.bl.blwx.statelayout.StatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录: the class's free audition lessons; a tap plays the lesson (BLAuditionPlayActivity reads
 * the list from VideoAuditionCache at the same position).
 */
public class BLClassCatalogFragment extends BaseFragment {

    /**
     * The adapter keeps this same list object, so the list is refilled in place with clear and
     * addAll rather than replaced.
     */
    private List<BLDetailsClassBean.DataBean.VideoAuditionBean.ListBeanX> lessons = new ArrayList<>();
    private AuditionAdapter adapter;
    private StatePresenter emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_catalog;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = rootView.findViewById(R.id.class_catalog_recyclerview);
        LinearLayout content = rootView.findViewById(R.id.class_catalog_linearlayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AuditionAdapter(lessons, context);
        recyclerView.setAdapter(adapter);
        emptyView = new StatePresenter(content);
        // Shown before any reply arrives. A reply with no lessons leaves it up and keeps any rows
        // already shown.
        emptyView.showEmpty("暂无试听课程");
    }

    @Override
    public void loadData() {
        // The fragment needs arguments holding the class "id"; without them getArguments() returns
        // null here.
        new ReportPresenter2(this).load(getArguments().getString("id"));
    }

    @Override
    public void onDataLoaded(BaseHttpBean result) {
        if (result instanceof BLDetailsClassBean) {
            BLDetailsClassBean.DataBean data = ((BLDetailsClassBean) result).getData();
            BLDetailsClassBean.DataBean.VideoAuditionBean audition = data == null ? null : data.getVideo_audition();
            if (audition != null && audition.getList() != null && audition.getList().size() > 0) {
                // The player indexes the cached list, so the rows show that same list.
                VideoAuditionCache.getInstance().setVideoAudition(audition);
                lessons.clear();
                lessons.addAll(audition.getList());
                adapter.notifyDataSetChanged();
                emptyView.restore();
            }
        }
    }
}
