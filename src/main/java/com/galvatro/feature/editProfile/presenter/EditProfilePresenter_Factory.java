/*
 * Builds EditProfilePresenter for Dagger. Each get() pulls one interactor from each of the three
 * Providers and constructs a new presenter, so which instances it receives depends entirely on the
 * providers. create is the static entry point and just wraps the constructor.
 */
package com.galvatro.feature.editProfile.presenter;

import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;
  private final Provider<UploadImageFile> uploadImageFileProvider;
  private final Provider<GetFileResource> getFileResourceProvider;

  public EditProfilePresenter_Factory(
          Provider<UpdateProfileInfo> updateProfileInfoProvider,
          Provider<UploadImageFile> uploadImageFileProvider,
          Provider<GetFileResource> getFileResourceProvider) {
    // The null checks on providers run only when JVM assertions are enabled. Otherwise a null
    // provider is stored and fails later, in get().
    assert updateProfileInfoProvider != null;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    assert uploadImageFileProvider != null;
    this.uploadImageFileProvider = uploadImageFileProvider;
    assert getFileResourceProvider != null;
    this.getFileResourceProvider = getFileResourceProvider;
  }

  @Override
  public EditProfilePresenter get() {
    return new EditProfilePresenter(
            updateProfileInfoProvider.get(),
            uploadImageFileProvider.get(),
            getFileResourceProvider.get());
  }

  public static Factory<EditProfilePresenter> create(
          Provider<UpdateProfileInfo> updateProfileInfoProvider,
          Provider<UploadImageFile> uploadImageFileProvider,
          Provider<GetFileResource> getFileResourceProvider) {
    return new EditProfilePresenter_Factory(updateProfileInfoProvider, uploadImageFileProvider, getFileResourceProvider);
  }
}
