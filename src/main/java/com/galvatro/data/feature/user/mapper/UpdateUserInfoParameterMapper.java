/*
 * Builds request Parameters from domain UpdateProfileParameters through two static methods; the
 * empty injectable constructor only lets Dagger provide the class. toParametersWithId copies the
 * wide set of profile fields, including password change, cover image, handle, bio and avatar,
 * delegates attributes to the onboarding mapper and sets the id. toParameters copies name, email
 * and password plus three attribute fields.
 */
package com.galvatro.data.feature.user.mapper;

import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.Parameters;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.UserInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UpdateUserInfoParameterMapper {
    @Inject
    public UpdateUserInfoParameterMapper() {

    }

    public static Parameters toParametersWithId(int pUserId, UpdateProfileParameters pInfo) {
        Parameters information = new Parameters();
        // A null input gives Parameters whose user is null, yet the id below is still set, so a
        // call with 42 and null yields id 42 with no user.
        information.user = (pInfo != null) ? new UserInfo() : null;

        if (pInfo != null) {
            information.user.firstName = pInfo.firstName;
            information.user.lastName = pInfo.lastName;
            information.user.coverimage = pInfo.coverimage;
            information.user.handle = pInfo.handle;
            information.user.bio = pInfo.bio;
            information.user.password = pInfo.password;
            information.user.passwordConfirmation = pInfo.passwordConfirmation;
            information.user.currentPassword = pInfo.currentPassword;
            information.user.profileAttributes = OnBoardingEntityDataMapper.mapProfileAttributes(pInfo.profileAttributes);
            information.user.pictureUrl = pInfo.pictureUrl;
            information.user.clearAvatar = pInfo.clearAvatar;
        }

        information.id = pUserId;

        return information;
    }

    public static Parameters toParameters(UpdateProfileParameters pInfo) {
        Parameters information = new Parameters();

        ProfileAttributes editableUserAttributes = null;
        information.user = (pInfo != null) ? new UserInfo() : null;

        if (pInfo != null) {
            information.user.firstName = pInfo.firstName;
            information.user.lastName = pInfo.lastName;
            information.user.email = pInfo.email;
            information.user.password = pInfo.password;
            // Null attributes leave profileAttributes null; otherwise only tacAccepted,
            // dateOfBirth and language are copied into a fresh object.
            if (pInfo.profileAttributes != null) {
                editableUserAttributes = new ProfileAttributes();
                editableUserAttributes.tacAccepted = pInfo.profileAttributes.tacAccepted;
                editableUserAttributes.dateOfBirth = pInfo.profileAttributes.dateOfBirth;
                editableUserAttributes.language = pInfo.profileAttributes.language;
            }
        }
        // This guard is needed because user is null when the input was null; unlike
        // toParametersWithId, no id is assigned.
        if (information.user != null) {
            information.user.profileAttributes = editableUserAttributes;
        }

        return information;
    }
}
