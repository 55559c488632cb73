/*
 * Fills a BigCardCommonViewHolder from its row view: the constructor finds each view by id with a
 * checked lookup, then resolves colors, drawables, integers and strings from the view's context.
 * unbind sets the view fields back to null and leaves the resource fields as they are. The target
 * reference is the only state: it is set once in the constructor and cleared on the first unbind,
 * so bind comes first, then at most one unbind. A missing or wrongly typed view stops construction
 * with an exception that names the field.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class BigCardCommonViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks that the bindings are already
     * cleared.
     */
    private BigCardCommonViewHolder target;

    /**
     * Looks up views in the hierarchy, so it must run on the main thread, as the annotation marks.
     */
    @UiThread
    public BigCardCommonViewHolder_ViewBinding(BigCardCommonViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts the view to the given class;
        // it throws IllegalStateException if the id is absent or the type differs, and the quoted
        // text is used only in that message.
        target.authorIconIV = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIconIV'", AppCompatImageView.class);
        target.authorDrawableIcon = Utils.findRequiredViewAsType(source, R.id.drawable_icon, "field 'authorDrawableIcon'", AppCompatImageView.class);
        target.authorIconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'authorIconText'", AppCompatTextView.class);
        target.authorNameTV = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorNameTV'", AppCompatTextView.class);
        target.authorSubTitleTV = Utils.findRequiredViewAsType(source, R.id.author_subtitle, "field 'authorSubTitleTV'", AppCompatTextView.class);
        target.blinkerIconIV = Utils.findRequiredViewAsType(source, R.id.blinker_icon, "field 'blinkerIconIV'", AppCompatImageView.class);
        target.mPrivateCardLockIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardHeader_privateCardLockIcon, "field 'mPrivateCardLockIconIV'", AppCompatImageView.class);
        target.threeDotMenuIV = Utils.findRequiredViewAsType(source, R.id.three_dot_menu, "field 'threeDotMenuIV'", AppCompatImageView.class);
        // The lookup expects the ConstraintLayout Group class at this id, not an ordinary view.
        target.drawableIconViewContainerGroup = Utils.findRequiredViewAsType(source, R.id.drawable_icon_view_container, "field 'drawableIconViewContainerGroup'", Group.class);
        target.mImageViewSuspended = Utils.findRequiredViewAsType(source, R.id.iv_bigHeader_suspendedIcon, "field 'mImageViewSuspended'", AppCompatImageView.class);
        target.mFooterContainerLayout = Utils.findRequiredViewAsType(source, R.id.footer_container_layout, "field 'mFooterContainerLayout'", ConstraintLayout.class);
        target.mVoterViewContainerRV = Utils.findRequiredViewAsType(source, R.id.voter_container_layout, "field 'mVoterViewContainerRV'", RecyclerView.class);
        target.mVoterLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_like_count_tv, "field 'mVoterLikeCountTextView'", AppCompatTextView.class);
        target.mVoterCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_comment_count_tv, "field 'mVoterCommentCountTextView'", AppCompatTextView.class);
        target.mFooterLikeBtnImageView = Utils.findRequiredViewAsType(source, R.id.detail_card_like_footer_icon, "field 'mFooterLikeBtnImageView'", AppCompatImageView.class);
        target.mFooterCommentBtnImageView = Utils.findRequiredViewAsType(source, R.id.detail_card_comment_footer_icon, "field 'mFooterCommentBtnImageView'", AppCompatImageView.class);
        target.mFooterBookmarkBtnImageView = Utils.findRequiredViewAsType(source, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView'", AppCompatImageView.class);
        target.mEmptyVotersListMsgTV = Utils.findRequiredViewAsType(source, R.id.empty_voter_count_msg_tv, "field 'mEmptyVotersListMsgTV'", AppCompatTextView.class);
        target.cardInfoMainLayout = Utils.findRequiredViewAsType(source, R.id.card_info_main_container, "field 'cardInfoMainLayout'", LinearLayout.class);
        target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", AppCompatTextView.class);
        target.cardDescription = Utils.findRequiredViewAsType(source, R.id.card_description, "field 'cardDescription'", AppCompatTextView.class);
        target.mClPriceDurationContainer = Utils.findRequiredViewAsType(source, R.id.cl_big_card_price_duration_container, "field 'mClPriceDurationContainer'", ConstraintLayout.class);
        target.mTvCardDuration = Utils.findRequiredViewAsType(source, R.id.tv_big_card_duration, "field 'mTvCardDuration'", AppCompatTextView.class);
        target.mTvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_big_card_price, "field 'mTvCardPrice'", AppCompatTextView.class);
        target.mTvCardPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_big_card_price_label, "field 'mTvCardPriceLabel'", AppCompatTextView.class);
        // findRequiredView only checks that the view exists; no cast is needed because the field
        // is declared as View.
        target.mViewVerticalSeparator = Utils.findRequiredView(source, R.id.view_bigcardPriceDuration_separator, "field 'mViewVerticalSeparator'");
        target.cardLevelTextView = Utils.findRequiredViewAsType(source, R.id.edc_card_level_view, "field 'cardLevelTextView'", AppCompatTextView.class);
        target.cardRatingCountTextView = Utils.findRequiredViewAsType(source, R.id.edc_card_rating_count_text_view, "field 'cardRatingCountTextView'", AppCompatTextView.class);
        target.cardMarkAsCompleteTextView = Utils.findRequiredViewAsType(source, R.id.edc_card_mark_as_complete_btn, "field 'cardMarkAsCompleteTextView'", AppCompatTextView.class);
        target.mBigCardMarkAsCompleteRequestingContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_markAsComplete_container, "field 'mBigCardMarkAsCompleteRequestingContainer'", ConstraintLayout.class);
        target.mBigCardMarkAsCompleteRequestingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_markAsComplete_requesting, "field 'mBigCardMarkAsCompleteRequestingProgressBar'", ProgressBar.class);
        target.mBigCardMarkAsCompleteRequestingLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_markAsComplete_requestingTV, "field 'mBigCardMarkAsCompleteRequestingLabelTv'", AppCompatTextView.class);
        target.mVILTRegStatusLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_VILIRegStatus, "field 'mVILTRegStatusLabel'", AppCompatTextView.class);
        // The cast succeeds only if the layout inflated the SimpleRatingBar library class at this
        // id.
        target.mCardRatingBar = Utils.findRequiredViewAsType(source, R.id.edc_card_rating_bar, "field 'mCardRatingBar'", SimpleRatingBar.class);
        target.mConstraintLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.card_level_mark_as_complete_container, "field 'mConstraintLayoutWrapper'", ConstraintLayout.class);
        // Resources come from the row view's context, so they follow that context's theme and
        // configuration rather than the application's.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns a resolved color int and uses the context theme on
        // platform levels that support it.
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
        target.mLightGrayColor = ContextCompat.getColor(context, R.color.light_gray);
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        // Each call returns a Drawable for this holder alone, but drawables from the same resource
        // can share constant state until mutate() is called.
        target.mDrawableUnBookmark = ContextCompat.getDrawable(context, R.drawable.un_bookmark);
        target.mDrawableBookmark = ContextCompat.getDrawable(context, R.drawable.edc_bookmark);
        target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.like_btn);
        target.mDrawableLikeSelected = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
        target.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
        // getInteger throws Resources.NotFoundException if the id has no value, which also stops
        // construction.
        target.mMaxThreeLine = res.getInteger(R.integer.max_line_3);
        target.mMaxSixLine = res.getInteger(R.integer.max_line_6);
        target.mInteger12 = res.getInteger(R.integer.integer_12);
        target.mInteger10 = res.getInteger(R.integer.integer_10);
        target.mInteger8 = res.getInteger(R.integer.integer_8);
        target.mInteger100 = res.getInteger(R.integer.integer_100);
        target.mInteger40 = res.getInteger(R.integer.integer_40);
        target.mInteger24 = res.getInteger(R.integer.integer_24);
        // Each string is resolved once here, in the locale of the context at this moment.
        target.mLikeCountLable = res.getString(R.string.detailedcard_like_label);
        target.mCommentCountLable = res.getString(R.string.detailedcard_comment_label);
        target.mBookMarkFailed = res.getString(R.string.bookmark_failed);
        target.mNoLikeAndCommentMsgOne = res.getString(R.string.edc_be_the_first_to_comment_like);
        target.mBetheFirstOneToLikeMsg = res.getString(R.string.be_the_first_one_to_like);
        target.mBetheFirstOneToCommentMsg = res.getString(R.string.be_the_first_one_to_comment);
        target.mUnBookmarkFailed = res.getString(R.string.unbookmark_failed);
        target.mBookMarkPathwayLabel = res.getString(R.string.pathway_bookmark_message);
        target.mBookMarkSmartCardLabel = res.getString(R.string.smart_card_bookmark_insight_successful_message);
        target.mUnBookMarkPathwayLabel = res.getString(R.string.pathway_unbookmark_message);
        target.mUnBookMarkSmartCardLabel = res.getString(R.string.smart_card_unbookmark_insight_successful_message);
        target.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
        target.mCancelLable = res.getString(R.string.cancel);
        target.mYesLable = res.getString(R.string.yes);
        target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
        target.mFromLabel = res.getString(R.string.from_label);
        target.mPleaseNoteStr = res.getString(R.string.please_note);
        target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
        target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    }

    /**
     * CallSuper requires any override to call this method so that the fields here are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and nulling the field first means a second call sees null
        // and takes the guard below.
        BigCardCommonViewHolder target = this.target;
        // Calling unbind twice throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the colors, drawables, integers and strings stay set,
        // and any later use of these view fields throws NullPointerException.
        target.authorIconIV = null;
        target.authorDrawableIcon = null;
        target.authorIconText = null;
        target.authorNameTV = null;
        target.authorSubTitleTV = null;
        target.blinkerIconIV = null;
        target.mPrivateCardLockIconIV = null;
        target.threeDotMenuIV = null;
        target.drawableIconViewContainerGroup = null;
        target.mImageViewSuspended = null;
        target.mFooterContainerLayout = null;
        target.mVoterViewContainerRV = null;
        target.mVoterLikeCountTextView = null;
        target.mVoterCommentCountTextView = null;
        target.mFooterLikeBtnImageView = null;
        target.mFooterCommentBtnImageView = null;
        target.mFooterBookmarkBtnImageView = null;
        target.mEmptyVotersListMsgTV = null;
        target.cardInfoMainLayout = null;
        target.cardTitle = null;
        target.cardDescription = null;
        target.mClPriceDurationContainer = null;
        target.mTvCardDuration = null;
        target.mTvCardPrice = null;
        target.mTvCardPriceLabel = null;
        target.mViewVerticalSeparator = null;
        target.cardLevelTextView = null;
        target.cardRatingCountTextView = null;
        target.cardMarkAsCompleteTextView = null;
        target.mBigCardMarkAsCompleteRequestingContainer = null;
        target.mBigCardMarkAsCompleteRequestingProgressBar = null;
        target.mBigCardMarkAsCompleteRequestingLabelTv = null;
        target.mVILTRegStatusLabel = null;
        target.mCardRatingBar = null;
        target.mConstraintLayoutWrapper = null;
    }
}
