/*
 * Runs the upload side of recording a pitch video and reports to two views. requestS3Configuration
 * starts a chain: the configuration subscriber triggers uploadToS3Bucket, whose subscriber writes
 * the upload's location, bucket and key into the PostInsight and hands it to PitchAnalyzeView.
 * uploadFile and deleteFile run PYPUtil Singles on the io scheduler and deliver results on the
 * Android main thread. deleteCard toggles recording on the analyze view. RecordPitchView only
 * receives loading indicator calls, and cleanUp stops the use cases and the stored upload
 * subscription.
 */
package com.galvatro.feature.perfectPitch.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Record;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.feature.perfectPitch.view.PitchAnalyzeView;
import com.galvatro.feature.perfectPitch.view.RecordPitchView;
import com.galvatro.util.PYPUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@PerActivity
public class RecordPitchPresenter {
    private final GetS3BucketConfiguration s3BucketConfigurationInteractor;
    private final UploadVideoToS3Bucket uploadVideoToS3Bucket;
    private CreateVideoStream createVideoStream;
    private RecordPitchView view;
    /**
     * Holds only the subscription from the latest uploadFile call so that cleanUp can cancel it.
     * The subscription from deleteFile is not kept.
     */
    private Subscription subscription;
    /**
     * Receives the results of the upload chain, the file upload and the card delete. Every use
     * checks it for null, so it may stay unset.
     */
    private PitchAnalyzeView analyzeView;
    private DeleteCard deleteCard;

    @Inject
    public RecordPitchPresenter(GetS3BucketConfiguration s3ConfigUseCase,
                                UploadVideoToS3Bucket uploadVideoToS3BucketUseCase,
                                CreateVideoStream createVideoStream,
                                DeleteCard deleteCard) {
        this.s3BucketConfigurationInteractor = s3ConfigUseCase;
        this.uploadVideoToS3Bucket = uploadVideoToS3BucketUseCase;
        this.createVideoStream = createVideoStream;
        this.deleteCard = deleteCard;
    }

    /**
     * The three publishing use cases are unsubscribed without null checks and so must have been
     * injected. subscription is null until uploadFile has run.
     */
    public void cleanUp() {
        s3BucketConfigurationInteractor.unsubscribe();
        uploadVideoToS3Bucket.unsubscribe();
        createVideoStream.unsubscribe();
        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (deleteCard != null) {
            deleteCard.unsubscribe();
        }
    }

    public void setView(RecordPitchView view) {
        this.view = view;
    }

    public void setAnalyzeView(PitchAnalyzeView analyzeView) {
        this.analyzeView = analyzeView;
    }

    private void showProgress() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void hideProgress() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Progress is shown here, hidden and shown again when the configuration arrives and the upload
     * starts, and finally hidden by the upload subscriber either way.
     */
    public void requestS3Configuration(String fileLocation, PostInsight postInsight) {
        showProgress();
        s3BucketConfigurationInteractor.fetchS3BucketConfiguration(new GetS3BucketConfigurationSubscriber(fileLocation, postInsight));
    }

    /**
     * Reached only from GetS3BucketConfigurationSubscriber.onSuccess. The new subscriber carries
     * postInsight so the upload result can be attached to it.
     */
    private void uploadToS3Bucket(S3BucketConfiguration configuration, String fileLocation, PostInsight postInsight ) {
        showProgress();
        uploadVideoToS3Bucket.uploadToS3Bucket(new UploadVideoToS3BucketSubscriber(postInsight), configuration, fileLocation);
    }

    /**
     * The recording is written only when postInsight, its videoStream and the response are all
     * non-null, and any earlier recording is replaced by a new Record. showInsight is called in
     * every case, so with a null response the analyze view gets the insight unchanged.
     */
    private void applyUploadResult(PostInsight postInsight, UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse) {
        if (postInsight != null && postInsight.videoStream != null && uploadVideoToS3BucketResponse != null) {
            postInsight.videoStream.recording = new Record();
            postInsight.videoStream.recording.location = uploadVideoToS3BucketResponse.location;
            postInsight.videoStream.recording.bucket = uploadVideoToS3BucketResponse.bucket;
            postInsight.videoStream.recording.key = uploadVideoToS3BucketResponse.key;
        }

        if (analyzeView != null) {
            analyzeView.showInsight(postInsight);
        }
    }

    public void start() {

    }

    public void stop() {

    }

    @Instrumented
    class UploadVideoToS3BucketSubscriber extends SingleSubscriber<UploadVideoToS3BucketResponse> {

