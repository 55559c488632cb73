package com.galvatro.feature.smartSearch.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * View for the smart search screen
 */

public interface SmartSearchView extends LoadDataView {

    /**
     * result is true when the rating was posted and false when it failed, so one callback covers
     * both outcomes.
     */
    void cardRatingCallback(Card card, boolean result);

    void showCardWithTypes(Card card, SmartSearchFragment.ContentType contentType, SmartSearchFragment.AdapterType type);

    void showItem(SmartSearchItem item);

    void removeItem(SmartSearchItem item);

    void showFilter(SmartSearchFilter smartSearchFilter);

    void showMessage(String groupId, boolean isJoin, boolean isSuccess);

    void showUsers(List<User> resourcesList);

    void showChannels(List<Channel> resourcesList);

    void showCards(List<Card> cardsList);

    void showGroupList(TeamsAndIndividuals teamsAndIndividualsGroups);

    void showCardStatus(Card card, boolean isPromoted);

    /**
     * Called for both outcomes of a delete. isDeleted tells them apart, and message is passed back
     * alongside the card id.
     */
    void deleteCardCallback(String cardId, boolean isDeleted, String message);
}
