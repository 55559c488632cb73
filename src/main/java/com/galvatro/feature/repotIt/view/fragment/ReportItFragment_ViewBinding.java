/*
 * Connects a ReportItFragment to its inflated layout: it finds the required views, attaches their
 * listeners and copies colors, sizes, drawables and strings into the fragment's fields. The
 * constructor first lets LoadDataFragment_ViewBinding bind the inherited fields, then fills this
 * fragment's own. Clicks on the submit button go to onDoneButtonClick, and focus and text changes
 * in the custom reason box go to two other fragment callbacks. unbind undoes this once: it nulls
 * the view fields, detaches the listeners and then defers to the parent binding.
 */
package com.galvatro.feature.repotIt.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * One instance serves one fragment for one view lifetime; the fragment field doubles as the flag
 * that says whether unbind has already run.
 */
public class ReportItFragment_ViewBinding extends LoadDataFragment_ViewBinding {

    /**
     * Set in the constructor and nulled first in unbind, so a second unbind finds null and throws.
     */
    private ReportItFragment fragment;
    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    private View submitView;

    /**
     * Held with the watcher below because removeTextChangedListener needs the exact watcher
     * instance that was added.
     */
    private View customReasonView;
    private TextWatcher customReasonWatcher;

    @UiThread
    public ReportItFragment_ViewBinding(final ReportItFragment fragment, View source) {
        // Runs first so the parent binding fills its fields before this class touches the same
        // fragment.
        super(fragment, source);
        this.fragment = fragment;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted text names the field in that error.
        fragment.mTvReportItReason = Utils.findRequiredViewAsType(source, R.id.tv_reportIt_reasonTextView, "field 'mTvReportItReason'", AppCompatTextView.class);
        fragment.mTvHelpToUnderStandText = Utils.findRequiredViewAsType(source, R.id.tv_help_understand_static_text, "field 'mTvHelpToUnderStandText'", AppCompatTextView.class);

        // The description names both the field and the click method, so a missing view is reported
        // against both.
        View view = Utils.findRequiredView(source, R.id.btn_report_it_submit, "field 'mSubmitButton' and method 'onDoneButtonClick'");
        fragment.mSubmitButton = Utils.castView(view, R.id.btn_report_it_submit, "field 'mSubmitButton'", AppCompatButton.class);
        submitView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a fast double tap calls onDoneButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onDoneButtonClick();
            }
        });

        fragment.mRvReportItOptionList = Utils.findRequiredViewAsType(source, R.id.rv_report_it_option_list, "field 'mRvReportItOptionList'", RecyclerView.class);
        fragment.mTilReportItCustomReason = Utils.findRequiredViewAsType(source, R.id.til_report_it_custom_reason, "field 'mTilReportItCustomReason'", TextInputLayout.class);

        view = Utils.findRequiredView(source, R.id.et_report_it_custom_reason, "field 'mEtReportItCustomReason', method 'onCustomReasonFocusChange', and method 'onCustomReasonTextChanged'");
        fragment.mEtReportItCustomReason = Utils.castView(view, R.id.et_report_it_custom_reason, "field 'mEtReportItCustomReason'", AppCompatEditText.class);
        customReasonView = view;
        // hasFocus is not passed on, so the fragment is called both when the box gains focus and
        // when it loses it and must read the state itself.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focused, boolean hasFocus) {
                fragment.onCustomReasonFocusChange();
            }
        });
        // Only onTextChanged forwards; the other two callbacks are empty, so the fragment hears of
        // every edit exactly once.
        customReasonWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onCustomReasonTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(customReasonWatcher);

        // Resources come from the source view's context, so colors and drawables resolve against
        // that context's theme.
        Context context = source.getContext();
        Resources res = context.getResources();
        fragment.mDisableColor = ContextCompat.getColor(context, R.color.light_gray);
        fragment.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary);
        fragment.mReportItDisabledColor = ContextCompat.getColor(context, R.color.report_it_submit_button_disable_color);
        fragment.mGrayColor = ContextCompat.getColor(context, R.color.gray);

        // getDimensionPixelSize rounds to whole pixels, so on a density of 3.0 the 2dp value
        // becomes 6 px.
        fragment.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
        fragment.mDimen2Dp = res.getDimensionPixelSize(R.dimen.dimen_2dp);

        fragment.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
        fragment.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);


        // Strings are read once here; the fragment keeps these copies for as long as it stays
        // bound.
        fragment.mSubmitLabel = res.getString(R.string.submit_label);
        fragment.mReasonEmptyMessage = res.getString(R.string.reason_empty_message);
        fragment.mCustomReasonHint = res.getString(R.string.custom_reason_hint_text);
        fragment.mHelpToUnderstandReasonText = res.getString(R.string.help_to_understand_reason_text);
        fragment.mCardReportedSuccessMessage = res.getString(R.string.card_reported_success_message);
        fragment.mCardReportedFailureMessage = res.getString(R.string.card_reported_failure_message);
        fragment.mNoInternetMessage=res.getString(R.string.exception_message_no_connection);
        fragment.mCommentReportedSuccessMessage = res.getString(R.string.comment_reported_success_message);
        fragment.mCommentReportedFailureMessage = res.getString(R.string.comment_reported_failure_message);
        fragment.mStringReasonLabel = res.getString(R.string.reason_label);
    }

    @Override
    public void unbind() {
        ReportItFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so an exception later in unbind still leaves the binding
        // marked as cleared.
        this.fragment = null;

        fragment.mTvReportItReason = null;
        fragment.mTvHelpToUnderStandText = null;
        fragment.mSubmitButton = null;
        fragment.mRvReportItOptionList = null;

        fragment.mTilReportItCustomReason = null;
        fragment.mEtReportItCustomReason = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the fragment.
        submitView.setOnClickListener(null);
        submitView = null;

        // Both the focus listener and the watcher come off before the references are nulled, as
        // the same objects are needed to remove them.
        customReasonView.setOnFocusChangeListener(null);
        ((TextView) customReasonView).removeTextChangedListener(customReasonWatcher);
        customReasonWatcher = null;
        customReasonView = null;

        // Called last, so the parent clears its own fields only after this class has finished with
        // the shared fragment.
        super.unbind();
    }
}
