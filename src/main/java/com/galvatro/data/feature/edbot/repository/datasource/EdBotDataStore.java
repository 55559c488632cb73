package com.galvatro.data.feature.edbot.repository.datasource;

import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import rx.Single;

public interface EdBotDataStore {

    /**
     * Callers pass limit and offset here, bound by position.
     */
    Single<List<EdBotChatItem>> getChatHistory(int uid, int limit, int offset);

    Single<EdBotChatItem> insertChatItem(EdBotChatItem edBotChatItem, int userId);

    Single<Boolean> deleteChatMessage(int uid);

}
