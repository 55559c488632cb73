/*
 * Follows and unfollows channels through the app's older screens and checks each change twice: in
 * the server's list of followed channels and in the follow button's label. One test reaches the
 * list of all channels through the See more of Discover's Channels section; the other starts home
 * with a deep link to one's own channels and opens a channel's card screen. Each test creates its
 * channels as the colleague Ann under a fresh Guild.word(), and every later lookup matches on that
 * word.
 */
package com.galvatro.teams;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.channelCard.view.activity.ChannelCardActivity;
import com.galvatro.feature.channelCourse.view.activity.ChannelActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;

/** The jobs of channels on the older screens: the lists of all and of one's own channels, a channel, following. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class ChannelJobsTest {

    /**
     * The signed-in user's followed channels; Guild.has is polled on it after each tap to see
     * whether a channel name is in the response.
     */
    private static final String FOLLOWING = "/api/v2/channels?is_following=true";

    /** Discover's section under the header, once its See more shows (the list laid out whole). */
    static View section(HomeActivity home, String header) throws InterruptedException {
        // Finds the section by the header text shown in Discover's list, and returns it only once
        // that section's See more container is shown.
        RecyclerView list = home.findViewById(R.id.discover_recycler_view);
        View[] found = new View[1];
        Jobs.until("section " + header, () -> {
            // Measures and lays the list out on every poll at 1080 by 40000 px. RecyclerView binds
            // only the rows that fit, so a normal height could leave the Channels section unbound
            // and the header text would never be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 40000);
            View title = Jobs.withText(list, header);
            // The section is taken to be the header text's grandparent, and the See more container
            // is looked up inside it; this holds only while the section layout keeps that nesting.
            found[0] = title == null ? null : (View) title.getParent().getParent();
            return found[0] != null && found[0].findViewById(R.id.discover_list_see_more_container).isShown();
        });
        // Holds the section from the poll that last succeeded.
        return found[0];
    }

    @Test
    public void allChannelsFromDiscoverWhereOneIsFollowedAndUnfollowed() throws Exception {
        Jobs.signIn(Guild.ORG);
        String ann = Guild.colleague("Ann"), word = Guild.word();
        // Ten channels, numbered 0 to 9, all owned by Ann, so the signed-in user starts out
        // following none of them.
        for (int i = 0; i < 10; i++) {
            Guild.channel(ann, word + " channel " + i);
        }
        HomeActivity home = Guild.home(1);
        Jobs.tap(section(home, "Channels").findViewById(R.id.discover_list_see_more_container));
        ChannelActivity channels = Jobs.next(home, ChannelActivity.class);

        // The last of the ten created, which the test expects among the rows the list shows.
        String newest = word + " channel 9";
        Jobs.shown(channels, newest);
        Jobs.tap(Guild.inRow(channels, newest, R.id.follow_channel_button));
        // The server is polled before the label. Waiting for the follow to be stored keeps the
        // second tap from racing the first request.
        Jobs.until("the follow on the server", () -> Guild.has(FOLLOWING, newest));
        Jobs.until("Following on the button", () -> Guild.reads(channels, newest, R.id.follow_channel_button, "Following"));
        // The same button again, now meant to unfollow, with both the server list and the label
        // expected to go back.
        Jobs.tap(Guild.inRow(channels, newest, R.id.follow_channel_button));
        Jobs.until("the follow gone from the server", () -> !Guild.has(FOLLOWING, newest));
        Jobs.until("Follow on the button", () -> Guild.reads(channels, newest, R.id.follow_channel_button, "Follow"));
    }

    @Test
    public void myChannelsOpensOneWithItsCardsWhereItIsUnfollowedAndFollowedAgain() throws Exception {
        Jobs.signIn(Guild.ORG);
        String ann = Guild.colleague("Ann"), word = Guild.word();
        // A channel owned by Ann, holding one text card whose title is "<word> tulips", so the
        // channel screen has a known card to show.
        String garden = Guild.channel(ann, word + " garden");
        Guild.post(ann, "/api/v2/cards", "{\"card\":{\"card_type\":\"media\",\"card_subtype\":\"text\",\"title\":\""
                + word + " tulips\",\"message\":\"Plant them in autumn\",\"channel_ids\":[" + garden + "]}}");
        // Followed straight on the server as the signed-in user, so the channel is already in My
        // Channels when the app opens and the first press on its button unfollows.
        Jobs.server("POST", "/api/v2/channels/" + garden + "/follow", "{}");
        // A link to one's channels starts the app at home with it (BaseNavigator.navigateToHomeWithDeepLink).
        Intent link = HomeActivity.getStartIntent(RuntimeEnvironment.getApplication())
                .putExtra("deep_link_type", "channels").putExtra("deep_link_identifier", "My");
        // The launched home activity is expected to open ChannelActivity by itself from the two
        // deep-link extras.
        ChannelActivity mine = Jobs.next(Jobs.launch(link), ChannelActivity.class);
        Jobs.shown(mine, "My Channels");   // the organization's label for one's channels
        // The whole window is searched, not just the list, so no view anywhere on the screen may
        // read "Courses".
        assertNull("the list of one's channels is not titled Courses", Jobs.withText(mine.getWindow().getDecorView(), "Courses"));

        Jobs.touch(Jobs.shown(mine, word + " garden"));
        ChannelCardActivity channel = Jobs.next(mine, ChannelCardActivity.class);
        Jobs.shown(channel, word + " tulips");
        TextView button = channel.findViewById(R.id.follow_button);
        // The button starts as Following because of the follow made at setup. The first press must
        // clear the follow on the server and set the label to Follow; the second press restores
        // both.
        Jobs.press(button);
        Jobs.until("the follow gone from the server", () -> !Guild.has(FOLLOWING, word + " garden"));
        Jobs.until("Follow on the button", () -> "Follow".contentEquals(button.getText()));
        Jobs.press(button);
        Jobs.until("the follow back on the server", () -> Guild.has(FOLLOWING, word + " garden"));
        Jobs.until("Following on the button", () -> "Following".contentEquals(button.getText()));
    }
}
