/*
 * Sends a ping for a video stream through the injected PingVideoStream interactor and watches the
 * result with an inner subscriber. pingServer builds a new PingVideoStreamSubscriber for each
 * call. That subscriber's callbacks only write debug logs when EdDataConstant.enableLog is on, so
 * the ping's outcome never reaches the view. destroy unsubscribes the interactor when the owning
 * screen is torn down.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

@PerActivity
public class PingVideoStreamServerPresenter {
  private PingVideoStream pingVideoStream;
  private PublishVideoStreamingView view;

  @Inject
  public PingVideoStreamServerPresenter(
      @Named("pingVideoStream") PingVideoStream pingVideoStream) {
    this.pingVideoStream = pingVideoStream;
  }

  public void setView(@NonNull PublishVideoStreamingView view) {
    this.view = view;
  }

  public void resume() {
  }

  public void pause() {
  }

  /**
   * The null check covers the case where no interactor was supplied; otherwise unsubscribe stops
   * delivery to any subscriber still waiting on a ping.
   */
  public void destroy() {
    if(pingVideoStream != null){
      pingVideoStream.unsubscribe();
    }
  }

  public void pingServer(int videoStreamId) {
    if (EdDataConstant.enableLog)Timber.d("executePingVideoStream RESTAPI. VideostreamId : " +videoStreamId);
    // Each call passes a fresh subscriber, so repeated pings for the same id each get their own
    // callbacks.
    pingVideoStream.pingVideoStream(new PingVideoStreamSubscriber(),videoStreamId);
  }

  final class PingVideoStreamSubscriber extends DefaultSubscriber {

    private PingVideoStreamSubscriber() {
    }

    @Override
    public void onNext(Object result) {
      // Emissions are cast to ResponseResult, so any other emitted type throws ClassCastException
      // here.
      handleResponse((ResponseResult) result);
    }

    @Override
    public void onCompleted() {
      if (EdDataConstant.enableLog)Timber.d("executePingVideoStream RESTAPI. called onCompleted of PingVideoStreamSubscriber !");
    }

    @Override public void onError(Throwable e) {
      if (EdDataConstant.enableLog)Timber.d("executePingVideoStream RESTAPI. called onError of PingVideoStreamSubscriber !");
    }

    public void handleResponse(ResponseResult ResponseResult) {
      if (EdDataConstant.enableLog){
        Timber.d("executePingVideoStream RESTAPI. called onNext of PingVideoStreamSubscriber !");
        Timber.d("executePingVideoStream RESTAPI Success. Ping to server Successfully Done !!! ");
      }
    }
  }

}
