/*
 * Wraps two use cases, one that follows a user and one that clears cached data. followUser returns
 * the use case's Single without subscribing, so the caller decides when the request runs and
 * handles its result. clearCache executes the cache removal with a subscriber that only logs its
 * outcome. release unsubscribes both use cases.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.user.interactor.FollowUser;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class FollowUserPresenter {
    private final FollowUser followUserUseCase;
    private final RemoveAllCache removeAllCacheUseCase;

    @Inject
    public FollowUserPresenter(@Named("followUser") FollowUser followUserUseCase
            , @Named("removeAllCache") RemoveAllCache removeAllCache) {
        this.followUserUseCase = followUserUseCase;
        this.removeAllCacheUseCase = removeAllCache;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void release() {
        if (followUserUseCase != null) {
            followUserUseCase.unsubscribe();
        }
        if (removeAllCacheUseCase != null) {
            removeAllCacheUseCase.unsubscribe();
        }
    }


    /**
     * Nothing runs here. The returned Single is raw, so its element type is unchecked at the
     * caller.
     */
    public Single followUser(int userId, int uid, String screenType) {
        if (EdDataConstant.enableLog) Timber.d("called Follow User RESTAPI observer from presenter");
        return followUserUseCase.followUser(userId, uid, screenType);
    }

    public void clearCache() {
        removeAllCacheUseCase.execute(new RemoveAllCacheSubscriber());
    }

    final class RemoveAllCacheSubscriber extends SingleSubscriber<Boolean> {

        private RemoveAllCacheSubscriber() {
        }

        @Override
        public void onSuccess(Boolean isClear) {
            // The outcome is logged only when logging is enabled and the result is true; callers
            // receive no signal either way.
            if (isClear) {
                if (EdDataConstant.enableLog) Timber.d("RemoveAllCacheSubscriber: " + isClear);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("RemoveAllCacheSubscriber onError ==>> " + e.getMessage());

        }
    }
}
