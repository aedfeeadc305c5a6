/*
 * Serializable detail view of one order, holding amounts, both parties' names, a mobile number,
 * payment details and timing fields, all as strings. Nothing here enforces which payment fields
 * are filled. pay_type and user_pay_type are separate strings, and the collection codes and bank
 * fields are stored as given.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One order in detail. countdown and timestamp are unix seconds as text.
 */
public class UserTrandOrderItemBean implements Serializable {

    /**
     * order_id is text, so ids are compared with equals rather than numerically.
     */
    private String order_id;
    private String amount;
    /**
     * price, amount, quantity, clinch and lowest are independent texts, and no relation among them
     * is computed or checked here.
     */
    private String price;
    private String quantity;
    private String clinch;
    private String lowest;
    /**
     * is_delete is text, as in TransactionOrderItemBean, so compare it with equals.
     */
    private String is_delete;
    private String name;
    private String buy_name;
    private String user_mobile;
    private String description;
    /**
     * countdown is unix seconds, so subtracting the current seconds, such as
     * BaseValue.getTimestamp() parsed to a long, gives the time left. For example, "1000" at "940"
     * leaves 60 seconds, and a negative result means the moment has passed.
     */
    private String countdown;
    private String timestamp;
    /**
     * pay_type and user_pay_type are two strings kept apart, and nothing here ties either one to
     * the payment fields below.
     */
    private String pay_type;
    private String user_pay_type;
    /**
     * These four payment fields mirror UserPayCheckBean. The ones that do not apply to the order's
     * method may stay null, so check each before showing it.
     */
    private String alipay_collection_code;
    private String wechat_collection_code;
    private String bank_name;
    private String bank_card;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getClinch() {
        return clinch;
    }

    public void setClinch(String clinch) {
        this.clinch = clinch;
    }

    public String getLowest() {
        return lowest;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuy_name() {
        return buy_name;
    }

    public void setBuy_name(String buy_name) {
        this.buy_name = buy_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getUser_pay_type() {
        return user_pay_type;
    }

    public void setUser_pay_type(String user_pay_type) {
        this.user_pay_type = user_pay_type;
    }

    public String getAlipay_collection_code() {
        return alipay_collection_code;
    }

    public void setAlipay_collection_code(String alipay_collection_code) {
        this.alipay_collection_code = alipay_collection_code;
    }

    public String getWechat_collection_code() {
        return wechat_collection_code;
    }

    public void setWechat_collection_code(String wechat_collection_code) {
        this.wechat_collection_code = wechat_collection_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }
}
