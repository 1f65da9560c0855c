/*
 * Binds coupon records to cards whose colours, background and button text follow each record's
 * is_use status, and routes taps into one of two behaviours. In single-selection mode (mode 1) the
 * selection lives in each record's cheBox flag, so the list itself holds the state; every tap
 * rewrites all flags and then redraws the whole list. In the other mode a tap on an unused coupon
 * reports its position, and other statuses show a toast.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLCouponBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private Context context;
    private List<BLCouponBean.DataBean.ListBean> couponList;
    /**
     * Only the value 1 turns on single selection; any other value uses the tap-to-use behaviour.
     */
    private int mode; // 1=单选优惠券模式

    public CouponAdapter(Context context, List<BLCouponBean.DataBean.ListBean> couponList, int mode) {
        this.context = context;
        this.couponList = couponList;
        this.mode = mode;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycoupon, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        int pos = position; // 为了 inner class 访问，必须是 final 或 effectively final
        // couponBean is captured by the click handler below, so each card acts on the record it
        // was bound to last.
        BLCouponBean.DataBean.ListBean couponBean = couponList.get(pos);
        String is_use = couponBean.getIs_use();
        String title = couponBean.getTitle();
        String end_time = couponBean.getEnd_time();
        // Prize money is numeric and is turned into text by concatenation, e.g. 20 becomes "20".
        String price = couponBean.getPrize_money() + "";
        String start_money = couponBean.getStart_money();

        holder.titleText.setText(title);
        holder.priceText.setText(price);
        holder.timeText.setText("有效期至：" + end_time);
        holder.tipsText.setText(start_money);

        // 样式设置
        holder.timeText.setTextColor(holder.timeDefaultColor);
        // The time colour was reset just above because only status "1" recolours it; without that
        // reset, a reused card that last showed a used coupon would keep that colour. Status "0"
        // is unused, "1" used and "2" expired; any other value changes none of the views below.
        if ("0".equals(is_use)) {
            holder.useButton.setText("立即使用");
            holder.useButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_coupon_stard));
            holder.useButton.setTextColor(ContextCompat.getColor(context, R.color.red));
            holder.bgImage.setImageResource(R.mipmap.coupon_stand_use);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.rmbText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if ("1".equals(is_use)) { // 已使用
            holder.useButton.setText("已使用");
            holder.useButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_coupon_already));
            holder.useButton.setTextColor(ContextCompat.getColor(context, R.color.coupon_already_text));
            holder.bgImage.setImageResource(R.mipmap.coupon_already_use);
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.timeText.setTextColor(ContextCompat.getColor(context,R.color.color_register_text));
            holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.rmbText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if ("2".equals(is_use)) {
            holder.useButton.setText("已过期");
            holder.useButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_coupon_overdue));
            holder.useButton.setTextColor(ContextCompat.getColor(context, R.color.coupon_overdue_text));
            holder.bgImage.setImageResource(R.mipmap.coupon_overdue);
            holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.coupon_overdue_text));
            holder.rmbText.setTextColor(ContextCompat.getColor(context,R.color.content_color));
            holder.priceText.setTextColor(ContextCompat.getColor(context,R.color.content_color));
        }
        // The checkbox replaces the button only for unused coupons in mode 1, so used or expired
        // cards still show their status button there.
        if (mode == 1 && "0".equals(is_use)) {
            // 单选模式且未使用
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.useButton.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.useButton.setVisibility(View.VISIBLE);
        }
        // The checkbox shows the record's cheBox flag, which the click handler below maintains.
        if (couponBean.isCheBox()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) { // 单选逻辑

                    // Tapping the coupon that is already selected clears every flag and reports
                    // money 0 with id "0" as the no-coupon value.
                    if (couponBean.isCheBox()) {
                        // 取消选中,取消以后把所有的选中状态全部取消
                        for (int i = 0; i < couponList.size(); i++) {
                            couponList.get(i).setCheBox(false);
                        }
                        if (couponClickListener != null) {
                            couponClickListener.onCouponSelected(0,"0");
                        }
                    } else {
                        // 单选逻辑：其他都取消
                        for (int i = 0; i < couponList.size(); i++) {
                            couponList.get(i).setCheBox(false);
                        }
                        // All flags were cleared first, so at most one record is selected after
                        // this tap.
                        couponBean.setCheBox(true);
                        // 回调选中的优惠券
                        if (couponClickListener != null) {

                            couponClickListener.onCouponSelected(couponBean.getPrize_money(),couponBean.getPrize_id());
                        }
                    }
                    // A full refresh is needed because the tap may have unchecked a different card
                    // that is still on screen.
                    notifyDataSetChanged();
                }
                else {
                    // Outside mode 1 nothing happens, not even the toast, unless a listener is
                    // registered.
                    if (couponClickListener != null) {
                        if ("0".equals(is_use)) {
                            // The position passed on is the one captured when the card was bound.
                            couponClickListener.onCouponClick(pos);
                        }
                        else if("1".equals(is_use)){
                            ToastUtil.show("当前优惠券已使用");
                        }
                        else if("2".equals(is_use)){
                            ToastUtil.show("当前优惠券已过期");
                        }

                    }
                }
            }
        });

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return couponList != null ? couponList.size() : 0;
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;
        TextView rmbText;
        TextView priceText;
        TextView titleText;
        TextView timeText;
        /**
         * Holds the time text colour read from the layout when the holder is made, so binding can
         * restore it.
         */
        ColorStateList timeDefaultColor;
        TextView useButton;
        CheckBox checkBox;
        TextView tipsText;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.item_mycoupon_bg);
            rmbText = itemView.findViewById(R.id.item_mycoupon_rmb);
            priceText = itemView.findViewById(R.id.item_mycoupon_price);
            titleText = itemView.findViewById(R.id.item_mycoupon_title);
            timeText = itemView.findViewById(R.id.item_mycoupon_time);
            timeDefaultColor = timeText.getTextColors();
            useButton = itemView.findViewById(R.id.item_mycoupon_use_btn);
            checkBox = itemView.findViewById(R.id.item_coupon_chebox);
            tipsText = itemView.findViewById(R.id.item_Tips_use);
        }
    }

    /**
     * onCouponClick gets the position of an unused coupon tapped outside mode 1. onCouponSelected
     * gets the chosen coupon's money and id in mode 1, or 0 and "0" when the selection is cleared.
     */
    public interface OnCouponClickListener {
        void onCouponClick(int position);
        void onCouponSelected(int prize_money,String prize_id);
    }

    /**
     * Stays null until set; every call site in this adapter checks for null first.
     */
    public OnCouponClickListener couponClickListener;

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.couponClickListener = listener;
    }
}
