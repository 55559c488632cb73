/*
 * Shows a course description, rendered from HTML, in a scrollable text view under a heading label.
 * onCreateView pulls the description and course id from the host activity, binds the views, fills
 * them and logs a view event. onDestroyView releases the view bindings.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.view.BaseFragment;

/**
 * Fragment that displays the course description.
 */
public class CourseDescriptionFragment extends BaseFragment {

    @BindView(R.id.description) AppCompatTextView mDescriptionTextView;
    @BindView(R.id.description_title) AppCompatTextView mDescriptionLableTextView;

    @BindString(R.string.description_label) String mDescriptionStr;

    DescriptionListener listener;
    String description;
    int courseId;

    private Unbinder unbinder;

    public static CourseDescriptionFragment newInstance() {
        return new CourseDescriptionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detailed_course_description_fragment, container, false);

        // The host activity must implement DescriptionListener, or this cast throws
        // ClassCastException. If getActivity returns null, description stays null and courseId
        // stays 0.
        listener = (CourseDescriptionFragment.DescriptionListener)getActivity();
        if(listener != null){
            description = listener.getDescription();
            courseId = listener.getCourseId();
        }



        // Binding must happen before the text views are used below, because their fields are null
        // until then.
        unbinder = ButterKnife.bind(this, view);

        if(description != null) {
            // Lets the text view scroll its own content when the text is longer than the view.
            mDescriptionTextView.setMovementMethod(new ScrollingMovementMethod());
            mDescriptionTextView.setText(Html.fromHtml(description));
        }

        // Amplitude track view event
        trackView();

        mDescriptionLableTextView.setText(mDescriptionStr);

        return view;
    }



    private void trackView(){
        // courseId is 0 here when no listener supplied one.
        AmplitudeUtil.logViewCourseDescription("coursedetailsa", courseId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null only if onCreateView did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Interface for supported listener events by the {@link CourseDescriptionFragment}
     */
    public interface DescriptionListener {
        /**
         * Returns the description of the course.
         *
         * @return description of the course
         */
        String getDescription();
        int getCourseId();

    }
}
