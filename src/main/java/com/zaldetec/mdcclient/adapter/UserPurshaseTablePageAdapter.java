/*
 * Shows transaction orders in a RecyclerView and runs each tap on a row through a chain of checks
 * before it opens UserMDCSalePlayerActivity. The owner loads rows with
 * initUserPurchasePageContent, which replaces them, and adds more with
 * updateUserPurchasePageContent, which appends; both skip a null list. Each bind writes the
 * order's fields into its row, toggles three payment icons from the pay_type string, and attaches
 * a click listener that reads login and user state from the shared MDCApp.mdcApp instance.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.bean.TransactionOrderItemBean;
import com.zaldetec.mdcclient.ui.activity.UserMDCSalePlayerActivity;
import com.zaldetec.mdcclient.utils.ClickUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

import java.util.ArrayList;
import java.util.List;

public class UserPurshaseTablePageAdapter extends RecyclerView.Adapter<UserPurshaseTablePageAdapter.ViewHolder> {

    private Context context;

    /**
     * Created empty and owned by the adapter, so getItemCount is 0 until data arrives; callers'
     * elements are copied in with addAll rather than the caller's list being kept.
     */
    private List<TransactionOrderItemBean> transactionOrderItemBeanList;

    public UserPurshaseTablePageAdapter(Context context){
        this.context = context;
        this.transactionOrderItemBeanList = new ArrayList<>();
    }

    /**
     * Clears before adding, so a second call with 5 items leaves exactly 5 rows, while a null list
     * leaves the current rows as they are.
     */
    public void initUserPurchasePageContent(List<TransactionOrderItemBean> transactionOrderItemBeanList){
        if(transactionOrderItemBeanList != null){
            this.transactionOrderItemBeanList.clear();
            this.transactionOrderItemBeanList.addAll(transactionOrderItemBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing, so 10 existing rows plus a batch of 10 give 20;
     * notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void updateUserPurchasePageContent(List<TransactionOrderItemBean> transactionOrderItemBeanList){
        if(transactionOrderItemBeanList != null){
            this.transactionOrderItemBeanList.addAll(transactionOrderItemBeanList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public UserPurshaseTablePageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_purchase_table_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Final so the anonymous click listener below can capture the order for this position.
        final TransactionOrderItemBean transactionOrderItem = transactionOrderItemBeanList.get(i);
        holder.nick_name.setText(transactionOrderItem.getNickname());
        holder.mdc_price.setText("￥" + transactionOrderItem.getAmount());
        holder.count.setText(transactionOrderItem.getLowest());
        holder.mdc_count.setText(transactionOrderItem.getQuantity() + "MDC");
        // Runs on every bind, not only on creation, because holders are reused and each icon must
        // be set to VISIBLE or GONE explicitly.
        userPayBindStatus(transactionOrderItem.getPay_type(),holder);
        holder.order_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless ClickUtils.onDoubClick() returns true.
                if(ClickUtils.onDoubClick()){
                    // Checks run in order: logged in, user info loaded, transaction flag equal to
                    // "1", then the pay-type status; the first one that fails shows a prompt or
                    // starts the matching step, and the tap ends there.
                    if(MDCApp.mdcApp.isLogin){
                        if(MDCApp.mdcApp.userInfoBean != null){
                            if(MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")){
                                // Status 1 opens the sale screen with this order's id as the
                                // "order_id" extra; status 2 shows a prompt and calls
                                // getUserSeniorVar; any other value does nothing.
                                int orderPayBindStatus = UserStatusPlayerUtils.getUserStatus().getOrderPayBindStatus(context,transactionOrderItem.getPay_type());
                                Log.e("+++++","+++++" + orderPayBindStatus);
                                if(orderPayBindStatus == 1){
                                    Intent intent = new Intent();
                                    intent.setClass(context, UserMDCSalePlayerActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("order_id",transactionOrderItem.getId());
                                    context.startActivity(intent);
                                }else if(orderPayBindStatus == 2){
                                    ToastUtils.showContent(context,"您的支付方式暂不满足订单支付条件,请设置");
                                    UserStatusPlayerUtils.getUserStatus().getUserSeniorVar(context);
                                }
                            }else{
                                ToastUtils.showContent(context,"您尚未设置交易密码,请设置");
                                UserStatusPlayerUtils.getUserStatus().getUserTransactionVar(context);
                            }
                        }else{
                            // User info is not loaded yet, so a refresh is requested and this tap
                            // ends; a later tap repeats the checks.
                            ToastUtils.showContent(context,"正在更新用户信息");
                            MDCApp.mdcApp.getAtLineUserInfo();
                        }
                    }else{
                        UserStatusPlayerUtils.getUserStatus().getUserLoginExt(context);
                    }
                }
            }
        });
    }

    /**
     * Matches by substring, so a pay_type of "12" shows ali_pay and wx_pay and hides car_pay; a
     * null payType throws NullPointerException at the first contains.
     */
    private void userPayBindStatus(String payType, ViewHolder holder) {
        if(payType.contains("1")){
            holder.ali_pay.setVisibility(View.VISIBLE);
        }else{
            holder.ali_pay.setVisibility(View.GONE);
        }

        if(payType.contains("2")){
            holder.wx_pay.setVisibility(View.VISIBLE);
        }else{
            holder.wx_pay.setVisibility(View.GONE);
        }

        if(payType.contains("3")){
            holder.car_pay.setVisibility(View.VISIBLE);
        }else{
            holder.car_pay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return transactionOrderItemBeanList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout order_item;
        TextView nick_name,mdc_count,mdc_price,count,user_sall;
        ImageView car_pay,ali_pay,wx_pay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            order_item   = (RelativeLayout) itemView.findViewById(R.id.order_item);
            nick_name    = (TextView) itemView.findViewById(R.id.nick_name);
            mdc_count    = (TextView) itemView.findViewById(R.id.mdc_count);
            mdc_price    = (TextView) itemView.findViewById(R.id.mdc_price);
            count        = (TextView) itemView.findViewById(R.id.count);
            user_sall    = (TextView) itemView.findViewById(R.id.user_sall);
            car_pay      = (ImageView) itemView.findViewById(R.id.car_pay);
            ali_pay      = (ImageView) itemView.findViewById(R.id.ali_pay);
            wx_pay       = (ImageView) itemView.findViewById(R.id.wx_pay);
        }
    }
}
