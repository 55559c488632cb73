/*
 * Drives the newer home screen in a Robolectric run to create and then edit a group and two
 * channels, and checks each result by reading the server's JSON rather than the screen. Each test
 * signs in, builds a name with a random eight-character suffix, walks the screens through the Jobs
 * helpers and then waits on server state. first finds a created item by its name in a list
 * endpoint. channelForm opens the channel form that both channel tests start from, and pick fills
 * that form's curator and collaborator pickers.
 */
package com.galvatro.create;

import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity;
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.groupList.view.activity.GroupListV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups and channels made and edited from the newer home's create button (nova), checked on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class GroupAndChannelJobsTest {

    /** The server's JSON of the signed-in user's own (first) item of the list at the path, once there. */
    private static JsonObject first(String path, String key, String name) throws Exception {
        // A one-element array lets the lambda store the match, since a local captured by a lambda
        // must be effectively final.
        JsonObject[] found = new JsonObject[1];
        // The condition returns true once a match is stored; found[0] is never reset, so once set
        // it stays set on later checks.
        Jobs.until(name + " on the server", () -> {
            try {
                for (JsonElement item : Jobs.server(path).getAsJsonObject().getAsJsonArray(key)) {
                    // Groups come back under "teams" and carry their title in "name", while other
                    // lists, such as channels here, carry it in "label". When several items share
                    // the name, the last match in the array is kept.
                    if (name.equals(item.getAsJsonObject().get(key.equals("teams") ? "name" : "label").getAsString())) {
                        found[0] = item.getAsJsonObject();
                    }
                }
                return found[0] != null;
            } catch (Exception e) {
                // Checked exceptions from the request are rethrown as AssertionError, so a failed
                // request fails the test instead of reading as "not yet".
                throw new AssertionError(e);
            }
        });
        return found[0];
    }

    @Test
    public void aGroupIsCreatedThenEdited() throws Exception {
        Jobs.signIn("nova", "admin-");
        // Eight hex characters of a random UUID, for example "Guild 3f9a1c2e", keep the name
        // unique across runs, so first matches only this run's group.
        String name = "Guild " + UUID.randomUUID().toString().substring(0, 8);
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        // The group list is reached through the drawer's "Groups" entry.
        Jobs.drawer(home);
        Jobs.touch(Jobs.shown(home, "Groups"));
        GroupListV2Activity groups = Jobs.next(home, GroupListV2Activity.class);
        Jobs.tap(Jobs.view(groups, R.id.floatingButton_groupListV2_createChannel));
        CreateGroupActivity create = Jobs.next(groups, CreateGroupActivity.class);
        View button = Jobs.view(create, R.id.appCompatButton_createGroup_createGroupButton);
        ((TextView) create.findViewById(R.id.appCompatEditText_createGroup_groupTitleEditText)).setText(name);
        // With only a title set, the create button stays disabled; it enables once the description
        // is also set, so the form needs both fields.
        assertFalse(button.isEnabled());
        ((TextView) create.findViewById(R.id.appCompatEditText_createGroup_groupDescriptionEditText)).setText("Makers of things");
        assertTrue(button.isEnabled());
        Jobs.tap(button);
        // The test waits for the form to finish, then takes the new group's id from the server for
        // the edit check at the end.
        Jobs.until("the create screen closed", create::isFinishing);
        String id = first("/api/v2/teams", "teams", name).get("id").getAsString();

        // the group, from the list of groups, is edited from its options
        Jobs.touch(Jobs.shown(groups, name));
        // The group's options are a dialog; it is the latest dialog shown, and CreateFlow.tapText
        // taps its "Edit Group" text.
        GroupDetailedV2Activity group = Jobs.next(groups, GroupDetailedV2Activity.class);
        Jobs.tap(Jobs.view(group, R.id.appCompatImageView_groupDetailsV2_threeDotMore));
        CreateFlow.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit Group");
        CreateGroupActivity edit = Jobs.next(group, CreateGroupActivity.class);
        TextView title = (TextView) Jobs.view(edit, R.id.appCompatEditText_createGroup_groupTitleEditText);
        // The test waits until the title shows the saved name, so the description is changed only
        // after the edit form has loaded the group.
        Jobs.until("the group's name in the form", () -> name.contentEquals(title.getText()));
        ((TextView) edit.findViewById(R.id.appCompatEditText_createGroup_groupDescriptionEditText)).setText("Makers and fixers");
        Jobs.tap(edit.findViewById(R.id.appCompatButton_createGroup_createGroupButton));
        // The description is read back from the group's own endpoint by id, so the check covers
        // this group alone.
        Jobs.until("the description on the server", () -> {
            try {
                return "Makers and fixers".equals(Jobs.server("/api/v2/teams/" + id).getAsJsonObject().get("description").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Home V2's channel tab, then its create button: the channel form. */
    private static CreateChannelV2Activity channelForm(HomeV2Activity home) throws Exception {
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView_homeV2);
        // The channel tab item is looked up by HomeV2Activity.CHANNEL_TAB_ID only after it exists
        // in the bottom navigation, so the tap finds a view.
        Jobs.until("the channel tab", () -> tabs.findViewById(HomeV2Activity.CHANNEL_TAB_ID) != null);
        Jobs.tap(tabs.findViewById(HomeV2Activity.CHANNEL_TAB_ID));
        Jobs.tap(Jobs.view(home, R.id.floatingActionButton_homeV2));
        CreateChannelV2Activity form = Jobs.next(home, CreateChannelV2Activity.class);
        // The title field is reached through Jobs.view before returning, so callers get a form
        // whose fields can be set.
        Jobs.view(form, R.id.channel_title_edit_text);
        return form;
    }

    @Test
    public void aChannelIsCreatedCurateOnlyThenEdited() throws Exception {
        Jobs.signIn("nova");
        String label = "Kitchen " + UUID.randomUUID().toString().substring(0, 8);
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        CreateChannelV2Activity form = channelForm(home);
        View button = form.findViewById(R.id.create_channel_button);
        // The button starts disabled and enables as soon as a title is set; unlike the group form,
        // no description is needed.
        assertFalse(button.isEnabled());
        ((TextView) form.findViewById(R.id.channel_title_edit_text)).setText(label);
        assertTrue(button.isEnabled());
        // Advanced settings opens from an options menu item, clicked through Robolectric's shadow
        // of the activity.
        shadowOf(form).clickMenuItem(R.id.menuItem_createEditChannel_advancedSettings);
        CreateOrEditChannelV2AdvancedSettingActivity advanced = Jobs.next(form, CreateOrEditChannelV2AdvancedSettingActivity.class);
        // The screen restores the form's settings once the organization has loaded, with DONE.
        Jobs.shown(advanced, "DONE");
        // Checking the curatable box is what the server check below reads back as curateOnly set
        // to true.
        Jobs.tap(Jobs.view(advanced, R.id.curatable_channel_check_box));
        Jobs.tap(Jobs.shown(advanced, "DONE"));
        // DONE returns to the channel form with the chosen settings, and only then is create
        // tapped.
        Jobs.returned(advanced, form);
        Jobs.tap(button);
        // Creating opens the new channel's detail screen, whose options are used for the edit
        // below.
        ChannelDetailActivityV2 channel = Jobs.next(form, ChannelDetailActivityV2.class);
        JsonObject made = first("/api/v2/channels", "channels", label);
        assertTrue(made.get("curateOnly").getAsBoolean());

        // edited from the channel's own options
        Jobs.tap(Jobs.view(channel, R.id.appCompatImageView_channelDetail_more));
        CreateFlow.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit Channel");
        CreateChannelV2Activity edit = Jobs.next(channel, CreateChannelV2Activity.class);
        TextView title = (TextView) Jobs.view(edit, R.id.channel_title_edit_text);
        Jobs.until("the channel's title in the form", () -> label.contentEquals(title.getText()));
        ((TextView) edit.findViewById(R.id.channel_description_edit_text)).setText("Recipes we trust");
        Jobs.tap(edit.findViewById(R.id.create_channel_button));
        Jobs.until("the description on the server", () -> {
            try {
                // Here the whole response is searched as text for the new description, so the
                // field name it sits under does not matter.
                return Jobs.server("/api/v2/channels/" + made.get("id").getAsString()).toString().contains("Recipes we trust");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aNewChannelsCuratorsAndCollaboratorsArePicked() throws Exception {
        Jobs.signIn("nova");
        // One random word goes into both colleagues' names and the channel label, so the picker's
        // search finds only this run's people.
        String word = UUID.randomUUID().toString().substring(0, 8);
        JsonObject ann = Jobs.colleague("Ann" + word);
        JsonObject bob = Jobs.colleague("Bob" + word);
        String label = "Garden " + word;
        CreateChannelV2Activity form = channelForm(Jobs.startAt(HomeV2Activity.class));
        ((TextView) form.findViewById(R.id.channel_title_edit_text)).setText(label);
        // The first colleague is picked as a curator and the second as a collaborator, each
        // through the picker its own label opens.
        pick(form, R.id.curators_select_label, "Ann" + word);
        pick(form, R.id.collaborators_select_label, "Bob" + word);
        Jobs.tap(form.findViewById(R.id.create_channel_button));
        String id = first("/api/v2/channels", "channels", label).get("id").getAsString();
        Jobs.until("Ann a curator and Bob a collaborator", () -> {
            try {
                // Curators and collaborators are read from separate endpoints, collaborators under
                // "contributors", and each is matched by the colleague's id in the response text.
                return Jobs.server("/api/v2/channels/" + id + "/curators").toString().contains(ann.get("id").getAsString())
                        && Jobs.server("/api/v2/channels/" + id + "/contributors").toString().contains(bob.get("id").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** On the channel form: the picker that the label opens, the person searched for and added. */
    private static void pick(CreateChannelV2Activity form, int label, String name) throws Exception {
        Jobs.tap(form.findViewById(label));
        // Jobs.idle comes before the search so the picker that the tap shows is attached when the
        // fragments are read.
        Jobs.idle();
        Dialog sheet = null;
        // The picker is a DialogFragment nested as a child of the form's fragments; every child is
        // checked and the last DialogFragment found supplies the dialog.
        for (Fragment content : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            for (Fragment child : content.getChildFragmentManager().getFragments()) {
                sheet = child instanceof DialogFragment ? ((DialogFragment) child).getDialog() : sheet;
            }
        }
        ((TextView) sheet.findViewById(R.id.et_search_user)).setText(name);
        // The search text narrows the list, then CreateFlow.tapRow taps the row of the list
        // holding the name.
        CreateFlow.tapRow(sheet.getWindow().getDecorView(), R.id.rv_item_list, name);
        Jobs.tap(sheet.findViewById(R.id.tv_bottom_sheet_button_done));
    }
}
