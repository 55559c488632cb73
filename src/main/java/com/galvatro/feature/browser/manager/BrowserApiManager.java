/*
 * Wraps the callback-based BrowserApiService in RxJava 1 Singles, so callers can subscribe for a
 * page's Set-Cookie values or for a body fetched with a caller-supplied Cookie and User-Agent.
 * Each Single is lazy: the HTTP request is enqueued only when it is subscribed, and again on each
 * further subscription. The cookie request does not follow redirects and accepts redirect
 * statuses, while the download follows redirects and requires a 2xx status. Transport failures and
 * rejected statuses both reach the subscriber through onError.
 */
package com.galvatro.feature.browser.manager;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.browser.api.BrowserApiService;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class BrowserApiManager {

    private static BrowserApiManager instance;

    /**
     * Creates the single shared manager on first call; the context is not stored.
     */
    public static BrowserApiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowserApiManager.class) {
                if (instance == null) {
                    instance = new BrowserApiManager();
                }
            }
        }
        return instance;
    }

    public Single<List<String>> getCookies(final Context context, final String url){
        return Single.create(new Single.OnSubscribe<List<String>>() {
            @Override
            public void call(SingleSubscriber<? super List<String>> subscriber) {
                try {
                    // Enqueue returns immediately, so the Single completes later from Retrofit's
                    // callback, which on Android runs on the main thread.
                    BrowserApiService.getInstance(context).fetchPage(url, new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                            // Redirects are not followed here, so a status of 302 or below counts
                            // as success, cookies included. For example, 200 and 302 pass, while
                            // 304 and 404 fail.
                            if(response.code() <= 302){
                                List<String> cookies = response.headers().toMultimap().get("Set-Cookie");
                                subscriber.onSuccess(cookies);
                            } else {
                                subscriber.onError(new Exception("Cannot Retrieve cookies"));
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            subscriber.onError(t);
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown while building or enqueuing the request land here;
                    // network errors arrive in onFailure instead.
                    if (EdDataConstant.enableLog)
                        Timber.e("Exception caught in initiateEmailPasswordLoginSSORequest ==>> %s ", e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The Cookie and User-Agent values are sent as given, and redirects are followed before the
     * status is judged.
     */
    public Single<ResponseBody> downloadFile(final Context context, final String url, final String cookie, final String userAgent){
        return Single.create(new Single.OnSubscribe<ResponseBody>() {
            @Override
            public void call(SingleSubscriber<? super ResponseBody> subscriber) {
                BrowserApiService.getInstance(context).fetchPageWithCookies(url, cookie, userAgent, new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // isSuccessful is true only for 200 to 299, so a final 404 or 500 becomes
                        // an error rather than an empty body.
                        if(response.isSuccessful()) {
                            // The body goes to the subscriber unread, so the subscriber is the one
                            // that must read and close it.
                            subscriber.onSuccess(response.body());
                        } else {
                            subscriber.onError(new Exception("Failed to download file"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Exception caught in downloadFile onFailure ==>> %s ", t.getMessage());
                        subscriber.onError(t);
                    }
                });
            }
        });
    }

}
