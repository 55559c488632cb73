/*
 * Builds Retrofit proxies of BrowserApi on demand to send asynchronous GET requests, all on one
 * OkHttpClient created with the singleton. Each fetch builds a fresh Retrofit whose base URL is
 * derived from the request URL itself. The full URL is then passed through @Url, so it names the
 * endpoint. The plain page fetch uses a derived client that does not follow redirects, while the
 * header fetch follows them. Results reach only the caller's Callback.
 */
package com.galvatro.feature.browser.api;

import android.content.Context;

import com.galvatro.util.BrowserUtility;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BrowserApiService {

    private static BrowserApiService instance;
    private OkHttpClient client;

    public static BrowserApiService getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowserApiService.class) {
                if (instance == null) {
                    instance = new BrowserApiService();
                }
            }
        }
        return instance;
    }

    /**
     * 120-second connect, read and write timeouts apply to every request, including those from the
     * no-redirect client derived from it.
     */
    private BrowserApiService() {
        client = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    private synchronized BrowserApi createNoRedirectApi(String url){
        // newBuilder keeps this client's settings. With both redirect kinds off, a 301 or 302
        // reaches the callback as is, with its own headers.
        OkHttpClient noRedirectClient = client.newBuilder().followRedirects(false).followSslRedirects(false).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BrowserUtility.getBaseUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(noRedirectClient)
                .build();


        return retrofit.create(BrowserApi.class);
    }

    private synchronized BrowserApi createApi(String url){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BrowserUtility.getBaseUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(BrowserApi.class);
    }

    /**
     * Returns at once; the request runs on OkHttp's dispatcher and its outcome goes to the
     * callback.
     */
    public void fetchPage(String url, Callback<ResponseBody> callback){
        createNoRedirectApi(url).fetchPage(url).enqueue(callback);
    }


    /**
     * Unlike fetchPage, redirects are followed here, so the callback sees the final response.
     */
    public void fetchPageWithCookies(String url, String cookie, String userAgent, Callback<ResponseBody> callback){
        createApi(url).fetchPageWithHeaders(url, cookie, userAgent).enqueue(callback);
    }

}
