/*
 * Callbacks the presenter uses to drive the chat screen: it pushes whole chat lists or single chat
 * items, topic strings, search result cards and changes to a card's official status, and it asks
 * the view for a session manager and to react when the session expires.
 */
package com.galvatro.feature.edBot.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface EdBotView extends LoadDataView{
   void showChatItems(List<EdBotChatItem> chatItems);
   /**
    * A null item means there is nothing new to show.
    */
   void showChatItem(EdBotChatItem chatItem);
   void showTopics(List<String> topics);
   void showSearchResults(List<Card> searchResults);
   void onCardOfficialChanged(Card card, boolean promote);
   void removeProgressItem();
   void onSessionExpired();
   SessionManagerService getSessionManager();
}
