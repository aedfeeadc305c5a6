/*
 * Shows a three-page strategy screen in a ViewPager, with a tab row whose highlight follows the
 * current page. The page field is the shared state: swipes set it in onPageSelected and tab clicks
 * set it in onViewClicked, and both then call checkPageItem to recolour the titles and toggle the
 * markers. Whenever the user leaves page 1, and also on pause and destroy, a sticky vice_stop
 * event is posted on the default EventBus. Setup runs in initView in a fixed order: layout, view
 * binding, title, fragments, then the page listener.
 */
package com.zaldetec.mdcclient.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.PagerFragmentAdapter;
import com.zaldetec.mdcclient.base.BaseActivity;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.ui.fragment.ProfitImgFragment;
import com.zaldetec.mdcclient.ui.fragment.ProfitViceFragment;
import com.zaldetec.mdcclient.ui.fragment.ProfitVideoFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfitStrategyActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.strategy_content)
    ViewPager strategy_content;
    private List<Fragment> fragmentList;
    private PagerFragmentAdapter pagerFragmentAdapter;
    /**
     * Index of the shown page: 0 for the video fragment, 1 for vice and 2 for img, matching the
     * order the fragments are added in initFragment.
     */
    private int page = 0;
    @BindView(R.id.video_title)
    TextView video_title;
    @BindView(R.id.vice_title)
    TextView vice_title;
    @BindView(R.id.img_title)
    TextView img_title;
    @BindView(R.id.video_log)
    ImageView video_log;
    @BindView(R.id.vice_log)
    ImageView vice_log;
    @BindView(R.id.img_log)
    ImageView img_log;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profit_strategy);
        // Binding has to follow setContentView; until it runs, every @BindView field is null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        top_title.setText("挖矿攻略");
        initFragment();
        playerListener();
    }

    private void playerListener() {
        // onPageSelected fires on swipes and also when setCurrentItem moves the pager to a
        // different page, so tab clicks pass through here too.
        strategy_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                page = i;
                strategy_content.setCurrentItem(page);
                checkPageItem();
                // Any selection other than page 1 posts the stop event; for example, swiping from
                // 1 to 2 sets page to 2, highlights the img tab and posts vice_stop, and going
                // from 2 to 0 also posts it.
                if(page!=1){
                    onViceStop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initFragment() {
        try{
            fragmentList = new ArrayList<Fragment>();
            // The insertion order fixes the page indices that page, checkPageItem and the tab
            // clicks rely on.
            fragmentList.add(new ProfitVideoFragment());
            fragmentList.add(new ProfitViceFragment());
            fragmentList.add(new ProfitImgFragment());
            pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
            strategy_content.setAdapter(pagerFragmentAdapter);
            // page is still 0 here, so the pager opens on the video fragment and that tab is
            // highlighted.
            strategy_content.setCurrentItem(page);
            checkPageItem();
        }catch (Exception e){
            Log.e("+++++++",e.toString());
        }
    }

    @OnClick({R.id.profit_video, R.id.profit_vice, R.id.profit_img, R.id.back})
    public void onViewClicked(View view) {
        // Each tab sets page and highlights its own tab; the video and img tabs also post the stop
        // event, but the vice tab does not.
        switch (view.getId()) {
            case R.id.profit_video:
                page = 0;
                strategy_content.setCurrentItem(page);
                checkPageItem();
                onViceStop();
                break;
            case R.id.profit_vice:
                page = 1;
                strategy_content.setCurrentItem(page);
                checkPageItem();
                break;
            case R.id.profit_img:
                page = 2;
                strategy_content.setCurrentItem(page);
                checkPageItem();
                onViceStop();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posting the stop event on both pause and destroy means leaving or backgrounding the
        // screen always sends vice_stop, whichever page is shown.
        onViceStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onViceStop();
    }

    private void onViceStop() {
        Log.e("++++++","停止播放音乐");
        EventMsgBean eventMsgBean = new EventMsgBean();
        eventMsgBean.setKey("vice_stop");
        eventMsgBean.setStatus(true);
        // As a sticky event it is kept by EventBus and delivered even to subscribers that register
        // after this post, until it is removed or replaced by a newer event of the same class.
        EventBus.getDefault().postSticky(eventMsgBean);
    }

    private void checkPageItem() {
        // Exactly one title gets the highlight colour and its marker made visible, while the other
        // two get #999999 and have their markers hidden; a page value outside 0 to 2 changes
        // nothing.
        switch (page){
            case 0:
                video_title.setTextColor(Color.parseColor("#f3b962"));
                vice_title.setTextColor(Color.parseColor("#999999"));
                img_title.setTextColor(Color.parseColor("#999999"));
                video_log.setVisibility(View.VISIBLE);
                vice_log.setVisibility(View.GONE);
                img_log.setVisibility(View.GONE);
                break;
            case 1:
                vice_title.setTextColor(Color.parseColor("#f3b962"));
                video_title.setTextColor(Color.parseColor("#999999"));
                img_title.setTextColor(Color.parseColor("#999999"));
                vice_log.setVisibility(View.VISIBLE);
                video_log.setVisibility(View.GONE);
                img_log.setVisibility(View.GONE);
                break;
            case 2:
                img_title.setTextColor(Color.parseColor("#f3b962"));
                video_title.setTextColor(Color.parseColor("#999999"));
                vice_title.setTextColor(Color.parseColor("#999999"));
                img_log.setVisibility(View.VISIBLE);
                video_log.setVisibility(View.GONE);
                vice_log.setVisibility(View.GONE);
                break;
        }
    }
}
