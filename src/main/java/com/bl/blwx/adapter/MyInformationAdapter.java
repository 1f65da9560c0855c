/*
 * Lists material entries by title. Tapping an entry's download button opens its first attached PDF
 * in the in-app web view. createHolder and bindData do the work behind the RecyclerView callbacks
 * and read the list given to the constructor, and a null list shows no rows.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLTsignWebView;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLMyInformationListBean;
import com.bl.blwx.prefs.ApiConfig;

import java.util.List;

public class MyInformationAdapter extends RecyclerView.Adapter<MyInformationAdapter.DataViewHolder> {

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    private List<BLMyInformationListBean.DataBean.ListBean> data;
    private Context context;
    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(DataViewHolder dataViewHolder, int i) {
        bindData(dataViewHolder,i);
    }

    public MyInformationAdapter(Context context,  List<BLMyInformationListBean.DataBean.ListBean> data) {


        this.context=context;
        this.data=data;
    }

    public DataViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_my_lnformation,viewGroup,false);

        DataViewHolder holder=new DataViewHolder(view);
        return holder;
    }

    /**
     * listBean and title are final so the click listener, created anew on each bind, captures the
     * entry this row shows now.
     */
    public void bindData(DataViewHolder dataViewHolder, final int i) {
        final BLMyInformationListBean.DataBean.ListBean listBean = data.get(i);
        final String title = listBean.getTitle();
        dataViewHolder.titleText.setText(title);

        dataViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first attachment is used. Nothing happens when the list is empty or
                // that first URL is empty.
                List<BLMyInformationListBean.DataBean.ListBean.JiaofuBean> jiaofuBeans = listBean.getJiaofu();

                if (jiaofuBeans.size() > 0) {
                    String dataUrl = jiaofuBeans.get(0).getUrl();
                    if (!TextUtils.isEmpty(dataUrl)) {
                        // A URL that does not end with ".pdf" is not opened, and a toast is shown
                        // instead.
                        if (dataUrl.endsWith(".pdf")) {
                            // Absolute URLs are opened as they are, and relative ones get
                            // ApiConfig.WWW_BASE_URL in front, so "files/a.pdf" becomes
                            // WWW_BASE_URL + "files/a.pdf". Both paths pass a sign of 3 and the
                            // entry title to BLTsignWebView.
                            if (dataUrl.startsWith("http")) {
                                Intent intent = new Intent(context, BLTsignWebView.class);
                                intent.putExtra("sign", 3);
                                intent.putExtra("url", dataUrl);
                                intent.putExtra("title", title);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, BLTsignWebView.class);
                                intent.putExtra("sign", 3);
                                intent.putExtra("url", ApiConfig.WWW_BASE_URL + dataUrl);
                                intent.putExtra("title", title);
                                context.startActivity(intent);
                            }

                        } else {
                            ToastUtil.show("资料地址有误");
                        }
                    }
                }
            }
        });
    }


    /**
     * Holds the row's image, download button and title views, found once for each inflated row.
     */
    class DataViewHolder extends RecyclerView.ViewHolder{

        TextView titleText;
        TextView downloadButton;
        ImageView image;

        public DataViewHolder(View view) {
            super(view);
            image=view.findViewById(R.id.item_data_download_image);
            downloadButton=view.findViewById(R.id.item_data_download_btn);
            titleText=view.findViewById(R.id.item_data_download_title);
        }
    }
}
