/*
 * Holds fixed server hosts and the full addresses of in-app web pages as compile-time string
 * constants. Most page addresses join APP_WEB_BASE_URL, the shared APP_WEB_PATH directory and a
 * page file name. The FAQ page instead joins its own path straight onto the same host.
 */
package com.elravo.base.api;

/**
 * Interface fields are implicitly public, static and final, and each concatenation of them is
 * itself a constant.
 */
public interface Api {

    /**
     * Header name and value joined by a colon in one string.
     */
    String POST_JSON_HEADER = "Content-type:application/json;charset=UTF-8";

    //正式服
    String PRODUCT_BASE_URL = "https://h5.app-host.example";

    /**
     * Uses plain http, unlike the other hosts here.
     */
    String MYSTERY_BOX = "http://box-host.example";

    //测试服务器地址
    String DEBUG_BASE_URL = "https://h5.app-host.example";

    /**
     * Ends with a slash, so a path appended to it should not start with one.
     */
    String SHARE_BASE_URL = "https://promote.app-host.example/";

    /**
     * Every page address below derives from this alias; DEBUG_BASE_URL holds the same string, so
     * either choice gives one host.
     */
    String APP_WEB_BASE_URL = PRODUCT_BASE_URL;


    /**
     * web平台地址
     */
    String APP_DOMAIN = "https://a2.app-host.example";

    /**
     * WEB地址路径
     */
    String APP_WEB_PATH = "/agreement/tianxin";

    /**
     * 动态发布规范 页
     */
    String WEB_NEWS_PUBLISH = APP_WEB_BASE_URL + APP_WEB_PATH + "/news-publish-standard.html";

    /**
     * 动态技巧 页
     */
    String WEB_JIQIAO_PUBLISH = APP_WEB_BASE_URL + APP_WEB_PATH + "/news-skill.html";
    /**
     * 增值服务 页
     */
    String WEB_ADD_SERVICE = APP_WEB_BASE_URL + APP_WEB_PATH + "/added-service.html";
    /**
     * 防诈骗提醒
     */
    String WEB_PREVENTION = APP_WEB_BASE_URL + APP_WEB_PATH + "/fraud-prevention.html";
    /**
     * 第三方集成功能页面
     */
    String WEB_SDK = APP_WEB_BASE_URL + APP_WEB_PATH + "/sdk-explain.html";
    /**
     * 购买协议
     */
    String WEB_USER_PAY_AGREEMENT = APP_WEB_BASE_URL + APP_WEB_PATH + "/yanbean-buy.html";
    /**
     * 服务协议 页
     */
    String WEB_AGREEMENT = APP_WEB_BASE_URL + APP_WEB_PATH + "/user-agreement.html";
    /**
     * 隐私协议
     */
    String WEB_PRIVACY = APP_WEB_BASE_URL + APP_WEB_PATH + "/privacy.html";
    /**
     * 行为规范
     */
    String WEB_PROVISIONS = APP_WEB_BASE_URL + APP_WEB_PATH + "/behavior-standard.html";


    /**
     * 常见问题路径
     */

    String WEB_PROBLEM = APP_WEB_BASE_URL + "/h5/FAQ/avatar/index.html";

}
