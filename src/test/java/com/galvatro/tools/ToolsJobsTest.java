/*
 * Runs end-to-end Robolectric jobs that sign in to an organisation, create the data each job needs
 * through the server's API, start the app at home and drive its screens until the expected screen
 * or text appears. The browser helper is shared by the first three tests: it posts a link
 * resource, has Tools.onToday turn it into a colleague's link card leading Today's Learning, then
 * opens that card's article and returns whatever activity comes next. The static card field
 * carries the id of that card from the helper to the assertions on the loaded visit URL. Every job
 * signs in first, because the server calls made without a token, and Tools.onToday's wait on
 * Today's Learning, act as the signed-in user.
 */
package com.galvatro.tools;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.galvatro.R;
import com.galvatro.feature.browser.view.activity.BrowserActivity;
import com.galvatro.feature.browser.view.activity.ReaderViewBrowserActivity;
import com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.pdfViewer.view.activity.PDFViewerActivity;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the in-app browser and its reader view, skill coins and a card's content analytics, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class ToolsJobsTest {

    /** The link card that {@link #browser} opens. */
    static String card;

    /** A link card by a colleague on Today's Learning, opened, and its article tapped: the browser screen (the card's visit link). */
    static Activity browser(String org, String title) throws Exception {
        Jobs.signIn(org);
        // The resource is posted as the signed-in user, and its id is spliced unquoted into the
        // card's fields as resource_id.
        String link = Jobs.server("POST", "/api/v2/resources", "{\"resource\":{\"link\":\"https://" + org
                + ".galvatro.test/guide\",\"title\":\"" + title + "\"}}").getAsJsonObject().get("id").getAsString();
        // The static field keeps the card id; from the next lines on, the local name card means
        // the detail screen instead.
        card = Tools.onToday("\"card_type\":\"media\",\"card_subtype\":\"link\",\"title\":\"" + title + "\",\"resource_id\":" + link);
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Tools.item(home, title));
        DetailedCardActivity card = Jobs.next(home, DetailedCardActivity.class);
        // The article view is looked up twice, so a null before the layout fills in fails the
        // condition instead of throwing.
        Jobs.until("the article", () -> card.findViewById(R.id.detail_card_article_parent_view) != null
                && card.findViewById(R.id.detail_card_article_parent_view).isShown());
        Jobs.tap(card.findViewById(R.id.detail_card_article_parent_view));
        // The activity is returned untyped: the skillset jobs expect a BrowserActivity and the
        // lumen job casts it to the reader-view browser.
        return Jobs.next(card);
    }

    @Test
    public void aLinkOpensInTheInAppBrowser() throws Exception {
        Activity browser = browser("skillset", "Meeting guide");
        assertEquals(BrowserActivity.class, browser.getClass());
        WebView page = browser.findViewById(R.id.webview);
        Jobs.until("the page loading", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The URL is percent-decoded before the check, so an encoded card id still matches the
        // card's visit path; the raw URL is the failure message.
        assertTrue(shadowOf(page).getLastLoadedUrl(), Uri.decode(shadowOf(page).getLastLoadedUrl()).endsWith("/insights/" + card + "/visit"));
    }

    @Test
    public void aPdfTheBrowserDownloadsOpensInThePdfViewerWhichClosesOnceTheFileIsGone() throws Exception {
        Activity browser = browser("skillset", "Handbook page");
        byte[] pdf = "%PDF-1.4 a two-page handbook".getBytes(StandardCharsets.ISO_8859_1);
        // The PDF bytes are stored through Filestack's store endpoint with the app's own API key,
        // and the JSON reply's url is what the download hands over.
        String url = new JsonParser().parse(Jobs.CLIENT.newCall(new Request.Builder().url("https://www.filestackapi.com/api/store/S3?key="
                + Tools.property("filestack.api.key") + "&filename=handbook.pdf").post(RequestBody.create(MediaType.parse("application/pdf"), pdf))
                .build()).execute().body().string()).getAsJsonObject().get("url").getAsString();
        // Granted before the download, since the app writes the file to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the page's link is a download, which the web view hands to the app
        shadowOf((WebView) browser.findViewById(R.id.webview)).getDownloadListener()
                .onDownloadStart(url, "Mozilla/5.0", "attachment; filename=handbook.pdf", "application/pdf", pdf.length);
        PDFViewerActivity viewer = Jobs.next(browser, PDFViewerActivity.class);
        File file = new File(viewer.getIntent().getStringExtra(PDFViewerActivity.FILE_PATH_KEY));
        // The file named in the viewer's intent must hold exactly the uploaded bytes, proving the
        // download went to that path.
        assertArrayEquals(pdf, Files.readAllBytes(file.toPath()));
        assertEquals("handbook.pdf", viewer.getSupportActionBar().getTitle().toString());
        // the file is gone (the app's storage cleared) when the system brings the viewer back
        assertTrue(file.delete());
        // Relaunching the same intent after the delete stands in for the system recreating the
        // viewer with a stale path.
        PDFViewerActivity again = (PDFViewerActivity) Jobs.launch(viewer.getIntent());
        Jobs.shown(again, "This PDF could not be opened.");
        assertTrue(again.isFinishing());
    }

    @Test
    public void theReaderViewShowsTheArticleAndSwitchesBack() throws Exception {
        ReaderViewBrowserActivity browser = (ReaderViewBrowserActivity) browser("lumen", "Reading guide");
        WebView page = browser.findViewById(R.id.webview);
        // String.valueOf turns a not-yet-loaded null URL into text, so the condition stays false
        // instead of throwing.
        Jobs.until("the link loading", () -> Uri.decode(String.valueOf(shadowOf(page).getLastLoadedUrl())).endsWith("/insights/" + card + "/visit"));
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(browser).clickMenuItem(R.id.reader_view);
        // the page answers the app's script with its document, as a web page does
        Object connector = shadowOf(page).getJavascriptInterface("GalvaTroBrowserConnector");
        // The connector's method is reached by reflection with setAccessible, as the page's script
        // would call it, whatever its access.
        Method grab = connector.getClass().getDeclaredMethod("grabHTMLDocument", String.class);
        grab.setAccessible(true);
        // The sentence is repeated eight times so the article dominates the page, while the nav
        // text gives the reader view something to drop.
        grab.invoke(connector, "<html><body><nav>Menu Home About</nav><article><h1>Reading guide</h1><p>"
                + "Read slowly and take notes on what matters most to you. ".repeat(8) + "</p></article></body></html>");
        Jobs.until("the readable article", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Read slowly and take notes"));
        // "About" appears only in the nav, so its absence shows the navigation was stripped from
        // the readable page.
        assertTrue(!shadowOf(page).getLastLoadDataWithBaseURL().data.contains("About"));
        assertTrue(((Toolbar) browser.findViewById(R.id.toolbar)).getMenu().findItem(R.id.normal_view).isVisible());
        shadowOf(browser).clickMenuItem(R.id.normal_view);
        // Switching back must reload the visit URL saved before the reader view.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void skillCoinsShowTheBalanceAndTheTransactions() throws Exception {
        Jobs.signIn("lumen");
        // The card is created and then bought by the same signed-in user, which produces the
        // transaction the coin screen lists.
        String card = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"message\":\"Priced guide\"}}").getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/purchase/new?orderable_id=" + card + "&orderable_type=Card", "{}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.until("the skill coin icon", () -> home.findViewById(R.id.skill_coin_icon).isShown());
        Jobs.tap(home.findViewById(R.id.skill_coin_icon));
        SkillCoinActivity coins = Jobs.next(home, SkillCoinActivity.class);
        Jobs.shown(coins, "Card " + card);
        // The balance text is compared with contentEquals, since getText returns a CharSequence,
        // not necessarily a String.
        Jobs.until("the balance", () -> "0".contentEquals(((android.widget.TextView) coins.findViewById(R.id.wallet_balance_text_view)).getText()));
    }

    @Test
    public void aCardsContentAnalyticsListWhoCommented() throws Exception {
        // An admin of skillset is signed in, so the card's menu offers Content Analytics.
        Jobs.signIn("skillset", "admin-");
        String id = Tools.onToday("\"title\":\"Analytics of a card\",\"message\":\"Analytics of a card\"");
        // A second colleague comments, so the analytics list has a named entry besides the author.
        String reader = Jobs.colleague("Rita").get("jwtToken").getAsString();
        Jobs.serverAs(reader, "POST", "/api/v2/cards/" + id + "/comments", "{\"comment\":{\"message\":\"Useful\"}}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Tools.item(home, "Analytics of a card").findViewById(R.id.three_dot_menu));
        // The menu opens as a dialog, so the option is found in the latest dialog's window rather
        // than in home's views.
        View option = Jobs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Content Analytics");
        Jobs.touch(option);
        ContentAnalyticsActivity analytics = Jobs.next(home, ContentAnalyticsActivity.class);
        Jobs.shown(analytics, "Rita");
    }
}
