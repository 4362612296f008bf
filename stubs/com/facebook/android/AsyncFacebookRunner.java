/*
 * Stand-in for the old Facebook Android SDK's com.facebook.android.AsyncFacebookRunner (not
 * served). There is no Graph API here and nobody is signed in: every request answers
 * onFacebookError.
 */
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        void onFacebookError(FacebookError e, Object state);
    }

    public AsyncFacebookRunner(Facebook facebook) {
    }

    public void request(String graphPath, RequestListener listener) {
        listener.onFacebookError(new FacebookError("not signed in: " + graphPath), null);
    }
}
