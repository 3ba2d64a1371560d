/*
 * Holds a base address and two command paths; the POST annotations in ApiDevService use the paths.
 */
package com.ralrizo.elock.api;

/**
 * 网关接口
 */

public class ApiDevManage {
    public static String URL_SERVICE = "https://broker.vendor.example/";

    public static final String DEV_CONTROL = "/idev/server/urt_command";
    public static final String DEV_GW_CONTROL = "/idev/server/gateway_command";
}
