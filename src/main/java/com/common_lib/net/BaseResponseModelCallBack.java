/*
 * Turns each Retrofit outcome into exactly one of onSuccess or onReqFailure, followed by onFinish.
 * An HTTP answer without a body reports the HTTP status and message, a body whose code is not 200
 * reports that code, and a transport failure reports "-1" with the exception message.
 */
package com.common_lib.net;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits a server answer into onSuccess (code 200) or onReqFailure, then always onFinish. Runs on
 * the main thread (RetrofitUtils' callback executor).
 */
public abstract class BaseResponseModelCallBack<T> implements Callback<BaseResponseModel<T>> {
    public static final int SUCCESS = 200;
    protected Context context;

    public BaseResponseModelCallBack(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T data, String msg);

    public abstract void onReqFailure(String errorCode, String errorMessage);

    public abstract void onFinish();

    @Override
    public void onResponse(Call<BaseResponseModel<T>> call, Response<BaseResponseModel<T>> response) {
        BaseResponseModel<T> body = response.body();
        if (body == null) {
            onReqFailure(String.valueOf(response.code()), response.message());
        } else if (body.code == SUCCESS) {
            // String.valueOf turns a null message into the text "null", so onSuccess never gets a
            // null msg.
            onSuccess(body.data, String.valueOf(body.message));
        } else {
            onReqFailure(String.valueOf(body.code), String.valueOf(body.message));
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<BaseResponseModel<T>> call, Throwable t) {
        onReqFailure("-1", String.valueOf(t.getMessage()));
        onFinish();
    }
}
