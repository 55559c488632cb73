/*
 * Holds one row of the people results in smart search: the constructor passes itself and the row
 * view to ButterKnife, which fills every annotated view, string, drawable and color field before
 * construction returns. Both states of the follow button, its label and its background, are kept
 * as fields so either can be applied to mButtonFollowUnfollow without a resource lookup on each
 * bind.
 */
package com.galvatro.feature.smartSearch.view.adapter;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

class UserSmartSearchViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields stay non-private because the binding class assigns them directly.
     */
    @BindView(R.id.constraintLayout_miniCardPeople_wrapper)
    public ConstraintLayout mConstraintLayoutWrapper;

    @BindView(R.id.appCompatImageView_miniCardPeople_authorIcon)
    public AppCompatImageView mImageViewAuthorIcon;

    @BindView(R.id.SFProMediumFontTextView_miniCardPeople_authorName)
    public AppCompatTextView mTextViewAuthorName;

    @BindView(R.id.SFProRegularFontTextView_miniCardPeople_authorSubTitle)
    public AppCompatTextView mTextViewAuthorSubtitle;

    @BindView(R.id.button_miniCardPeople_follow)
    public Button mButtonFollowUnfollow;

    @BindString(R.string.follow_button_text)
    public String mFollowLabel;

    @BindString(R.string.following_button_text)
    public String mFollowingLabel;

    @BindDrawable(R.drawable.button_follow_background)
    public Drawable mFollowDrawable;

    @BindDrawable(R.drawable.button_following_background)
    public Drawable mFollowingDrawable;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindColor(R.color.black)
    public int mBlackColor;

    @BindView(R.id.iv_miniCardPeople_suspendedIcon)
    public AppCompatImageView mImageViewSuspended;

    public UserSmartSearchViewHolder(View itemView) {
        super(itemView);

        // Must follow super(itemView); a row layout lacking any of the bound ids throws
        // IllegalStateException here, so the holder is never left half-filled without notice.
        ButterKnife.bind(this, itemView);
    }
}
