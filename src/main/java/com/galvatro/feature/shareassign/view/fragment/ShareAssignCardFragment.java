/*
 * Fragment that collects the recipients of a card (individuals, groups or channels), plus an
 * optional due date and message for assignments, and then hands a share or assign request to
 * CardActionService before closing the host activity. The host activity must implement
 * ShareCardFragmentListener: it supplies the card, user and organization in onCreate, and it is
 * told whether its action should be enabled each time the recipient selection changes. The
 * "screen_type" argument decides which option rows appear and whether the due-date strip and
 * message box are shown. Tapping a row opens ShareAssignBottomSheetFragment, and when it finishes,
 * its static id lists are copied into this fragment's lists. Due-date state lives in static fields
 * shared with ShareAssignOptionAdapter, and onDestroy resets it.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.AssignCardItem;
import com.galvatro.domain.model.AssignCardParameter;
import com.galvatro.domain.model.AssignDateModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ShareOption;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.shareassign.ShareActionRequestData;
import com.galvatro.feature.shareassign.view.adapter.ShareAssignOptionAdapter;
import com.galvatro.feature.shareassign.view.adapter.ShareAssignListAdapter;
import com.galvatro.service.CardActionService;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ShareAssignCardFragment extends BaseFragment {

    @BindString(R.string.card_shared_successfully)
    String mCardSharedSuccessfullyMessage;

    @BindString(R.string.card_shared_unsuccessfully)
    String mCardSharedUnSuccessfullyMessage;

    @BindString(R.string.permission_denied_message)
    String mPermissionDeniedMessage;

    @BindString(R.string.card_shared_restriction_message)
    String mCardSharedRestrictionMessage;

    @BindString(R.string.successful_assignment_label)
    String mSuccessfulAssignmentLabel;

    @BindString(R.string.un_successful_assignment_label)
    String mUnSuccessfulAssignmentLabel;

    @BindString(R.string.user_assign_dialog_member_message)
    String mIndividualLabel;

    @BindString(R.string.user_assign_dialog_group_message)
    String mGroupLabel;

    @BindString(R.string.assign_description_message)
    String mAssignDescriptionHint;

    @BindString(R.string.due_date_text)
    String mDueDateLabel;

    @BindString(R.string.today_text)
    String mTodayText;

    @BindString(R.string.tomorrow_text)
    String mTomorrowText;

    /**
     * Used both as the label of the single channel row and as the key for matching channel rows in
     * the clear, lookup and selection-done callbacks.
     */
    @BindString(R.string.home_actionbar_title_channel)
    public String mChannelLabel;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinateLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.et_assign_message)
    AppCompatEditText mEtAssignMessage;

    @BindView(R.id.text_input_layout)
    TextInputLayout mTextInputLayout;


    @BindView(R.id.tv_edit_text_border)
    AppCompatTextView mTvEditTextBorder;

    /**
     * Colour of the line under the message box while the box does not have focus; the organization
     * colour replaces it while the box has focus.
     */
    @BindColor(R.color.description_bottom_divider)
    int mAssignDescriptionBottomDefaultColor;

    @BindView(R.id.tv_clear_text)
    AppCompatTextView mTvClearText;

    @BindView(R.id.rl_assign_description_container)
    RelativeLayout mRlAssignDescriptionContainer;

    @BindView(R.id.rv_share_option)
    RecyclerView mRvShareOptionList;

    /**
     * Card, user and organization stay null unless the host activity implements
     * ShareCardFragmentListener, in which case shareCard and assignCard do nothing.
     */
    private Card card;
    private User user;
    private Organization organization;
    private int organizationColor;
    private String screenType;
    private Context context;
    private ShareCardFragmentListener listener;
    /**
     * Built from the card's users, teams and channels in initSelectionLists, and left null when
     * the card is null or the matching card list is null or empty.
     */
    private List<Integer> userIds;
    private List<Integer> teamIds;
    private List<Integer> channelIds;
    public static final int ASSIGN_TYPE_PRIMARY = 1;
    public static final int ASSIGN_TYPE_SECONDARY = 2;


    private List<ShareOption> shareOptions;
    private ShareAssignOptionAdapter optionAdapter;

    /**
     * These list objects are created once and are then only cleared and refilled in place, because
     * the same references are handed to the bottom sheet, returned to the adapter and put into the
     * share request.
     */
    private List<Integer> selectedUserIds;
    private List<Integer> selectedGroupIds;
    private List<Integer> selectedChannelIds;

    private Unbinder unbinder;

    /**
     * Number of entries in the due-date strip; oneDayMillis is 24 × 60 × 60 × 1000 = 86,400,000
     * ms.
     */
    private int dayCount = 7;
    private long oneDayMillis = 24 * 60 * 60 * 1000L;

    /**
     * Static, so it is shared with every instance and other classes. It is set from the strip or
     * the date picker, and it is cleared by onDueDateCleared and onDestroy.
     */
    public static AssignDateModel selectedDueDate;
    public static List<AssignDateModel> assignDateList;
    ShareAssignBottomSheetFragment bottomSheetFragment;

    private boolean hasPendingSelection;
    private boolean isSelectionLocked;
    /**
     * While this is true, showDatePicker reads selectedDueDate, so both are set and cleared
     * together.
     */
    private boolean dueDateSelected;
    @BindColor(R.color.disable_next_btn_color)
    int mDisableColor;

    /**
     * The arguments bundle should carry "screen_type"; onCreateView reads it from there.
     */
    public static ShareAssignCardFragment newInstance(Bundle arguments) {
        ShareAssignCardFragment fragment = new ShareAssignCardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is only taken when the activity implements the interface, so the card, user
        // and organization come from the host at creation time.
        this.context = getActivity();
        if (this.context instanceof ShareCardFragmentListener) {
            listener = (ShareCardFragmentListener) this.context;
        }
        if (listener != null) {
            card = listener.getCard();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_assign, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            screenType = bundle.getString("screen_type");
        }
        // With no user, organization id 0 is used to look up the stored colour; Color.parseColor
        // throws IllegalArgumentException if the stored string is not a valid colour.
        organizationColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
        // The cast requires the host to be a FragmentActivity.
        SystemUtil.attachKeyboardHider(view, (FragmentActivity) context);
        // Must run before setupViews, because the adapter listener returns the selected lists and
        // the clear and selection-done callbacks call methods on them, so they must not be null.
        initSelectionLists();
        setupViews();
        return view;
    }

    private void initSelectionLists() {
        selectedGroupIds = new ArrayList<>();
        shareOptions = new ArrayList<>();
        assignDateList = new ArrayList<>();
        selectedUserIds = new ArrayList<>();
        selectedGroupIds = new ArrayList<>();
        selectedChannelIds = new ArrayList<>();
        if (card != null) {
            if (card.teams != null && card.teams.size() > 0) {
                teamIds = new ArrayList<>();
                for (TeamListItem team : card.teams) {
                    teamIds.add(team.id);
                }
            }
            if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
                userIds = new ArrayList<>();
                for (User user : card.usersWithAccess) {
                    userIds.add(user.uid);
                }
            }
            if (card.channels != null && card.channels.size() > 0) {
                channelIds = new ArrayList<>();
                for (Channel channel : card.channels) {
                    channelIds.add(channel.id);
                }
            }
        }
    }

    private void setupViews() {

        // The comparisons are made on the literals, so a null screenType is safe and falls through
        // to the default options. "assign_to_me_screen" shows only the due-date row,
        // "post_to_channel_screen" shows only the channel row, and any other type gets the default
        // rows.
        if ("assign_to_me_screen".equalsIgnoreCase(screenType)) {
            shareOptions = createAssignToMeOptions();
        } else if ("post_to_channel_screen".equalsIgnoreCase(screenType)) {
            shareOptions = createChannelOptions();
        } else {
            shareOptions = createDefaultOptions();
        }

        // Only the two assign screens build the seven-day strip and show the message box with its
        // focus styling.
        if ("assign_card_screen".equalsIgnoreCase(screenType) || "assign_to_me_screen".equalsIgnoreCase(screenType)) {
            assignDateList = buildDueDateList();
            mRlAssignDescriptionContainer.setVisibility(View.VISIBLE);
            mEtAssignMessage.setHint(mAssignDescriptionHint);
            mEtAssignMessage.setOnFocusChangeListener(focusListener);
            CompatUtils.setTextInputLayoutColor(mTextInputLayout, organizationColor);
            CompatUtils.setEditTextCursorColor(mEtAssignMessage, organizationColor);
        }

        mProgressBar.getIndeterminateDrawable().setColorFilter(organizationColor, PorterDuff.Mode.SRC_IN);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        mRvShareOptionList.setLayoutManager(new WrapContentLinearLayoutManager(context));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRvShareOptionList.getContext(),
                linearLayoutManager.getOrientation());

        mRvShareOptionList.addItemDecoration(dividerItemDecoration);
        // The adapter receives the same shareOptions list that indexOfOption searches, so row
        // positions and list indexes match.
        optionAdapter = new ShareAssignOptionAdapter(context, shareOptions, user);
        optionAdapter.setListener(optionAdapterListener);
        mRvShareOptionList.setAdapter(optionAdapter);
    }

    private List<ShareOption> createChannelOptions() {
        List<ShareOption> shareOptionList = new ArrayList<>();
        ShareOption shareOption = new ShareOption();
        shareOption.label = mChannelLabel;
        shareOption.imageResource = R.drawable.ic_channel_share;
        shareOption.selectedCount = 0;
        shareOptionList.add(shareOption);
        return shareOptionList;
    }

    /**
     * Labels and icons are two parallel lists matched by position, so they must keep the same
     * order and length.
     */
    private List<ShareOption> createDefaultOptions() {
        List<ShareOption> shareOptionList = new ArrayList<>();
        List<String> optionNameList = Arrays.asList(mIndividualLabel, mGroupLabel, mDueDateLabel);
        List<Integer> drawableList = Arrays.asList(R.drawable.ic_individual_share, R.drawable.ic_group_share, R.drawable.ic_due_date_assign);
        for (String optionName : optionNameList) {
            int position = optionNameList.indexOf(optionName);
            // The share screen drops the due-date row. For example, "share_card_screen" yields
            // Individual and Group, while "assign_card_screen" yields Individual, Group and Due
            // date.
            if ("share_card_screen".equalsIgnoreCase(screenType) && mDueDateLabel.equalsIgnoreCase(optionName)) {
                continue;
            }
            ShareOption shareOption = new ShareOption();
            shareOption.label = optionName;
            shareOption.imageResource = drawableList.get(position);
            shareOption.selectedCount = 0;
            shareOptionList.add(shareOption);
        }
        return shareOptionList;
    }

    private List<ShareOption> createAssignToMeOptions() {
        List<ShareOption> shareOptionList = new ArrayList<>();
        ShareOption shareOption = new ShareOption();
        shareOption.label = mDueDateLabel;
        shareOption.imageResource = R.drawable.ic_due_date_assign;
        shareOption.selectedCount = 0;
        shareOptionList.add(shareOption);
        return shareOptionList;
    }


    /**
     * Builds seven entries starting at the current instant, each one 86,400,000 ms after the
     * previous, so every entry keeps the current time of day. The first two are labelled Today and
     * Tomorrow and the rest use the day of the month. For example, starting on the 30th of a
     * 31-day month, entries 2 to 6 are labelled "1" to "5".
     */
    private List<AssignDateModel> buildDueDateList() {
        List<AssignDateModel> responseList = new ArrayList<>();
        long todayDateMillis = Calendar.getInstance().getTimeInMillis();

        for (int i = 0; i < dayCount; i++) {
            AssignDateModel assignDateModel = new AssignDateModel();
            assignDateModel.dateInMillis = todayDateMillis;
            if (i == 0) {
                assignDateModel.dateLabel = mTodayText;
            } else if (i == 1) {
                assignDateModel.dateLabel = mTomorrowText;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(todayDateMillis);
                assignDateModel.dateLabel = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            }
            /* Increment the date */
            todayDateMillis += oneDayMillis;
            // The increment comes after the label and millis are set, so entry i holds now plus i
            // days.
            responseList.add(assignDateModel);
        }
        return responseList;
    }

    @OnClick(R.id.tv_clear_text)
    void onClearTextClick() {
        mEtAssignMessage.setText("");
    }

    private ShareAssignOptionAdapter.ShareAssignOptionAdapterListener optionAdapterListener = new ShareAssignOptionAdapter.ShareAssignOptionAdapterListener() {

        @Override
        public void onOptionClicked(String optionLabel) {
            // Passes the live selected lists so the sheet opens with the current choices already
            // set.
            bottomSheetFragment = ShareAssignBottomSheetFragment.newInstance(
                    optionLabel, screenType, selectedUserIds, selectedGroupIds, selectedChannelIds, card, 0);
            bottomSheetFragment.setOnSelectionDoneListener(selectionDoneListener);
            bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
        }

        @Override
        public void onOptionClearRequested(String optionTitle) {
            // Labels are matched case-insensitively. A title that matches none of the three, such
            // as the due-date label, clears nothing but still refreshes its row and the host
            // state.
            if (mIndividualLabel.equalsIgnoreCase(optionTitle)) {
                selectedUserIds.clear();
            } else if (mGroupLabel.equalsIgnoreCase(optionTitle)) {
                selectedGroupIds.clear();
            } else if (mChannelLabel.equalsIgnoreCase(optionTitle)) {
                selectedChannelIds.clear();
            }
            if (optionAdapter != null) {
                // indexOfOption returns 0 for an unknown label, so in that case the first row is
                // refreshed.
                optionAdapter.notifyItemChanged(indexOfOption(optionTitle));
            }
            notifySelectionState();
        }

        @Override
        public void onDatePickerRequested(int index) {
            showDatePicker(index);
        }

        @Override
        public void onDateSelected(AssignDateModel date) {
            // A date picked from the strip marks the due-date row as selected by its label, while
            // a picker date marks the row by position.
            dueDateSelected = true;
            selectedDueDate = date;
            if (optionAdapter != null) {
                optionAdapter.selectOptionByLabel(mDueDateLabel);
            }
        }

        @Override
        public void onDueDateCleared() {
            dueDateSelected = false;
            selectedDueDate = null;
            // Resets the adapter's static strip state so a later render does not show the cleared
            // tap.
            ShareAssignOptionAdapter.lastSelectedDateMillis = 0L;
            ShareAssignOptionAdapter.lastAnimatedX = 0;
            ShareAssignOptionAdapter.hasLastTap = false;
        }

        @Override
        public List<Integer> getSelectedIds(String optionLabel) {
            if (mIndividualLabel.equalsIgnoreCase(optionLabel)) {
                return selectedUserIds;
            } else if (mGroupLabel.equalsIgnoreCase(optionLabel)) {
                return selectedGroupIds;
            } else if (mChannelLabel.equalsIgnoreCase(optionLabel)) {
                return selectedChannelIds;
            }
            // Returns null for the due-date label or any unknown label.
            return null;
        }
    };


    /**
     * Returns the position of the first option whose label matches case-insensitively. It falls
     * back to 0 when the adapter is not yet built, the label is null, or nothing matches.
     */
    private int indexOfOption(String label) {
        if (optionAdapter != null) {
            for (ShareOption option : this.shareOptions) {
                if (label != null && label.equalsIgnoreCase(option.label)) {
                    return this.shareOptions.indexOf(option);
                }
            }
        }
        return 0;
    }

    private void showDatePicker(int adapterPosition) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the previously chosen due date if there is one, otherwise on today.
        long todayDate = !dueDateSelected ? calendar.getTimeInMillis() : selectedDueDate.dateInMillis;
        calendar.setTimeInMillis(todayDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                // The month is zero-based, as the dialog passes it. Hours and minutes keep the
                // current time because the Calendar came from getInstance.
                calendar.set(year, month, day);
                long selectedTimeInMillis = calendar.getTimeInMillis();
                selectedDueDate = new AssignDateModel();
                selectedDueDate.dateLabel = DateTimeUtil.formatShortDate(selectedTimeInMillis);
                selectedDueDate.dateInMillis = selectedTimeInMillis;

                if (optionAdapter != null) {
                    // Marks the row from which the picker was opened.
                    optionAdapter.selectOptionAt(adapterPosition);
                }
                dueDateSelected = true;
            }
        }, year, month, day);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Days before today cannot be picked.
        datePicker.setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private ShareAssignBottomSheetFragment.OnSelectionDoneListener selectionDoneListener = new ShareAssignBottomSheetFragment.OnSelectionDoneListener() {
        @Override
        public void onSelectionDone(int mode) {
            String optionLabel = null;
            // Mode 1 is individuals, 2 is groups and 3 is channels. Any other value updates no list
            // and leaves optionLabel null.
            switch (mode) {
                case ShareAssignListAdapter.MODE_USERS:
                    selectedUserIds.clear();
                    // Copies the bottom sheet's static results into the existing list rather than
                    // replacing it, so the references held by the adapter and the bottom sheet
                    // stay valid.
                    selectedUserIds.addAll(ShareAssignBottomSheetFragment.selectedUserIds);
                    optionLabel = mIndividualLabel;
                    break;
                case ShareAssignListAdapter.MODE_TEAMS:
                    selectedGroupIds.clear();
                    selectedGroupIds.addAll(ShareAssignBottomSheetFragment.selectedTeamIds);
                    optionLabel = mGroupLabel;
                    break;
                case ShareAssignListAdapter.MODE_CHANNELS:
                    selectedChannelIds.clear();
                    selectedChannelIds.addAll(ShareAssignBottomSheetFragment.selectedChannelIds);
                    optionLabel = mChannelLabel;
                    break;
            }
            // When the mode matches no case, optionLabel stays null and the first row is
            // refreshed.
            if (optionAdapter != null) {
                optionAdapter.notifyItemChanged(indexOfOption(optionLabel));
            }
            notifySelectionState();
        }

        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }
    };

    /**
     * The host action is enabled when at least one user, group or channel is selected; a due date
     * alone does not enable it.
     */
    private void notifySelectionState() {
        if (listener != null) {
            if (selectedUserIds.size() > 0 || selectedGroupIds.size() > 0 || selectedChannelIds.size() > 0) {
                listener.onSelectionStateChanged(true);
            } else {
                listener.onSelectionStateChanged(false);
            }
        }
    }

    /**
     * Starts the share action for the card
     */
    public void shareCard() {
        // Without a card nothing happens, including no progress bar.
        if (card != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            Intent intent = new Intent(context
                    .getApplicationContext(), CardActionService.class);
            intent.putExtra("card_action", "card_action_type_share");

            CardActionDataEvent<ShareActionRequestData> shareActionCardDataEvent = new CardActionDataEvent<>();
            shareActionCardDataEvent.card = card;
            ShareActionRequestData requestData = new ShareActionRequestData();
            // The lists are passed by reference, so they carry whatever is selected at the time of
            // the call.
            requestData.selectedUserList = selectedUserIds;
            requestData.selectedGroupList = selectedGroupIds;
            requestData.selectedChannelList = selectedChannelIds;
            shareActionCardDataEvent.requestData = requestData;

            intent.putExtra("request_param", shareActionCardDataEvent);
            // The request is started as a service and the activity is finished right away, so the
            // result is not handled in this fragment.
            context.startService(intent);
            ((Activity) context).finish();
        }
    }

    /**
     * Starts the assign action for the card
     */
    public void assignCard() {
        // Assignments send user and group ids only; selected channels are not included.
        if (card != null) {

            AssignCardParameter assignCardParameter = new AssignCardParameter();
            assignCardParameter.assignment = new AssignCardItem();
            assignCardParameter.assignment.assigneeIds = selectedUserIds;
            assignCardParameter.assignment.teamIds = selectedGroupIds;
            assignCardParameter.assignment.contentId = card.id;
            assignCardParameter.assignment.contentType = "Card";
            // An empty message box yields an empty string rather than null.
            assignCardParameter.assignment.message = mEtAssignMessage.getText() != null ?
                    mEtAssignMessage.getText().toString() : null;
            // A due date is sent only when one is selected with non-zero millis. It is formatted
            // as a short date and then converted by DateTimeUtil.convertDateToUsFormat.
            assignCardParameter.assignment.dueAt = selectedDueDate != null && selectedDueDate.dateInMillis != 0 ?
                    DateTimeUtil.convertDateToUsFormat(DateTimeUtil.formatShortDate(selectedDueDate.dateInMillis)) : null;

            // Self-assignment sets selfAssign and keeps notifications on; every other screen sets
            // skipNotifications to true.
            if ("assign_to_me_screen".equalsIgnoreCase(screenType)) {
                assignCardParameter.assignment.selfAssign = true;
                assignCardParameter.assignment.skipNotifications = false;
            } else {
                assignCardParameter.assignment.skipNotifications = true;
            }

            CardActionDataEvent<AssignCardParameter> cardActionDataEvent = new CardActionDataEvent<>();
            cardActionDataEvent.requestData = assignCardParameter;
            // The card itself is attached to the event only for self-assignment; otherwise it is
            // identified by contentId alone.
            if ("assign_to_me_screen".equalsIgnoreCase(screenType)) {
                cardActionDataEvent.card = card;
            }
            Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
            intent.putExtra("card_action", "card_action_type_assign");
            intent.putExtra("request_param", cardActionDataEvent);
            context.startService(intent);
            ((Activity) context).finish();
        }
    }

    /**
     * Show snack bar
     */
    public void showSnackBar() {
        // With no user, organization id 0 is used for the snack bar.
        SnackBarUtil.showNoInternetSnackBar(mCoordinateLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static due-date and strip state shared with the adapter so the next instance
        // of the screen starts with no date. assignDateList is not reset here.
        selectedDueDate = null;
        ShareAssignOptionAdapter.lastSelectedDateMillis = 0L;
        ShareAssignOptionAdapter.lastAnimatedX = 0;
        ShareAssignOptionAdapter.hasLastTap = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEtAssignMessage != null) {
            // Detached before unbinding because unbind releases the bound views that the focus
            // listener uses.
            mEtAssignMessage.setOnFocusChangeListener(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * While the message box has focus, the clear button is shown and the border line takes the
     * organization colour. The null checks cover callbacks that arrive after the views have been
     * unbound.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean isHasFocus) {
            if (mTvClearText != null) {
                mTvClearText.setVisibility(isHasFocus ? View.VISIBLE : View.GONE);
            }
            if (mTvEditTextBorder != null) {
                mTvEditTextBorder.setBackgroundColor(
                        isHasFocus ? organizationColor : mAssignDescriptionBottomDefaultColor);
            }
        }
    };

    /**
     * Implemented by the host activity, which supplies the data in onCreate and enables or
     * disables its share/assign action through onSelectionStateChanged.
     */
    public interface ShareCardFragmentListener {
        void onSelectionStateChanged(boolean isEnabled);

        Card getCard();

        User getUser();

        Organization getOrganization();
    }
}
