/*
 * Drives the publish-video-stream screen by running use cases and passing their results to the
 * attached view. The use cases cover creating the stream post, uploading an image attachment,
 * fetching a pre-signed upload target, uploading the video file, requesting retranscoding, editing
 * the card, deleting comments, and liking or unliking. The view must be attached through setView
 * before any request starts, because many handlers call it without a null check. A successful
 * create stores the returned card's video stream. The video upload handler later reads that stored
 * stream's id to start retranscoding, so a create must succeed before an upload completes.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class CreateVideoStreamPresenter {
    private final DeleteCardCommentUseCase deleteCardComment;
    private final LikeCard likeCard;
    private final UnLikeCard unLikeCard;
    private final EditSmartbite editSmartbite;

    private CreateVideoStream createVideoStream;
    private final UploadImageFile uploadImage;
    private GetVideoStreamPreSigned getVideoStreamPreSigned;
    private PutVideoStreamRetranscode putVideoStreamRetranscode;
    private UploadVideoStreamToAWS uploadVideoStreamToAWS;
    private final GetCard getCard;
    /**
     * Null until setView is called, so the view must be attached before starting any request whose
     * handler reaches it.
     */
    private PublishVideoStreamingView view;

    /**
     * The video stream from the most recently created card, renamed to that card's message. The
     * upload handler reads its id to choose the stream to retranscode, and it stays null until a
     * create succeeds.
     */
    private VideoStream videoStream;
    /**
     * Gate for getVideoStreamPreSigned: while it is false, fetch requests are dropped without any
     * callback to the view.
     */
    private boolean preSignedEnabled = false;


    /**
     * Each use case is chosen by its qualifier name, so the bindings must supply those exact
     * names. The factory passes its values in this parameter order.
     */
    @Inject
    public CreateVideoStreamPresenter(@Named("createVideoStream") CreateVideoStream createVideoStream,
                                      @Named("uploadImage") UploadImageFile uploadImage,

                                      @Named("deleteCardComment") DeleteCardCommentUseCase deleteCardComment,
                                      @Named("likeCard") LikeCard likeCard,
                                      @Named("unLikeCard") UnLikeCard unLikeCard,
                                      @Named("getVideoStreamPreSigned") GetVideoStreamPreSigned getVideoStreamPreSigned,
                                      @Named("putVideoStreamRetranscode") PutVideoStreamRetranscode putVideoStreamRetranscode,
                                      @Named("uploadVideoStreamToAWS") UploadVideoStreamToAWS uploadVideoStreamToAWS,
                                      @Named("getCard") GetCard getCard,

                                      @Named("editSmartbite") EditSmartbite editSmartbite) {
        this.createVideoStream = createVideoStream;
        this.uploadImage = uploadImage;

        this.getVideoStreamPreSigned = getVideoStreamPreSigned;
        this.putVideoStreamRetranscode = putVideoStreamRetranscode;
        this.uploadVideoStreamToAWS = uploadVideoStreamToAWS;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.deleteCardComment = deleteCardComment;
        this.getCard = getCard;
        this.editSmartbite = editSmartbite;
    }


    public void setView(@NonNull PublishVideoStreamingView view) {
        this.view = view;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    // Unsubscribes every use case held by this presenter.
    public void dispose() {
        if (createVideoStream != null) createVideoStream.unsubscribe();
        if (uploadImage != null) uploadImage.unsubscribe();
        if (getVideoStreamPreSigned != null) getVideoStreamPreSigned.unsubscribe();
        if (putVideoStreamRetranscode != null) putVideoStreamRetranscode.unsubscribe();
        if (likeCard != null) likeCard.unsubscribe();
        if (unLikeCard != null) unLikeCard.unsubscribe();
        if (deleteCardComment != null) deleteCardComment.unsubscribe();
        if (uploadVideoStreamToAWS != null) uploadVideoStreamToAWS.unsubscribe();
        if (getCard != null) getCard.unsubscribe();
        if (editSmartbite != null) editSmartbite.unsubscribe();
    }

    /**
     * Both progress helpers call the view directly, so they need an attached view.
     */
    private void showProgress() {
        view.showLoading();
    }

    private void hideProgress() {
        view.hideLoading();
    }

    /**
     * The reload flag goes to the subscriber. When it is false, a successful edit triggers a fresh
     * fetch of the card, which is then shown. When it is true, success does nothing more. No
     * progress is shown here, yet the error path hides the loading indicator.
     */
    public void editSmartbite(String cardId, EditSmartbiteParameters parameters, boolean reload) {
        editSmartbite.execute(new EditSmartBiteSubscriber(reload), cardId, parameters);
    }

    /**
     * Builds a PostInsight from the form values and sends it with the same handling as the other
     * overload. recordingType becomes the stream's status and dateTime its start time, both
     * unchanged.
     */
    public void createVideoStream(String message, String recordingType, String dateTime, List<String> group, List<String> channel, int resourceId, Boolean isAllowPrivateGroup, List<String> cards, boolean isSummitEvent) {
        showProgress();
        PostInsight postInsight = new PostInsight();
        postInsight.message = message;
        postInsight.videoStream = new CreateStreamParameter();
        postInsight.videoStream.startTime = dateTime;
        postInsight.videoStream.status = recordingType;
        postInsight.channelIds = channel;
        postInsight.groupIds = group;
        postInsight.topics = cards;
        // A resourceId below zero means no attachment, so fileResourceIds stays unset. For
        // example, a resourceId of 42 gives a list holding just 42.
        if (resourceId > -1) {
            postInsight.fileResourceIds = new ArrayList<>();
            postInsight.fileResourceIds.add(resourceId);
        }
        // isPublic is sent as a string that negates isSummitEvent, so a summit event gives "false"
        // and any other post gives "true".
        postInsight.isPublic = String.valueOf(!isSummitEvent);
        createVideoStream.createVideoStream(new CreateVideoStreamSubscriber(), postInsight);
    }


    /**
     * Sends a PostInsight the caller has already built, without changing it.
     */
    public void createVideoStream(PostInsight postInsight) {
        showProgress();
        createVideoStream.createVideoStream(new CreateVideoStreamSubscriber(), postInsight);
    }

    /**
     * Receives the created card. Success hides progress, shows the card and keeps its video stream
     * for the upload step. Failure hides progress and shows the publish error instead.
     */
    @Instrumented
    final class CreateVideoStreamSubscriber extends DefaultSubscriber {
        private CreateVideoStreamSubscriber() {}

        @Override
        public void onNext(Object object) {
            // The use case's item must be a Card, or this cast throws ClassCastException.
            handleCard((Card) object);
        }

        @Override
        public void onCompleted() {
            if (EdDataConstant.enableLog) {
                Timber.d("CreateVideoStream RESTAPI CreateVideoStreamSubscriber onCompleted()");
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("CreateVideoStream RESTAPI CreateVideoStreamSubscriber onError() ==>> " + e.getMessage());
            }
            hideProgress();
            showCreateError();
        }

        public void handleCard(Card card) {
            hideProgress();
            if (EdDataConstant.enableLog) {
                Gson gsonObj = new GsonBuilder().setPrettyPrinting().create();
                String jsonStr = gsonObj.toJson(card);
                Timber.d(" CreateVideoStream RESTAPI CreateVideoStreamSubscriber onNext() ==>> " + jsonStr);
            }
            showCard(card);
            // card.videoStream must be non-null here, or the rename on the next line throws. The
            // rename runs after the view has already been given the card.
            videoStream = card.videoStream;
            videoStream.name = card.message;
        }
    }

    private void showCard(Card card) {
        view.showCard(card);
    }

    /**
     * Returns the request unsubscribed, so nothing runs until the caller subscribes. status true
     * likes the comment and false unlikes it.
     */
    public Single likeOrUnlikeComment(String commentId, String contentType, boolean status) {
        if (status) {
            return likeCard.like(commentId, contentType);
        } else {
            return unLikeCard.unlike(commentId, contentType);
        }
    }

    /**
     * The comment id goes both to the request and to the subscriber, which passes it back to the
     * view with the result.
     */
    public void deleteComment(String cardId, int commentId) {
        showProgress();
        deleteCardComment.execute(new DeleteCardCommentSubscriber(commentId), cardId, commentId);
    }

    /**
     * Reports the outcome for one comment: true on success, false on error. On error the message
     * is shown first.
     */
    class DeleteCardCommentSubscriber extends SingleSubscriber<ResponseResult> {
        int commentId;

        public DeleteCardCommentSubscriber(int commentId) {
            this.commentId = commentId;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                view.showDeleteResult(true, commentId);
            }
            hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("DeleteCardCommentSubscriber onError ==>> " + e.getMessage());
            }
            // The cast needs the Throwable to be an Exception; an Error would throw
            // ClassCastException here.
            showErrorMessage(new DefaultErrorBundle((Exception) e));
            if (view != null) {
                view.showDeleteResult(false, commentId);
            }
            hideProgress();
        }
    }

    private void showCreateError() {
        view.showPublishError();
    }

    /**
     * Shows progress and uploads the file at filePath. Success hides progress and passes the
     * resulting FileResource to view.showFile. Failure shows the error text and then calls
     * view.showSaving.
     */
    public void uploadImage(String filePath) {
        showProgress();
        uploadImage.executeUploadImageFile(new UploadImageAttachmentSubscriber(), filePath);
    }

    @Instrumented
    final class UploadImageAttachmentSubscriber extends DefaultSubscriber {
        private UploadImageAttachmentSubscriber() {}

        @Override
        public void onNext(Object object) {
            // The upload's item must be a FileResource for this cast to succeed.
            handleResource((FileResource) object);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.d("UploadImageAttachment RESTAPI UploadImageAttachmentSubscriber onError() ==>> " + e.getMessage());
            }
            hideProgress();
            showErrorMessage(new DefaultErrorBundle((Exception) e));
            view.showSaving();
        }

        @Override
        public void onCompleted() {

        }

        public void handleResource(FileResource fileResource) {
            if (EdDataConstant.enableLog) {
                Gson gsonObj = new GsonBuilder().setPrettyPrinting().create();
                String jsonStr = gsonObj.toJson(fileResource);
                Timber.d(" UploadImageAttachment RESTAPI UploadImageAttachmentSubscriber onNext() ==>> " + jsonStr);
            }
            hideProgress();
            view.showFile(fileResource);
        }
    }

    /**
     * Turns the exception into display text using the view's context, so the view must be
     * attached. Both the image upload and comment deletion error paths use it.
     */
    private void showErrorMessage(ErrorBundle errorBundle) {
        String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
        if (EdDataConstant.enableLog) {
            Timber.d("UploadImageAttachment RESTAPI UploadImageAttachmentSubscriber onError() errorMessage ==> " + errorMessage);
        }
        view.showError(errorMessage);
    }


    // Requests the pre-signed upload target only once it has been enabled.
    public void getVideoStreamPreSigned(int videoStreamId) {
        if (preSignedEnabled) {
            getVideoStreamPreSigned.fetchPreSignedVideoStream(new GetVideoStreamPreSignedSubscriber(), videoStreamId);
        }
    }

    /**
     * Success hides progress and hands the pre-signed target to the view. Errors are only logged,
     * so the view is not told and its loading state is left unchanged.
     */
    @Instrumented
    final class GetVideoStreamPreSignedSubscriber extends DefaultSubscriber {
        private GetVideoStreamPreSignedSubscriber() {}

        @Override
        public void onNext(Object object) {
            handlePreSigned((VideoStreamPreSigned) object);
        }

        @Override
        public void onCompleted() {
            if (EdDataConstant.enableLog) {
                Timber.d("GetVideoStreamPreSignedSubscriber RESTAPI  onCompleted()");
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetVideoStreamPreSignedSubscriber RESTAPI  onError() ==>> " + e.getMessage());
            }
        }

        public void handlePreSigned(VideoStreamPreSigned preSigned) {
            if (EdDataConstant.enableLog) {
                Gson gsonObj = new GsonBuilder().setPrettyPrinting().create();
                String jsonStr = gsonObj.toJson(preSigned);
                Timber.d(" GetVideoStreamPreSignedSubscriber RESTAPI StreamSubscriber onNext() ==>> " + jsonStr);
            }
            hideProgress();
            view.showPreSignedVideoStream(preSigned);
        }
    }

    /**
     * Starts retranscoding for the given stream id. The video upload handler calls this with the
     * stored stream's id, and callers can also call it directly.
     */
    public void putVideoStreamRetranscode(int videoStreamId) {
        putVideoStreamRetranscode.retranscodeVideoStream(new PutVideoStreamRetranscodeSubscriber(), videoStreamId);
    }

    final class PutVideoStreamRetranscodeSubscriber extends DefaultSubscriber {
        private PutVideoStreamRetranscodeSubscriber() {}

        @Override
        public void onNext(Object object) {
            // A cast to Void succeeds only for null, so any item the use case emits here must be
            // null.
            handleResponse((Void) object);
        }

        @Override
        public void onCompleted() {
            if (EdDataConstant.enableLog) {
                Timber.d("PutVideoStreamRetranscodeSubscriber RESTAPI  onCompleted()");
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("PutVideoStreamRetranscodeSubscriber RESTAPI  onError() ==>> " + e.getMessage());
            }
        }

        /**
         * Hides the progress indicator and nothing else; on error only a log line is written.
         */
        public void handleResponse(Void voidArgument) {
            if (EdDataConstant.enableLog) {
                Timber.d(" called PutVideoStreamRetranscodeSubscriber RESTAPI StreamSubscriber onNext()");
            }
            hideProgress();
        }
    }


    /**
     * Must be called with true before getVideoStreamPreSigned does anything; calling it with false
     * turns fetching off again.
     */
    public void setPreSignedEnabled(boolean preSignedEnabled) {
        this.preSignedEnabled = preSignedEnabled;
    }

    /**
     * Uploads the local file to the pre-signed target. On success the handler chains into
     * retranscoding the stream kept from the create step. On failure it only logs.
     */
    public void uploadVideoStream(VideoStreamPreSigned preSigned, String filePath) {
        uploadVideoStreamToAWS.uploadToAws(new UploadVideoStreamSubscriber(), preSigned, filePath);
    }

    final class UploadVideoStreamSubscriber extends DefaultSubscriber {
        private UploadVideoStreamSubscriber() {}

        @Override
        public void onNext(Object object) {
            handleResponse((ResponseResult) object);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UploadVideoStreamSubscriber RESTAPI  onError() ==>> " + e.getMessage());
            }
        }

        @Override
        public void onCompleted() {
            if (EdDataConstant.enableLog) {
                Timber.d("UploadVideoStreamSubscriber RESTAPI  onCompleted()");
            }
        }

        public void handleResponse(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d(" called UploadVideoStreamSubscriber RESTAPI StreamSubscriber onNext()");
            }
            hideProgress();
            // videoStream is set by CreateVideoStreamSubscriber, so a create must have delivered
            // its card first. Otherwise videoStream is null and this line throws.
            putVideoStreamRetranscode(videoStream.id);
        }
    }

    /**
     * Handles the result of an edit. On error it hides loading and reports recording status false.
     * On success with reload false, it refetches the card by id, and CardSubscriber then shows the
     * new card.
     */
    @Instrumented
    final class EditSmartBiteSubscriber extends SingleSubscriber<Card> {
        boolean reload;

        public EditSmartBiteSubscriber(boolean reload) {
            this.reload = reload;
        }


        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            view.showRecordingStatus(false);
        }

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Gson gsonObj = new GsonBuilder().setPrettyPrinting().create();
                String jsonStr = gsonObj.toJson(card);
                Timber.d(jsonStr);
            }
            if (!reload) {
                if (getCard != null) {
                    // The card id is sent as a string, and the true argument is passed to
                    // subscribeCard unchanged.
                    getCard.subscribeCard(new CardSubscriber(), String.valueOf(card.id), true);
                }
            }
        }
    }

    /**
     * Shows the refetched card as an update. On error it hides loading and reports recording
     * status true, the opposite value from the edit-failure path.
     */
    @Instrumented
    final class CardSubscriber extends SingleSubscriber<Card> {
        private CardSubscriber() {}

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Gson gsonObj = new GsonBuilder().setPrettyPrinting().create();
                String jsonStr = gsonObj.toJson(card);
                Timber.d(jsonStr);
            }
            if (view != null) {
                view.hideLoading();
                view.showCardUpdate(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                view.hideLoading();
                view.showRecordingStatus(true);
            }
        }
    }


}
