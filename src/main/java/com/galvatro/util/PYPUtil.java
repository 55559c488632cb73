package com.galvatro.util;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.perfectPitch.service.SpeechService;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.cloud.storage.BlobId;
import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.Bucket;
import com.google.cloud.storage.BucketInfo;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.StorageClass;
import com.google.cloud.storage.StorageException;
import com.google.cloud.storage.StorageOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class PYPUtil {

  /**
   * Set only after a successful upload and read by deleteUploadedBlob; being static, a newer
   * upload replaces it, so only the latest blob can be deleted.
   */
  private static BlobId uploadedBlobId;
  private static final String GS_SCHEME = "gs://";

  public static Single<AccessToken> fetchAccessToken(Context context,
      InputStream serviceAccountCredentialStream) {
    // Nothing runs until subscription, and the work runs on the subscribing thread unless
    // subscribeOn moves it.
    return Single.create((Single.OnSubscribe<AccessToken>) singleSubscriber -> fetchGoogleAuthAccessToken(context,
        serviceAccountCredentialStream, singleSubscriber));
  }

  private static void fetchGoogleAuthAccessToken(Context context,
      InputStream serviceAccountCredentialStream, SingleSubscriber singleSubscriber) {
    try {
      PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
      String accessToken = preferenceUtil.getString(PreferenceUtil.ACCESS_TOKEN_KEY, null);
      // A missing expiry reads as -1, which forces a refresh.
      long accessTokenExpirationTime =
          preferenceUtil.getLong(PreferenceUtil.ACCESS_TOKEN_EXPIRATION_KEY, -1L);

      // Reuse the cached token unless it expires within the next 30 minutes
      if (accessToken == null
          || accessTokenExpirationTime <= 0
          || accessTokenExpirationTime <= System.currentTimeMillis() + (1000 * 60 * 30)) {

        // The credential stream is read only on this refresh path; when the cached token is reused
        // it is left unread.
        ServiceAccountCredentials serviceAccountCredentials =
            (ServiceAccountCredentials) ServiceAccountCredentials.fromStream(serviceAccountCredentialStream)
                .createScoped(SpeechService.SCOPES);
        AccessToken token = serviceAccountCredentials.refreshAccessToken();

        // The cache writes go through apply, so later reads in this process see them at once.
        preferenceUtil.putString(PreferenceUtil.ACCESS_TOKEN_KEY, token.getTokenValue());
        preferenceUtil.putLong(PreferenceUtil.ACCESS_TOKEN_EXPIRATION_KEY, token.getExpirationTime().getTime());
        preferenceUtil.putString(PreferenceUtil.PROJECT_ID_KEY,
            serviceAccountCredentials.getProjectId());

        singleSubscriber.onSuccess(token);
      } else {
        // The cached token is rebuilt from the stored value and expiry; the project id is not
        // reread here.
        singleSubscriber.onSuccess(new AccessToken(accessToken, new Date(accessTokenExpirationTime)));
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.d("Exception inside fetchGoogleAuthAccessToken : " + e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  public static Single<String> uploadFile(String accessToken,
      long accessTokenExpirationTime, String projectId, File file) {
    return Single.create((Single.OnSubscribe<String>) singleSubscriber -> makeFileUploadRequest(accessToken,
        accessTokenExpirationTime, projectId, file, singleSubscriber));
  }

  private static void makeFileUploadRequest(String accessToken,
      long accessTokenExpirationTime, String projectId, File file,
      SingleSubscriber singleSubscriber) {

    try {
      // The client uses the given token without refreshing it, so pass the values that
      // fetchAccessToken produced.
      Storage storage = StorageOptions.newBuilder()
          .setCredentials(GoogleCredentials.create(
              new AccessToken(accessToken, new Date(accessTokenExpirationTime))))
          .setProjectId(projectId)
          .build()
          .getService();

      // A null name means the bucket could neither be created nor confirmed as existing, and is
      // reported as an error.
      String bucketName = getBucketName(storage);
      if (bucketName != null) {
        try (FileInputStream fileStream = new FileInputStream(file)) {

        // The object is named after the file and private to the uploading account. Uploading a file
        // with the same name writes to that same object name.
        BlobInfo blobInfo = storage.create(BlobInfo.newBuilder(bucketName, file.getName())
                .build(),
            fileStream, Storage.BlobWriteOption.predefinedAcl(Storage.PredefinedAcl.PRIVATE));

        String gsUrl = GS_SCHEME + blobInfo.getBucket() + File.separator + file.getName();
        uploadedBlobId = blobInfo.getBlobId();
        singleSubscriber.onSuccess(gsUrl);
        }
      } else {
        singleSubscriber.onError(new Exception("Bucket Name is Empty"));
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception inside makeFileUploadRequest : " + e.toString());
      }
      Throwable cause = e.getCause();
      // The cause is unwrapped one level so subscribers see the underlying failure rather than its
      // wrapper.
      singleSubscriber.onError(cause != null ? cause : e);
    }
  }

  // Creates the bucket, or falls back to the existing one when it already exists (409)
  private static String getBucketName(Storage storage) {
    // Any storage error other than 409, or any other exception, leaves the name null.
    String bucketName = null;
    try {
      Bucket bucket = storage.create(BucketInfo.newBuilder("perfect_pitch_bucket")
          .setStorageClass(StorageClass.MULTI_REGIONAL)
          .setLocation("asia")
          .build());

      if (bucket != null) {
        bucketName = bucket.getName();
      }
    } catch (StorageException se) {
      if (EdDataConstant.enableLog) {
        Timber.d("inside storageException : " + se.getCode());
      }
      if (se.getCode() == 409) {
        bucketName = "perfect_pitch_bucket";
      }
    }catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception inside getBucketName : " + e.getMessage());
      }
    }
    return bucketName;
  }

  public static Single<Boolean> deleteUploadedFile(String accessToken,
      long accessTokenExpirationTime, String projectId) {
    return Single.create((Single.OnSubscribe<Boolean>) singleSubscriber -> deleteUploadedBlob(accessToken,
        accessTokenExpirationTime, projectId, singleSubscriber));
  }

  private static void deleteUploadedBlob(String accessToken,
      long accessTokenExpirationTime, String projectId,
      SingleSubscriber singleSubscriber) {

    try {
      Storage storage = StorageOptions.newBuilder()
          .setCredentials(GoogleCredentials.create(
              new AccessToken(accessToken, new Date(accessTokenExpirationTime))))
          .setProjectId(projectId)
          .build()
          .getService();

      // storage.delete returns false when the blob is not found, which is emitted as a successful
      // false rather than an error.
      Boolean isSuccessful = Boolean.valueOf(storage.delete(uploadedBlobId));
      singleSubscriber.onSuccess(isSuccessful);
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception inside makeFileUploadRequest : " + e.toString());
      }
      Throwable cause = e.getCause();
      singleSubscriber.onError(cause != null ? cause : e);
    }
  }
}
