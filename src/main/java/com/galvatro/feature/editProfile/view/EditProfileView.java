/*
 * Callbacks through which EditProfilePresenter reports profile-update and image-upload outcomes,
 * alongside LoadDataView's loading and error calls.
 */
package com.galvatro.feature.editProfile.view;

import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

public interface EditProfileView extends LoadDataView {

  void onUpdateResult(boolean result);

  void onProfileUpdated(User user);

  void onImageUploaded(FileResource fileResource);

  void onImageFailed();
}
