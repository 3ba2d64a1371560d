/*
 * Declares three Retrofit POST calls, each sending a caller-built RequestBody. One targets the
 * gateway command path. The other two share the device command path and differ only in the bean
 * the reply is parsed into.
 */
package com.ralrizo.elock.api;

import com.ralrizo.elock.bean.DevResultBean;
import com.ralrizo.elock.bean.GatewayNameBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiDevService {
    @POST(ApiDevManage.DEV_GW_CONTROL)
    Call<DevResultBean> dev_send_update_cmd(@Body RequestBody params);

    @POST(ApiDevManage.DEV_CONTROL)
    Call<GatewayNameBean> dev_open_test(@Body RequestBody params);

    @POST(ApiDevManage.DEV_CONTROL)
    Call<DevResultBean> dev_get_redis_gateway(@Body RequestBody params);
}
