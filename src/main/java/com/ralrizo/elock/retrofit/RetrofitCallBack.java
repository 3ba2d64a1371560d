package com.ralrizo.elock.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the app's Retrofit calls: subclasses implement only onRequestSuccess, which gets
 * the parsed body. A reply without a body (an HTTP error) and a failed call reach no subclass:
 * the backend reports business errors with HTTP 200 and "success" false.
 */
public abstract class RetrofitCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null) {
            onRequestSuccess(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // No caller handles a failed call.
    }

    /**
     * @param t the parsed body, never null
     */
    public abstract void onRequestSuccess(T t);
}
