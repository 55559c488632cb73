/*
 * Holds the views, colors and label strings of one mini card item whose layout carries a title,
 * start and end date and time labels, a registration status label, a check mark image and a
 * footer. The constructor passes the item view up to the parent holder and then has ButterKnife
 * fill every annotated field by looking up each id in that same view. All fields are therefore set
 * once construction returns.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class MiniCardVILTViewHolder extends MiniCardCommonViewHolder {

    /**
     * Each id must exist in the inflated item layout with a view of the declared type, or binding
     * throws during construction.
     */
    @BindView(R.id.constraintLayout_miniCardVILT_content) public ConstraintLayout mConstraintLayoutContent;
    @BindView(R.id.appCompatTextView_miniCardVILT_title) public AppCompatTextView mVILTCardTitleLabel;
    @BindView(R.id.appCompatTextView_miniCardVILT_startEndDateLabel) public AppCompatTextView mVILTCardStartEndDateLabel;
    @BindView(R.id.appCompatTextView_miniCardVILT_startEndTimeLabel) public AppCompatTextView mVILTCardStartEndTimeLabel;
    @BindView(R.id.appCompatTextView_miniCardVILT_status) public AppCompatTextView mVILTCardRegistrationStatusLabel;
    @BindView(R.id.iv_miniCardVILT_check_mark_black) public AppCompatImageView mIvCardCompletionCheckForText;
    @BindView(R.id.layout_miniCardVILT_footer) public ConstraintLayout mMiniCardFooterLayoutContainer;

    /**
     * Colors and strings are resolved once at bind time and are not read again later.
     */
    @BindColor(R.color.gray) public int mGreyColor;
    @BindColor(R.color.red) public int mRedColor;
    @BindColor(R.color.green) public int mGreenColor;

    @BindString(R.string.date_time_binder) public String mDateTimeBinderFormat;
    @BindString(R.string.register_label) public String mRegisterLabel;
    @BindString(R.string.registered_label) public String mRegisteredLabel;
    @BindString(R.string.pending_approval_label) public String mPendingApproval;
    @BindString(R.string.denied_label) public String mDeniedLabel;

    public MiniCardVILTViewHolder(View miniCardVILTItemLayoutView) {
        super(miniCardVILTItemLayoutView);
        ButterKnife.bind(this, miniCardVILTItemLayoutView);
    }
}
