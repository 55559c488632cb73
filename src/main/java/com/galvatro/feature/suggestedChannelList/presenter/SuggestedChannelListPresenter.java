/*
 * Turns the fragment's load requests into use case calls and reports the results to an attached
 * SuggestedChannelListView. Each load starts with a new subscriber object. All three subscriber
 * classes funnel into showChannels or showLoadError, which read the view field at delivery time.
 * Results that arrive after destroy or before attachView are therefore dropped. The presenter
 * holds six use cases for its lifetime and cancels them all together in destroy.
 */
package com.galvatro.feature.suggestedChannelList.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelInnerModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.suggestedChannelList.view.SuggestedChannelListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Loads the suggested channels shown by SuggestedChannelListFragment: the home-feed suggestions,
 * the channels of a channel carousel (category), the channels of a group, or the general
 * suggestion list. Follow and unfollow requests are handed back as Singles.
 */
@PerActivity
public class SuggestedChannelListPresenter {

    private final GetSuggestedChannelList getSuggestedChannelListUseCase;
    private final FollowChannel followChannelUseCase;
    private final GetGroupChannelListUseCase getGroupChannelListUseCase;
    private final UnFollowChannel unFollowChannelUseCase;
    private final GetFollowingChannelList getFollowingChannelListUseCase;
    /**
     * Each use case is injected once and kept, so repeated loads reuse the same instance and
     * destroy can cancel it.
     */
    private final GetCarouselsChannelList getCarouselsChannelListUseCase;

    /**
     * Null until attachView and again after destroy; every display method checks it before use.
     */
    private SuggestedChannelListView suggestedChannelListView;

    @Inject
    public SuggestedChannelListPresenter(@Named("getSuggestedChannels") GetSuggestedChannelList getSuggestedChannelListUseCase,
                                         @Named("followChannel") FollowChannel followChannelUseCase,
                                         GetGroupChannelListUseCase getGroupChannelListUseCase,
                                         @Named("unFollowChannel") UnFollowChannel unFollowChannelUseCase,
                                         @Named("getFollowingChannels") GetFollowingChannelList getFollowingChannelListUseCase,
                                         @Named("getCarouselsChannelList") GetCarouselsChannelList getCarouselsChannelListUseCase) {
        this.getSuggestedChannelListUseCase = getSuggestedChannelListUseCase;
        this.followChannelUseCase = followChannelUseCase;
        this.getGroupChannelListUseCase = getGroupChannelListUseCase;
        this.unFollowChannelUseCase = unFollowChannelUseCase;
        this.getFollowingChannelListUseCase = getFollowingChannelListUseCase;
        this.getCarouselsChannelListUseCase = getCarouselsChannelListUseCase;
    }

    /**
     * Must come before initialize and the load methods, or their output has no view to reach.
     */
    public void attachView(SuggestedChannelListView view) {
        this.suggestedChannelListView = view;
    }

