/*
 * Fills a ListView with goods, each titled with its product name followed by "+1". Unlike the
 * power list, the button is always clickable, and the purchase limit is checked only when it is
 * tapped. If allow_buy is zero or less, the tap shows a limit message through ToastUtils. A
 * logged-in user whose transaction flag is "1" posts an EventMsgBean with key "goods_tran" on the
 * default EventBus. Otherwise UserStatusPlayerUtils is called, using getUserLoginExt when the user
 * is not logged in.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.GoodsBean;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopTransactionCarAdapter02 extends BaseAdapter {
    private Context context;
    private List<GoodsBean> goodsBeanList;

    public ShopTransactionCarAdapter02(Context context) {
        this.context = context;
        goodsBeanList = new ArrayList<>();
    }


    /**
     * Replaces all rows; null is ignored.
     */
    public void updateGoodsContent(List<GoodsBean> goodsBeanList) {
        if (goodsBeanList != null) {
            this.goodsBeanList.clear();
            this.goodsBeanList.addAll(goodsBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return goodsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across data replacements.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is stored in the tag, so reused rows skip inflation and view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_shop_transation02_car_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GoodsBean goodsBean = goodsBeanList.get(i);
        // For example, product name "Card" is shown as "Card+1".
        viewHolder.card_title.setText(goodsBean.getProduct_name() + "+" + "1");
        viewHolder.card_tran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allow_buy is parsed with Integer.valueOf at click time, so it must be an integer
                // string. For example, "0" or "-1" leads to the limit message.
                if (Integer.valueOf(goodsBean.getAllow_buy()) > 0) {
                    if (MDCApp.mdcApp.isLogin) {
                        // Login and transaction state are read from the global MDCApp.mdcApp
                        // instance at the moment of the tap.
                        if (MDCApp.mdcApp.userInfoBean.getTransaction().equals("1")) {
                            // The subscriber of "goods_tran" reads these four keys; the values are
                            // the bean's strings as they are.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("goods_num", goodsBean.getPurchase_quantity());
                            hashMap.put("goods_price", goodsBean.getProduct_price());
                            hashMap.put("max_num", goodsBean.getAllow_buy());
                            hashMap.put("tran_id", goodsBean.getId());
                            //发送Key
                            EventMsgBean eventMsgBean = new EventMsgBean();
                            eventMsgBean.setKey("goods_tran");
                            eventMsgBean.setHashMap(hashMap);
                            EventBus.getDefault().post(eventMsgBean);
                        } else {
                            UserStatusPlayerUtils.getUserStatus().getUserTransactionVar(context);
                        }

                    } else {
                        UserStatusPlayerUtils.getUserStatus().getUserLoginExt(context);
                    }
                } else {
                    ToastUtils.showContent(context, "兑换已达上限");
                }
            }
        });


        return convertView;
    }

    private class ViewHolder {
        private TextView card_title, card_msg, card_tran;

        public ViewHolder(View view) {
            card_title = view.findViewById(R.id.card_title);
            card_tran = view.findViewById(R.id.card_tran);
        }
    }
}
