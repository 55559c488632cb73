/*
 * Drives offline access end to end for a user signed in as nova. It uploads a small video through
 * the Filestack store API and has a colleague post a video card carrying it. It then downloads
 * that card from its options on Home V2, checks the saved bytes, and opens and deletes the card
 * from My Downloads. The download service is started by hand from the intent the app asked for,
 * since Robolectric records service starts rather than running them. The row helper walks up from
 * a matched text to the item view that the next tap needs.
 */
package com.galvatro.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.andexert.library.RippleView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Offline access (nova, whose flags turn it on): a card downloaded from its options, then listed, opened and deleted in My Downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class OfflineJobsTest {

    @Test
    public void downloadACardFromItsOptionsThenOpenAndDeleteItInMyDownloads() throws Exception {
        // The signed-in user's uid is kept because, with the card id, it locates the card's
        // download folder later.
        User me = Jobs.signIn("nova");
        // the device's storage has room (the app downloads only with more than 200 MB free)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 18, 1 << 18);
        // ISO-8859-1 turns each character into one byte, so these 23 bytes are exactly what the
        // copied file's length is later compared with.
        byte[] video = "a short team talk video".getBytes(StandardCharsets.ISO_8859_1);
        // The store answer is JSON whose url field names the stored file; the card's filestack
        // entry below points at that url.
        String url = new JsonParser().parse(Jobs.CLIENT.newCall(new Request.Builder().url("https://www.filestackapi.com/api/store/S3?key="
                + Tools.property("filestack.api.key") + "&filename=talk.mp4").post(RequestBody.create(MediaType.parse("video/mp4"), video))
                .build()).execute().body().string()).getAsJsonObject().get("url").getAsString();
        // The first eight hex characters of a random UUID keep the title unique, so the rows found
        // by it belong to this run's card even when earlier cards are listed.
        String title = "Offline talk " + java.util.UUID.randomUUID().toString().substring(0, 8);
        // The card is posted with a colleague's token, not the user's own. Its handle is the text
        // after the url's last slash, so a url ending in /abc gives handle abc. The returned id
        // names the download folder.
        String card = Jobs.serverAs(Jobs.colleague("Ann").get("jwtToken").getAsString(), "POST", "/api/v2/cards", "{\"card\":{\"message\":\""
                + title + "\",\"card_subtype\":\"video\",\"filestack\":[{\"mimetype\":\"video/mp4\",\"url\":\"" + url
                + "\",\"filename\":\"talk.mp4\",\"handle\":\"" + url.substring(url.lastIndexOf('/') + 1) + "\"}]}}").getAsJsonObject().get("id").getAsString();
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);

        // Matching on the three-dot menu id makes the row the whole card item, holding both the
        // thumbnail tapped next and the menu.
        View row = row(home, title, R.id.iv_miniV2Footer_threeDotMenu);
        // the card opened once (the app keeps an opened card, which a download reads), then its options
        Jobs.tap(row.findViewById(R.id.tv_miniV2CommonThumbnail_thumbnail));
        // Jobs.next yields the screen the thumbnail tap opened, and backing out of it returns to
        // home before the options are used.
        Jobs.next(home).onBackPressed();
        row = row(home, title, R.id.iv_miniV2Footer_threeDotMenu);   // as drawn again (the opened card was marked started)
        Jobs.tap(row.findViewById(R.id.iv_miniV2Footer_threeDotMenu));
        // The options come up as a dialog whose list is a RecyclerView, and the latest dialog is
        // the one the menu tap just showed.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_recycler_view);
        // A one-element array lets the lambda hand its find back out, since a captured local must
        // be effectively final.
        View[] download = new View[1];
        Jobs.until("Download in the card's options", () -> {
            for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
                options.scrollToPosition(i);
                // Each pass scrolls to position i and lays the list out 1080 wide and at most 1920
                // tall, so that holder i is bound and findViewHolderForAdapterPosition can return
                // it.
                options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                options.layout(0, 0, 1080, options.getMeasuredHeight());
                RecyclerView.ViewHolder holder = options.findViewHolderForAdapterPosition(i);
                if (holder != null && Jobs.withText(holder.itemView, "Download") != null) {
                    download[0] = holder.itemView;
                    return true;
                }
            }
            // No option labelled Download is bound yet, so the check reports false and waits
            // again.
            return false;
        });
        Jobs.tap(download[0]);
        Intent[] started = new Intent[1];
        // getNextStartedService takes recorded intents off one at a time, so starts of other
        // services are passed over until the download service's component appears.
        Jobs.until("the download service started", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && started[0].getComponent() != null && OfflineAccessDownloadService.class.getName().equals(started[0].getComponent().getClassName()));
        // Flags 0 and start id 1 deliver the captured intent as the service's first start command.
        Robolectric.buildService(OfflineAccessDownloadService.class, started[0]).create().startCommand(0, 1);
        // The copy lives under the folder that OfflineAccessHelper derives from the user's uid and
        // the card id.
        File copy = new File(OfflineAccessHelper.getCardDir(RuntimeEnvironment.getApplication(), me.uid, card), "card_video.mp4");
        Jobs.until("the video downloaded", () -> copy.length() == video.length);   // the file is there as soon as the copy begins
        // Equal lengths could still hide different content, so the bytes are compared too.
        assertArrayEquals(video, Files.readAllBytes(copy.toPath()));

        // Home V2's drawer, from its user icon
        Jobs.drawer(home);
        // The match is the label's own text view; the loop climbs to its first clickable ancestor,
        // which takes the touch.
        View entry = Jobs.shown(home, "My Downloads");
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        // A RippleView entry gets Jobs.press, and any other clickable view gets Jobs.tap.
        if (entry instanceof RippleView) {
            Jobs.press(entry);
        } else {
            Jobs.tap(entry);
        }
        OfflineActivity downloads = Jobs.next(home, OfflineActivity.class);
        // Matched by the more-actions id, the item holds both the content area opened next and the
        // menu used after it.
        View item = row(downloads, title, R.id.action_more);
        Jobs.tap(item.findViewById(R.id.content_layout));
        // Opening the downloaded item must show the card's title on the detailed card screen.
        Jobs.shown(Jobs.next(downloads, DetailedCardActivity.class), title);

        Jobs.tap(item.findViewById(R.id.action_more));
        // The bottom sheet from the more-actions tap is taken as the last fragment the manager
        // holds.
        DialogFragment sheet = (DialogFragment) downloads.getSupportFragmentManager().getFragments().get(downloads.getSupportFragmentManager().getFragments().size() - 1);
        Jobs.tap(sheet.getDialog().findViewById(R.id.delete_layout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting is done once no view in the window shows the title; after that, the file itself
        // must be gone as well.
        Jobs.until("the card gone from My Downloads", () -> Jobs.withText(downloads.getWindow().getDecorView(), title) == null);
        assertFalse(copy.exists());
    }

    /** The row that shows the text, its list scrolled to it as a user scrolls (other tests' cards may come first): its nearest holder of the view of the id. */
    private static View row(Activity screen, String text, int id) throws InterruptedException {
        View[] row = new View[1];
        Jobs.until("\"" + text + "\" on " + screen.getClass().getSimpleName(),
                () -> (row[0] = Jobs.scrolledTo(screen.getWindow().getDecorView(), text)) != null);
        while (row[0].findViewById(id) == null) {
            row[0] = (View) row[0].getParent();
        }
        return row[0];
    }
}
