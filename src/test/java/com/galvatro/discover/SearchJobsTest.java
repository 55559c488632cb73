/*
 * Robolectric tests of the search screen opened from home's menu: keyword search across content
 * types, view all, the type, level, rating, year and content-source filters, clear all, recent
 * searches, a spoken query, opening a found card, smart search and an answered poll.
 * madeAndSearchOpened sets word and other and makes a colleague's content named with them; content
 * named with word is expected among results, and the card named with other never. The static
 * helpers submit, searchBar, results, choose, sheet and done drive the search bar, the filter
 * chips and bottom-sheet dialogs, and are also called from PeopleJobsTest. Every screen change is
 * awaited through Jobs.until or Made.shown, not read at once.
 */
package com.galvatro.discover;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder.MiniCardQuizPollViewHolder;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of search (home's search menu), from the app's start, over what colleagues made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class SearchJobsTest {

    private String word;
    /**
     * A second fresh word whose card must never match a search for word.
     */
    private String other;

    /** A colleague's text card, pathway (seen by the user) and channel, all named with the word; a card
     *  named with another word; then home, and search opened from its menu. */
    private Activity madeAndSearchOpened() throws Exception {
        int me = Jobs.signIn(Made.ORG).id;
        word = Made.word();
        other = Made.word();
        // Ann's token is kept so that all the content below is hers and the user sees it as a
        // colleague's.
        String ann = Jobs.colleague("Ann" + word).get("jwtToken").getAsString();
        Made.card(ann, word + " alpha", null);
        // The pathway's last argument is the signed-in user's id, and its title carries word like
        // the others.
        Made.pathway(ann, "pack", word + " pathway", me);
        Made.channel(ann, word + " channel");
        Made.card(ann, other + " beta", null);
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // Clicking the menu item on home's shadow opens search; Jobs.next(home) returns the
        // activity it started.
        shadowOf(home).clickMenuItem(R.id.menu_search);
        return Jobs.next(home);
    }

    /** Types the query into the search bar and submits it, as the keyboard's search key does, once the screen shows its results area (it takes queries once it has loaded the user and organization). */
    static void submit(Activity search, String query, boolean go) throws InterruptedException {
        Jobs.view(search, R.id.swipe_refresh_layout);
        // A one-element array lets the lambda store the bar it found, because a lambda may only
        // capture effectively final locals.
        SearchView[] bar = new SearchView[1];
        Jobs.until("the search bar", () -> (bar[0] = searchBar(search.getWindow().getDecorView())) != null);
        // Expanding the bar first lets the query be set; setQuery submits only when go is true,
        // otherwise it just types, which leaves suggestions showing.
        bar[0].setIconified(false);
        bar[0].setQuery(query, go);
        Jobs.idle();
    }

    /**
     * Depth-first over the view tree, returning the first SearchView in child order, or null if
     * there is none; a view that is not a ViewGroup ends the loop at once.
     */
    static SearchView searchBar(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchBar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View results(Activity search) {
        return search.findViewById(R.id.search_all_list);
    }

    /** Taps the filter chip (or a bottom sheet's row) that shows the label. */
    static void choose(View root, String label) throws InterruptedException {
        View[] found = new View[1];
        // found holds the matching view for the tap after the wait; the second branch looks again
        // after Jobs.scrolledTo.
        Jobs.until("\"" + label + "\"", () -> (found[0] = Jobs.withText(root, label)) != null // else the list scrolled to it
                || Jobs.scrolledTo(root, label) != null && (found[0] = Jobs.withText(root, label)) != null);
        Made.tapItem(found[0]);
    }

    static View sheet() throws InterruptedException {
        Jobs.until("a bottom sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Returns the latest showing dialog's decor view, so the sheet's rows are searched inside
        // the dialog, not in the activity.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the sheet's Done (or Apply) until no sheet is left open. */
    static void done(View sheet) throws InterruptedException {
        // Done can leave another sheet open beneath, so tapping repeats until no dialog is
        // showing; each round waits until that dialog closes or another becomes the latest.
        while (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            Jobs.tap(dialog.findViewById(R.id.tv_bottom_sheet_button_done));
            Jobs.until("the sheet closed", () -> !dialog.isShowing() || ShadowDialog.getLatestDialog() != dialog);
        }
    }

    @Test
    public void searchFindsWhatWasMadeInEachTypeAndMissesTheRest() throws Exception {
        Activity search = madeAndSearchOpened();
        // A query of only spaces must leave the screen on its "Search" prompt, showing no results.
        submit(search, "   ", true);
        Jobs.shown(search, "Search");

        submit(search, word, true);
        for (String found : new String[]{word + " alpha", word + " pathway", word + " channel", "Ann" + word}) {
            Made.shown(search, found);
        }
        // Ann is the only person named with word, so the people header reads "People (1)".
        Made.shown(search, "People (1)");
        assertNull(Jobs.withText(results(search), other + " beta"));

        // Appending "zz" matches nothing, and the empty message must echo the query back.
        submit(search, word + "zz", true);
        TextView empty = search.findViewById(R.id.empty_view_message);
        Jobs.until("no results", () -> empty.isShown() && empty.getText().toString().contains(word + "zz"));
    }

    @Test
    public void viewAllOfATypeListsOnlyThatType() throws Exception {
        Activity search = madeAndSearchOpened();
        submit(search, word, true);
        View header = Made.shown(search, "Pathways (1)");
        // The view-all control lives in the header's parent, as on the profile screen.
        Jobs.tap(((View) header.getParent()).findViewById(R.id.discover_list_see_more_container));

        Made.shown(search, word + " pathway");
        Jobs.until("only pathways", () -> Jobs.withText(results(search), word + " alpha") == null);
    }

    @Test
    public void filterByTypeShowsOnlyThatType() throws Exception {
        Activity search = madeAndSearchOpened();
        submit(search, word, true);
        Made.shown(search, word + " alpha");
        // Tapping the Type chip opens a sheet, the pathway row is picked and Done applies it, so
        // cards and people must leave the results.
        choose(search.findViewById(R.id.search_filter_type_option_rv), "Type");
        View sheet = sheet();
        choose(sheet, "Pathway (1)");
        done(sheet);

        Made.shown(search, word + " pathway");
        Jobs.until("only pathways", () -> Jobs.withText(results(search), word + " alpha") == null
                && Jobs.withText(results(search), "Ann" + word) == null);
    }

    @Test
    public void clearAllAfterMorePagesShowsTheFirstPageAgain() throws Exception {
        Activity search = madeAndSearchOpened();
        String bob = Jobs.colleague("Bob" + word).get("jwtToken").getAsString();
        for (int i = 0; i < 10; i++) {
            Made.card(bob, word + " note " + i, null);
        }
        submit(search, word, true);
        Made.shown(search, word + " pathway");
        choose(search.findViewById(R.id.search_filter_type_option_rv), "Type");
        View sheet = sheet();
        // The count in the label must match exactly, as choose looks for the whole text.
        choose(sheet, "Text (12)");
        done(sheet);
        for (int i = 0; i < 10; i++) {   // the second page among them
            Made.shown(search, word + " note " + i);
        }
        Made.shown(search, word + " alpha");

        // Clear all must bring back the unfiltered results, where the pathway shows again.
        choose(search.findViewById(R.id.search_filter_type_option_rv), "Clear all");
        Made.shown(search, word + " pathway");
    }

    @Test
    public void filtersOfLevelRatingAndYearNarrowTheResults() throws Exception {
        Activity search = madeAndSearchOpened();
        String ann = Jobs.colleague("Bob" + word).get("jwtToken").getAsString();
        // Each row is a title suffix, a level and a rating or null; easy is beginner rated 4,
        // easier beginner unrated and hard advanced rated 4.
        String[][] cards = {{"easy", "beginner", "4"}, {"easier", "beginner", null}, {"hard", "advanced", "4"}};
        for (String[] card : cards) {
            String id = Made.post(ann, "/api/v2/cards", "{\"card\":{\"card_type\":\"media\",\"card_subtype\":\"text\",\"title\":\""
                    + word + " " + card[0] + "\",\"card_metadatum_attributes\":{\"level\":\"" + card[1] + "\"}}}").get("id").getAsString();
            if (card[2] != null) {
                // Only cards with a rating get one, so easier stays unrated.
                Jobs.serverAs(ann, "PUT", "/api/v2/cards/" + id + "/rate.json", "{\"rating\":" + card[2] + "}");
            }
        }
        submit(search, word, true);
        Made.shown(search, word + " hard");

        // The overall filter button opens a sheet of filter names; choosing Level opens a second
        // sheet, so sheet() is called again for each.
        Jobs.tap(search.findViewById(R.id.overall_filter_container));
        choose(sheet(), "Level");
        choose(sheet(), "Beginner");
        done(sheet());
        // Beginner keeps easy and easier and drops hard, the advanced card.
        Made.shown(search, word + " easier");
        Jobs.until("no advanced card", () -> Jobs.withText(results(search), word + " hard") == null);

        choose(search.findViewById(R.id.search_filter_type_option_rv), "Rating");
        ViewGroup stars = sheet().findViewById(R.id.bottom_sheet_rv);
        // The row whose rating bar shows 4 stars is tapped; with Beginner still applied, only easy
        // remains, as easier has no rating.
        for (int i = 0; i < stars.getChildCount(); i++) {
            if (((SimpleRatingBar) stars.getChildAt(i).findViewById(R.id.rating_bar)).getRating() == 4) {
                Jobs.tap(stars.getChildAt(i));
            }
        }
        done(sheet());
        Made.shown(search, word + " easy");
        Jobs.until("no card rated otherwise", () -> Jobs.withText(results(search), word + " easier") == null);

        choose(search.findViewById(R.id.search_filter_type_option_rv), "Year");
        // Last year is this year minus one, and the cards were made now, so choosing it must empty
        // easy from the results.
        choose(sheet(), String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1));
        done(sheet());
        Jobs.until("nothing from last year", () -> Jobs.withText(results(search), word + " easy") == null);
    }

    @Test
    public void recentSearchesAreOfferedAndRunAgain() throws Exception {
        Activity search = madeAndSearchOpened();
        submit(search, word, true);
        Made.shown(search, word + " alpha");
        // The search screen is closed and a new home built with Robolectric, so the later query
        // can only come back through saved recent searches.
        search.finish();
        HomeActivity home = (HomeActivity) org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_search);
        Activity again = Jobs.next(home);

        // substring(0, 5) needs a word of at least five characters; go is false so the bar shows
        // suggestions instead of results.
        submit(again, word.substring(0, 5), false);
        choose(again.findViewById(R.id.suggestion_list_recycler_view), word);
        Made.shown(again, word + " alpha");
    }

    @Test
    public void aSpokenSearchIsSearchedAsSpokenWhenAPrefixIsOnlyInsideIt() throws Exception {
        Jobs.signIn(Made.ORG);
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // Delivers a spoken query as an ACTION_SEARCH intent carrying SearchManager.QUERY;
        // "Research" holds "search" only inside the word, and the bar must show the query
        // unchanged.
        home.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Research methods"));
        Activity search = Jobs.next(home);
        SearchView[] bar = new SearchView[1];
        Jobs.until("the spoken words in the search bar", () -> (bar[0] = searchBar(search.getWindow().getDecorView())) != null
                && "Research methods".equals(bar[0].getQuery().toString()));
    }

    @Test
    public void aCardFoundOpens() throws Exception {
        Activity search = madeAndSearchOpened();
        submit(search, word, true);
        // Tapping the found card must open it in a new activity that shows its title.
        Made.tapItem(Made.shown(search, word + " alpha"));

        Activity card = Jobs.next(search);
        Made.shown(card, word + " alpha");
    }

    @Test
    public void smartSearchFindsCardsPeopleChannelsAndGroupsFollowsAndPagesTheCards() throws Exception {
        // Smart search runs under the "orion" organization, which later adds a content-library
        // section to the results.
        Jobs.signIn("orion");
        word = Made.word();
        String ann = Jobs.colleague("Ann" + word).get("jwtToken").getAsString();
        // Twelve notes make the open-content section reach to note 11 and offer See more.
        for (int i = 0; i < 12; i++) {
            Made.card(ann, word + " note " + i, null);
        }
        other = Made.word();
        Made.card(ann, other + " beta", null);
        Made.channel(ann, word + " channel");
        Jobs.server("POST", "/api/v2/teams", "{\"team\":{\"name\":\"" + word + " group\"}}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_search);
        Activity search = Jobs.next(home);
        submit(search, word, true);
        Made.shown(search, word + " channel");
        Made.shown(search, word + " group");
        View open = search.findViewById(R.id.open_search_all_list);
        Jobs.until("the open-content section", () -> open.isShown() && Made.reach(open, word + " note 11") != null);
        Jobs.until("the open-content heading", () -> Jobs.withText(search.findViewById(R.id.open_search_result_count), "Content Library") != null);

        // Follows Ann from her people mini card, then the server's following list must contain
        // her.
        Jobs.tap(DiscoverJobsTest.item(search.findViewById(R.id.user_search_all_list), "Ann" + word, R.id.button_miniCardPeople_follow));
        Jobs.until("Ann followed", () -> Made.has("/api/v2/users/following", "Ann" + word));
        View more = search.findViewById(R.id.open_content_list_see_more);
        Jobs.until("See more", more::isShown);
        Jobs.tap(more);
        for (int i = 0; i < 12; i++) {
            Made.shown(search, word + " note " + i);
        }
        // Even after See more, the card named with other must be absent.
        assertNull(Jobs.withText(search.getWindow().getDecorView(), other + " beta"));
    }

    @Test
    public void smartSearchFiltersByTypeAndByContentSource() throws Exception {
        int me = Jobs.signIn("orion").id;
        word = Made.word();
        String ann = Jobs.colleague("Ann" + word).get("jwtToken").getAsString();
        // Only alpha carries a content source, word + " Press", which the second filter below
        // selects.
        Made.card(ann, word + " alpha", word + " Press");
        Made.card(ann, word + " beta", null);
        Made.pathway(ann, "pack", word + " pathway", me);
        Jobs.server("POST", "/org_search_content_items", "{\"search_term\":\"" + word + "\"}");   // a smart search made before
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_search);
        Activity search = Jobs.next(home);
        // Typing five characters without submitting shows suggestions, where the earlier smart
        // search is offered.
        submit(search, word.substring(0, 5), false);
        choose(search.findViewById(R.id.suggestion_list_recycler_view), word);   // it is offered again, and runs
        Made.shown(search, word + " beta");

        // Each row is the chip to tap, the sheet row to choose, a title that must stay and one
        // that must go: Type text keeps beta and drops the pathway, then the Press source keeps
        // alpha and drops beta.
        String[][] filters = {{"Type", "text (3)", word + " beta", word + " pathway"},
                {"Content Source", word + " Press (1)", word + " alpha", word + " beta"}};
        for (String[] filter : filters) {
            choose(search.findViewById(R.id.search_filter_type_option_rv), filter[0]);
            View[] row = new View[1];
            // Waits until the latest dialog shows the row's label, keeping that row for the tap.
            Jobs.until(filter[1], () -> ShadowDialog.getLatestDialog() != null && (row[0] = Jobs.withText(
                    ShadowDialog.getLatestDialog().getWindow().getDecorView(), filter[1])) != null);
            Made.tapItem(row[0]);
            done(row[0]);
            Made.shown(search, filter[2]);
            Jobs.until("no " + filter[3], () -> Jobs.withText(search.getWindow().getDecorView(), filter[3]) == null);
        }
    }

    @Test
    public void aPollTheUserAnsweredShowsTheirChoiceAmongTheResults() throws Exception {
        Jobs.signIn(Made.ORG);
        word = Made.word();
        String ann = Jobs.colleague("Ann" + word).get("jwtToken").getAsString();
        // A poll of Ann's with two options, yes and no, both named with word.
        String poll = Made.post(ann, "/api/v2/cards", "{\"card\":{\"card_type\":\"poll\",\"title\":\"" + word + " poll\",\"message\":\""
                + word + " poll\",\"options\":[{\"label\":\"" + word + " yes\"},{\"label\":\"" + word + " no\"}]}}").get("id").getAsString();
        // The card's options array is read back to get the id of the second option, no, which the
        // user then selects.
        String no = Jobs.server("/api/v2/cards/" + poll).getAsJsonObject().getAsJsonArray("options").get(1).getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/cards/" + poll + "/responses", "{\"selections\":[" + no + "]}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_search);
        Activity search = Jobs.next(home);
        submit(search, word, true);

        TextView chosen = (TextView) Made.shown(search, word + " no");
        View item = chosen;
        // Climbs from the option's text to the view directly inside the RecyclerView, so its view
        // holder can be fetched.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        MiniCardQuizPollViewHolder card = (MiniCardQuizPollViewHolder) ((RecyclerView) item.getParent()).getChildViewHolder(item);
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left radio
        // image: the chosen no must use the correct drawable and yes the unchecked one.
        assertSame(card.mRadioCorrectDrawable, chosen.getCompoundDrawables()[0]);
        assertSame(card.mRadioUncheckedDrawable, ((TextView) Made.find(item, word + " yes")).getCompoundDrawables()[0]);
    }
}
