package com.galvatro.domain.feature.edbot.repository;

import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import rx.Single;

public interface EdBotRepository {

    Single<EdBotChatItem> addChatMessage(EdBotChatItem item, int userId);

    /**
     * These are three adjacent ints, so callers must keep the order of user id, offset, then batch
     * id.
     */
    Single<List<EdBotChatItem>> getChatHistory(int uid, int offset, int chatBatchId);

    Single<Boolean> deleteChatMessage(int userId);

}
