/*
 * Three paged callbacks share one shape: page count, code, a typed list and a message string. They
 * differ only in list type, carrying ProfitImgBean, ProfitViceBean or ProfitVideoBean items.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.ProfitImgBean;
import com.zaldetec.mdcclient.bean.ProfitViceBean;
import com.zaldetec.mdcclient.bean.ProfitVideoBean;

import java.util.List;

public interface ProfitStrategyTableCallBack {
    void getProfitImgPage(int pageCount ,int code, List<ProfitImgBean> profitImgBeanList,String message);
    void getProfitVicePage(int pageCount ,int code, List<ProfitViceBean> profitViceBeanList,String message);
    void getProfitVideoPage(int pageCount ,int code, List<ProfitVideoBean> profitVideoBeanList,String message);
}
