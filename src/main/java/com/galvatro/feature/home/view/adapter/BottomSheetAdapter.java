/*
 * Builds the list of actions shown in a card's bottom-sheet menu and carries out the action the
 * user taps. The constructor stores the card, user, organization, screen name, filters and
 * listeners, binds string resources from the hosting Activity, and then calls buildItems.
 * buildItems decides which BottomSheetItem rows appear from the card's state, the user's
 * permissions, feature settings and the current screen. A tap reaches onItemSelected through
 * ItemHolder, which switches on the row's title resource id. Most actions go to sheetItemListener;
 * navigation actions first save the card through sessionManager, while bookmark and publish run Rx
 * Singles on the io scheduler and post UpdateCardEvent on EventBus when they succeed.
 */
package com.galvatro.feature.home.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.BottomSheetItem;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.CustomBottomSheetDialog;

import de.greenrobot.event.EventBus;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BottomSheetAdapter extends RecyclerView.Adapter {

    /**
     * Placeholders in order are the organization URL, a path segment ("pathways", "journey" or
     * "insights"), the card slug and the card id; with URL O, a pack, slug s and id 7 this gives
     * "O/pathways/s?deep_link_id=7&deep_link_type=card".
     */
    private final String deepLinkFormat = "%1$s/%2$s/%3$s?deep_link_id=%4$s&deep_link_type=card";

    @BindString(R.string.pathway_unbookmark_message)
    public String mUnBookMarkPathwayLabel;

    @BindString(R.string.smart_card_unbookmark_insight_successful_message)
    public String mUnBookMarkSmartCardLabel;

    @BindString(R.string.cancel_label)
    String mCancelLabel;

    @BindString(R.string.pathway_bookmark_message)
    public String mBookMarkPathwayLabel;

    @BindString(R.string.smart_card_bookmark_insight_successful_message)
    public String mBookMarkSmartCardLabel;

    @BindString(R.string.unbookmark_failed)
    public String mUnbookmarkFailed;

    @BindString(R.string.bookmark_failed)
    public String mBookMarkFailed;

    @BindString(R.string.delete_stream_successful_message)
    String mStreamDeleteSuccessfulMessage;

    @BindString(R.string.journey_nocard_error_message)
    String mJourneyNoErrorMessage;

    @BindString(R.string.pathway_nocard_error_message)
    String mPathwayNoCardErrorMessage;

    @BindString(R.string.journey_delete_successfully_message)
    String mJourneyDeleteSuccessfullMessage;

    @BindString(R.string.pathway_delete_successfully_message)
    String mPathwayDeleteSuccessfullMessage;

    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;

    @BindString(R.string.journey_publish_successfully_message)
    String mJourneyPublishSuccessfully;

    @BindString(R.string.journey_not_publish_successfully_message)
    String mJourneyNotPublishSuccessfully;

    @BindString(R.string.pathway_publish_successfully_message)
    String mPathwayPublishSuccessfully;

    @BindString(R.string.pathway_not_publish_successfully_message)
    String mPathwayNotPublishSuccessfully;

    @BindString(R.string.dismiss_assignment_label)
    public String mDismissAssignmentLabel;

    @BindString(R.string.unbookmark_confirm_message)
    public String mUnbookmarkConfirmLabel;

    @BindString(R.string.card_footer_un_book_mark_text)
    public String mUnbookmarkText;

    @BindString(R.string.yes)
    public String mYesLable;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindString(R.string.delete_confirm_message)
    public String mDeleteConfirmMessage;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmText;

    @BindString(R.string.dismiss_assignment_confirm_message)
    public String mDismissAssignmentConfirmMessage;

    @BindString(R.string.bottom_sheet_report_it_text)
    String mStringReportIt;

    @BindString(R.string.message_downloading_in_progress)
    String mStringDownloadingInProgress;

    @BindString(R.string.message_already_downloaded)
    String mStringDownloaded;

    @BindString(R.string.message_downloading_started)
    String mStringDownloadingStarted;

    private PreferenceUtil preferenceUtil;

    /**
     * When set, taps are passed to this listener by position and onItemSelected is not run; it
     * stays null unless setOnItemClickListener is called.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Assigned only at the end of buildItems, but the download-status callback can still append to
     * the same list object later, so getItems returns a list that may keep growing.
     */
    private List<BottomSheetItem> items;

    private Context context;
    private Card card;
    private User user;
    private Organization organization;
    private CustomBottomSheetDialog.OnBottomSheetItemClickListener sheetItemListener;
    private CustomBottomSheetDialog.OnBottomSheetSearchScreenClickListener searchScreenListener;
    private String screenName;
    /**
     * Dismissed through sheetItemListener at the end of each onItemSelected call.
     */
    private CustomBottomSheetDialog bottomSheet;
    /**
     * Read only by isInFilter; the Bookmark and Dismiss rows need "bookmark" and "dismiss" in this
     * list.
     */
    private List<String> filters;
    private SessionManagerService sessionManager;
    /**
     * Created in buildItems only when offline access is enabled for the user's organization; while
     * it is null, no download row is built and the Download and Retry actions do nothing.
     */
    private OfflineAccessHelper offlineAccessHelper;

    /**
     * The context must be an Activity, because the ButterKnife call casts it and a different
     * Context type throws ClassCastException.
     */
    public BottomSheetAdapter(Context context, Card card, String screenName, User user,
                              SessionManagerService sessionManager,
                              CustomBottomSheetDialog bottomSheet,
                              CustomBottomSheetDialog.OnBottomSheetItemClickListener sheetItemListener,
                              CustomBottomSheetDialog.OnBottomSheetSearchScreenClickListener searchScreenListener,
                              Organization organization,
                              List<String> filters) {
        this.card = card;
        this.screenName = screenName;
        this.user = user;
        this.organization = organization;
        this.context = context;
        this.filters = filters;
        // Must be set before buildItems, which reads the per-user group-assign preference from it.
        this.preferenceUtil = PreferenceUtil.getInstance(context);
        this.sessionManager = sessionManager;
        this.sheetItemListener = sheetItemListener;
        this.searchScreenListener = searchScreenListener;
        this.bottomSheet = bottomSheet;
        // String fields are bound from the Activity's resources, before any row can be tapped and
        // read them.
        ButterKnife.bind(this, (Activity) this.context);
        // Runs last because it reads every field assigned above.
        buildItems();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        bindItem(itemHolder, position);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the returned view itself;
     * each holder keeps a reference back to this adapter.
     */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bottomsheet_item, parent, false);
        return new ItemHolder(view, this);
    }

    public void bindItem(ItemHolder holder, int position) {
        BottomSheetItem item = items.get(position);
        holder.bind(item);
    }

    /**
     * items is never null after construction, because buildItems always assigns a list, which may
     * be empty.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.itemClickListener;
    }

    public List<BottomSheetItem> getItems() {
        return items;
    }

    /**
     * Builds the bottom sheet options for the current card and user.
     */
    private void buildItems() {
        // The helper is created before the rows are built because the download row below depends
        // on it.
        if (user != null && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_OFFLINE_ACCESS, user.organizationId)) {
            offlineAccessHelper = new OfflineAccessHelper(context, user.uid);
        }
        // Rows are collected in a local list and published to the field in one step at the end;
        // the download callback captures this same list object.
        List<BottomSheetItem> items = new ArrayList<>();
        // An interest-topic card gets only the Remove row, except on the individual journey card
        // screen, where it falls through to the general checks below.
        if (card != null && card.type != null && card.type.equalsIgnoreCase("user_interest")
                && !"individual_journey_card_screen".equals(screenName)) { //remove interest topic
            items.add(new BottomSheetItem(R.string.interest_topic_remove, R.drawable.icon_close));
        } else if (card != null) {
            // Uses the same condition as the internal Share row further down, so Post to channel
            // and Share appear together.
            if (UserPermissionUtil.canShareContent(user) && !"draft".equalsIgnoreCase(card.state)
                    && PresentationUtility.canViewCard(user, card) && UserPermissionUtil.canMarkAsPrivate(user)) {
                items.add(new BottomSheetItem(R.string.bottom_sheet_post_to_channel, R.drawable.ic_channel));
            }
            // Label and icon follow card.isBookmarked; both labels are handled by one case in
            // onItemSelected, which toggles the state.
            if (isInFilter("bookmark") && !"draft".equalsIgnoreCase(card.state)
                    && UserPermissionUtil.canBookmarkContent(user) && !card.hidden) {
                items.add(new BottomSheetItem(card.isBookmarked ? R.string.card_footer_un_book_mark_text : R.string.bookmark_text, card.isBookmarked ? R.drawable.ic_bookmark_fill : R.drawable.ic_bookmark));
            }
            if (user != null && card != null && !card.isAssigned && !"draft".equalsIgnoreCase(card.state)
                    && !card.hidden) {
                items.add(new BottomSheetItem(R.string.assign_to_me_title, R.drawable.ic_individual_share));
            }
            // The preference key is per user, for example uid 5 reads
            // "is_group_available_for_assign_preference_5"; a missing key counts as false.
            if (user != null && !PresentationUtility.isDomainTypeO(user.organizationHostName) && UserPermissionUtil.canAssignContent(user)
                    && preferenceUtil.getBoolean("is_group_available_for_assign_preference_" + user.uid, false)
                    && card != null && !"draft".equalsIgnoreCase(card.state)
                    && !card.hidden) {
                items.add(new BottomSheetItem(R.string.assign_this_title, R.drawable.ic_assign));
            }
            // A card without a cardType can show only the rows added before this block, plus
            // Dismiss; the publish check needs cardType to be "pack" or "journey".
            if (card != null && card.cardType != null) {
                // Pathways and journeys cannot be added to a pathway, so only other card types get
                // this row.
                if (!card.cardType.equalsIgnoreCase("pack")
                        && !card.cardType.equalsIgnoreCase("journey")
                        && !PresentationUtility.isDomainTypeL("skillset")
                        && UserPermissionUtil.canAddToPathway(user)
                        && !card.hidden) {
                    items.add(new BottomSheetItem(R.string.add_to_pathway, R.drawable.add_to_pathway));
                }

                if (!"draft".equalsIgnoreCase(card.state) && UserPermissionUtil.canPromoteCard(user)
                        && UserPermissionUtil.canManageCard(user)
                        && !card.hidden) {
                    // Promote and Unpromote share one permission check and exclude each other,
                    // based on isOfficial.
                    if (!card.isOfficial) {
                        items.add(new BottomSheetItem(R.string.card_promote, R.drawable.ic_promote));
                    } else {
                        items.add(new BottomSheetItem(R.string.card_unpromote, R.drawable.ic_unpromote));
                    }
                }
                // Shown only for completed cards that are not quizzes or polls.
                if (!"quiz".equalsIgnoreCase(card.cardType) && !"poll".equalsIgnoreCase(card.cardType) &&
                        Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)
                        && UserPermissionUtil.canMarkAsComplete(user)) {
                    items.add(new BottomSheetItem(R.string.mark_as_incomplete_title, R.drawable.ic_mark_as_complete_check));
                }

                // Card ids containing "ECL-" never get the analytics row.
                if (!"draft".equalsIgnoreCase(card.state) && card.id != null && !card.id.contains("ECL-")
                        && UserPermissionUtil.canViewCardAnalytics(user)) {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_content_analytics, R.drawable.card_analytics));
                }

                // Edit needs admin or author rights, a card that is not a journey, and a matching
                // cardType and templateType; for example, an author's media card with templateType
                // "link" qualifies, but a poll qualifies only while isUnattemptedPoll is true.
                if (card != null && !"journey".equalsIgnoreCase(card.cardType)
                        && (UserPermissionUtil.isAdmin(user) || CardTypeUtil.isCardAuthor(card, user)) &&
                        ("media".equalsIgnoreCase(card.cardType) ||
                                ("pack".equalsIgnoreCase(card.cardType) && UserPermissionUtil.canAddToPathway(user)) ||
                                isUnattemptedPoll() ||
                                "video_stream".equalsIgnoreCase(card.cardType)) &&
                        ("role_play".equalsIgnoreCase(card.templateType) ||
                                "text".equalsIgnoreCase(card.templateType) ||
                                "image".equalsIgnoreCase(card.templateType) ||
                                "link".equalsIgnoreCase(card.templateType) ||
                                "simple".equalsIgnoreCase(card.templateType) ||
                                "video".equalsIgnoreCase(card.templateType) ||
                                "audio".equalsIgnoreCase(card.templateType))) {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_edit, R.drawable.bottom_sheet_edit));
                }

                // Only assigned cards in the started, completed or initialized state can be
                // dismissed from assignments.
                if (card != null && card.isAssigned && (Assignment.TYPE_STARTED.equalsIgnoreCase(card.completionState)
                        || Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)
                        || Assignment.TYPE_INITIALIZED.equalsIgnoreCase(card.completionState))
                        && UserPermissionUtil.canDismissAssignmentAtLastIndex(user)) {
                    items.add(new BottomSheetItem(R.string.dismiss_from_assignments, R.drawable.bottom_sheet_dismiss));
                }

                // Delete has no draft or hidden check, so admins and authors see it on drafts as
                // well; it is left out only on the two featured screens.
                if ((UserPermissionUtil.isAdmin(user) || CardTypeUtil.isCardAuthor(card, user)) && !"featuredproviders".equalsIgnoreCase(screenName)
                        && !"featured_content_screen_type".equalsIgnoreCase(screenName)) {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_delete, R.drawable.bottom_sheet_delete));
                }

                if (user != null && !"draft".equalsIgnoreCase(card.state)
                        && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.QR_CODE, user.organizationId)
                        && CustomTabConfigUtil.isSettingVisible(organization, "share")
                        && !card.hidden) {
                    items.add(new BottomSheetItem(R.string.generate_qr, R.drawable.ic_qr_code));
                }

                // The download row is skipped on journey and pathway detail screens, and its label
                // depends on the stored download status delivered to the callback.
                if ((offlineAccessHelper != null && card != null) && offlineAccessHelper.isCardOfflineSupported(user, card)) {
                    //lets check if download is already in progress
                    if (!"detailed_journey_screen".equalsIgnoreCase(screenName)
                            && !"individual_journey_card_screen".equalsIgnoreCase(screenName)
                            && !"detailed_pathway_screen".equalsIgnoreCase(screenName)
                            && !EdDataConstant.pathwayScreenType.equalsIgnoreCase(screenName)) {
                        // Where the row lands depends on when the callback runs: before this
                        // method finishes it sits after the QR row, and later it is appended to
                        // the end of the list.
                        offlineAccessHelper.observeDownloadStatus(card.id, new OfflineAccessHelper.OfflineAccessStatusListener() {
                            @Override
                            public void onStatusChanged(int newStatus) {
                                // Status -1 maps to Download, 4 to Retry, 1 and 2 to Downloading,
                                // 3 to Downloaded; any other value adds no row but still
                                // refreshes.
                                if (newStatus == -1) {
                                    items.add(new BottomSheetItem(R.string.download, R.drawable.ic_offline_download));
                                } else if (newStatus == 4) {
                                    items.add(new BottomSheetItem(R.string.btn_text_retry, R.drawable.ic_offline_download));
                                } else if (newStatus == 2) {
                                    items.add(new BottomSheetItem(R.string.downloading, R.drawable.ic_offline_download));
                                } else if (newStatus == 3) {
                                    items.add(new BottomSheetItem(R.string.downloaded, R.drawable.ic_offline_downloaded));
                                } else if (newStatus == 1) {
                                    items.add(new BottomSheetItem(R.string.downloading, R.drawable.ic_offline_download));
                                }
                                // A refresh is needed because the list may already be on screen
                                // when the status arrives.
                                notifyDataSetChanged();
                            }

                            // Errors add no row, so the sheet simply has no download option.
                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                }

                if (UserPermissionUtil.canShareContent(user) && !"draft".equalsIgnoreCase(card.state)
                        && PresentationUtility.canViewCard(user, card) && UserPermissionUtil.canMarkAsPrivate(user)) {
                    items.add(new BottomSheetItem(R.string.home_actionbar_title_share, R.drawable.ic_share_internal));
                }

                // Requires a non-null organization, which shareCard dereferences when building the
                // link.
                if (organization != null && !"draft".equalsIgnoreCase(card.state) && CustomTabConfigUtil.isSettingVisible(organization, "share")
                        && !card.hidden) {
                    items.add(new BottomSheetItem(R.string.bottom_sheet_share_external, R.drawable.ic_share_external));
                }

                // Cards the user has already reported never show Report again.
                if (!"draft".equalsIgnoreCase(card.state) && !card.isReported) {
                    if (organization != null && organization.isContentReportingEnabled && !card.hidden) {
                        items.add(new BottomSheetItem(R.string.bottom_sheet_report_it_text, R.drawable.ic_report));
                    }
                }
            }
            // Lies outside the cardType block, so cards of any type can be dismissed when the
            // filter and permission allow it.
            if (isInFilter("dismiss") && UserPermissionUtil.canDismissContent(user)) {
                items.add(new BottomSheetItem(R.string.dismiss, R.drawable.bottom_sheet_dismiss));
            }
            // Publish is offered only to the author of a draft pathway with pack data or a draft
            // journey with section packs; onItemSelected checks the same data again before calling
            // the server.
            if (card != null && "draft".equalsIgnoreCase(card.state) && CardTypeUtil.isCardAuthor(card, user) &&
                    (("pack".equalsIgnoreCase(card.cardType) && DataUtils.hasPackData(card)) ||
                            ("journey".equalsIgnoreCase(card.cardType) && DataUtils.hasJourneySectionPacks(card)))) {
                items.add(new BottomSheetItem(R.string.pathway_label_publish, R.drawable.ic_publish_bottom_sheet));
            }
        }
        // Publishing the finished list here, then refreshing, makes the adapter show every
        // synchronously built row at once.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null or empty filter list matches nothing; for example, with ["bookmark"],
     * isInFilter("dismiss") is false.
     */
    private boolean isInFilter(String filter) {
        return filters != null && filters.size() > 0 && filters.indexOf(filter) > -1;
    }

    /**
     * Returns null, not an empty list, when there are no rows; titles are resolved through the
     * context in row order.
     */
    private List<String> getItemTitles() {
        if (items != null && items.size() > 0) {
            List<String> itemTitles = new ArrayList<>();
            for (BottomSheetItem item : items) {
                itemTitles.add(context.getString(item.getTitleId()));
            }
            return itemTitles;
        } else {
            return null;
        }
    }

    /**
     * True only for a poll with no recorded attempt and an attempt count of zero.
     */
    private boolean isUnattemptedPoll() {
        if (card != null && "poll".equalsIgnoreCase(card.cardType) && !card.hasAttempted && card.attemptCount == 0)
            return true;

        return false;
    }

    /**
     * Dispatch is by title resource id, so rows that share a title, such as the two Downloading
     * rows, run the same action.
     */
    private void onItemSelected(final BottomSheetItem item) {
        switch (item.getTitleId()) {
            case R.string.bottom_sheet_report_it_text:
                openReportIt();
                break;
            case R.string.bottom_sheet_post_to_channel:
                // Non-public cards go through a confirmation dialog first; public ones open the
                // post screen directly.
                if (card != null && card.id != null && SystemUtil.isInternetAvailable(context)) {
                    if (card != null && !card.isPublic) {
                        confirmShare(true);
                    } else {
                        navigateToScreen("post_to_channel_screen");
                    }
                }
                break;
            case R.string.pathway_label_publish:
                // publishCard is called here only to check that a Single comes back, and again
                // below for the one that is subscribed.
                if (SystemUtil.isInternetAvailable(context) && card != null && sheetItemListener != null
                        && sheetItemListener.publishCard(card.id) != null) {
                    try {
                        // Both flags are computed once and captured by the callbacks; a message
                        // appears only when a flag matches the cardType, so a journey card with
                        // pack data gets no success or failure message.
                        final boolean isPack = DataUtils.hasPackData(card);
                        final boolean isJourney = DataUtils.hasJourneySectionPacks(card);
                        if (isPack || isJourney) {
                            sheetItemListener.publishCard(card.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
                                @Override
                                public void onSuccess(ResponseResult responseResult) {
                                    // The local card is marked published before the event is
                                    // posted, so subscribers receive the new state.
                                    card.state = "published";
                                    postCardUpdateEvent(card);
                                    if (isPack && "pack".equalsIgnoreCase(card.cardType)) {
                                        if (EdDataConstant.enableLog)
                                            Timber.d("Pathway Publish successful");
                                        showMessage(mPathwayPublishSuccessfully);
                                    } else if (isJourney && "journey".equalsIgnoreCase(card.cardType)) {
                                        if (EdDataConstant.enableLog)
                                            Timber.d("Journey Publish successful");
                                        showMessage(mJourneyPublishSuccessfully);
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    if (isPack && "pack".equalsIgnoreCase(card.cardType)) {
                                        if (EdDataConstant.enableLog)
                                            Timber.e("Pathway Publish onError ==>> " + error.getMessage());
                                        showMessage(mPathwayNotPublishSuccessfully);
                                    } else if (isJourney && "journey".equalsIgnoreCase(card.cardType)) {
                                        if (EdDataConstant.enableLog)
                                            Timber.e("Journey Publish onError ==>> " + error.getMessage());
                                        showMessage(mJourneyNotPublishSuccessfully);
                                    }
                                }
                            });
                        } else {
                            if ("pack".equalsIgnoreCase(card.cardType)) {
                                showMessage(mPathwayNoCardErrorMessage);
                            } else if ("journey".equalsIgnoreCase(card.cardType)) {
                                showMessage(mJourneyNoErrorMessage);
                            }
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.enableLog)
                            Timber.e("Pathway Publish Exception ==>> " + e.getMessage());
                    }
                }
                break;
            case R.string.assign_this_title:
                if (card != null && card.id != null && SystemUtil.isInternetAvailable(context)) {
                    navigateToAssign();
                }
                break;
            case R.string.assign_to_me_title:
                if (card != null && card.id != null && SystemUtil.isInternetAvailable(context)) {
                    navigateToAssignToMe();
                }
                break;
            case R.string.add_to_pathway:
                openAddToPathway();
                break;
            case R.string.generate_qr:
                if (SystemUtil.isInternetAvailable(context)) {
                    openGenerateQr();
                }
                break;
            case R.string.card_promote:
                promoteCard();
                break;
            case R.string.card_unpromote:
                unpromoteCard();
                break;
            case R.string.mark_as_incomplete_title:
                markAsIncomplete();
                break;
            case R.string.bottom_sheet_delete:
                confirmDelete();
                break;
            case R.string.bottom_sheet_edit:
                editCard();
                break;
            case R.string.bottom_sheet_content_analytics:
                if (SystemUtil.isInternetAvailable(context)) {
                    openContentAnalytics();
                }
                break;
            case R.string.bookmark_text:
            case R.string.card_footer_un_book_mark_text:
                if (SystemUtil.isInternetAvailable(context) && sheetItemListener != null) {
                    try {
                        // Bookmarking runs at once, while unbookmarking needs confirmation; the
                        // dialog is skipped if the Activity is finishing, because it needs a live
                        // window.
                        if (!card.isBookmarked) {
                            bookmarkCard();
                        } else {
                            if (context != null && ((Activity) context).isFinishing() == false) {
                                DialogBuilderUtil.createAlertDialog(context, mUnbookmarkText, mUnbookmarkConfirmLabel, mYesLable, mCancelLabel,
                                        (dialog, which) -> confirmUnbookmark(dialog, which), (dialog, which) -> dismissDialog(dialog, which), true, user != null ? user.organizationId : 0);
                            }
                        }

                    } catch (Exception ex) {
                        if (EdDataConstant.enableLog)
                            Timber.e("BookmarkCard Exception ==>> " + ex.getMessage());
                    }
                }
                break;
            case R.string.dismiss:
                if (sheetItemListener != null && SystemUtil.isInternetAvailable(context)) {
                    sheetItemListener.dismissCard(card);
                }
                break;
            case R.string.dismiss_from_assignments:
                confirmDismissAssignment();
                break;
            case R.string.home_actionbar_title_share:
                if (card != null && card.id != null && SystemUtil.isInternetAvailable(context)) {
                    if (card != null && !card.isPublic) {
                        confirmShare(false);
                    } else {
                        navigateToScreen("share_card_screen");
                    }
                }
                break;
            case R.string.bottom_sheet_share_external:
                shareCard();
                break;
            case R.string.downloaded:
                showMessage(mStringDownloaded);
                break;
            case R.string.downloading:
                showMessage(mStringDownloadingInProgress);
                break;
            case R.string.schedule_ama_invitation_user:
                PresentationUtility.inviteUserToAma(context, card, user.organizationHostName, user);
                // no break: the download below is started as well
            case R.string.download:
                if (SystemUtil.isInternetAvailable(context)) {
                    showMessage(mStringDownloadingStarted);
                    // The new record starts at status 1, which onStatusChanged shows as
                    // Downloading; both timestamps take the current time.
                    OfflineContent offlineContent = new OfflineContent();
                    offlineContent.contentID = card.id;
                    offlineContent.contentType = card.cardType;
                    offlineContent.uid = user.uid;
                    offlineContent.createTimestamp = DateTimeUtil.getCurrentDateTime();
                    offlineContent.modifyTimestamp = DateTimeUtil.getCurrentDateTime();
                    offlineContent.status = 1;
                    // With no helper, the "download started" message is still shown but nothing is
                    // queued.
                    if (offlineAccessHelper != null)
                        offlineAccessHelper.addOfflineContent(offlineContent);
                }
                break;
            case R.string.btn_text_retry:
                if (SystemUtil.isInternetAvailable(context) && offlineAccessHelper != null) {
                    // Retry hands the whole card to the helper instead of creating a new offline
                    // record.
                    offlineAccessHelper.downloadCard(card);
                }
                break;
            case R.string.interest_topic_remove:
                if (SystemUtil.isInternetAvailable(context) && sheetItemListener != null) {
                    sheetItemListener.removeInterest(card);
                }
                break;
            default:
                break;
        }
        // Runs after every case, including those skipped for lack of network; a dialog opened
        // above is separate from the sheet and stays open.
        if (sheetItemListener != null && bottomSheet != null) {
            sheetItemListener.dismissBottomSheet(bottomSheet);
        }
    }

    /**
     * Cancel handlers here and below only close their dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    /**
     * bookmarkCard sends !card.isBookmarked, so with a bookmarked card this sends false and
     * removes the bookmark.
     */
    private void confirmUnbookmark(DialogInterface dialog, int whichButton) {
        bookmarkCard();
    }

    /**
     * Confirming calls the listener's dismissAssignment; cancelling only closes the dialog.
     */
    private void confirmDismissAssignment() {
        DialogBuilderUtil.createAlertDialog(context, mDismissAssignmentLabel, mDismissAssignmentConfirmMessage,
                mConfirmText, mCancelLabel, (dialog, which) -> onDismissAssignmentConfirmed(dialog, which),
                (dialog, which) -> cancelDialog(dialog, which), true, user != null ? user.organizationId : 0);
    }

    private void onDismissAssignmentConfirmed(DialogInterface dialog, int whichButton) {
        if (sheetItemListener != null) {
            sheetItemListener.dismissAssignment(card);
        }
    }

    private static void cancelDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    /**
     * Requests the opposite of the current state; on success the message is picked from the old
     * state before updateBookmarkState flips it, for example a bookmarked pack shows the
     * pathway-unbookmark label and then becomes unbookmarked.
     */
    private void bookmarkCard() {
        if (sheetItemListener != null) {
            sheetItemListener.bookmarkCard(card, !card.isBookmarked).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (EdDataConstant.enableLog)
                        Timber.d("Bookmark successful");
                    String message = !card.isBookmarked ? "pack".equalsIgnoreCase(card.cardType) ? mBookMarkPathwayLabel :
                            mBookMarkSmartCardLabel : "pack".equalsIgnoreCase(card.cardType) ? mUnBookMarkPathwayLabel :
                            mUnBookMarkSmartCardLabel;
                    updateBookmarkState(!card.isBookmarked, screenName);
                    if (searchScreenListener != null) {
                        searchScreenListener.hideKeyboardOnSearchScreen();
                    }
                    sheetItemListener.showMessage(message);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("BookmarkCard onError ==>> " + error.getMessage());
                    // On failure the card is unchanged, so the message reflects the attempted
                    // action: a card that was not bookmarked shows the bookmark-failed text.
                    String message = !card.isBookmarked ? mBookMarkFailed : mUnbookmarkFailed;
                    sheetItemListener.showMessage(message);
                    if (searchScreenListener != null) {
                        searchScreenListener.hideKeyboardOnSearchScreen();
                    }
                }
            });
        }
    }

    /**
     * Promote, unpromote and mark-as-incomplete all pass the card to the listener only when the
     * network is available.
     */
    private void promoteCard() {
        if (SystemUtil.isInternetAvailable(context)) {
            if (sheetItemListener != null) {
                sheetItemListener.promoteCard(card);
            }
        }
    }

    private void unpromoteCard() {
        if (SystemUtil.isInternetAvailable(context)) {
            if (sheetItemListener != null) {
                sheetItemListener.unpromoteCard(card);
            }
        }
    }

    private void markAsIncomplete() {
        if (SystemUtil.isInternetAvailable(context)) {
            if (sheetItemListener != null) {
                sheetItemListener.markAsIncomplete(card);
            }
        }
    }

    /**
     * userId is set to "published" for published cards; subscribers of UpdateCardEvent receive it
     * along with the card.
     */
    private void postCardUpdateEvent(Card card) {
        if (card != null) {
            UpdateCardEvent cardEvent = new UpdateCardEvent();
            cardEvent.card = card;
            if ("published".equalsIgnoreCase(card.state)) {
                cardEvent.userId = "published";
            }
            EventBus.getDefault().post(cardEvent);
        }
    }

    /**
     * Updates the card in place and posts it; the event's cardId field carries the screen name,
     * not a card id.
     */
    private void updateBookmarkState(boolean isBookmarked, String screenName) {
        card.isBookmarked = isBookmarked;
        UpdateCardEvent cardEvent = new UpdateCardEvent();
        cardEvent.card = card;
        cardEvent.cardId = screenName;
        EventBus.getDefault().post(cardEvent);
    }

    private void notifyListener(CustomBottomSheetDialog.OnBottomSheetItemClickListener listener, String message) {
        if (listener != null) {
            listener.onOptionSelected(message);
        }
    }

    /**
     * The card is saved to the session cache before navigating, so the target screen can load it
     * by id; if saving fails, nothing opens.
     */
    private void navigateToAssign() {
        if (card != null && sessionManager != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardAdded(Card card) {
                    CardNavigator.openShareAssignCard(context, BottomSheetAdapter.this.card.id, "assign_card_screen");
                }

                @Override
                public void onCardAddFailed(Throwable error) {
                }
            });
        }
    }

    private void navigateToAssignToMe() {
        if (card != null && sessionManager != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardAdded(Card card) {
                    CardNavigator.openShareAssignCard(context, BottomSheetAdapter.this.card.id, "assign_to_me_screen");
                }

                @Override
                public void onCardAddFailed(Throwable error) {
                }
            });
        }
    }

    /**
     * Shared by Post to channel and Share; the screen key decides which screen openShareAssignCard
     * shows.
     */
    private void navigateToScreen(String screen) {
        if (card != null && sessionManager != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardAdded(Card card) {
                    CardNavigator.openShareAssignCard(context, BottomSheetAdapter.this.card.id, screen);
                }

                @Override
                public void onCardAddFailed(Throwable error) {
                }
            });
        }
    }

    /**
     * Pathways open the detailed pathway screen in add-to-pathway mode, and any other card opens
     * the add-smart-bite screen.
     */
    private void openAddToPathway() {
        if (SystemUtil.isInternetAvailable(context)) {
            if (card != null && sessionManager != null) {
                addCardToCache(card, new OnAddCardInCacheListener() {
                    @Override
                    public void onCardAdded(Card card) {
                        if ("pack".equalsIgnoreCase(BottomSheetAdapter.this.card.cardType)) {
                            DiscoverNavigator.startDetailedPathway(context, BottomSheetAdapter.this.card, null, EdDataConstant.ADD_TO_PATHWAY_SCREEN_TYPE, BottomSheetAdapter.this.user);
                        } else {
                            CardNavigator.openAddSmartBiteToPathway(context, BottomSheetAdapter.this.card.id, EdDataConstant.ADD_TO_PATHWAY_SCREEN_TYPE);
                        }
                    }

                    @Override
                    public void onCardAddFailed(Throwable error) {
                    }
                });
            }
        }
    }

    /**
     * Unlike the other navigation helpers, a cache failure here is logged.
     */
    private void openGenerateQr() {
        if (card != null && sessionManager != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardAdded(Card card) {
                    BaseNavigator.navigateToQrCodeGenerator(context, card.id);
                }

                @Override
                public void onCardAddFailed(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("add card in cache onError ==>> " + (error != null ? error.getMessage() : null));
                }
            });
        }
    }

    /**
     * mConfirmText serves as both the title and the confirm button label.
     */
    private void confirmDelete() {
        DialogBuilderUtil.createAlertDialog(context, mConfirmText, mDeleteConfirmMessage,
                mConfirmText, mCancel, (dialog, which) -> onDeleteConfirmed(dialog, which),
                (dialog, which) -> dismissDeleteDialog(dialog, which), true, user != null ? user.organizationId : 0);
    }

    /**
     * The success message is chosen now from the card type and passed to the listener together
     * with the card.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int whichButton) {
        if (SystemUtil.isInternetAvailable(context)) {
            if (sheetItemListener != null) {
                sheetItemListener.deleteCard(card, getDeleteMessage(card.cardType));
            }
        }
    }

    private static void dismissDeleteDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    /**
     * Starts from the smart-card message and replaces it only for video_stream, pack or journey;
     * for example, "pack" gives the pathway message, while "course" or a null type keep the
     * smart-card message.
     */
    private String getDeleteMessage(String type) {
        String message = mSmartCardDeleteSuccessfullMessage;
        if (!"Card".equalsIgnoreCase(type) && !"media".equalsIgnoreCase(type) && !"article".equalsIgnoreCase(type)
                && !"poll".equalsIgnoreCase(type) && !"training".equalsIgnoreCase(type) && !"quiz".equalsIgnoreCase(type)) {
            if ("video_stream".equalsIgnoreCase(type)) {
                message = mStreamDeleteSuccessfulMessage;
            } else if ("pack".equalsIgnoreCase(type)) {
                message = mPathwayDeleteSuccessfullMessage;
            } else if ("journey".equalsIgnoreCase(type)) {
                message = mJourneyDeleteSuccessfullMessage;
            }
        } else {
            message = mSmartCardDeleteSuccessfullMessage;
        }
        return message;
    }

    /**
     * The cached card replaces the adapter's card; pathways use the newer pathway editor when its
     * feature is enabled, draft role-play cards open the pitch editor, and everything else opens
     * the smart-bite editor.
     */
    private void editCard() {
        if (SystemUtil.isInternetAvailable(context)) {
            if (card != null && card.id.length() > 0) {
                addCardToCache(card, new OnAddCardInCacheListener() {
                    @Override
                    public void onCardAdded(Card card) {
                        BottomSheetAdapter.this.card = card;
                        if ("pack".equalsIgnoreCase(BottomSheetAdapter.this.card.cardType)
                                && user != null && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_EDIT_SMART_CARD_V2,
                                user.organizationId)) {
                            CardNavigator.openCreatePathway(context, BottomSheetAdapter.this.card.id, "edit_pathway_request");
                        } else if ("draft".equalsIgnoreCase(card.state)
                                && "role_play".equalsIgnoreCase(card.templateType)) {
                            BaseNavigator.navigateToAnalyzePitchForEdit(context, card.id, true);
                        } else {
                            CardNavigator.openEditSmartBite(context, BottomSheetAdapter.this.card.id);
                        }
                    }

                    @Override
                    public void onCardAddFailed(Throwable error) {
                    }
                });
            }
        }
    }

    /**
     * onCardAddFailed receives null when the save completes but reports false.
     */
    public interface OnAddCardInCacheListener {
        void onCardAdded(Card card);

        void onCardAddFailed(Throwable error);
    }

    /**
     * sessionManager must be non-null; a true result calls onCardAdded, a false one calls
     * onCardAddFailed(null), and an error passes the Throwable.
     */
    private void addCardToCache(final Card card, final OnAddCardInCacheListener listener) {
        sessionManager.saveCard(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    listener.onCardAdded(card);
                } else {
                    listener.onCardAddFailed(null);
                }
            }

            @Override
            public void onError(Throwable error) {
                listener.onCardAddFailed(error);
            }
        }, card);
    }

    /**
     * A card with an empty id opens nothing.
     */
    private void openContentAnalytics() {
        if (card != null && card.id.length() > 0) {
            BaseNavigator.navigateToContentAnalytics(context, card.id);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The same listener handles both buttons, and onShareConfirmed tells them apart by
     * whichButton.
     */
    private void confirmShare(boolean postToChannel) {
        String message = context.getResources().getString(R.string.share_private_content_popup_message);

        DialogInterface.OnClickListener dialogClickListener = (dialog, which)
                -> onShareConfirmed(postToChannel, dialog, which);
        String confirmText = context.getResources().getString(R.string.assign_confirm_text);
        String cancelText = context.getResources().getString(R.string.cancel);
        DialogBuilderUtil.createAlertDialog(context, null, message, confirmText, cancelText, dialogClickListener, dialogClickListener, true, user != null ? user.organizationId : 0);
    }

    /**
     * Every button closes the dialog, and only the positive button continues to the post or share
     * screen.
     */
    private void onShareConfirmed(boolean postToChannel, DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            if (postToChannel) {
                navigateToScreen("post_to_channel_screen");
            } else {
                navigateToScreen("share_card_screen");
            }
        }
    }

    /**
     * The card is cached before the report screen opens with the card id and the current screen
     * name.
     */
    private void openReportIt() {
        if (card != null) {
            addCardToCache(card, new OnAddCardInCacheListener() {
                @Override
                public void onCardAdded(Card card) {
                    CardNavigator.openReportIt(context, BottomSheetAdapter.this.card.id, null, screenName);
                }

                @Override
                public void onCardAddFailed(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("inside onError of openReportItScreen in BottomSheetAdapter", error != null ? error.getMessage() : null);
                }
            });
        }
    }

    /**
     * Messages are dropped when there is no sheetItemListener.
     */
    private void showMessage(String message) {
        if (sheetItemListener != null) {
            sheetItemListener.showMessage(message);
        }
    }

    /**
     * A custom domain, when present, is used with an https scheme; otherwise the user's
     * organization home page is the base of the share URL.
     */
    private void shareCard() {
        if (card != null && user != null) {
            String cardType = card.cardType.equalsIgnoreCase("pack") ? "pathways" :
                    card.cardType.equalsIgnoreCase("journey") ? "journey" : "insights";
            String customDomain = organization.customDomain;
            String organizationUrl = PresentationUtility.hasText(customDomain) ? PresentationUtility.prependHttpsScheme(customDomain) : user.organizationHomePage;
            String shareUrl = String.format(deepLinkFormat, organizationUrl, cardType, card.slug, card.id);
            // The title falls back to the message; the message is used as the description only
            // when a title exists, so it never appears twice.
            String shortTitle = card.title != null ? card.title : card.message;
            String imageUrl = card.imageUrl;
            String description = card.title != null ? card.message : null;

            BranchUniversalObject buo = new BranchUniversalObject();
            buo.setTitle(shortTitle);
            buo.setContentDescription(description);
            buo.setContentImageUrl(imageUrl);
            buo.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            // The control parameters carry the card id and type for the deep link; the desktop and
            // original URLs both use the web URL built above.
            LinkProperties lp = new LinkProperties()
                    .setFeature("sharing")
                    .addControlParameter("$deeplink_path", "open_card")
                    .addControlParameter("deep_link_type", "card")
                    .addControlParameter("deep_link_id", String.valueOf(card.id))
                    .addControlParameter("host_url", user.organizationHomePage)
                    .addControlParameter("$desktop_url", shareUrl)
                    .addControlParameter("original_url", shareUrl);
            // Link generation is asynchronous, and the share chooser opens only from the callback.
            buo.generateShortUrl(context, lp, (url, error) -> onShareLinkGenerated(url, error));
        }
    }

    /**
     * On success a plain-text ACTION_SEND chooser is shown with the short link; on failure the
     * error is only logged.
     */
    private void onShareLinkGenerated(String url, BranchError error) {
        if (error == null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            sendIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sendIntent, context.getText(R.string.home_actionbar_title_share)));
        } else {
            if (EdDataConstant.enableLog)
                Timber.e("Error occurred in generateShortUrl ==>> " + error.getMessage());
        }
    }


    /**
     * The holder is an inner class, so it reads the adapter's items and context directly as well
     * as through its adapter field.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        private BottomSheetAdapter adapter;

        ImageView icon;
        TextView title;

        public ItemHolder(View itemView, BottomSheetAdapter parent) {
            super(itemView);

            adapter = parent;
            icon = (ImageView) itemView.findViewById(R.id.imageView);
            title = (TextView) itemView.findViewById(R.id.textView);

            itemView.setOnClickListener(this::onItemClicked);
        }

        /**
         * The position is read when the tap happens, so it follows the row's current place in the
         * list.
         */
        private void onItemClicked(View view) {
            OnItemClickListener listener = adapter.getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            } else {
                final BottomSheetItem item = items.get(getAdapterPosition());
                onItemSelected(item);
            }
        }

        /**
         * The icon is drawn as the view's background, not as its image source.
         */
        public void bind(BottomSheetItem item) {
            title.setText(context.getResources().getString(item.getTitleId()));
            icon.setBackgroundResource(item.getImageId());
        }
    }
}
