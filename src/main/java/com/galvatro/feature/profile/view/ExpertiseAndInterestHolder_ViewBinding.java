/*
 * Attaches an ExpertiseAndInterestHolder to its inflated row and later detaches it. The
 * constructor first looks up the five views by id, each required to exist and to have the stated
 * class. It then reads five strings through the row's Context resources. unbind may run once per
 * binding: it clears the stored target and nulls the view fields, while the string fields keep
 * their text.
 */
package com.galvatro.feature.profile.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;

public class ExpertiseAndInterestHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here means the bindings are already
     * cleared.
     */
    private ExpertiseAndInterestHolder target;

    @UiThread
    public ExpertiseAndInterestHolder_ViewBinding(ExpertiseAndInterestHolder target,
                                                  View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or belongs to a view of another
        // type; the quoted field name is put into that error.
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", AppCompatTextView.class);
        target.mSubHeaderTitle = Utils.findRequiredViewAsType(source, R.id.sub_header, "field 'mSubHeaderTitle'", AppCompatTextView.class);
        target.mEditIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'mEditIcon'", AppCompatImageView.class);
        target.mCloudTagLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mCloudTagLayout'", CloudTagLayout.class);
        target.mAddNowBtn = Utils.findRequiredViewAsType(source, R.id.add_now, "field 'mAddNowBtn'", AppCompatButton.class);

        Context context = source.getContext();
        Resources res = context.getResources();


        target.mProfileInterestsSubtitle = res.getString(R.string.profile_interests_sub_title);
        target.mProfileExpertiseTitle = res.getString(R.string.profile_expertise_title);
        target.mProfileExpertiseSubtitle = res.getString(R.string.profile_expertise_sub_title);
        target.mProfileInterestsTitle = res.getString(R.string.profile_interests_title);
        target.mMyExpertiseEmptyMsg = res.getString(R.string.profile_expertise_empty_msg);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExpertiseAndInterestHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are dropped; the five string fields are left as they were.
        target.mHeaderTitle = null;
        target.mSubHeaderTitle = null;
        target.mEditIcon = null;
        target.mCloudTagLayout = null;
        target.mAddNowBtn = null;
    }
}
