/*
 * Drives a two-level expandable list of chapters, where each group is a chapter entry and each
 * child is one of the entries in that chapter's getList(). Group and child rows inflate the same
 * item_childlist layout and keep a holder in the view tag, so recycled rows skip the view lookups.
 * Icons, the bottom line and the divider text are chosen from each row's position relative to the
 * last group and its last child. Taps on a child's layout or a group's status image are passed as
 * id, type and title to the OnChapterClickListener set through setListener, and are ignored while
 * no listener is set.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLZhangJieListBean;

import java.util.List;

public class ChapterItemAdapter extends BaseExpandableListAdapter {

    /**
     * Group list kept by reference, so group positions index straight into the caller's list;
     * getGroupCount reports zero groups when it is null.
     */
    private List<BLZhangJieListBean.DataBean.ListBeanXX.ListBeanX> chapters;
    private Context context;
    /**
     * Public and also assignable through setListener; while null, the click handlers do nothing.
     */
    public OnChapterClickListener listener;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
	     // Returns the child's string form rather than the bean, via getChildText, which gives
	     // null when the group has no children.
	     return getChildText(groupPosition, childPosition);
    }

    public ChapterItemAdapter(Context context, List<BLZhangJieListBean.DataBean.ListBeanXX.ListBeanX> chapters){
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getList() is null counts as having no children, so the list never asks for
        // child views under it.
        return chapters.get(groupPosition).getList() != null ? chapters.get(groupPosition).getList().size() : 0;
    }

    public String getChildText(int groupPosition, int childPosition){
        if (chapters.get(groupPosition).getList() != null && chapters.get(groupPosition).getList().size() > 0){

            // The result is whatever the child bean's toString produces.
            return chapters.get(groupPosition).getList().get(childPosition).toString();
        }
        return null;
    }
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChapterChildHolder holder = null;
        // Only a fresh row pays for inflation and view lookups; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_childlist, null);
            holder = new ChapterChildHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChapterChildHolder)convertView.getTag();
        }
        // Child rows always show this fixed icon, while group rows switch between plus and minus
        // icons in getGroupView.
        holder.image.setImageResource(R.mipmap.yuan);
        holder.bottomLine.setTag(chapters.get(groupPosition).getList().get(childPosition));
        // The divider is only shown under the very last child of the last group when it is tagged
        if (!isLastChild){
            holder.dividerText.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }else {
            if ( chapters.size()-1 != groupPosition){
                holder.dividerText.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }else {
                if ((chapters.get(groupPosition).getList().size()-1) == childPosition){
                    if (chapters.get(groupPosition).getList().get(childPosition).isTag()){
                        // INVISIBLE rather than GONE keeps the line's space in the layout while
                        // the divider text is shown.
                        holder.bottomLine.setVisibility(View.INVISIBLE);
                        holder.dividerText.setVisibility(View.VISIBLE);
                    }else
                    {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                        holder.dividerText.setVisibility(View.GONE);
                    }
                }else {
                    holder.dividerText.setVisibility(View.GONE);
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            }
        }
        // bind parses getAll_num() with Integer.parseInt, so a non-numeric count throws
        // NumberFormatException while the row is drawn.
        holder.bind(chapters.get(groupPosition).getList().get(childPosition));

        // A new listener is set on every bind, replacing the one a recycled row carried, so the
        // captured positions always match the row as it is now shown.
        holder.groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null){
                    // The bean is read from chapters at tap time, so the reported id, type and
                    // title come from the list's contents at that moment.
                    listener.onChapterClick(chapters.get(groupPosition).getList().get(childPosition).getId(),
                            chapters.get(groupPosition).getList().get(childPosition).getType(),
                            chapters.get(groupPosition).getList().get(childPosition).getTitle());
                }
            }
        });
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; with hasStableIds false the list does not use them to follow
        // items across data changes.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ChapterGroupHolder holder = null;
        if (convertView == null){
            // Groups reuse the child layout, which is why ChapterGroupHolder looks up the same
            // child_* ids.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_childlist, null);
            holder = new ChapterGroupHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChapterGroupHolder)convertView.getTag();
        }
        // Last group collapsed: bottom line INVISIBLE and divider text VISIBLE; expanded: the
        // branch below turns the line back to VISIBLE and hides the divider, since its children
        // follow. Every other group keeps its line and hides the divider.
        if (groupPosition == (chapters.size()-1)){
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        if (isExpanded){
            holder.image.setImageResource(R.mipmap.jianhao);
            holder.dividerText.setVisibility(View.GONE);
            if (groupPosition == (chapters.size()-1)){
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }else{
            if (groupPosition == (chapters.size()-1)){
                holder.dividerText.setVisibility(View.VISIBLE);
            }else {
                holder.dividerText.setVisibility(View.GONE);
            }
            holder.image.setImageResource(R.mipmap.jiahao);
        }
        holder.bind(chapters.get(groupPosition));
        // Only the status image reports a group tap, leaving the rest of the row to the list's own
        // group click handling.
        holder.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onChapterClick(chapters.get(groupPosition).getId(),
                            chapters.get(groupPosition).getType(),
                            chapters.get(groupPosition).getTitle());
                }
            }
        });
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

    /**
     * Holds the views of a group row; bind fills only the title, the count text and the progress
     * bar.
     */
    class ChapterGroupHolder{

        private TextView topLine;
        private TextView bottomLine;
        private TextView titleText;
        private TextView numberText;
        private ImageView statusImage;
        private ImageView image;
        private ProgressBar progressBar;
        private TextView peopleText;
        private TextView dividerText;
        public ChapterGroupHolder(View view){
            topLine = view.findViewById(R.id.child_top_line);
            bottomLine = view.findViewById(R.id.child_bottom_line);
            image = view.findViewById(R.id.chide_image);
            titleText = view.findViewById(R.id.chide_title_text);
            numberText = view.findViewById(R.id.child_number);
            statusImage = view.findViewById(R.id.chide_zjzt);
            progressBar = view.findViewById(R.id.child_progress);
            peopleText = view.findViewById(R.id.child_renshu);
            dividerText = view.findViewById(R.id.child_diverline);
        }
        public void bind(BLZhangJieListBean.DataBean.ListBeanXX.ListBeanX groupChild){
            titleText.setText(groupChild.getTitle());
            // For example, do_num 3 and all_num "10" show "3/10道" and a bar at 3 out of 10.
            numberText.setText(groupChild.getDo_num()+"/"+groupChild.getAll_num()+"道");
            progressBar.setMax(Integer.parseInt(groupChild.getAll_num()));
            progressBar.setProgress(groupChild.getDo_num());
        }
    }

    /**
     * Like the group holder, but it also finds groupLayout, the view that takes the child tap.
     */
    class ChapterChildHolder{

        private TextView topLine;
        private TextView bottomLine;
        private TextView titleText;
        private TextView numberText;
        private ImageView statusImage;
        private ImageView image;
        private ProgressBar progressBar;
        private TextView dividerText;
        private LinearLayout groupLayout;
        public ChapterChildHolder(View view){
            groupLayout = view.findViewById(R.id.child_group_linearlayout);
            topLine = view.findViewById(R.id.child_top_line);
            bottomLine = view.findViewById(R.id.child_bottom_line);
            image = view.findViewById(R.id.chide_image);
            titleText = view.findViewById(R.id.chide_title_text);
            numberText = view.findViewById(R.id.child_number);
            statusImage = view.findViewById(R.id.chide_zjzt);
            progressBar = view.findViewById(R.id.child_progress);
            dividerText = view.findViewById(R.id.child_diverline);
        }
        /**
         * Binds the nested chapter item type, with the same count format and parsing as the group
         * holder.
         */
        public void bind(BLZhangJieListBean.DataBean.ListBeanXX.ListBeanX.ListBean groupChild){
            titleText.setText(groupChild.getTitle());
            numberText.setText(groupChild.getDo_num()+"/"+groupChild.getAll_num()+"道");
            progressBar.setMax(Integer.parseInt(groupChild.getAll_num()));
            progressBar.setProgress(groupChild.getDo_num());
        }
    }

    public void setListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives id, type and title from either a group or a child row; the same callback serves
     * both levels.
     */
    public interface OnChapterClickListener{

        public void onChapterClick(String id, int type, String title);
    }
}
