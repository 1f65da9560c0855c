/*
 * Shows a list of live course sessions in a RecyclerView, one item_jinqilive row per entry of the
 * caller's list. Each bind parses the entry's start and end strings and compares them with the
 * current time to pick a live, replay or not-started label. It also maps two numeric download
 * states, one for the handout and one for the replay video, to button text and icons. Clicks on
 * the video and handout areas mostly become Messages posted to the supplied Handler, while a click
 * on the row opens a live or replay screen directly. SessionPrefs login state decides whether the
 * download area is shown and whether row clicks do anything.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.utils.ImageLoader2;
import com.bl.blwx.R;
import com.bl.blwx.activity.BLLookhandoutActivity;
import com.bl.blwx.activity.BLNetWorkActivity;
import com.bl.blwx.activity.BLSeedingActivity;
import com.bl.blwx.activity.BLVodSeedingActivity;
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

public class LiveCourseAdapter extends RecyclerView.Adapter<LiveCourseAdapter.LiveViewHolder> {
    private Context context;
    private List<BLTodayLiveBean.DataBean.ListBean> lives;
    /**
     * Receives the download and playback requests built in the click listeners. It is assigned
     * only when the constructor gets a non-null Handler.
     */
    private Handler handler;

    public LiveCourseAdapter(Context ctx, List<BLTodayLiveBean.DataBean.ListBean> dataLists, Handler handle) {
        this.context = ctx;
        this.lives = dataLists;
        if (handle != null) {
            handler = handle;
        }
    }

    public interface UpdateListener {
        void onUpdate();
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public UpdateListener listener;

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params, while RecyclerView adds the view itself.
        View endVi = LayoutInflater.from(context).inflate(R.layout.item_jinqilive, parent, false);
        LiveViewHolder liveViewHolder = new LiveViewHolder(endVi);
        return liveViewHolder;
    }

    /**
     * Looks up every child view once per holder, so rebinding a recycled row does not repeat the
     * findViewById calls.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder {
        TextView dataText, typeText, timeText, teacherText, titleText, videoButton, lectureButton;
        ImageView coverView, videoImage, lectureImage;
        LinearLayout downloadLayout, videoLayout, lectureLayout;

        public LiveViewHolder(View itemView) {
            super(itemView);
            dataText = itemView.findViewById(R.id.item_jinqi_data);
            typeText = itemView.findViewById(R.id.item_jinqi_type);
            coverView = itemView.findViewById(R.id.item_jinqi_imager);
            videoImage = itemView.findViewById(R.id.kecheng_shipin_image);
            lectureImage = itemView.findViewById(R.id.kecheng_jiangyi_image);

            timeText = itemView.findViewById(R.id.item_jinqi_time_text);
            teacherText = itemView.findViewById(R.id.item_jinqi_teacher_text);
            titleText = itemView.findViewById(R.id.item_jinqi_title_text);
            videoButton = itemView.findViewById(R.id.kecheng_shipin_btn);
            lectureButton = itemView.findViewById(R.id.kecheng_jiangyi_btn);
            downloadLayout = itemView.findViewById(R.id.kecheng_down_linearlayou);
            videoLayout = itemView.findViewById(R.id.kecheng_shipin_relativelayout);
            lectureLayout = itemView.findViewById(R.id.kecheng_jiangyi_relativelayout);
        }
    }

    @Override
    public void onBindViewHolder(LiveViewHolder viewHolder, final int position) {
        // Visibility is set on every bind because holders are recycled and may still carry the
        // previous row's state.
        if (SessionPrefs.isLoggedIn()) {
            viewHolder.downloadLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.downloadLayout.setVisibility(View.GONE);
        }
        // A cover starting with "http" is loaded as is, and any other non-empty value is appended
        // to ApiConfig.WWWW_BASE_URL. An empty or null cover loads a color resource as the
        // placeholder.
        final String posterUrl = lives.get(position).getCover_url(); // 图片地址
        if (!TextUtils.isEmpty(posterUrl)) {
            if (posterUrl.startsWith("http")) {
                ImageLoader2.with(context).load(posterUrl).into(viewHolder.coverView);
            } else {
                ImageLoader2.with(context).load(ApiConfig.WWWW_BASE_URL + posterUrl).into(viewHolder.coverView);
            }
        } else {
            ImageLoader2.with(context).load(R.color.color_register_edi).into(viewHolder.coverView);
        }
        // A null or empty title is shown as an empty string.
        String title = !TextUtils.isEmpty(lives.get(position).getTitle()) ?
                lives.get(position).getTitle() : "";
        viewHolder.titleText.setText(title);
        final BLTodayLiveBean.DataBean.ListBean myLiveListBeanitem = lives.get(position);
        // The server strings must match this pattern. If they don't, parse throws ParseException,
        // which is caught and logged, and the matching Date stays null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Taken once per bind and captured by the row click listener, so a later click is compared
        // with this bind-time instant, not with the time of the click.
        final Date nowDate = new Date();

        Date startDate = null;
        Date endDate = null;
        try {
            startDate = simpleDateFormat.parse(myLiveListBeanitem.getStart_time().trim());
            endDate = simpleDateFormat.parse(myLiveListBeanitem.getEnd_time().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String startn = myLiveListBeanitem.getStart_time().trim();
        // The last 14 characters of "yyyy-MM-dd HH:mm:ss" are "MM-dd HH:mm:ss". The first 5 of
        // those, "MM-dd", become the date label, and "HH:mm" starts the time label.
        String startTime = startn.substring(startn.length() - 14);
        String startTimee = startTime.substring(0, 5);
        // Slicing counts from the end of the string, so nothing before the month affects it. For
        // example, a start ending in "09:00:00" gives "09:00".
        String dateString = startTime.substring(startTime.length() - 8, startTime.length() - 3);
        String endn = myLiveListBeanitem.getEnd_time().trim();

        // Takes the last 8 characters, "HH:mm:ss", and keeps the first 5. An end ending in
        // "10:30:00" gives "10:30", so timeText reads "09:00-10:30".
        String endTime = endn.substring(endn.length()-8).substring(0, 5);

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(dateString + "-" + endTime);
        viewHolder.timeText.setText(stringBuffer.toString());
        viewHolder.dataText.setText(startTimee);//showtime
        // Both comparisons are strict, so a row exactly at its start or end instant falls through
        // to the not-started branch. Only the replay branch shows the video download area.
        if (((nowDate.getTime() - startDate.getTime()) > 0) && ((endDate.getTime() - nowDate.getTime()) > 0)) {
            viewHolder.typeText.setText("直播中");
            viewHolder.typeText.setTextColor(ContextCompat.getColor(context, R.color.red));
            viewHolder.videoLayout.setVisibility(View.GONE);

        }// 现在时间大于开始时间并且小于结束时间--直播中
        else if ((nowDate.getTime() - endDate.getTime()) > 0) {
            viewHolder.typeText.setText("回放");
            viewHolder.typeText.setTextColor(ContextCompat.getColor(context, R.color.color_backvlive));
            viewHolder.videoLayout.setVisibility(View.VISIBLE);
        }// 现在时间大于结束时间--回放
        else {
            viewHolder.typeText.setText("未直播");
            viewHolder.typeText.setTextColor(ContextCompat.getColor(context, R.color.color_zj_ppw_text));
            viewHolder.videoLayout.setVisibility(View.GONE);
        }
        // Captured as final so the handout click listener acts on the state seen at bind time. 4
        // shows the view icon and view text, 3 and 2 have their own labels, 1 and 5 share one, and
        // any other value gets the default download label.
        final int status = myLiveListBeanitem.getStatus();  //讲义的下载状态
        // Reset first because a recycled holder may still show the view icon from an earlier row
        // with status 4.
        viewHolder.lectureImage.setImageResource(R.mipmap.course_btn_download);
        if (status == 3) {
            viewHolder.lectureButton.setText("等待下载");
        } else if (status == 2) {
            viewHolder.lectureButton.setText("已暂停");
        } else if (status == 4) {
            viewHolder.lectureButton.setText("查看讲义");
            viewHolder.lectureImage.setImageResource(R.mipmap.course_btn_look);
        } else if(status==1||status==5){
            viewHolder.lectureButton.setText("正在下载");
        }else{
            viewHolder.lectureButton.setText("下载讲义");
            viewHolder.lectureImage.setImageResource(R.mipmap.course_btn_download);
        }
        // Uses the same code scheme as the handout state, except that 4 shows the cached label
        // with the view icon.
        int videoStatus = myLiveListBeanitem.getVideostatus(); //回放的状态
        viewHolder.videoImage.setImageResource(R.mipmap.course_btn_download);
        if (videoStatus == 3) {
            viewHolder.videoButton.setText("等待下载");
        } else if (videoStatus == 2) {
            viewHolder.videoButton.setText("已暂停");
        } else if (videoStatus == 4) {
            viewHolder.videoButton.setText("已缓存");
            viewHolder.videoImage.setImageResource(R.mipmap.course_btn_look);
        } else if(videoStatus==1||videoStatus==5){
            viewHolder.videoButton.setText("正在下载");
        }else{
            viewHolder.videoButton.setText("视频下载");
            viewHolder.videoImage.setImageResource(R.mipmap.course_btn_download);
        }
        viewHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network a toast is shown. On a non-wifi connection with
                // SessionPrefs.isNetwork() false, a dialog offers to stay wifi-only (dismiss) or
                // open BLNetWorkActivity. Only otherwise is a message sent.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (!NetworkUtils.isWifi(context) && !SessionPrefs.isNetwork()) {
                        final MessageDialog messageDialog = new MessageDialog(context);
                        messageDialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启")
                                .setLeftButton("只在wifi缓存", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        messageDialog.dismiss();
                                    }
                                }).setLeftButtonTextColor(ContextCompat.getColor(context, R.color.color_forget_title))
                                .setRightButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, BLNetWorkActivity.class);
                                        context.startActivity(intent);
                                    }
                                }).setRightButtonTextColor(ContextCompat.getColor(context, R.color.address_button_red)).show();
                    } else {
                        StringBuffer s = new StringBuffer(SessionPrefs.getPhone());
                        // Replaces the characters at indices 3 to 6 with four asterisks, so
                        // "12345678901" becomes "123****8901".
                        StringBuffer nick = s.replace(3, 7, "****");
                        // obtainMessage takes a Message from the pool with its target set to this
                        // handler. what = 10 marks a video request, and the receiver reads the
                        // Bundle keys set below.
                        Message msg = handler.obtainMessage();
                        msg.what = 10;
                        Bundle b = new Bundle();
                        b.putString("Domain", TextUtils.isEmpty(myLiveListBeanitem.getDomain()) ? "" : myLiveListBeanitem.getDomain());
                        b.putString("NickName", nick.toString());
                        b.putString("Num", TextUtils.isEmpty(myLiveListBeanitem.getWebcast_id()) ? "" : myLiveListBeanitem.getWebcast_id());
                        b.putString("JoinPwd", TextUtils.isEmpty(myLiveListBeanitem.getWatch_password()) ? "" : myLiveListBeanitem.getWatch_password());
                        b.putString("id", myLiveListBeanitem.getId());
                        b.putString("name", myLiveListBeanitem.getTitle());
                        b.putString("url", myLiveListBeanitem.getWeb_live_url());
                        if (!TextUtils.isEmpty(posterUrl)) {
                            b.putString("imageurl", posterUrl);
                        }
                        // This is the adapter position captured at bind time.
                        b.putInt("index", position);
                        // A service type of "0" maps to "webcast" and any other value to
                        // "training". equals is called on the returned value, so that value must
                        // be non-null.
                        if (myLiveListBeanitem.getService_type().equals("0")) {//直播
                            b.putString("ServiceType", "webcast");
                        } else {
                            b.putString("ServiceType", "training");
                        }

                        msg.setData(b);
                        handler.sendMessage(msg);
                    }
                } else {
                    ToastUtil.show("请检查网络");
                }
            }
        });
        viewHolder.lectureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 4 opens BLLookhandoutActivity directly, and every other state goes
                // through the same network and wifi checks as the video area.
                if (status == 4) {//查看讲义
                    String emfile_path = lives.get(position).getCourseware();
                    Intent intent = new Intent(context, BLLookhandoutActivity.class);
                    // An empty courseware path starts the viewer with no "path" extra. Relative
                    // paths get the same base-URL prefix as covers.
                    if (!TextUtils.isEmpty(emfile_path)) {
                        if (emfile_path.startsWith("http")) {
                            intent.putExtra("path", emfile_path);
                        } else {
                            intent.putExtra("path", ApiConfig.WWWW_BASE_URL + emfile_path);

                        }
                    }
                    context.startActivity(intent);
                } else {//下载讲义
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (!NetworkUtils.isWifi(context) && !SessionPrefs.isNetwork()) {
                            final MessageDialog messageDialog = new MessageDialog(context);
                            messageDialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启")
                                    .setLeftButton("只在wifi缓存", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            messageDialog.dismiss();
                                        }
                                    }).setLeftButtonTextColor(ContextCompat.getColor(context, R.color.color_forget_title))
                                    .setRightButton("去设置", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(context, BLNetWorkActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }).setRightButtonTextColor(ContextCompat.getColor(context, R.color.address_button_red)).show();
                        } else {
                            // what = 1 marks a handout download. The index comes from the item's
                            // own getIndext value, not from the adapter position.
                            Message msgs = handler.obtainMessage();
                            msgs.what = 1;
                            Bundle bd = new Bundle();
                            bd.putInt("index", myLiveListBeanitem.getIndext());
                            bd.putString("id", myLiveListBeanitem.getId());
                            bd.putString("url", myLiveListBeanitem.getCourseware());
                            bd.putString("title", myLiveListBeanitem.getTitle());
                            bd.putString("time", myLiveListBeanitem.getStart_time());
                            msgs.setData(bd);
                            handler.sendMessage(msgs);
                        }
                    } else {
                        ToastUtil.show("请检查网络");
                    }
                }
            }
        });
        // Copies are needed because startDate and endDate are reassigned inside the try block.
        // They are not effectively final, so the anonymous listener cannot capture them.
        final Date startAt = startDate;
        final Date endAt = endDate;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionPrefs.isLoggedIn()) {
                    // Repeats the bind-time test with the same bind-time now, so the screen opened
                    // always matches the label the row shows.
                    if (((nowDate.getTime() - startAt.getTime()) > 0) && ((endAt.getTime() - nowDate.getTime()) > 0)) {
                        Intent postIntent = new Intent(context, BLSeedingActivity.class);
                        BLTodayLiveBean.DataBean.ListBean remo = lives.get(position);
                        if (remo.getService_type().equals("0")) {
                            postIntent.putExtra("ServiceType", "webcast");
                        } else {
                            postIntent.putExtra("ServiceType", "training");
                        }
                        postIntent.putExtra("imageUrl", TextUtils.isEmpty(remo.getCover_url()) ? "" : remo.getCover_url());
                        postIntent.putExtra("id", remo.getId());
                        postIntent.putExtra("NickName", "示例学员_" + SessionPrefs.getSchoolAdminId());
                        postIntent.putExtra("Num", TextUtils.isEmpty(remo.getWebcast_id()) ? "" : remo.getWebcast_id());
                        postIntent.putExtra("JoinPwd", TextUtils.isEmpty(remo.getWatch_password()) ? "" : remo.getWatch_password());
                        postIntent.putExtra("Domain", !TextUtils.isEmpty(remo.getDomain()) ?
                                remo.getDomain() : "");
                        postIntent.putExtra("LiveClassName", TextUtils.isEmpty(remo.getTitle()) ?
                                "直播课堂" : remo.getTitle());
                        context.startActivity(postIntent);
                    } else if ((nowDate.getTime() - endAt.getTime()) > 0) {
                        Intent postIntent = new Intent(context, BLVodSeedingActivity.class);
                        if (myLiveListBeanitem.getService_type().equals("0")) {
                            postIntent.putExtra("ServiceType", "webcast");
                        } else {
                            postIntent.putExtra("ServiceType", "training");
                        }
                        String lasttime = myLiveListBeanitem.getLast_time();
                        String number = SessionPrefs.getPhone();
                        // Keeps the phone characters from index 7 on, so an 11-character number
                        // yields its last four.
                        String returnnumber = number.substring(7, number.length());
                        postIntent.putExtra("id", myLiveListBeanitem.getId());
                        // Scaled by 1000, so "90" becomes 90000. Empty or null gives 0, and a
                        // non-numeric value makes Integer.parseInt throw NumberFormatException.
                        postIntent.putExtra("last_time", TextUtils.isEmpty(lasttime) ? 0 : Integer.parseInt(lasttime) * 1000);
                        postIntent.putExtra("imageUrl", TextUtils.isEmpty(myLiveListBeanitem.getCover_url())
                                ? "" : myLiveListBeanitem.getCover_url());
                        postIntent.putExtra("NickName", returnnumber);
                        postIntent.putExtra("Num", TextUtils.isEmpty(myLiveListBeanitem.getWebcast_id()) ?
                                "" : myLiveListBeanitem.getWebcast_id());
                        postIntent.putExtra("JoinPwd", TextUtils.isEmpty(myLiveListBeanitem.getWatch_password()) ? "" : myLiveListBeanitem.getWatch_password());
                        postIntent.putExtra("Domain", !TextUtils.isEmpty(myLiveListBeanitem.getDomain())
                                ? myLiveListBeanitem.getDomain() : "");
                        postIntent.putExtra("LiveClassName", TextUtils.isEmpty(myLiveListBeanitem.getTitle())
                                ? "直播课堂" : myLiveListBeanitem.getTitle());
                        // The extra key is spelled "postion", and the receiving activity must read
                        // that exact key.
                        postIntent.putExtra("postion", position);//当前点击的回放视频在列表中的位置
                        context.startActivity(postIntent);

                    } else {
                        ToastUtil.show("直播尚未开始");
                    }
                } else {
                    ToastUtil.show("您还没有登录");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return (lives == null) ? 0 : lives.size();
    }
}
