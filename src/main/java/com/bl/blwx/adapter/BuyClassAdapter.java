/*
 * Shows the user's purchased classes in a RecyclerView, one row per list item, each with a cover
 * image, a title, a status button and an optional contract button. bindItem sets each row's look
 * from the item's cover url, expire flag and contract url. It then attaches three click listeners
 * that keep those values. For an expired class, a click on the row or the status button only shows
 * a toast. Otherwise the row opens the class details screen and the status button opens the course
 * list. The contract button opens a web view on the contract url, made absolute against
 * ApiConfig.API_BASE_URL.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bl.blwx.R;
import com.bl.blwx.activity.BLDetailsClassActivity;
import com.bl.blwx.activity.BLTsignWebView;
import com.bl.blwx.activity.MyKechengActivity;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLBuyClassTypeBean;
import com.bl.blwx.prefs.ApiConfig;

import java.util.List;

public class BuyClassAdapter extends RecyclerView.Adapter {


    private List<BLBuyClassTypeBean.DataBean.ListBean> items;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The view type is ignored and every row uses the item_mybuyclass layout, so
        // onBindViewHolder can cast any holder to BuyClassViewHolder.
        return inflateViewHolder(viewGroup, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BuyClassViewHolder) holder, position);
    }
    public BuyClassAdapter(Context context, List<BLBuyClassTypeBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    public BuyClassViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mybuyclass, parent, false);

        return new BuyClassViewHolder(view);
    }

    public void bindItem(BuyClassViewHolder holder, final int position) {
        // The item, expire and contractUrl are final locals, so each listener made below keeps
        // this position's values; rebinding a recycled holder replaces all three listeners.
        final BLBuyClassTypeBean.DataBean.ListBean item = items.get(position);
        String title = item.getTitle();
        String coverUrl = item.getCover_url();


        holder.titleText.setText(title);
        // A cover url starting with "http" is used as is. Any other non-empty value is treated as
        // a path under ApiConfig.WWWW_BASE_URL. An empty url shows recommend_bg.
        if (!TextUtils.isEmpty(coverUrl)) {
            if (coverUrl.startsWith("http")) {

                Glide.with(context).load(coverUrl).into(holder.coverImage);
            } else {
                Glide.with(context).load(ApiConfig.WWWW_BASE_URL + coverUrl).into(holder.coverImage);
            }
        } else {
            // Clearing first cancels any Glide load still pending from the row's previous item,
            // which could otherwise finish later and replace the placeholder.
            Glide.with(context).clear(holder.coverImage);
            holder.coverImage.setImageResource(R.mipmap.recommend_bg);
        }
        final String expire = item.getExpire();
        // Only the exact string "true" counts as expired; null, "false" or any other value gives
        // the go-study look, and both click listeners repeat the same test.
        if ("true".equals(expire)) {
            holder.statusButton.setText("已过期");
            holder.statusButton.setTextColor(ContextCompat.getColor(context, R.color.color_homeradiobtn));
            holder.statusButton.setBackground(context.getDrawable(R.drawable.shape_overdue));
        } else {
            holder.statusButton.setText("去学习");
            holder.statusButton.setTextColor(ContextCompat.getColor(context, R.color.color_login_text));
            holder.statusButton.setBackground(context.getDrawable(R.drawable.shape_gostudy_btn));
        }
        final String contractUrl = item.getEqb_hetong();
        // The contract button is visible only when the item has a non-empty contract url, so its
        // click listener is reached only in that case.
        if (!TextUtils.isEmpty(contractUrl)) {
            holder.contractButton.setVisibility(View.VISIBLE);
        } else {
            holder.contractButton.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("true".equals(expire)) {
                    ToastUtil.show("您的班型已过期");

                } else {
                    Intent intent = new Intent(context, BLDetailsClassActivity.class);
                    intent.putExtra("id", item.getClass_id());
                    intent.putExtra("title", item.getTitle());
                    // Price, buy count and purchase flag are fixed values and do not depend on the
                    // item.
                    intent.putExtra("price", "");
                    intent.putExtra("buy_num", 0);
                    intent.putExtra("is_buy", 1);
                    // The eqb_hetong extra is added only for a non-empty contract url, so the
                    // details screen gets no such extra otherwise.
                    if (!TextUtils.isEmpty(contractUrl)) {
                        // A url that already starts with API_BASE_URL is passed unchanged and any
                        // other value is appended to it, e.g. a relative "c/1.pdf" becomes
                        // API_BASE_URL + "c/1.pdf"; the contract button uses the same rule.
                        if (contractUrl.startsWith(ApiConfig.API_BASE_URL)) {
                            intent.putExtra("eqb_hetong", contractUrl);
                        } else
                            intent.putExtra("eqb_hetong", ApiConfig.API_BASE_URL + contractUrl);
                    }
                    intent.putExtra("imageurl", item.getCover_url());
                    context.startActivity(intent);
                }
            }
        });
        holder.statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("true".equals(expire)) {
                    ToastUtil.show("您的班型已过期");

                } else {


                    // The status button does not use the item and opens the course list with
                    // my_gostudy set to 1.
                    Intent intent = new Intent(context, MyKechengActivity.class);
                    intent.putExtra("my_gostudy", 1);
                    context.startActivity(intent);
                }
            }
        });
        holder.contractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BLTsignWebView.class);
                intent.putExtra("sign", 0);
                if (contractUrl.startsWith(ApiConfig.API_BASE_URL)) {
                    intent.putExtra("url", contractUrl);
                } else
                    intent.putExtra("url", ApiConfig.API_BASE_URL + contractUrl);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no rows are shown.
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the four child views once per inflated row, so each bind only sets values on them.
     */
    class BuyClassViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView statusButton;
        TextView contractButton;//合同按钮

        public BuyClassViewHolder(View itemView) {
            super(itemView);
                    coverImage= itemView.findViewById(R.id.item_buyclass_bg_image) ;
                    titleText= itemView.findViewById(R.id.item_buyclass_title);
                    statusButton= itemView.findViewById(R.id.item_recomment_price);
                    contractButton= itemView.findViewById(R.id.item_recomment_btn);
        }
    }
}
