/*
 * Binds a RecyclerView and three string resources into a FeaturedProviderVerticalListFragment when
 * the binding is constructed, and clears the view reference on unbind. The parent binding runs
 * first during setup. During unbind the parent runs last, after this class has released its own
 * view.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class FeaturedProviderVerticalListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private FeaturedProviderVerticalListFragment target;

    @UiThread
    public FeaturedProviderVerticalListFragment_ViewBinding(FeaturedProviderVerticalListFragment target, View source) {
        super(target, source);
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws an exception that names the field if the
        // layout has no view with this id, or if that view is not a RecyclerView.
        target.mFeaturedProviderRecyclerView = Utils.findRequiredViewAsType(source, R.id.featured_provider_recycler_view, "field 'mFeaturedProviderRecyclerView'", RecyclerView.class);

        // The strings are resolved once, from the context of the source view.
        Resources res = source.getContext().getResources();
        target.mVirtualLabText = res.getString(R.string.virtual_lab);
        target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
        target.mCardSuccessfullyUnPromoted = res.getString( R.string.card_successfully_unpromoted);
    }

    @Override
    public void unbind() {
        FeaturedProviderVerticalListFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view field is released; the three strings stay on the fragment after unbind.
        target.mFeaturedProviderRecyclerView = null;
        super.unbind();
    }
}
