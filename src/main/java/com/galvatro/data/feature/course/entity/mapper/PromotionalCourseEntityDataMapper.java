package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Fee;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PremiumContentSourceType;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.SearchPromotionalCourse;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.EnrolledCourses;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds mapping helpers between the API models in com.galvatro.model and the domain models. All
 * helpers are static. The injectable constructor only lets Dagger provide an instance.
 */
@Singleton
public class PromotionalCourseEntityDataMapper {

    @Inject
    public PromotionalCourseEntityDataMapper() {

    }

    /**
     * Maps each entry through mapPromotionalCourse and drops null results, keeping the order, so
     * [a, null, b] gives a two-element list. courseList itself is iterated without a null check,
     * so callers must pass a list.
     */
    public static List<PromotionalCourse> mapPromotionalCourses(List<com.galvatro.model.PromotionalCourse> courseList) {
        List<PromotionalCourse> promotionalCourses = new ArrayList<>();
        for (com.galvatro.model.PromotionalCourse promotionalCourse : courseList) {
            PromotionalCourse result = mapPromotionalCourse(promotionalCourse);
            if (result != null) {
                promotionalCourses.add(result);
            }
        }
        return promotionalCourses;
    }

    public static List<PromotionalCourse> mapEnrolledCourses(EnrolledCourses result) {
        List<PromotionalCourse> promotionalCourses = new ArrayList<>();
        // A null response and a response without currentCourses are treated alike and yield an
        // empty list rather than null.
        List<com.galvatro.model.PromotionalCourse> courseList = result != null ? result.currentCourses : null;
        if (courseList != null) {
            for (com.galvatro.model.PromotionalCourse promotionalCourse : courseList) {
                PromotionalCourse result1 = toDomainCourse(promotionalCourse);
                if (result1 != null) {
                    promotionalCourses.add(result1);
                }
            }
        }
        return promotionalCourses;
    }

    /**
     * Returns an empty list for null input. The API logo_url field lands in logoUrl, and the
     * nested source type goes through mapSourceType.
     */
    public static List<PremiumContent> mapPremiumContents(List<com.galvatro.model.PremiumContent> premiumContents) {
        List<PremiumContent> result = new ArrayList<>();
        if (premiumContents != null) {
            for (com.galvatro.model.PremiumContent premiumContent : premiumContents) {
                PremiumContent content = new PremiumContent();
                content.display_name = premiumContent.display_name;
                content.logoUrl = premiumContent.logo_url;
                content.id = premiumContent.id;
                content.organization_id = premiumContent.organization_id;
                content.source_type = mapSourceType(premiumContent.source_type);
                content.categories = premiumContent.categories;
                result.add(content);
            }
        }
        return result;
    }

    public static PremiumContentSourceType mapSourceType(com.galvatro.model.PremiumContentSourceType modelType) {
        // The object is created before the null check, so a null modelType yields an empty
        // PremiumContentSourceType instead of null, and content.source_type in mapPremiumContents
        // is never null.
        PremiumContentSourceType sourceType = new PremiumContentSourceType();
        if (modelType != null) {
            sourceType.display_name = modelType.display_name;
            sourceType.id = modelType.id;
            sourceType.image_url = modelType.image_url;
            sourceType.name = modelType.name;
        }
        return sourceType;
    }

    public static PromotionalCourse mapPromotionalCourse(com.galvatro.model.PromotionalCourse courseModel) {
        return toDomainCourse(courseModel);
    }

    /**
     * A null response gives null. The paging counts are copied unchanged, with the API perpage
     * field renamed to perPage, and offerings go through mapPromotionalCourses.
     */
    public static SearchPromotionalCourse mapSearchPromotionalCourse(com.galvatro.model.SearchPromotionalCourse result) {
        SearchPromotionalCourse promotionalCourse = null;
        if (result != null) {
            promotionalCourse = new SearchPromotionalCourse();
            promotionalCourse.total = result.total;
            promotionalCourse.page = result.page;
            promotionalCourse.perPage = result.perpage;
            promotionalCourse.offerings = mapPromotionalCourses(result.offerings);
        }
        return promotionalCourse;
    }

