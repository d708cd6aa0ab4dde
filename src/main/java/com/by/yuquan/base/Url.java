package com.by.yuquan.base;

/**
 * The server addresses in force. AppApplication fills them from the saved server setting at start.
 */
public class Url {
    private static Url instance;

    public String BASEURL = "http://test.service.example";
    public String BASE_HTML_URL = "http://test.service.example/dist/#";
    public int BIZID = 0;

    public static synchronized Url getInstance() {
        if (instance == null) {
            instance = new Url();
        }
        return instance;
    }

    /** Call after BASEURL or BASE_HTML_URL change: paths are appended to them without a trailing slash. */
    public void setAttributeValue() {
        while (BASEURL != null && BASEURL.endsWith("/")) {
            BASEURL = BASEURL.substring(0, BASEURL.length() - 1);
        }
        while (BASE_HTML_URL != null && BASE_HTML_URL.endsWith("/")) {
            BASE_HTML_URL = BASE_HTML_URL.substring(0, BASE_HTML_URL.length() - 1);
        }
    }
}
