/*
 * Binds the views of a content item layout into a GroupContentV2Adapter.ViewHolder. It also loads
 * a shimmer color and six icon drawables through the source view's Context. The constructor does
 * all of this work. unbind only drops this binding's reference to the holder, and the holder's
 * fields stay set.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;

public class GroupContentV2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupContentV2Adapter.ViewHolder target;

  @UiThread
  public GroupContentV2Adapter$ViewHolder_ViewBinding(final GroupContentV2Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // class. The quoted text names the field in that error message.
    target.contentImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2ContentItem_contentImageIcon, "field 'contentImageView'", AppCompatImageView.class);
    target.contentNameTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2ContentItem_nameTextView, "field 'contentNameTextView'", AppCompatTextView.class);
    target.contentCountTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2ContentItem_countTextView, "field 'contentCountTextView'", AppCompatTextView.class);
    // Despite its name, the divider is bound as an AppCompatTextView, so the layout's view with
    // this id must be of that type or the lookup fails.
    target.dividerLineView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2ContentItem_verticalDividerLine, "field 'dividerLineView'", AppCompatTextView.class);
    target.mContainerConstraintLayout = Utils.findRequiredViewAsType(source, R.id.containerConstraintLayout_groupDetails, "field 'mContainerConstraintLayout'", ConstraintLayout.class);
    // Looked up without a type, so the field receives a plain View.
    target.shimmerEffectView = Utils.findRequiredView(source, R.id.view_groupDetailsV2_shimmerEffectView, "field 'shimmerEffectView'");

    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    // Colors and drawables come from the source view's Context, so its theme and configuration at
    // bind time decide the values the holder keeps.
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mMembersDrawable = ContextCompat.getDrawable(context, R.drawable.ic_members);
    target.mChannelsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_channel);
    target.mFeaturedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_featured);
    target.mAssignedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_assigned);
    target.mSharedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_shared);
    target.mDefaultSmartCardsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_smartcards);
  }

  @Override
  public void unbind() {
    GroupContentV2Adapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this reference is cleared. The holder's views and drawables remain assigned after
    // unbind.
    this.target = null;

  }
}
