/*
 * Loads the viewers of a video stream and the comments on a card, and hands each result to the
 * PublishVideoStreamingView. initialize calls loadVideoStreamViewers, which runs the
 * GetVideoStreamViewers interactor; its VideoStreamingViewersSubscriber passes each
 * VideoStreamViewer to showLiveStreaming. loadCardComments runs GetCardCommentList with a
 * GetCardCommentSubscriber, which delivers the whole list to showComments. Failures on both paths
 * are only logged. destroy unsubscribes all three injected interactors, and setView should come
 * before any load so results have a view to land in.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class VideoStreamViewersPresenter {
    /**
     * The three interactors are final and set once by the constructor; view is the only state that
     * changes after construction.
     */
    final private GetVideoStreamViewers getVideoStreamViewers;
    final private GetCardCommentList getCardCommentList;
    final private CacheCardComment cacheCardComment;
    private PublishVideoStreamingView view;

    @Inject
    public VideoStreamViewersPresenter(@Named("getVideoStreamViewers") GetVideoStreamViewers getVideoStreamViewers, @Named("cacheCardComment") CacheCardComment cacheCardComment, @Named("cardCommentList") GetCardCommentList getCardCommentList) {
        this.getVideoStreamViewers = getVideoStreamViewers;
        this.getCardCommentList = getCardCommentList;
        this.cacheCardComment = cacheCardComment;
    }

    public void setView(@NonNull PublishVideoStreamingView view) {
        if (EdDataConstant.enableLog) Timber.d("called setView !");
        this.view = view;
    }

    public void resume() {
        if (EdDataConstant.enableLog) Timber.d("called resume !");
    }

    public void pause() {
        if (EdDataConstant.enableLog) Timber.d("called pause !");
    }

    /**
     * Each interactor is null-checked before unsubscribing, so destroy tolerates a presenter built
     * with missing dependencies.
     */
    public void destroy() {
        if (EdDataConstant.enableLog) Timber.d("called destroy !");
        if (getVideoStreamViewers != null)
            getVideoStreamViewers.unsubscribe();
        if (getCardCommentList != null) {
            getCardCommentList.unsubscribe();
        }
        if (null != cacheCardComment)
            cacheCardComment.unsubscribe();
    }

    /**
     * streamId, limit and offset are passed unchanged to the viewers interactor.
     */
    public void initialize(int streamId, int limit, int offset) {
        if (EdDataConstant.enableLog) Timber.d("called initialize !");
        loadVideoStreamViewers(streamId, limit, offset);
    }

    private void loadVideoStreamViewers(int streamId, int limit, int offset) {
        if (EdDataConstant.enableLog) {
            Timber.d("getVideoStreamViewers RESTAPI called getVideoStreamViewers !");
            Timber.d("StreamId == > " + streamId);
        }
        // streamId, limit and offset reach the interactor in the order received, and each request
        // gets its own new subscriber.
        getVideoStreamViewers.subscribeViewers(new VideoStreamingViewersSubscriber(), streamId, limit, offset);
    }

    public void loadCardComments(String cardId, int limit, int offset, int uid, boolean refresh) {
        // Arguments go to execute as cardId, offset, limit, uid, refresh. This puts offset before
        // limit, the reverse of this method's own parameters, so a change to either signature must
        // keep that mapping.
        getCardCommentList.execute(new GetCardCommentSubscriber(), cardId, offset, limit, uid, refresh);
    }


    private void showLiveStreaming(VideoStreamViewer videoStreamViewer) {
        if (EdDataConstant.enableLog)Timber.d("called showLiveStreaming !");
        // With no view set, viewer results are dropped instead of throwing.
        if(view != null)
        view.showViewer(videoStreamViewer);
    }

    private void showComments(List<Comment> listComment) {
       // Unlike showLiveStreaming there is no null check here, so comments arriving before setView
       // throw a NullPointerException.
       view.showComments(listComment);

    }

    /**
     * A SingleSubscriber gets exactly one call: onSuccess with the full comment list, or onError.
     */
    final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>> {

        private GetCardCommentSubscriber() {
        }

        @Override
        public void onSuccess(List<Comment> comments) {
            showComments(comments);
        }

        @Override
        public void onError(Throwable error) {
            // Errors are written to the log only when enableLog is on, and the view is not
            // notified.
            if (EdDataConstant.enableLog) {
                Timber.d("GetCardCommentSubscriber RESTAPI called onError of VideoStreamingViewersSubscriber!");
                Timber.d("Throwable e == > " + error.getMessage());
            }

        }
    }

    final class VideoStreamingViewersSubscriber extends DefaultSubscriber {
        private VideoStreamingViewersSubscriber() {
        }

        @Override
        public void onNext(Object result) {
            // DefaultSubscriber's onNext takes Object, so each emission is cast to
            // VideoStreamViewer, and any other type throws ClassCastException here.
            handleResponse((VideoStreamViewer) result);
        }

        @Override
        public void onCompleted() {
            if (EdDataConstant.enableLog) Timber.d("getVideoStreamViewers RESTAPI. called onCompleted of VideoStreamingViewersSubscriber!");
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.d("getVideoStreamViewers RESTAPI. called onError of VideoStreamingViewersSubscriber!");
                Timber.d("Throwable e == > " + e.getMessage());
            }
        }

        public void handleResponse(VideoStreamViewer mVideoStreamViewer) {
            if (EdDataConstant.enableLog) Timber.d("getVideoStreamViewers RESTAPI success .called onNext of VideoStreamingViewersSubscriber!");
            showLiveStreaming(mVideoStreamViewer);
        }
    }

}
