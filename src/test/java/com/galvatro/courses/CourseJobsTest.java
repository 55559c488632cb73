package com.galvatro.courses;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseVerticalActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The jobs of the older course screens (skillset): the learning queue, a course, its courseware. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class CourseJobsTest {

    /** Signs a skillset user in, enrols them in the catalogue's course of that name, and returns its id. */
    static String enrolledIn(String name) throws Exception {
        Jobs.signIn("skillset");
        for (JsonElement course : Jobs.server("/api/offerings/all").getAsJsonArray()) {
            if (name.equals(course.getAsJsonObject().get("name").getAsString())) {
                String id = course.getAsJsonObject().get("id").getAsString();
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
        Jobs.until("home's tabs", () -> tabs.getTabCount() > 3);
        Jobs.tap(tabs.getTabAt(3).view);
        return home;
    }

    /** The innermost view that takes taps (a ripple row, a tab, a clickable row) showing the text. */
    static View row(View root, String text) {
        if (root instanceof ViewGroup && root.isShown()) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean takesTaps = root instanceof RippleView || root.isClickable();
        return takesTaps && Jobs.withText(root, text) != null ? root : null;
    }

    static void choose(Activity screen, String text) throws Exception {
        Jobs.shown(screen, text);
        View row = row(screen.getWindow().getDecorView(), text);
        if (row instanceof RippleView) {
            Jobs.press(row);
        } else {
            Jobs.tap(row);
        }
    }

    @Test
    public void aCourseOpensItsLecturesAndRemembersTheLastSection() throws Exception {
        String course = enrolledIn("Python for Data Work");
        HomeActivity home = learnTab();
        choose(home, "Python for Data Work");
        DetailedCourseActivity detail = Jobs.next(home, DetailedCourseActivity.class);
        Jobs.shown(detail, "Ada Lovelace");

        choose(detail, "Lectures");
        CoursewareActivity lectures = Jobs.next(detail, CoursewareActivity.class);
        Jobs.shown(lectures, "Getting started");
        choose(lectures, "Working with data");
        CourseVerticalActivity section = Jobs.next(lectures, CourseVerticalActivity.class);
        choose(section, "Reading CSV files");
        Jobs.next(section, CourseContentItemActivity.class);
        assertEquals("block-v1:galvatro+PY101+2024+type@sequential+block@py101-2",
                Jobs.server("/api/offerings/" + course + "/last_accessed").getAsJsonObject().get("last_module_id").getAsString());

        // Opened again from the learn tab, the course offers the section last visited.
        choose(home, "Python for Data Work");
        DetailedCourseActivity again = Jobs.next(home, DetailedCourseActivity.class);
        Jobs.shown(again, "Last Accessed");
        Jobs.shown(again, "Working with data");
    }

    @Test
    public void theLearnTabListsMyCoursesBookmarksAndAssignments() throws Exception {
        enrolledIn("Secure Web Basics");
        String saved = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Notes on threat models\"}}")
                .getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/bookmarks", "{\"bookmark\":{\"content_id\":\"" + saved + "\",\"content_type\":\"Card\"}}");
        String due = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Read the audit report\"}}")
                .getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + due + "\",\"selfAssign\":true}}");

        HomeActivity home = learnTab();
        Jobs.shown(home, "Secure Web Basics");
        choose(home, "My Bookmarks");
        Jobs.shown(home, "Notes on threat models");
        choose(home, "My Assignments");
        Jobs.shown(home, "Read the audit report");
    }
}
