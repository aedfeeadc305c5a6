/*
 * Shows the details of one MDC withdrawal record whose id arrives in the intent extra
 * mdc_extract_id. initData sets the title, then either closes the screen when the id is empty or
 * starts a request. The request's callback fills the price, quantity, fee, amount, time and status
 * views. A failed reply shows the server message and closes the screen. The record is loaded once
 * in initView; onResume only checks the login state.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.MdcExtractRoadBean;
import com.zaldetec.mdcclient.request.MdcExtractItemContentRequest;
import com.zaldetec.mdcclient.request_result.MdcExtractItemCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

public class UserMDCExtractItemStrActivity extends BaseActivity {

   @BindView(R.id.top_title)
   TextView top_title;
   @BindView(R.id.order_status)
   TextView order_status;
   @BindView(R.id.order_prices)
   TextView order_prices;
   @BindView(R.id.extract_count)
   TextView extract_count;
   @BindView(R.id.extract_free)
   TextView extract_free;
   @BindView(R.id.extract_price)
   TextView extract_price;
   @BindView(R.id.extract_time)
   TextView extract_time;


    /**
     * Set only when the intent extra is present, and read by updateMdcExtractPage when it builds
     * the request.
     */
    private String extract_id;
    private MdcExtractItemContentRequest mdcExtractItemContentRequest;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_user_mdc_extract_item_str);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     * */
    private void initData(){
        top_title.setText("MDC提币");
        // An empty or missing id ends the activity at once, so no request is made.
        if(StringUtils.getContent().isNull(getIntent().getStringExtra("mdc_extract_id"))){
            finish();
        }else{
            extract_id=getIntent().getStringExtra("mdc_extract_id");
            updateMdcExtractPage();
        }
    }

    /**
     * 更新MDC详情页面
     * */
    private void updateMdcExtractPage(){
        mdcExtractItemContentRequest=new MdcExtractItemContentRequest(this, new MdcExtractItemCallBack() {
            @Override
            public void getMdcExtractItemContent(int status, MdcExtractRoadBean mdcRoadBean, String msg) {
                if(status==1){
                    // Each getter's value is shown as given, and only the price gets a suffix: a
                    // price of 12.5 shows as 12.5CNY.
                    order_prices.setText(mdcRoadBean.getPrice() + "CNY");
                    extract_count.setText(mdcRoadBean.getQuantity());
                    extract_free.setText(mdcRoadBean.getHandling_fee());
                    extract_price.setText(mdcRoadBean.getAmount());
                    extract_time.setText(mdcRoadBean.getTimestamp());

                    // is_delete carries the order state: 1 in progress, 2 success, 3 failed, 4
                    // cancelled. Any other value leaves order_status with its layout text.
                    if(mdcRoadBean.getIs_delete().equals("1")){
                        order_status.setText("交易中");
                    }else if(mdcRoadBean.getIs_delete().equals("2")){
                        order_status.setText("成功");
                    }else if(mdcRoadBean.getIs_delete().equals("3")){
                        order_status.setText("失败");
                    }else if(mdcRoadBean.getIs_delete().equals("4")){
                        order_status.setText("订单取消");
                    }
                }else{
                    ToastUtils.showContent(getApplication(),msg);
                    finish();
                }
            }
        });
        // The second argument, true, is passed through to the request unchanged.
        mdcExtractItemContentRequest.getMdcExtractItemContent(extract_id,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged out, the login helper is called; the record already shown is not reloaded
        // here.
        if(!MDCApp.mdcApp.isLogin){
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


}
