/*
 * Shows the user's MDC balance and a list of two fixed withdrawal targets. initView inflates the
 * layout and binds the views, then sets the title, creates the list adapter and hands it the menu
 * entries. onResume refreshes the balance from the app-wide login state each time the screen
 * returns. The back view closes the screen.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.MdcExtractItemAdapter;
import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.bean.MenuCheckBean;
import com.zaldetec.mdcclient.utils.UserStatusPlayerUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMDCExtractContentActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_top;
    @BindView(R.id.user_mdc)
    TextView user_mdc;
    @BindView(R.id.extract_list)
    ListView extract_list;

   private MdcExtractItemAdapter mdcExtractItemAdapter;


    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_user_md_cextract);
        // Binding must come before initData, which writes to top_top and extract_list.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     * */
    private void initData(){
        top_top.setText("MDC");
        adapterSetting();
        // Runs after adapterSetting because initMenuData passes its list to mdcExtractItemAdapter,
        // which is null until then.
        initMenuData();
    }

    /**
     * adapter初始化
     * */
    private void adapterSetting(){
        mdcExtractItemAdapter=new MdcExtractItemAdapter(getApplication());
        extract_list.setAdapter(mdcExtractItemAdapter);
    }

    /**
     * Built fresh by initMenuData, with one logo and title per entry, and then handed to the
     * adapter.
     */
    private List<MenuCheckBean> menuCheckBeanList;
    /**
     * 初始化menu
     * */
    private void initMenuData(){
        menuCheckBeanList=new ArrayList<MenuCheckBean>();
        MenuCheckBean visa=new MenuCheckBean();
        visa.setLogo(R.mipmap.visa_log);
        visa.setTitle("提币到VISA");
        menuCheckBeanList.add(visa);

        MenuCheckBean easyBuy=new MenuCheckBean();
        easyBuy.setLogo(R.mipmap.eb_log);
        easyBuy.setTitle("提币到钱包");
        menuCheckBeanList.add(easyBuy);

        mdcExtractItemAdapter.updateMDCExtractPage(menuCheckBeanList);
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

    @Override
    protected void onResume() {
        super.onResume();
        if (MDCApp.mdcApp.isLogin) {
            // Reads the balance from the shared user info on every resume, so a change made on
            // another screen shows on return.
            user_mdc.setText((MDCApp.mdcApp.userInfoBean.getMdc_balance() + "MDC"));
        } else {
            // When no user is logged in, the balance text is left as it is and the login helper is
            // called instead.
            UserStatusPlayerUtils.getUserStatus().getUserLoginExt(getApplication());
        }
    }
}
