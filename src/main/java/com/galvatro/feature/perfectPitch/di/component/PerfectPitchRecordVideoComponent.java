package com.galvatro.feature.perfectPitch.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeFragment;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchFragment;

import dagger.Component;

/**
 * Per-activity graph of the Perfect Pitch screens: recording a pitch and analysing it. Both share
 * one RecordPitchPresenter per activity.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, CardModule.class})
public interface PerfectPitchRecordVideoComponent extends ActivityComponent {

    void inject(RecordPitchFragment recordPitchFragment);

    void inject(PitchAnalyzeFragment pitchAnalyzeFragment);

    void inject(AnalyzePitchActivity analyzePitchActivity);
}
