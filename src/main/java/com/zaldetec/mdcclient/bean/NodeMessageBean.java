/*
 * Carries seven values as a Serializable bean with one getter and one setter per field; no setter
 * checks or converts its argument, so a read returns exactly what was last stored.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

public class NodeMessageBean implements Serializable {

    private String node_status;
    private String node_rade;
    private String reward_count;
    /**
     * reward_count and ratio are Strings while team_power, count_one and small_mine are numeric,
     * so only the numeric fields have defaults (0 and 0.0) and the Strings stay null until set.
     */
    private String ratio;
    private int team_power;
    private int count_one;
    /**
     * small_mine is a double, so its value is binary floating point and equality checks or display
     * should allow for rounding.
     */
    private double small_mine;

    public String getNode_status() {
        return node_status;
    }

    public void setNode_status(String node_status) {
        this.node_status = node_status;
    }

    public String getNode_rade() {
        return node_rade;
    }

    public void setNode_rade(String node_rade) {
        this.node_rade = node_rade;
    }

    public String getReward_count() {
        return reward_count;
    }

    public void setReward_count(String reward_count) {
        this.reward_count = reward_count;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getTeam_power() {
        return team_power;
    }

    public void setTeam_power(int team_power) {
        this.team_power = team_power;
    }

    public int getCount_one() {
        return count_one;
    }

    public void setCount_one(int count_one) {
        this.count_one = count_one;
    }

    public double getSmall_mine() {
        return small_mine;
    }

    public void setSmall_mine(double small_mine) {
        this.small_mine = small_mine;
    }
}