        private PostInsight postInsight;

        UploadVideoToS3BucketSubscriber(PostInsight postInsight){
            this.postInsight = postInsight;
        }

        @Override
        public void onSuccess(UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse) {
            if (EdDataConstant.enableLog) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.i("UploadVideoToS3BucketSubscriber onSuccess " + GsonInstrumentation.toJson(gson, uploadVideoToS3BucketResponse));
            }
            // Progress is hidden just before applyUploadResult.
            hideProgress();
            applyUploadResult(postInsight, uploadVideoToS3BucketResponse);
        }

        /**
         * A failed upload ends this view's loading indicator and calls showProgress on the analyze
         * view, leaving postInsight untouched.
         */
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UploadVideoToS3BucketSubscriber onError ==>> " + e.getMessage());
            }
            hideProgress();
            if (analyzeView != null) {
                analyzeView.showProgress();
            }
        }
    }

    /**
     * Keeps fileLocation and postInsight from requestS3Configuration until the configuration
     * arrives, then passes them on to uploadToS3Bucket.
     */
    class GetS3BucketConfigurationSubscriber extends SingleSubscriber<S3BucketConfiguration> {
        private String fileLocation;
        private PostInsight postInsight;

        GetS3BucketConfigurationSubscriber(String fileLocation, PostInsight postInsight){
            this.fileLocation = fileLocation;
            this.postInsight = postInsight;
        }
        @Override
        public void onSuccess(S3BucketConfiguration configuration) {
            if (EdDataConstant.enableLog) {
                Timber.i("GetS3BucketConfigurationSubscriber onSuccess ");
            }
            hideProgress();
            uploadToS3Bucket(configuration, fileLocation, postInsight);
        }

        /**
         * Makes the same view calls as the upload subscriber's onError, so the analyze view cannot
         * tell which step failed.
         */
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetS3BucketConfigurationSubscriber onError ==>> " + e.getMessage());
            }
            hideProgress();
            if (analyzeView != null) {
                analyzeView.showProgress();
            }
        }
    }

    /**
     * Each call replaces the stored subscription, so cleanUp reaches only the most recent upload.
     * The result reaches UploadFileSubscriber on the main thread.
     */
    public void uploadFile(String uploadedS3FileName, long timestamp, String fileLocation,File file) {
        subscription = PYPUtil.uploadFile(uploadedS3FileName, timestamp , fileLocation, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadFileSubscriber());
    }

    /**
     * Success passes true and the uploaded file URL to showAnalysisResult, and failure passes
     * false and null.
     */
    class UploadFileSubscriber extends SingleSubscriber<String> {

        @Override
        public void onSuccess(String uploadedS3FileURL) {
            if (analyzeView != null) {
                analyzeView.showAnalysisResult(true, uploadedS3FileURL);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside onError of UploadFileSubscriber -> " + e.getMessage());
            }
            if (analyzeView != null) {
                analyzeView.showAnalysisResult(false, null);
            }
        }
    }

    /**
     * The subscription is not stored, so cleanUp does not cancel it, and DeleteFileSubscriber only
     * logs the outcome.
     */
    public void deleteFile(String uploadedS3FileName, long timestamp, String fileLocation) {
        PYPUtil.deleteUploadedFile(uploadedS3FileName, timestamp , fileLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteFileSubscriber());
    }

    class DeleteFileSubscriber extends SingleSubscriber<Boolean> {

        @Override
        public void onSuccess(Boolean isFileDeleted) {
            if (EdDataConstant.enableLog) {
                Timber.d("inside onSuccess of DeleteFileSubscriber : " + isFileDeleted);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside onError of DeleteFileSubscriber : " + e.getMessage());
            }
        }
    }

    /**
     * The trailing false is fixed for this presenter. The outcome toggles recording on the analyze
     * view through DeleteCardSubscriber.
     */
    public void deleteCard(String cardId, int currentUserId) {
        this.deleteCard.executeDeleteCard(new DeleteCardSubscriber(), cardId, currentUserId, false);
    }

    /**
     * Success enables recording on the analyze view and failure disables it. Both outcomes are
     * logged only when enableLog is set.
     */
    final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {
        @Override
        public void onSuccess(ResponseResult dbDeleteResult) {
            if (EdDataConstant.enableLog) {
                Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully");
            }

            if (analyzeView != null) {
                analyzeView.setRecordingEnabled(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("deleteCardSubscriber onError ==>> " + e.getMessage());
            }

            if (analyzeView != null) {
                analyzeView.setRecordingEnabled(false);
            }

        }
    }
}
