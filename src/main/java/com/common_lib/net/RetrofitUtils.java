package com.common_lib.net;

import android.os.Handler;
import android.os.Looper;

import com.common_lib.R;
import com.common_lib.base.BaseApplication;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static Retrofit retrofit;

    /**
     * The server is the string setting server_url; callbacks run on the main thread, as
     * Retrofit gives them on a phone.
     */
    public static <T> T createApi(Class<T> api) {
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getContext().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit.create(api);
    }

    /**
     * A JSON body with one field, e.g. {"type":"2"}.
     */
    public static RequestBody getRequestJsonData(String key, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }
}
