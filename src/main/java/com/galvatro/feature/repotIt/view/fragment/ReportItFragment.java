/*
 * Bottom-sheet style screen where the user picks a reason and reports either a card or a comment.
 * When the view is created it reads card, comment, user and screen type from the host activity,
 * loads the options from a string array of JSON entries, and fills the adapter. The presenter is
 * injected later, in onActivityCreated. Submit stays disabled until an option is picked or, for
 * the last option, until the custom reason has text. On submit the presenter reports the comment
 * when one with a positive id exists, otherwise the card. Its result callbacks show a message and,
 * on success, mark the item reported, post an EventBus update and close the activity.
 */
package com.galvatro.feature.repotIt.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.comment.event.UpdateCommentEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ReportItData;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.repotIt.ReportItView;
import com.galvatro.feature.repotIt.di.component.ReportItComponent;
import com.galvatro.feature.repotIt.presenter.ReportItPresenter;
import com.galvatro.feature.repotIt.view.adapter.ReportItOptionListAdapter;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class ReportItFragment extends LoadDataFragment implements ReportItView {

    @BindView(R.id.et_report_it_custom_reason)
    AppCompatEditText mEtReportItCustomReason;
    @BindView(R.id.btn_report_it_submit)
    AppCompatButton mSubmitButton;
    @BindColor(R.color.report_it_submit_button_disable_color)
    int mReportItDisabledColor;
    @BindColor(R.color.light_gray)
    int mDisableColor;
    @BindView(R.id.rv_report_it_option_list)
    RecyclerView mRvReportItOptionList;
    @BindString(R.string.card_reported_success_message)
    String mCardReportedSuccessMessage;
    @BindString(R.string.card_reported_failure_message)
    String mCardReportedFailureMessage;
    @BindView(R.id.tv_help_understand_static_text)
    AppCompatTextView mTvHelpToUnderStandText;
    @BindString(R.string.exception_message_no_connection)
    String mNoInternetMessage;
    @BindString(R.string.help_to_understand_reason_text)
    String mHelpToUnderstandReasonText;
    @BindString(R.string.custom_reason_hint_text)
    String mCustomReasonHint;
    @BindString(R.string.submit_label)
    String mSubmitLabel;
    @BindDimen(R.dimen.dimen_2dp)
    int mDimen2Dp;
    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    Drawable mBottomSheetHorizontalBarDrawable;
    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    Drawable mBottomSheetDownArrowDrawable;
    @BindView(R.id.til_report_it_custom_reason)
    TextInputLayout mTilReportItCustomReason;
    @BindView(R.id.tv_reportIt_reasonTextView)
    AppCompatTextView mTvReportItReason;
    @BindColor(R.color.text_primary)
    int mTextPrimaryColor;
    @BindColor(R.color.gray)
    int mGrayColor;
    @BindDimen(R.dimen.dimen_1dp)
    int mDimen1Dp;
    @BindString(R.string.comment_reported_success_message)
    String mCommentReportedSuccessMessage;
    @BindString(R.string.comment_reported_failure_message)
    String mCommentReportedFailureMessage;
    @BindString(R.string.reason_label)
    String mStringReasonLabel;
    @BindString(R.string.reason_empty_message)
    String mReasonEmptyMessage;
    @Inject
    ReportItPresenter mReportItPresenter;

    private Context context;
    /**
     * The host activity, cast in onCreateView; it supplies all four pieces of state read below.
     */
    private ReportItFragmentListener listener;
    private Card card;
    private Comment comment;
    /**
     * Rebuilt on each view creation; keeps only the entries parsed before any failure.
     */
    private List<ReportItData> reportItOptions;
    private ReportItOptionListAdapter optionAdapter;
    /**
     * True while the last option is chosen; decides whether submit sends the typed text or the
     * option's value.
     */
    private boolean customReasonSelected;
    private Unbinder unbinder;
    private User user;
    private int primaryColor;
    private String screenType;

    public static ReportItFragment newInstance() {
        return new ReportItFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = getContext();
        // The host activity must implement ReportItFragmentListener or this cast throws
        // ClassCastException; a null context yields a null listener and all four fields stay null.
        listener = (ReportItFragmentListener) context;
        if (listener != null) {
            card = listener.getCard();
            comment = listener.getComment();
            user = listener.getUser();
            screenType = listener.getScreenType();
        }
        // Read before the views are set up because setupViews tints the submit button with it; a
        // null user gives organization id 0.
        primaryColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
        View view = View.inflate(context, R.layout.fragment_report_it_bottom_sheet, null);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until this runs mReportItPresenter is null, which onDoneButtonClick and onDestroyView
        // check for.
        injectComponent();
    }

    private void injectComponent() {
        ReportItComponent component = getComponent(ReportItComponent.class);
        // With no component the presenter stays null, and submit then does nothing once past its
        // other checks.
        if (component != null) {
            component.inject(this);
            mReportItPresenter.setView(this);
        }
    }

    private void setupViews() {
        // Custom reasons are capped at 100 characters, whether typed or pasted.
        mEtReportItCustomReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        mTvHelpToUnderStandText.setText(mHelpToUnderstandReasonText);
        mSubmitButton.setText(mSubmitLabel);
        CompatUtils.setBackgroundTint(primaryColor, mReportItDisabledColor, mSubmitButton);
        // Stays disabled until the option listener or the text handler enables it.
        mSubmitButton.setEnabled(false);
        mTilReportItCustomReason.setHint(mCustomReasonHint);
        loadReportOptions();
        // Options are loaded first because the adapter keeps the very list reference it is given.
        setupOptionList();
    }

    private void loadReportOptions() {
        try {
            reportItOptions = new ArrayList<>();
            // The comment list is chosen only for screen type "comment_screen" in any case; a null
            // or other type gets the card list.
            String[] stringList = context.getResources().getStringArray("comment_screen".equalsIgnoreCase(screenType) ? R.array.comment_report_it_array : R.array.report_it_array);
            if (stringList.length > 0) {
                for (String string : stringList) {
                    // Each entry must be a JSON object whose "key" is shown as the label and whose
                    // "value" is sent as the reason; a bad entry throws JSONException, ending the
                    // loop.
                    JSONObject jsonObject = new JSONObject(string);
                    ReportItData data = new ReportItData();
                    data.label = jsonObject.getString("key");
                    data.value = jsonObject.getString("value");
                    reportItOptions.add(data);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupData for Report it : " ,  e.getMessage());
            }
        }
    }

    private void setupOptionList() {
        mRvReportItOptionList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // A null user gives the adapter organization id 0 for its tint.
        optionAdapter = new ReportItOptionListAdapter(context, reportItOptions, user);
        optionAdapter.setListener(optionListener);
        mRvReportItOptionList.setAdapter(optionAdapter);
    }

    private ReportItOptionListAdapter.ReportItOptionAdapterListener optionListener = selected -> {
        // A non-last option enables submit at once; the last one enables it only if the field
        // already holds text, as after switching away and back.
        mSubmitButton.setEnabled(!selected || (mEtReportItCustomReason.getText() != null && PresentationUtility.hasText(mEtReportItCustomReason.getText().toString())));
        customReasonSelected = selected;
        // The field's tint is reset to gray on every option change.
        CompatUtils.setBackgroundTint(mGrayColor, mDisableColor, mEtReportItCustomReason);
        // The custom field and its label appear only for the last option; switching away hides
        // them but keeps the typed text, which submit then ignores.
        mTilReportItCustomReason.setVisibility(selected ? View.VISIBLE : View.GONE);
        mTvReportItReason.setVisibility(selected ? View.VISIBLE : View.GONE);
        mTvReportItReason.setText(mStringReasonLabel);
        // Restores the hint that the focus handler clears.
        mTilReportItCustomReason.setHint(mCustomReasonHint);
    };

    @OnTextChanged(R.id.et_report_it_custom_reason)
    void onCustomReasonTextChanged() {
        // Once the last option is chosen, the text alone decides the submit state.
        mSubmitButton.setEnabled(mEtReportItCustomReason.getText() != null && PresentationUtility.hasText(mEtReportItCustomReason.getText().toString()));
    }

    @OnFocusChange(R.id.et_report_it_custom_reason)
    void onCustomReasonFocusChange() {
        CompatUtils.setBackgroundTint(mGrayColor, mDisableColor, mEtReportItCustomReason);
        // Runs on both gaining and losing focus; the hint comes back only when an option is picked
        // again.
        mTilReportItCustomReason.setHint("");
    }

    @OnClick(R.id.btn_report_it_submit)
    void onDoneButtonClick() {
        // Connectivity is checked first, so when offline the no-connection message shows even with
        // nothing selected.
        if (SystemUtil.isInternetAvailable(context)) {
            // A card is required for both report kinds; without one the click does nothing and
            // shows no message.
            if (card != null) {
                String reason = null;
                // Typed text is used only while the last option is chosen and the text is not
                // blank; otherwise the stored option value is sent, which for the last option is
                // its own value from the array.
                if (customReasonSelected && mEtReportItCustomReason.getText() != null && PresentationUtility.hasText(mEtReportItCustomReason.getText().toString())) {
                    reason = mEtReportItCustomReason.getText().toString();
                } else {
                    if(optionAdapter != null) {
                        reason = optionAdapter.getSelectedValue();
                    }
                }
                // A null reason means no option value has been stored yet.
                if (reason != null) {
                    if (mReportItPresenter != null) {
                        // Disabled while the request runs so repeated taps send nothing more; the
                        // result callbacks re-enable it on failure.
                        mSubmitButton.setEnabled(false);
                        // A comment with id 0 or less counts as absent, so the card is reported
                        // instead.
                        if (comment != null && comment.id > 0) {
                            mReportItPresenter.reportComment(comment.id, reason);
                        } else {
                            mReportItPresenter.reportCard(card.id, reason);
                        }
                    }
                } else {
                    showMessage(mReasonEmptyMessage);
                }
            }
        } else {
            showMessage(mNoInternetMessage);
        }
    }

    @Override
    public void onCardReportResult(boolean result) {
        showMessage(result ? mCardReportedSuccessMessage : mCardReportedFailureMessage);
        // On success the shared card object is flagged and posted as an UpdateCardEvent on the
        // default EventBus, then the host activity closes.
        if (result && card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            card.isReported = true;
            updateCardEvent.card = card;
            EventBus.getDefault().post(updateCardEvent);
            // context is the host activity, cast back so it can be finished.
            if (context != null) {
                ((Activity) context).finish();
            }
        } else {
            // A failure, or success with no card, re-enables submit for another try.
            mSubmitButton.setEnabled(true);
        }
    }

    @Override
    public void onCommentReportResult(boolean result) {
        showMessage(result ? mCommentReportedSuccessMessage : mCommentReportedFailureMessage);
        if (result) {
            // The comment is flagged and its event posted before the activity finishes.
            markCommentReported();
            if (context != null) {
                ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                ((Activity) context).finish();
            }
        } else {
            mSubmitButton.setEnabled(true);
        }
    }

    @Override
    public void onErrorMessage(String message) {
        // Routed to the base class's showError; this path does not re-enable submit itself.
        showError(message);
    }

    private void markCommentReported() {
        if (comment != null) {
            comment.isReported = true;
            EventBus.getDefault().post(new UpdateCommentEvent(comment));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReportItPresenter != null) {
            // Released with the view, since the presenter was given this fragment as its view in
            // injectComponent.
            mReportItPresenter.destroy();
        }
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the host activity; any getter may return null, and the fragment reads them
     * only once, in onCreateView.
     */
    public interface ReportItFragmentListener {
        Card getCard();
        Comment getComment();
        User getUser();
        String getScreenType();
    }
}
