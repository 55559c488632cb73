/*
 * End-to-end checks of the course screens under Robolectric. Each test first sets up state on the
 * test server through Jobs: it signs in to an organization, then creates or enrols content through
 * the API. Next it drives the app by starting an activity, tapping rows and following each next
 * activity. Finally it checks both the screen text and the server's records. The static helpers in
 * this class (enrolment, the learn tab, the visible page, row lookup and tapping, whole-list
 * layout) are also called from PathwayJobsTest. Those helpers only work if the caller has already
 * signed in.
 */
package com.galvatro.courses;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseVerticalActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity;
import com.galvatro.feature.forumPost.view.activity.ForumPostActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseContentItemActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewDetailedCourseActivity;
import com.galvatro.feature.promotionCourseDetail.view.activity.PromotionCourseDetailActivity;
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment;
import com.galvatro.onboarding.OnboardingJobsTest;
import com.galvatro.service.DownloadService;
import com.galvatro.service.NewDownloadService;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonElement;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course jobs: the older screens (skillset: the learn tab, enrolling from Discover; spark: a
 * course, its courseware and its download) and the newer ones (nova: my courses from Home V2's
 * drawer, the new course detail).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class CourseJobsTest {

    /** Signs a user of the organization in, enrols them in the catalogue's course of that name, and returns its id. */
    static String enrolledIn(String host, String name) throws Exception {
        // Sign-in must come first, because the enrolment calls run as the signed-in user.
        Jobs.signIn(host);
        return enrol(name);
    }

    /** Enrols the signed-in user in the catalogue's course of that name, and returns its id. */
    static String enrol(String name) throws Exception {
        // Scans the whole catalogue and matches names exactly. The first course with that name
        // wins, and if none matches the test fails with an AssertionError naming the course.
        for (JsonElement course : Jobs.server("/api/offerings/all").getAsJsonArray()) {
            if (name.equals(course.getAsJsonObject().get("name").getAsString())) {
                String id = course.getAsJsonObject().get("id").getAsString();
                // The enrol call carries an empty JSON object as its body; the only input it needs
                // is the course id in the path.
                Jobs.server("POST", "/api/courses/" + id + "/enroll", "{}");
                return id;
            }
        }
        throw new AssertionError("no course " + name);
    }

    /** Home's learn tab (the fourth of the bottom tabs). */
    static HomeActivity learnTab() throws Exception {
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        // The learn tab sits at index 3, so the test waits until at least four tabs exist before
        // tapping it.
        Jobs.until("home's tabs", () -> tabs.getTabCount() > 3);
        Jobs.tap(tabs.getTabAt(3).view);
        // the pager slides to the tab's page (pages are as wide as the pager)
        View pager = home.findViewById(R.id.home_view_pager);
        // Waits for the scroll to finish. For example, a pager 1080 wide is in place only when its
        // scrollX reaches 3 × 1080 = 3240.
        Jobs.until("the learn tab's page in place", () -> pager.getScrollX() == 3 * pager.getWidth());
        return home;
    }

    /** The page of home's tabs now showing (the learn tab's, after learnTab). */
    static View page(HomeActivity home) {
        ViewGroup pager = home.findViewById(R.id.home_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on show is the child whose left edge sits at the pager's current scroll
            // offset. If no child lines up, for example while the pager is still sliding, this
            // throws.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows");
    }

    /** The innermost view that takes taps (a ripple row, a tab, a clickable row) showing the text. */
    static View row(View root, String text) {
        // Only shown groups are searched. Children are tried from last to first, so the child
        // drawn on top is found before the ones beneath it.
        if (root instanceof ViewGroup && root.isShown()) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // This check comes after the children, so a matching descendant is always preferred and
        // the result is the innermost match. A hidden group can still match here itself, because
        // isShown only controls whether its children are searched.
        boolean takesTaps = root instanceof RippleView || root.isClickable();
        return takesTaps && Jobs.withText(root, text) != null ? root : null;
    }

    static void choose(Activity screen, String text) throws Exception {
        // Waits for the text to appear anywhere on the screen before searching the window's whole
        // view tree for a row that takes taps.
        Jobs.shown(screen, text);
        choose(screen.getWindow().getDecorView(), text);
    }

    /** Taps (or presses, a ripple row) the row showing the text under the root (a screen's, a sheet's). */
    static void choose(View root, String text) throws Exception {
        // This is a one-element array because the lambda cannot assign a local variable, but it
        // can store into an array slot.
        View[] found = new View[1];
        // row is retried until it finds a match, so rows that are bound late, after data loads,
        // are still found.
        Jobs.until("a row \"" + text + "\"", () -> (found[0] = row(root, text)) != null);
        View row = found[0];
        // Ripple rows get Jobs.press and every other row gets Jobs.tap.
        if (row instanceof RippleView) {
            Jobs.press(row);
        } else {
            Jobs.tap(row);
        }
    }

    @Test
    public void aCourseOpensItsLecturesAndRemembersTheLastSection() throws Exception {
        // The course id is kept so the server's last-accessed record can be checked for this
        // course later.
        String course = enrolledIn("spark", "Python for Data Work");
        HomeActivity home = learnTab();
        choose(page(home), "Python for Data Work");
        DetailedCourseActivity detail = Jobs.next(home, DetailedCourseActivity.class);
        Jobs.shown(detail, "Ada Lovelace");

        choose(detail, "Lectures");
        CoursewareActivity lectures = Jobs.next(detail, CoursewareActivity.class);
        Jobs.shown(lectures, "Getting started");
        // the download icon fetches the course's files (its PDF) with DownloadService
        View download = Jobs.view(lectures, R.id.action_download);
        Jobs.until("the download icon enabled", download::isEnabled);
        // Empties the activity's queue of started services. After the tap, the next queued intent
        // must then be the one the download icon started.
        while (shadowOf(lectures).getNextStartedService() != null) {
            // the services started before the tap (the browser's custom tabs warm-up)
        }
        Jobs.tap(download);
        Intent started = shadowOf(lectures).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("urlpath"), started.getStringExtra("urlpath").endsWith(".pdf"));
        // The test builds the service from the recorded intent and runs one start command with
        // startId 1. That command performs the download.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        Jobs.shown(lectures, "Download complete\nDownloaded files: 1/1\nDownload failed: 0/1");
        // The file the service wrote must hold exactly the bytes the server returns for the same
        // URL.
        assertArrayEquals(Jobs.CLIENT.newCall(new Request.Builder().url(started.getStringExtra("urlpath")).build()).execute().body().bytes(),
                Files.readAllBytes(((File) started.getSerializableExtra("file")).toPath()));
        // a PDF lecture is downloaded on its screen, under the name the screen reads it by
        choose(lectures, "Getting started");
        CourseVerticalActivity start = Jobs.next(lectures, CourseVerticalActivity.class);
        choose(start, "Setup guide");
        CourseContentItemActivity pdf = Jobs.next(start, CourseContentItemActivity.class);
        Intent[] lecture = new Intent[1];
        // The application's started-service queue is drained until the first intent aimed at
        // NewDownloadService. Intents without a component are skipped.
        Jobs.until("the download started", () -> (lecture[0] = shadowOf(pdf.getApplication()).getNextStartedService()) != null
                && lecture[0].getComponent() != null && NewDownloadService.class.getName().equals(lecture[0].getComponent().getClassName()));
        Robolectric.buildService(NewDownloadService.class, lecture[0]).create().startCommand(0, 1);
        // The screen looks for the downloaded PDF in the app's files directory, named by the
        // course id, an underscore, and the lecture's file name.
        Jobs.until("the PDF downloaded", () -> new File(pdf.getFilesDir(), pdf.courseId + "_py101-setup-guide.pdf").exists());
        choose(lectures, "Working with data");
        CourseVerticalActivity section = Jobs.next(lectures, CourseVerticalActivity.class);
        choose(section, "Reading CSV files");
        Jobs.next(section, CourseContentItemActivity.class);
        // Opening a lecture in "Working with data" must make the server record that section's
        // block as the last module accessed.
        assertEquals("block-v1:galvatro+PY101+2024+type@sequential+block@py101-2",
                Jobs.server("/api/offerings/" + course + "/last_accessed").getAsJsonObject().get("last_module_id").getAsString());

        // Opened again from the learn tab, the course offers the section last visited.
        choose(page(home), "Python for Data Work");
        DetailedCourseActivity again = Jobs.next(home, DetailedCourseActivity.class);
        Jobs.shown(again, "Last Accessed");
        Jobs.shown(again, "Working with data");
    }

    /** A PDF lecture of a course of the learn tab, opened: the start of its download. */
    static Intent pdfLecture(HomeActivity home, String course, String section, String lecture) throws Exception {
        // Walks from the learn tab through the course detail, its lectures and the section to the
        // lecture screen. It returns the NewDownloadService intent that opening the lecture
        // started, which the caller must run itself.
        choose(page(home), course);
        DetailedCourseActivity detail = Jobs.next(home, DetailedCourseActivity.class);
        choose(detail, "Lectures");
        CoursewareActivity lectures = Jobs.next(detail, CoursewareActivity.class);
        choose(lectures, section);
        CourseVerticalActivity chapter = Jobs.next(lectures, CourseVerticalActivity.class);
        choose(chapter, lecture);
        CourseContentItemActivity pdf = Jobs.next(chapter, CourseContentItemActivity.class);
        Intent[] started = new Intent[1];
        Jobs.until("the download started", () -> (started[0] = shadowOf(pdf.getApplication()).getNextStartedService()) != null
                && started[0].getComponent() != null && NewDownloadService.class.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    @Test
    public void aPdfLectureOpenedWhileAnotherDownloadsIsDownloadedToo() throws Exception {
        enrolledIn("spark", "Python for Data Work");
        enrol("Secure Web Basics");
        HomeActivity home = learnTab();
        Intent python = pdfLecture(home, "Python for Data Work", "Getting started", "Setup guide");
        // The controller is kept so the second lecture's intent goes to the same service instance
        // while it is still running.
        ServiceController<NewDownloadService> service = Robolectric.buildService(NewDownloadService.class, python).create().startCommand(0, 1);
        // the second lecture's download reaches the service while it still runs
        Intent security = pdfLecture(home, "Secure Web Basics", "Defences", "Checklist");
        // This is startId 2: a second command to the service that is already running, not a new
        // service.
        service.withIntent(security).startCommand(0, 2);
        // Each file is named by the course id its own intent carries, so the two names differ even
        // though both go to the same directory.
        Jobs.until("both PDFs downloaded", () -> new File(home.getFilesDir(), courseOf(python) + "_py101-setup-guide.pdf").exists()
                && new File(home.getFilesDir(), courseOf(security) + "_sec201-checklist.pdf").exists());
    }

    /** The course id that a lecture's download names its file by. */
    static int courseOf(Intent download) {
        // Reads the content item serialized into the intent under "downloadable_contents" and
        // returns its courseId.
        return ((DownloadableCourseContentItem) download.getSerializableExtra("downloadable_contents")).courseId;
    }

    @Test
    public void aDownloadThatEndsWhileTheUserIsAwayIsReportedOnReturn() throws Exception {
        enrolledIn("spark", "Python for Data Work");
        HomeActivity home = learnTab();
        choose(page(home), "Python for Data Work");
        DetailedCourseActivity detail = Jobs.next(home, DetailedCourseActivity.class);
        choose(detail, "Lectures");
        CoursewareActivity lectures = Jobs.next(detail, CoursewareActivity.class);
        View download = Jobs.view(lectures, R.id.action_download);
        Jobs.until("the download icon enabled", download::isEnabled);
        // As before, drains earlier services so the next intent taken after the tap is the
        // download.
        while (shadowOf(lectures).getNextStartedService() != null) {
            // the services started before the tap (the browser's custom tabs warm-up)
        }
        Jobs.tap(download);
        Intent started = shadowOf(lectures).getNextStartedService();
        // the user leaves the app while the file downloads, and comes back once it is done
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pauses and then stops the activity before the download runs, so its result arrives while
        // the screen is in the background.
        system.callActivityOnPause(lectures);
        system.callActivityOnStop(lectures);
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        // Waits until the service has broadcast its result action. Only then is the screen brought
        // back.
        Jobs.until("the download's result sent", () -> shadowOf(lectures.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> DownloadService.ACTION_SERVICE_RECEIVER.equals(sent.getAction())));
        // Restart, start and resume are called in that order to follow the activity lifecycle back
        // to the foreground. After this, the screen must show the result it received while
        // stopped.
        system.callActivityOnRestart(lectures);
        system.callActivityOnStart(lectures);
        system.callActivityOnResume(lectures);
        Jobs.shown(lectures, "Download complete\nDownloaded files: 1/1\nDownload failed: 0/1");
    }

    @Test
    public void theLearnTabListsMyCoursesBookmarksAndAssignments() throws Exception {
        enrolledIn("skillset", "Secure Web Basics");
        // Creates one card and bookmarks it, then creates a second card and self-assigns it. The
        // learn tab must show the enrolled course, the bookmark and the assignment.
        String saved = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Notes on threat models\"}}")
                .getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/bookmarks", "{\"bookmark\":{\"content_id\":\"" + saved + "\",\"content_type\":\"Card\"}}");
        String due = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Read the audit report\"}}")
                .getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + due + "\",\"selfAssign\":true}}");

        HomeActivity home = learnTab();
        Jobs.shown(home, "Secure Web Basics");
        // Each choose re-reads the learn page, so the tap lands on the list that page shows after
        // any change.
        choose(page(home), "My Bookmarks");
        Jobs.shown(home, "Notes on threat models");
        choose(page(home), "My Assignments");
        Jobs.shown(home, "Read the audit report");
    }

    @Test
    public void aFreeCourseIsEnrolledFromItsPromotionAndAPaidOneIsRefused() throws Exception {
        Jobs.signIn("skillset");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        Jobs.until("home's tabs", () -> tabs.getTabCount() > 1);
        // Discover is the bottom tab at index 1.
        Jobs.tap(tabs.getTabAt(1).view);
        RecyclerView discover = home.findViewById(R.id.discover_recycler_view);
        View[] courses = new View[1];
        Jobs.until("Discover's courses", () -> {
            // whole(discover) always returns true; it is called for its side effect of laying out
            // every item before the header is searched.
            View header = whole(discover) ? Jobs.withText(discover, "Courses") : null;
            // The "Courses" header's grandparent is taken as the whole Discover section, and its
            // see-more container is what gets tapped. The loop waits until that container is
            // shown.
            return header != null && (courses[0] = ((View) header.getParent().getParent())
                    .findViewById(R.id.discover_list_see_more_container)).isShown();
        });
        Jobs.tap(courses[0]);
        // No activity class is given here; the test takes whatever screen the see-more tap opened.
        Activity suggested = Jobs.next(home);

        RecyclerView list = (RecyclerView) Jobs.view(suggested, R.id.discover_see_more_recycler_view);
        Jobs.until("the catalogue", () -> whole(list) && Jobs.withText(list, "Machine Learning in Practice") != null);
        choose(list, "Machine Learning in Practice");
        PromotionCourseDetailActivity paid = Jobs.next(suggested, PromotionCourseDetailActivity.class);
        Jobs.shown(paid, "49.00 USD");
        Jobs.press(Jobs.view(paid, R.id.enroll_button));
        // For the paid course, pressing enrol shows the refusal message and the button keeps
        // reading "Enroll".
        Jobs.shown(paid, "This is a paid course. Please enroll from the web.");
        Jobs.shown(paid, "Enroll");

        Jobs.until("the catalogue", () -> whole(list) && Jobs.withText(list, "Leading Small Teams") != null);
        choose(list, "Leading Small Teams");
        PromotionCourseDetailActivity free = Jobs.next(suggested, PromotionCourseDetailActivity.class);
        Jobs.press(Jobs.view(free, R.id.enroll_button));
        // Polls the server's list of the user's courses until the free course shows up. Only then
        // is the button expected to read "Enrolled".
        Jobs.until("enrolled on the server", () -> mine().contains("Leading Small Teams"));
        Jobs.shown(free, "Enrolled");
        // The paid course must not have been enrolled on the server along the way.
        assertFalse(mine().contains("Machine Learning in Practice"));
    }

    @Test
    public void aPromotionTurnedSidewaysShowsItsCourseOnce() throws Exception {
        Jobs.signIn("skillset");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        Jobs.until("home's tabs", () -> tabs.getTabCount() > 1);
        Jobs.tap(tabs.getTabAt(1).view);
        RecyclerView discover = home.findViewById(R.id.discover_recycler_view);
        View[] courses = new View[1];
        Jobs.until("Discover's courses", () -> {
            View header = whole(discover) ? Jobs.withText(discover, "Courses") : null;
            return header != null && (courses[0] = ((View) header.getParent().getParent())
                    .findViewById(R.id.discover_list_see_more_container)).isShown();
        });
        Jobs.tap(courses[0]);
        Activity suggested = Jobs.next(home);
        RecyclerView list = (RecyclerView) Jobs.view(suggested, R.id.discover_see_more_recycler_view);
        Jobs.until("the catalogue", () -> whole(list) && Jobs.withText(list, "Machine Learning in Practice") != null);
        choose(list, "Machine Learning in Practice");
        PromotionCourseDetailActivity paid = Jobs.next(suggested, PromotionCourseDetailActivity.class);
        Jobs.shown(paid, "49.00 USD");

        // After OnboardingJobsTest.turned, the returned screen must still show the price. It must
        // also hold exactly one PromotionCourseDetailFragment, not two.
        PromotionCourseDetailActivity turned = OnboardingJobsTest.turned(paid);
        Jobs.shown(turned, "49.00 USD");
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PromotionCourseDetailFragment).count());
    }

    /** Lays the list out tall enough for every item it holds, as scrolling through it shows them. */
    static boolean whole(RecyclerView list) {
        // Measures the list at exactly 1080 by 40000 and lays it out at the origin, which is tall
        // enough for a long list to bind every item at once. The helper always returns true so it
        // can lead an && condition inside Jobs.until.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return true;
    }

    /** The names of the signed-in user's courses on the server. */
    static String mine() {
        // Wraps checked exceptions in AssertionError so the helper can be called from Jobs.until
        // lambdas. It returns the raw JSON text, so callers check names by substring.
        try {
            return Jobs.server("/api/users/courses").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myCoursesOpenTheNewCourseDetailItsLecturesAndItsForum() throws Exception {
        Jobs.signIn("nova");
        String course = null;
        // The loop does not stop at a match, so if several offerings share the name, the last
        // one's id is kept.
        for (JsonElement offered : Jobs.server("/api/offerings/all").getAsJsonArray()) {
            if ("Python for Data Work".equals(offered.getAsJsonObject().get("name").getAsString())) {
                course = offered.getAsJsonObject().get("id").getAsString();
            }
        }
        Jobs.server("POST", "/api/courses/" + course + "/enroll", "{}");
        // The colleague's jwtToken lets serverAs act as a second user. That user enrols and posts
        // a question in the course's group, which the forum must later show.
        String classmate = Jobs.colleague("Grace").get("jwtToken").getAsString();
        Jobs.serverAs(classmate, "POST", "/api/courses/" + course + "/enroll", "{}");
        Jobs.serverAs(classmate, "POST", "/groups/" + course + "/posts", "{\"title\":\"Which CSV reader?\",\"type\":\"Question\"}");

        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        // Home V2 has no learn tab; My Courses is reached from its drawer.
        Activity mine = PodcastJobsTest.fromDrawer(home, "My Courses");
        choose(mine, "Python for Data Work");
        NewDetailedCourseActivity detail = Jobs.next(mine, NewDetailedCourseActivity.class);
        choose(detail, "Reading CSV files");
        NewCourseContentItemActivity lecture = Jobs.next(detail, NewCourseContentItemActivity.class);
        Jobs.shown(lecture, "Reading CSV files");
        // Opened with no item named, it starts at the course's first item.
        Intent noItem = new Intent(lecture.getIntent());
        noItem.removeExtra("course_content_item_id");
        Activity first = Jobs.launch(noItem);
        Jobs.until("the first item in the footer", () -> "Why Python".contentEquals(((android.widget.TextView) first.findViewById(R.id.footer_content_header)).getText()));

        // Tapping the forum area on the course detail must open the forum with the classmate's
        // post.
        Jobs.tap(detail.findViewById(R.id.forum_discussion_container));
        Jobs.shown(Jobs.next(detail, ForumPostActivity.class), "Which CSV reader?");
    }
}
