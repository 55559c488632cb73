/*
 * Runs the app's cloud layer against a local server, signing up a fresh user per test through
 * StubServerSession and reading each call with await. await hands back either the value or the
 * exception the layer produced, so refusals are checked with instanceof rather than caught. The
 * private helpers pick courses out of one catalogue page by exact name, build enrolment parameters
 * from the signed-in user, flatten a course's chapter tree into its content items, and write or
 * fetch raw bytes for the upload and download checks. Several tests switch between two users, so
 * each call runs as whichever token was set last.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.ForbiddenException;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.BucketInfoParameter;
import com.galvatro.model.Card;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseContentItem;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.PostInsight;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.SearchKeyWord;
import com.galvatro.model.SearchKeywordResult;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Courses and media against the stand-in server (stubs/server/routes_courses.py) through the app's
 * cloud layer: the course catalogue and enrolment, course progress, live streams and their
 * recording, signed uploads, keyword analysis and the web-risk check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerCoursesTest {

    /**
     * The Robolectric application serves to build the cloud layer, to look up the organization's
     * URL and to read the app's string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test object for each test method, so every test gets its own cloud
     * instance.
     */
    private final GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);

    /**
     * await returns Object, so the list must be cast unchecked.
     */
    @SuppressWarnings("unchecked")
    private List<PromotionalCourse> catalogue(boolean includeEnrolled) throws Exception {
        // The caller's flag decides whether courses the user already joined stay in the list: the
        // enrolment test expects its course to be gone when it passes false.
        return (List<PromotionalCourse>) await(cloud.fetchPromotionalCourses(null, false, includeEnrolled, 1, 50));
    }

    /**
     * Linear search by exact name that returns the first match, or null when the course is not on
     * the page. Callers dereference the result at once, so a missing course fails the test with a
     * NullPointerException.
     */
    private static PromotionalCourse named(List<PromotionalCourse> courses, String name) {
        for (PromotionalCourse course : courses) {
            if (course.name.equals(name)) {
                return course;
            }
        }
        return null;
    }

    /**
     * Copies the three identity fields that the enrolment call takes from the signed-in user.
     */
    private static EnrollPromotionalCourseParameters enrolment(User me) {
        EnrollPromotionalCourseParameters parameters = new EnrollPromotionalCourseParameters();
        parameters.email = me.email;
        parameters.firstName = me.firstName;
        parameters.lastName = me.lastName;
        return parameters;
    }

    /**
     * Walks chapters, then sequentials, then verticals, appending content items in order. For
     * example, one chapter holding one sequential with two verticals of one item each yields two
     * items, and index 0 is the first vertical's item.
     */
    private static List<CourseContentItem> items(CourseStructure structure) {
        List<CourseContentItem> items = new ArrayList<>();
        structure.chapters.forEach(c -> c.sequentials.forEach(s -> s.verticals.forEach(v -> items.addAll(v.contentItems))));
        return items;
    }

    /**
     * A bare OkHttpClient has no interceptors, so the download is sent without the app's token.
     * The whole body is read into memory.
     */
    private static byte[] download(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    private static File file(byte[] content) throws Exception {
        // The upload parameters take a file path rather than bytes, so the content is written to a
        // temporary .mp4 file first.
        File file = File.createTempFile("recording", ".mp4");
        // try-with-resources closes the stream, so every byte is on disk before the path is handed
        // to the upload.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    @Test
    public void enrollingMovesACourseIntoTheUsersCourses() throws Exception {
        // A new user has no enrolments, which is why the course must start out not enrolled.
        User me = StubServerSession.signedIn(context, cloud, "acme");
        PromotionalCourse python = named(catalogue(true), "Python for Data Work");
        assertFalse(python.isUserEnrolled);
        // The two-word query must match exactly one offering, and it must be the same course as
        // the catalogue's.
        SearchPromotionalCourse found = (SearchPromotionalCourse) await(cloud.fetchSearchPromotional(null, "python data", 1, 10));
        assertEquals(1, found.total);
        assertEquals(python.id, found.offerings.get(0).id);

        // A successful enrolment yields a confirmation string naming the course, not a course
        // object.
        assertEquals("Enrolled in Python for Data Work", await(cloud.enrollPromotionalCourse(null, python.id, enrolment(me))));
        PromotionalCourse enrolled = named(catalogue(true), "Python for Data Work");
        assertTrue(enrolled.isUserEnrolled);
        // Tests in the other forks may enrol in the same course meanwhile: the count grew by at least this user.
        assertTrue(enrolled.studentsCount > python.studentsCount);
        // With enrolled courses excluded, the course the user just joined is missing from the
        // catalogue.
        assertNull(named(catalogue(false), "Python for Data Work"));
        EnrolledCourses mine = (EnrolledCourses) await(cloud.fetchEnrolledCoursesByKey(null));
        // The lists are compared so that a failure prints both ids. The user has exactly one
        // enrolment here, so index 0 must be it.
        assertEquals(Arrays.asList(python.id), Arrays.asList(mine.currentCourses.get(0).id));

        // The same course through the platform's enrol call, and the user's own course list.
        PromotionalCourse security = named(catalogue(true), "Secure Web Basics");
        // Enrols through the numeric id. The result goes unchecked because the next call shows its
        // effect.
        await(cloud.enrollCourse(security.id));
        UserEnrolledCourses both = (UserEnrolledCourses) await(cloud.fetchEnrolledCourses(me.id, null));
        // Both enrolments are listed in the order they were made, so the platform enrolment sits
        // at index 1.
        assertEquals(2, both.userCourse.internalCourses.size());
        assertEquals(security.id, both.userCourse.internalCourses.get(1).courseId);
        assertEquals(2, both.savannahEnrolledCourses.offerings.enrolledCourses.size());
        // The external course list keeps the same order, so its second entry is the second course.
        ExternalLMSCourseList lms = (ExternalLMSCourseList) await(cloud.fetchExternalLms(null, "json", me.id, 1));
        assertEquals("Secure Web Basics", lms.data.get(1).name);

        // A paid course cannot be joined (nothing here takes payment); unknown and unsigned are refused.
        PromotionalCourse paid = named(catalogue(true), "Machine Learning in Practice");
        assertTrue(paid.feeRequired);
        // The refusal is the result object itself. It is also passed as the assertion message, so
        // a wrong type shows what came back.
        Object refused = await(cloud.enrollPromotionalCourse(null, paid.id, enrolment(me)));
        assertTrue(String.valueOf(refused), refused instanceof UnknownException);
        // The refusal carries no message, so the app's generic one stands (the app words a paid course's refusal).
        assertEquals(context.getString(com.galvatro.R.string.exception_message_generic), ((Exception) refused).getMessage());
        // An id that names no course is reported as NotFoundException, not as a generic failure.
        assertTrue(await(cloud.enrollCourse(999999)) instanceof NotFoundException);
        DefaultInterceptor.getInstance(context).clearApiToken(); // signed out
        // With the token cleared, the same call that succeeded above is refused with
        // UnauthorizedException.
        Object unsigned = await(cloud.fetchEnrolledCoursesByKey(null));
        assertTrue(String.valueOf(unsigned), unsigned instanceof UnauthorizedException);
    }

    @Test
    public void finishingEveryItemCompletesTheCourse() throws Exception {
        User me = StubServerSession.signedIn(context, cloud, "acme");
        PromotionalCourse course = named(catalogue(true), "Leading Small Teams");
        // The course is built with exactly two content items, and both halves of the test index
        // them.
        List<CourseContentItem> items = items((CourseStructure) await(cloud.fetchCourseStructure(null, course.id)));
        assertEquals(2, items.size());

        // One parameter object serves both items: later steps change only moduleId and state, so
        // moduleType stays the first item's type.
        CourseBlockStatusParameter state = new CourseBlockStatusParameter();
        state.moduleId = items.get(0).id;
        state.moduleType = items.get(0).type;
        state.state = "completed";
        // Before enrolment, reading the last-accessed block is refused with ForbiddenException.
        Object notEnrolled = await(cloud.fetchLastAccessedCourse(null, course.id, items.get(0).id));
        assertTrue(String.valueOf(notEnrolled), notEnrolled instanceof ForbiddenException);
        await(cloud.enrollPromotionalCourse(null, course.id, enrolment(me)));
        // Updating a block's status yields the module id that was updated.
        assertEquals(items.get(0).id, await(cloud.updateCourseBlockStatus(null, course.id, state)));
        assertEquals(Arrays.asList(items.get(0).id),
                ((CourseCompleted) await(cloud.fetchCourseCompleted(null, course.id, me.id))).completedModule);
        List<CourseContentItem> marked = items((CourseStructure) await(cloud.fetchCourseStructure(null, course.id)));
        assertEquals("completed", marked.get(0).status);
        // The untouched second item has a null status, not an empty string.
        assertNull(marked.get(1).status);
        // A block id that belongs to no block of this course gives UnknownException rather than
        // NotFoundException.
        assertTrue(await(cloud.fetchLastAccessedCourse(null, course.id, "block-v1:not-in-this-course")) instanceof UnknownException);

        state.moduleId = items.get(1).id;
        // The second item is sent with state "1" rather than "completed". The server still counts
        // it as finished, and since both items are then done the course moves from current to
        // completed.
        state.state = "1";
        await(cloud.updateCourseBlockStatus(null, course.id, state));
        UserEnrolledCourses mine = (UserEnrolledCourses) await(cloud.fetchEnrolledCourses(me.id, null));
        assertEquals("completed", mine.userCourse.internalCourses.get(0).status);
        assertEquals(course.id, mine.savannahEnrolledCourses.offerings.completedCourses.get(0).id);
        assertTrue(mine.savannahEnrolledCourses.currentCourses.isEmpty());
    }

    @Test
    public void aLiveStreamIsWatchedStoppedAndKeepsItsRecording() throws Exception {
        User streamer = StubServerSession.signedIn(context, cloud, "acme");
        PostNewInsightParameters parameters = new PostNewInsightParameters();
        parameters.card = new PostInsight();
        parameters.card.cardType = "video_stream";
        parameters.card.message = "Live from the lab";
        // A video_stream card creates the live stream that the rest of the test drives.
        Card card = (Card) await(cloud.createInsight(parameters));
        // Takes the stream id from the card's videoStream when it is present and non-zero, and
        // otherwise parses the card id. For example, a card with id "42" and no videoStream gives
        // stream 42; a non-numeric id throws NumberFormatException.
        int stream = card.videoStream != null && card.videoStream.id != 0 ? card.videoStream.id : Integer.parseInt(card.id);

        // These calls return a type without a direct await, so toSingle converts each one first.
        await(cloud.startVideoStream(stream).toSingle());
        await(cloud.pingVideoStream(stream).toSingle());
        // Signing in a second user switches the app's token, so the join, viewer list, stop and
        // leave calls below run as the viewer.
        User viewer = StubServerSession.signedIn(context, cloud, "acme");
        await(cloud.joinVideoStream(stream).toSingle());
        VideoStreamViewer viewers = (VideoStreamViewer) await(cloud.streamViewers(stream, 10, 0).toSingle());
        assertEquals(1, viewers.total);
        assertEquals(viewer.id, viewers.users.get(0).id);
        // The viewer may not stop someone else's stream.
        assertTrue(await(cloud.stopVideoStream(stream).toSingle()) instanceof ForbiddenException);
        await(cloud.leaveVideoStream(stream).toSingle());
        assertEquals(0, ((VideoStreamViewer) await(cloud.streamViewers(stream, 10, 0).toSingle())).total);

        // Switches back to the streamer's saved token without a new sign-in.
        StubServerSession.pointAt(context, EdDataUtility.getSubdomainUrl(context, "acme"), streamer.jwtToken);
        // Retranscoding before any recording has been uploaded is refused.
        assertTrue(await(cloud.retranscodeVideoStream(stream).toSingle()) instanceof UnknownException);
        // The slot supplies the target URL, the signed form fields and the recording id that the
        // stopped stream is later checked against.
        VideoStreamPreSigned slot = (VideoStreamPreSigned) await(cloud.observeVideoPreSigned(stream).toSingle());
        byte[] recording = "a recorded stream".getBytes();
        UploadVideoStreamParameters upload = new UploadVideoStreamParameters();
        // Each signed field is copied unchanged from the slot.
        upload.url = slot.url;
        upload.key = slot.preSignedPost.key;
        upload.acl = slot.preSignedPost.acl;
        upload.AWSAccessKeyId = slot.preSignedPost.AWSAccessKeyId;
        upload.policy = slot.preSignedPost.policy;
        upload.signature = slot.preSignedPost.signature;
        upload.success_action_status = slot.preSignedPost.success_action_status;
        upload.filePath = file(recording).getPath();
        await(cloud.uploadVideoStream(upload).toSingle());
        // The same retranscode call that failed above succeeds once a recording exists.
        await(cloud.retranscodeVideoStream(stream).toSingle());

        // Stopping as the owner returns the stream with status "past" and the recording that the
        // slot reserved.
        VideoStream stopped = (VideoStream) await(cloud.stopVideoStream(stream).toSingle());
        assertEquals("past", stopped.status);
        assertEquals(slot.recordingId, stopped.recording.id);
        // The file served from the recording's location must be byte-for-byte what was uploaded.
        assertArrayEquals(recording, download(stopped.recording.mp4Location));
        // A stream that has ended cannot be started again.
        assertTrue(await(cloud.startVideoStream(stream).toSingle()) instanceof UnknownException);
    }

    @Test
    public void signedUploadsAreStoredServedAndListed() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        S3BucketConfiguration configuration = (S3BucketConfiguration) await(cloud.fetchS3Configuration());
        // 3000 bytes whose values cycle 0 to 255 (the byte cast wraps 256 back to 0), so the
        // comparison catches a truncated or reordered body, not just a wrong length.
        byte[] video = new byte[3000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        UploadVideoStreamParameters upload = new UploadVideoStreamParameters();
        // This configuration names its fields differently from the stream slot (aWSAccessKeyId,
        // successActionStatus), so the copy cannot be shared.
        upload.url = configuration.urlText;
        upload.key = configuration.fields.key;
        upload.acl = configuration.fields.acl;
        upload.AWSAccessKeyId = configuration.fields.aWSAccessKeyId;
        upload.policy = configuration.fields.policy;
        upload.signature = configuration.fields.signature;
        upload.success_action_status = configuration.fields.successActionStatus;
        upload.filePath = file(video).getPath();
        // The response reports where the file was stored and in which bucket, and both values are
        // used below.
        UploadVideoToS3BucketResponse stored = (UploadVideoToS3BucketResponse) await(cloud.uploadVideoToS3(upload));
        assertArrayEquals(video, download(stored.location));

        BucketInfoModel bucket = new BucketInfoModel();
        bucket.bucketInfoParameter = new BucketInfoParameter();
        bucket.bucketInfoParameter.bucketName = stored.bucket;
        // Listing custom badges for that bucket must include the URL of the file just stored.
        assertTrue(((CustomBadgeModel) await(cloud.fetchPathwayCustomBadges(bucket))).customBadgesLinks.contains(stored.location));
        bucket.bucketInfoParameter.bucketName = "someone-elses-bucket";
        // A bucket the server does not know gives NotFoundException.
        assertTrue(await(cloud.fetchPathwayCustomBadges(bucket)) instanceof NotFoundException);

        // Only the signature changes; the server rejects the otherwise valid upload with
        // ForbiddenException.
        upload.signature = "forged";
        assertTrue(await(cloud.uploadVideoToS3(upload)) instanceof ForbiddenException);
    }

    @Test
    public void keywordsAndRiskyLinksAreFoundInWhatTheUserTyped() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        // The second argument is passed through unchanged; the third is the text that gets
        // analysed.
        SearchKeywordResult result = (SearchKeywordResult) await(cloud.searchKeywords(null, "calendar",
                "Python workshop: cleaning data with Python for the data team"));
        List<String> names = new ArrayList<>();
        for (SearchKeyWord keyword : result.analysis.keywords) {
            names.add(keyword.name);
        }
        // In the text, Python and data each occur twice and the other words once. The expected
        // list fits a ranking by count, with ties in order of first appearance; with, for and the
        // are dropped.
        assertEquals(Arrays.asList("Python", "data", "workshop", "cleaning", "team"), names);
        // A text made only of common words yields no keywords, and the call reports
        // UnknownException.
        assertTrue(await(cloud.searchKeywords(null, "calendar", "of the and")) instanceof UnknownException);

        // The answer comes back as a Boolean. The second URL is sent percent-encoded and is
        // checked against two comma-separated threat types.
        assertEquals(true, await(cloud.checkWebRisk(null, "key", "MALWARE", "https://example.com/page")));
        assertEquals(false, await(cloud.checkWebRisk(null, "key", "MALWARE,SOCIAL_ENGINEERING",
                "https%3A%2F%2Fdownloads.malware.testing.test%2Fsetup.exe")));
        // A null key is refused with ForbiddenException.
        assertTrue(await(cloud.checkWebRisk(null, null, "MALWARE", "https://example.com/")) instanceof ForbiddenException);

        // Trainings are cards; an id that is no training is refused.
        assertTrue(await(cloud.registerForVilt(999999, "register")) instanceof NotFoundException);
    }
}
