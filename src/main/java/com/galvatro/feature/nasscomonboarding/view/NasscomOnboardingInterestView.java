package com.galvatro.feature.nasscomonboarding.view;

import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * View contract for the top-level interest screen: progress, profile, and the topic list to pick
 * from.
 */
public interface NasscomOnboardingInterestView extends LoadDataView {

    void showProgress(boolean isSuccess);

    void showUserProfile(UserProfile userProfile);

    void showTopics(List<TaxonomyTopics> responseTaxonomyTopicsList);

    /**
     * Progress variant that also passes along the user being updated.
     */
    void showUserProgress(boolean isSuccess, User currentUser);

}
