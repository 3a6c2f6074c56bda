package com.mitetro.library.net;

import okhttp3.OkHttpClient;

/**
 * The app's one OkHttpClient, shared by every request so they share its connection pool.
 */
public class HttpClientProvider {

    /**
     * Created when the class loads. For other settings use CLIENT.newBuilder(), which keeps this
     * pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
