/*
 * Runs the app's podcast screens end to end under Robolectric, using the Jobs helpers to sign in,
 * seed the server, start activities, tap views and poll with Jobs.until until a condition holds.
 * The explorer tests seed audio cards, reach PodCastExplorerActivity through Home V2's drawer, and
 * check the featured row, following, the channel detail and paging. The posting tests walk home's
 * create tab through PostInsightActivity and CreatePodcastActivity. They answer the picker with a
 * document served by the nested Documents provider, with a duration given to ShadowMediaPlayer,
 * then post from the preview. posted then steps the two services the post starts, in order.
 */
package com.galvatro.courses;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createPodcast.view.activity.CreatePodcastActivity;
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.podcast.adapter.PodCastExplorerBottomPodCastListAdapter;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The podcast jobs: the explorer from Home V2's drawer (nova turns the audio mode on), creating one from home's create tab (skillset). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class PodcastJobsTest {

    /** Home V2's drawer opened by its user icon, and the entry of that title chosen. */
    static Activity fromDrawer(HomeV2Activity home, String entry) throws Exception {
        // The drawer has to be open before choose can find the entry; Jobs.next then gives back
        // the activity that choice started, which callers cast.
        Jobs.drawer(home);
        CourseJobsTest.choose(home, entry);
        return Jobs.next(home);
    }

    /**
     * Seeds one followable channel holding one audio card, then checks that the explorer shows
     * both, that following reaches the server, and that the channel's detail lists the card.
     */
    @Test
    public void theExplorerListsChannelsAndEpisodesFollowsAChannelAndOpensIt() throws Exception {
        Jobs.signIn("nova");
        // The new channel's id is kept for the card's channel_ids and for reading the follow state
        // back; it is spliced in unquoted, so an id of 42 makes channel_ids [42].
        String channel = Jobs.server("POST", "/api/v2/channels",
                "{\"channel\":{\"label\":\"Morning talks\",\"allow_follow\":true}}").getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"message\":\"Episode one\",\"card_subtype\":\"audio\",\"channel_ids\":["
                + channel + "],\"filestack\":[{\"mimetype\":\"audio/mp3\",\"handle\":\"ep1\",\"url\":\"https://cdn.filestackcontent.com/ep1\"}]}}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        PodCastExplorerActivity explorer = (PodCastExplorerActivity) fromDrawer(home, "Podcast");
        View featured = Jobs.view(explorer, R.id.rv_podcast_explorer_featured_list);
        // A one-element array because the lambda below can only capture effectively final locals;
        // it stores the found item so it can be tapped after the wait.
        View[] item = new View[1];
        Jobs.until("\"Morning talks\" in the featured row", () -> (item[0] = Jobs.scrolledTo(featured, "Morning talks")) != null);
        Jobs.shown(explorer, "Episode one");

        // The follow button inside that featured item; success is judged from the server's channel
        // rather than from the button's look.
        Jobs.tap(item[0].findViewById(R.id.btn_miniV2FollowButton_followUnfollow));
        Jobs.until("the channel followed on the server", () -> {
            try {
                return Jobs.server("/api/v2/channels/" + channel).getAsJsonObject().get("following").getAsBoolean();
            } catch (Exception e) {
                // Turns Jobs.server's checked exception into an AssertionError, so a failed
                // request surfaces from inside the condition lambda.
                throw new AssertionError(e);
            }
        });

        // Jobs.shown returns the view showing the channel's name, and tapping it opens the detail
        // screen.
        Jobs.tap(Jobs.shown(explorer, "Morning talks"));
        PodCastExplorerChannelDetailActivity detail = Jobs.next(explorer, PodCastExplorerChannelDetailActivity.class);
        Jobs.shown(detail, "Episode one");
    }

    /**
     * Seeds ten audio cards and scrolls the explorer's bottom list to its end, checking that no
     * card is listed twice.
     */
    @Test
    public void theExplorersEpisodesScrolledToTheirEndShowEachOnceAndNoLoadingRow() throws Exception {
        Jobs.signIn("nova");
        for (int i = 1; i <= 10; i++) {
            Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"message\":\"Talk " + i + "\",\"card_subtype\":\"audio\",\"filestack\":[{\"mimetype\":\"audio/mp3\",\"handle\":\"t"
                    + i + "\",\"url\":\"https://cdn.filestackcontent.com/t" + i + "\"}]}}");
        }
        PodCastExplorerActivity explorer = (PodCastExplorerActivity) fromDrawer(Jobs.startAt(HomeV2Activity.class), "Podcast");
        // Waiting for a seeded card to show means the first page is in before the adapter's list
        // is read.
        Jobs.shown(explorer, "Talk 10");
        NestedScrollView scroll = explorer.findViewById(R.id.nested_scroll);
        // The loop below compares rows.size() between passes, so it counts on this list following
        // the adapter's later loads.
        List<Card> rows = ((PodCastExplorerBottomPodCastListAdapter) ((RecyclerView) explorer.findViewById(R.id.rv_podcast_explorer_bottom_list)).getAdapter()).getCards();
        // scrolled to the end, as a user does, until no more episodes come (ten a page)
        for (int before = -1, pages = 0; rows.size() != before && pages < 5; pages++) {
            // before starts at -1 so the first pass always runs; with ten cards, the pass sees 10,
            // scrolls, and if the next page brings nothing the size stays 10 and the loop stops
            // after one page, or after five at most.
            before = rows.size();
            // Scrolling by the content's full height reaches the bottom, which is what asks for
            // the next page.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            // A last row of type "progress" is the loading row; the list is non-empty here because
            // the seeded cards are already shown.
            Jobs.until("the page asked for in", () -> !"progress".equals(rows.get(rows.size() - 1).type));
        }
        // Equal counts mean every card id appears once, so no page was added twice.
        assertEquals(rows.size(), rows.stream().map(card -> card.id).distinct().count());
    }

    /** Stands in for the device's documents provider, which tells the chosen file's name, size and type. */
    public static class Documents extends ContentProvider {
        /**
         * The media documents authority, so the chosen Uri has the shape of a real picker result.
         */
        static final String AUTHORITY = "com.android.providers.media.documents";
        /**
         * The bytes served as the file's content; their length is the SIZE the query reports.
         */
        static final byte[] EPISODE = "ID3 a recorded talk".getBytes();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row whatever the projection or selection: a Uri ending in audio-7 gives
            // audio-7.mp3 and a size of EPISODE.length.
            MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            row.addRow(new Object[]{uri.getLastPathSegment() + ".mp3", EPISODE.length});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports the same audio type.
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are unused here: insert gives no Uri, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPodcastIsImportedTitledAndPostedAsAnAudioCard() throws Exception {
        Jobs.signIn("skillset");
        // Imports a 90-second document named audio-7.
        PodcastPreviewScreenActivity preview = importedPreview("audio-7", 90_000);

        // The post button waits for a title.
        View post = Jobs.view(preview, R.id.post_button);
        assertFalse(post.isEnabled());
        ((TextView) preview.findViewById(R.id.add_title_auto_complete_text_view)).setText("Standup notes, episode 4");
        Jobs.until("the post button enabled", post::isEnabled);
        // Cleared so that posted sees only the services started by this tap.
        shadowOf(preview.getApplication()).clearStartedServices();
        Jobs.tap(post);
        posted(preview, "Standup notes, episode 4");
        // The preview closes itself once the card is on its way.
        Jobs.until("the preview closed", preview::isFinishing);
    }

    @Test
    public void aPodcastPostedWhileOfflineIsPostedOnceTheNetworkIsBack() throws Exception {
        Jobs.signIn("skillset");
        // A 60-second document, named differently from the other test's.
        PodcastPreviewScreenActivity preview = importedPreview("audio-8", 60_000);
        View post = Jobs.view(preview, R.id.post_button);
        ((TextView) preview.findViewById(R.id.add_title_auto_complete_text_view)).setText("Retro notes");
        Jobs.until("the post button enabled", post::isEnabled);

        // Posting without a network tells so and leaves the button to try again.
        ConnectivityManager network = (ConnectivityManager) preview.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept to restore later; the assertion proves there was one to
        // restore.
        NetworkInfo online = network.getActiveNetworkInfo();
        assertNotNull(online);
        // A null active network is how the app sees being offline.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(preview.getApplication()).clearStartedServices();
        Jobs.tap(post);
        // The failed tap must leave the button enabled for the retry below.
        assertTrue(post.isEnabled());
        shadowOf(network).setActiveNetworkInfo(online);
        Jobs.tap(post);
        posted(preview, "Retro notes");
    }

    /** From home's create tab, the podcast option imports a document of the given length: its preview. */
    private static PodcastPreviewScreenActivity importedPreview(String document, int millis) throws Exception {
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        // Index 2 is the third tab, so at least three must exist before it is tapped.
        Jobs.until("home's tabs", () -> tabs.getTabCount() > 2);
        Jobs.tap(tabs.getTabAt(2).view);
        PostInsightActivity options = Jobs.next(home, PostInsightActivity.class);
        RecyclerView kinds = (RecyclerView) Jobs.view(options, R.id.card_create_options_recycler_view);
        Jobs.until("the podcast option", () -> CourseJobsTest.whole(kinds) && Jobs.withText(kinds, "Podcast") != null);
        CourseJobsTest.choose(kinds, "Podcast");
        CreatePodcastActivity create = Jobs.next(options, CreatePodcastActivity.class);

        // Importing asks for the storage permission, which the user allows, then the system's picker opens.
        Jobs.tap(Jobs.view(create, R.id.import_audio_view));
        // The shadow records the request; granting it on the application first makes later
        // permission checks pass, then the callback gets GRANTED for the same request code, as a
        // user's allow would.
        ShadowActivity.PermissionsRequest asked = shadowOf(create).getLastRequestedPermission();
        shadowOf(create.getApplication()).grantPermissions(asked.requestedPermissions);
        create.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The picker's intent is captured so the result below answers that request.
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        Uri chosen = Uri.parse("content://" + Documents.AUTHORITY + "/document/" + document);
        // The provider, input stream and media info are all registered before the result arrives,
        // since handling it reads the file's name, content and duration.
        Robolectric.setupContentProvider(Documents.class, Documents.AUTHORITY);
        shadowOf(create.getContentResolver()).registerInputStreamSupplier(chosen, () -> new ByteArrayInputStream(Documents.EPISODE));
        // the device's media engine reads the chosen file as that many milliseconds of audio
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(create, chosen), new ShadowMediaPlayer.MediaInfo(millis, 0));
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(chosen));
        // The preview opened by handling the picked file.
        return Jobs.next(create, PodcastPreviewScreenActivity.class);
    }

    /** After Post: the Filestack upload, then the card's creation, until the server has the podcast. */
    private static void posted(Activity preview, String title) throws Exception {
        // Runs the first started service, the upload.
        Jobs.startedService();   // the Filestack upload
        // The card's creation is started only once the upload has finished, so this waits for the
        // next service before running it.
        Jobs.until("the upload done", () -> shadowOf(preview.getApplication()).peekNextStartedService() != null);
        Jobs.startedService();   // the card's creation
        Jobs.until("the podcast on the server", () -> {
            try {
                // The user's own id, from users/info, limits the search to their audio cards; the
                // title is matched anywhere in the response's JSON text.
                return Jobs.server("/api/v2/cards?card_subtype=audio&author_id=" + Jobs.server("/api/v2/users/info")
                        .getAsJsonObject().get("id").getAsString()).toString().contains(title);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
