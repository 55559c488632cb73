/*
 * Declares the callbacks that a screen for publishing a video stream must implement, on top of
 * LoadDataView. Each call shows one result: a file, card, stream, pre-signed stream, viewer,
 * comment list, recording status, comment delete result or card update. Three take no argument and
 * report publish success, publish error, or that a save is under way.
 */
package com.galvatro.feature.publishVideoStreaming.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface PublishVideoStreamingView extends LoadDataView {

    void showFile(FileResource file);

    void showCard(Card card);

    void showResponse(ResponseResult responseResult);

    void showVideoStream(VideoStream videoStream);

    void showPreSignedVideoStream(VideoStreamPreSigned videoStreamPreSigned);

    void showViewer(VideoStreamViewer videoStreamViewer);

    void showComments(List<Comment> commentList);

    void showRecordingStatus(boolean isRecording);

    /**
     * Reports whether a comment delete succeeded, with the id of that comment.
     */
    void showDeleteResult(boolean isDeleted,int commentId);

    void showCardUpdate(Card card);

    void showPublishSuccess();

    void showPublishError();

    void showSaving();
}
