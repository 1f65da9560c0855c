/*
 * Renders the nested, second-level list of one chapter group: each entry of chapters is a group
 * row, and its getList() entries are child rows showing a title, learner count and watch progress.
 * Row taps open BLLookPlayerActivity with the same set of extras, built from the constructor's ids
 * plus the tapped positions. A group whose getList() is null acts as a leaf and opens the player
 * itself, while a group with children only expands. mode and contentType are fixed at construction
 * and decide whether children can be opened and whether their progress widgets appear.
 * GroupExpandableAdapter builds this adapter for each outer group's child view.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLLookPlayerActivity;
import com.bl.blwx.httpbean.BLChapterBean;

import java.util.List;

public class ChapterExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group rows of this list; each group's getList() holds its child rows, or null when the group
     * has none.
     */
    private List<BLChapterBean.DataBean.ListBeanXX.ListBeanX> chapters;
    private Context context;
    /**
     * Sent to the player as section_id only when a leaf group is tapped; child taps send the
     * group's own id instead.
     */
    private String sectionId;
    private String groupId;
    private String groupTitle;
    private String classId;
    /**
     * Index of the enclosing outer group, sent to the player as groupindex.
     */
    private int groupIndex;
    /**
     * Only mode 0 lets child taps open the player; mode 1 also hides the child progress widgets.
     */
    private int mode;
    /**
     * Sent to the player as type; a value of 3 hides child progress widgets the same way mode 1
     * does.
     */
    private int contentType;
    /**
     * Notified just before a child tap opens the player, and only when mode is 0; it may stay
     * null.
     */
    public ChapterExpandableAdapter.OnChapterClickListener childClickListener;

    public interface OnChapterClickListener {
        void onChapterClick();
    }

    public void setChildClickListener(ChapterExpandableAdapter.OnChapterClickListener listener) {
        childClickListener = listener;
    }

    public ChapterExpandableAdapter(Context context, List<BLChapterBean.DataBean.ListBeanXX.ListBeanX> chapters, String groupId, String groupTitle, String classId, int groupIndex, int mode, String sectionId, int contentType) {
        this.context = context;
        this.chapters = chapters;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
        this.classId = classId;
        this.groupIndex = groupIndex;
        this.mode = mode;
        this.sectionId = sectionId;
        this.contentType = contentType;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        // A null list yields no groups rather than an exception.
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, which is what marks a leaf group.
        return chapters.get(groupPosition).getList() != null ? chapters.get(groupPosition).getList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChapterExpandableAdapter.GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_child, null);
            holder = new ChapterExpandableAdapter.GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChapterExpandableAdapter.GroupViewHolder) convertView.getTag();
        }
        // The bottom line is hidden only under the last group. With 3 groups and group 2
        // collapsed, group 2 shows no bottom line but shows dividerLine, while groups 0 and 1 show
        // the bottom line and no divider.
        if (groupPosition == chapters.size() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // Expanded groups show the jianhao image and drop the divider, and the last group gets its
        // bottom line back so it joins its children below.
        if (isExpanded) {
            holder.arrowImage.setImageResource(R.mipmap.jianhao);
            holder.dividerLine.setVisibility(View.GONE);
            if (groupPosition == chapters.size() - 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (groupPosition == chapters.size() - 1) {
                holder.dividerLine.setVisibility(View.VISIBLE);
            } else {
                holder.dividerLine.setVisibility(View.GONE);
            }
            holder.arrowImage.setImageResource(R.mipmap.jiahao);
        }
        holder.bind(chapters.get(groupPosition));

        // Leaf group: the row itself starts the player, with position 0 and this group's index as
        // childpostion, because there is no child row to tap.
        if (chapters.get(groupPosition).getList() == null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = chapters.get(groupPosition).getTitle();
                    String id = chapters.get(groupPosition).getId();
                    Intent intent = new Intent(context, BLLookPlayerActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("section_id", sectionId);
                    intent.putExtra("title", title);
                    intent.putExtra("position", 0);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("mGroupTitle", groupTitle);
                    intent.putExtra("class_id", classId);
                    intent.putExtra("groupindex", groupIndex);
                    intent.putExtra("childpostion", groupPosition);
                    intent.putExtra("type", contentType);
                    context.startActivity(intent);
                }
            });
        } else {
            // A recycled view may still carry a leaf group's listener, so both the listener and
            // the clickable state are reset, leaving taps to the list for expanding the group.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChapterExpandableAdapter.ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_childlist, null);
            holder = new ChapterExpandableAdapter.ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChapterExpandableAdapter.ChildViewHolder) convertView.getTag();
        }
        // The icon is set again on every bind because convert views are reused across positions.
        holder.image.setImageResource(R.mipmap.yuan);
        //最后一组的最后一项根据标记决定显示分隔线
        if (isLastChild) {
            if (chapters.size() - 1 == groupPosition) {
                if (chapters.get(groupPosition).getList().size() - 1 == childPosition) {
                    if (chapters.get(groupPosition).getList().get(childPosition).isTag()) {
                        holder.bottomLine.setVisibility(View.INVISIBLE);
                        holder.divider.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                        holder.divider.setVisibility(View.GONE);
                    }
                } else {
                    holder.divider.setVisibility(View.GONE);
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            } else {
                holder.divider.setVisibility(View.GONE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        holder.bind(chapters.get(groupPosition).getList().get(childPosition), mode, contentType);
        // A new listener is attached on each bind so the captured positions match the row now
        // shown.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside mode 0 the tap is taken by the row but does nothing.
                if (mode == 0) {
                    if (ChapterExpandableAdapter.this.childClickListener != null) {
                        ChapterExpandableAdapter.this.childClickListener.onChapterClick();
                    }

                    String title = chapters.get(groupPosition).getTitle();
                    String id = chapters.get(groupPosition).getId();
                    // A child tap sends the child's id as id and the group's id as section_id,
                    // with childPosition as position and groupPosition under childpostion. For
                    // example, tapping child 2 of group 1 sends position 2 and childpostion 1.
                    String idx = chapters.get(groupPosition).getList().get(childPosition).getId();
                    Intent intent = new Intent(context, BLLookPlayerActivity.class);
                    intent.putExtra("id", idx);
                    intent.putExtra("section_id", id);
                    intent.putExtra("title", title);
                    intent.putExtra("position", childPosition);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("mGroupTitle", groupTitle);
                    intent.putExtra("class_id", classId);
                    intent.putExtra("groupindex", groupIndex);
                    intent.putExtra("childpostion", groupPosition);
                    intent.putExtra("type", contentType);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds one group row's views, cached in the convert view's tag so the lookups run once per
     * inflated view.
     */
    class GroupViewHolder {
        private TextView topLine;
        private TextView bottomLine;
        private ImageView arrowImage;
        private TextView titleText;
        private TextView dividerLine;

        public GroupViewHolder(View view) {
            topLine = view.findViewById(R.id.child_top_line);
            bottomLine = view.findViewById(R.id.child_bottom_line);
            arrowImage = view.findViewById(R.id.chide_image);
            titleText = view.findViewById(R.id.chide_title_text);
            dividerLine = view.findViewById(R.id.child_diverline);
        }

        public void bind(BLChapterBean.DataBean.ListBeanXX.ListBeanX chapter) {
            String title = chapter.getTitle();
            titleText.setText(title);
        }
    }

    /**
     * Child row views; layout is the area that receives the child tap listener.
     */
    class ChildViewHolder {
        private TextView topLine;
        private TextView bottomLine;
        private ImageView image;
        private TextView titleText;
        private TextView numberText;
        private ImageView statusImage;
        private ProgressBar progressBar;
        private TextView peopleText;
        private TextView divider;
        private LinearLayout layout;

        public ChildViewHolder(View view) {
            topLine = view.findViewById(R.id.child_top_line);
            bottomLine = view.findViewById(R.id.child_bottom_line);
            image = view.findViewById(R.id.chide_image);
            titleText = view.findViewById(R.id.chide_title_text);
            numberText = view.findViewById(R.id.child_number);
            statusImage = view.findViewById(R.id.chide_zjzt);
            progressBar = view.findViewById(R.id.child_progress);
            peopleText = view.findViewById(R.id.child_renshu);
            divider = view.findViewById(R.id.child_diverline);
            layout = view.findViewById(R.id.child_group_linearlayout);
        }

        public void bind(BLChapterBean.DataBean.ListBeanXX.ListBeanX.ListBean chapter, int mode, int contentType) {
            // Progress widgets are hidden when mode is 1 or contentType is 3; the title and texts
            // below are filled either way.
            if (mode == 1 || contentType == 3) {
                statusImage.setVisibility(View.GONE);
                numberText.setVisibility(View.GONE);
                peopleText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            String timeLong = chapter.getTime_long();
            String title = chapter.getTitle();
            titleText.setText(title);
            peopleText.setText("已有" + chapter.getLook_num() + "人在学");

            // Durations arrive as strings of seconds. Null or empty strings count as 0, and a
            // non-numeric string makes Integer.parseInt throw NumberFormatException.
            int maxTime = 0;
            if (!TextUtils.isEmpty(timeLong)) {
                maxTime = Integer.parseInt(timeLong);
            }
            progressBar.setMax(maxTime);

            int progress = 0;
            String lookTime = chapter.getLook_time();
            if (!TextUtils.isEmpty(lookTime)) {
                progress = Integer.parseInt(lookTime);
            }
            progressBar.setProgress(progress);

            // Whole minutes come from integer division. look_time "125" and time_long "600" give
            // "2/10分", while the bar shows 125 of 600.
            numberText.setText((progress / 60) + "/" + (maxTime / 60) + "分");
            statusImage.setImageResource(R.mipmap.home_bf);
        }
    }
}
