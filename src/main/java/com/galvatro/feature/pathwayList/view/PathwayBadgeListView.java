/*
 * Callbacks a pathway badge screen gets to display the user's badge collection or a single badge.
 */
package com.galvatro.feature.pathwayList.view;

import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.view.LoadDataView;

public interface PathwayBadgeListView extends LoadDataView{

    void showUserBadges(UserBadges userBadges);

    void showBadge(Badge badges);
}
