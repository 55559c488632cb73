/*
 * Declares which fragments can be injected from the per-activity publishing graph and where its
 * bindings come from. Repositories and executors arrive through the ApplicationComponent
 * dependency; use cases and services come from the seven listed modules.
 * DaggerPublishVideoStreamingComponent implements it.
 */
package com.galvatro.feature.publishVideoStreaming.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.publishVideoStreaming.view.fragment.RecordVideoSettingFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the screens that publish a video stream: going live, scheduling a stream
 * and the record settings.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, PublishVideoStreamingModule.class,
        UserModule.class, CardModule.class, CommentModule.class, FileResourceModule.class, EditSmartbiteModule.class})
public interface PublishVideoStreamingComponent extends ActivityComponent {

    // In DaggerPublishVideoStreamingComponent this fills the fragment's six presenters, capture
    // service and event bus.
    void inject(LiveStreamingFragment liveStreamingFragment);

    void inject(ScheduleStreamFragment scheduleStreamFragment);

    // In DaggerPublishVideoStreamingComponent this leaves the fragment unchanged.
    void inject(RecordVideoSettingFragment recordVideoSettingFragment);
}
