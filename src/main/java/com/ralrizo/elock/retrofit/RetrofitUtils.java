package com.ralrizo.elock.retrofit;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.api.ApiManage;
import com.ralrizo.elock.api.ApiService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service of the app's backend. The base address is the stored "url" (login stores
 * it); while it is still empty (register and password reset run before any login) the public
 * server ApiManage.URL_SERVICE is used. The service is built again when the address changes.
 */
public class RetrofitUtils {

    private static ApiService apiService;
    private static String baseUrl;

    /**
     * Sends the login token with every call, in the header "token". After a restart the
     * application holds no token yet, so the stored one is sent.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                String token = MyApplication.getInstance().getToken();
                if (token == null) {
                    token = SPUtils.getInstance().getString("token");
                }
                Request request = chain.request().newBuilder()
                        .header("token", token)
                        .build();
                return chain.proceed(request);
            })
            .build();

    public static ApiService getApiService() {
        String url = SPUtils.getInstance().getString("url");
        if (url.isEmpty()) {
            url = ApiManage.URL_SERVICE;
        }
        if (apiService == null || !url.equals(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }
}
