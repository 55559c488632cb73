/*
 * Holds the views of one sub-card in a pathway list, plus two play icons and two lock-related
 * messages, for a RecyclerView adapter. The constructor applies CommonAdapterMethods.setCardWidth
 * to the item view and then lets ButterKnife fill every annotated field through the matching
 * binding class. The fields are usable only after construction finishes.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;

public class BigCardPathwayListItemViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.pathway_card_item_container)
    public CardView mPathwayCardMainContainer;

    @BindView(R.id.pathway_sub_card_title)
    public AppCompatTextView mCardTitle;

    @BindView(R.id.pathway_card_type_iv_layout)
    public RelativeLayout mImageContainerLayout;

    @BindView(R.id.pathway_subcard_view_container)
    public RelativeLayout mPathwaySubCardViewContainer;

    @BindView(R.id.pathway_card_type_iv)
    public AppCompatImageView mPathwaySubCardImageView;

    @BindView(R.id.pathway_card_type_iv_placeholder)
    public AppCompatImageView mPathwaySubCardPlaceholder;

    @BindView(R.id.video_play_button)
    public AppCompatImageView mPlayIconIV;

    @BindView(R.id.card_type)
    public AppCompatTextView mCardTypeTV;

    @BindView(R.id.check_mark_button_container)
    public RelativeLayout mCardCompletedLayout;

    @BindView(R.id.lock_view_layout)
    public RelativeLayout mLockViewLayout;

    @BindView(R.id.lock_message_text_view)
    public AppCompatTextView mLockMessageTextView;

    /**
     * Both icons are resolved once, when the holder is built, using the item view's context.
     */
    @BindDrawable(R.drawable.ic_mini_card_video_play) public Drawable mVideoPlayIcon;
    @BindDrawable(R.drawable.ic_audio_play) public Drawable mAudioPlayIcon;


    //Message
    @BindString(R.string.not_authorized_card_message) public String mNotAuthorizedCardMessage;
    /**
     * Resolved once per holder from the item view's resources. Unlike the views, these strings are
     * not cleared on unbind.
     */
    @BindString(R.string.private_content_message) public String mPrivateContentMessage;

    public BigCardPathwayListItemViewHolder(View itemView, Context context) {
        super(itemView);
        // This runs on the raw item view before any field is bound, so at this point every
        // annotated field is still null.
        CommonAdapterMethods.setCardWidth(itemView, context);
        // Throws IllegalStateException if any @BindView id is missing from itemView or resolves to
        // a view of another type.
        ButterKnife.bind(this, itemView);
    }
}
