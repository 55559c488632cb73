/*
 * Looks up the header and footer views of a card item inside the given root view, stores them in
 * fields of a HeaderFooterViewHolder, and then reads the colors, drawables, integers and strings
 * that holder uses from the same view's context. The constructor does all binding in one pass and
 * must run on the UI thread. Later, unbind drops the view references so the holder no longer
 * points into the layout. Subclass bindings for specific card types call this constructor first
 * and end their own unbind with this class's unbind, so the header and footer part is bound first
 * and cleared last.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class HeaderFooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and set to null by unbind, which is how a
   * second unbind is detected.
   */
  private HeaderFooterViewHolder target;

  /**
   * Each lookup searches the source view tree by id. If an id is absent, or the view found is not
   * of the given class, ButterKnife's Utils throws IllegalStateException with the quoted field
   * text in its message. A layout must therefore contain all twenty of these views, or binding
   * stops partway with the earlier fields already set.
   */
  @UiThread
  public HeaderFooterViewHolder_ViewBinding(HeaderFooterViewHolder target, View source) {
    this.target = target;

    target.cardAuthorIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_authorIcon, "field 'cardAuthorIconIV'", AppCompatImageView.class);
    target.cardAuthorDrawableIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_drawableIcon, "field 'cardAuthorDrawableIconIV'", AppCompatImageView.class);
    target.cardAuthorNameAlphabetTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_iconText, "field 'cardAuthorNameAlphabetTV'", AppCompatTextView.class);
    target.cardAuthorNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_authorName, "field 'cardAuthorNameTV'", AppCompatTextView.class);
    target.cardAuthorBioTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_authorBio, "field 'cardAuthorBioTV'", AppCompatTextView.class);
    target.blinkerIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_blinkerIcon, "field 'blinkerIconIV'", AppCompatImageView.class);
    target.threeDotMenuIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_ThreeDotIcon, "field 'threeDotMenuIV'", AppCompatImageView.class);
    target.privateIconLockIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_privateCardLockIcon, "field 'privateIconLockIV'", AppCompatImageView.class);
    // A ConstraintLayout Group controls the visibility of the views it references as one unit; it
    // is not a container that holds them.
    target.drawableIconViewContainerGroup = Utils.findRequiredViewAsType(source, R.id.group_bigHeader_drawableIconViewContainer, "field 'drawableIconViewContainerGroup'", Group.class);
    target.mSuspendedIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_suspendedIcon, "field 'mSuspendedIconIV'", AppCompatImageView.class);
    // The buy-now container, button and progress bar are required like the rest, so even layouts
    // that never show a payment UI must include these ids.
    target.mBuyNowUIContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_buyNow_UI, "field 'mBuyNowUIContainer'", ConstraintLayout.class);
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_bigCard_buyNowBtn, "field 'mBuyNowBtn'", AppCompatButton.class);
    target.mPaymentRequestProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_payment_ui, "field 'mPaymentRequestProgressBar'", ProgressBar.class);
    target.mFooterLayoutContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCard_footerContainer, "field 'mFooterLayoutContainer'", ConstraintLayout.class);
    // The list is only located here. This binding attaches no adapter or layout manager, and a
    // RecyclerView lays out no items without a layout manager.
    target.mVoterViewContainerRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_voterList, "field 'mVoterViewContainerRV'", RecyclerView.class);
    target.mVoterLikeCountTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_likeCount, "field 'mVoterLikeCountTV'", AppCompatTextView.class);
    target.mFooterLikeBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_likeIcon, "field 'mFooterLikeBtnIV'", AppCompatImageView.class);
    target.mFooterCommentBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_commentIcon, "field 'mFooterCommentBtnIV'", AppCompatImageView.class);
    target.mFooterBookmarkBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bookmarkIcon, "field 'mFooterBookmarkBtnIV'", AppCompatImageView.class);
    target.mMessageViewForEmptyVoterListTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_voterCount_emptyMessage, "field 'mMessageViewForEmptyVoterListTV'", AppCompatTextView.class);

    // Resources are read from the source view's context, so colors and drawables follow that
    // context's theme and configuration. They are read once here and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.light_gray);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDefaultSourceColor = ContextCompat.getColor(context, R.color.default_source_drawable_color);
    target.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    target.mDrawableUnBookmark = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_selected_v2);
    target.mDrawableBookmark = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_v2);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like_v2);
    target.mDrawableLikeSelected = ContextCompat.getDrawable(context, R.drawable.ic_like_selected_v2);
    target.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    target.mDefaultVideoPlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    // Integer resources are copied into plain int fields. mMaxSixLine and maxLineSix both read
    // max_line_6, so they always hold the same value.
    target.mMaxThreeLine = res.getInteger(R.integer.max_line_3);
    target.mMaxSixLine = res.getInteger(R.integer.max_line_6);
    target.mInteger10 = res.getInteger(R.integer.integer_10);
    target.mInteger8 = res.getInteger(R.integer.integer_8);
    target.mInteger100 = res.getInteger(R.integer.integer_100);
    target.mInteger30 = res.getInteger(R.integer.integer_30);
    target.mInteger24 = res.getInteger(R.integer.integer_24);
    target.maxLineTwo = res.getInteger(R.integer.max_line_2);
    target.maxLineFour = res.getInteger(R.integer.max_line_4);
    target.maxLineSix = res.getInteger(R.integer.max_line_6);
    target.maxLineOne = res.getInteger(R.integer.max_line1);
    // Strings are resolved once, in this context's locale at bind time, and kept as plain fields.
    target.mLikeCountLabel = res.getString(R.string.detailedcard_like_label);
    target.mCommentCountLabel = res.getString(R.string.detailedcard_comment_label);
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
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_no_connection);
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
    target.mAspectRatio4By3 = res.getString(R.string.aspect_ratio_4_3);
    target.mAspectRatio1By1 = res.getString(R.string.aspect_ratio_1_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's view fields lets the views and their layout be garbage collected even
    // if the holder itself is kept.
    target.cardAuthorIconIV = null;
    target.cardAuthorDrawableIconIV = null;
    target.cardAuthorNameAlphabetTV = null;
    target.cardAuthorNameTV = null;
    target.cardAuthorBioTV = null;
    target.blinkerIconIV = null;
    target.threeDotMenuIV = null;
    target.privateIconLockIV = null;
    target.drawableIconViewContainerGroup = null;
    target.mSuspendedIconIV = null;
    target.mBuyNowUIContainer = null;
    target.mBuyNowBtn = null;
    target.mPaymentRequestProgressBar = null;
    target.mFooterLayoutContainer = null;
    target.mVoterViewContainerRV = null;
    target.mVoterLikeCountTV = null;
    target.mFooterLikeBtnIV = null;
    target.mFooterCommentBtnIV = null;
    target.mFooterBookmarkBtnIV = null;
    target.mMessageViewForEmptyVoterListTV = null;
  }
}
