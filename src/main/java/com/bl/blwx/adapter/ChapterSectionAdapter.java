/*
 * Shows sections as the outer level of a nested expandable list. Each section group has exactly
 * one child row, and that row is a freshly created expandable list driven by a ChapterItemAdapter
 * over the section's chapters. Taps from every nested adapter go to innerListener, which relays
 * them to this adapter's OnSectionClickListener, so callers register a single listener here.
 * Section rows use item_grouplist with a holder cached in the view tag.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.customview.BLCustomExpandableListView;
import com.bl.blwx.httpbean.BLZhangJieListBean;

import java.util.ArrayList;
import java.util.List;

public class ChapterSectionAdapter extends BaseExpandableListAdapter {

    /**
     * Section list kept by reference; getGroupCount reports zero groups when it is null.
     */
    private ArrayList<BLZhangJieListBean.DataBean.ListBeanXX> sections;
    private Context context;
    private OnSectionClickListener listener;
    // Forwards clicks from the nested chapter lists to this adapter's listener
    ChapterItemAdapter.OnChapterClickListener innerListener = new ChapterItemAdapter.OnChapterClickListener() {
        @Override
        public void onChapterClick(String id, int type, String title) {
            if (listener != null){
                listener.onSectionClick(id, type, title);
            }
        }
    };

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per section the list asks only for child 0, so this yields the section's
        // first chapter.
        return getChildItem(groupPosition, childPosition);
    }

    public ChapterSectionAdapter(Context context, ArrayList<BLZhangJieListBean.DataBean.ListBeanXX> sections){
        this.context = context;
        this.sections = sections;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // Each section has a single child: a nested expandable list of its chapters
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public BLZhangJieListBean.DataBean.ListBeanXX.ListBeanX getChildItem(int groupPosition, int childPosition){
        return sections.get(groupPosition).getList().get(childPosition);
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new nested list and adapter are built on each call and convertView is not reused, so
        // nothing from a row's earlier binding carries over.
        BLCustomExpandableListView listView = createChildList();
        ChapterItemAdapter adapter = new ChapterItemAdapter(context, sections.get(groupPosition).getList());
        // Wiring innerListener here is what routes nested taps to this adapter's listener.
        adapter.setListener(innerListener);
        listView.setAdapter(adapter);
        return listView;
    }

    /**
     * Zero divider height, no child divider and no group indicator remove the framework's own
     * lines and arrow, so the row layouts draw their own lines and icons.
     */
    public BLCustomExpandableListView createChildList() {
        BLCustomExpandableListView listView = new BLCustomExpandableListView(context);
        listView.setDividerHeight(0);
        listView.setChildDivider(null);
        listView.setGroupIndicator(null);
        return listView;
    }
    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sections != null ? sections.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        SectionHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grouplist, null);
            holder = new SectionHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SectionHolder)convertView.getTag();
        }
        List<BLZhangJieListBean.DataBean.ListBeanXX.ListBeanX> list = sections.get(groupPosition).getList();
        // Expanded with chapters: top line shown, the zjch icon, bottom divider hidden. Expanded
        // with a null or empty list: nothing is changed, so the row keeps its earlier state.
        // Collapsed: the zj icon, top line invisible, bottom divider shown.
        if (isExpanded){
            if (list != null && list.size() > 0){
                holder.lineTop.setVisibility(View.VISIBLE);
                holder.image.setImageResource(R.mipmap.zjch);
                holder.bottomDivider.setVisibility(View.GONE);
            }
        }else{
            holder.image.setImageResource(R.mipmap.zj);
            holder.lineTop.setVisibility(View.INVISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }
        holder.bind(sections.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class SectionHolder{

        private TextView lineTop;
        private TextView titleText;
        private TextView numberText;
        private ImageView image;
        private ProgressBar progressBar;
        private ImageView statusImage;
        private TextView bottomDivider;
        public SectionHolder(View view){
            lineTop = view.findViewById(R.id.group_line);
            titleText = view.findViewById(R.id.group_title_text);
            numberText = view.findViewById(R.id.group_number);
            image = view.findViewById(R.id.group_image);
            progressBar = view.findViewById(R.id.group_progress);
            statusImage = view.findViewById(R.id.group_zjzt);
            bottomDivider = view.findViewById(R.id.group_bottom_divider);
        }
        public void bind(BLZhangJieListBean.DataBean.ListBeanXX section){
            titleText.setText(section.getTitle());
            // For example, do_num 4 and all_num 12 show "4/12道".
            numberText.setText(section.getDo_num()+"/"+section.getAll_num()+"道");
            // Here getAll_num() is used as an int directly, while the chapter holders parse a
            // string.
            progressBar.setMax(section.getAll_num());
            progressBar.setProgress(section.getDo_num());
        }
    }

    public void setListener(OnSectionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the id, type and title relayed from any nested chapter row.
     */
    public interface OnSectionClickListener{

        public void onSectionClick(String id, int type, String title);
    }
}
