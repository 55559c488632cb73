/*
 * Connects the notification list screen to five use cases: it loads pages of notifications,
 * channel info, card detail and forum post detail, and writes notification item updates. Each
 * request builds a new inner SingleSubscriber, and that subscriber sends its result back to the
 * view attached through setView. The view is null until setView runs, so it has to be called
 * before any load, and unsubscribe cancels the running work when the screen goes away. A loading
 * indicator is shown for the first non-refresh page and for card loads, and the matching
 * subscriber hides it again. Failed loads reach the view as a null result, not as an error
 * message.
 */
package com.galvatro.feature.notification.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.notification.view.NotificationListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity public class NotificationListPresenter {

    private final GetNotificationList getNotificationList;
    private final UpdateNotificationItemInDB updateNotificationItemInDB;
    /**
     * Taken from the view in setView rather than injected, so it stays null until a view is
     * attached.
     */
    SessionManagerService sessionManager;
    private GetCard getCard;
    private GetForumPostDetail getForumPostDetail;

    /**
     * Null until setView. Some callbacks check for null, but showLoading, hideLoading, hideRetry
     * and the forum post callbacks do not, so those paths need a view attached first.
     */
    private NotificationListView view;
    private final GetChannelInfoUseCase getChannelInfo;

    @Inject public NotificationListPresenter(@Named("notificationList") GetNotificationList notificationList,
        @Named("updateNotificationItemInDB") UpdateNotificationItemInDB updateNotificationItemInDB,
        @Named("getCard") GetCard getCard, @Named("getForumPostDetail") GetForumPostDetail getForumPostDetail,
        GetChannelInfoUseCase getChannelInfo) {
        this.getNotificationList = notificationList;
        this.updateNotificationItemInDB = updateNotificationItemInDB;
        this.getCard = getCard;
        this.getForumPostDetail = getForumPostDetail;
        this.getChannelInfo = getChannelInfo;
    }

    public void setView(@NonNull NotificationListView view) {
        this.view = view;
        // The session manager is read once, when the view is attached, so it stays tied to that
        // view.
        sessionManager = view.getSessionManagerService();
    }

    /**
     * Cancels the running work of the forum post, notification list, card and item update use
     * cases and the channel info request. Call it when the screen goes away.
     */
    public void unsubscribe() {
        // Each use case is checked on its own, so one absent dependency does not stop the others
        // from being cancelled.
        if (getForumPostDetail != null) {
            getForumPostDetail.unsubscribe();
        }
        if (getNotificationList != null) {
            getNotificationList.unsubscribe();
        }
        if (getCard != null) {
            getCard.unsubscribe();
        }
        if (updateNotificationItemInDB != null) {
            updateNotificationItemInDB.unsubscribe();
        }
        if (getChannelInfo != null) {
            getChannelInfo.unsubscribe();
        }
    }

    public void loadNotifications(int uid, int limit, int offset, boolean isPullToRefresh) {
        loadNotificationsInternal(uid, limit, offset, isPullToRefresh);
    }

    private void loadNotificationsInternal(int uid, int limit, int offset, boolean isPullToRefresh) {
        // For example, loadNotifications(uid, 20, 0, false) shows the loading view, while (uid,
        // 20, 20, false) for a later page and (uid, 20, 0, true) for a refresh skip it.
        // GetNotificationSubscriber hides loading in all three cases.
        if (offset == 0 && !isPullToRefresh) {
            this.showLoading();
        }
        this.executeGetNotifications(uid, limit, offset, isPullToRefresh);
    }

    private void showLoading() {
        this.view.showLoading();
    }

    private void hideLoading() {
        this.view.hideLoading();
    }

    private void showError(ErrorBundle errorBundle) {
        if(EdDomainUtility.isOfflineException(errorBundle.getException())) { // case of offline exception only.
            view.showOfflineError();
        } else { // handle all other online exceptions
            final String errorMessage = ErrorMessageFactory.create(this.view.getContext(), errorBundle.getException());
            this.view.showError(errorMessage);
        }
    }

    /**
     * The null check lets a result that arrives with no view attached be dropped quietly.
     */
    private void showNotification(Notification notification) {
        if (this.view != null) {
            this.view.showNotification(notification);
        }
    }

    private void hideRetry() {
        this.view.hideRetry();
    }

    /**
     * Call GetNotification use case.
     *
     * @param offset - items to be skipped
     * @param limit - How many items to fetch
     */
    private void executeGetNotifications(int uid, int limit, int offset, boolean isPullToRefresh) {
        // isPullToRefresh is passed through unchanged, so the use case, not the presenter, decides
        // how a refresh differs from a normal page load.
        this.getNotificationList.execute(new GetNotificationSubscriber(), uid, limit, offset, isPullToRefresh);
    }

    public void loadChannelInfo(int channelId) {
        // The use case takes the id as a string, so the numeric channel id is converted here.
        getChannelInfo.fetchChannelInfo(new GetChannelInfoSubscriber(), String.valueOf(channelId));
    }

    public void updateNotificationItem(int id, NotificationItem notificationItem) {
        // The subscriber only logs the outcome, so the view is not told whether the update
        // succeeded.
        updateNotificationItemInDB.execute(new UpdateNotificationItemSubscriber(), id, notificationItem);
    }

    public void loadCardDetail(int cardId) {
        // Loading is shown before the request starts, and DetailCardInfoSubscriber hides it on
        // both success and error.
        showLoading();
        getCard.subscribeCard(new DetailCardInfoSubscriber(), String.valueOf(cardId), false);
    }

    public void loadForumPostDetail(int postId, int userId, boolean checkOnlyLocal) {
       // Unlike card loads, this request shows no loading indicator.
       this.getForumPostDetail.execute(new DetailForumPostInfoSubscriber(), postId, userId,
           checkOnlyLocal);
    }

    /**
     * A failure is turned into showChannel(null), so the view gets success and failure through the
     * same method and must accept a null channel.
     */
    class GetChannelInfoSubscriber extends SingleSubscriber<Channel> {

        private GetChannelInfoSubscriber() {}

        @Override
        public void onSuccess(Channel channel) {
            if (view != null) {
                view.showChannel(channel);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetChannelInfoSubscriber onError ==>> " + error.getMessage());
            }
            if (view != null) {
                view.showChannel(null);
            }
        }
    }

    /**
     * Neither callback touches the view. On error, a user-facing message is built from the
     * exception but is only written to the log.
     */
    final class UpdateNotificationItemSubscriber extends SingleSubscriber<ResponseResult> {

        private UpdateNotificationItemSubscriber() {}

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.d("called UpdateNotificationItemSubscriber onError()= >");
            }

            final ErrorBundle errorBundle = new DefaultErrorBundle((Exception) error);
            final String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            if (EdDataConstant.enableLog) {
                Timber.d("errorMessage = >" + errorMessage);
            }
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("RESPONSE SUCCESS FOR READ NOTIFICATION");
            }
        }
    }

    /**
     * A failure is shown as a null notification, with the retry control hidden, rather than as an
     * error message.
     */
    final class GetNotificationSubscriber extends SingleSubscriber<Notification> {
        private GetNotificationSubscriber() {}

        @Override
        public void onError(Throwable error) {
            hideLoading();
            if (EdDataConstant.enableLog) {
                Timber.d("called GetNotificationSubscriber onError()= >" + error.getMessage());
            }

            NotificationListPresenter.this.showNotification(null);
            NotificationListPresenter.this.hideRetry();
        }

        @Override
        public void onSuccess(Notification notification) {
            // The notification is shown before loading is hidden, so the spinner stays up until
            // the list has been handed to the view.
            NotificationListPresenter.this.showNotification(notification);
            NotificationListPresenter.this.hideLoading();
        }
    }

    @Instrumented
    final class DetailCardInfoSubscriber extends SingleSubscriber<Card> {
        private DetailCardInfoSubscriber() {}

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.d("called onError of DetailCardInfoSubscriber ! " + error.getMessage());
            }
            if (view != null) {
                view.showCard(null);
            }
            NotificationListPresenter.this.hideLoading();
        }

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Timber.d("called onSuccess of DetailCardInfoSubscriber !");
                // The card is converted to pretty-printed JSON only when logging is enabled, so
                // this cost is skipped otherwise.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(gson.toJson(card));
            }
            if (view != null) {
                view.showCard(card);
            }
            NotificationListPresenter.this.hideLoading();
        }
    }

    /**
     * The forum post, or null on failure, goes straight to the view with no null check, so setView
     * must have run before loadForumPostDetail.
     */
    final class DetailForumPostInfoSubscriber extends SingleSubscriber<ForumPost> {

        private DetailForumPostInfoSubscriber() {}

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.d("called onError of DetailForumPostInfoSubscriber ! " + error.getMessage());
            }
            view.showForumPost(null);
        }

        @Override
        public void onSuccess(ForumPost forumPost) {
            view.showForumPost(forumPost);
        }
    }

    public void start() {
    }

    public void stop() {
    }
}
