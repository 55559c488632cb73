/*
 * View contract for the profile header. It takes the user, basic user info, smart bite score and
 * counts, and can show an empty state. It also hands the current user and session manager to its
 * caller.
 */
package com.galvatro.feature.profile;

import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

public interface ProfileView extends LoadDataView{
        void showUser(User user);
        void showSmartBitesCount(int smartBitesCount);
        void showSmartBiteScore(SmartBiteScore smartBiteScore);
        void showUserBasicInfo(User user);
        void showCardCount(int cardCount);
        User getUser();
        SessionManagerService getSessionManager();
        void showEmptyState();
}