    /**
     * Field-by-field copy from the API course. isUserEnrolled becomes enroll, fee stays null when
     * the API fee is null, and instructors are converted by CourseEntityDataMapper.toInstructors.
     */
    public static PromotionalCourse toDomainCourse(com.galvatro.model.PromotionalCourse data) {
        PromotionalCourse promotionalCourse = null;
        if (data != null) {
            promotionalCourse = new PromotionalCourse();
            promotionalCourse.id = data.id;
            promotionalCourse.name = data.name;
            promotionalCourse.description = data.description;
            promotionalCourse.startDate = data.startDate;
            promotionalCourse.endDate = data.endDate;
            promotionalCourse.duration = data.duration;
            promotionalCourse.imageUrl = data.imageUrl;
            promotionalCourse.taughtBy = data.taughtBy;
            promotionalCourse.feeRequired = data.feeRequired;
            promotionalCourse.studentsCount = data.studentsCount;
            promotionalCourse.fee = mapFee(data.fee);
            promotionalCourse.enroll = data.isUserEnrolled;
            promotionalCourse.instructors = CourseEntityDataMapper.toInstructors(data.instructors);
        }
        return promotionalCourse;
    }

    /**
     * Null in gives null out, so a course without a fee keeps fee null rather than getting a zero
     * amount.
     */
    public static Fee mapFee(com.galvatro.model.Fee data) {
        Fee fee = null;
        if (data != null) {
            fee = new Fee();
            fee.amount = data.amount;
            fee.currencyCode = data.currencyCode;
        }
        return fee;
    }

    /**
     * Runs the other way from most mappers here, from domain to API model. Only email, firstName
     * and lastName are copied, and null gives null.
     */
    public static EnrollPromotionalCourseParameters mapEnrollParameters(com.galvatro.domain.model.EnrollPromotionalCourseParameters result) {
        EnrollPromotionalCourseParameters parameters = null;
        if (result != null) {
            parameters = new EnrollPromotionalCourseParameters();
            parameters.email = result.email;
            parameters.firstName = result.firstName;
            parameters.lastName = result.lastName;
        }
        return parameters;
    }

    /**
     * Takes the id from savannahCourseId. Fee, duration, taughtBy, feeRequired and studentsCount
     * are not set.
     */
    public static PromotionalCourse toPromotionalCourse(CourseMetaData courseMetaData) {
        PromotionalCourse promotionalCourse = null;
        if (courseMetaData != null) {
            promotionalCourse = new PromotionalCourse();
            promotionalCourse.id = courseMetaData.savannahCourseId;
            promotionalCourse.name = courseMetaData.name;
            // The description falls back in order: savannahCourseDescription, then description,
            // then the course name. For example, with both descriptions null and name "Algebra",
            // description becomes "Algebra". It is null only if all three are null.
            String description = courseMetaData.savannahCourseDescription != null ? courseMetaData.savannahCourseDescription : courseMetaData.description;
            promotionalCourse.description = description == null ? courseMetaData.name : description;
            promotionalCourse.imageUrl = courseMetaData.logoUrl;
            promotionalCourse.startDate = courseMetaData.startDate;
            promotionalCourse.endDate = courseMetaData.endDate;
            promotionalCourse.instructors = courseMetaData.instructors;
            promotionalCourse.enroll = courseMetaData.isUserEnrolled;
        }
        return promotionalCourse;
    }

    /**
     * The course id is written to both savannahCourseId and id, and only the fields below are
     * carried, so fee and duration do not survive a trip through CourseMetaData.
     */
    public static CourseMetaData toMetaData(PromotionalCourse promotionalCourse) {
        CourseMetaData metaData = null;
        if (promotionalCourse != null) {
            metaData = new CourseMetaData();
            metaData.savannahCourseId = promotionalCourse.id;
            metaData.id = promotionalCourse.id;
            metaData.name = promotionalCourse.name;
            metaData.description = promotionalCourse.description;
            metaData.logoUrl = promotionalCourse.imageUrl;
            metaData.startDate = promotionalCourse.startDate;
            metaData.endDate = promotionalCourse.endDate;
            metaData.instructors = promotionalCourse.instructors;
            metaData.isUserEnrolled = promotionalCourse.enroll;
        }
        return metaData;
    }

    /**
     * Copies moduleId, moduleType and state from domain to API. It has no null check, so parameter
     * must not be null.
     */
    public static CourseBlockStatusParameter mapBlockStatusParameter(com.galvatro.domain.model.CourseBlockStatusParameter parameter) {
        CourseBlockStatusParameter blockStatusParameter = new CourseBlockStatusParameter();
        blockStatusParameter.moduleId = parameter.moduleId;
        blockStatusParameter.moduleType = parameter.moduleType;
        blockStatusParameter.state = parameter.state;
        return blockStatusParameter;
    }

}
