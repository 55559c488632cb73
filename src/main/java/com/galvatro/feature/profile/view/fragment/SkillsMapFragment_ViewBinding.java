/*
 * Links SkillsMapFragment's annotated fields to views in the inflated layout, wires the assessment
 * click and loads the two label strings. The constructor does all of this once. unbind clears the
 * view fields and the click listener, and may be called only once.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.mikephil.charting.charts.RadarChart;

public class SkillsMapFragment_ViewBinding implements Unbinder {
    private SkillsMapFragment target;
    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View assessmentContainer;

    @UiThread
    public SkillsMapFragment_ViewBinding(SkillsMapFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // has a different view type.
        target.mSpiderCardView = Utils.findRequiredViewAsType(source, R.id.spider_chart_card_view, "field 'mSpiderCardView'", CardView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", RadarChart.class);
        target.mSkillMapsHeaderTextView = Utils.findRequiredViewAsType(source, R.id.skills_map_header, "field 'mSkillMapsHeaderTextView'", AppCompatTextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressbar'", ProgressBar.class);
        target.mTakeTheSkillAssessment = Utils.findRequiredViewAsType(source, R.id.take_the_skill_assessment, "field 'mTakeTheSkillAssessment'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.take_assessment_container, "method 'onTakeAssessmentClick'");
        assessmentContainer = view;
        // The debouncing listener ignores repeated clicks until the first one has been handled, so
        // rapid taps do not open several browsers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTakeAssessmentClick();
            }
        });

        // The strings are resolved once, from the context of the inflated layout.
        Resources res = source.getContext().getResources();
        target.mSkillMapsLabel = res.getString(R.string.usergraph_skills_map_label);
        target.mTakeTheSkillAssessmentString = res.getString(R.string.take_the_skills_assessment);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillsMapFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the two string fields keep their values.
        target.mSpiderCardView = null;
        target.mChart = null;
        target.mSkillMapsHeaderTextView = null;
        target.mProgressbar = null;
        target.mTakeTheSkillAssessment = null;

        assessmentContainer.setOnClickListener(null);
        assessmentContainer = null;
    }
}
