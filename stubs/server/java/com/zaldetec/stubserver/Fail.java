// Part of the stand-in for the app's backend: a refusal, answered as ret 400 with msg.
package com.zaldetec.stubserver;

public class Fail extends Exception {
    public Fail(String msg) {
        super(msg);
    }
}
