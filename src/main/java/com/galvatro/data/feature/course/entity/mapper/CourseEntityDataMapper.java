/*
 * Converts course data from the com.galvatro.model types into the com.galvatro.domain.model types
 * by copying fields one at a time and recursing through nested structure: a course structure maps
 * to chapters, then sequentials, verticals and content items, and lectures map to videos and
 * statics. toCourseTypes is the main composite path: it gathers the user's external and internal
 * courses, then merges the Savannah offerings into them through mergeSavannahCourses, which edits
 * the gathered objects in place and can put the same object in more than one list. List mappers
 * differ on null elements: the chapter, sequential and vertical paths drop them, while
 * instructors, lectures, videos and statics keep them as null entries.
 */
package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.ExternalCourse;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.VimeoUrls;
import com.galvatro.model.CourseChapter;
import com.galvatro.model.CourseContentItem;
import com.galvatro.model.CourseSequential;
import com.galvatro.model.CourseVertical;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Instructor;
import com.galvatro.model.Lecture;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.Statics;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserEnrolledCourse;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.Video;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Static mappers from com.galvatro.model types to com.galvatro.domain.model types. Most return null
 * for null input. toCourseTypes, toVimeoUrls, toCourseCompleted, flattenContentItems and
 * mergeSavannahCourses always return a non-null object.
 */
@Singleton
public class CourseEntityDataMapper {
    /**
     * Holds no state, and every method is static; an injected instance only serves callers that
     * take the mapper as a dependency.
     */
    @Inject
    public CourseEntityDataMapper() {
    }

    /**
     * External courses are gathered before internal ones and both are flagged as enrolled, so if
     * an external and an internal course share a name, the merges below only ever match the
     * external one.
     */
    public static CourseTypes toCourseTypes(UserEnrolledCourses result) {

        CourseTypes output = new CourseTypes();
        ArrayList<CourseMetaData> userEnrolledCourses = new ArrayList<>();

        if (null != result) {
            UserCourseModel userCourses = result.userCourse;
            EnrolledCourses enrolledCourses = result.savannahEnrolledCourses;

            //process external courses
            if (null != userCourses.externalCourses && userCourses.externalCourses.size() > 0) {
                for (com.galvatro.model.CourseMetaData element : userCourses.externalCourses) {
                    CourseMetaData cmd = toCourseMetaData(element);

                    // toCourseMetaData returns null only for a null element, so null list entries
                    // are skipped instead of being added.
                    if (null != cmd) {
                        cmd.isUserEnrolled = true;
                        userEnrolledCourses.add(cmd);
                    }
                }
            }

            //process internal courses
            if (null != userCourses.internalCourses && userCourses.internalCourses.size() > 0) {
                for (com.galvatro.model.CourseMetaData element : userCourses.internalCourses) {
                    CourseMetaData cmd = toCourseMetaData(element);

                    if (null != cmd) {
                        cmd.isUserEnrolled = true;
                        userEnrolledCourses.add(cmd);
                    }
                }
            }

            // All three merges read the same userEnrolledCourses and edit its objects in place, so
            // the order matters: a course named in both the completed and the enrolled offerings
            // ends with isUserCourseCompleted false, and the teaching merge writes its Savannah
            // fields last. A user course that matches no offering appears in none of the three
            // lists.
            if (null != enrolledCourses) {
                //get completed courses in order to merge them with user courses
                output.completedCoursesList = mergeSavannahCourses(userEnrolledCourses, enrolledCourses.offerings.completedCourses, true);

                //get enrolled courses in order to merge them with user courses
                output.enrolledCoursesList = mergeSavannahCourses(userEnrolledCourses, enrolledCourses.offerings.enrolledCourses, false);

                //get teaching courses in order to merge them with user courses
                output.teachingCoursesList = mergeSavannahCourses(userEnrolledCourses, enrolledCourses.offerings.teachingCourses, false);
            } else { //we don't have savannah course
                // Without Savannah data every gathered user course goes into enrolledCoursesList,
                // and the completed and teaching lists are not assigned here.
                output.enrolledCoursesList = userEnrolledCourses;
            }
        }

        return output;
    }

