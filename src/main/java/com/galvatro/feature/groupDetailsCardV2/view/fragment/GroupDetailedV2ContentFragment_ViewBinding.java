/*
 * Connects a GroupDetailedV2ContentFragment to its layout with ButterKnife. After the
 * LoadDataFragment binding runs, three views are looked up by id in the given root, then one color
 * and ten strings are resolved from that root's context and stored on the fragment. unbind sets
 * the three view fields and the held target to null, then defers to the parent unbind. The binding
 * must be built after the layout exists, and unbind may run only once.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class GroupDetailedV2ContentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Non-null between construction and unbind; null means the bindings were already cleared.
     */
    private GroupDetailedV2ContentFragment target;

    @UiThread
    public GroupDetailedV2ContentFragment_ViewBinding(GroupDetailedV2ContentFragment paramGroupDetailedV2ContentFragment, View paramView) {
        // The parent binds the inherited LoadDataFragment views before the lookups below.
        super(paramGroupDetailedV2ContentFragment, paramView);
        this.target = paramGroupDetailedV2ContentFragment;
        // Throws if the id is missing or the view is not a RecyclerView, naming the field in the
        // message, so a layout without this id fails at bind time.
        paramGroupDetailedV2ContentFragment.mGroupContentRV = Utils.findRequiredViewAsType(paramView, R.id.group_content_RV, "field 'mGroupContentRV'", RecyclerView.class);
        paramGroupDetailedV2ContentFragment.mEmptyViewContainer = Utils.findRequiredViewAsType(paramView, R.id.layout_groupDetail_emptyScreen, "field 'mEmptyViewContainer'", ConstraintLayout.class);
        paramGroupDetailedV2ContentFragment.mEmptyViewMessage = Utils.findRequiredViewAsType(paramView, R.id.curate_channel_empty_title_tv, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        Context context = paramView.getContext();
        Resources res = context.getResources();

        // Resolved to a color int through the view's context, not stored as a resource id.
        paramGroupDetailedV2ContentFragment.mBackgroundColor = ContextCompat.getColor(context, R.color.group_detailed_v2_background);
        // The ten strings are read once at bind time and keep these values until a new binding is
        // made.
        paramGroupDetailedV2ContentFragment.mEmptyView = res.getString(R.string.courseware_empty_msg);
        paramGroupDetailedV2ContentFragment.mDeleteSmartCardMsg = res.getString(R.string.delete_smart_card_insight_successful_message);
        paramGroupDetailedV2ContentFragment.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
        paramGroupDetailedV2ContentFragment.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
        paramGroupDetailedV2ContentFragment.mPleaseNoteStr = res.getString(R.string.please_note);
        paramGroupDetailedV2ContentFragment.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
        paramGroupDetailedV2ContentFragment.mConfirmStr = res.getString(R.string.assign_confirm_text);
        paramGroupDetailedV2ContentFragment.mCancelLabel = res.getString(R.string.cancel_label);
        paramGroupDetailedV2ContentFragment.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
        paramGroupDetailedV2ContentFragment.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the fields below be cleared after this.target is already null.
        GroupDetailedV2ContentFragment localGroupDetailedV2ContentFragment = this.target;

        if(localGroupDetailedV2ContentFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a repeated unbind throw.
            this.target = null;
            // Only the three views are nulled; mBackgroundColor and the strings stay on the
            // fragment.
            localGroupDetailedV2ContentFragment.mGroupContentRV = null;
            localGroupDetailedV2ContentFragment.mEmptyViewContainer = null;
            localGroupDetailedV2ContentFragment.mEmptyViewMessage = null;
            // The parent unbind runs last, after this class's own fields are cleared.
            super.unbind();
        }
    }
}
