package com.galvatro.courses;

import android.app.Activity;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The podcast jobs, from Home V2's drawer (nova, whose flags turn the audio mode on). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class PodcastJobsTest {

    /** Home V2's drawer opened by its user icon, and the entry of that title chosen. */
    static Activity fromDrawer(HomeV2Activity home, String entry) throws Exception {
        Jobs.tap(home.findViewById(R.id.appCompatImageView_homeV2_navDrawerUserIcon));
        Jobs.frames(home.findViewById(R.id.drawerLayout_HomeV2));
        CourseJobsTest.choose(home, entry);
        return Jobs.next(home);
    }

    @Test
    public void theExplorerListsChannelsAndEpisodesFollowsAChannelAndOpensIt() throws Exception {
        Jobs.signIn("nova");
        String channel = Jobs.server("POST", "/api/v2/channels",
                "{\"channel\":{\"label\":\"Morning talks\",\"allow_follow\":true}}").getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"message\":\"Episode one\",\"card_subtype\":\"audio\",\"channel_ids\":["
                + channel + "],\"filestack\":[{\"mimetype\":\"audio/mp3\",\"handle\":\"ep1\",\"url\":\"https://cdn.filestackcontent.com/ep1\"}]}}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        PodCastExplorerActivity explorer = (PodCastExplorerActivity) fromDrawer(home, "Podcast");
        Jobs.shown(explorer, "Morning talks");
        Jobs.shown(explorer, "Episode one");

        Jobs.tap(explorer.findViewById(R.id.btn_miniV2FollowButton_followUnfollow));
        Jobs.until("the channel followed on the server", () -> {
            try {
                return Jobs.server("/api/v2/channels/" + channel).getAsJsonObject().get("following").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        Jobs.tap(Jobs.shown(explorer, "Morning talks"));
        PodCastExplorerChannelDetailActivity detail = Jobs.next(explorer, PodCastExplorerChannelDetailActivity.class);
        Jobs.shown(detail, "Episode one");
    }
}
