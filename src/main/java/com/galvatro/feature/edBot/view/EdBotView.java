package com.galvatro.feature.edBot.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Chat screen contract. Besides rendering, an implementer must also hand out a
 * SessionManagerService.
 */
public interface EdBotView extends LoadDataView{
   void clearChat();
   void showSuggestions(List<String> words);
   void showChatItems(List<EdBotChatItem> chatItems);
   void addChatItem(EdBotChatItem bot);
   /**
    * The add flag is passed through unchanged; its meaning belongs to the implementation.
    */
   void showCard(Card card, boolean add);
   void showCards(List<Card> cards);
   SessionManagerService getSessionManagerService();
}
