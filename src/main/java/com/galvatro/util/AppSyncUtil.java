package com.galvatro.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * One instance per graph. Its fields are filled inside its own constructor through the application
 * component.
 */
@Singleton
public class AppSyncUtil {
    @Inject
    public SessionManagerService mSessionManagerService;
    @Inject
    public SessionRequest mSessionUseCase;
    @Inject
    public RestApiServiceRequest mRestApiServiceRequest;

    public Context appContext;

    /**
     * app must be an GalvaTroApplication. Any failure in the cast or the injection is only logged,
     * and only with debug logging on. The injected fields can then stay null, which is why
     * prepareRestApiService checks the session manager first.
     */
    public AppSyncUtil(Application app){
        try{
            this.appContext = app.getApplicationContext();
            ((GalvaTroApplication)app).getApplicationComponent().inject(this);
            // The session manager gets its use case here, before anything calls it.
            mSessionManagerService.setUseCase(mSessionUseCase);
        }catch (Exception e){
            if(EdDataConstant.enableLog)
                Timber.e("Exception caught in AppSyncUtil");
        }
    }

    /**
     * Runs three async steps in order. loadCurrentUser yields the user. loadCache, given that user's
     * ids, yields the cache with the access token. The REST service is then prepared. The listener
     * fires only after the last step succeeds. A null user, a null cache or an error at any step
     * ends the chain without calling it.
     */
    public void prepareRestApiService(final AppSyncFeatureListener listener){
        try {
            if(mSessionManagerService != null){
                SingleSubscriber<User> userSubscriber = new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if(user != null){
                            final Cache cache = new Cache();
                            cache.uid = user.id;
                            cache.oid = user.organizationId;
                            SingleSubscriber<Cache> subscriber = new SingleSubscriber<Cache>() {
                                @Override
                                public void onSuccess(Cache cache) {
                                    if(cache != null){
                                        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
                                        // Written on every successful session, before the REST
                                        // service is prepared.
                                        editor.putBoolean("prescreen.enabled", false).apply();

                                        RestAPIServiceParameters parameters = new RestAPIServiceParameters();
                                        // Uses the organization home page when present, otherwise
                                        // the subdomain URL built from the host name.
                                        String organizationTransactionURL = user.organizationHomePage != null ? PresentationUtility.getUrlOrigin(user.organizationHomePage) :
                                                EdDataUtility.getSubdomainUrl(appContext, user.organizationHostName);

                                        parameters.endpoint = organizationTransactionURL;
                                        // The token comes from the cache returned by loadCache,
                                        // not from the one built from the user.
                                        parameters.accessToken = cache.accessToken;

                                        SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean prepared) {
                                                if(listener != null)
                                                    listener.onRestApiServicePrepared();
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                if (EdDataConstant.enableLog)
                                                    Timber.e("Exception caught in prepareRestApiService" + error.getMessage());

                                            }
                                        };
                                        mRestApiServiceRequest.execute(subscriber, parameters);
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    if (EdDataConstant.enableLog)
                                        Timber.e("Exception caught in prepareRestApiService ==>> %s ", error.getMessage());
                                }
                            };
                            mSessionManagerService.loadCache(subscriber, cache);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Exception caught in AppSyncUtil");
                    }
                };
                mSessionManagerService.loadCurrentUser(userSubscriber);
            }
        } catch (Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in prepareRestApiService ==>> %s ", e.getMessage());
        }
    }
}
