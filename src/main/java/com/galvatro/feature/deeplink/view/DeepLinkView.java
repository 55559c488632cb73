/*
 * Contract for a deep-link screen. Presentation logic uses it to drive loading and error display
 * and navigation to login. It also opens channels, cards, profiles, teams or organization-scoped
 * paths, and reports failed channel, user, login or team lookups.
 */
package com.galvatro.feature.deeplink.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;

public interface DeepLinkView {
    void finishActivity();

    void hideLoading();

    void showLoading();

    void showToastMessage(String message);

    void showInvalidLinkError();

    void showSomethingWentWrongError();

    void showErrorMessage(String message);

    Context getContext();

    void navigateToLogin();

    /**
     * AppLinkActivity builds an extra payload only for links shaped like
     * /channel/<id>/custom/<structureId>, carrying that structure id; other links leave it null.
     */
    void openChannel(Channel channel, DeepLinkExtraPayload extraPayloadForLaunchPad);

    void openCard(Card card);

    void openUserProfile(User user);

    void openTeam(TeamListItem teamListItem);

    void openDeepLinkFromOrganization(String loginToken, User user, Organization organization);

    void openDeepLinkPath(String loginToken, User user, Organization organization);

    void onFailureChannelDetails();

    void onFailureUserDetails();

    void onFailureLoginUser();

    void onFailureTeamDetails();
}
