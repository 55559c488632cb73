/*
 * Stops a published video stream through the StopVideoStreaming interactor and passes the
 * resulting VideoStream to the view. stopStreaming creates a new StopVideoStreamSubscriber for
 * each call. Its onNext casts the emission to VideoStream, logs it as pretty-printed JSON when
 * logging is on, then calls view.showVideoStream. Errors and completion are only logged, so the
 * view is not told about a failure. setView must be called before a stop response arrives, because
 * handleResponse uses view directly.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@PerActivity
public class StopVideoStreamingPresenter {
  private StopVideoStreaming stopVideoStreaming;
  private PublishVideoStreamingView view;

  @Inject
  public StopVideoStreamingPresenter(@Named("stopVideoStreaming") StopVideoStreaming stopVideoStreaming) {
    this.stopVideoStreaming = stopVideoStreaming;
  }

  public void setView(@NonNull PublishVideoStreamingView view) {
    this.view = view;
  }

  public void resume() {
  }

  public void pause() {
  }

  public void destroy() {
    if(stopVideoStreaming != null){
      stopVideoStreaming.unsubscribe();
    }
  }

  public void stopStreaming( int videoStreamId) {
    if (EdDataConstant.enableLog)Timber.d("StopVideoStream RESTAPI called from presenter !");
    stopVideoStreaming.stopStream( new StopVideoStreamSubscriber(),videoStreamId);
  }

  final class StopVideoStreamSubscriber extends DefaultSubscriber {

    private StopVideoStreamSubscriber() {
    }

    @Override
    public void onNext(Object result) {
      // A non-VideoStream emission throws ClassCastException here, before any logging or view
      // update.
      handleResponse((VideoStream) result);
    }

    @Override
    public void onCompleted() {
      if (EdDataConstant.enableLog)Timber.d("StopVideoStream RESTAPI. called onCompleted of StopVideoStreamSubscriber !");
    }

    @Override public void onError(Throwable e) {
      if (EdDataConstant.enableLog)Timber.d("StopVideoStream RESTAPI. called onError of StopVideoStreamSubscriber !");
    }

    public void handleResponse(VideoStream vResponse) {
      if (EdDataConstant.enableLog){
        Timber.d("StopVideoStream RESTAPI success. called onNext of StopVideoStreamSubscriber !");
        // A Gson instance is built for each response, but only while enableLog is true, so
        // serialization happens only when logging is on.
        Timber.d(new GsonBuilder().setPrettyPrinting().create().toJson(vResponse));
        Timber.d("StopStreaming API response get success. Stream has stoped !!! ");
      }
      // Sits outside the log block, so the view is updated whether or not logging is enabled.
      view.showVideoStream(vResponse);
    }
  }

}
