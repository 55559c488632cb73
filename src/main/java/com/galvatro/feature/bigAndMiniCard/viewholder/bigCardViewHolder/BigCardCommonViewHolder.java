/*
 * Holds ready references to the views of a big card row and to the colors, drawables, integers and
 * strings used to fill them, so that code setting up a row needs no repeated lookups. The
 * constructor hands the row view to ButterKnife.bind, which fills every annotated field before the
 * holder is returned. ButterKnife.bind works through BigCardCommonViewHolder_ViewBinding, which
 * reads the views and resources in one pass and later nulls only the view fields. The fields are
 * public and mutable, so any code holding the holder reads and changes them directly.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class BigCardCommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Author header views; the row layout must contain each bound id with a view of the declared
     * type, or binding fails before the holder exists.
     */
    @BindView(R.id.author_icon)
    public AppCompatImageView authorIconIV;

    @BindView(R.id.drawable_icon)
    public AppCompatImageView authorDrawableIcon;

    @BindView(R.id.icon_text)
    public AppCompatTextView authorIconText;

    @BindView(R.id.author_name)
    public AppCompatTextView authorNameTV;

    @BindView(R.id.author_subtitle)
    public AppCompatTextView authorSubTitleTV;

    @BindView(R.id.blinker_icon)
    public AppCompatImageView blinkerIconIV;

    @BindView(R.id.appCompatImageView_bigCardHeader_privateCardLockIcon)
    public AppCompatImageView mPrivateCardLockIconIV;

    @BindView(R.id.three_dot_menu)
    public AppCompatImageView threeDotMenuIV;

    /**
     * A ConstraintLayout Group shows or hides all the views it references at once, so changing the
     * visibility of one member directly can be overridden by the group.
     */
    @BindView(R.id.drawable_icon_view_container)
    public Group drawableIconViewContainerGroup;

    @BindView(R.id.iv_bigHeader_suspendedIcon)
    public AppCompatImageView mImageViewSuspended;

    /**
     * The like, comment, bookmark and voter views are inside it.
     */
    @BindView(R.id.footer_container_layout)
    public ConstraintLayout mFooterContainerLayout;

    /**
     * Nested list inside the row; it needs its own layout manager and adapter before it can show
     * items.
     */
    @BindView(R.id.voter_container_layout)
    public RecyclerView mVoterViewContainerRV;

    @BindView(R.id.voters_like_count_tv)
    public AppCompatTextView mVoterLikeCountTextView;

    @BindView(R.id.voters_comment_count_tv)
    public AppCompatTextView mVoterCommentCountTextView;

    @BindView(R.id.detail_card_like_footer_icon)
    public AppCompatImageView mFooterLikeBtnImageView;

    @BindView(R.id.detail_card_comment_footer_icon)
    public AppCompatImageView mFooterCommentBtnImageView;

    @BindView(R.id.detail_card_bookmark_footer_icon)
    public AppCompatImageView mFooterBookmarkBtnImageView;

    /**
     * Message view for the voter list when the list is empty.
     */
    @BindView(R.id.empty_voter_count_msg_tv)
    public AppCompatTextView mEmptyVotersListMsgTV;

    @BindView(R.id.card_info_main_container)
    public LinearLayout cardInfoMainLayout;


    @BindView(R.id.card_title)
    public AppCompatTextView cardTitle;

    @BindView(R.id.card_description)
    public AppCompatTextView cardDescription;

    @BindView(R.id.cl_big_card_price_duration_container)
    public ConstraintLayout mClPriceDurationContainer;

    @BindView(R.id.tv_big_card_duration)
    public AppCompatTextView mTvCardDuration;

    @BindView(R.id.tv_big_card_price)
    public AppCompatTextView mTvCardPrice;

    @BindView(R.id.tv_big_card_price_label)
    public AppCompatTextView mTvCardPriceLabel;

    /**
     * Bound as a plain View with no cast, since nothing beyond View is called on it here.
     */
    @BindView(R.id.view_bigcardPriceDuration_separator)
    public View mViewVerticalSeparator;

    @BindView(R.id.edc_card_level_view)
    public AppCompatTextView cardLevelTextView;

    @BindView(R.id.edc_card_rating_count_text_view)
    public AppCompatTextView cardRatingCountTextView;

    @BindView(R.id.edc_card_mark_as_complete_btn)
    public AppCompatTextView cardMarkAsCompleteTextView;

    /**
     * The container, progress bar and label below form the in-progress state of the
     * mark-as-complete action and are bound as three separate fields.
     */
    @BindView(R.id.constraintLayout_markAsComplete_container)
    public ConstraintLayout mBigCardMarkAsCompleteRequestingContainer;
    @BindView(R.id.progressBar_markAsComplete_requesting)
    public ProgressBar mBigCardMarkAsCompleteRequestingProgressBar;
    @BindView(R.id.appCompatTextView_markAsComplete_requestingTV)
    public AppCompatTextView mBigCardMarkAsCompleteRequestingLabelTv;

    @BindView(R.id.appCompatTextView_bigCard_VILIRegStatus)
    public AppCompatTextView mVILTRegStatusLabel;

    /**
     * View class from the SimpleRatingBar library; the layout must declare this exact class at
     * this id.
     */
    @BindView(R.id.edc_card_rating_bar)
    public SimpleRatingBar mCardRatingBar;

    @BindView(R.id.card_level_mark_as_complete_container)
    public ConstraintLayout mConstraintLayoutWrapper;


    /**
     * BindColor stores the resolved color value, not a resource id, so pass these straight to
     * setters such as setTextColor rather than resolving them again.
     */
    @BindColor(R.color.black)
    public int mBlackColor;

    @BindColor(R.color.light_gray)
    public int mLightGrayColor;

    @BindColor(R.color.white)
    public int mWhiteColor;

    /**
     * Drawables are loaded once per holder; drawables from the same resource can share constant
     * state, so call mutate() before tinting or changing the alpha of one of them.
     */
    @BindDrawable(R.drawable.un_bookmark)
    public Drawable mDrawableUnBookmark;

    @BindDrawable(R.drawable.edc_bookmark)
    public Drawable mDrawableBookmark;

    @BindDrawable(R.drawable.like_btn)
    public Drawable mDrawableLike;

    @BindDrawable(R.drawable.ic_like_filled)
    public Drawable mDrawableLikeSelected;

    @BindDrawable(R.drawable.circular_bg)
    public Drawable mCircularDrawable;

    /**
     * Each value is read from its integer resource at bind time, so the resource and not the field
     * name decides the number.
     */
    @BindInt(R.integer.max_line_3)
    public int mMaxThreeLine;

    @BindInt(R.integer.max_line_6)
    public int mMaxSixLine;

    @BindInt(R.integer.integer_12)
    public int mInteger12;

    @BindInt(R.integer.integer_10)
    public int mInteger10;

    @BindInt(R.integer.integer_8)
    public int mInteger8;

    @BindInt(R.integer.integer_100)
    public int mInteger100;

    @BindInt(R.integer.integer_40)
    public int mInteger40;

    @BindInt(R.integer.integer_24)
    public int mInteger24;

    /**
     * Strings are resolved once, with the configuration of the row's context at bind time, and are
     * not updated if the configuration changes later.
     */
    @BindString(R.string.detailedcard_like_label)
    public String mLikeCountLable;

    @BindString(R.string.detailedcard_comment_label)
    public String mCommentCountLable;

    @BindString(R.string.bookmark_failed)
    public String mBookMarkFailed;

    @BindString(R.string.edc_be_the_first_to_comment_like)
    public String mNoLikeAndCommentMsgOne;

    @BindString(R.string.be_the_first_one_to_like)
    public String mBetheFirstOneToLikeMsg;

    @BindString(R.string.be_the_first_one_to_comment)
    public String mBetheFirstOneToCommentMsg;

    @BindString(R.string.unbookmark_failed)
    public String mUnBookmarkFailed;

    @BindString(R.string.pathway_bookmark_message)
    public String mBookMarkPathwayLabel;

    @BindString(R.string.smart_card_bookmark_insight_successful_message)
    public String mBookMarkSmartCardLabel;
    
    @BindString(R.string.pathway_unbookmark_message)
    public String mUnBookMarkPathwayLabel;

    @BindString(R.string.smart_card_unbookmark_insight_successful_message)
    public String mUnBookMarkSmartCardLabel;

    @BindString(R.string.card_footer_un_book_mark_text)
    public String mUnBookmarkText;

    @BindString(R.string.cancel)
    public String mCancelLable;

    @BindString(R.string.yes)
    public String mYesLable;

    @BindString(R.string.unbookmark_confirm_message)
    public String mUnbookmarkConfirmLabel;

    @BindString(R.string.from_label)
    public String mFromLabel;

    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;


    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;


    /**
     * Every field above is null until the bind call below returns; a missing id or a wrong view
     * type in itemView makes it throw IllegalStateException.
     */
    public BigCardCommonViewHolder(@NonNull View itemView) {
        super(itemView);
        // The Unbinder that bind returns is not stored here, so this class has no way to clear its
        // view fields later.
        ButterKnife.bind(this,itemView);
    }
}
