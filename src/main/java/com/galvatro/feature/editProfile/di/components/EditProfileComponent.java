package com.galvatro.feature.editProfile.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the edit profile screen: the profile update, the image upload and the
 * skills passport list shown on it.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, UserModule.class, FileResourceModule.class})
public interface EditProfileComponent extends ActivityComponent {

    void inject(EditProfileFragmentV3 editProfileFragmentV3);
}
