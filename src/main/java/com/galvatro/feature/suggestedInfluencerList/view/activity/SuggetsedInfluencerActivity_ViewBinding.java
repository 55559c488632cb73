/*
 * Butter Knife binding for the activity: the constructor looks up the toolbar in the given view
 * tree and fills the two title strings from resources, and unbind clears the toolbar reference and
 * rejects any second call.
 */
package com.galvatro.feature.suggestedInfluencerList.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggetsedInfluencerActivity_ViewBinding implements Unbinder {
    private SuggetsedInfluencerActivity target;

    @UiThread
    public SuggetsedInfluencerActivity_ViewBinding(SuggetsedInfluencerActivity target) {
        // Uses the window's decor view as the root to search, so the toolbar must be in the
        // activity's content by then.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggetsedInfluencerActivity_ViewBinding(SuggetsedInfluencerActivity target, View source) {
        this.target = target;
        // Throws if no view with this id of type Toolbar exists under source.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        Resources resources = source.getContext().getResources();
        target.mInfluencersAndExperts = resources.getString(R.string.influencers_and_experts);
        target.mGroupMemberLabel = resources.getString(R.string.group_member_text);
    }

    @CallSuper
    @Override
    public void unbind() {
        SuggetsedInfluencerActivity target = this.target;
        // A second unbind throws because target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the view reference is cleared; the two string fields keep their values.
        target.mToolbar = null;
    }
}
