package com.galvatro.start;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.search.view.activity.SearchActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the stand-in server's organizations give their users from the start: each organization's own
 * feature flags, its users' permissions and its mobile settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class OrganizationJobsTest {

    @Test
    public void aNewNovaUserStartsOnHomeV2() throws Exception {
        // nova's own flags turn the newer screens on and it asks for no onboarding step; skillset's
        // user, on the shared flags, goes to HomeActivity (StartFlowTest).
        Jobs.signIn("nova");
        ReceptionActivity reception = Jobs.startAt(ReceptionActivity.class);
        Intent[] opened = new Intent[1];
        Jobs.until("the screen after the start", () -> (opened[0] = shadowOf(reception).getNextStartedActivity()) != null);
        assertEquals(HomeV2Activity.class.getName(), opened[0].getComponent().getClassName());
    }

    @Test
    public void aLearnersCreateTabOpensTheOrganizationsCreateOptions() throws Exception {
        // The create tab needs the learner's MANAGE_CARD and the organization's mobile topMenu.create
        // (third of its top menu); the options need the create permissions and carry mobile.create's labels.
        HomeActivity home = Jobs.signedInAt("skillset", HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        Jobs.until("home's top menu", () -> tabs.getTabCount() == 5);
        Jobs.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        PostInsightActivity options = Jobs.next(home, PostInsightActivity.class);
        for (String label : new String[]{"Share what you learned", "Go live", "Ask me anything", "Perfect your pitch"}) {
            Jobs.shown(options, label);
        }
    }

    @Test
    public void aLearnerRatesACardSheFound() throws Exception {
        // The stars show for a learner (CAN_RATE): another user's card, found by a word of its title.
        Jobs.signIn("skillset");
        String word = "quokka" + UUID.randomUUID().toString().substring(0, 8);
        String id = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Notes on " + word
                + "\",\"message\":\"Notes on " + word + "\",\"card_type\":\"media\"}}").getAsJsonObject().get("id").getAsString();
        HomeActivity home = Jobs.signedInAt("skillset", HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_search);
        SearchActivity search = Jobs.next(home, SearchActivity.class);
        Jobs.view(search, R.id.swipe_refresh_layout);   // its results area: the screen takes queries once it has loaded the user and organization
        MenuItem box = ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        box.expandActionView();
        ((SearchView) box.getActionView()).setQuery(word, true);
        Jobs.tap(Jobs.shown(search, "Notes on " + word));
        DetailedCardActivity card = Jobs.next(search, DetailedCardActivity.class);
        Jobs.until("the card's stars", () -> card.findViewById(R.id.rating_bar) != null && card.findViewById(R.id.rating_bar).isShown());
        SimpleRatingBar stars = card.findViewById(R.id.rating_bar);
        // The fourth of the five stars (24 dp each, 4 dp apart).
        float x = stars.getPaddingLeft() + 3.5f * 28 * card.getResources().getDisplayMetrics().density;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 5, 0));
        }
        Jobs.until("the rating stored", () -> {
            try {
                return "4".equals(Jobs.server("/api/v2/cards/" + id).getAsJsonObject().get("userRating").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
    }
}
