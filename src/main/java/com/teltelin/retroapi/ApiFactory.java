package com.teltelin.retroapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teltelin.bahaquotespanish.App_Url;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit 2 services on the web API base from App_Url, with Gson for model answers.
 */
public class ApiFactory {

    /**
     * Callbacks are delivered on the main thread, as Retrofit does on a device, also where it does
     * not detect Android.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static <T> T createService(Context context, Class<T> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App_Url.getInstance().getRetofiturl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
        return retrofit.create(serviceClass);
    }
}
