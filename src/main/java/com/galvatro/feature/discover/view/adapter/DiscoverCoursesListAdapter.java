/*
 * Feeds a RecyclerView with promotional courses, inflating one discover_courses_item per course to
 * show its image and name. The list is held by reference and swapped through setCourses, which
 * redraws every row. updateEnrollStatus copies a new enroll value onto the matching item and
 * redraws just that row. Taps on the name or image go to the OnCourseItemClickListener, which is
 * used without a null check, so it has to be set through setOnCourseItemClickListener before a row
 * is tapped.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import timber.log.Timber;

/**
 * Adapter to show the Discover Promotion Course card view.
 */

public class DiscoverCoursesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Obtained once from the context's system service in the constructor and reused for every row.
     */
    private final LayoutInflater inflater;
    /**
     * Held by reference rather than copied; getItemCount treats null as an empty list.
     */
    private List<PromotionalCourse> courses;
    private Context context;
    private OnCourseItemClickListener listener;
    private RecyclerView recyclerView;

    /**
     * Fallback text for a course with no name; the constructor loads it straight from resources.
     */
    @BindString(R.string.promotion_course_data_not_available)
    String mDataNotAvailable;

    /**
     * Host callbacks; the row click handlers in this class invoke only onCourseClicked.
     */
    public interface OnCourseItemClickListener{
        void onViewAllClicked();
        void onCourseClicked(PromotionalCourse course);
        User getCurrentUser();
        SessionManagerService getSessionManager();

        void onCategoryClicked(String promotionalCategoryList);
    }

    public DiscoverCoursesListAdapter(Context context, RecyclerView recyclerView, List<PromotionalCourse> courses){
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.recyclerView = recyclerView;
        this.courses = courses;
        this.mDataNotAvailable = context.getString(R.string.promotion_course_data_not_available);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = inflater.inflate(R.layout.discover_courses_item,parent,false);
        return new CoursesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        configureCoursesViewHolder((CoursesViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no binding happens.
        return courses != null ? courses.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item gets a different id when it moves.
        return position;
    }

    public void setCourses(List<PromotionalCourse> courses) {
        this.courses = courses;
        // Full refresh, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    /**
     * Method called to update the enroll status
     */
    public void updateEnrollStatus(PromotionalCourse course){
        // pos counts the items passed, so at the match it equals that item's index for
        // notifyItemChanged.
        int pos=0;
        try {
            if (courses != null && course != null) {
                for (PromotionalCourse item : courses) {
                    // Only the first item with a matching id is updated; with ids [4, 9, 12] and
                    // course.id 9, index 1 takes the new enroll value and row 1 redraws.
                    if (item.id == course.id) {
                        item.enroll = course.enroll;
                        notifyItemChanged(pos);
                        break;
                    }
                    pos++;
                }
            }
        } catch (Exception e){
            // Any exception during the update is logged and otherwise ignored.
            Timber.e("Exception caught while update course Enroll Status ==>> "+e.getMessage());
        }
    }

    public void setOnCourseItemClickListener(OnCourseItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Binds the course at the given position to the holder.
     */
    public void configureCoursesViewHolder(CoursesViewHolder holder, int position){

        // The list is indexed directly, so position must be below getItemCount.
        final PromotionalCourse course = courses.get(position);

        if (course != null) {
            try {
                // Each bound course is logged as pretty-printed JSON, but only when the logging
                // flag is on.
                if (EdDataConstant.enableLog) {
                    Gson gsonPretty = new GsonBuilder().setPrettyPrinting().create();
                    Timber.d(gsonPretty.toJson(course));
                }

                // The raw image URL is passed through addHttpsScheme before it reaches the image
                // loader.
                String imageUrl = PresentationUtility.addHttpsScheme(course.imageUrl);
                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mCourseImage, false);

                // A null name shows the not-available text instead.
                String courseName = course.name != null ? course.name : mDataNotAvailable;
                holder.mCourseName.setText(courseName);

                // Name and image get equivalent handlers, so tapping either one reports the same
                // course; course is final so the anonymous listeners can capture it.
                holder.mCourseName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onCourseClicked(course);
                    }
                });

                holder.mCourseImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onCourseClicked(course);
                    }
                });

            } catch (NullPointerException exception){
                // A NullPointerException while binding is swallowed and logged only with logging
                // on, which can leave the row partly set.
                if (EdDataConstant.enableLog) {
                    Timber.e("NullPointerException in configureCoursesViewHolder: " + exception);
                }
            }
        }
    }

    /**
     * view holder inner class
     */
    static class CoursesViewHolder extends RecyclerView.ViewHolder {
        /**
         * Enroll-state colours and strings, filled from resources together with the views.
         */
        @BindString(R.string.paid_courses_not_enroll_msg)
        public String mNotEnrollMsg;

        @BindColor(R.color.pink)
        public int mEnrollBtnBgColor;

        @BindColor(R.color.green)
        public int mEnrolledBtnBgColor;

        @BindString(R.string.promotion_course_enroll)
        public String mPromotionalCourseEnroll;

        @BindString(R.string.promotion_course_enrolled)
        public String mPromotionalCourseEnrolled;

        @BindString(R.string.exception_message_generic)
        public String mExceptionMessageGeneric;

        @BindView(R.id.course_image)
        public AppCompatImageView mCourseImage;

        @BindView(R.id.course_name)
        public AppCompatTextView  mCourseName;

        /**
         * ButterKnife.bind fills every annotated field from itemView, so they are ready once the
         * constructor returns.
         */
        public CoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
