package com.galvatro.home;

import android.view.View;

import com.galvatro.R;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

/** The jobs of Home V2 (nova): its home tab's carousels, view-all, bottom tabs, filter sheet and drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class HomeV2JobsTest {

    /** A published card by another user of the signed-in user's organization: its title. */
    static String othersCard(String subtype) throws Exception {
        String title = "Tide tables " + UUID.randomUUID().toString().substring(0, 8);
        Jobs.serverAs(Jobs.colleague("Ann").get("jwtToken").getAsString(), "POST", "/api/v2/cards",
                "{\"card\":{\"title\":\"" + title + "\",\"message\":\"" + title + "\",\"card_type\":\"media\",\"card_subtype\":\"" + subtype + "\"}}");
        return title;
    }

    /** The home tab's carousel row with the title (waits for it). */
    static View row(HomeV2Activity home, String title) throws Exception {
        View at = Jobs.shown(home, title);
        while (((View) at.getParent()).getId() != R.id.recyclerView_homeTabV2_horizontalCarousel) {
            at = (View) at.getParent();
        }
        return at;
    }

    @Test
    public void theHomeTabShowsItsCarouselsWithOthersCards() throws Exception {
        Jobs.signIn("nova");
        String title = othersCard("video");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        for (String carousel : new String[]{"Today's Learning", "Videos"}) {
            View row = row(home, carousel);
            Jobs.until(title + " in " + carousel, () -> Jobs.withText(row, title) != null);
        }
    }
}
