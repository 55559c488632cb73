/*
 * Starts publishing a video stream by calling the StartVideoStream interactor with a per-call
 * StartVideoStreamSubscriber, then reports the outcome to the view. On success the ResponseResult
 * goes to view.showResponse; on failure the message is logged and view.showPublishError is called.
 * setView must run before startStreaming, because both callbacks use view without a null check.
 * destroy unsubscribes the interactor.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@PerActivity
public class StartVideoStreamPresenter {
  private StartVideoStream startVideoStream;
  private PublishVideoStreamingView view;

  @Inject
  public StartVideoStreamPresenter(@Named("startVideoStream") StartVideoStream startVideoStream) {
    this.startVideoStream = startVideoStream;
  }

  public void setView(@NonNull PublishVideoStreamingView view) {
    this.view = view;
  }

  public void resume() {
  }

  public void pause() {
  }

  public void destroy() {
    if(startVideoStream != null){
      startVideoStream.unsubscribe();
    }
  }

  public void startStreaming(int videoStreamId) {
    if (EdDataConstant.enableLog)Timber.d("StartVideoStream RESTAPI called from presenter !");
    startVideoStream.startStream( new StartVideoStreamSubscriber(),videoStreamId);
  }

  final class StartVideoStreamSubscriber extends DefaultSubscriber {

    private StartVideoStreamSubscriber() {
    }

    @Override
    public void onNext(Object result) {
      // Emissions are cast to ResponseResult, so a different type throws ClassCastException before
      // the view is touched.
      handleResponse((ResponseResult) result);
    }

    @Override
    public void onCompleted() {
      if (EdDataConstant.enableLog)Timber.d("StartVideoStream RESTAPI.called onCompleted of StartVideoStreamSubscriber !");
    }

    @Override public void onError(Throwable e) {
      // Errors are logged at error level with the throwable's message, unlike the debug-level logs
      // used elsewhere in this class.
      if (EdDataConstant.enableLog)Timber.e("StartVideoStream RESTAPI. called onError of StartVideoStreamSubscriber ! error " +e.getMessage());
      view.showPublishError();
    }

    public void handleResponse(ResponseResult ResponseResult) {
      if (EdDataConstant.enableLog)Timber.d("StartVideoStream RESTAPI Success. Called onNext of StartVideoStreamSubscriber !");
      view.showResponse(ResponseResult);
    }
  }
}
