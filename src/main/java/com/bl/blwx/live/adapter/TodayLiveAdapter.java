/*
 * Shows today's live sessions in a RecyclerView. Each row shows a cover image, an "HH:mm-HH:mm"
 * range cut from the start and end strings, the title, a handout label chosen by status, and a
 * live-state label from comparing the current time with the parsed start and end. Tapping the
 * handout area opens the handout viewer for status 4. Otherwise, when the network allows, it posts
 * message 1 with the session's details to the Handler given to the constructor. On mobile data
 * without SessionPrefs.isNetwork, it shows a dialog that leads to network settings. Tapping the
 * row opens BLSeedingActivity only for a logged-in user while the session is live, and shows a
 * toast otherwise.
 */
package com.bl.blwx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bl.blwx.R;
import com.bl.blwx.activity.BLLookhandoutActivity;
import com.bl.blwx.activity.BLNetWorkActivity;
import com.bl.blwx.activity.BLSeedingActivity;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLTodayLiveBean;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TodayLiveAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BLTodayLiveBean.DataBean.ListBean> items;
    /**
     * Target for download requests from the handout area; it stays null when the constructor gets
     * null.
     */
    private Handler handler;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TodayLiveViewHolder) holder, position);
    }

    public TodayLiveAdapter(Context context, List<BLTodayLiveBean.DataBean.ListBean> items, Handler handler) {
        this.context = context;
        this.items = items;
        if (handler != null){
            this.handler = handler;
        }
    }

    public TodayLiveViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added to it yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_newtodaylive, parent, false);
        TodayLiveViewHolder holder = new TodayLiveViewHolder(view);
        return holder;
    }

    public void bindItem(TodayLiveViewHolder holder, final int position) {
        // Kept final so the click handlers below read the bean bound here.
        final BLTodayLiveBean.DataBean.ListBean listBean = this.items.get(position);

        String cover_url = listBean.getCover_url();
        if (!TextUtils.isEmpty(cover_url)){
            // Values starting with "http" (so also "https") are used as they are; any other value
            // is treated as a path under ApiConfig.WWWW_BASE_URL.
            if (cover_url.startsWith("http")) {
                Glide.with(context).load(cover_url).into(holder.backgroundImage);
            } else {
                Glide.with(context).load(ApiConfig.WWWW_BASE_URL + cover_url).into(holder.backgroundImage);
            }
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled holder does
            // not keep the previous row's cover.
            Glide.with(context).clear(holder.backgroundImage);
        }

        // Taken once at bind time and captured by the row click handler, so a later tap compares
        // against this moment, not the tap time.
        final Date now = new Date();
        Date startTime = null;
        Date endTime = null;

        // Both strings are trimmed and parsed with this pattern; on a ParseException the trace is
        // printed and the Date that failed stays null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            startTime = sdf.parse(listBean.getStart_time().trim());
            endTime = sdf.parse(listBean.getEnd_time().trim());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        final Date startDate = startTime;
        String starttime1 = listBean.getStart_time().trim();
        // The last 8 characters are the "HH:mm:ss" part and the first 5 of those are "HH:mm", e.g.
        // "... 09:30:00" gives "09:30:00" and then "09:30". Strings shorter than 8 characters make
        // substring throw.
        starttime1 = starttime1.substring(starttime1.length() - 8);
        starttime1 = starttime1.substring(0, 5);

        String starttime2 = listBean.getEnd_time().trim();
        starttime2 = starttime2.substring(starttime2.length() - 8);
        starttime2 = starttime2.substring(0, 5);

        StringBuffer timeBuffer = new StringBuffer();
        // With start "09:30" and end "11:00", the row reads "09:30-11:00".
        timeBuffer.append(starttime1).append("-").append(starttime2);
        holder.timeText.setText(timeBuffer.toString());
        holder.titleText.setText(TextUtils.isEmpty(this.items.get(position).getTitle()) ? "" : this.items.get(position).getTitle());

        // 课件显示
        final int status = listBean.getStatus();
        // The download icon is reset first because only status 4 swaps it for the PDF icon;
        // without the reset a recycled row could keep that icon.
        holder.jiangyiImage.setImageResource(R.mipmap.learn_btn_download_white);
        if (status == 3) {
            holder.jiangyiButton.setText("等待下载");
        } else if (status == 2) {
            holder.jiangyiButton.setText("已暂停");
        } else if (status == 4) {
            holder.jiangyiButton.setText("查看讲义");
            holder.jiangyiImage.setImageResource(R.mipmap.learn_btn_look_pdf);
        } else if (status == 1 || status == 5) {
            holder.jiangyiButton.setText("正在下载");
        } else {
            holder.jiangyiButton.setText("下载讲义");
            holder.jiangyiImage.setImageResource(R.mipmap.learn_btn_download_white);
        }
        //根据时间判断当前是否正在直播
        if ((now.getTime() - startTime.getTime()) > 0 && (endTime.getTime() - now.getTime()) > 0) {
            // Live needs now strictly after start and strictly before end. After end the row reads
            // ended. Every other case, including exactly at the start or end instant, reads not
            // started.
            holder.studyStatusText.setText("正在直播");
        } else if ((now.getTime() - endTime.getTime()) > 0) {
            holder.studyStatusText.setText("直播已结束");
        } else  {
            holder.studyStatusText.setText("直播未开始");
        }

        //当课件未下载则可以点击下载
        //判断当前状态，是否已下载，如果未下载，try下载。如果已下载免下载
        holder.jiangyiLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Status 4 opens the handout viewer with the courseware path, prefixed like the
                // cover when it does not start with "http". Every other status takes the download
                // path below.
                if (status == 4) {
                    String coursewareUrl = TodayLiveAdapter.this.items.get(position).getCourseware();
                    Intent intent = new Intent(TodayLiveAdapter.this.context, BLLookhandoutActivity.class);
                    if (coursewareUrl.startsWith("http")){
                        intent.putExtra("path", coursewareUrl);
                    }else {
                        intent.putExtra("path", ApiConfig.WWWW_BASE_URL + coursewareUrl);
                    }
                    TodayLiveAdapter.this.context.startActivity(intent);
                } else {
                    //判断网络状况
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // 如果是WIFI，省流量判断关
                        if (NetworkUtils.isWifi(context) || SessionPrefs.isNetwork()) {
                            // The bundle carries the bean's getIndext value, not the adapter
                            // position, with the id, courseware URL, title and raw start time; the
                            // receiving Handler tells this request apart by what == 1.
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            Bundle data = new Bundle();
                            data.putInt("index", listBean.getIndext());
                            data.putString("id", listBean.getId());
                            data.putString("url", listBean.getCourseware());
                            data.putString("title", listBean.getTitle());
                            data.putString("time", listBean.getStart_time());
                            msg.setData(data);
                            handler.sendMessage(msg);
                        } else {
                            //运营商网络且未开启流量缓存，提示去设置
                            final MessageDialog dialog = new MessageDialog(context);
                            // The left button only dismisses the dialog, and the right one opens
                            // BLNetWorkActivity, where the mobile-data caching setting read by
                            // SessionPrefs.isNetwork is expected to be turned on.
                            dialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启")
                                    .setLeftButton("只在wifi缓存", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    }).setLeftButtonTextColor(context.getResources().getColor(R.color.color_forget_title))
                                    .setRightButton("去设置", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(context, BLNetWorkActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }).setRightButtonTextColor(context.getResources().getColor(R.color.address_button_red)).show();
                        }
                    } else {
                        // Without any network, no message is posted and only a toast is shown.
                        ToastUtil.show("请检查网络");
                    }
                }
            }
        });
        // Final copies of the parsed dates let the anonymous listener capture them.
        final Date endDate = endTime;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before the time window, so a logged-out user gets the login
                // toast whatever the session's state.
                if (SessionPrefs.isLoggedIn()) {
                    if ((now.getTime() - startDate.getTime()) > 0 && (endDate.getTime() - now.getTime()) > 0) {
                        Intent intent = new Intent(context, BLSeedingActivity.class);
                        BLTodayLiveBean.DataBean.ListBean data = items.get(position);
                        //课接  training  直播  webcast
                        if (data.getService_type().equals("0")) {
                            // A service type of exactly "0" selects "webcast"; any other value
                            // selects "training".
                            intent.putExtra("ServiceType", "webcast");
                        } else {
                            intent.putExtra("ServiceType", "training");
                        }
                        // Missing optional fields are sent as empty strings, and a missing title
                        // falls back to a default class name.
                        intent.putExtra("imageUrl", TextUtils.isEmpty(data.getCover_url()) ? "" : data.getCover_url());
                        intent.putExtra("id", data.getId());
                        // The nickname is a fixed prefix followed by
                        // SessionPrefs.getUserGroupId().
                        intent.putExtra("NickName", "示例学员_" + SessionPrefs.getUserGroupId());
                        intent.putExtra("Num", TextUtils.isEmpty(data.getWebcast_id()) ? "" : data.getWebcast_id());
                        intent.putExtra("JoinPwd", TextUtils.isEmpty(data.getWatch_password()) ? "" : data.getWatch_password());
                        intent.putExtra("Domain", TextUtils.isEmpty(data.getDomain()) ? "" : data.getDomain());
                        intent.putExtra("LiveClassName", TextUtils.isEmpty(data.getTitle()) ? "直播课堂" : data.getTitle());
                        context.startActivity(intent);
                    } else if ((now.getTime() - endDate.getTime()) > 0) {
                        ToastUtil.show("直播已结束");
                    } else {
                        ToastUtil.show("直播未开始");
                    }
                } else {
                    ToastUtil.show("您还没有登录");
                }
            }
        });
    }

    /**
     * Redraws every row after the list has changed in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Holds the row's views, looked up once when the holder is created, so binding does no view
     * lookups.
     */
    class TodayLiveViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView timeText;
        TextView jiangyiButton;
        ImageView jiangyiImage;
        TextView studyStatusText;
        ImageView backgroundImage;
        LinearLayout jiangyiLayout;

        public TodayLiveViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_todaylive_title_text);
            timeText = (TextView) itemView.findViewById(R.id.item_todaylive_time_text);
            jiangyiButton = (TextView) itemView.findViewById(R.id.todaylive_jiangyi_btn);
            jiangyiImage = (ImageView) itemView.findViewById(R.id.todaylive_jiangyi_image);
            studyStatusText = (TextView) itemView.findViewById(R.id.todaylive_study_zhibozhong);
            backgroundImage = (ImageView) itemView.findViewById(R.id.todaylive_bg_image);
            jiangyiLayout = (LinearLayout) itemView.findViewById(R.id.todaylive_jiangyi_relativelayout);
        }
    }
}
