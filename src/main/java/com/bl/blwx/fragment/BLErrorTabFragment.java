/*
 * Shows a pull-to-refresh expandable list filled with sample data built in memory. initView calls
 * loadData first, because the adapter is built from parentEntities. It then installs a header that
 * acts both as the refresh view and as a listener for pull state. Pulling down ends the refresh at
 * once, so the shown data never changes. loadData makes 15 groups, each with 10 children, and each
 * child holds 5 entries.
 */
package com.bl.blwx.fragment;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.adapter2.GroupAdapter;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.ChildEntity;
import com.bl.blwx.httpbean.ParentEntity;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class BLErrorTabFragment extends BaseFragment {


    @BindView(R.id.newerror_listview)
    CustomExpandableListView newerror_listview;
    @BindView(R.id.newerror_refreshlayout)
    PtrClassicRefreshLayout newerrorRefreshlayout;
    private ArrayList<ParentEntity> parentEntities;

    @Override
    public void initView() {
        // Must come before the adapter is created; otherwise parentEntities is still null when
        // handed to GroupAdapter.
        loadData();
        GroupAdapter groupAdapter = new GroupAdapter(activity, parentEntities);
        newerror_listview.setAdapter(groupAdapter);
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        newerrorRefreshlayout.setHeaderView(header);
        // Registering the header as a UI handler as well as the header view lets it follow pull,
        // release and complete states.
        newerrorRefreshlayout.addPtrUIHandler(header);
        newerrorRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content cannot scroll further up, so
                // normal list scrolling is not taken over.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Completes immediately without reloading, so the header snaps back and the list
                // keeps its current data.
                newerrorRefreshlayout.refreshComplete();

            }
        });

    }

    public void loadData() {
        // A fresh list on each call; 15 × 10 × 5 gives 750 leaf entries in total.
        parentEntities = new ArrayList<>();
        //1.父布局
        for (int i = 0; i < 15; i++) {
            ParentEntity p = new ParentEntity();
            p.setGroupName("父类父分组第" + i + "项");
            // getResources needs the fragment attached to a context, which holds during initView.
            p.setGroupColor(getResources().getColor(android.R.color.holo_red_light));

            //2.子布局
            ArrayList<ChildEntity> childEntities = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                ChildEntity childEntity = new ChildEntity();
                childEntity.setGroupName("子类父分组第" + j + "项");
                childEntity.setGroupColor(Color.parseColor("#ff00ff"));

                //3.子布局更详细
                ArrayList<ChildEntity.Childer> childerEntityStrings = new ArrayList<>();
                ArrayList<Integer> integerArrayList = new ArrayList<>();
                for (int m = 0; m < 5; m++) {
                    ChildEntity.Childer s = new ChildEntity.Childer();
                    // Only the last entry (m == 4) of each child's five is tagged true; indices
                    // 0–3 are false.
                    if (m==4){
                        s.setTag(true);
                    }else {
                        s.setTag(false);
                    }
                    s.setString("子类第" + m + "项");
                    integerArrayList.add(Color.parseColor("#ff00ff"));
                    childerEntityStrings.add(s);
                }
                childEntity.setChildNames(childerEntityStrings);


                childEntities.add(childEntity);
            }
            p.setChilds(childEntities);

            parentEntities.add(p);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_errorfenlei_list;
    }
}
