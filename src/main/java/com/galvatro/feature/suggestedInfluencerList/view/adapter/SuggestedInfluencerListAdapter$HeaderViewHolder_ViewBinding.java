/*
 * Fills a HeaderViewHolder's header text view and header string from its inflated row, and clears
 * the view reference again on unbind.
 */
package com.galvatro.feature.suggestedInfluencerList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedInfluencerListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private SuggestedInfluencerListAdapter.HeaderViewHolder target;

    @UiThread
    public SuggestedInfluencerListAdapter$HeaderViewHolder_ViewBinding(SuggestedInfluencerListAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the row lacks discover_see_more_header
        // or that view is not an AppCompatTextView.
        target.mSeeMoreListHeader = Utils.findRequiredViewAsType(source, R.id.discover_see_more_header, "field 'mSeeMoreListHeader'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // The string is read through the row's own context, so it follows that context's
        // resources, such as its locale.
        target.mSuggestedInfluencerHeader = res.getString(R.string.suggested_influencer_header);
    }

    @Override
    @CallSuper public void unbind() {
        SuggestedInfluencerListAdapter.HeaderViewHolder target = this.target;
        // A second unbind fails here because target was nulled by the first; only the view field
        // is cleared, and the header string stays on the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSeeMoreListHeader = null;
    }
}
