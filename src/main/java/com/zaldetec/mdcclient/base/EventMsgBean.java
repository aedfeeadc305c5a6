/*
 * Mutable carrier posted between components; a receiver switches on key and reads whichever of
 * status, value or hashMap the sender filled. Fields left unset stay null or false.
 */
package com.zaldetec.mdcclient.base;

import java.util.HashMap;

/**
 * EventBus payload: key names the event, the other fields carry its data.
 */
public class EventMsgBean {

    private String key;
    private boolean status;
    private String value;
    /**
     * The field is declared as HashMap rather than Map, so the setter needs that concrete type;
     * the getter returns the stored map itself, not a copy.
     */
    private HashMap<String, String> hashMap;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }
}
