/*
 * Lists direction categories in an expandable list filled by ClassificationPresenter, keeping only
 * the last expanded group open and marking the group and child whose column id equals the "id"
 * extra. A child click returns the choice to the caller with result code 1006. When logged in it
 * first calls TopicPresenter.getTopic and returns only after a BLTypeChangeBean reply supplies
 * buy_class_id; otherwise it returns at once with an empty buy_class_id.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.ClassificationAdapter;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.ClassificationPresenter;
import com.bl.blwx.presenter.TopicPresenter;
import com.bl.blwx.httpbean.BLClassificationBean;
import com.bl.blwx.httpbean.BLTypeChangeBean;
import com.bl.blwx.httpbean.BaseHttpBean;

import java.util.ArrayList;
import java.util.List;

public class BLClassificationActivity extends BaseActivity {

    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.activity_class_expandablelistview)
    ExpandableListView activityClassExpandablelistview;
    private TopicPresenter buyClassRequest;
    private String columnId,groupId;
    /**
     * Holds the click callback's third argument, named isOpen, which is sent back as the "id"
     * extra.
     */
    private String selectedId;

    private String selectedGroupId;
    private String selectedTitle;

    private ClassificationAdapter adapter;
    /**
     * Index of the group last expanded; starts at 0 so the first expansion elsewhere can collapse
     * group 0.
     */
    private int expandedGroupIndex = 0;
    List<BLClassificationBean.DataBean.ListBeanX> classGroups = new ArrayList<>();

    @Override
    public void initView() {
        tileText.setText("选择方向");
        columnId = getIntent().getStringExtra("id");
        groupId = getIntent().getStringExtra("groupId");
        adapter = new ClassificationAdapter(activity, classGroups,true);
        adapter.setListener(new ClassificationAdapter.OnClassificationClickListener() {
            @Override
            public void onItemClick(String title, String id,String isOpen) {
                selectedId = isOpen;
                selectedGroupId = id;
                selectedTitle = title;
                if (SessionPrefs.isLoggedIn()) { //如果已经登录了
                    // The topic presenter is created once and reused for later clicks.
                    if (buyClassRequest == null) {
                        buyClassRequest = new TopicPresenter(BLClassificationActivity.this);
                    }
                    String groupId = isOpen;
                    buyClassRequest.getTopic(groupId);
                } else {
                    // The logged-out result carries mGroup_id and an empty buy_class_id.
                    Intent intent = new Intent();
                    intent.putExtra("title", selectedTitle);
                    intent.putExtra("id",selectedId);
                    intent.putExtra("mGroup_id", selectedGroupId);
                    intent.putExtra("buy_class_id", "");
                    setResult(1006, intent);
                    finish();
                }
            }
        });
        activityClassExpandablelistview.setAdapter(adapter);
        activityClassExpandablelistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // Collapsing the previous group on each new expansion keeps only the latest
                // expanded group open.
                if (expandedGroupIndex != groupPosition) {
                    if (activityClassExpandablelistview.isGroupExpanded(expandedGroupIndex)) {
                        activityClassExpandablelistview.collapseGroup(expandedGroupIndex);
                    }
                }
                expandedGroupIndex = groupPosition;

            }
        });
        // The groups arrive later in onSuccess; until then the adapter shows the empty classGroups
        // list.
        ClassificationPresenter presenter = new ClassificationPresenter(this);
        presenter.getClassification();
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classification;
    }

    @Override
    public void onSuccess(BaseHttpBean respBody) {
        if (respBody instanceof BLClassificationBean) {
            BLClassificationBean.DataBean data = ((BLClassificationBean) respBody).getData();
            if (data != null) {
                List<BLClassificationBean.DataBean.ListBeanX> list = data.getList();
                if ((list != null) && (list.size() > 0)) {
                    // Groups are appended to the list the adapter shows, so notifyDataSetChanged
                    // below is enough to display them.
                    classGroups.addAll(list);
                    for (int i = 0; i < classGroups.size(); i++) {
                        BLClassificationBean.DataBean.ListBeanX listXBean = classGroups.get(i);
                        List<BLClassificationBean.DataBean.ListBeanX.ListBean> listBeans = listXBean.getList();
                        if (listBeans != null) {
                            // Builds one line of child titles joined by "、" and, for the child
                            // whose column id matches, stores its title's character range; e.g.
                            // "A" then matching "BC" gives "A、BC、", end 5-1=4 and star 4-2=2, so
                            // [2,4) is "BC".
                            StringBuffer childStrBuffer = new StringBuffer();
                            for (int j = 0; j < listBeans.size(); j++) {
                                BLClassificationBean.DataBean.ListBeanX.ListBean ListBean = listBeans.get(j);
                                childStrBuffer.append(ListBean.getTitle() + "、");
                                if (ListBean.getColumn_id().equals(columnId)) {
                                    ListBean.setIsopen(true);
                                    listXBean.setEnd(childStrBuffer.length() - 1);
                                    listXBean.setStar(childStrBuffer.length() - 1 - ListBean.getTitle().length());
                                }
                            }
                            // The trailing "、" is dropped; Math.max turns an empty child list into
                            // "" instead of a negative end index.
                            listXBean.setChildstr(childStrBuffer.toString().substring(0, Math.max(0, childStrBuffer.length() - 1)));
                        }
                        // The group itself is also marked open when its own column id matches.
                        if (listXBean.getColumn_id().equals(columnId)) {
                            listXBean.setIsopen(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        } else if (respBody instanceof BLTypeChangeBean) {
            // A null data leaves the screen open with no result set.
            BLTypeChangeBean.DataBean data = ((BLTypeChangeBean) respBody).getData();
            if (data != null) {
                String buy_class_id = data.getBuy_class_id();
                Intent intent = new Intent();
                intent.putExtra("title", selectedTitle);
                intent.putExtra("id",selectedId);
                intent.putExtra("buy_class_id", buy_class_id);
                // The same result code 1006 as the logged-out path, now with buy_class_id from the
                // reply.
                setResult(1006, intent);
                finish();
            }
        }
    }
}
