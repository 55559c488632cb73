/*
 * Changes the REST client's target endpoint, cookie and access token at runtime. It writes to the
 * GalvaTroRestfulService and DefaultInterceptor singletons and to the injected GalvatroService.
 * backup saves the current base URL and token into two fields and clears them on the interceptor.
 * revert writes those saved values back, then nulls the fields, so each revert uses up one backup.
 * initialize, backup and revert do their work lazily inside Rx create blocks: nothing happens
 * until subscription, and every new subscription repeats the work.
 */
package com.galvatro.data.feature.restapiservice.repository.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.restapi.GalvatroService;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

public class CloudRestApiServiceDataStore implements RestApiServiceDataStore {
    /**
     * Message of the NotFoundException that initialize emits when its parameters are null.
     */
    private static final String NO_DATA_FOUND_MESSAGE = "No Data Found";
    private final Context context;
    private final GalvatroService galvatroService;
    private final RestApiServiceWorker worker;
    /**
     * Endpoint and token saved by backup for revert to restore. They are null before any backup
     * and again after each revert.
     */
    private String previousEndpoint;
    private String previousAccessToken;

    public CloudRestApiServiceDataStore(final Context context, final GalvatroService galvatroService, final RestApiServiceWorker restApiWorker) {
        this.context = context;
        this.galvatroService = galvatroService;
        this.worker = restApiWorker;
    }

    @Override
    public Single<Boolean> initialize(final RestAPIServiceParameters parameters) {
        // The work runs on the subscribing thread each time the Single is subscribed, not when
        // initialize is called.
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber1) {
                try {
                    if (parameters != null) {
                        // A blank endpoint is skipped, and so is one of only whitespace such as "
                        // ", whose trimmed length is 0. The previous endpoint then stays in force.
                        // A usable endpoint updates both the restful service and the interceptor's
                        // domain, so the two stay in step.
                        if (parameters.endpoint != null && (TextUtils.getTrimmedLength(parameters.endpoint) > 0)) {
                            GalvaTroRestfulService.getInstance(context).reconfigure(context, parameters.endpoint);
                            DefaultInterceptor.getInstance(context).setDomain(parameters.endpoint);
                        }

                        // Cookies and token are applied independently of the endpoint and of each
                        // other. A blank value leaves the current one untouched rather than
                        // clearing it.
                        if (parameters.cookies != null && (TextUtils.getTrimmedLength(parameters.cookies) > 0)) {
                            DefaultInterceptor.getInstance(context).setCookie(parameters.cookies);
                        }
                        if (parameters.accessToken != null && (TextUtils.getTrimmedLength(parameters.accessToken) > 0)) {
                            DefaultInterceptor.getInstance(context).setApiToken(parameters.accessToken);
                        }
                        // Success is reported even when every field was blank and nothing changed.
                        singleSubscriber1.onSuccess(true);
                    } else {
                        singleSubscriber1.onError(new NotFoundException(NO_DATA_FOUND_MESSAGE));
                    }
                } catch (Exception e) {
                    // Unlike the other methods, this log is not gated by EdDataConstant.enableLog.
                    // The exception still goes to the subscriber afterwards.
                    Timber.e("initializeRestApiService RestApiService updated endpoint Failed ==>> " + e.getMessage());
                    singleSubscriber1.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> revert() {
        // Order matters: the base URL, domain and token are restored before the saved fields are
        // cleared. initApi runs last so the API is rebuilt with the restored URL.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    galvatroService.setBaseUrl(previousEndpoint);
                    DefaultInterceptor.getInstance(context).setDomain(previousEndpoint);
                    DefaultInterceptor.getInstance(context).setApiToken(previousAccessToken);
                    previousEndpoint = null;
                    previousAccessToken = null;
                    // If initApi throws, the saved values are already nulled, so that backup can
                    // no longer be restored.
                    galvatroService.initApi();
                    subscriber.onNext(true);
                    // Emits a single true, then completes.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("revertRestApiService failed ==>> %s ", e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> backup() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Reads the current base URL from GalvatroService, while revert restores the
                    // domain on the interceptor as well.
                    previousEndpoint = galvatroService.getBaseUrl();
                    DefaultInterceptor.getInstance(context).clearDomain();

                    // The token is saved before it is cleared. Swapping these two steps would save
                    // an empty token.
                    previousAccessToken = DefaultInterceptor.getInstance(context).getApiToken();
                    DefaultInterceptor.getInstance(context).clearApiToken();

                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("backupRestApiService failed ==>> %s ", e.getMessage());
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void addAccessTokenHeader(String accessToken) {
        try {
            // Null or whitespace-only tokens are ignored, leaving the current token in place.
            if (accessToken != null && (TextUtils.getTrimmedLength(accessToken) > 0)) {
                DefaultInterceptor.getInstance(context).setApiToken(accessToken);
            }
        } catch (Exception e) {
            // Failures are swallowed here, and logged only when enableLog is set, so the caller
            // never sees an error.
            if (EdDataConstant.enableLog) {
                Timber.e("addApiAccessTokenHeader RestApiService Exception ==>> " + e.getMessage());
            }
        }
    }
}
