/*
 * Connects the curate view to the curate use case. Each load or card action hands the use case a
 * new single-result subscriber, and that subscriber passes the outcome to the view. Each
 * subscriber reads the presenter's view field when its callback runs, so results go to whichever
 * view is set at that moment and are dropped while it is null. Errors are logged when
 * EdDataConstant.enableLog is true, then reported to the view as a null list, null cards or a
 * false result flag. dispose asks the use case to unsubscribe.
 */
package com.galvatro.feature.curate.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.curate.view.CurateChannelContentView;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CurateChannelPresenter {

    /**
     * The use case that carries out all three requests; dispose unsubscribes through it.
     */
    private final CurateChannelUseCase useCase;
    /**
     * May be null before setView or after setView(null); every callback checks it, so a late
     * result with no view attached is silently dropped.
     */
    private CurateChannelContentView view;

    @Inject
    public CurateChannelPresenter(CurateChannelUseCase useCase) {
        this.useCase = useCase;
    }

    public void setView(CurateChannelContentView view) {
        this.view = view;
    }

    public void loadChannelList() {
        // The list or the failure reaches view.showChannelList through
        // CurateChannelListSubscriber.
        useCase.subscribeChannels(new CurateChannelListSubscriber());
    }

    public void loadChannelContent(int channelId, boolean isOnlyUserPosted, int limit, int offset) {
        // The paging values go to the use case unchanged; the outcome reaches
        // view.showChannelCards.
        useCase.subscribeChannelCards(new CurateChannelContentSubscriber(), channelId, isOnlyUserPosted, limit, offset);
    }

    /**
     * The subscriber keeps channelId, cardId and publish so the view gets them back along
     * with the outcome. The same values also go to the use case.
     */
    public void skipOrPublishCard(int channelId, String cardId, boolean publish) {
        useCase.subscribeChannelCardUpdate(new SkipOrPublishCardSubscriber(channelId, cardId, publish), channelId, cardId, publish);
    }

    public void dispose() {
        if (useCase != null) {
            useCase.unsubscribe();
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Inner, non-static class, so it reads the presenter's current view when a callback fires, not
     * the view present when it was created.
     */
    class CurateChannelContentSubscriber extends SingleSubscriber<ChannelCardsData> {

        private CurateChannelContentSubscriber() {
        }

        @Override
        public void onSuccess(ChannelCardsData channelCardsData) {
            // A successful but null payload shows nothing, while an error calls
            // showChannelCards(null). So the view only ever receives null on failure.
            if (view != null && channelCardsData != null) {
                view.showChannelCards(channelCardsData);
            }

        }

        @Override
        public void onError(Throwable throwable) {

            if (EdDataConstant.enableLog) {
                Timber.e("Exception in CurateChannelContentSubscriber: " + throwable);
            }

            if (view != null) {
                // Null tells the view that loading cards failed.
                view.showChannelCards(null);
            }
        }
    }

    class CurateChannelListSubscriber extends SingleSubscriber<List<Channel>> {

        private CurateChannelListSubscriber() {
        }

        @Override
        public void onSuccess(List<Channel> channelList) {
            // Unlike the cards case, a null list from a successful call is passed on as is, so
            // null here does not by itself mean an error.
            if (view != null) {
                view.showChannelList(channelList);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in CurateChannelListSubscriber: " + throwable);
            }
            if (view != null) {
                // Null signals failure, the same value the view gets for a null success.
                view.showChannelList(null);
            }
        }
    }

    /**
     * Reports the original channel id, card id and action flag, with true on success and false on
     * error. The ResponseResult itself is not read.
     */
    class SkipOrPublishCardSubscriber extends SingleSubscriber<ResponseResult> {

        /**
         * Captured per request, so several card actions in flight each report their own ids and
         * flag.
         */
        String cardId;
        int channelId;
        boolean publish;

        public SkipOrPublishCardSubscriber(int channelId, String cardId, boolean publish) {
            this.channelId = channelId;
            this.cardId = cardId;
            this.publish = publish;
        }

        @Override
        public void onSuccess(ResponseResult result) {
            if (view != null) {
                // The final true marks success; the response body is not inspected.
                view.onCardActionResult(channelId, cardId, publish, true);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in SkipOrPublishCardSubscriber: " + throwable);
            }
            if (view != null) {
                view.onCardActionResult(channelId, cardId, publish, false);
            }
        }
    }
}
