/*
 * Runs the cache-clearing use case for the organization screens and logs its result. clearCache
 * starts the injected RemoveAllCache with a private subscriber that only writes to the log, and
 * unsubscribe cancels that work. onStart and onStop have empty bodies.
 */
package com.galvatro.feature.organization.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class OrganizationPresenter {

    /**
     * Injected under the "removeAllCache" name; unsubscribe and clearCache both act on it.
     */
    private final RemoveAllCache removeAllCache;

    @Inject
    public OrganizationPresenter(@Named("removeAllCache") RemoveAllCache removeAllCache) {
        this.removeAllCache = removeAllCache;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * The null check lets teardown run even if no use case was injected; clearCache has no such
     * check.
     */
    public void unsubscribe() {
        if (removeAllCache != null) {
            removeAllCache.unsubscribe();
        }
    }

    public void clearCache() {
        // Fire and forget: the only result is a log line from the subscriber below.
        removeAllCache.execute(new RemoveAllCacheSubscriber());
    }

    private final class RemoveAllCacheSubscriber extends SingleSubscriber<Boolean> {
        @Override
        public void onError(Throwable e) {
            // Errors are always logged, whatever enableLog is set to.
            Timber.e("RemoveAllCacheSubscriber onError ==>> " + e.getMessage());
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            // Successes are logged only when enableLog is on.
            if (EdDataConstant.enableLog) {
                Timber.e("RemoveAllCacheSubscriber: "+aBoolean);
            }
        }
    }
}
