/*
 * Adds live-stream display hooks to LoadDataView's loading and error contract. These cover the
 * card, team, viewer, channel, users and comments, plus the network quality status. It also has
 * switches for the live state and for chat, and showEndScreen lets the presenter move the screen
 * to its end view.
 */
package com.galvatro.feature.videoplayer.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.util.NetworkUtil;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Interface used by VideoStreamingPlayer's Presenter to call view methods.
 */
public interface VideoStreamingPlayerView extends LoadDataView {

    void showCard(Card card);

    void showTeam(TeamListItem teamListItem);

    void showViewer(VideoStreamViewer videoStreamViewer);

    void showQualityStatus(NetworkUtil.QualityStatus qualityStatus);

    void showError(Throwable error);

    void showUsers(List<User> users);

    /**
     * Presenter toggles the live state and chat availability separately, so the view must handle
     * each flag on its own.
     */
    void setStreamLive(boolean isLive);

    void showComments(List<Comment> comments);

    void setChatEnabled(boolean enable);

    void showChannel(Channel channel);

    void showEndScreen();
}