    /**
     * Shows the loading view until the first page (or its failure) arrives.
     */
    public void initialize() {
        // Does nothing without a view; retry is hidden before the loading indicator appears.
        if (suggestedChannelListView != null) {
            suggestedChannelListView.hideRetry();
            suggestedChannelListView.showLoading();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Cancels every running request and drops the view.
     */
    public void destroy() {
        getSuggestedChannelListUseCase.unsubscribe();
        followChannelUseCase.unsubscribe();
        getGroupChannelListUseCase.unsubscribe();
        unFollowChannelUseCase.unsubscribe();
        getFollowingChannelListUseCase.unsubscribe();
        getCarouselsChannelListUseCase.unsubscribe();
        suggestedChannelListView = null;
    }

    /**
     * The presenter does not subscribe to the returned Single. The caller handles its result,
     * which never passes through showChannels.
     */
    public Single<ResponseResult> followChannel(int channelId, int uid) {
        return followChannelUseCase.requestFollow(channelId, uid);
    }

    public Single<ResponseResult> unfollowChannel(int channelId, int uid) {
        return unFollowChannelUseCase.unfollowChannel(channelId, uid);
    }

    /**
     * Stores the channel with the follow state the user just set.
     */
    public void handleFollowClick(Channel channel, int uid) {
        if (channel != null) {
            followChannelUseCase.updateFollowState(channel, uid);
        }
    }

    /**
     * Suggestions for the home feed: channels the user does not follow yet.
     */
    public void loadHomeSuggestedChannels(int uid, boolean refresh, int offset, int pageSize) {
        // Arguments go in as uid, pageSize, offset, not the order in which this method receives
        // offset and pageSize. This is the same call loadSuggestedChannels makes with
        // followingOnly false.
        getSuggestedChannelListUseCase.execute(new ChannelListSubscriber(), uid, pageSize, offset,
                refresh, false, true, null, null);
    }

    /**
     * The channels of a channel carousel, identified by categoryId.
     */
    public void loadCategoryChannels(int userId, int userUid, String categoryId, int pageSize, int offset) {
        // Delivers to CarouselChannelSubscriber, whose mapped list then takes the same path as the
        // other loads through showChannels.
        getCarouselsChannelListUseCase.executeCarouselsChannelList(new CarouselChannelSubscriber(), userId, userUid,
                categoryId, pageSize, offset, "", "");
    }

    /**
     * The channels a group follows.
     */
    public void loadGroupChannels(int groupId, int pageSize, int offset, boolean refresh) {
        // Here offset comes before pageSize, unlike the channel list calls.
        getGroupChannelListUseCase.execute(new GroupChannelSubscriber(), groupId, offset, pageSize, true);
    }

    /**
     * The general suggestion list, or the followed channels when followingOnly is set.
     */
    public void loadSuggestedChannels(int pageSize, int offset, boolean refresh, int uid, boolean followingOnly) {
        // The two requests differ only in the use case and in the boolean passed after refresh:
        // true here, false below. Both deliver to a ChannelListSubscriber.
        if (followingOnly) {
            getFollowingChannelListUseCase.fetchFollowingChannelList(new ChannelListSubscriber(), uid, pageSize, offset,
                    refresh, true, true, null, null);
        } else {
            getSuggestedChannelListUseCase.execute(new ChannelListSubscriber(), uid, pageSize, offset,
                    refresh, false, true, null, null);
        }
    }

    /**
     * An empty or null list shows the empty state instead of rendering; loading is hidden in both
     * cases.
     */
    private void showChannels(List<Channel> channels) {
        if (suggestedChannelListView == null) {
            return;
        }
        suggestedChannelListView.hideLoading();
        if (channels != null && !channels.isEmpty()) {
            suggestedChannelListView.renderChannels(channels);
        } else {
            suggestedChannelListView.showEmptyState();
        }
    }

    private void showLoadError(Throwable error) {
        // Logging happens before the view check, so errors are still logged after the view is
        // detached.
        if (EdDataConstant.enableLog) {
            Timber.e("SuggestedChannelListPresenter load error ==>> " + error.getMessage());
        }
        if (suggestedChannelListView == null) {
            return;
        }
        // The empty state is shown for every error, then at most one message. OfflineException
        // gets the offline error. Any other Exception gets a text built by ErrorMessageFactory
        // when the view has a context. A Throwable that is not an Exception gets no message.
        suggestedChannelListView.hideLoading();
        suggestedChannelListView.showEmptyState();
        if (error instanceof OfflineException) {
            suggestedChannelListView.showOfflineError();
        } else if (error instanceof Exception && suggestedChannelListView.context() != null) {
            suggestedChannelListView.showError(ErrorMessageFactory.create(suggestedChannelListView.context(),
                    new DefaultErrorBundle((Exception) error).getException()));
        }
    }

    /**
     * Used for both the suggestion list and the followed channel list; a new instance is created
     * for each request.
     */
    private final class ChannelListSubscriber extends SingleSubscriber<List<Channel>> {
        @Override
        public void onSuccess(List<Channel> channels) {
            showChannels(channels);
        }

        @Override
        public void onError(Throwable error) {
            showLoadError(error);
        }
    }

    private final class GroupChannelSubscriber extends SingleSubscriber<ChannelInnerModel> {
        @Override
        public void onSuccess(ChannelInnerModel channelInnerModel) {
            // A null result maps to a null list, which showChannels treats as empty.
            showChannels(channelInnerModel != null ? channelInnerModel.channels : null);
        }

        @Override
        public void onError(Throwable error) {
            showLoadError(error);
        }
    }

    /**
     * Carousel items arrive as cards; each is turned back into its channel.
     */
    private final class CarouselChannelSubscriber extends SingleSubscriber<CardInnerModel> {
        @Override
        public void onSuccess(CardInnerModel cardInnerModel) {
            // Starts empty, so a missing model or card list still reaches showChannels, which then
            // shows the empty state.
            List<Channel> channels = new ArrayList<>();
            if (cardInnerModel != null && cardInnerModel.cards != null) {
                for (Card card : cardInnerModel.cards) {
                    // Null cards are skipped: with three cards of which one is null, two channels
                    // are shown.
                    if (card != null) {
                        channels.add(ChannelEntityDataMapper.mapCardToChannel(card));
                    }
                }
            }
            showChannels(channels);
        }

        @Override
        public void onError(Throwable error) {
            showLoadError(error);
        }
    }
}
