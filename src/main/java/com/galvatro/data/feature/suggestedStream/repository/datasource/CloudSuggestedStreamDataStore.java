/*
 * Fetches a page of discover videos from the server, turns the response into domain cards and
 * records insights for those cards before handing them on. The conversion and the save both run
 * inside the Single's map step, so nothing happens until the result is subscribed to.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.model.DiscoverVideoStreamModel;

import java.util.List;

import rx.Single;

public class CloudSuggestedStreamDataStore implements SuggestedStreamDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudSuggestedStreamDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    @Override
    public Single<List<Card>> fetchSuggestedStreams(int userId, int uid, int limit, int offset, String tabName, String tabSubName) {
        // Only limit and offset are sent to the server. The user ids and tab names are
        // used only to tag the insights saved below.
        return cloud.fetchDiscoverVideo(limit, offset).map(m -> mapToCards(userId, uid, tabName, tabSubName, m));
    }

    private List<Card> mapToCards(int userId, int uid, String tabName, String tabSubName, DiscoverVideoStreamModel model) {
        List<Card> cards =  CardEntityDataMapper.mapDiscoverVideoStreams(model);
        // Insights are saved before the cards are returned; if saveInsights throws, RxJava turns
        // the exception into an error on the returned Single and no cards are emitted.
        userWorker.saveInsights(cards, userId, uid, tabName, tabSubName);
        return cards;
    }
}
