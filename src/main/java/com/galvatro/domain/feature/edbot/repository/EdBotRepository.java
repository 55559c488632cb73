package com.galvatro.domain.feature.edbot.repository;

import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import rx.Single;

public interface EdBotRepository {

    Single<EdBotChatItem> addChatMessage(EdBotChatItem item, int userId);

    /**
     * These are three adjacent ints, so callers must keep the order of user uid, limit, then
     * offset.
     */
    Single<List<EdBotChatItem>> getChatHistory(int uid, int limit, int offset);

    Single<Boolean> deleteChatMessage(int uid);

}
