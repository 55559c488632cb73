package com.galvatro.feature.notification.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

/**
 * Interface representing a View in a model view presenter (MVP) pattern.
 */
public interface NotificationListView extends LoadDataView {

    /**
     * Gives callers access to the session manager through the view, so they need no session
     * reference of their own.
     */
    SessionManagerService getSessionManagerService();

    /**
     * Open channel details
     */
    void showChannel(Channel channel);

    void showNotification(Notification notification);

    /**
     * Card, forum post, channel and notification each have their own method, so an implementation
     * chooses the navigation for each target type.
     */
    void showCard(Card card);

    void showForumPost(ForumPost forumPost);

    /**
     * Show an empty state for an empty notification list.
     */
    void showEmptyState();

}
