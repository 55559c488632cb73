/*
 * Shows one channel's podcast screen: a collapsing header with the channel label, description,
 * images, curators and follow button, above a list of the channel's audio cards, with a media
 * player bottom sheet. The channel passed in the arguments is drawn right away. After injection in
 * onActivityCreated, the presenter loads the full channel into showChannel, which restyles the
 * follow button and requests cards; showCards keeps only audio cards and appends them to the list.
 * App bar offsets and the bottom sheet's expanded flag together decide whether pull-to-refresh is
 * enabled and how the toolbar looks. EventBus media events, received between onStart and
 * onDestroyView, mark the playing and ended cards in the list.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.channelCard.view.adapter.ChannelCuratorAdapter;
import com.galvatro.feature.channelCard.view.fragment.ChannelCardFragment;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.podcast.PodCastExplorerChannelDetailView;
import com.galvatro.feature.podcast.adapter.PodCastExplorerBottomPodCastListAdapter;
import com.galvatro.feature.podcast.di.component.PodCastExplorerChannelDetailComponent;
import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.ReadMoreTextView;
import com.galvatro.view.ShimmerFrameLayout;
import com.media.controller.Artist;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the view the presenter calls back through showChannel and showCards, and listens to its
 * own app bar's scroll offset.
 */
public class PodCastExplorerChannelDetailFragment extends LoadDataFragment
        implements AppBarLayout.OnOffsetChangedListener,
        PodCastExplorerChannelDetailView {

    /**
     * Set only once injectDependencies runs in onActivityCreated, so it is null during onCreate
     * and onCreateView; fetchChannel and loadCards check for that.
     */
    @Inject
    PodCastExplorerChannelDetailPresenter mPodCastExplorerChannelDetailPresenter;
    @BindColor(R.color.white)
    int mWhiteColor;
    @BindColor(R.color.black)
    int mBlackColor;
    @BindColor(R.color.new_channel_gray_color)
    int mGrayColor;
    /**
     * Shown on the follow button, with the button disabled, when the channel does not allow
     * following.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonStr;
    @BindString(R.string.follow_button_text)
    String mFollowButtonText;
    @BindString(R.string.following_button_text)
    String mFollowingButtonText;
    /**
     * Used as a format string and filled with the curator count in setupCurators.
     */
    @BindString(R.string.curator_static_text)
    String mCuratorStaticText;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.channel_recycler_view)
    RecyclerView mRvPodCastList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshView;
    @BindView(R.id.coordinator_container)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.layout_channel_card_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;
    @BindView(R.id.profile_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.profile_bar_title)
    AppCompatTextView mProfileBarTitle;
    @BindView(R.id.blur_thumbnail)
    AppCompatImageView mChannelBlurImageThumbnail;
    @BindView(R.id.profile_icon)
    AppCompatImageView mProfileIcon;
    @BindView(R.id.profile_icon_container)
    RelativeLayout mProfileIconContainer;
    @BindView(R.id.channel_title)
    AppCompatTextView mTvChannelTitle;
    @BindView(R.id.channel_description)
    ReadMoreTextView mChannelDescription;
    /**
     * Hidden in setupPodCastList; beyond that, stopShimmer only clears its background.
     */
    @BindView(R.id.ctl_carousel_label_count_container)
    CloudTagLayout mCtlCarouselLabelCountContainer;
    @BindDrawable(R.drawable.ic_overlay_back)
    Drawable mOverlayBackDrawable;
    @BindView(R.id.follow_button)
    AppCompatButton mFollowBtn;
    @BindView(R.id.curator_profile_RV)
    RecyclerView mCuratorProfileRV;
    @BindView(R.id.tv_curator_text)
    AppCompatTextView mTvCuratorText;
    @BindView(R.id.cl_curator_container)
    ConstraintLayout mClCuratorContainer;
    /**
     * Injected together with the presenter, so it stays null if no component was found; onStart
     * and onDestroyView both check for null.
     */
    @Inject
    EventBus mEventBus;
    /**
     * Assigned only when the media bottom sheet child fragment is found in setupBottomSheet;
     * otherwise it stays null.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * True between the bottom sheet's onExpanded and onCollapsed callbacks; while true,
     * updateForState never enables pull-to-refresh for the expanded header.
     */
    private boolean bottomSheetExpanded;
    private Unbinder unbinder;
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * The host activity, captured in onCreate and used as the Context for colors, images and
     * navigation throughout.
     */
    private Context context;
    private User user;
    private Organization organization;
    /**
     * Starts as the argument channel and is replaced by the loaded channel in showChannel; refresh
     * and card loading read its id.
     */
    private Channel channel;
    private SessionManagerService sessionManager;
    /**
     * Last app bar state seen by onOffsetChanged. It starts at IDLE, so a first offset of 0 still
     * counts as a change to EXPANDED and applies that styling.
     */
    private ChannelCardFragment.State scrollState = ChannelCardFragment.State.IDLE;
    private PodCastExplorerBottomPodCastListAdapter podCastAdapter;
    private ChannelCuratorAdapter curatorAdapter;
    private PodCastExplorerChannelDetailFragmentListener listener;
    /**
     * Holds only the audio cards from the most recent showCards batch; buildMediaList and the
     * media event handler both read this list.
     */
    private List<Card> cards;
    /**
     * Created on first author click and reused afterwards, with its fields overwritten on each
     * click.
     */
    private AmplitudeEventParameters amplitudeParams;
    private ActionBar actionBar;
    /**
     * Parsed in onCreateView from the stored primary color and used for the follow button and the
     * podcast adapter.
     */
    private int accentColor;

    /**
     * Stores the channel under the "channel" key that onCreateView reads back; putSerializable
     * requires Channel to be Serializable.
     */
    public static PodCastExplorerChannelDetailFragment newInstance(Channel channel) {
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        PodCastExplorerChannelDetailFragment fragment = new PodCastExplorerChannelDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onStart can run many times over the fragment's life, so the isRegistered check keeps
     * EventBus from rejecting a second registration of the same subscriber.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (null != mEventBus && !mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    /**
     * Takes the user, session manager and organization from the host only when the host is
     * PodCastExplorerChannelDetailActivity, which must implement the listener interface or the
     * cast throws. Otherwise all three stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof PodCastExplorerChannelDetailActivity) {
            listener = (PodCastExplorerChannelDetailFragmentListener) context;
        }

        if (null != listener) {
            user = listener.getUser();
            sessionManager = listener.getSessionManagerService();
            organization = listener.getOrganization();
        }
        // Falls back to organization id 0 when no user is available; the same fallback is repeated
        // wherever colors or contrast depend on the organization.
        int organizationId;
        if (null != user)
            organizationId = user.organizationId;
        else organizationId = 0;
        setOrganizationId(organizationId);
    }

    /**
     * Builds and styles the header, then shows a shimmer. No data is fetched here: the first fetch
     * waits for injection in onActivityCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_channel_card, container, false);

        // Binding must come before any use of the bound fields below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);

        Bundle args = getArguments();
        if (args != null) {
            // Remains null when the fragment was created without arguments; bindChannelHeader and
            // fetchChannel then do nothing.
            channel = (Channel) args.getSerializable("channel");
        }

        int organizationId;
        if (null != user)
            organizationId = user.organizationId;
        else organizationId = 0;
        // Color.parseColor throws IllegalArgumentException if the stored value is not a color
        // string it can parse.
        accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId));

        ActionBarUtil.setupActionBar(getActivity(), mToolbar,
                null, true, true, null, organizationId);
        // Assumes the host is an AppCompatActivity; any other host makes this cast fail.
        actionBar = ((AppCompatActivity) (context)).getSupportActionBar();
        if (null != actionBar)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_overlay_back);
        // A blank title keeps the collapsing layout's own title empty; the label appears through
        // mProfileBarTitle once the bar collapses.
        mCollapsingToolbarLayout.setTitle(" ");
        mCollapsingToolbarLayout.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, organizationId)));

        mAppBarLayout.addOnOffsetChangedListener(this);
        mSwipeRefreshView.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        mSwipeRefreshView.setOnRefreshListener(() -> {
                    onRefresh();
                }
        );

        // Runs until showChannel receives a non-null channel and calls stopShimmer.
        startShimmer();
        // Draws the header from the argument channel so the screen has content before the
        // presenter responds.
        setupPodCastList(channel);
        return root;
    }

    /**
     * When offline it only shows the snackbar, and no fetch is made.
     */
    private void onRefresh() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
        } else {
            refreshChannel();
        }
    }

    /**
     * The list is cleared before the new fetch. Without a channel, adapter, user or positive
     * channel id, the only action is to stop the spinner. The offline case is handled earlier in
     * onRefresh.
     */
    private void refreshChannel() {
        if (null != channel && null != podCastAdapter && channel.id > 0 && user != null) {
            podCastAdapter.clearCards();
            if (SystemUtil.isInternetAvailable(context))
                fetchChannel();
        } else if (null != mSwipeRefreshView && mSwipeRefreshView.isRefreshing())
            mSwipeRefreshView.setRefreshing(false);

    }

    /**
     * Sets up the podcast list, which starts empty and is filled later by showCards, after first
     * binding the header.
     */
    private void setupPodCastList(Channel channel) {
        bindChannelHeader(channel);
        mRvPodCastList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // Turning off change animations makes replaceCard, called for media events, redraw a row
        // in place instead of cross-fading it. The cast relies on the default animator being a
        // SimpleItemAnimator.
        if (mRvPodCastList.getItemAnimator() != null)
            ((SimpleItemAnimator) mRvPodCastList.getItemAnimator()).setSupportsChangeAnimations(false);
        podCastAdapter = new PodCastExplorerBottomPodCastListAdapter(context, new ArrayList<>(), accentColor);
        podCastAdapter.setListener(podCastListListener);
        mRvPodCastList.setAdapter(podCastAdapter);
        // A 16dp top padding with clipToPadding off lets rows scroll up through the padding rather
        // than being cut off at it.
        mRvPodCastList.setPadding(0, (int) SystemUtil.dpToPx(context, 16), 0, 0);
        mRvPodCastList.setClipToPadding(false);
        mCtlCarouselLabelCountContainer.setVisibility(View.GONE);

        setupBottomSheet();
    }

    /**
     * Does nothing for a null channel, leaving the header as inflated. The description view is
     * hidden when the channel has no description text.
     */
    private void bindChannelHeader(Channel channel) {
        if (null != channel) {
            setupCurators(channel);

            int organizationId;
            if (null != user)
                organizationId = user.organizationId;
            else organizationId = 0;
            ActionBarUtil.setTextWithContrast(context, mProfileBarTitle, channel.label,
                    organizationId);
            mTvChannelTitle.setText(channel.label);
            mFollowBtn.setVisibility(View.VISIBLE);

            if (PresentationUtility.hasText(channel.description)) {
                mChannelDescription.setVisibility(View.VISIBLE);
                mChannelDescription.setText(channel.description);
            } else {
                mChannelDescription.setVisibility(View.GONE);
            }

            String imageUrl = ImageUtil.getChannelImageUrl(channel);
            // One call loads the channel image into both the round icon and the blurred header
            // thumbnail.
            ImageUtil.getInstance().loadAvatarImages(getActivity(), imageUrl,
                    mProfileIcon, false, mChannelBlurImageThumbnail, true, user);

        }
    }

    /**
     * Shows curators only when the organization enables them and the channel has at least one. The
     * count comes from the adapter after setCurators, so three curators fill the format with 3.
     */
    private void setupCurators(Channel channel) {
        if (OrganizationUtil.isCuratorsEnabled(organization) &&
                channel.curators != null && channel.curators.size() > 0) {
            mClCuratorContainer.setVisibility(View.VISIBLE);
            String curatorStr = mCuratorStaticText;
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            layoutManager.canScrollHorizontally();
            mCuratorProfileRV.setLayoutManager(layoutManager);
            curatorAdapter = new ChannelCuratorAdapter(getActivity(), new ArrayList<>());
            curatorAdapter.setListener(curatorListener);
            mCuratorProfileRV.setAdapter(curatorAdapter);
            curatorAdapter.setCurators(channel.curators);
            mTvCuratorText.setText(String.format(curatorStr, curatorAdapter.getItemCount()));
            mTvCuratorText.setVisibility(View.VISIBLE);
        } else {
            mClCuratorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Injection is deferred to this point, after the views exist, so the first channel fetch can
     * update them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
    }

    /**
     * The view is set on the presenter before the fetch so the response reaches this fragment.
     * With no component, nothing is injected and no fetch happens.
     */
    private void injectDependencies() {
        PodCastExplorerChannelDetailComponent component = getComponent(PodCastExplorerChannelDetailComponent.class);
        if (component != null) {
            component.inject(this);
            mPodCastExplorerChannelDetailPresenter.setView(this);
            fetchChannel();
        }
    }

    /**
     * Requests the channel by id; the result arrives in showChannel.
     */
    public void fetchChannel() {
        if (null != mPodCastExplorerChannelDetailPresenter && null != channel)
            mPodCastExplorerChannelDetailPresenter.loadChannelInfo(channel.id);
    }

    /**
     * Maps the offset to a state: 0 is fully expanded, a magnitude at or beyond the total scroll
     * range is collapsed, anything between is idle. For a range of 300, -300 gives COLLAPSED and
     * -120 gives IDLE. Styling is reapplied only when the state changes.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (scrollState != ChannelCardFragment.State.EXPANDED) {
                updateForState(ChannelCardFragment.State.EXPANDED);
            }
            scrollState = ChannelCardFragment.State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (scrollState != ChannelCardFragment.State.COLLAPSED) {
                if (null != actionBar) {
                    Drawable drawable;
                    // Once collapsed, the overlay back icon is swapped for back_arrow, tinted with
                    // the organization's contrasting text color so it shows against the header
                    // color.
                    drawable = ContextCompat.getDrawable(context, R.drawable.back_arrow);
                    int organizationId;
                    if (null != user)
                        organizationId = user.organizationId;
                    else organizationId = 0;
                    actionBar.setHomeAsUpIndicator(ActionBarUtil.tintDrawable(drawable,
                            ActionBarUtil.getContrastingTextColor(context, null, organizationId)));
                }
                updateForState(ChannelCardFragment.State.COLLAPSED);
            }
            scrollState = ChannelCardFragment.State.COLLAPSED;
        } else {
            if (scrollState != ChannelCardFragment.State.IDLE) {
                if (null != actionBar)
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_overlay_back);
                updateForState(ChannelCardFragment.State.IDLE);
            }
            scrollState = ChannelCardFragment.State.IDLE;
        }
    }

    /**
     * Pull-to-refresh is enabled only for EXPANDED with no expanded bottom sheet. Every other case
     * disables it: COLLAPSED adds the title and header color, and the rest keep a transparent
     * toolbar.
     */
    public void updateForState(ChannelCardFragment.State state) {
        if (state == ChannelCardFragment.State.COLLAPSED) {
            mSwipeRefreshView.setEnabled(false);
            mProfileBarTitle.setVisibility(View.VISIBLE);
            int organizationId;
            if (null != user)
                organizationId = user.organizationId;
            else organizationId = 0;
            mToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, organizationId)));
        } else if (state == ChannelCardFragment.State.EXPANDED && !bottomSheetExpanded) {
            mSwipeRefreshView.setEnabled(true);
            mProfileBarTitle.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mSwipeRefreshView.setEnabled(false);
            mProfileBarTitle.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * A null channel is ignored and the shimmer keeps running. Otherwise the loaded channel
     * replaces the current one before the button and card updates read it.
     */
    @Override
    public void showChannel(Channel channel) {
        if (null != channel) {
            stopShimmer();
            this.channel = channel;
            updateFollowButton();
            loadCards();
        }
    }

    private void startShimmer() {
        mShimmerFrameLayout.startShimmerAnimation();
    }

    /**
     * Stops the animation and also clears the backgrounds of the header views.
     */
    private void stopShimmer() {
        mShimmerFrameLayout.stopShimmerAnimation();
        ViewCompat.setBackground(mProfileIconContainer, null);
        ViewCompat.setBackground(mProfileBarTitle, null);
        ViewCompat.setBackground(mProfileIcon, null);
        ViewCompat.setBackground(mTvChannelTitle, null);
        ViewCompat.setBackground(mChannelDescription, null);
        ViewCompat.setBackground(mCtlCarouselLabelCountContainer, null);
        ViewCompat.setBackground(mClCuratorContainer, null);
    }

    /**
     * Requires a non-null channel; showChannel calls it only after checking. The background is
     * cast to GradientDrawable, so feed_card_button_selected must inflate to a shape. Following
     * gives a transparent fill, a 2px gray stroke and black text. Not following gives accent fill
     * and stroke with white text. Follow not allowed gives gray styling, the coming-soon text and
     * a disabled button.
     */
    public void updateFollowButton() {
        if (null != mFollowBtn) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
            mFollowBtn.setBackground(drawable);
            GradientDrawable shape = (GradientDrawable) mFollowBtn.getBackground();
            if (channel.allowFollow) {
                mFollowBtn.setEnabled(true);
                if (channel.following) {
                    shape.setColor(Color.TRANSPARENT);
                    shape.setStroke(2, mGrayColor);
                    mFollowBtn.setTextColor(mBlackColor);
                    mFollowBtn.setText(mFollowingButtonText);
                } else {
                    shape.setColor(accentColor);
                    shape.setStroke(1, accentColor);
                    mFollowBtn.setTextColor(mWhiteColor);
                    mFollowBtn.setText(mFollowButtonText);
                }
            } else {
                shape.setColor(Color.TRANSPARENT);
                shape.setStroke(2, mGrayColor);
                mFollowBtn.setTextColor(mGrayColor);
                mFollowBtn.setText(mComingSoonStr);
                mFollowBtn.setEnabled(false);
            }
        }
        emptyHook();
    }

    /**
     * The refresh path ends here, so the spinner is stopped before the request. The request passes
     * 0 and 20, an empty includes list and CardTypeUtil's poll card types; the results arrive in
     * showCards.
     */
    public void loadCards() {
        if (null != mSwipeRefreshView && mSwipeRefreshView.isRefreshing())
            mSwipeRefreshView.setRefreshing(false);

        if (null != mPodCastExplorerChannelDetailPresenter && null != channel) {
            ArrayList<String> includes = new ArrayList<>();
            mPodCastExplorerChannelDetailPresenter.loadChannelCards(channel.id, CardTypeUtil.getPollCardTypes(), includes, 0, 20);
        }
    }

    /**
     * A null or empty batch is ignored. Otherwise only the audio cards are kept in the field and
     * appended, so a batch with none of them appends an empty list.
     */
    @Override
    public void showCards(List<Card> cards) {
        if (cards != null && cards.size() > 0 && null != podCastAdapter) {
            this.cards = filterAudioCards(cards);
            podCastAdapter.appendCards(this.cards);
        }
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a new list of the cards whose
     * templateType equals "audio" ignoring case, each passed through resolveCardMedia. For
     * example, a video card, an audio card and a null give a list of one resolved audio card.
     */
    private List<Card> filterAudioCards(List<Card> cards) {
        List<Card> audioCard = null;
        if (null != cards && cards.size() > 0) {
            audioCard = new ArrayList<>();
            for (Card card : cards) {
                if ((null != card && "audio".equalsIgnoreCase(card.templateType))) {
                    card = PresentationUtility.resolveCardMedia(context, card);
                    audioCard.add(card);
                }
            }
        }
        return audioCard;
    }

    /**
     * Adapter callbacks; getMediaList builds a fresh media list from the current cards each time
     * it is asked.
     */
    private PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListListener podCastListListener = new PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListListener() {
        @Override
        public void onCardClick(@NonNull Card card) {
            CardNavigator.openCard(context, card, "podcast_explorer_screen", user, null, sessionManager);
        }

        @Override
        public List<Media> getMediaList() {
            return buildMediaList();
        }

        @Override
        public void onMoreClick(Card card) {

        }

        @Override
        public void onAuthorClick(View view, @NonNull User user, String whereId) {
            // Builds the user click listener and fires it at once with the clicked view.
            createUserClickListener(context, sessionManager, user, whereId).onClick(view);
        }
    };

    private ChannelCuratorAdapter.ChannelCuratorAdapterListener curatorListener = new ChannelCuratorAdapter.ChannelCuratorAdapterListener() {

        @Override
        public void onClickItem(User user) {
            // Shows the curator's medium avatar; this reads avatarimages directly, so it must be
            // set on the user.
            ImageUtil.getInstance().showProfileImage(context,
                    user.avatarimages.medium,
                    user.name,
                    user, false, false);
        }

        @Override
        public void onCuratorClick(View v, User user) {
        }
    };

    /**
     * Fills the shared parameters with event "view_user", page class "home_taba", the given
     * whereId and the clicked user's id. The listener gets both the clicked user and the signed-in
     * user.
     */
    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User user, String whereId) {
        if (amplitudeParams == null) {
            amplitudeParams = new AmplitudeEventParameters();
        }

        amplitudeParams.eventName = "view_user";
        amplitudeParams.wherePageClass = "home_taba";
        amplitudeParams.whereId = whereId;
        amplitudeParams.objectId = user.id;
        return new UserOnClickListener(context, sessionManager, user, this.user, null, amplitudeParams);
    }

    /**
     * Returns null when there are no cards. Only audio cards with at least one filestack entry
     * become Media, so positions can differ from those in cards. The first filestack URL is the
     * playback URL, and the name is the title when it has text, otherwise the message. An Artist
     * is attached only when the card has an author.
     */
    private List<Media> buildMediaList() {
        List<Media> medias = null;
        if (null != cards && cards.size() > 0) {
            medias = new ArrayList<>();
            for (Card card : cards) {
                if ((null != card && "audio".equalsIgnoreCase(card.templateType))
                        && (null != card.filestack && card.filestack.size() > 0)) {
                    Media media = new Media();
                    media.setId(card.id);
                    media.setName(PresentationUtility.hasText(card.title) ? card.title : card.message);
                    media.setImage(PresentationUtility.getResolvedFilestackUrl(context, ImageUtil.getCardImageUrl(card), false));
                    media.setUrlType(0);
                    media.setUrl(PresentationUtility.getResolvedFilestackUrl(context, card.filestack.get(0).url, false));
                    media.setType(0);

                    if (null != card.author) {
                        Artist artist = new Artist();
                        artist.setName(card.author.name);
                        artist.setId(card.author.id);
                        artist.setThumbnailUrl(ImageUtil.getUserAvatarUrl(card.author));
                        media.setArtist(artist);
                    }
                    medias.add(media);
                }
            }
        }
        return medias;
    }

    /**
     * The bottom sheet is wired only if the layout holds a MediaBottomSheetFragment; any exception
     * here is swallowed and logged only when logging is enabled.
     */
    private void setupBottomSheet() {
        try {
            MediaBottomSheetFragment mediaBottomSheetFragment = (MediaBottomSheetFragment) getChildFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
            if (mediaBottomSheetFragment != null) {
                bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                mediaBottomSheetFragment.setBottomSheetBehavior(bottomSheetBehavior);
                mediaBottomSheetFragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onMediaReset() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            // The sheet has just been made visible, so expansion is posted 10 ms
                            // later rather than requested in the same pass; the Handler uses the
                            // calling thread's looper.
                            new Handler().postDelayed(() -> {
                                expandBottomSheet();
                            }, 10);
                        }
                    }

                    private void expandBottomSheet() {
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onMediaLoaded() {
                        // Only makes the sheet visible, without expanding it as onMediaReset does.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onClosed() {
                        mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    @Override
                    public SessionManagerService getSessionManagerService() {
                        return sessionManager;
                    }

                    @Override
                    public User getUser() {
                        return user;
                    }

                    @Override
                    public void onSlide(float slideOffset) {
                    }
                });

                mediaBottomSheetFragment.setExpandCollapseListener(new MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener() {
                    @Override
                    public void onExpanded() {
                        // Pull-to-refresh stays off while the sheet is open, and the flag keeps
                        // updateForState from turning it back on.
                        bottomSheetExpanded = true;
                        if (null != mSwipeRefreshView)
                            mSwipeRefreshView.setEnabled(false);
                    }

                    @Override
                    public void onCollapsed() {
                        bottomSheetExpanded = false;
                        // Turns pull-to-refresh back on however far the app bar is scrolled.
                        if (null != mSwipeRefreshView)
                            mSwipeRefreshView.setEnabled(true);
                    }

                    @Override
                    public void onDragging() {

                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside setupBottomSheet of InsightsActivity : " + e.getMessage());
        }
    }
    /**
     * Uses organization id 0 for styling when there is no user.
     */
    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }
    /**
     * EventBus delivers this on the main thread. Cards are matched by id ignoring case: the
     * current card takes the event's state, and the previous card is marked ENDED. With cards a,
     * b, c, current b and previous a, index 1 and index 0 are replaced in the adapter. Because of
     * the else-if, a card matching both ids is treated only as current. Exceptions are swallowed.
     */
    public void onEventMainThread(MediaCardEvent event) {
        try {
            if (null != event && null != cards) {
                Card endedCard = null;
                Card playingCard = null;
                int endedCardIndex = -1;
                int playingCardIndex = -1;
                for (Card card : cards) {
                    if (card != null) {
                        if (event.currentCardId != null && event.currentCardId.equalsIgnoreCase(card.id)) {
                            card.mediaState = event.mediaState;
                            playingCard = card;
                            playingCardIndex = cards.indexOf(card);
                        } else if (event.previousCardId != null && event.previousCardId.equalsIgnoreCase(card.id)) {
                            card.mediaState = Media.MediaState.ENDED;
                            endedCard = card;
                            endedCardIndex = cards.lastIndexOf(card);
                        }
                    }
                }

                if (null != podCastAdapter) {
                    if (playingCardIndex > -1)
                        podCastAdapter.replaceCard(playingCardIndex, playingCard);
                    if (endedCardIndex > -1)
                        podCastAdapter.replaceCard(endedCardIndex, endedCard);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.d("Exception inside PodCastExplorerFragment in onEventMainThread() of MediaCardEvent : " + e.getMessage());
        }
    }
    /**
     * Implemented by the host activity; onCreate reads these values once.
     */
    public interface PodCastExplorerChannelDetailFragmentListener {
        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManagerService();
    }

    /**
     * Releases the bindings and stops EventBus delivery. If the view is created again, onStart
     * registers the fragment again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder)
            unbinder.unbind();

        if (null != mEventBus && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }

    }

    private void emptyHook() {

    }
}
