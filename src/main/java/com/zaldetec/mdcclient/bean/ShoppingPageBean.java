/*
 * Serializable root of the shop page response, holding a list of PowerBean packages and a list of
 * GoodsBean goods.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shop page: power packages and goods.
 */
public class ShoppingPageBean implements Serializable {

    /**
     * Each list is null until it is set, and the getters return the stored lists themselves, not
     * copies.
     */
    private List<PowerBean> power_list;
    private List<GoodsBean> goods_list;

    public List<PowerBean> getPower_list() {
        return power_list;
    }

    public void setPower_list(List<PowerBean> power_list) {
        this.power_list = power_list;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }
}
