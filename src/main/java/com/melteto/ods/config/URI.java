/*
 * Server base address, relative paths for the member and designer order and subscribe lists, and a
 * share download link.
 */
package com.melteto.ods.config;

public class URI {
    /**
     * 服务器的网址
     */
    public final static String HOST = System.getProperty("ods.host", "http://8090.app-server.example/");
    /**
     * 定制订单列表地址
     */
    public static final String ORDER = "index.php/index/order/member_order_list";
    /**
     * 预约定制列表地址
     */
    public static final String SUBSCRIBE = "index.php/index/order/member_subscribe_list";
    /**
     * 设计师订单列表地址
     */
    public static final String DESIGNER_ORDER = "index.php/index/order/designer_order_list";
    /**
     * 设计师预约列表地址
     */
    public static final String DESIGNER_SUBSCRIBE = "index.php/index/order/designer_subscribe_list";
    /**
     * 分享下载地址
     */
    public final static String SHARE = "https://www.pgyer.com/APP_ID_PLACEHOLDER";
}
