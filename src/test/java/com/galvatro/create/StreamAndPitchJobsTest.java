/*
 * Walks the stream and pitch creation paths from the create options in a Robolectric run, plus a
 * home screen whose organization shows pitch tabs, checking results on the server or on screen.
 * Stream tests grant camera, storage and audio permissions, fill the schedule form, pick a date
 * and time through the platform picker dialogs and feed a picture back through a chooser result
 * and the crop screen; the first then checks the card, its stream and its uploaded file on the
 * server. Pitch tests add a script through AddScriptActivity, once directly and once after the
 * screen is turned, and look for it in the recorder's list. The last test prepares a followed
 * channel holding a pitch card and waits for it on the Elevator Pitch tab.
 */
package com.galvatro.create;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.perfectPitch.view.activity.AddScriptActivity;
import com.galvatro.feature.perfectPitch.view.activity.RecordPitchActivity;
import com.galvatro.feature.perfectPitch.view.fragment.AddScriptFragment;
import com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity;
import com.galvatro.onboarding.OnboardingJobsTest;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From home's create control: a live stream scheduled (Ask me anything), a Perfect Pitch script added; a pitch-mode home's pitch lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class StreamAndPitchJobsTest {

    @Test
    public void aStreamIsScheduledOnceItHasATimeAndAPicture() throws Exception {
        User me = Jobs.signIn("skillset");
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the form opens, so its camera, storage and audio
        // requests do not wait on a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        PostInsightActivity options = CreateFlow.createOptions();
        // The "Ask me anything" row of the create options opens the stream scheduling form.
        CreateFlow.tapRow(options, R.id.card_create_options_recycler_view, "Ask me anything");
        ScheduleStreamActivity form = Jobs.next(options, ScheduleStreamActivity.class);
        String title = "Ask the chef " + UUID.randomUUID().toString().substring(0, 8);
        Jobs.type(form, R.id.create_stream_title, title);
        View done = form.findViewById(R.id.schedule_done);
        Jobs.tap(done);
        // With only a title, done shows the message asking for a schedule, so the time is checked
        // before the picture.
        Jobs.shown(form, form.getString(R.string.publishSchedulevideostream_set_schedult_live_msg));

        // tomorrow at 10:00, from the date picker, then the time picker
        Calendar at = Calendar.getInstance();
        // One day from now; Calendar rolls the month and year over, so the 31st of a month becomes
        // the 1st of the next.
        at.add(Calendar.DAY_OF_MONTH, 1);
        Jobs.tap(form.findViewById(R.id.schedule_time_selector_layout));
        // The date picker opens first, and confirming it leads to the time picker.
        Jobs.until("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as updateDate expects.
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.until("the time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 10:00 in 24-hour form.
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.idle();
        Jobs.tap(done);
        // With a time set but no picture, done now asks for an image.
        Jobs.shown(form, form.getString(R.string.publishSchedulevideostream_set_schedult_live_attach_image_msg));

        // a picture from the gallery, cropped, goes up as a file resource
        File picture = new File(app.getCacheDir(), "chef.jpg");
        // The file holds plain text bytes, and the upload check below compares the fetched file
        // with exactly these bytes.
        Files.write(picture.toPath(), "a picture of the chef".getBytes());
        Jobs.tap(form.findViewById(R.id.image_attachment_container));
        // CreateFlow.startedForResult returns the chooser intent the form started, and
        // receiveResult answers it with the file's URI as the chosen picture.
        Intent chooser = CreateFlow.startedForResult(form, Intent.ACTION_CHOOSER);
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop screen opens next and must return to the form.
        Jobs.returned(Jobs.next(form, CropImageActivity.class), form);
        // done turning clickable is taken as the upload having ended.
        Jobs.until("the picture uploaded", done::isClickable);
        Jobs.tap(done);
        // The time picker was the latest dialog, so any newer dialog is taken as the scheduled
        // dialog checked below.
        Jobs.until("the scheduled dialog", () -> ShadowDialog.getLatestDialog() != time);
        // The newest of the user's cards is taken as the stream card.
        JsonObject card = CreateFlow.myCards(me.id, null).getAsJsonObject().getAsJsonArray("cards").get(0).getAsJsonObject();
        assertEquals(title, card.get("message").getAsString());
        JsonObject stream = card.getAsJsonObject("videoStream");
        assertEquals("upcoming", stream.get("status").getAsString());
        // Only the zero-padded day of month, for example "-07" for the 7th, is looked for in
        // startTime; the hour is not checked.
        assertTrue(stream.get("startTime").getAsString(), stream.get("startTime").getAsString().contains(String.format("-%02d", at.get(Calendar.DAY_OF_MONTH))));
        JsonObject file = card.getAsJsonArray("fileResources").get(0).getAsJsonObject();
        // The upload is fetched by its fileUrl with Jobs.CLIENT and must return the bytes written
        // above.
        assertEquals("a picture of the chef", Jobs.CLIENT.newCall(new Request.Builder()
                .url(file.get("fileUrl").getAsString()).build()).execute().body().string());
        // the app's later stream calls find the stream
        assertEquals(0, Jobs.server("/api/v2/video_streams/" + stream.get("id").getAsString() + "/viewers")
                .getAsJsonObject().get("total").getAsInt());
        // The scheduled dialog must show the schedule message, and its positive button then closes
        // the form.
        AlertDialog scheduled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(Jobs.withText(scheduled.getWindow().getDecorView(),
                form.getString(R.string.publishvideostream_show_shedule_stream_dialog_message)));
        scheduled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.until("the form closed", form::isFinishing);
    }

    @Test
    public void aStreamWhoseTimePickerWasDismissedIsNotScheduled() throws Exception {
        User me = Jobs.signIn("skillset");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        PostInsightActivity options = CreateFlow.createOptions();
        CreateFlow.tapRow(options, R.id.card_create_options_recycler_view, "Ask me anything");
        ScheduleStreamActivity form = Jobs.next(options, ScheduleStreamActivity.class);
        Jobs.type(form, R.id.create_stream_title, "Ask the baker");

        // tomorrow from the date picker; the time picker that follows is dismissed
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        Jobs.tap(form.findViewById(R.id.schedule_time_selector_layout));
        Jobs.until("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.until("the time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Jobs.idle();

        File picture = new File(app.getCacheDir(), "baker.jpg");
        Files.write(picture.toPath(), "a picture of the baker".getBytes());
        Jobs.tap(form.findViewById(R.id.image_attachment_container));
        Intent chooser = CreateFlow.startedForResult(form, Intent.ACTION_CHOOSER);
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Jobs.returned(Jobs.next(form, CropImageActivity.class), form);
        View done = form.findViewById(R.id.schedule_done);
        Jobs.until("the picture uploaded", done::isClickable);
        Jobs.tap(done);
        // With a picture but no time, done shows the schedule message again instead of scheduling.
        Jobs.shown(form, form.getString(R.string.publishSchedulevideostream_set_schedult_live_msg));
        // The user must have no cards, so nothing was posted.
        assertEquals(0, CreateFlow.myCards(me.id, null).getAsJsonObject().getAsJsonArray("cards").size());
    }

    @Test
    public void aPitchScriptIsAddedOnceItHasATitleAndAText() throws Exception {
        Jobs.signIn("skillset");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        PostInsightActivity options = CreateFlow.createOptions();
        // The "Perfect your pitch" row opens the pitch recorder, whose add view opens the script
        // editor.
        CreateFlow.tapRow(options, R.id.card_create_options_recycler_view, "Perfect your pitch");
        RecordPitchActivity pitch = Jobs.next(options, RecordPitchActivity.class);
        Jobs.tap(Jobs.view(pitch, R.id.pyp_script_add_script_view));
        AddScriptActivity add = Jobs.next(pitch, AddScriptActivity.class);
        Jobs.type(add, R.id.appCompatEditText_pyp_scriptTitle, "Quarterly review");
        Jobs.tap(add.findViewById(R.id.action_bar_save));
        // Save with only a title keeps the editor open.
        assertFalse(add.isFinishing());
        Jobs.type(add, R.id.appCompatEditText_pyp_scriptDescription, "Sales grew by a tenth this quarter.");
        Jobs.tap(add.findViewById(R.id.action_bar_save));
        // With both fields, save returns to the recorder, whose list must then show the script's
        // title.
        Jobs.returned(add, pitch);
        View scripts = Jobs.view(pitch, R.id.pyp_script_list_recycler_view);
        Jobs.until("a row \"Quarterly review\"", () -> Jobs.scrolledTo(scripts, "Quarterly review") != null);
    }

    @Test
    public void aPitchScriptEditorTurnedSidewaysIsOneEditorThatAddsTheScript() throws Exception {
        Jobs.signIn("skillset");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        PostInsightActivity options = CreateFlow.createOptions();
        CreateFlow.tapRow(options, R.id.card_create_options_recycler_view, "Perfect your pitch");
        RecordPitchActivity pitch = Jobs.next(options, RecordPitchActivity.class);
        Jobs.tap(Jobs.view(pitch, R.id.pyp_script_add_script_view));
        // OnboardingJobsTest.turned returns the instance after the turn, and that is the one used
        // from here.
        AddScriptActivity add = OnboardingJobsTest.turned(Jobs.next(pitch, AddScriptActivity.class));
        Jobs.type(add, R.id.appCompatEditText_pyp_scriptTitle, "Quarterly review");
        Jobs.type(add, R.id.appCompatEditText_pyp_scriptDescription, "Sales grew by a tenth this quarter.");
        // After the turn exactly one AddScriptFragment is attached, so a second copy would make
        // the count 2.
        assertEquals(1, add.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddScriptFragment).count());
        Jobs.tap(add.findViewById(R.id.action_bar_save));
        Jobs.returned(add, pitch);
        View scripts = Jobs.view(pitch, R.id.pyp_script_list_recycler_view);
        Jobs.until("a row \"Quarterly review\"", () -> Jobs.scrolledTo(scripts, "Quarterly review") != null);
    }

    @Test
    public void aPitchOrganizationsHomeListsThePitchesOfItsProChannel() throws Exception {
        Jobs.signIn("domain_type_k");
        // A random UUID keeps the channel label unique across runs.
        String pro = Jobs.server("POST", "/api/v2/channels", "{\"channel\":{\"label\":\"pro pitches " + UUID.randomUUID() + "\"}}")
                .getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Open with the customer\",\"message\":\"Open with the customer\",\"channel_ids\":[" + pro + "]}}");
        // The card is posted into the channel and the user follows the channel before home opens.
        Jobs.server("POST", "/api/v2/channels/" + pro + "/follow", "{}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.shown(home, "Elevator Pitch");
        // The card's text is waited for in the tab that Jobs.shownTab returns, once the "Elevator
        // Pitch" tab is shown.
        Jobs.until("the pitch on the Elevator Pitch tab", () -> Jobs.withText(Jobs.shownTab(home), "Open with the customer") != null);
    }
}