    /**
     * Produces one output entry per offering, in offering order, and never returns null; a null or
     * empty offering list gives an empty list. Example: user courses Intro Java and Art with
     * offerings intro java and Databases give the Intro Java object itself, updated from the first
     * offering, then a new Databases entry; Art is left out.
     */
    private static List<CourseMetaData> mergeSavannahCourses(List<CourseMetaData> userCourses, List<PromotionalCourse> enrolledCourses, boolean completed) {
        List<CourseMetaData> output = new ArrayList<>();

        if (null != enrolledCourses && enrolledCourses.size() > 0) {
            for (PromotionalCourse enrolledCourse : enrolledCourses) {
                boolean addAsNewCourse = true;

                // Two offerings with the same name both match the same user course, so that object
                // is added twice and keeps the later offering's data.
                for (CourseMetaData userCourse : userCourses) { //search if we already have the course in order to merge the Savannah Metadata
                    if (userCourse.name.equalsIgnoreCase(enrolledCourse.name)) { // courses are matched by name, ignoring case
                        addAsNewCourse = false;

                        //merge Savannah metadata into user courses
                        userCourse.savannahCourseId = enrolledCourse.id;
                        // The id, name and isUserEnrolled of the matched user course stay as they
                        // were gathered; only the Savannah, image, instructor, schedule and
                        // completion fields are replaced.
                        userCourse.savannahCourseDescription = enrolledCourse.description;
                        userCourse.instructors = toInstructors(enrolledCourse.instructors); //override instructors
                        userCourse.image = enrolledCourse.imageUrl;  //override image
                        userCourse.startDate = enrolledCourse.startDate;
                        userCourse.endDate = enrolledCourse.endDate;
                        userCourse.isUserCourseCompleted = completed;
                        userCourse.duration = enrolledCourse.duration;

                        output.add(userCourse);

                        break; //exit the loop as soon as we find it
                    }
                }

                if (addAsNewCourse) { //add savannah course to the list only if wasn't merged with user courses
                    //transform savannah metadata
                    CourseMetaData course = new CourseMetaData();
                    // An unmatched offering has no user course id, so its Savannah id fills both
                    // id and savannahCourseId.
                    course.id = enrolledCourse.id;
                    course.name = enrolledCourse.name;
                    course.savannahCourseId = enrolledCourse.id;
                    course.savannahCourseDescription = enrolledCourse.description;
                    course.instructors = toInstructors(enrolledCourse.instructors);
                    course.image = enrolledCourse.imageUrl;
                    course.startDate = enrolledCourse.startDate;
                    course.endDate = enrolledCourse.endDate;
                    course.isUserCourseCompleted = completed;
                    course.duration = enrolledCourse.duration;
                    course.isUserEnrolled = true;

                    output.add(course);
                }
            }
        }

        return output;
    }

    /**
     * Returns null unless both the wrapper and its course are present. With an attached Savannah
     * course, its id, description and instructor list are used; without one, savannahCourseId is
     * -1, the description is null and the instructors come from the course itself.
     */
    public static Course toCourseFromEnrolled(UserEnrolledCourse inputCourse) {
        Course output = null;

        if (null != inputCourse && null != inputCourse.course) {
            output = new Course();
            output.id = inputCourse.course.id;
            output.savannahCourseId = (null != inputCourse.savannahCourse) ? inputCourse.savannahCourse.id : -1;
            output.savannahCourseDescription = (null != inputCourse.savannahCourse) ? inputCourse.savannahCourse.description : null;
            output.courseTitle = inputCourse.course.courseTitle;
            output.courseDescription = inputCourse.course.courseDescription;
            output.courseOrganization = inputCourse.course.courseOrganization;
            output.courseWebsiteUrl = inputCourse.course.courseWebsiteUrl;
            output.courseImage = inputCourse.course.courseImage;
            output.startDate = inputCourse.course.startDate;
            output.instructors = toInstructors((null != inputCourse.savannahCourse) ? inputCourse.savannahCourse.instructors : inputCourse.course.instructors);
            output.courseStructure = toCourseStructure(inputCourse.course.courseStructure);
            output.lectures = toLectures(inputCourse.course.lectures);
        }

        return output;
    }

