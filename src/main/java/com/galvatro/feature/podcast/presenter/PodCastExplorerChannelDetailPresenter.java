/*
 * Connects a channel detail view to two use cases. One use case fetches a single channel's info
 * and the other fetches a page of that channel's cards. Each load call hands its use case a new
 * inner subscriber. When the result arrives, that subscriber reads the presenter's current view
 * field and pushes the data to it, or pushes null on failure. Callers set the view before loading
 * and call release to unsubscribe both use cases.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.feature.podcast.PodCastExplorerChannelDetailView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PodCastExplorerChannelDetailPresenter {

    private final GetChannelInfoUseCase channelInfoUseCase;
    private final GetChannelStreamCardList channelCardListUseCase;
    /**
     * Not final and may be null. Both subscribers check it when their result arrives, so a result
     * that comes back while no view is set is dropped.
     */
    private PodCastExplorerChannelDetailView view;

    @Inject
    public PodCastExplorerChannelDetailPresenter(GetChannelInfoUseCase channelInfoUseCase,
                                                 GetChannelStreamCardList channelCardListUseCase) {
        this.channelInfoUseCase = channelInfoUseCase;
        this.channelCardListUseCase = channelCardListUseCase;
    }

    public void setView(PodCastExplorerChannelDetailView view) {
        this.view = view;
    }

    public void start() {

    }

    public void loadChannelInfo(int channelId) {
        // The use case takes the id as text, so a channelId of 42 is sent as "42".
        channelInfoUseCase.fetchChannelInfo(new GetChannelInfoSubscriber(), String.valueOf(channelId));
    }

    public void loadChannelCards(int channelId, ArrayList<String> tags, ArrayList<String> cards, int offset, int limit) {
        // The argument order differs from this method's own: offset and limit move ahead of tags
        // and cards.
        channelCardListUseCase.fetchStreamCardList(new GetChannelCardSubscriber(), channelId, offset, limit, tags, cards);
    }

    /**
     * Both fields are final and set only in the constructor, so these checks skip a use case only
     * if the constructor was given null.
     */
    public void release() {
        if (channelInfoUseCase != null) {
            channelInfoUseCase.unsubscribe();
        }
        if (channelCardListUseCase != null) {
            channelCardListUseCase.unsubscribe();
        }
    }

    public void stop() {

    }

    // Get channel detail
    class GetChannelInfoSubscriber extends SingleSubscriber<Channel> {

        private GetChannelInfoSubscriber() {}

        @Override
        public void onSuccess(Channel channel) {
            if (view != null) {
                // Called only when a view is set. The channel is passed on unchanged.
                view.showChannel(channel);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetChannelInfoSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                // On failure the view gets null in place of a channel, so showChannel must accept
                // null.
                view.showChannel(null);
            }
        }
    }

    // Get channel card
    final class GetChannelCardSubscriber extends SingleSubscriber<List<Card>> {

        private GetChannelCardSubscriber() {}

        @Override
        public void onSuccess(List<Card> cardList) {
            if (view != null) {
                view.showCards(cardList);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetChannelCardSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                // As with the channel subscriber, a failed fetch reaches the view as a null card
                // list, so showCards must accept null.
                view.showCards(null);
            }
        }
    }
}
