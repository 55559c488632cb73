/*
 * Broadcast receiver that, on any incoming intent, writes debug logs about the in-memory caches.
 * It logs entry counts for users, cards, comments and forum posts, each cached user as
 * pretty-printed JSON, and the number of comments held per card id. The intent's action is logged
 * but does not change what is reported. Any exception raised while gathering these stats is caught
 * and logged as an error, so onReceive returns normally.
 */
package com.galvatro.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import timber.log.Timber;

@Instrumented
public class CacheManagementReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Timber.d("Cache Management Receiver - onReceive");
        Timber.d("ACTION: " + action);
        logCacheStats();

    }

    public void logCacheStats() {
        try {
            Timber.d("Users: " + InMemoryCacheImpl.userCache.size());

            Timber.d("Smartbites: " + InMemoryCacheImpl.cardCache.size());

            Timber.d("Number of Smartbites (Comment): " + InMemoryCacheImpl.commentCache.size());

            // User keys come from a snapshot, and each user is then looked up again by key for
            // serialisation.
            Set<Integer> userIds = InMemoryCacheImpl.userCache.snapshot().keySet();

            Iterator<Integer> userIterator = userIds.iterator();
            while (userIterator.hasNext()) {
                Integer element = userIterator.next();
                Timber.d("LoggedIn users list ==>> ");
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String jsonStr = gson.toJson(InMemoryCacheImpl.userCache.get(element));
                Timber.d(jsonStr);
            }

            Map commentMap = InMemoryCacheImpl.commentCache.snapshot();

            Set<String> s = commentMap.keySet();

            Iterator<String> i = s.iterator();
            while (i.hasNext()) {
                String element = i.next();
                // Each comment-cache value is cast to TreeMap and its size logged, e.g. a card
                // with three entries logs "Has Comments: 3"; a value of another type throws and
                // ends the whole report through the catch.
                Timber.d("Smartbite ID: " + element + "   Has Comments: " + ((TreeMap) commentMap.get(element)).size());
            }

            Timber.d("Forum Posts: " + InMemoryCacheImpl.forumPostCache.size());
        } catch (Exception e) {
            Timber.e("Exception Caught " + e.getMessage());
        }
    }
}
