/*
 * Implements the domain curate-channel repository by asking a data store factory for a store on
 * every call and returning that store's Single unchanged. The repository adds no mapping, caching
 * or validation of its own.
 */
package com.galvatro.data.feature.curate;

import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CurateChannelDataRepository implements CurateChannelRepository {
    /**
     * The field is not final, but only the constructor assigns it.
     */
    private CurateChannelDataStoreFactory dataStoreFactory;

    /**
     * Constructs a {@link CurateChannelDataRepository}.
     *
     * @param dataStoreFactory A factory to construct different data source implementations.
     */
    @Inject
    CurateChannelDataRepository(CurateChannelDataStoreFactory dataStoreFactory) {
        // The constructor is package-private, so code outside this package gets instances only
        // through injection or the same-package factory.
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<ResponseResult> addCardToChannel(int channelId, String cardId) {
        return this.dataStoreFactory.create().updateChannel(channelId, cardId);
    }

    @Override
    public Single<ResponseResult> removeCardFromChannel(int channelId, String cardId) {
        return this.dataStoreFactory.create().curateChannel(channelId, cardId);
    }

    @Override
    public Single<List<Channel>> getChannels() {
        // Takes no arguments; the store decides which channel list is returned.
        return this.dataStoreFactory.create().getChannels();
    }

    @Override
    public Single<ChannelCardsData> getChannelCards(int channelId, boolean isOnlyUserPosted, int limit, int offset) {
        // Paging values go to the store untouched; any bounds handling is left to the store or the
        // back end behind it.
        return this.dataStoreFactory.create().getChannelCards(channelId, isOnlyUserPosted, limit, offset);
    }
}
