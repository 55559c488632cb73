package com.galvatro.feature.onboarding;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

import java.util.List;

/**
 * Contract between the interest fragments (OnBoardingInterestsFragment, OnBoardingWEFSkillFragment)
 * and the activity hosting them: the fragments read the user, organization and entry point from it
 * and hand navigation back to it.
 */
public interface OnBoardingInterestsFragmentListener {

    int getUserId();

    User getUser();

    void setUser(User user);

    Organization getOrganization();

    /**
     * "from_profile" when opened from the profile, otherwise the onboarding source.
     */
    String getScreenType();

    SessionManagerService getSessionManagerService();

    void loadOnBoardingInitialData(String source);

    /**
     * The user's interests were saved during onboarding: continue with the next step.
     */
    void onUserUpdated(User user);

    void completeOnBoarding();

    List<Topic> getLearningTopics();

    List<Topic> getExpertTopics();

    void closeScreen();
}
