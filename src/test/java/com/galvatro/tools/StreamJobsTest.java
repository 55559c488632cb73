/*
 * Tests live and recorded streams from home. One test finds a live stream through Discover's
 * suggested list; others watch, comment on and leave a live stream, broadcast one from the create
 * options, see the end overview when the broadcaster stops, and comment under a recorded stream.
 * Stream cards are made by a colleague through Tools and turned live through the server's start
 * endpoint. Results are checked on the server (viewers, cards, comments) and in the PubNub chat
 * history of the channel named by the stream's uuid. A stop is also published on that channel,
 * which the viewer's chat listens to.
 */
package com.galvatro.tools;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamEndOverviewActivity;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment;
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.suggestedStreamList.view.activity.SuggestedStreamActivity;
import com.galvatro.feature.videoplayer.view.activity.VideoRecordingPlayerActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.galvatro.util.DateTimeUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.UUID;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of live and recorded streams: watching, commenting, leaving, and the recorded stream's player, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class StreamJobsTest {

    /** A stream card (its title, the video_stream fields of its create request) by a colleague, on top of Today's Learning; its stream. */
    static JsonObject stream(String title, String videoStream) throws Exception {
        // onToday returns the new card's id. The card is read back as its author to get its
        // videoStream, whose id and uuid the other helpers use.
        String id = Tools.onToday("\"title\":\"" + title + "\",\"video_stream\":" + videoStream);
        return Jobs.serverAs(Tools.author, "GET", "/api/v2/cards/" + id, null).getAsJsonObject().getAsJsonObject("videoStream");
    }

    /** The ids of a stream's viewers on the server. */
    static String viewers(JsonObject stream) {
        // The users array comes back as JSON text, which the tests search for one user's id.
        return Tools.mine("/api/v2/video_streams/" + stream.get("id").getAsString() + "/viewers").get("users").toString();
    }

    /** What the chat (PubNub) holds for the stream. */
    static String chat(JsonObject stream) {
        try {
            // The channel is the stream's uuid, and the history call reads its stored messages
            // with the subscribe key.
            return Jobs.CLIENT.newCall(new Request.Builder().url("https://ps.pndsn.com/v2/history/sub-key/" + Tools.property("pubnub.subscribe.key")
                    + "/channel/" + stream.get("uuid").getAsString()).build()).execute().body().string();
        } catch (java.io.IOException e) {
            // IOException is rethrown as AssertionError so the helper can run inside Jobs.until
            // checks.
            throw new AssertionError(e);
        }
    }

    /** Home started; the play control of the stream card with the title tapped: the screen it opens. */
    static Activity play(String title) throws Exception {
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // Stream cards are tapped on play_video only; unlike PlayerJobsTest.play, this does not
        // fall back to the whole card.
        Jobs.tap(Tools.item(home, title).findViewById(R.id.play_video));
        return Jobs.next(home);
    }

    /** The soft keyboard shown over the screen: the window's content laid out that much shorter, as the system resizes it. */
    static void keyboard(Activity screen) {
        View window = screen.getWindow().getDecorView(), content = screen.findViewById(android.R.id.content);
        // The window is first measured and laid out at its full 1080 by 1920.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        // The content is laid out 1020 tall, 900 px short of the window: the room a shown keyboard
        // takes.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1020, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1020);
        // Global-layout listeners run only when dispatched, so this makes them see the shorter
        // content now.
        window.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void theSuggestedStreamsFromDiscoverListALiveStreamThatOpens() throws Exception {
        // The user's id is what the viewers list must come to contain.
        User me = Jobs.signIn("skillset");
        // A colleague's token posts the filler cards, so they count as videos by someone else.
        String other = Jobs.colleague("Sam").get("jwtToken").getAsString();
        // Nine past streams plus the live one make ten videos, the count from which Discover
        // offers View All.
        for (int i = 0; i < 9; i++) { // Discover offers View All from ten videos on
            Jobs.serverAs(other, "POST", "/api/v2/cards", "{\"card\":{\"title\":\"Earlier talk " + i + "\",\"video_stream\":{\"status\":\"past\"}}}");
        }
        // A full random UUID keeps the title unique, so the tap below finds this run's stream.
        String title = "Suggested live " + UUID.randomUUID();
        JsonObject stream = stream(title, "{\"status\":\"upcoming\"}");
        // The author starts the upcoming stream on the server, making it live before home loads.
        Jobs.serverAs(Tools.author, "POST", "/api/v2/video_streams/" + stream.get("id").getAsString() + "/start", "{}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // Tab index 1 of the strip is tapped below to open Discover.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout)).getChildAt(0);
        Jobs.until("home's tabs", () -> tabs.getChildCount() > 1);
        Jobs.tap(tabs.getChildAt(1));
        RecyclerView sections = home.findViewById(R.id.discover_recycler_view);
        View[] videos = new View[1];
        Jobs.until("Discover's Videos section", () -> {
            // The sections list is measured 40000 tall so that every section down to Videos is
            // bound and laid out in one pass.
            sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
            sections.layout(0, 0, 1080, 40000);
            View header = Jobs.withText(sections, "Videos");
            // The header's grandparent is the section that holds its see-more container, which
            // must also be shown before it is tapped.
            return header != null && (videos[0] = ((View) header.getParent().getParent()).findViewById(R.id.discover_list_see_more_container)) != null && videos[0].isShown();
        });
        Jobs.tap(videos[0]);
        SuggestedStreamActivity suggested = Jobs.next(home, SuggestedStreamActivity.class);
        Jobs.tap(Jobs.shown(suggested, title));
        Jobs.next(suggested, LiveStreamViewerActivity.class);
        // The trailing comma keeps the match exact: user 12 matches "id":12, but not "id":123,.
        Jobs.until("joined on the server", () -> viewers(stream).contains("\"id\":" + me.id + ","));
    }

    @Test
    public void watchCommentOnAndLeaveALiveStream() throws Exception {
        // The user's id is matched against the viewers list to confirm joining and leaving.
        User me = Jobs.signIn("skillset");
        String title = "Live Q&A " + UUID.randomUUID();
        JsonObject stream = stream(title, "{\"status\":\"upcoming\"}");
        Jobs.serverAs(Tools.author, "POST", "/api/v2/video_streams/" + stream.get("id").getAsString() + "/start", "{}");
        LiveStreamViewerActivity viewer = (LiveStreamViewerActivity) play(title);
        Jobs.until("joined on the server", () -> viewers(stream).contains("\"id\":" + me.id + ","));
        // The comment box is shown only once the viewer has joined, so it is waited for.
        Jobs.until("the comment box", () -> viewer.findViewById(R.id.post_comment_view).isShown());
        ((EditText) viewer.findViewById(R.id.post_comment_view)).setText("Great talk");
        // The window is resized as for a keyboard before the post control is tapped.
        keyboard(viewer);
        Jobs.tap(viewer.findViewById(R.id.post_comment_text));
        // The posted comment must reach the stream's chat history.
        Jobs.until("the comment in the stream's chat", () -> chat(stream).contains("Great talk"));
        // Backing out must also take the user off the server's viewer list, and then the screen
        // finishes.
        viewer.onBackPressed();
        Jobs.until("left on the server", () -> !viewers(stream).contains("\"id\":" + me.id + ","));
        Jobs.until("the viewer closed", viewer::isFinishing);
    }

    @Test
    public void broadcastAStreamFromTheCreateOptions() throws Exception {
        User me = Jobs.signIn("skillset");
        // the user lets the app use the camera and the microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted before home starts, so the broadcast screen finds camera,
        // microphone and storage allowed.
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        // Once home is ready the tab layout holds five tabs, and the one at index 2 opens the
        // create options.
        Jobs.until("home's top menu", () -> tabs.getTabCount() == 5);
        Jobs.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        Activity options = Jobs.next(home, PostInsightActivity.class);
        View row = Jobs.shown(options, "Go live");
        Jobs.touch(row);
        LiveStreamingActivity studio = Jobs.next(options, LiveStreamingActivity.class);
        String title = "Broadcast " + UUID.randomUUID();
        // The title field appears after the broadcast screen has set up, so it is waited for.
        Jobs.until("the title field", () -> studio.findViewById(R.id.stream_title_text_layout) != null);
        ((EditText) studio.findViewById(R.id.stream_title_text_layout)).setText(title);
        Jobs.tap(studio.findViewById(R.id.live_stream_start_view));
        // the broadcaster measures no uplink here: the slow-network panel offers to go on anyway
        Jobs.until("the slow-network panel", () -> studio.findViewById(R.id.live_stream_continue_button_view).isShown());
        // Continue goes on despite the slow network, and the stream is then created on the server.
        Jobs.tap(studio.findViewById(R.id.live_stream_continue_button_view));
        Jobs.until("the stream on the server", () -> Tools.mine("/api/v2/cards?author_id=" + me.id).toString().contains(title));
        String cards = Tools.mine("/api/v2/cards?author_id=" + me.id).toString();
        // The card's type must be video_stream; on failure, the message is the whole list.
        assertTrue(cards, cards.contains("\"cardType\":\"video_stream\""));
        // The first card of the author's list is taken as the newest, the stream just made.
        String time = Tools.mine("/api/v2/cards?author_id=" + me.id).getAsJsonArray("cards").get(0).getAsJsonObject()
                .getAsJsonObject("videoStream").get("startTime").getAsString();
        // The start time is formatted with the pattern the stream cards use, and the display
        // string it gives must not be empty.
        assertTrue(time, DateTimeUtil.formatDateTimeDisplay(time, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'").length() > 0);   // as the stream cards read it
        // the broadcast, once published, is live in the author's list; the timer and the End button show; End,
        // confirmed, ends the stream on the server
        Jobs.until("the stream live in the author's list", () -> Tools.mine("/api/v2/cards?author_id=" + me.id).toString().contains("\"status\":\"live\""));
        Jobs.until("the End button", () -> studio.findViewById(R.id.end_stream_button).isShown());
        // The timer must show together with the End button while the stream is live.
        assertTrue(studio.findViewById(R.id.live_stream_timer_layout).isShown());
        Jobs.tap(studio.findViewById(R.id.end_stream_button));
        // The positive button of the confirmation dialog ends the stream.
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The first card's id, again taken as the newest, is followed until its stream reads past.
        String id = Tools.mine("/api/v2/cards?author_id=" + me.id).getAsJsonArray("cards").get(0).getAsJsonObject().get("id").getAsString();
        Jobs.until("the stream ended on the server", () -> "past".equals(Tools.mine("/api/v2/cards/" + id).getAsJsonObject("videoStream").get("status").getAsString()));
    }

    @Test
    public void whenTheBroadcasterEndsTheStreamTheViewerSeesItsEndOverview() throws Exception {
        // The user's id is needed to confirm the viewer has joined before the stream is stopped.
        User me = Jobs.signIn("skillset");
        String title = "Short live " + UUID.randomUUID();
        JsonObject stream = stream(title, "{\"status\":\"upcoming\"}");
        String sid = stream.get("id").getAsString();
        Jobs.serverAs(Tools.author, "POST", "/api/v2/video_streams/" + sid + "/start", "{}");
        LiveStreamViewerActivity viewer = (LiveStreamViewerActivity) play(title);
        Jobs.until("joined on the server", () -> viewers(stream).contains("\"id\":" + me.id + ","));
        // the broadcaster's app ends the stream: on the server, and with a stop message in its chat
        Jobs.serverAs(Tools.author, "POST", "/api/v2/video_streams/" + sid + "/stop", "{}");
        // The stop message carries the author's user id, read from the server as the author; it is
        // URL-encoded because it becomes a path segment.
        String stop = URLEncoder.encode("{\"type\":\"videoStream\",\"a\":\"stop\",\"uid\":\""
                + Jobs.serverAs(Tools.author, "GET", "/api/v2/users/info", null).getAsJsonObject().get("id").getAsString() + "\"}", "UTF-8");
        // The PubNub REST publish path runs: publish key, subscribe key, 0 for the signature, the
        // stream's uuid as channel, 0 for the callback, then the message.
        Request publish = new Request.Builder().url("https://ps.pndsn.com/publish/" + Tools.property("pubnub.publish.key") + "/"
                + Tools.property("pubnub.subscribe.key") + "/0/" + stream.get("uuid").getAsString() + "/0/" + stop).build();
        // sent[0] starts at 0, so the first check publishes at once, and later checks publish
        // again only after more than 3000 ms have passed.
        long[] sent = {0};
        Jobs.until("the viewer's next screen", () -> { // sent again while none opens: a viewer whose chat subscribes later misses it
            if (System.currentTimeMillis() - sent[0] > 3000) {
                sent[0] = System.currentTimeMillis();
                try {
                    // The response is closed at once; only the sending matters here.
                    Jobs.CLIENT.newCall(publish).execute().close();
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }
            // peekNextStartedActivity leaves the started screen queued, so Jobs.next below can
            // still take it.
            return shadowOf(viewer).peekNextStartedActivity() != null;
        });
        LiveStreamEndOverviewActivity overview = Jobs.next(viewer, LiveStreamEndOverviewActivity.class);
        Jobs.shown(overview, overview.getString(R.string.live_stream_end_message_title));   // its card loaded, after both of its loads
        // Exactly one end-overview fragment must exist, even after both of its loads.
        assertEquals("one overview", 1, overview.getSupportFragmentManager().getFragments().stream()
                .filter(LiveStreamEndOverviewFragment.class::isInstance).count());
    }

    @Test
    public void aRecordedStreamPlaysUnderItsTitleAndTakesComments() throws Exception {
        Jobs.signIn("skillset");
        String title = "Recorded talk " + UUID.randomUUID();
        String recording = "https://skillset.galvatro.test/media/talk.m3u8";
        // The same url serves as both the HLS and the mp4 location of the recording.
        stream(title, "{\"status\":\"past\",\"recording\":{\"hlsLocation\":\"" + recording + "\",\"mp4Location\":\"" + recording + "\"}}");
        VideoRecordingPlayerActivity player = (VideoRecordingPlayerActivity) play(title);
        // The action bar and its title are set after the screen starts, so both are checked for
        // null on each try.
        Jobs.until("the title", () -> player.getSupportActionBar() != null && player.getSupportActionBar().getTitle() != null
                && title.equals(player.getSupportActionBar().getTitle().toString().trim()));
        Jobs.until("the comment box", () -> player.findViewById(R.id.post_comment_et) != null && player.findViewById(R.id.post_comment_et).isShown());
        ((EditText) player.findViewById(R.id.post_comment_et)).setText("Worth watching");
        // The post button sends the typed comment for the recorded stream.
        Jobs.tap(player.findViewById(R.id.post_button));
        // The player's videoStreamId extra is used as the card id in the comments path.
        String card = player.getIntent().getStringExtra("videoStreamId");
        Jobs.until("the comment on the server", () -> Tools.mine("/api/v2/cards/" + card + "/comments").toString().contains("Worth watching"));
        // The posted comment must also show on the player screen itself.
        Jobs.shown(player, "Worth watching");
    }
}
