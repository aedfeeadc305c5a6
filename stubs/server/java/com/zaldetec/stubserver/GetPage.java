// Part of the stand-in for the app's backend: a plain GET page or file; null means 404.
package com.zaldetec.stubserver;

import java.util.Map;

public interface GetPage {
    byte[] get(String path, Map<String, String> query) throws Exception;
}
