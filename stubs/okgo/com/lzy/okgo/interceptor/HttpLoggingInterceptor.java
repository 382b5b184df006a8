// Stand-in for com.lzy.okgo.interceptor.HttpLoggingInterceptor (the OkGo library is not on Maven Central).
// An OkHttp interceptor that logs each request and response through java.util.logging; BODY adds the bodies.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {NONE, BASIC, HEADERS, BODY}

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        boolean headers = printLevel == Level.HEADERS || printLevel == Level.BODY;
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (headers) log.append('\n').append(request.headers());
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append('\n').append(buffer.readUtf8());
        }
        logger.log(colorLevel, log.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.request().url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (headers) log.append('\n').append(response.headers());
        // This stub decodes every response body as UTF-8 text and logs it, unlike OkGo's own
        // interceptor, which logs only plain-text bodies and notes other bodies as omitted.
        if (printLevel == Level.BODY && response.body() != null) {
            // 读出响应体打印后，再放回一个新的响应体交给调用方
            MediaType type = response.body().contentType();
            byte[] bytes = response.body().bytes();
            log.append('\n').append(new String(bytes, "UTF-8"));
            response = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
        }
        logger.log(colorLevel, log.toString());
        return response;
    }
}
