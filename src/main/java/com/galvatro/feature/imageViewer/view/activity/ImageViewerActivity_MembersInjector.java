/*
 * Performs field injection for ImageViewerActivity: it first runs the BaseActivity injector on the
 * instance, then assigns the three use-case fields from their providers. The static create()
 * builds an injector from the base injector and the three providers; the constructor keeps them
 * for every later injection.
 */
package com.galvatro.feature.imageViewer.view.activity;

import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageViewerActivity_MembersInjector
    implements MembersInjector<ImageViewerActivity> {
  /**
   * Injects the fields declared by BaseActivity; it runs before this class's own fields are set.
   */
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;
  private final Provider<UploadImageFile> uploadImageFileProvider;
  private final Provider<GetFileResource> getFileResourceProvider;

  @Override
  public void injectMembers(ImageViewerActivity instance) {
  injectFields(instance);
	}

  /**
   * The asserts reject null arguments only when assertions are enabled; otherwise a null is stored
   * and fails later on use.
   */
  public ImageViewerActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetFileResource> getFileResourceProvider) {  assert baseInjector != null;
    this.baseInjector = baseInjector;  assert updateProfileInfoProvider != null;
    this.updateProfileInfoProvider = updateProfileInfoProvider;  assert uploadImageFileProvider != null;
    this.uploadImageFileProvider = uploadImageFileProvider;  assert getFileResourceProvider != null;
    this.getFileResourceProvider = getFileResourceProvider;
  }

	/**
	 * Rejects a null activity with a NullPointerException before anything is set; each field takes
	 * a fresh get() from its provider on every call.
	 */
	public void injectFields(ImageViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.mUpdateProfileInfo = updateProfileInfoProvider.get();
    instance.mUploadImageFile = uploadImageFileProvider.get();
    instance.mGetFileResourceUseCase = getFileResourceProvider.get();
	}

  public static MembersInjector<ImageViewerActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetFileResource> getFileResourceProvider) {
    return new ImageViewerActivity_MembersInjector(
        baseInjector, updateProfileInfoProvider, uploadImageFileProvider, getFileResourceProvider);
  }
}
