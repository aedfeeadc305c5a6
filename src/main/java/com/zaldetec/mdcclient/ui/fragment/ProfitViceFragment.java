/*
 * Shows a paged list of ProfitViceBean entries with pull-to-refresh and load-more; its adapter
 * shares one VoicePlayer. initView binds the layout, registers the fragment on the default
 * EventBus and calls lazyLoad. lazyLoad waits until the fragment is both initialised and visible,
 * then sets up the adapter, loads page 1 and attaches the listeners. Responses arrive in
 * getProfitVicePage, which replaces or appends rows by isFirst, corrects page and profit_count,
 * and toggles load-more. A vice_stop event stops playback, and onDestroy unregisters from EventBus
 * before releasing the bindings.
 */
package com.zaldetec.mdcclient.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldetec.mdcclient.R;
import com.zaldetec.mdcclient.adapter.ProfitViceContentAdapter;
import com.zaldetec.mdcclient.base.BaseFragment;
import com.zaldetec.mdcclient.base.EventMsgBean;
import com.zaldetec.mdcclient.bean.ProfitImgBean;
import com.zaldetec.mdcclient.bean.ProfitViceBean;
import com.zaldetec.mdcclient.bean.ProfitVideoBean;
import com.zaldetec.mdcclient.request.ProfitStrategyTableRequest;
import com.zaldetec.mdcclient.request_result.ProfitStrategyTableCallBack;
import com.zaldetec.mdcclient.utils.RecycleViewDivider;
import com.zaldetec.mdcclient.utils.ToastUtils;
import com.zaldetec.mdcclient.utils.VoicePlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfitViceFragment extends BaseFragment {

    @BindView(R.id.recycler02)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private Unbinder binder;
    private boolean isInit;
    /**
     * Set back to 1 by initPageData, by refresh and by an empty or failed first page.
     */
    private int page = 1;
    /**
     * Read by the callback when a response arrives: true replaces the adapter's rows, false
     * appends to them.
     */
    private boolean isFirst;
    private ProfitViceContentAdapter profitViceContentAdapter;
    private ProfitStrategyTableRequest profitStrategyTableRequest;
    /**
     * Running row count since the last replacing load. It is compared with page_count so load-more
     * stays enabled only while rows remain.
     */
    private int profit_count;
    /**
     * Created once and reused across adapterSetting calls, so every adapter built here plays
     * through the same player that onEvent stops.
     */
    private VoicePlayer voicePlayer;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_fragment_profit_vice, container, false);
        binder = ButterKnife.bind(this, view);
        // onEvent is sticky, so if an EventMsgBean was posted as sticky before this point, the
        // latest one is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        isInit = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        adapterSetting();
        initPageData();
        playerListener();
    }

    /**
     * 适配
     */
    private void adapterSetting() {
        if (voicePlayer == null) {
            voicePlayer = new VoicePlayer();
        }
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recycler.setLayoutManager(linearLayoutManager);
            // The adapter receives the shared player rather than owning one, which lets this
            // fragment stop playback without going through the adapter.
            profitViceContentAdapter = new ProfitViceContentAdapter(getActivity(), voicePlayer);
            recycler.setAdapter(profitViceContentAdapter);
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.recyer_line));
            }
        } catch (Exception e) {
            Log.e("recy_error", ":" + e.toString());
        }
    }

    /**
     * 初始化数据
     */
    private void initPageData() {
        page = 1;
        isFirst = true;
        updateProfitPageData(true);
    }

    /**
     * 更新内容
     * @param init
     */
    private void updateProfitPageData(boolean init) {
        // Only getProfitVicePage does anything; the image and video callbacks are left empty for
        // this request.
        profitStrategyTableRequest = new ProfitStrategyTableRequest(getActivity(), 2, new ProfitStrategyTableCallBack() {

            @Override
            public void getProfitImgPage(int page_status, int page_count, List<ProfitImgBean> list, String message) {

            }

            @Override
            public void getProfitVideoPage(int page_status, int page_count, List<ProfitVideoBean> list, String message) {

            }

            @Override
            public void getProfitVicePage(int page_status, int page_count, List<ProfitViceBean> list, String message) {
                if (page_status == 1) {
                    if (isFirst) {
                        profitViceContentAdapter.initProfitPage(list);
                        // Example: with page_count 12 and a first page of 10 rows, profit_count is
                        // 10 and load-more is enabled. An appended page of 2 brings it to 12, and
                        // load-more is turned off.
                        if (list.size() > 0) {
                            profit_count = list.size();
                        } else {
                            page = 1;
                        }
                    } else {
                        profitViceContentAdapter.updateProfitPage(list);
                        if (list.size() > 0) {
                            profit_count = profit_count + list.size();
                        } else {
                            // An empty appended page undoes the page++ from onLoadMore, so the
                            // next attempt repeats the same page number.
                            page--;
                        }
                    }
                    if (profit_count < page_count) {
                        refresh.setEnableLoadMore(true);
                    } else {
                        refresh.setEnableLoadMore(false);
                    }
                } else {//数据获取失败
                    ToastUtils.showContent(getActivity(), message);
                    // On a failed later page, only the counter steps back and the rows stay. On
                    // page 1, the adapter is reset with the list the failure delivered.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                        profitViceContentAdapter.initProfitPage(list);
                    }
                }
            }
        });
        profitStrategyTableRequest.getProfitStrategyTable(String.valueOf(page), init);
    }

    /**
     * 下拉刷新+上拉加载
     */
    private void playerListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isFirst = true;
                updateProfitPageData(false);
                // The indicator closes after a fixed 1500 ms, independent of when the response
                // arrives.
                refreshlayout.finishRefresh(1500, true);//传入false表示刷新失败
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {//加载

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                isFirst = false;
                updateProfitPageData(false);
                refreshlayout.setEnableScrollContentWhenRefreshed(true);
                // The last false leaves the no-more-data state unset; load-more is switched by
                // setEnableLoadMore in the callback instead.
                refreshlayout.finishLoadMore(1500, true, false);
            }
        });
    }

    //语音
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) // 写注解，可以指定接收消息的线程
    public void onEvent(EventMsgBean event) { // 参数为封装信息的类
        switch (event.getKey()) {
            case "vice_stop":
                // Playback stops only when the event's status is true and the player exists and is
                // playing. Any other key is ignored.
                if (event.isStatus()) {
                    if (voicePlayer != null && voicePlayer.isPlaying()) {
                        voicePlayer.stop();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initView, so a destroyed fragment
        // receives no further events.
        EventBus.getDefault().unregister(this);
        if (binder != null) {
            binder.unbind();
        }
    }

}