    /**
     * The source courseId becomes savannahCourseId, and description is written to both description
     * and savannahCourseDescription, so the two start out equal until a merge replaces the
     * Savannah one.
     */
    public static CourseMetaData toCourseMetaData(com.galvatro.model.CourseMetaData inputCourseMetaData) {
        CourseMetaData output = null;

        if (null != inputCourseMetaData) {
            output = new CourseMetaData();

            output.id = inputCourseMetaData.id;
            output.name = inputCourseMetaData.name;
            output.image = inputCourseMetaData.image;
            output.description = inputCourseMetaData.description;
            output.courseUrl = inputCourseMetaData.courseUrl;
            output.status = inputCourseMetaData.status;
            output.duration = inputCourseMetaData.duration;
            output.startDate = inputCourseMetaData.startDate;
            output.endDate = inputCourseMetaData.endDate;
            output.savannahCourseId = inputCourseMetaData.courseId;
            output.isUserEnrolled = inputCourseMetaData.isUserEnrolled;

            //savannah specific fields
            output.savannahCourseDescription  = inputCourseMetaData.description;
            output.logoUrl = inputCourseMetaData.logoUrl;
            output.instructors = toInstructors(inputCourseMetaData.instructors);
        }

        return output;
    }

    /**
     * Plain field copy; the images value is assigned as the same object.
     */
    public static ExternalCourse toExternalCourse(com.galvatro.model.ExternalCourse inputExternalCourse) {
        ExternalCourse output = null;

        if (null != inputExternalCourse) {
            output = new ExternalCourse();
            output.id = inputExternalCourse.id;
            output.name = inputExternalCourse.name;
            output.description = inputExternalCourse.description;
            output.images = inputExternalCourse.images;
            output.url = inputExternalCourse.url;
            output.startDate = inputExternalCourse.startDate;
            output.endDate = inputExternalCourse.endDate;
        }

        return output;
    }

    /**
     * Same course mapping as toCourseFromEnrolled but with no Savannah source, so savannahCourseId
     * and savannahCourseDescription are not set here.
     */
    public static Course toCourseFromModel(com.galvatro.model.Course inputCourse) {
        Course output = null;

        if (null != inputCourse) {
            output = new Course();

            output.id = inputCourse.id;
            output.courseTitle = inputCourse.courseTitle;
            output.courseDescription = inputCourse.courseDescription;
            output.courseOrganization = inputCourse.courseOrganization;
            output.courseWebsiteUrl = inputCourse.courseWebsiteUrl;
            output.courseImage = inputCourse.courseImage;
            output.startDate = inputCourse.startDate;
            output.instructors = toInstructors(inputCourse.instructors);
            output.courseStructure = toCourseStructure(inputCourse.courseStructure);
            output.lectures = toLectures(inputCourse.lectures);
        }

        return output;
    }

    /**
     * Unlike the other list mappers, this returns null for an empty data list as well as for a
     * missing one, so an empty source and an absent one look the same to callers. Every item's
     * type is set to card whatever the input, and its nested course goes through
     * toCourseFromModel, so it is null when the source course is null.
     */
    public static List<ExternalLMSCourseItem> toExternalLmsCourseItems(ExternalLMSCourseList list) {
        List<ExternalLMSCourseItem> output = null;

        if (null != list && null != list.data && list.data.size() > 0) {
            output = new ArrayList<>();

            for (com.galvatro.model.ExternalLMSCourseItem inputItem : list.data) {
                ExternalLMSCourseItem item = new ExternalLMSCourseItem();

                item.course_id = inputItem.course_id;
                item.name = inputItem.name;
                item.status = inputItem.status;
                item.start_date = inputItem.start_date;
                item.end_date = inputItem.end_date;
                item.source_type_name = inputItem.source_type_name;
                item.deeplink_url = inputItem.deeplink_url;
                item.course = toCourseFromModel(inputItem.course);
                item.type = "card";

                output.add(item);
            }
        }

        return output;
    }

