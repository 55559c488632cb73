/*
 * Runs as a scheduled JobService that pulls video-stream insight cards for the current user from
 * the cloud and stores them in the local database. onStartJob builds the database, cloud and sync
 * helpers, then hands syncStreams to the sync helper as the callback that starts the work.
 * syncUserStreams loads the current user only when the cached ids are not both positive.
 * syncUserStreamsFromCloud then fetches one page of insights on the io scheduler, saves the mapped
 * cards and posts a SyncUserStreamsEvent with the card count. Each path ends in releaseResources,
 * which finishes the job and clears the shared fields.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.feature.user.event.SyncUserStreamsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.Insight;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Background service to sync User Streams
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncUserStreamsService extends JobService {

  /**
   * Kept from onStartJob so releaseResources can report the job finished; set back to null once it
   * has.
   */
  JobParameters jobParameters;

  /**
   * The three helpers are created by initDependencies only while null and reset to null by
   * releaseResources, so each job run builds fresh instances.
   */
  Database database = null;

  GalvaTroCloudImpl cloud = null;

  AppSyncUtil syncUtil = null;

  /**
   * Cached user ids; when both are positive, syncUserStreams skips the database lookup.
   * releaseResources does not clear them.
   */
  int userUid;

  int userId;

  /**
   * Returning true keeps the job active after this method returns, until releaseResources calls
   * jobFinished. Errors during setup are only logged.
   */
  @Override public boolean onStartJob(JobParameters params) {
    try {
      initDependencies(getApplicationContext());
      this.jobParameters = params;
      // The sync runs only when syncUtil invokes this callback.
      syncUtil.prepareRestApiService(this::syncStreams);
    } catch (Throwable e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Failed to Sync User Streams ==>> " + e.getMessage());
      }
    }
    return true;
  }

  private void syncStreams() {
    syncUserStreams(cloud, database);
  }

  /**
   * Method to initialise necessary dependencies
   */
  private void initDependencies(Context context) {
    if (context != null) {
      if (database == null) {
        database = new SQLiteDatabaseImpl(context);
      }

      if (cloud == null) {
        cloud = new GalvaTroCloudImpl(context);
      }

      if (syncUtil == null) {
        // The cast requires an Application instance; onStartJob passes getApplicationContext().
        syncUtil = new AppSyncUtil((Application) context);
      }
    }
  }

  /**
   * Method to release resources
   */
  private void releaseResources() {
    try {
      if (jobParameters != null) {
        // needsReschedule is false, so the finished job is not retried.
        jobFinished(jobParameters, false);
      }
    } catch (Exception ex) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception in background service==>> " + ex.getMessage());
      }
    }
    // Nulling the helpers makes the next initDependencies call build new ones.
    database = null;
    cloud = null;
    syncUtil = null;
    jobParameters = null;
  }

  @Override public boolean onStopJob(JobParameters jobParameters) {
    releaseResources();
    // false asks the framework not to reschedule a job it stopped.
    return false;
  }

  /**
   * Method to fetch Streams
   */
  public void syncUserStreams(GalvaTroCloudImpl cloud, Database database) {
    try {
      if (userUid > 0 && userId > 0) {
        syncUserStreamsFromCloud(cloud, database);
      } else {
        // Both subscribe and observe run on the io scheduler, so onSuccess and the cloud sync
        // continue on a background thread.
        database.loadCurrentUser()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new SingleSubscriber<User>() {
              @Override public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                  Timber.e("Cannot get user:  " + error.getMessage());
                }
                releaseResources();
              }

              @Override public void onSuccess(User user) {
                // The ids are cached here so later runs in this instance skip the lookup.
                userUid = user.uid;
                userId = user.id;
                syncUserStreamsFromCloud(cloud, database);
              }
            });
      }
    } catch (Throwable e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in syncUserStreams ==>> %s", e.getMessage());
      }
      releaseResources();
    }
  }

  /**
   * Method to get STREAMS from cloud and store to local DB
   */
  public void syncUserStreamsFromCloud(GalvaTroCloudImpl cloud, Database database) {
    try {
      // Requests 10 items for the cached userId.
      fetchInsights(cloud, 10, 0)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe(new Subscriber() {
            // Resources are released on completion, whether or not a batch was saved, or on error.
            @Override public void onCompleted() {
              releaseResources();
            }

            @Override public void onError(Throwable error) {
              releaseResources();
            }

            // The raw Subscriber receives each emitted value as Object, which is cast to Insight.
            @Override public void onNext(Object o) {
              handleInsight((Insight) o);
            }

            public void handleInsight(Insight insight) {
              List<Card> cardList = CardEntityDataMapper.mapCardList(insight.cards);
              // A null or empty mapped list saves nothing and posts no event.
              if (cardList != null && cardList.size() > 0) {
                database.saveCards(cardList, userId, userUid, "other", "other");
                EventBus eventBus = EventBus.getDefault();
                SyncUserStreamsEvent syncUserStreamsEvent = new SyncUserStreamsEvent();
                syncUserStreamsEvent.count = cardList.size();
                eventBus.post(syncUserStreamsEvent);
                // The onCompleted call that follows finds jobParameters null, so jobFinished is
                // called only once.
                releaseResources();
              }
            }
          });
    } catch (Throwable e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in syncUserStreamsFromCloudToDB ==>> %s", e.getMessage());
      }
      releaseResources();
    }
  }

  /**
   * Filters on status draft or published, media type video_stream and format simple. Uses the
   * userId field, which syncUserStreams sets before this runs. The third argument to fetchInsight
   * is fixed at 0.
   */
  public Single<Insight> fetchInsights(GalvaTroCloudImpl cloud, int itemCount, int lastId) {
    ArrayList<String> status = new ArrayList<>();
    status.add("draft");
    status.add("published");
    ArrayList<String> mediaType = new ArrayList<>();
    mediaType.add("video_stream");
    ArrayList<String> format = new ArrayList<>();
    format.add("simple");
    return cloud.fetchInsight(userId, itemCount, 0, mediaType, status, format);
  }
}
