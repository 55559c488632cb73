package com.galvatro.feature.onboarding.view.viewgroup;

import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Interface representing a View in a model view presenter (MVP) pattern. In this case is used as a
 * view representing the onBoarding user expertise (skills) screen.
 */
public interface OnBoardingExpertiseView extends LoadDataView {

    /**
     * Show the suggested expertise topics.
     */
    void showSuggestedTopics(List<Topic> topics);

    /**
     * Result of saving the onboarding step: true when it succeeded.
     */
    void onSaveResult(boolean result);

    /**
     * Show the initial Data. null when loading failed.
     */
    void onInitialDataLoaded(OnBoardingInitialData initialData);

    /**
     * Show the topics found for the typed search term.
     */
    void showSearchResults(List<Topic> searchResults);

    /**
     * Result of the profile update: the updated user on success, null on failure.
     */
    void onUserUpdated(boolean isSuccess, User user);

    /**
     * Show the user profile with its current expertise.
     */
    void onProfileUpdated(UserProfile profile);
}
