/*
 * Binds the views and resource values of a pathway big-card holder onto its public fields, on top
 * of the common big-card binding. The constructor first lets the parent binding fill the shared
 * fields. It then looks up each pathway-specific view by id in the source view, casts it to its
 * declared widget type, and reads one dimension and two strings from the source's resources.
 * unbind works in reverse: it detaches the holder, nulls each view field, then hands off to the
 * parent's unbind. Both run on the UI thread, and unbind may succeed only once per instance.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardPathwayItemViewHolder_ViewBinding extends BigCardCommonViewHolder_ViewBinding {
    /**
     * Holder being filled. It is set to null on unbind, so a second unbind can be detected and
     * this binding no longer reaches the holder.
     */
    private BigCardPathwayItemViewHolder target;

    @UiThread
    public BigCardPathwayItemViewHolder_ViewBinding(BigCardPathwayItemViewHolder target, View source) {
        // The parent binding runs first, so the inherited fields are set before any lookup here.
        // If it throws, none of the fields below are assigned.
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent from source or the view
        // is not of the given class. The quoted field name goes into that message, so the failing
        // field can be identified, and fields after the failing one stay unassigned.
        target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerLayout'", LinearLayout.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_view_container, "field 'mVideoViewContainer'", ConstraintLayout.class);
        target.mBlurThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mBlurThumbnailIV'", AppCompatImageView.class);
        target.mVideoViewThumbnailIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mVideoViewThumbnailIV'", AppCompatImageView.class);
        target.mPlayVideoIV = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'mPlayVideoIV'", AppCompatImageView.class);
        target.mPriceAndDurationTextView = Utils.findRequiredViewAsType(source, R.id.edc_big_card_price_duration_text_view, "field 'mPriceAndDurationTextView'", AppCompatTextView.class);
        target.mPathwaySubCardContainer = Utils.findRequiredViewAsType(source, R.id.pathway_sub_card_container, "field 'mPathwaySubCardContainer'", LinearLayout.class);
        target.mPathwayCardCountTV = Utils.findRequiredViewAsType(source, R.id.pathway_card_count_tv, "field 'mPathwayCardCountTV'", AppCompatTextView.class);
        target.mPathwayCardIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.pathway_card_indicator_layout, "field 'mPathwayCardIndicatorLayout'", LinearLayout.class);
        target.mPathwayCardOptionRV = Utils.findRequiredViewAsType(source, R.id.pathway_card_rv, "field 'mPathwayCardOptionRV'", RecyclerView.class);
        target.mBuyWithSkillsButton = Utils.findRequiredViewAsType(source, R.id.buy_with_skills_button, "field 'mBuyWithSkillsButton'", AppCompatButton.class);
        target.mBuySkillCoinsCardTitle = Utils.findRequiredViewAsType(source, R.id.buy_skill_coins_card_title, "field 'mBuySkillCoinsCardTitle'", AppCompatTextView.class);
        target.mPriceInSkillCoins = Utils.findRequiredViewAsType(source, R.id.price_in_skill_coins, "field 'mPriceInSkillCoins'", AppCompatTextView.class);
        target.mPaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.payment_progress_bar, "field 'mPaymentProgressBar'", ProgressBar.class);
        target.mMiniCardBuySkillCoinsViewContainer = Utils.findRequiredViewAsType(source, R.id.mini_card_buy_skill_coins_view_container, "field 'mMiniCardBuySkillCoinsViewContainer'", ConstraintLayout.class);

        // Resources come from the inflated view's own context, so they follow that context's
        // configuration.
        Context context = source.getContext();
        Resources resources = context.getResources();
        // The dimension is converted to whole pixels for the current screen density; for example,
        // 4dp at density 2.0 gives 8.
        target.mDimen4dp = resources.getDimensionPixelSize(R.dimen.dimen_4dp);
        target.mSmartCardLabel = resources.getString(R.string.smartcard_label);
        target.mPathwayLabel = resources.getString(R.string.screen_label_pathway);
    }

    @Override
    public void unbind() {
        BigCardPathwayItemViewHolder target = this.target;
        // Guards against a double unbind. The first call leaves target null, so any later call
        // throws here before touching the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared. mDimen4dp and the two label strings keep their values.
        target.mMainContainerLayout = null;
        target.mCardView = null;
        target.mVideoViewContainer = null;
        target.mBlurThumbnailIV = null;
        target.mVideoViewThumbnailIV = null;
        target.mPlayVideoIV = null;
        target.mPriceAndDurationTextView = null;
        target.mPathwaySubCardContainer = null;
        target.mPathwayCardCountTV = null;
        target.mPathwayCardIndicatorLayout = null;
        target.mPathwayCardOptionRV = null;
        target.mBuyWithSkillsButton = null;
        target.mBuySkillCoinsCardTitle = null;
        target.mPriceInSkillCoins = null;
        target.mPaymentProgressBar = null;
        target.mMiniCardBuySkillCoinsViewContainer = null;

        // The parent's unbind comes last, so this class's fields are cleared before the inherited
        // ones, the reverse of construction order.
        super.unbind();
    }
}
