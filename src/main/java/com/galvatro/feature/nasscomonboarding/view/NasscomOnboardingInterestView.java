package com.galvatro.feature.nasscomonboarding.view;

import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * View contract for the top-level interest screen: save results, profile, and the topic list to pick
 * from.
 */
public interface NasscomOnboardingInterestView extends LoadDataView {

    void onSaveResult(boolean isSuccess);

    void showUserProfile(UserProfile userProfile);

    void showTopics(List<TaxonomyTopics> responseTaxonomyTopicsList);

    /**
     * Save result variant that also passes along the user being updated.
     */
    void showUserResult(boolean isSuccess, User currentUser);

}
