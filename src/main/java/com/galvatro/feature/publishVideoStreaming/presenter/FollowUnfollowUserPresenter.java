/*
 * Handles follow, unfollow and user lookups for a live stream view. followUser, unFollowUser and
 * getUser hand back unsubscribed Singles for the caller to run. loadUserInfo subscribes by itself
 * and reports the loaded user to the view. Both callbacks check the view for null first, so a
 * result that arrives with no view attached is dropped. dispose cancels all three use cases, while
 * unsubscribeUser cancels just the lookup.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.User;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class FollowUnfollowUserPresenter {
    private final FollowUser followUser;
    private final UnFollowUser unFollowUser;
    private final GetUser getUser;
    private LiveStreamView view;

    @Inject
    public FollowUnfollowUserPresenter(@Named("followUser") FollowUser followUser,
                                       @Named("unFollowUser") UnFollowUser unFollowUser,
                                       @Named("getAllUser") GetUser getUser) {
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.getUser = getUser;
    }

    public void setView(LiveStreamView view) {
        this.view = view;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void dispose() {
        if (followUser != null) followUser.unsubscribe();
        if (unFollowUser != null) unFollowUser.unsubscribe();
        if (getUser != null) getUser.unsubscribe();
    }

    /**
     * Returns the request without subscribing to it, so nothing is sent until the caller
     * subscribes. userId, uid and screenType go to the use case unchanged.
     */
    public Single followUser(int userId, int uid, String screenType) {
        if (EdDataConstant.enableLog)
            Timber.d("called Follow User RESTAPI observer from presenter");
        return followUser.followUser(userId, uid, screenType);
    }

    /**
     * Mirrors followUser: the request is returned unsubscribed and the arguments are passed on
     * unchanged.
     */
    public Single unFollowUser(int userId, int uid, String screenType) {
        if (EdDataConstant.enableLog)
            Timber.d("called UnFollow User RESTAPI observer from presenter");
        return unFollowUser.unFollowUserSingle(userId, uid, screenType);
    }

    /**
     * userId is converted to a string and passed to loadUser unchanged.
     */
    public Single getUser(int userId) {
        return getUser.loadUser(String.valueOf(userId));
    }

    public void loadUserInfo(User user, boolean updateAuthor) {
        // The user's id is sent as a string, and updateAuthor is passed back to the view unchanged.
        getUser.getUser(new UserInfoSubscriber(user, updateAuthor), String.valueOf(user.id));
    }

    /**
     * Keeps the user that was passed in so that the error path still has a user to show.
     */
    final class UserInfoSubscriber extends SingleSubscriber<User> {
        User user;
        boolean updateAuthor;

        public UserInfoSubscriber(User user, boolean updateAuthor) {
            this.user = user;
            this.updateAuthor = updateAuthor;
        }


        @Override
        public void onSuccess(User loadedUser) {
            if (view != null) {
                view.showUserInfo(loadedUser, updateAuthor);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("UserInfoSubscriber " + e.getMessage());
            // Falls back to the user that was passed in.
            if (view != null) {
                view.showUserInfo(user, updateAuthor);
            }
        }
    }

    /**
     * Cancels only the user lookup and leaves follow and unfollow untouched, unlike dispose.
     */
    public void unsubscribeUser() {
        if (getUser != null) getUser.unsubscribe();
    }
}
