/*
 * Shows a lesson playlist in which one row is marked as current through each item's recod flag,
 * and every row shows its download state. bindItem turns the item's status into a label, or into a
 * download icon when no label applies, and hides the icon when displayMode is 3. A click on the
 * download icon checks the network, the SessionPrefs mobile-data setting and TaskDbManager. It
 * then shows a toast, shows a settings dialog, or marks the row waiting and posts a message to the
 * handler passed to the constructor. A row click, or a call to selectItem, moves the current mark
 * and redraws the list.
 */
package com.bl.blwx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLNetWorkActivity;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.httpbean.BLLookPlayerListBean;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.NetworkUtils;

import java.util.List;

public class LookPlayerAdapter extends RecyclerView.Adapter {

    private List<BLLookPlayerListBean.DataBean.ListBean> items;
    private Activity activity;
    /**
     * The row click calls this without a null check, so setSelectListener must run before rows can
     * be clicked.
     */
    public ItemSelectListener selectListener;
    /**
     * Receives the download request message posted from the download icon click.
     */
    private Handler handler;
    private int displayMode;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return inflateViewHolder(viewGroup, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LookPlayerViewHolder) holder, position);
    }
    /**
     * The activity is the context for inflating rows, looking up colors and starting screens.
     */
    public LookPlayerAdapter(List<BLLookPlayerListBean.DataBean.ListBean> items, Handler handler, Activity context, int displayMode) {
        this.items = items;
        this.handler = handler;
        activity = context;
        this.displayMode = displayMode;
    }

    public LookPlayerViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_free, parent, false);
        return new LookPlayerViewHolder(view);
    }

    public void bindItem(LookPlayerViewHolder holder, final int position) {

        holder.titleText.setText(items.get(position).getTitle());

        // The current row gets the theme color and the bf icon, and every other row gets the title
        // color and bf_mr, so a recycled holder never keeps the wrong look.
        if (items.get(position).isRecod()) {
            holder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.colorTheme));

            holder.playIcon.setImageResource(R.mipmap.bf);
        } else {
            holder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.title_color));

            holder.playIcon.setImageResource(R.mipmap.bf_mr);
        }
        if (displayMode == 3) {
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
        }
        final BLLookPlayerListBean.DataBean.ListBean item = items.get(position);



        int downLoadStatus = item.getStatus();
        // Waiting, paused, finished, and downloading-or-preparing each hide the icon and show a
        // label, e.g. STATE_PAUSED shows "已暂停" in address_button_red; preparing and downloading
        // share "正在下载", and any other status shows no label.
        if (downLoadStatus == DownloadService.STATE_WAITING) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.downloadStatusText.setVisibility(View.VISIBLE);
            holder.downloadStatusText.setText("等待下载");
            holder.downloadStatusText.setTextColor(ContextCompat.getColor(activity, R.color.colorTheme));
        } else if (downLoadStatus == DownloadService.STATE_PAUSED) {
            holder.downloadIcon.setVisibility(View.GONE);

            holder.downloadStatusText.setText("已暂停");
            holder.downloadStatusText.setVisibility(View.VISIBLE);
            holder.downloadStatusText.setTextColor(ContextCompat.getColor(activity, R.color.address_button_red));
        } else if (downLoadStatus == DownloadService.STATE_FINISHED) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.downloadStatusText.setText("已下载");
            holder.downloadStatusText.setVisibility(View.VISIBLE);
            holder.downloadStatusText.setTextColor(ContextCompat.getColor(activity, R.color.color_login_text));
        } else if (downLoadStatus == DownloadService.STATE_DOWNLOADING || downLoadStatus == DownloadService.STATE_PREPARING) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.downloadStatusText.setText("正在下载");
            holder.downloadStatusText.setVisibility(View.VISIBLE);
            holder.downloadStatusText.setTextColor(ContextCompat.getColor(activity, R.color.address_button_red));
        } else {
            //未下载 (free open-class lessons, type 3, offer no download)
            holder.downloadIcon.setVisibility(displayMode == 3 ? View.GONE : View.VISIBLE);
            holder.downloadStatusText.setVisibility(View.GONE);

        }
        // The listener changes the captured item object, so a status it sets is still there when
        // this position is bound again.
        holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //下载事件
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    //没有网络

                    ToastUtil.show("请检查网络");
                } else if (NetworkUtils.isWifiConnected(activity)||SessionPrefs.isNetwork()) {
                    //可以下载
                    if (TaskDbManager
                            .getInstance(activity)
                            .queryTaskById(item.getId(), SessionPrefs.getColumnId()) != null) {
                        //已在下载
                        ToastUtil.show("已在下载队列中");
                        // A task already stored for this id and column is not sent again. The row is
                        // redrawn as waiting and its status set to 3, so a rebind keeps the same
                        // label.
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.downloadStatusText.setVisibility(View.VISIBLE);

                        item.setStatus(DownloadService.STATE_WAITING);
                        holder.downloadStatusText.setText("等待下载");
                        holder.downloadStatusText.setTextColor(ContextCompat.getColor(activity, R.color.colorTheme));

                    } else {
                        // For a new task the row is drawn as waiting, and the item's status is
                        // STATE_WAITING by the time the request is posted.
                        item.setStatus(DownloadService.STATE_DOWNLOADING);
                        //未下载
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.downloadStatusText.setVisibility(View.VISIBLE);
                        holder.downloadStatusText.setText("等待下载");
                        item.setStatus(DownloadService.STATE_WAITING);
                        holder.downloadStatusText.setTextColor(ContextCompat.getColor(activity, R.color.colorTheme));
                        // Posts message code 4 to the constructor's handler, with the lesson id
                        // under "id" and the row position under "itempostion".
                        Message message1 = handler.obtainMessage();
                        message1.what = 4;
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", items.get(position).getId());
                        bundle1.putInt("itempostion", position);
                        message1.setData(bundle1);
                        handler.sendMessage(message1);



                    }

                } else {
                    // Reached when a network is connected but it is not Wi-Fi and
                    // SessionPrefs.isNetwork() is false; the left button only closes the dialog
                    // and the right one opens BLNetWorkActivity.
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启").setLeftButton("只在wifi缓存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    }).setLeftButtonTextColor(ContextCompat.getColor(activity, R.color.color_forget_title)).setRightButton("去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent playIntent = new Intent(activity, BLNetWorkActivity.class);
                            activity.startActivity(playIntent);
                        }
                    }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.address_button_red)).show();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the clicked one leaves at most one current
                // row.
                for (BLLookPlayerListBean.DataBean.ListBean bean : items) {
                    bean.setRecod(false);
                }
                items.get(position).setRecod(true);
                // The listener hears of the new position before the list is redrawn.
                selectListener.onItemSelected(position);
                holder

                        .titleText

                        .setTextColor(ContextCompat

                                .getColor(activity, R.color.colorTheme));

                holder.playIcon.setImageResource(R.mipmap.bf);
                // Redraws every row, which also resets the look of the row that was current
                // before.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    class LookPlayerViewHolder extends RecyclerView.ViewHolder {
        private ImageView downloadIcon;
        private TextView downloadStatusText;
        private TextView titleText;
        private ImageView playIcon;

        public LookPlayerViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_chil);
            playIcon = itemView.findViewById(R.id.item_bf_image);
            downloadStatusText = itemView.findViewById(R.id.item_down_text);
            downloadIcon = itemView.findViewById(R.id.item_down_image);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }


    public void setSelectListener(ItemSelectListener listener) {
        selectListener = listener;
    }


    /**
     * Marks a row as current from code without calling the listener; position must be within the
     * list.
     */
    public void selectItem(int position) {
        for (BLLookPlayerListBean.DataBean.ListBean bean : items) {
            bean.setRecod(false);
        }
        items.get(position).setRecod(true);
        notifyDataSetChanged();
    }


}
