/*
 * Bot chat-history repository. Each of its three operations asks the factory for a data store at
 * call time and returns that store's Single directly, with no mapping or caching. Reads page with
 * limit and offset, and writes carry the user id alongside the item.
 */
package com.galvatro.data.feature.edbot.repository;

import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class EdBotDataRepository implements EdBotRepository {

    private final EdBotDataStoreFactory dataStoreFactory;

    @Inject
    public EdBotDataRepository(EdBotDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<EdBotChatItem>> getChatHistory(int uid, int limit, int offset) {
        // Arguments pass through in order.
        return dataStoreFactory.getDataStore().getChatHistory(uid, limit, offset);
    }

    @Override
    public Single<EdBotChatItem> addChatMessage(EdBotChatItem edBotChatItem, int userId) {
        // addChatMessage maps onto the store's insertChatItem. The Single carries whatever item
        // the store emits back.
        return dataStoreFactory.getDataStore().insertChatItem(edBotChatItem, userId);
    }

    @Override
    public Single<Boolean> deleteChatMessage(int uid) {
        // The uid passes to the store's deleteChatMessage as is. The Boolean result comes from the
        // store.
        return dataStoreFactory.getDataStore().deleteChatMessage(uid);
    }
}
