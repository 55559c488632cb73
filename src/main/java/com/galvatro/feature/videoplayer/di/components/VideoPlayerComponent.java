/*
 * Declares a Dagger component scoped per activity. Its graph takes the bindings that
 * ApplicationComponent exposes and adds those of the activity, player, card, channel, user,
 * comment and download modules; the three player fragments call its inject methods to receive
 * their dependencies.
 */
package com.galvatro.feature.videoplayer.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.downloadfile.di.modules.DownloadFileModule;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment;
import com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment;

import dagger.Component;

/**
 * Per-activity graph of the players: the live stream viewer, the broadcaster's end overview and
 * the recorded stream player.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      VideoPlayerModule.class,
      CardModule.class,
      ChannelModule.class,
      UserModule.class,
      CommentModule.class,
      DownloadFileModule.class,
    }
)
public interface VideoPlayerComponent extends ActivityComponent {
    // Dagger generates this body to set the fragment's injected fields and methods; each fragment
    // must call it before it uses them.
    void inject(LiveStreamViewerFragment liveStreamViewerFragment);

    // Same member injection, drawing on this per-activity graph.
    void inject(LiveStreamEndOverviewFragment liveStreamEndOverviewFragment);

    void inject(VideoRecordingPlayerFragment videoRecordingPlayerFragment);
}
