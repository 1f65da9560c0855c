/*
 * Shows the user's orders with cover, name, time, price and a status that decides which of the
 * pay, cancel and study buttons appear. bindOrder fills each row from the orders list and connects
 * every button to the OnOrderActionListener given through setListener. The adapter takes no action
 * itself and only reports a position or an event. The price text follows order_mold and the status
 * text, colour and buttons follow state, both numeric codes from the bean. A null list shows no
 * rows.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLMyOrderListBean;
import com.bl.blwx.prefs.ApiConfig;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.OrderViewHolder> {
    private Context context;
    /**
     * bindOrder reads this by position, and the listener callbacks report indexes into it.
     */
    private List<BLMyOrderListBean.DataBean.ListBean> orders;

    @Override
    public int getItemCount() {
        if (orders != null) {
            return orders.size();
        } else {
            return 0;
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder orderViewHolder, int i) {
        bindOrder(orderViewHolder, i);
    }

    public MyOrderAdapter(Context context, List<BLMyOrderListBean.DataBean.ListBean> orders) {

        this.context = context;
        this.orders = orders;
    }

    public OrderViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myorder, viewGroup, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        return holder;
    }

    /**
     * i is final because the click listeners capture it, so they report the position as it was at
     * bind time.
     */
    public void bindOrder(OrderViewHolder holder, final int i) {
        final BLMyOrderListBean.DataBean.ListBean bean = orders.get(i);
        holder.orderNumber.setText("订单编号：" + bean.getOrder_number());
        String cover_url1 = bean.getCover_url();
        int front_money = bean.getFront_money();
        int wk_money = bean.getWk_money();
        int pay_money = bean.getPay_money();
        // Absolute cover URLs load directly, and relative ones get ApiConfig.WWWW_BASE_URL in
        // front. With no cover, any Glide load still pending on the recycled image view is cleared
        // before the placeholder is set, so a late image from an earlier row cannot replace it.
        if (!TextUtils.isEmpty(cover_url1)) {
            if (cover_url1.startsWith("http")) {
                com.bumptech.glide.Glide.with(context).load(cover_url1).into(holder.cover);

            } else {

                com.bumptech.glide.Glide.with(context).load(ApiConfig.WWWW_BASE_URL + cover_url1).into(holder.cover);
            }
        } else {
            com.bumptech.glide.Glide.with(context).clear(holder.cover);
            holder.cover.setImageResource(R.mipmap.recommend_bg);
        }

        holder.nameText.setText(bean.getTitle());
        holder.timeText.setText(bean.getAdd_time());
        /**
         * 1 全款
         * 2 订金
         * 订单模式 order_mold
         */
        int order_mold = bean.getOrder_mold();
        // Full payment shows pay_money alone. Deposit mode shows both parts, so front_money 500
        // and wk_money 2500 give "500元(订金)+2500元(尾款)". Other order_mold values leave the text as
        // it was.
        if (order_mold == 1) {
            holder.moneyText.setText(pay_money + "元");
        } else if (order_mold == 2) {
            holder.moneyText.setText(front_money + "元(订金)" + "+" + wk_money + "元(尾款)");
        }
        //状态
        //1 订单关闭 2 订金待支付 3 订金待审核 4 尾款待支付 5 尾款待审核 6 全款待支付 7全款待审核 8.交易完成 9惠分期申请中 10、11 小恒钱包申请中
        int state = bean.getState();
        // Every branch sets the status colour and the visibility of all three buttons, because
        // holders are recycled and would otherwise keep another order's buttons. Cancel appears
        // only in states 2 and 6, and study only in state 8. Pay appears in states 2, 4, 6, 9, 10
        // and 11, and each of those branches sets its label.
        if (state == 1) {
            holder.statusText.setText("订单关闭");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.GONE);
        } else if (state == 2) {
            /*订金待支付*/
            holder.statusText.setText("订金待支付");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
            holder.payButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.studyButton.setVisibility(View.GONE);
            holder.payButton.setText("去支付");
        } else if (state == 3) {
            /**定金待审核*/
            holder.statusText.setText("订金待审核");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.GONE);
        } else if (state == 4) {
            /**尾款待支付*/
            holder.statusText.setText("尾款待支付");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
            holder.payButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.GONE);
            holder.payButton.setText("去支付");
        } else if (state == 5) {
            /**尾款待审核*/
            holder.statusText.setText("尾款待审核");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.GONE);
        } else if (state == 6) {
            /**全款待支付*/
            holder.statusText.setText("全款待支付");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
            holder.payButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.studyButton.setVisibility(View.GONE);
            holder.payButton.setText("去支付");
        } else if (state == 7) {
            /**全款待审核*/
            holder.statusText.setText("全款待审核");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.GONE);
        } else if (state == 8) {
            /**交易完成*/
            holder.statusText.setText("交易完成");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorDatiChoiceRight));
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.VISIBLE);

        } else if (state == 9) {

            // States 9 to 11 are applications in progress. The pay button stays visible with a
            // resume label, and states 10 and 11 look the same.
            holder.statusText.setText("惠分期申请中");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
            holder.payButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.GONE);
            holder.payButton.setText("继续申请");
        } else if (state == 10) {
            holder.statusText.setText("小恒钱包申请中");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
            holder.payButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.GONE);
            holder.payButton.setText("继续申请");
        } else if (state == 11) {
            holder.statusText.setText("小恒钱包申请中");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.my_consultation));
            holder.payButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.GONE);
            holder.payButton.setText("继续申请");
        } else {
            // Codes outside 1 to 11 show the unknown-state text in black with all buttons hidden.
            holder.statusText.setText("未知状态");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.payButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.studyButton.setVisibility(View.GONE);
        }

        // The pay button routes by state: 9 calls onApply, 2 calls onPay, and the other states
        // that show the button (4, 6, 10, 11) go to onItemClick, the same callback as a tap on the
        // row. No callback runs while the listener is null.
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (state == 9) {
                        listener.onApply(i);
                    } else if (state == 2) {
                        listener.onPay(i);
                    }else {
                        listener.onItemClick(i);
                    }
                }
            }
        });
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    //取消
                    listener.onCancel(i);
                }
            }
        });
        // onStudy gets no position, so this call alone does not tell the receiver which order's
        // button was tapped.
        holder.studyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStudy();
                }
            }
        });

        // A tap anywhere else on the row reports its position through onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(i);
                }
            }
        });
    }


    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumber;
        ImageView cover;
        TextView nameText;
        TextView moneyText;
        TextView timeText;
        TextView statusText;
        TextView payButton;
        TextView cancelButton;
        TextView studyButton;

        public OrderViewHolder(View view) {
            super(view);
            orderNumber = view.findViewById(R.id.item_order_number);
            cover = view.findViewById(R.id.item_order_image);
            nameText = view.findViewById(R.id.item_order_name);
            moneyText = view.findViewById(R.id.item_order_money);
            timeText = view.findViewById(R.id.item_order_time);
            statusText = view.findViewById(R.id.item_order_wait_payment);
            payButton = view.findViewById(R.id.item_order_payment_btn);
            cancelButton = view.findViewById(R.id.item_order_cancel_btn);
            studyButton = view.findViewById(R.id.item_order_study_btn);
        }
    }

    /**
     * Public and null until set, so every click handler checks it before calling.
     */
    public OnOrderActionListener listener;

    /**
     * Each callback with an int receives a position in the orders list.
     */
    public interface OnOrderActionListener {
        void onItemClick(int i);

        void onCancel(int i);

        void onPay(int i);

        void onApply(int i);
        void onStudy();
        void onRefund(int i);
    }

    /**
     * Can be called before or after binding, because the click handlers read the field when
     * clicked, not when bound.
     */
    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }
}
