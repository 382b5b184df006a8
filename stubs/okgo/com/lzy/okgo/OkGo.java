// Stand-in for com.lzy.okgo.OkGo (the OkGo library is not on Maven Central). Only the members the app
// calls: it keeps the Application, the OkHttpClient and the retry count set up in BaseApplication.
package com.lzy.okgo;

import android.app.Application;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private int retryCount = 3;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }
}
