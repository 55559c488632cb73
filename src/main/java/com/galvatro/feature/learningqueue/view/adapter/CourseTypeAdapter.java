/*
 * Shows course groups as sections, each with a header and a nested vertical list of courses.
 * getItemViewType maps each group's type string to a section constant, onBindViewHolder dispatches
 * on it, bindCourseType picks the header and course list for that group, and bindCourseList hands
 * the list to a new CourseAdapter in compact mode. Course taps in any nested list reach this
 * adapter's own listener through courseListener, while delete taps stop there. The groups list is
 * held as given and is replaced only by a non-empty list passed to setCourseTypes.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * RecyclerView adapter for list layout type.
 */
public class CourseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Section view types; -5, returned by getItemViewType, stands for a type string none of these
     * match.
     */
    private static final int VIEW_TYPE_ENROLLED = 1;
    private static final int VIEW_TYPE_TEACHING = 2;
    private static final int VIEW_TYPE_COMPLETED = 3;
    /**
     * Outer listener that receives course taps forwarded from every nested CourseAdapter; it is
     * read at tap time.
     */
    private CoursesAdapterListener listener;
    private Context context;
    private List<CourseTypes> courseTypes;
    /**
     * One bridge shared by every nested CourseAdapter: course taps go on to listener, delete taps
     * are dropped, so these sections offer no removal.
     */
    private CourseAdapter.CoursesAdapterListener courseListener = new CourseAdapter.CoursesAdapterListener() {
        @Override
        public void onCourseClicked(CourseMetaData course) {
            listener.onCourseClicked(course);
        }

        @Override
        public void onCourseDeleteClicked(CourseMetaData course) {
            // no-op
        }
    };

    public CourseTypeAdapter(Context context, List<CourseTypes> courseTypes) {
        this.context = context;
        this.courseTypes = courseTypes;
    }

    /**
     * Matching ignores case, so "ENROLLEDCOURSESLIST" maps to VIEW_TYPE_ENROLLED; an unknown
     * string, or a null or empty list, leaves the -5 default.
     */
    @Override
    public int getItemViewType(int position) {

        int viewType = -5;
        if (courseTypes!=null && courseTypes.size()>0){
            String type = courseTypes.get(position).type;
            if (type.equalsIgnoreCase("enrolledCoursesList"))
                viewType= VIEW_TYPE_ENROLLED;
            else if(type.equalsIgnoreCase("completedCoursesList"))
                viewType= VIEW_TYPE_COMPLETED;
            else if(type.equalsIgnoreCase("teachingCoursesList"))
                viewType= VIEW_TYPE_TEACHING;
        }
        return viewType;
    }

    /**
     * The same section layout is inflated for every view type, -5 included, so an unknown group
     * still gets a row that is never filled.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.learning_queue_courses_type_list_item, parent, false);
        return new CoursesTypesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The three known types share one bind path; -5 only logs when logging is enabled and
        // leaves the row as inflated.
        switch (viewHolder.getItemViewType()){
            case VIEW_TYPE_ENROLLED:
                bindCourseType((CoursesTypesViewHolder) viewHolder, position);
                break;
            case VIEW_TYPE_COMPLETED:
                bindCourseType((CoursesTypesViewHolder) viewHolder, position);
                break;
            case VIEW_TYPE_TEACHING:
                bindCourseType((CoursesTypesViewHolder) viewHolder, position);
                break;
            case -5:
                if (EdDataConstant.enableLog)
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return courseTypes != null ? courseTypes.size() : 0;
    }

    /**
     * Set the list of course types; null or empty lists are ignored.
     */
    public void setCourseTypes(ArrayList<CourseTypes> courseTypesList) {
        // Otherwise the current list stays and no refresh is signalled.
        if (courseTypesList != null && courseTypesList.size() > 0) {
            courseTypes = courseTypesList;
            notifyDataSetChanged();
        }
    }

    public void setListener(CoursesAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Bind course Type(Enrolled, Completed, Teaching) to ViewHolder
     */
    private void bindCourseType(CoursesTypesViewHolder viewHolder, int position) {

        String header;
        // A null group, or a null or empty course list for its type, binds nothing and leaves the
        // holder's header and inner list as they were.
        CourseTypes courseType = courseTypes.get(position);
        if (courseType != null) {
            switch (courseType.type) {
                // Each case pairs a header with the list field named by the type, e.g.
                // "completedCoursesList" uses mCourseCompletedHeader and completedCoursesList.
                case "enrolledCoursesList":
                    header = viewHolder.mEnrolledHeader;
                        if (courseType.enrolledCoursesList!=null && courseType.enrolledCoursesList.size()>0)
                            bindCourseList(viewHolder,header, new WrapContentLinearLayoutManager(context), context,courseType.enrolledCoursesList, courseListener, courseType.type);
                    break;
                case "completedCoursesList":
                    header = viewHolder.mCourseCompletedHeader;
                    if (courseType.completedCoursesList!=null && courseType.completedCoursesList.size()>0)
                        bindCourseList(viewHolder,header, new WrapContentLinearLayoutManager(context), context,courseType.completedCoursesList,courseListener, courseType.type);
                    break;
                case "teachingCoursesList":
                    header = viewHolder.mCourseTeachingHeader;
                    if (courseType.teachingCoursesList!=null && courseType.teachingCoursesList.size()>0)
                        bindCourseList(viewHolder,header, new WrapContentLinearLayoutManager(context), context,courseType.teachingCoursesList,courseListener, courseType.type);
                    break;
            }
        }
    }

    /**
     * Bind List of Courses  to the inner RecyclerView
     */
    private void bindCourseList(CoursesTypesViewHolder courseTypesViewHolder, String header, WrapContentLinearLayoutManager layoutManager, Context context, List<CourseMetaData> courseList, CourseAdapter.CoursesAdapterListener courseListener, String courseType) {

        // Each bind builds a new CourseAdapter and layout manager rather than reusing the inner
        // ones, so the nested list shows exactly the list passed in.
        courseTypesViewHolder.mCourseHeaderName.setText(header);
        courseTypesViewHolder.mCourseRecyclerView.setLayoutManager(layoutManager);
        // "course_view_screen" puts the nested adapter in compact mode, which hides each course's
        // lecture footer.
        CourseAdapter courseAdapter = new CourseAdapter(context,courseList,"course_view_screen");
        courseAdapter.setListener(courseListener);
        courseTypesViewHolder.mCourseRecyclerView.setAdapter(courseAdapter);
    }


    /**
     * Position-based ids, as in CourseAdapter.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Narrower than CourseAdapter.CoursesAdapterListener: only course taps leave this adapter.
     */
    public interface CoursesAdapterListener {
        void onCourseClicked(CourseMetaData course);
    }

    /**
     * View holder for a course type section holding the inner RecyclerView
     */
    static class CoursesTypesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_type_list_container)
        RelativeLayout mMainContainer;

        @BindView(R.id.course_header_text)
        AppCompatTextView mCourseHeaderName;

        @BindView(R.id.recycler_view)
        RecyclerView mCourseRecyclerView;

        @BindString(R.string.courses_sub_header_enrolled)
        String mEnrolledHeader;

        @BindString(R.string.courses_sub_header_teaching)
        String mCourseTeachingHeader;

        @BindString(R.string.courses_sub_header_completed)
        String mCourseCompletedHeader;

        /**
         * Views and header strings are bound at construction, so bindCourseType can use them at
         * once.
         */
        CoursesTypesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