    /**
     * Turns a merged CourseMetaData back into a Course: the name fills both name and courseTitle,
     * the instructor list is the same object, and fields such as startDate, courseStructure and
     * lectures are left unset.
     */
    public static Course toCourseFromMetaData(CourseMetaData inputCourse) {
        Course output = null;

        if (null != inputCourse) {
            output = new Course();

            output.savannahCourseDescription = inputCourse.savannahCourseDescription;
            output.savannahCourseId = inputCourse.savannahCourseId;

            // A positive id wins, otherwise the Savannah id is used: id 0 with savannahCourseId 42
            // gives 42, while id 7 gives 7.
            output.id = (0 < inputCourse.id) ? inputCourse.id : inputCourse.savannahCourseId;
            output.name = inputCourse.name;
            output.courseTitle = inputCourse.name;
            output.instructors = inputCourse.instructors;
            output.courseImage = inputCourse.image;
            output.courseDescription = inputCourse.description;
            output.courseWebsiteUrl = inputCourse.courseUrl;
        }

        return output;
    }

    /**
     * A null list gives null rather than an empty list; null elements map to null entries, so a
     * non-null input and its output always have the same size.
     */
    public static List<com.galvatro.domain.model.Instructor> toInstructors(List<Instructor> inputInstructors) {
        List<com.galvatro.domain.model.Instructor> output = null;

        if (null != inputInstructors) {
            output = new ArrayList<>();

            for (Instructor inputInstructor : inputInstructors) {
                output.add(toInstructor(inputInstructor));
            }
        }

        return output;
    }

    public static com.galvatro.domain.model.Instructor toInstructor(Instructor inputInstructor) {
        com.galvatro.domain.model.Instructor output = null;

        if (null != inputInstructor) {
            output = new com.galvatro.domain.model.Instructor();
            output.name = inputInstructor.name;
            output.image = inputInstructor.image;
        }

        return output;
    }

    /**
     * Null in, null out; chapters go through toChapters, which keeps the source list's
     * null-versus-empty difference.
     */
    public static CourseStructure toCourseStructure(com.galvatro.model.CourseStructure result) {
        CourseStructure output = null;

        if (null != result) {
            output = new CourseStructure();

            output.id = result.id;
            output.name = result.name;
            output.graded = result.graded;
            output.studentViewUrl = result.studentViewUrl;
            output.chapters = toChapters(result.chapters);
        }

        return output;
    }

    /**
     * A null input gives null; null chapters are dropped, so the result can be shorter than the
     * input.
     */
    public static List<com.galvatro.domain.model.CourseChapter> toChapters(List<CourseChapter> inputChapters) {
        List<com.galvatro.domain.model.CourseChapter> output = null;

        if (null != inputChapters) {
            output = new ArrayList<>();

            for (CourseChapter inputChapter : inputChapters) {
                com.galvatro.domain.model.CourseChapter chapter = toChapter(inputChapter);

                if (null != chapter) {
                    output.add(chapter);
                }
            }
        }

        return output;
    }

    private static com.galvatro.domain.model.CourseChapter toChapter(CourseChapter inputChapter) {
        com.galvatro.domain.model.CourseChapter output = null;

        if (null != inputChapter) {
            output = new com.galvatro.domain.model.CourseChapter();
            output.id = inputChapter.id;
            output.name = inputChapter.name;
            output.graded = inputChapter.graded;
            output.studentViewUrl = inputChapter.studentViewUrl;
            // A returned chapter always gets a fresh list here, even when every source sequential
            // is null and gets dropped; toSequential and toVertical follow the same pattern one
            // level down.
            output.sequentials = new ArrayList<>();

            for (CourseSequential inputSequential : inputChapter.sequentials) {
                com.galvatro.domain.model.CourseSequential sequential = toSequential(inputSequential);

                if (null != sequential) {
                    output.sequentials.add(sequential);
                }
            }
        }

        return output;
    }

