/*
 * Connects the fragment's @BindView and @BindString members to the inflated layout: the recycler
 * view and the empty-state text view are required views of the stated types, and both promotion
 * messages are read from the view context's resources. The superclass binding handles
 * LoadDataFragment's own members. unbind clears only the two view references, so the resolved
 * strings remain on the fragment.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class FeaturedProviderFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private FeaturedProviderFragment fragment;

    @UiThread
    public FeaturedProviderFragment_ViewBinding(FeaturedProviderFragment fragment, View view) {
        super(fragment, view);
        this.fragment = fragment;

        // A required lookup fails at once if the id is absent or the view is of another type,
        // naming the field in the error.
        fragment.mFeaturedProviderRecyclerView = Utils.findRequiredViewAsType(view, R.id.featured_provider_recycler_view, "field 'mFeaturedProviderRecyclerView'", RecyclerView.class);
        fragment.mEmptyTextTitle1 = Utils.findRequiredViewAsType(view, R.id.featured_provider_empty_text_title1, "field 'mEmptyTextTitle1'", AppCompatTextView.class);

        Resources res = view.getContext().getResources();
        fragment.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
        fragment.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    }

    @Override
    public void unbind() {
        FeaturedProviderFragment target = this.fragment;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.mFeaturedProviderRecyclerView = null;
        target.mEmptyTextTitle1 = null;

        super.unbind();
    }
}
