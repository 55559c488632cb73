/*
 * Loading-aware view that shows a user's badges and a single badge.
 */
package com.galvatro.feature.profile;

import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.view.LoadDataView;

public interface UserBadgeView extends LoadDataView {
    void showUserBadges(UserBadges userBadges);

    void showBadge(Badge badge);
}