    private static com.galvatro.domain.model.CourseSequential toSequential(CourseSequential inputSequential) {
        com.galvatro.domain.model.CourseSequential output = null;

        if (null != inputSequential) {
            output = new com.galvatro.domain.model.CourseSequential();
            output.id = inputSequential.id;
            output.name = inputSequential.name;
            output.graded = inputSequential.graded;
            output.studentViewUrl = inputSequential.studentViewUrl;
            output.verticals = new ArrayList<>();

            for (CourseVertical inputVertical : inputSequential.verticals) {
                com.galvatro.domain.model.CourseVertical vertical = toVertical(inputVertical);

                if (null != vertical) {
                    output.verticals.add(vertical);
                }
            }
        }

        return output;
    }

    private static com.galvatro.domain.model.CourseVertical toVertical(CourseVertical inputVertical) {
        com.galvatro.domain.model.CourseVertical output = null;

        if (null != inputVertical) {
            output = new com.galvatro.domain.model.CourseVertical();
            output.id = inputVertical.id;
            output.name = inputVertical.name;
            output.graded = inputVertical.graded;
            output.studentViewUrl = inputVertical.studentViewUrl;
            output.contentItems = new ArrayList<>();

            for (CourseContentItem inputContentItem : inputVertical.contentItems) {
                com.galvatro.domain.model.CourseContentItem contentItem = toContentItem(inputContentItem);

                if (null != contentItem) {
                    output.contentItems.add(contentItem);
                }
            }
        }

        return output;
    }

    /**
     * urls goes through toVimeoUrls, which never returns null, so a mapped content item always
     * carries a VimeoUrls object even when the source had none; pdfs is assigned as the same
     * object.
     */
    private static com.galvatro.domain.model.CourseContentItem toContentItem(CourseContentItem inputContentItem) {
        com.galvatro.domain.model.CourseContentItem output = null;

        if (null != inputContentItem) {
            output = new com.galvatro.domain.model.CourseContentItem();
            output.id = inputContentItem.id;
            output.name = inputContentItem.name;
            output.graded = inputContentItem.graded;
            output.studentViewUrl = inputContentItem.studentViewUrl;
            output.type = inputContentItem.type;
            output.videoUrl = inputContentItem.videoUrl;
            output.videoId = inputContentItem.videoId;
            output.videoThumbnail = inputContentItem.videoThumbnail;
            output.pdfs = inputContentItem.pdfs;
            output.urls = toVimeoUrls(inputContentItem.urls);
            output.status = inputContentItem.status;
        }

        return output;
    }

    /**
     * A null source gives a new VimeoUrls with hd, sd and hls unassigned.
     */
    public static VimeoUrls toVimeoUrls(com.galvatro.model.VimeoUrls inputUrls) {
        VimeoUrls output = new VimeoUrls();

        if (null != inputUrls) {
            output.hd = inputUrls.hd;
            output.sd = inputUrls.sd;
            output.hls = inputUrls.hls;
        }

        return output;
    }

    /**
     * Null lectures are kept as null entries, as in toVideos and toStaticsList below.
     */
    public static List<com.galvatro.domain.model.Lecture> toLectures(List<Lecture> inputLectures) {
        List<com.galvatro.domain.model.Lecture> output = null;

        if (null != inputLectures) {
            output = new ArrayList<>();

            for (Lecture inputLecture : inputLectures) {
                output.add(toLecture(inputLecture));
            }
        }

        return output;
    }

    private static com.galvatro.domain.model.Lecture toLecture(Lecture inputLecture) {
        com.galvatro.domain.model.Lecture output = null;

        if (null != inputLecture) {
            output = new com.galvatro.domain.model.Lecture();
            output.lectureTitle = inputLecture.lectureTitle;
            output.videos = toVideos(inputLecture.videos);
            output.statics = toStaticsList(inputLecture.statics);
        }

        return output;
    }

