/*
 * Retrofit interface that sends GET requests to a full URL, either bare or with Cookie and
 * User-Agent headers, and returns the raw response body.
 */
package com.galvatro.feature.browser.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface BrowserApi {

    @GET
    Call<ResponseBody> fetchPage(@Url String url);

    @GET
    Call<ResponseBody> fetchPageWithHeaders(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
