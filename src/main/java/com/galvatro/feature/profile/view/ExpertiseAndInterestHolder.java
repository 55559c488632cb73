/*
 * Holds the widgets and text for a profile section that lists expertise or interests: header and
 * sub-header titles, an edit icon, a tag cloud and an add button. The constructor hands the row to
 * ButterKnife, which fills every annotated view and string field before the holder is used.
 */
package com.galvatro.feature.profile.view;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;

public class ExpertiseAndInterestHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.header_title)
    public AppCompatTextView mHeaderTitle;

    @BindView(R.id.sub_header)
    public AppCompatTextView mSubHeaderTitle;

    @BindView(R.id.edit_icon)
    public AppCompatImageView mEditIcon;

    @BindView(R.id.list_layout)
    public CloudTagLayout mCloudTagLayout;

    @BindView(R.id.add_now)
    public AppCompatButton mAddNowBtn;

    /**
     * Titles and subtitles for both sections are loaded, so one holder type can be filled as
     * either section.
     */
    @BindString(R.string.profile_interests_sub_title)
    public String mProfileInterestsSubtitle;

    @BindString(R.string.profile_expertise_title)
    public String mProfileExpertiseTitle;

    @BindString(R.string.profile_expertise_sub_title)
    public String mProfileExpertiseSubtitle;

    @BindString(R.string.profile_interests_title)
    public String mProfileInterestsTitle;

    @BindString(R.string.profile_expertise_empty_msg)
    public String mMyExpertiseEmptyMsg;

    public ExpertiseAndInterestHolder(View views) {
        super(views);
        ButterKnife.bind(this, views);
    }
}
