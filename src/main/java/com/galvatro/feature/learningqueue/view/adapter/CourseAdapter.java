/*
 * Shows a list of CourseMetaData as cards with name, description and image, plus a footer of
 * lecture count and size unless the compact mode is set. The list passed in is held as is, not
 * copied, so the caller's later changes show only once the adapter is notified. Taps on a card or
 * its delete icon go to an optional CoursesAdapterListener; the field is read at tap time, so a
 * listener set after binding still receives them.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode flag: the exact value "course_view_screen" hides the footer; null or any other value
     * shows it.
     */
    private final String courseViewScreen;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<CourseMetaData> courses;
    private Context context;
    private CoursesAdapterListener listener;

    /**
     * Receives the course bound to a row when its card or its delete icon is tapped.
     */
    public interface CoursesAdapterListener {
        void onCourseClicked(CourseMetaData course);
        void onCourseDeleteClicked(CourseMetaData course);
    }

    public CourseAdapter(Context context, List<CourseMetaData> courses, String courseViewScreen) {
        this.context = context;
        this.courses = courses;
        this.courseViewScreen = courseViewScreen;
    }

    /**
     * Every position uses the same layout; viewType is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.learning_queue_courses_list_item, parent, false);
        return new CoursesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder creates only CoursesViewHolder, so the check always passes here and
        // keeps the cast valid.
        if (viewHolder instanceof CoursesViewHolder) {
            bindCourse((CoursesViewHolder) viewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return courses != null ? courses.size() : 0;
    }

    public void setListener(CoursesAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Fills a reused holder for the course at position and replaces both click listeners, so a
     * recycled row reports the course it now shows, not an earlier one.
     */
    public void bindCourse(CoursesViewHolder viewHolder, int position) {
        final CourseMetaData course = courses.get(position);
        viewHolder.mCourseName.setText(course.name);
        viewHolder.mCourseDescription.setText(course.description);
        // The image URL first goes through addHttpsScheme, then is loaded into the holder's image
        // view with the final flag false.
        String courseImage = PresentationUtility.addHttpsScheme(course.image);
        ImageUtil.getInstance().loadImage(context,courseImage,viewHolder.mCourseImage, false);


        // Visibility is set on both paths because holders are reused; setting it on one path only
        // would carry an earlier row's state over.
        if (courseViewScreen != null && courseViewScreen.equals("course_view_screen")) {
            viewHolder.mCourseDetailFooterLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mCourseDetailFooterLayout.setVisibility(View.VISIBLE);

            // For lecturesCount 3 this gives "3 " + label + " | " + lecturesSize as formatted by
            // CourseUtil.
            String size = course.lecturesCount + " "
                    +viewHolder.mLectureString
                    + " | "
                    + CourseUtil.formatFileSize(course.lecturesSize, context);
            viewHolder.mDownloadedLectureCount.setText(size);
        }

        // course is final so each anonymous listener captures this row's item; with no listener
        // set the tap is ignored.
        viewHolder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCourseClicked(course);
            }
        });

        viewHolder.mCourseDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCourseDeleteClicked(course);
            }
        });
    }

    /**
     * Returns the position itself, so an id follows the row slot, not the course in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views and the label are filled by ButterKnife.bind in the constructor, before bindCourse
     * uses them.
     */
    public static class CoursesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_background)
        public RelativeLayout viewBackground;
        @BindView(R.id.view_foreground)
        public RelativeLayout viewForeground;
        @BindView(R.id.course_image)
        AppCompatImageView mCourseImage;
        @BindView(R.id.course_description)
        AppCompatTextView mCourseDescription;
        @BindView(R.id.course_name)
        AppCompatTextView mCourseName;
        @BindView(R.id.course_list_container)
        CardView mCardView;
        @BindView(R.id.course_detail_footer)
        RelativeLayout mCourseDetailFooterLayout;
        @BindView(R.id.downloaded_lecture_count)
        AppCompatTextView mDownloadedLectureCount;
        @BindView(R.id.course_delete_image)
        AppCompatImageView mCourseDeleteImage;
        @BindString(R.string.detailedcourse_label_courseware)
        String mLectureString;

        public CoursesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
