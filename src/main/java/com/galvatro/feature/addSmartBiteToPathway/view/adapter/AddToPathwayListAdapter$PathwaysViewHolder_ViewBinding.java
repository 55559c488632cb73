/*
 * Connects a PathwaysViewHolder to its row view. The constructor looks up seven views by id and
 * reads three strings from the row's resources, and unbind releases the view references. It must
 * be constructed before the holder's fields are read, and unbind may run only once.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.adapter;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class AddToPathwayListAdapter$PathwaysViewHolder_ViewBinding implements Unbinder {
    private AddToPathwayListAdapter.PathwaysViewHolder target;

    @UiThread
    public AddToPathwayListAdapter$PathwaysViewHolder_ViewBinding(AddToPathwayListAdapter.PathwaysViewHolder target,
                                                                  View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mPathwayImageRippleView = Utils.findRequiredViewAsType(source,
                R.id.pathway_card_ripple_view, "field 'mPathwayImageRippleView'", RippleView.class);
        target.mPathwayImage1 = Utils.findRequiredViewAsType(source,
                R.id.pathway_image1, "field 'mPathwayImage1'", AppCompatImageView.class);
        target.mPathwayImage2 = Utils.findRequiredViewAsType(source,
                R.id.pathway_image2, "field 'mPathwayImage2'", AppCompatImageView.class);
        target.mPathwayImage3 = Utils.findRequiredViewAsType(source,
                R.id.pathway_image3, "field 'mPathwayImage3'", AppCompatImageView.class);
        target.mPathwayTitle = Utils.findRequiredViewAsType(source,
                R.id.pathway_title, "field 'mPathwayTitle'", AppCompatTextView.class);
        target.mAddIntoPathwayBtn = Utils.findRequiredViewAsType(source,
                R.id.add_into_pathway_btn, "field 'mAddIntoPathwayBtn'", AppCompatTextView.class);
        target.mPlusButton = Utils.findRequiredViewAsType(source,
                R.id.plus_button, "field 'mPlusButton'", AppCompatTextView.class);

        // Strings are resolved once, from the row view's context, at the time the row is bound.
        Resources res = source.getContext().getResources();
        target.mNewText = res.getString(R.string.new_text);
        target.mCreateNewPathwayText = res.getString(R.string.create_new_pathway_text);
        target.mScreenLabelAdd = res.getString(R.string.screen_label_add);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddToPathwayListAdapter.PathwaysViewHolder target = this.target;
        // A second unbind finds target null and throws, so each binding is cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the seven view fields are nulled; the three strings stay on the holder.
        target.mPathwayImageRippleView = null;
        target.mPathwayImage1 = null;
        target.mPathwayImage2 = null;
        target.mPathwayImage3 = null;
        target.mPathwayTitle = null;
        target.mAddIntoPathwayBtn = null;
        target.mPlusButton = null;
    }
}
