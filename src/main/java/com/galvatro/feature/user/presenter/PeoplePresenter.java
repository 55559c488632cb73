/*
 * Loads pages of a user's followers or followed users, and a channel's followers, through injected
 * use cases, and pushes each result or failure to a PeopleListView. setView must be called before
 * any load, because every callback writes to the view field without a null check. A first-page
 * offline load shows the loader, and each subscriber hides it before showing the data, or an error
 * followed by the empty state. Follow and unfollow only hand back the use case's Single, so the
 * caller subscribes and handles the result. unsubscribe cancels all five use cases when the screen
 * is done.
 */
package com.galvatro.feature.user.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.user.view.PeopleListView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class PeoplePresenter {

    private final GetFollowingUserList followingUsersUseCase;
    private final GetFollowerUserList followersUseCase;
    private final FollowUser followUserUseCase;
    private final UnFollowUser unFollowUserUseCase;
    private final GetChannelFollowersUseCase channelFollowersUseCase;

    /**
     * Set by setView and replaced only by another setView call. Nothing here clears it.
     */
    private PeopleListView view;

    @Inject
    public PeoplePresenter(@Named("getFollowingUserList") GetFollowingUserList followingUsersUseCase, @Named("getFollowerUserList") GetFollowerUserList followersUseCase, @Named("followUser") FollowUser followUserUseCase,
                           @Named("unFollowUser") UnFollowUser unFollowUserUseCase, GetChannelFollowersUseCase channelFollowersUseCase) {
        this.followingUsersUseCase = followingUsersUseCase;
        this.followersUseCase = followersUseCase;
        this.followUserUseCase = followUserUseCase;
        this.unFollowUserUseCase = unFollowUserUseCase;
        this.channelFollowersUseCase = channelFollowersUseCase;
    }

    public void setView(@NonNull PeopleListView view) {
        this.view = view;
    }

    /**
     * Both lifecycle hooks are empty. Loading happens only through explicit loadUsers and
     * loadChannelFollowers calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Each use case is checked for null before it is cancelled, so a null injected use case is
     * skipped rather than failing.
     */
    public void unsubscribe() {
        if (followingUsersUseCase != null)
            followingUsersUseCase.unsubscribe();
        if (followersUseCase != null)
            followersUseCase.unsubscribe();
        if (followUserUseCase != null)
            followUserUseCase.unsubscribe();
        if (unFollowUserUseCase != null)
            unFollowUserUseCase.unsubscribe();
        if (channelFollowersUseCase != null)
            channelFollowersUseCase.unsubscribe();
    }

    public void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void showErrorMessage(ErrorBundle error) {
        // Offline failures get the view's dedicated offline error. Any other exception is turned
        // into message text by ErrorMessageFactory, using the view's context.
        if (EdDomainUtility.isOfflineException(error.getException())) {
            this.view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(this.view.context(),
                    error.getException());
            this.view.showError(errorMessage);
        }
    }

    private void showUsers(People people, boolean isFollowers) {
        this.view.showUsers(people, isFollowers);
    }

    /**
     * Runs after showErrorMessage, so a failed load shows both the error and the empty state.
     */
    private void onLoadFailed() {
        this.view.showEmptyState();
    }

    /**
     * The loader shows only for the first page of an offline load. Later pages (offset > 0) and
     * online loads keep the current list on screen. isFollowers picks the use case and is carried into
     * the subscriber, so the view knows which list the result fills.
     */
    public void loadUsers(int uid, int pageSize, int offset, boolean isOnline, boolean isFollowers) {
        if (offset == 0 && !isOnline) {
            showLoading();
        }
        // Each call gets a new subscriber, so several pages in flight each keep their own
        // isFollowers flag.
        if (isFollowers)
            this.followersUseCase.execute(new GetUsersSubscriber(true), uid, pageSize, offset, isOnline);
        else
            this.followingUsersUseCase.execute(new GetUsersSubscriber(false), uid, pageSize, offset, isOnline);
    }

    /**
     * Returns the Single without subscribing, so nothing runs until the caller subscribes. Neither
     * the loader nor the view is touched here.
     */
    public Single<ResponseResult> followUser(int userId, int uid, String screenType) {
        return followUserUseCase.followUser(userId, uid, screenType);
    }

    public Single<ResponseResult> unFollowUser(int userId, int uid, String screenType) {
        return unFollowUserUseCase.unFollowUserSingle(userId, uid, screenType);
    }

    /**
     * Same loader rule as loadUsers. isRefreshing only decides the loader and is not passed to the use
     * case.
     */
    public void loadChannelFollowers(int channelId, int offset, int pageSize, boolean isRefreshing) {
        if (offset == 0 && !isRefreshing) {
            showLoading();
        }
        // The argument order here is offset then pageSize, the reverse of loadUsers' pageSize then
        // offset.
        channelFollowersUseCase.loadFollowers(new GetChannelFollowersSubscriber(), channelId, offset, pageSize);
    }

    /**
     * One-shot subscriber for channel followers. Success and failure both hide the loader first.
     */
    final class GetChannelFollowersSubscriber extends SingleSubscriber<Followers> {

        private GetChannelFollowersSubscriber() {
        }

        @Override
        public void onSuccess(Followers followers) {
            hideLoading();
            view.showFollowers(followers);
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            // The failure is cast to Exception and wrapped in a DefaultErrorBundle, so
            // showErrorMessage can choose the offline or the general message.
            showErrorMessage(new DefaultErrorBundle((Exception) throwable));
            onLoadFailed();
        }
    }

    /**
     * Stream subscriber for follower and following pages. It carries the isFollowers flag from
     * loadUsers so each result fills the right list.
     */
    final class GetUsersSubscriber extends DefaultSubscriber {
        private boolean isFollowers;

        @Override
        public void onNext(Object o) {
            // Every emitted item is cast to People, so the use cases are expected to emit only
            // People.
            handleUsers((People) o);
        }

        private GetUsersSubscriber(boolean isFollowers) {
            this.isFollowers = isFollowers;
        }

        @Override
        public void onCompleted() {
            if (EdDataConstant.enableLog)
                Timber.d("GetUsersSubscriber onCompleted");
            // handleUsers has already hidden the loader for each page, so hideLoading may run more
            // than once per load. The view must accept repeated calls.
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.d("GetUsersSubscriber onError");
            hideLoading();
            showErrorMessage(new DefaultErrorBundle((Exception) e));
            onLoadFailed();
        }

        public void handleUsers(People users) {
            if (EdDataConstant.enableLog)
                Timber.d("GetUsersSubscriber onNext");
            hideLoading();
            showUsers(users, isFollowers);
        }
    }
}