    private static List<com.galvatro.domain.model.Video> toVideos(List<Video> inputVideos) {
        List<com.galvatro.domain.model.Video> output = null;

        if (null != inputVideos) {
            output = new ArrayList<>();

            for (Video inputVideo : inputVideos) {
                output.add(toVideo(inputVideo));
            }
        }

        return output;
    }

    private static com.galvatro.domain.model.Video toVideo(Video inputVideo) {
        com.galvatro.domain.model.Video output = null;

        if (null != inputVideo) {
            output = new com.galvatro.domain.model.Video();
            output.id = inputVideo.id;
            output.title = inputVideo.title;
            output.source = inputVideo.source;
            output.thumbnail = inputVideo.thumbnail;
            output.youtubeId = inputVideo.youtubeId;
            output.youtubeTitle = inputVideo.youtubeTitle;
            output.videoUrl = inputVideo.videoUrl;
            output.imageUrl = inputVideo.imageUrl;
        }

        return output;
    }

    private static List<com.galvatro.domain.model.Statics> toStaticsList(List<Statics> inputStaticsList) {
        List<com.galvatro.domain.model.Statics> output = null;

        if (null != inputStaticsList) {
            output = new ArrayList<>();

            for (Statics inputStatic : inputStaticsList) {
                output.add(toStatic(inputStatic));
            }
        }

        return output;
    }

    private static com.galvatro.domain.model.Statics toStatic(Statics inputStatic) {
        com.galvatro.domain.model.Statics output = null;

        if (null != inputStatic) {
            output = new com.galvatro.domain.model.Statics();
            output.staticTitle = inputStatic.staticTitle;
            output.staticUrl = inputStatic.staticUrl;
        }

        return output;
    }

    /**
     * Flattens one level of verticals into a single list and never returns null. With
     * returnOnlyVerticals true, each non-null vertical becomes a new content item carrying only
     * id, name, studentViewUrl and graded; otherwise each vertical's own content items are
     * appended in order as the same objects, with null ones skipped. Example: verticals A with
     * items a1 and a2 and B with item b1 give a1, a2, b1 when false, and two new items for A and B
     * when true.
     */
    public static List<com.galvatro.domain.model.CourseContentItem> flattenContentItems(List<com.galvatro.domain.model.CourseVertical> verticals, boolean returnOnlyVerticals) {
        List<com.galvatro.domain.model.CourseContentItem> output = new ArrayList<>();

        if (null != verticals && verticals.size() > 0) {
            for (com.galvatro.domain.model.CourseVertical vertical : verticals) {
                if (returnOnlyVerticals){ //return verticals as course content items
                    if (null != vertical) {
                        com.galvatro.domain.model.CourseContentItem item = new com.galvatro.domain.model.CourseContentItem();

                        item.id = vertical.id;
                        item.name = vertical.name;
                        item.studentViewUrl = vertical.studentViewUrl;
                        item.graded = vertical.graded;

                        output.add(item);
                    }
                } else { //return flatten content items
                    if (null != vertical.contentItems && vertical.contentItems.size() > 0) {
                        for (com.galvatro.domain.model.CourseContentItem contentItem : vertical.contentItems) {
                            if (null != contentItem) {
                                output.add(contentItem);
                            }
                        }
                    }
                }
            }
        }

        return output;
    }

    /**
     * A null source gives a new CourseCompleted with completedModule unassigned.
     */
    public static com.galvatro.domain.model.CourseCompleted toCourseCompleted(com.galvatro.model.CourseCompleted mCourseCompleted) {
        com.galvatro.domain.model.CourseCompleted courseCompleted = new com.galvatro.domain.model.CourseCompleted();
        if (mCourseCompleted != null)
            courseCompleted.completedModule = mCourseCompleted.completedModule;
        return courseCompleted;
    }
}
