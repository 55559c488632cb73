/*
 * Runs a chat screen in which a bot guides the user through picking, adding and removing learning
 * topics and then shows matching cards. Each outgoing message, from the user or the bot, is built
 * by sendChatItem and posted through EdBotPresenter. The presenter hands items back through
 * showChatItem, which adds them to the adapter and picks the bot's next step from the three mode
 * flags selectingTopic, awaitingTopicInput and removingTopic. Stored history arrives a page at a
 * time through showChatItems, with offset, hasMore, refreshing and firstPage tracking the paging.
 * The host activity supplies the user, organization and session manager and receives card actions,
 * and card changes travel as UpdateCardEvent on the event bus.
 */
package com.galvatro.feature.edBot.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.edBot.di.components.EdBotComponent;
import com.galvatro.feature.edBot.presenter.EdBotPresenter;
import com.galvatro.feature.edBot.view.EdBotView;
import com.galvatro.feature.edBot.view.adapter.EdBotAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class EdBotFragment extends LoadDataFragment implements AssignmentView, EdBotView {

    /**
     * Type value that marks a trailing loading row; removeProgressItem drops the last adapter item
     * only when its type equals this.
     */
    public static final String PROGRESS_TYPE = "progress";

    @BindView(R.id.edbot_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.post_comment)
    AppCompatAutoCompleteTextView mPostComment;

    @BindView(R.id.post_comment_button)
    AppCompatImageView mPostCommentButton;

    @BindView(R.id.edbot_chat_list)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.no_learning_message)
    AppCompatTextView mNoLearningMessage;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.bot_msg)
    AppCompatTextView mBotMsgTextView;

    @BindView(R.id.bot_title)
    AppCompatTextView mBotTitleTextView;

    /**
     * Not injected: initPresenters copies it from the host listener, so it is null until
     * onActivityCreated, and both getSessionManager methods return this field.
     */
    SessionManagerService sessionManager;

    @Inject
    AssignmentPresenter mAssignmentPresenter;

    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;

    @Inject
    EventBus mEventBus;

    @Inject
    EdBotPresenter mEdBotPresenter;

    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    private EdBotAdapter adapter;
    private EdBotAdapter.EdBotAdapterListener adapterListener;

    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;

    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;

    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;

    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;

    /**
     * Format string filled with foundCount; showChatItem formats it again with the same count to
     * recognise the found message when it comes back.
     */
    @BindString(R.string.edbot_message_found)
    public String mEdBotFoundSBMessage;

    @BindString(R.string.edbot_select_topic_message)
    public String mEdBotSelectTopicMessage;

    @BindString(R.string.edbot_select_topic_remove)
    public String mEdBotRemoveTopicMessage;

    @BindString(R.string.edbot_no_topic_remove)
    public String mEdBotNoTopicToRemoveMessage;

    @BindString(R.string.edbot_interest_question)
    public String mEdBotInterestQuestionMessage;

    @BindString(R.string.edbot_add_topic)
    public String mEdBotAddTopicMessage;

    @BindString(R.string.edbot_string_other)
    public String mEdBotStringOther;

    /**
     * showIntroMessage overwrites this field with the user's name formatted in.
     */
    @BindString(R.string.edbot_intro_message)
    public String mEdBotIntroMessage;

    @BindString(R.string.edbot_user_choice_message)
    public String mEdBotUserChoiceMessage;

    @BindString(R.string.edbot_no_message)
    public String mEdBotNoMessage;

    @BindString(R.string.yes)
    public String mEdBotYesOption;

    @BindString(R.string.no)
    public String mEdBotNoOption;

    @BindString(R.string.edbot_a_comment)
    public String mEdBotWriteMessage;

    @BindString(R.string.edbot_learning_msg)
    public String mEdbotLearningMsg;

    @BindString(R.string.edbot_alex_title)
    public String mEdbotAlexTitle;

    @BindString(R.string.edbot_understand_message)
    public String mEdBotUnderstandMessage;


    private User user;
    private Organization organization;
    private Context context;
    /**
     * Count of history items already loaded; showChatItems advances it only when a full page
     * arrives, and reloadChat resets it to 0.
     */
    private int offset = 0;
    private Unbinder unbinder;
    /**
     * showChatItems tests for a full page against a literal 10, which matches this value.
     */
    private int pageSize = 10;
    private EdBotFragmentListener listener;
    /**
     * Set by reloadChat so that the next page clears the chat before adding instead of appending;
     * it is also passed to the presenter as the refresh flag.
     */
    private boolean refreshing = false;
    /**
     * While true, an empty history result shows the intro message; any non-empty page clears it,
     * and refreshChats sets it again.
     */
    private boolean firstPage = true;
    private boolean hasMore = true;
    public static EdBotFragment newInstance() {
        return new EdBotFragment();
    }
    /**
     * When true, a tapped topic starts a search (handleUserChoice), and showTopics posts the
     * select prompt instead of the remove prompt.
     */
    boolean selectingTopic = false;
    /**
     * When true, the next typed message is also saved as a new interest by postCardComment, which
     * clears the flag first.
     */
    boolean awaitingTopicInput = false;
    /**
     * When true, a tapped topic is deleted as an interest, and showTopics leaves out the extra
     * "other" entry.
     */
    boolean removingTopic = false;

    /**
     * Size of the latest non-empty search result, used both to build the found message and to
     * recognise it in showChatItem.
     */
    private int foundCount =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof EdBotFragmentListener) {
            listener = (EdBotFragmentListener) context;
        }
        // The user and organization are read here, before the view is built, because
        // setupRecyclerView hands them to the adapter; this call expects the host activity to
        // implement EdBotFragmentListener.
        user = listener.getUser();
        organization = listener.getOrganization();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.edbot_fragment_chat_list, container, false);
        unbinder = ButterKnife.bind(this,root);

        // Must follow ButterKnife.bind, since it uses the bound RecyclerView and
        // CoordinatorLayout.
        setupRecyclerView();

        // The spinner uses the stored primary colour for the user's organization, or organization
        // id 0 when there is no user.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, a pull only shows the snackbar and stops the spinner; online,
                // reloadChat restarts paging from offset 0.
                if (!SystemUtil.isInternetAvailable(context)) {
                    showOfflineSnackBar();
                    hideRefreshing();
                } else {
                    reloadChat();
                }
            }
        });

        mPostComment.setHint(mEdBotWriteMessage);
        mNoLearningMessage.setText(mEdBotNoMessage);

        mBotTitleTextView.setText(mEdbotAlexTitle);

        mBotMsgTextView.setText(mEdbotLearningMsg);

        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Both callbacks enable the send button only when the trimmed text is non-empty.
            // TextWatcher calls afterTextChanged after onTextChanged, so its gray filter is the
            // final look for empty text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.MULTIPLY);
                    mPostCommentButton.setEnabled(true);
                } else {
                    mPostCommentButton.setImageResource(R.drawable.action_post_empty);
                    mPostCommentButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.MULTIPLY);
                    mPostCommentButton.setEnabled(true);
                } else {
                    mPostCommentButton.setColorFilter(Color.GRAY);
                    mPostCommentButton.setEnabled(false);
                }
            }
        });
        return root;
    }

    /**
     * Resets paging so that the first page is fetched again; refreshing makes showChatItems clear
     * the adapter before the new page is added.
     */
    void reloadChat() {
        offset = 0;
        refreshing = true;
        hasMore = true;
        loadPage(offset, true);
    }

    /**
     * The offset parameter shadows the field. Nothing is requested until the presenter is injected
     * and a user exists; the pages come back through showChatItems or removeProgressItem.
     */
    private void loadPage(int offset, boolean pullToRequest) {
        if (mEdBotPresenter != null && user != null) {
            mEdBotPresenter.loadChatItems(user.id, user.uid, pageSize, offset, pullToRequest);
        }
    }

    /**
     * The null check covers calls that arrive after onDestroyView has unbound the views.
     */
    private void hideRefreshing() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) mSwipeNotificationList.setRefreshing(false);
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        // Stacking from the end keeps the list anchored to the bottom, as a chat is, so the newest
        // items sit next to the input field.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EdBotAdapter(getActivity(), mRecyclerView, mCoordinatorLayout,new ArrayList<>(), user, organization);
        // Routes the adapter's card actions to the host listener, and its likes, bookmarks, chat
        // updates and analytics to the presenter or services of this fragment.
        adapterListener = new EdBotAdapter.EdBotAdapterListener() {
            @Override
            public void loadMoreItems() {
                if (hasMore){
                }

            }

            @Override
            public void executeLike(Card card, boolean isLiked, ApiRequestCallback apiRequestCallback) {
                if (mEdBotPresenter != null && card != null) {
                    // Likes are sent with the content type "Card"; the callback is passed on to
                    // the presenter untouched.
                    mEdBotPresenter.executeLikeAndBookmark(card.id,"Card",isLiked,apiRequestCallback);
                }
            }

            @Override
            public void onCardClick(Card card) {
                listener.onCardAction(card, "edbot_screen_type");
            }

            @Override
            public void onCardAction(Card card, String source) {
                listener.onCardChoice(card, source);
            }

            @Override
            public void onCardOpen(Card card) {
                listener.onCardOpened(card);
            }

            @Override
            public void onCardSelected(Card card) {

                listener.onCardSaved(card);
            }

            @Override
            public void showMessage(String message) {
                EdBotFragment.this.showMessage(message);
            }

            @Override
            public Single unlikeCard(Card card, String cardType) {
                return mEdBotPresenter.unLikeCard(card.id, cardType);
            }

            @Override
            public Single likeCard(Card card, String cardType) {
                return mEdBotPresenter.likeCard(card.id, cardType);
            }

            @Override
            public SessionManagerService getSessionManager() {
                return sessionManager;
            }

            @Override
            public void onChatItemUpdated(EdBotChatItem item) {
                if (mEdBotPresenter != null && listener != null && user != null) {
                    mEdBotPresenter.postChatMessage(item, user.uid, true);
                }
            }

            @Override
            public void onTopicSelected(String message, String type) {
                sendChatItem(message, EdBotChatItem.CHAT_MESSAGE_FROM_USER, type, null, null );
            }

            @Override
            public void updateCardInCache(Card card) {
                SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSaved) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Card inserted in Db");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Failed to add card in Db: " + error.getMessage());
                        }
                    }
                };
                sessionManager.saveCard(subscriber,card);
            }

            @Override
            public void handleAction(int position, String value) {

            }

            @Override
            public void onTextAction(String actionText) {
                listener.onTextSubmitted(actionText);
            }

            @Override
            public User getUser() {
                return user;
            }

            @Override
            public void trackCards(Context context, String viewType, ArrayList<Card> publicCardList) {
                if (mGalvaTroAnalyticsService != null){
                    mGalvaTroAnalyticsService.trackCards(context,viewType,publicCardList);
                }
            }
        };
        // The listener is set before the adapter is attached to the RecyclerView.
        adapter.setListener(adapterListener);
        mRecyclerView.setAdapter(adapter);
    }

    public void showOfflineSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenters();
    }

    private void initPresenters() {
        // Injection must come before attachView and setView, which use the injected presenters;
        // the first loadPage runs with offset 0 and refreshing false.
        getComponent(EdBotComponent.class).inject(this);
        sessionManager = listener.getSessionManager();
        mEdBotPresenter.attachView(this);
        mAssignmentPresenter.setView(this);
        loadPage(offset,refreshing);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started and stopped along with the resume and pause callbacks.
        mEdBotPresenter.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
        mEdBotPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The bus is unregistered only here, while onStart registers on every start, so onStart
        // first checks isRegistered to avoid a second registration.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenters are released and the views unbound when the view goes away, before onDestroy.
        if (mEdBotPresenter != null) {
            mEdBotPresenter.release();
        }
        if (mAssignmentPresenter!=null){
            mAssignmentPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            // Registers with priority 10 so that onEventMainThread receives UpdateCardEvent.
            mEventBus.register(this, 10);
        }
    }

    @OnClick(R.id.post_comment_button)
    void postCardComment() {
        // Offline input is kept in the field; online, the trimmed text is sent, the field cleared
        // and the keyboard hidden.
        if (!SystemUtil.isInternetAvailable(context)) {
            showOfflineSnackBar();
        } else if (!mPostComment.getText().toString().trim().isEmpty()) {
            SystemUtil.hideKeyboard(context, mPostComment);
            String message = mPostComment.getText().toString().trim();
            sendChatItem(message, EdBotChatItem.CHAT_MESSAGE_FROM_USER, EdBotChatItem.CARD_TYPE_MESSAGE, null,null);
            mPostComment.setText("");
            mPostComment.clearFocus();

            // the typed text is a new topic the bot asked for
            if(awaitingTopicInput)
            {
                // The flag is cleared before saving, so only one typed message per prompt becomes
                // an interest; the message is also posted as ordinary user chat first.
                awaitingTopicInput = false;
                addUserInterest(message);
            }
        } else if (mPostComment.getText().toString().trim().isEmpty()) {
            showMessage(mPostEmptyMessage);
        }
    }

    @OnClick(R.id.action_delete)
    void deleteUserChatMessageButtonClick() {
    }

    @Override
    public void showChatItems(List<EdBotChatItem> chatItemList) {

        try {
        // nothing stored yet on the first page: start with the intro message
        if ((chatItemList == null || chatItemList.size() == 0) && firstPage) {
            showIntroMessage();
            hideRefreshing();
            adapter.clearChat();
            return;
        }
        if (chatItemList != null && chatItemList.size() != 0) {

            firstPage = false;
            mNoLearningMessage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.resetLoading();
            if (chatItemList.size() >= 10) {
                hasMore = true;
                offset += (chatItemList.size());
            } else {
                hasMore = false;
            }

            // Only the first page after a reload replaces the list; the flag is cleared so later
            // pages append.
            if (refreshing) {
                refreshing = false;
                adapter.clearChat();
            }
            adapter.addChatItems(chatItemList);
            hideRefreshing();
        }}
        catch (Exception e){
            if (EdDataConstant.enableLog) {
                Timber.e("Exception occured when render ChatItemList of EdbotFragment: " + e.getMessage());
            }
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return sessionManager;
    }

    @Override
    public void onSessionExpired() {
        hideRefreshing();
        DialogBuilderUtil.sessionExpiredDialog(context, 1);
    }

    @Override
    public void removeProgressItem() {
        // Runs only after at least one full page (offset >= pageSize). Example: 11 items whose
        // last has type "progress"; index 10 is removed, size becomes 10, and
        // notifyItemRemoved(10) names the removed slot.
        hideRefreshing();
        if (offset >= pageSize) {
            List<EdBotChatItem> chatItems = adapter.getChatItems();
            if (chatItems != null && chatItems.size() > 0) {
                EdBotChatItem notificationSummary = chatItems.get(chatItems.size() - 1);
                if (notificationSummary.type != null && notificationSummary.type.equals(PROGRESS_TYPE)) {
                    chatItems.remove(chatItems.size() - 1);
                    adapter.notifyItemRemoved(chatItems.size());
                }
                adapter.resetLoading();
            }
        }

    }

    @Override
    public void showTopics(List<String> topics) {
        List<Topic> userTopics = new ArrayList<Topic>();

        if (topics != null && topics.size() > 0)
        {
            for (String topic:
                    topics) {

                Topic tempTopic = new Topic();
                tempTopic.topicLabel = topic;
                tempTopic.type = EdBotChatItem.CARD_TYPE_USER_TOPIC;
                userTopics.add(tempTopic);
            }
        }

        if(!removingTopic) {
            Topic defaultTopic = new Topic();
            defaultTopic.topicLabel = mEdBotStringOther;
            defaultTopic.type = EdBotChatItem.CARD_TYPE_USER_TOPIC;
            userTopics.add(defaultTopic);
        }

        if(selectingTopic)
        {
            if(userTopics.size()>0)
            {
                sendChatItem(mEdBotSelectTopicMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, userTopics, null);
            }
            else
            {
                askForTopic();
            }
        }
        else
        {
            if(userTopics.size()>0)
                sendChatItem(mEdBotRemoveTopicMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, userTopics, null);
            else
                sendChatItem(mEdBotNoTopicToRemoveMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_USER_TOPIC, null, null);
        }
    }

    @Override
    public void showSearchResults(List<Card> searchResults) {
        // An empty result posts nothing and leaves selectingTopic set. Otherwise the cards go out
        // as one card-type bot item and select mode ends.
        if (searchResults.size() > 0)
        {
            foundCount = searchResults.size();
            sendChatItem(null, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, EdBotChatItem.CARD_TYPE_CARD, null, searchResults);
            selectingTopic = false;
        }
    }

    @Override
    public void onCardOfficialChanged(Card card, boolean promote) {
        card.isOfficial = promote;
        postCardUpdate(card, promote ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage((promote ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted));
    }

    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState state) {
        if (card != null) {
            UpdateCardEvent item = new UpdateCardEvent();
            item.card = card;
            item.state = state;
            // Posts on EventBus.getDefault(), not on the injected mEventBus.
            EventBus.getDefault().post(item);
        }
    }

    @Override
    public void showChatItem(EdBotChatItem chatItem) {

        if (chatItem == null) {
            showUserOptions();
        } else {
            adapter.addChatItem(chatItem);
            if(chatItem.messageFrom.equalsIgnoreCase(EdBotChatItem.CHAT_MESSAGE_FROM_USER)){
                handleUserChoice(chatItem.message, chatItem.type);
            }
            else
            {
                if(chatItem!= null && chatItem.message!=null && chatItem.message.equalsIgnoreCase(String.format(mEdBotFoundSBMessage, foundCount)))
                {
                    showUserOptions();
                }
                else if(chatItem!= null && chatItem.type.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_CARD))
                {
                    showFoundMessage();
                }
            }

        }

    }

    private void handleUserChoice(String userCommand, String chatComponentType) {

        if(chatComponentType != null && chatComponentType.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_FOUND_MESSAGE))
        {
            awaitingTopicInput = false;
            removingTopic = false;
            selectingTopic = false;
            showUserOptions();
            return;
        }

        if(chatComponentType != null && userCommand != null && chatComponentType.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_USER_TOPIC))
        {
            if(userCommand.equalsIgnoreCase(mEdBotStringOther))
            {
                awaitingTopicInput = true;
                removingTopic = false;
                selectingTopic = true;
                askForTopic();
                return;
            }
            else if(selectingTopic)
            {

                callSearchApi(userCommand);
                return;
            }
            else if(removingTopic)
            {
                removingTopic = false;
                deleteUserInterest(userCommand);
                return;
            }
            else
            {
                showUserOptions();
                return;
            }
        }

        // Yes asks for a new topic. No asks the interest question instead but sets the same mode
        // flags, so the user's typed reply is saved as an interest.
        if(userCommand.equalsIgnoreCase(mEdBotYesOption) && chatComponentType.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_CHOICE)) {
            awaitingTopicInput = true;
            removingTopic = false;
            selectingTopic = true;
            askForTopic();
            return;
        }

        if(userCommand.equalsIgnoreCase(mEdBotNoOption) && chatComponentType.equalsIgnoreCase(EdBotChatItem.CARD_TYPE_CHOICE)) {
            awaitingTopicInput = true;
            removingTopic = false;
            selectingTopic = true;
            askInterest();
            return;
        }

        // These labels are matched exactly and case-sensitively, unlike the ignore-case checks
        // above, so they must equal the option text shown to the user.
        switch (userCommand) {
            case "Start Learning":
                awaitingTopicInput = false;
                removingTopic = false;
                selectingTopic = true;
                // Start Learning and Remove a Topic both fetch the interests; the mode flags set
                // here decide how showTopics presents them.
                loadChatHistory();
                break;
            case "Add a Topic":
                awaitingTopicInput = true;
                removingTopic = false;
                selectingTopic = false;
                askForTopic();
                break;
            case "Remove a Topic":
                awaitingTopicInput = false;
                removingTopic = true;
                selectingTopic = false;
                loadChatHistory();
                break;
            default:
                // Any other text re-offers the main options, except while a topic is being
                // selected.
                if(!selectingTopic)
                {
                    showUserOptions();
                }

        }
    }

    private void showIntroMessage() {
        // Fills the user's name into the stored intro text, then offers Yes and No as choice
        // options.
        if (user != null)
            mEdBotIntroMessage = String.format(mEdBotIntroMessage, user.name);
        List<Topic> introOptions = new ArrayList<Topic>();
        Topic yesOption = new Topic();
        yesOption.topicLabel= mEdBotYesOption;
        yesOption.type = EdBotChatItem.CARD_TYPE_CHOICE;

        introOptions.add(yesOption);
        Topic noOption = new Topic();
        noOption.topicLabel= mEdBotNoOption;
        noOption.type = EdBotChatItem.CARD_TYPE_CHOICE;
        introOptions.add(noOption);

        sendChatItem(mEdBotIntroMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT,EdBotChatItem.CARD_TYPE_MESSAGE,introOptions,null);
    }

    private void askForTopic() {
        // Whatever flags the caller set, this leaves awaitingTopicInput and selectingTopic true
        // and removingTopic false; "Add a Topic" clears selectingTopic first, but it ends up true
        // here.
        awaitingTopicInput = true;
        removingTopic = false;
        selectingTopic = true;
        sendChatItem(mEdBotAddTopicMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT,EdBotChatItem.CARD_TYPE_USER_TOPIC,null,null);
    }

    private void showFoundMessage() {
        // Sent with the found-message type, so tapping it leads handleUserChoice to reset the
        // modes and show the main options.
        sendChatItem(String.format(mEdBotFoundSBMessage, foundCount), EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT,EdBotChatItem.CARD_TYPE_FOUND_MESSAGE,null,null);
    }

    private void askInterest() {
        sendChatItem(mEdBotInterestQuestionMessage, EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT,EdBotChatItem.CARD_TYPE_MESSAGE,null,null);
    }

    private void sendChatItem(String message, String messageFrom, String type, List<Topic> topics, List<Card> cards) {

        EdBotChatItem chatItem = new EdBotChatItem();
        chatItem.message = message;
        chatItem.messageFrom = messageFrom;
        chatItem.type = type;
        chatItem.userTopic = topics;
        chatItem.searchCards =  cards;


        if (mEdBotPresenter != null && user != null) {
            mEdBotPresenter.postChatMessage(chatItem, user.uid, false);
        }
    }

    private void showUserOptions() {
        // The options come from a string array resource, each sent as a choice topic, so a tap
        // reaches handleUserChoice with the choice type.
        String[] stringArray = context.getResources().getStringArray(R.array.edbot_user_option_array);
        List<String> userOptions = new ArrayList<>(Arrays.asList(stringArray));
        List<Topic> userOptionTopics = new ArrayList<>();
        for (String topicName:userOptions){
            Topic userOptionTopic = new Topic();
            userOptionTopic.topicLabel = topicName;
            userOptionTopic.type =  EdBotChatItem.CARD_TYPE_CHOICE;
            userOptionTopics.add(userOptionTopic);
        }
        sendChatItem(mEdBotUserChoiceMessage,EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT,EdBotChatItem.CARD_TYPE_CHOICE,userOptionTopics,null );

    }

    private void loadChatHistory() {

        if (user != null) {
            // Fetches the user's first ten interests from offset 0, passing refreshing as the
            // refresh flag.
            mEdBotPresenter.loadUserInterests(user.uid, 10, 0, refreshing);
        }
    }

    private void deleteUserInterest(String topic) {
        if (user!= null)
        {
            // Passes the current history offset along with the topic, while addUserInterest always
            // passes offset 0.
            mEdBotPresenter.deleteUserInterest(user.uid, topic, pageSize, offset);
        }
    }

    private void addUserInterest(String topic) {

        if (mEdBotPresenter != null && user != null) {
            mEdBotPresenter.addUserInterest(user.uid, topic, pageSize, 0);
        }

    }

    public Single toggleBookmark(Card card, boolean bookmark) {
        // Bookmarks are toggled for the content type "Card", and the presenter's Single is
        // returned to the caller.
        return mEdBotPresenter.toggleBookmark(card.id, "Card",bookmark);
    }

    public void promoteCard(Card card){

        if (mEdBotPresenter != null) {
            // Both promote methods do nothing until the presenter is injected; the presenter's
            // result is expected through onCardOfficialChanged.
            mEdBotPresenter.promoteCard(card);
        }
    }

    public void unpromoteCard(Card card)
    {
        if (mEdBotPresenter != null) {
            mEdBotPresenter.unPromoteCard(card);
        }
    }

    public void markCardIncomplete(Card card){
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.markCardIncomplete(card);
        }
    }

    /**
     * The query is URL-encoded as UTF-8 before it goes to the presenter. Insights, articles,
     * videos and media are left out of the results. The search always starts at the first
     * result. Any exception is only logged.
     */
    private void callSearchApi(String query) {

        try{

            // Encoding can throw for an unsupported charset, which the catch below only logs.
            String formattedQuery = URLEncoder.encode(query, "UTF-8");

            ArrayList<String> excludeTypes = new ArrayList<String>();
            excludeTypes.add("insight");
            excludeTypes.add("article");
            excludeTypes.add("video");
            excludeTypes.add("media");

            if (mEdBotPresenter != null && user != null) {
                mEdBotPresenter.search(formattedQuery,pageSize,0, user.id,user.uid,excludeTypes,
                        "or", "other", "other");
            }
        }
        catch (Exception e)
        {
            if (EdDataConstant.enableLog) {
                Timber.e(" Exception Caught in callSearchAPI " + e.getMessage());
            }
        }

    }

    public void refreshChats(){
        // Sets firstPage again, so the next empty history result shows the intro message; the
        // stored chat is deleted for this user.
        firstPage = true;
        if (mEdBotPresenter != null && user != null) {
            mEdBotPresenter.deleteChatMessage(user.id,user.uid);
        }
    }

    public void onEventMainThread(UpdateCardEvent event) {

        if (event != null) {
            if (event.card != null) {
                if (adapter != null) {
                    adapter.updateCard(event.card);
                }
            }
        }
    }

    /**
     * Contract the host activity implements: it supplies the user, organization and session
     * manager, and receives card and text actions from the chat.
     */
    public interface EdBotFragmentListener {
        void onChatAction(String url, String title, boolean edBotChat, String type);

        void onCardAction(Card card, String type);

        void onCardOpened(Card card);

        void onCardSaved(Card card);

        void onCardChoice(Card card, String source);

        SessionManagerService getSessionManager();

        void onTextSubmitted(String text);

        User getUser();
        Organization getOrganization();

    }

    public void dismissAssignment(Card assignmentCard) {
        if (mAssignmentPresenter!= null){
            // Passes uid 0 when there is no user; on success the presenter calls showCard.
            mAssignmentPresenter.dismissAssignment(assignmentCard,user!=null ? user.uid : 0,context);
        }
    }

    @Override
    public void showCard(Card card) {
        showMessage(mDismissAssignmentSuccessMessage);
        UpdateCardEvent item = new UpdateCardEvent();
        item.card = card;
        EventBus.getDefault().post(item);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

}
