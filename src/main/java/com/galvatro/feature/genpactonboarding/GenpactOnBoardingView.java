/*
 * Declares the callbacks a screen implements to receive onboarding results: initial data,
 * organization, profile, search results, interest submission and updates, custom topic creation,
 * added selected topics and skipping. Failures arrive either as an Exception or as a plain
 * message. The implementer also supplies its Context and SessionManagerService on request.
 */
package com.galvatro.feature.genpactonboarding;

import android.content.Context;

import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;

import java.util.List;

public interface GenpactOnBoardingView {

    void onInitialDataLoaded(OnBoardingInitialData initialData);

    Context getActivityContext();

    void onOrganizationLoaded(Organization organization);

    void onUserInterestsUpdated(User user);

    void onProfileLoaded(UserProfile userProfile);

    void onError(Exception e);

    void onErrorMessage(String message);

    void onSearchResultsLoaded(List<Topic> topics);

    void onInterestsSubmitted(List<Topic> selectedTopics, List<String> selectedInterestIds);

    void onCustomTopicCreated(boolean isAlreadyCreated);

    SessionManagerService getSessionManager();

    void onSelectedTopicsAdded(List<Topic> topics);

    void onInterestsUpdated(boolean success);

    void onOnboardingSkipped();

}
