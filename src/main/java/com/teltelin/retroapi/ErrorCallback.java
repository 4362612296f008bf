package com.teltelin.retroapi;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback base for the web API calls: a successful HTTP answer goes to success(), a failed
 * answer or a failed connection to error() with its message.
 */
public class ErrorCallback {

    public static abstract class MyCallback<T> implements Callback<T> {

        Context context;
        boolean showError;

        public MyCallback() {
        }

        /**
         * With showError true the error message is also shown in a toast on context.
         */
        public MyCallback(Context context, boolean showError) {
            this.context = context;
            this.showError = showError;
        }

        public abstract void success(Response<T> response);

        public abstract void error(String error);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful()) {
                success(response);
            } else {
                failed(response.code() + " " + response.message());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            failed(String.valueOf(t.getMessage()));
        }

        private void failed(String message) {
            if (showError && context != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            error(message);
        }
    }
}
