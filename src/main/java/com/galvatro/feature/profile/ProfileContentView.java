/*
 * View contract for profile content: cards and insights arrive tagged with a section name. Its
 * loader can be hidden on its own.
 */
package com.galvatro.feature.profile;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface ProfileContentView extends LoadDataView {
    /**
     * ProfilePresenter passes null cards, still tagged, when a load fails.
     */
    public void showCards(List<Card> cards,String sectionType);
    public void showInsight(Insight insight, String insightType);
    public void hideContentLoader();
    User getUser();
    SessionManagerService getSessionManager();
}
