// Part of the stand-in for the app's backend: one `s=` endpoint; the result becomes "data".
package com.zaldetec.stubserver;

public interface Endpoint {
    Object answer(Call c) throws Fail;
}
