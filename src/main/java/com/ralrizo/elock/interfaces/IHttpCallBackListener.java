package com.ralrizo.elock.interfaces;

/**
 * Besides the generic 0, AddGatewayActivityModel passes 1 and 2 when registration finds the
 * gateway already registered.
 */
public interface IHttpCallBackListener {

    //请求成功后的回调
    void callBackSuccess();

    /**
     * 请求失败后的回调
     *
     * @param errorCode 自定义错误标记，如果errorCode为0，则表示通用的请求失败；其他值由具体请求自行定义
     */
    void callBackFail(int errorCode);

}
