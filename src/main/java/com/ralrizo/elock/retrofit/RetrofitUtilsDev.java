/*
 * Builds one Retrofit ApiDevService for the address in ApiDevManage.URL_SERVICE and reuses it
 * between calls; unlike RetrofitUtils, it sends no token header.
 */
package com.ralrizo.elock.retrofit;

import com.ralrizo.elock.api.ApiDevManage;
import com.ralrizo.elock.api.ApiDevService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service of the gateway broker at ApiDevManage.URL_SERVICE, built again when that
 * address changes.
 */
public class RetrofitUtilsDev {

    private static ApiDevService apiDevService;
    private static String baseUrl;

    public static ApiDevService getApiDevService() {
        String url = ApiDevManage.URL_SERVICE;
        // The address is read on every call, so a changed URL_SERVICE gets a new service on the
        // next call.
        if (apiDevService == null || !url.equals(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiDevService = retrofit.create(ApiDevService.class);
            baseUrl = url;
        }
        return apiDevService;
    }
}
