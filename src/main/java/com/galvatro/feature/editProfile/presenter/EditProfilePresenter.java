/*
 * Sends profile updates and uploads a profile image, then polls for the uploaded file's URL, and
 * reports each outcome to an EditProfileView. setView must be called before any request, because
 * the loading, error and result callbacks all go through view. For an image, uploadImage shows
 * loading and starts the upload. UploadImageAttachmentSubscriber then fetches the returned
 * resource by id through GetFileResourceSubscriber, which re-polls with a delay while the URL is
 * missing, counting attempts in the shared retryCount. unsubscribe forwards to all three
 * interactors.
 */
package com.galvatro.feature.editProfile.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.editProfile.view.EditProfileView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class EditProfilePresenter {

  private final UpdateProfileInfo updateProfileInfo;
  private final UploadImageFile uploadImageFile;
  private final GetFileResource getFileResource;
  private EditProfileView view;

  /**
   * Counts delayed re-polls for a file resource that has no URL yet. It is shared by every
   * GetFileResourceSubscriber of this presenter and is reset to 0 once a URL arrives or the lookup fails.
   */
  private int retryCount;

  @Inject
  public EditProfilePresenter(
      @Named("updateProfileInfo") UpdateProfileInfo updateProfileInfo,
      @Named("uploadImage") UploadImageFile uploadImageFile,
      @Named("getFileResource") GetFileResource getFileResource) {

    this.updateProfileInfo = updateProfileInfo;
    this.uploadImageFile = uploadImageFile;
    this.getFileResource = getFileResource;
  }

  public void setView(@NonNull EditProfileView view) {
    this.view = view;
  }

  /**
   * Forwards unsubscribe to each of the three interactors, skipping any that was injected as null.
   */
  public void unsubscribe() {
    if (updateProfileInfo != null)
      updateProfileInfo.unsubscribe();

    if (getFileResource != null)
      getFileResource.unsubscribe();

    if (uploadImageFile != null)
      uploadImageFile.unsubscribe();

  }

  public void showLoading() {
    view.showLoading();
  }

  public void hideLoading() {
    view.hideLoading();
  }

  /**
   * Turns the exception into a user-facing message using the view's context, so it needs a view
   * with a valid context.
   */
  private void showError(ErrorBundle errorBundle) {
    String error = ErrorMessageFactory.create(view.context(), errorBundle.getException());
    if (EdDataConstant.enableLog)
      Timber.d("errorMessage ==>" + error);
    view.showError(error);
  }

  /**
   * Does not show loading itself, but either result hides it. On failure, showErrorOnFailure
   * chooses between an error message and a quiet onUpdateResult(false).
   */
  public void updateProfile(int userId, int organizationId, boolean showErrorOnFailure, UpdateProfileParameters profileParameters) {
    updateProfileInfo.updateProfileInfo(new UpdateProfileInfoSubscriber(showErrorOnFailure), userId, organizationId, profileParameters);
  }

  /**
   * The loading shown here is hidden by whichever subscriber ends the upload-and-lookup chain,
   * whether it succeeds or fails.
   */
  public void uploadImage(String imagePath) {
    showLoading();
    uploadImageFile.executeUploadImageFileDelayed(new UploadImageAttachmentSubscriber(), imagePath);
  }

  final class UpdateProfileInfoSubscriber extends SingleSubscriber<User> {
    private boolean showErrorOnFailure;

    public UpdateProfileInfoSubscriber(boolean showErrorOnFailure) {
      this.showErrorOnFailure = showErrorOnFailure;
    }

    @Override
    public void onSuccess(final User user) {
      if (EdDataConstant.enableLog)
        Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>");
      hideLoading();
      view.onProfileUpdated(user);
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.enableLog)
        Timber.e("UpdateProfileInfoSubscriber onError ==>> " + e.getMessage());
      hideLoading();
      if (showErrorOnFailure)
        showError(new DefaultErrorBundle((Exception) e));
      else view.onUpdateResult(false);
    }
  }

  public void onStart() {
  }

  public void onStop() {
  }

  /**
   * An untyped subscriber, so onNext receives a plain Object that is cast to FileResource.
   */
  final class UploadImageAttachmentSubscriber extends DefaultSubscriber {
    private UploadImageAttachmentSubscriber() {
    }

    @Override
    public void onNext(Object fileResource) {
      handleUploadedFile((FileResource) fileResource);
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.enableLog)
        Timber.e("UploadImageAttachmentSubscriber onError ==>> " + e.getMessage());
      hideLoading();
      showError(new DefaultErrorBundle((Exception) e));
      view.onImageFailed();
    }

    /**
     * A null upload result ends the flow as a failure. Otherwise the stored resource is fetched by
     * its id to learn its URL.
     */
    public void handleUploadedFile(FileResource fileResource) {
      if (EdDataConstant.enableLog) {
        // The pretty-printed JSON is built only when logging is on, so normal runs skip the
        // serialization.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        Timber.d("UploadImageAttachmentSubscriber onSuccess ==>> " + gson.toJson(fileResource));
      }
      if (fileResource != null) {
        getFileResource.executeGetFileResource(new GetFileResourceSubscriber(), fileResource.id);
      } else {
        hideLoading();
        view.onImageFailed();
      }
    }
  }

  final class GetFileResourceSubscriber extends SingleSubscriber<FileResource> {
    private GetFileResourceSubscriber() {
    }

    @Override
    public void onSuccess(FileResource fileResource) {
      if (EdDataConstant.enableLog) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        Timber.d("GetFileResource onSuccess ==>> " + gson.toJson(fileResource));
      }
      // Example of the retry count: the first lookup has no URL, so retryCount goes 0→1 and a
      // delayed poll starts. Later polls raise it to 2, 3 and 4. If the fifth lookup still has no
      // URL, 4 < 4 is false and the failure branch runs. A null resource fails at once.
      if (fileResource != null && fileResource.fileUrl != null) {
        // The view gets the resource before loading is hidden. Resetting the counter lets the next
        // upload start from zero retries.
        view.onImageUploaded(fileResource);
        hideLoading();
        retryCount = 0;
      } else if (fileResource != null && retryCount < 4) {
        // The file URL is not ready yet; poll again a limited number of times
        retryCount++;
        // A fresh subscriber is used for each poll, but they all share the presenter's retryCount.
        getFileResource.executeGetFileResourceDelayed(new GetFileResourceSubscriber(), fileResource.id);
      } else {
        retryCount = 0;
        hideLoading();
        view.onImageFailed();
      }
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.enableLog)
        Timber.e("GetFileResource onError ==>> " + e.getMessage());
      // Reset here as well, so a failed lookup does not use up the retries of a later upload.
      retryCount = 0;
      hideLoading();
      view.onImageFailed();
    }
  }
}
