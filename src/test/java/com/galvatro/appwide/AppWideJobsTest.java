package com.galvatro.appwide;

import android.app.Dialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.search.view.activity.SearchActivity;
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.galvatro.view.CustomBottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Faults that stopped jobs across the app, each seen again through the screen where it showed:
 * the card options sheet of a feed card, a search filter's options.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class AppWideJobsTest {

    /** Another user of the organization posts the card (fields as POST /api/v2/cards takes them); returns its id. */
    private static String postedByAnother(String fields) throws Exception {
        Jobs.signIn("skillset");
        return Jobs.server("POST", "/api/v2/cards", "{\"card\":" + fields + "}").getAsJsonObject().get("id").getAsString();
    }

    private static <T extends View> T under(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = under(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row or button that shows the text, as a finger on the text does. */
    @Test
    public void aFeedCardsOptionsSheetOpensAndItsOptionsWork() throws Exception {
        String card = postedByAnother("{\"title\":\"Options card\",\"message\":\"Options card\"}");
        String author = Jobs.server("/api/v2/users/info").getAsJsonObject().get("id").getAsString();
        // A new user follows the author: Recommended brings the author's card (Today's Learning, shared
        // by every test, may not hold a card that nobody has viewed).
        Jobs.signIn("skillset");
        Jobs.server("POST", "/api/v2/users/" + author + "/follow", "{}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        View shown = Jobs.shown(home, "Options card");
        while (shown.findViewById(R.id.three_dot_menu) == null) {
            shown = (View) shown.getParent();
        }
        Jobs.tap(shown.findViewById(R.id.three_dot_menu));

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CustomBottomSheetDialog && sheet.isShowing());
        Jobs.touch(Jobs.withText(sheet.getWindow().getDecorView(), "Assign to me"));
        // The option opens the assigning screen for this card.
        ShareAssignCardActivity assign = Jobs.next(home, ShareAssignCardActivity.class);
        assertEquals(card, assign.getIntent().getBundleExtra("card_bundle").getSerializable("cardId"));
    }

    @Test
    public void aSearchFilterShowsItsOptions() throws Exception {
        postedByAnother("{\"title\":\"Filterable guide\",\"message\":\"Filterable guide\"}");
        Jobs.signIn("skillset");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_search);
        SearchActivity search = Jobs.next(home, SearchActivity.class);
        Jobs.view(search, R.id.swipe_refresh_layout);   // its results area: the screen takes queries once it has loaded the user and organization
        Jobs.until("the search field", () -> under(search.getWindow().getDecorView(), SearchView.class) != null);
        under(search.getWindow().getDecorView(), SearchView.class).setQuery("Filterable", true);
        Jobs.shown(search, "Filterable guide");

        // The filter does nothing while a search runs; the user taps it again.
        View type = Jobs.shown(search, "Type");
        Jobs.until("the filter sheet", () -> {
            Jobs.touch(type);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView options = sheet.findViewById(R.id.bottom_sheet_rv);
        Jobs.until("the filter's options", () -> Jobs.withText(options, "Text (1)") != null);
    }
}
