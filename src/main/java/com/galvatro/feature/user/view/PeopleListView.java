/*
 * Contract that PeoplePresenter drives: user pages tagged with the followers flag, channel
 * followers, and an empty state.
 */
package com.galvatro.feature.user.view;

import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.People;
import com.galvatro.view.LoadDataView;

public interface PeopleListView extends LoadDataView {
    void showUsers(People people, boolean isFollowers);
    void showEmptyState();
    void showFollowers(Followers followers);
}
