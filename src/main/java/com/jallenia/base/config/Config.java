package com.jallenia.base.config;

import java.util.HashMap;

/**
 * The app's answers to the library: request hooks and the member / ad gates. A Java interface so
 * that callers may read the is-methods as properties (config.isShowAdIcon).
 */
public interface Config {

    /**
     * setIsInitialized takes no argument, so through this interface the flag can only be set,
     * never cleared.
     */
    boolean adIsInitialized();

    void setIsInitialized();

    /** Adds the parameters every request carries (token, version, channel …). */
    HashMap<String, Object> requestCommonParams(HashMap<String, Object> params);

    /** Last look at a request's parameters before it goes to [url]. */
    HashMap<String, Object> beforeRequest(HashMap<String, Object> params, String url);

    /** Turns the raw response body into the JSON to parse (e.g. decrypts it). */
    String beforeResponse(String result);

    boolean isMember();

    boolean isMemberADFree();

    boolean hideCrbRing();

    boolean isADRewordFree(String musicId, boolean isFree);

    boolean showWechat();

    boolean isShowMemberChecker();

    boolean isBlackAd();

    /**
     * AdUtil.show reads this to show or hide the ad badge on buttons.
     */
    boolean isShowAdIcon();
}
