/*
 * RecyclerView adapter that shows up to three teachers, each as a round avatar and a name. A null
 * list is replaced with an empty one, and the framework's create and bind calls are handed to
 * createHolder and bindTeacher.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLKeChengBean;
import com.bl.blwx.prefs.ApiConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter {

    private List<BLKeChengBean.DataBean.Teacher_ListBean> teachers;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTeacher((TeacherHolder) holder, position);
    }

    public TeacherAdapter(List<BLKeChengBean.DataBean.Teacher_ListBean> teachers, Context context){
        this.teachers = teachers;
        if (teachers == null){
            this.teachers = new ArrayList<>();
        }
        this.context = context;
    }

    public TeacherHolder createHolder(ViewGroup parent, int viewType){
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_classteacher, parent,false);
        TeacherHolder holder = new TeacherHolder(view);
        return holder;
    }

    public void bindTeacher(TeacherHolder holder, int position){
        // Avatar and name both come from the teacher at this adapter position.
        BLKeChengBean.DataBean.Teacher_ListBean teacher = teachers.get(position);
        String thumb = teacher.getCover_url();
        String title = teacher.getTitle();
        if (!TextUtils.isEmpty(thumb)){
            // Relative cover paths are resolved against the base URL
            if (thumb.startsWith("http")){
                com.bumptech.glide.Glide.with(context).load(thumb).into(holder.avatar);
            }else{
                // For example, a cover path "/img/a.png" is loaded from WWWW_BASE_URL +
                // "/img/a.png".
                com.bumptech.glide.Glide.with(context).load(ApiConfig.WWWW_BASE_URL +thumb).into(holder.avatar);
            }
        }
        holder.nameText.setText(title);
    }
    // At most three teachers are shown
    @Override
    public int getItemCount() {
        // For example, five teachers give a count of 3 and two teachers give 2.
        return teachers.size() <=3 ? teachers.size() : 3;
    }

    /**
     * Holds the avatar and name views of one row.
     */
    class TeacherHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        public TeacherHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_teacher_image);
            nameText = itemView.findViewById(R.id.item_teacher_name);
        }
    }
}
