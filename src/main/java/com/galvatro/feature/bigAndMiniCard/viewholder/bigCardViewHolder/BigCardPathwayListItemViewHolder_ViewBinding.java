/*
 * Fills the fields of a pathway list-item holder: eleven views looked up by id in the source view
 * and cast to their widget types, then two drawables and two strings read through the source
 * view's context. unbind detaches the holder and nulls the eleven view fields only; the drawables
 * and strings stay assigned. It is a standalone Unbinder with no parent binding, and unbind may
 * succeed only once per instance.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardPathwayListItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null afterwards.
     */
    private BigCardPathwayListItemViewHolder target;

    @UiThread
    public BigCardPathwayListItemViewHolder_ViewBinding(BigCardPathwayListItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is missing
        // or the view has a different class. Fields after the failing one stay unassigned.
        target.mPathwayCardMainContainer = Utils.findRequiredViewAsType(source, R.id.pathway_card_item_container, "field 'mPathwayCardMainContainer'", CardView.class);
        target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.pathway_sub_card_title, "field 'mCardTitle'", AppCompatTextView.class);
        target.mImageContainerLayout = Utils.findRequiredViewAsType(source, R.id.pathway_card_type_iv_layout, "field 'mImageContainerLayout'", RelativeLayout.class);
        target.mPathwaySubCardViewContainer = Utils.findRequiredViewAsType(source, R.id.pathway_subcard_view_container, "field 'mPathwaySubCardViewContainer'", RelativeLayout.class);
        target.mPathwaySubCardImageView = Utils.findRequiredViewAsType(source, R.id.pathway_card_type_iv, "field 'mPathwaySubCardImageView'", AppCompatImageView.class);
        target.mPathwaySubCardPlaceholder = Utils.findRequiredViewAsType(source, R.id.pathway_card_type_iv_placeholder, "field 'mPathwaySubCardPlaceholder'", AppCompatImageView.class);
        target.mPlayIconIV = Utils.findRequiredViewAsType(source, R.id.video_play_button, "field 'mPlayIconIV'", AppCompatImageView.class);
        target.mCardTypeTV = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardTypeTV'", AppCompatTextView.class);
        target.mCardCompletedLayout = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCardCompletedLayout'", RelativeLayout.class);
        target.mLockViewLayout = Utils.findRequiredViewAsType(source, R.id.lock_view_layout, "field 'mLockViewLayout'", RelativeLayout.class);
        target.mLockMessageTextView = Utils.findRequiredViewAsType(source, R.id.lock_message_text_view, "field 'mLockMessageTextView'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // ContextCompat loads the drawable against the context's theme where the platform supports
        // it.
        target.mVideoPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_video_play);
        target.mAudioPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_audio_play);

        // Strings come from the same context's Resources, so they follow its locale.
        target.mNotAuthorizedCardMessage = resources.getString(R.string.not_authorized_card_message);
        target.mPrivateContentMessage = resources.getString(R.string.private_content_message);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigCardPathwayListItemViewHolder target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views are released. mVideoPlayIcon, mAudioPlayIcon and the two messages are left as
        // they are.
        target.mPathwayCardMainContainer = null;
        target.mCardTitle = null;
        target.mImageContainerLayout = null;
        target.mPathwaySubCardViewContainer = null;
        target.mPathwaySubCardImageView = null;
        target.mPathwaySubCardPlaceholder = null;
        target.mPlayIconIV = null;
        target.mCardTypeTV = null;
        target.mCardCompletedLayout = null;
        target.mLockViewLayout = null;
        target.mLockMessageTextView = null;
    }
}
