/*
 * Receives a profile's badge, learning credits and user badges; ProfilePresenter sends null badge
 * or credits after a failed load.
 */
package com.galvatro.feature.profile;

import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.UserBadges;

public interface ProfileOverView {
    void showBadge(Badge badge);
    void showClc(ContinuousLearningCredits continuousLearningCredits);
    void showUserBadges(UserBadges userBadges);
}
