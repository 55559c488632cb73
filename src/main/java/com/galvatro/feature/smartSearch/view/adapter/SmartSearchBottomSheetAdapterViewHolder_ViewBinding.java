/*
 * Attaches a SmartSearchBottomSheetAdapterViewHolder to its item layout. The constructor finds
 * seven child views by id and stores them on the holder. It then reads five colors, one padding
 * size, four drawables and eight strings from the view's resources into holder fields. unbind
 * drops the holder reference and nulls only the view fields, so the resource values stay on the
 * holder.
 */
package com.galvatro.feature.smartSearch.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class SmartSearchBottomSheetAdapterViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is set to null by unbind, and that null marks the bindings as
     * released.
     */
    private SmartSearchBottomSheetAdapterViewHolder target;

    @UiThread
    public SmartSearchBottomSheetAdapterViewHolder_ViewBinding(SmartSearchBottomSheetAdapterViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class. The quoted field name is used in that error message.
        target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
        target.mIvSelectItem = Utils.findRequiredViewAsType(source, R.id.iv_select_item, "field 'mIvSelectItem'", AppCompatImageView.class);
        target.mOverAllSelectedTextLabelTV = Utils.findRequiredViewAsType(source, R.id.selected_text_count_ab, "field 'mOverAllSelectedTextLabelTV'", AppCompatTextView.class);
        target.mIvProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'mIvProfileImage'", AppCompatImageView.class);
        target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", AppCompatTextView.class);
        target.mClearFilter = Utils.findRequiredViewAsType(source, R.id.iv_clear_filter, "field 'mClearFilter'", AppCompatImageView.class);

        // All resources are read through the source view's context, so the values follow that
        // context's configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
        target.mGoldColor = ContextCompat.getColor(context, R.color.gold);
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
        target.mLightGrayColor = ContextCompat.getColor(context, R.color.light_gray);
        // The 16dp dimension converted to whole pixels for the current screen density.
        target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
        target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_vector);
        target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_vector);
        target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.channel_checkmark);
        target.mSelectedDisabledDrawable = ContextCompat.getDrawable(context, R.drawable.channel_check_mark_unchecked);

        target.mTotalSelectedStr = res.getString(R.string.total_selected_text);
        target.mSearchFilterTextWithCount = res.getString(R.string.search_filter_text_with_count);
        target.mSelectStr = res.getString(R.string.select_text);
        target.mClearAll = res.getString(R.string.clear_all_text);
        target.mContentLibrary = res.getString(R.string.content_library);
        target.mUsersText = res.getString(R.string.search_discover_user_header);
        target.mChannelsText = res.getString(R.string.channels_header);
        target.mGroupsText = res.getString(R.string.leaderboard_filter_groupsstr);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartSearchBottomSheetAdapterViewHolder target = this.target;
        // target is checked and cleared before any field is touched, so a second unbind fails with
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are released. The colors, drawables and strings set in the
        // constructor remain on the holder.
        target.mClParentContainer = null;
        target.mRatingBar = null;
        target.mIvSelectItem = null;
        target.mOverAllSelectedTextLabelTV = null;
        target.mIvProfileImage = null;
        target.mTvProfileName = null;
        target.mClearFilter = null;
    }
}
