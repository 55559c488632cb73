/*
 * Database-backed bot chat store: loading history, saving an item and deleting a message each go
 * to one Database method with the same arguments. The database's Single is returned untouched.
 */
package com.galvatro.data.feature.edbot.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import rx.Single;

public class DBEdBotDataStore implements EdBotDataStore {

    private final Database database;

    public DBEdBotDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<EdBotChatItem>> getChatHistory(int uid, int limit, int offset) {
        // The order is uid, limit, offset on both sides. Swapping limit and offset here would
        // change which page comes back without any error.
        return database.loadChatHistory(uid, limit, offset);
    }

    @Override
    public Single<EdBotChatItem> insertChatItem(EdBotChatItem edBotChatItem, int userId) {
        return database.saveEdBotChatItem(edBotChatItem, userId);
    }

    @Override
    public Single<Boolean> deleteChatMessage(int uid) {
        return database.deleteChatMessage(uid);
    }
}
