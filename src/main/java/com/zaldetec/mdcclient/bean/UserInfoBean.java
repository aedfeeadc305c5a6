/*
 * Holds nineteen values as a Serializable bean: seventeen Strings and two ints, each reached
 * through its own getter and setter that store or return the field unchanged. No field is checked,
 * converted or defaulted beyond Java's own 0 and null, and the class keeps no reference to any
 * other object, so every value is independent of the rest.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the class shape, so changing any
 * of the nineteen fields breaks reading earlier serialized instances.
 */
public class UserInfoBean implements Serializable {

    private String nickname;
    private String avatar;
    /**
     * card_name, card_account and card_image are independent Strings; nothing requires them to be
     * set together, so any one may be null while the others hold values.
     */
    private String card_name;
    private String card_account;
    private String card_image;
    private String invitation_code;
    private String user_mobile;
    /**
     * mdc_balance is kept as a String, so any numeric use needs parsing by the caller, and null
     * means it was never set.
     */
    private String mdc_balance;
    /**
     * power and real_name are ints, so they start at 0 and an unset value cannot be told apart
     * from an explicit 0.
     */
    private int power;
    private int real_name;
    private String transaction;
    /**
     * bank_card, wechat, alipay, bank_name and bank_address are five separate Strings with no
     * grouping or cross-check, so one may be filled while the others stay null.
     */
    private String bank_card;
    private String wechat;
    private String alipay;
    private String bank_name;
    private String bank_address;
    /**
     * is_fingerprint is a String, not a boolean, so whatever it holds is compared as text wherever
     * it is read.
     */
    private String is_fingerprint;
    /**
     * node_rade and node_status repeat the names and types found in NodeMessageBean, but the two
     * classes share no code, so setting one never updates the other.
     */
    private String node_rade;
    private String node_status;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_account() {
        return card_account;
    }

    public void setCard_account(String card_account) {
        this.card_account = card_account;
    }

    public String getCard_image() {
        return card_image;
    }

    public void setCard_image(String card_image) {
        this.card_image = card_image;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getMdc_balance() {
        return mdc_balance;
    }

    public void setMdc_balance(String mdc_balance) {
        this.mdc_balance = mdc_balance;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getReal_name() {
        return real_name;
    }

    public void setReal_name(int real_name) {
        this.real_name = real_name;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_address() {
        return bank_address;
    }

    public void setBank_address(String bank_address) {
        this.bank_address = bank_address;
    }

    public String getIs_fingerprint() {
        return is_fingerprint;
    }

    public void setIs_fingerprint(String is_fingerprint) {
        this.is_fingerprint = is_fingerprint;
    }

    public String getNode_rade() {
        return node_rade;
    }

    public void setNode_rade(String node_rade) {
        this.node_rade = node_rade;
    }

    public String getNode_status() {
        return node_status;
    }

    public void setNode_status(String node_status) {
        this.node_status = node_status;
    }
}
