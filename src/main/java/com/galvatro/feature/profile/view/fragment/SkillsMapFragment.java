/*
 * Shows a user's skill levels as a radar (spider) chart, with a link to take a skills assessment.
 * The user and organization sit in static fields set by newInstance, so every instance shares
 * them. onCreateView binds the views and styles the chart. onActivityCreated then injects the
 * presenter, registers this fragment as its view and asks it to load records. The presenter
 * answers with showTopics, which builds labels and entries and draws the chart, or with showError,
 * which hides the whole card.
 */
package com.galvatro.feature.profile.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.profile.RadarMarkerView;
import com.galvatro.feature.profile.SkillsMapView;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SkillsMapFragment extends BaseFragment implements SkillsMapView {
    @BindView(R.id.chart)
    RadarChart mChart;
    @Inject
    OnBoardingPresenter mOnBoardingPresenter;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressbar;
    @BindView(R.id.skills_map_header)
    AppCompatTextView mSkillMapsHeaderTextView;
    @BindString(R.string.usergraph_skills_map_label)
    String mSkillMapsLabel;
    @BindView(R.id.spider_chart_card_view)
    CardView mSpiderCardView;
    @BindView(R.id.take_the_skill_assessment)
    AppCompatTextView mTakeTheSkillAssessment;
    @BindString(R.string.take_the_skills_assessment)
    String mTakeTheSkillAssessmentString;
    private Context context;
    private Unbinder unbinder;
    /**
     * Spoke labels, kept index-aligned with entries: entry i is drawn on the spoke labelled by
     * element i.
     */
    private List<String> lables;
    private ArrayList<RadarEntry> entries;
    private List<Topic> topics;
    private boolean isTablet;
    /**
     * The organization's stored primary colour, used to tint the progress spinner.
     */
    private int progressColor;
    /**
     * Static, so whatever the last newInstance call stored is seen by every instance, including
     * fragments already on screen.
     */
    private static User user;
    private static Organization organization;

    /**
     * Keeps the arguments in the static fields rather than in fragment arguments; onCreateView and
     * initialize read them back from there.
     */
    public static SkillsMapFragment newInstance(User user, Organization organization) {
        SkillsMapFragment.user = user;
        SkillsMapFragment.organization = organization;
        return new SkillsMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_skills_map, container, false);

        unbinder = ButterKnife.bind(this, view);
        context = getActivity();

        // Uses organization id 0 when no user was given. Color.parseColor throws
        // IllegalArgumentException if the stored string is not a colour it understands, such as
        // "#RRGGBB".
        progressColor =
                Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
        // SRC_IN replaces the spinner's colour with the organization colour while keeping its
        // shape.
        mProgressbar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        mSkillMapsHeaderTextView.setText(mSkillMapsLabel);
        mTakeTheSkillAssessment.setText(mTakeTheSkillAssessmentString);
        isTablet = SystemUtil.isInternetAvailable(context);
        // Only the static chart styling happens here; the data, axes and legend are set later from
        // showTopics.
        configureChart();
        return view;
    }

    /**
     * Sets only the web (grid) look. Rotation is disabled so the spokes stay fixed under their
     * labels.
     */
    private void configureChart() {
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        mChart.setWebLineWidth(1f);
        mChart.setWebColor(Color.LTGRAY);
        mChart.setWebLineWidthInner(1f);
        mChart.setWebColorInner(Color.LTGRAY);
        // The web alpha is on a 0–255 scale, so 100 draws the grid lines at about 40% opacity.
        mChart.setWebAlpha(100);
        mChart.setDrawWeb(true);
        mChart.setRotationEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs after the views are bound, so fetchSkills can already use mProgressbar
        // once the presenter is in place.
        initialize();
    }

    private void initialize() {
        // Builds a component for this fragment alone; inject fills mOnBoardingPresenter.
        DaggerOnBoardingComponent.builder()
                .applicationComponent(GalvaTroApplication.getApplicationComponent())
                .activityModule(new ActivityModule(getActivity()))
                .build()
                .inject(this);
        mOnBoardingPresenter.setSkillsMapView(this);
        // Without an organization, topics stays null and mergeTopics receives null as the default
        // list.
        if (organization != null)
            topics = CustomTabConfigUtil.getDefaultTopics(organization);
        // These lists are created only here, so each showTopics call appends to whatever earlier
        // calls added.
        lables = new ArrayList<>();
        entries = new ArrayList<>();
        fetchSkills();
    }

    private void fetchSkills() {
        // With no user there is nothing to load, so the card is hidden straight away.
        if (user != null) {
            mProgressbar.setVisibility(View.VISIBLE);
            // The spinner stays visible until the presenter calls back with showTopics or
            // showError.
            mOnBoardingPresenter.loadPwcRecords(user.id, user.uid, isTablet);
        } else {
            showError(null);
        }
    }

    @OnClick(R.id.take_assessment_container)
    void onTakeAssessmentClick() {
        // Opens the assessment in a browser only when the user has a token; otherwise the click
        // does nothing.
        if (user.jwtToken != null) {
            String assessmentLink = PresentationUtility.buildEmbedUrl(context, user.jwtToken,
                    user.organizationHostName);
            BrowserNavigator.openBrowser(context, assessmentLink, null, false, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void showTopics(List<Topic> loadedTopics) {
        try {
            topics = PresentationUtility.mergeTopics(topics, loadedTopics);
            if (topics != null && topics.size() > 0) {
                for (Topic topic : topics) {
                    lables.add(topic.topicLabel);
                    if (topic.level != null) {
                        // Levels are doubled to fit the 0–6 axis. For example, a level of "2.5"
                        // becomes 5.0. A level that is not a number throws NumberFormatException,
                        // and the catch below turns that into showError.
                        entries.add(new RadarEntry(Float.parseFloat(topic.level) * 2));
                    } else {
                        // A topic without a level is plotted at the centre of the chart.
                        entries.add(new RadarEntry(0f));
                    }
                }
            }
            // The marker gets the same label list, so a highlighted spoke can show its topic name.
            RadarMarkerView markerView = new RadarMarkerView(context, R.layout.radar_marker_view, lables);

            markerView.setChartView(mChart);
            mChart.setMarker(markerView);

            if (lables != null && entries != null) {
                configureAxes();
            }
            mProgressbar.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure while building the chart hides the whole card instead of leaving a
            // partly drawn one.
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside setPWCTopic() -> Error : " + e.toString());
            showError(e);
        }
    }

    @Override
    public void showError(Throwable e) {
        if (EdDataConstant.enableLog)
            Timber.d("inside onAPIFailure : ");
        mProgressbar.setVisibility(View.GONE);
        mChart.setVisibility(View.GONE);
        mSpiderCardView.setVisibility(View.GONE);
    }

    private void configureAxes() {
        // Animates both axes over 1400 ms with the same ease-in-out curve.
        mChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        // X Axis Label
        XAxis xAxis = mChart.getXAxis();
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns a spoke index into its label, wrapping the index with % size. Labels
                // longer than 8 characters are cut to 7 characters plus "..", so "Leadership" (10
                // characters) shows as "Leaders..".
                return lables.get((int) value % lables.size()).length() > 8 ?
                        lables.get((int) value % lables.size()).substring(0, 7) + ".." :
                        lables.get((int) value % lables.size());
            }
        });
        // Y Axis Label
        YAxis yAxis = mChart.getYAxis();
        // Asks for two labels without forcing them, over the fixed range set below.
        yAxis.setLabelCount(2, false);
        yAxis.setTextSize(9f);
        // A fixed 0–6 range matches levels 0 to 3 once they are doubled in showTopics.
        yAxis.setAxisMaximum(6f);
        yAxis.setAxisMinimum(0f);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Halves the value back to the level scale using integer division: 6 shows as "3",
                // and 3 shows as "1".
                return String.valueOf((int) value / 2);
            }
        });
        yAxis.setDrawLabels(true);
        yAxis.setTextColor(Color.rgb(204, 204, 204));
        yAxis.setDrawTopYLabelEntry(true);
        // The data is set after the axis formatters, which read lables when the chart draws; the
        // legend is configured last.
        updateChartData();
        configureLegend();
    }

    /**
     * Wraps entries in one filled data set with no label and replaces the chart's data; invalidate
     * then forces a redraw.
     */
    public void updateChartData() {
        RadarDataSet radarDataSet = new RadarDataSet(entries, null);
        radarDataSet.setColor(Color.rgb(103, 110, 129));
        radarDataSet.setFillColor(Color.rgb(103, 110, 129));
        radarDataSet.setDrawFilled(true);
        radarDataSet.setFillAlpha(180);
        radarDataSet.setLineWidth(2f);
        radarDataSet.setDrawHighlightCircleEnabled(true);
        // Tapping a spoke draws a highlight circle without crosshair lines, and the values are
        // never printed on the chart.
        radarDataSet.setDrawHighlightIndicators(false);
        radarDataSet.setDrawValues(false);
        radarDataSet.setHighlightEnabled(true);
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(radarDataSet);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.invalidate();
    }

    private void configureLegend() {
        Legend legend = mChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(5f);
        legend.setTextColor(Color.WHITE);
        // The legend is styled but then hidden here, so on screen only the disabled state matters.
        legend.setEnabled(false);
        legend.setWordWrapEnabled(true);
        mChart.setDrawWeb(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mOnBoardingPresenter != null)
            mOnBoardingPresenter.unsubscribeAll();
        if (unbinder != null)
            unbinder.unbind();
    }

}
