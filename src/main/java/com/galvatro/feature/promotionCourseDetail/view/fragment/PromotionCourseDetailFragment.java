/*
 * Shows one promotional course's details and lets the signed-in user enroll in it. The host
 * activity supplies the user and session manager through the nested listener in onCreate, and
 * setCourse must be called before onActivityCreated. onCreateView binds the views and reads the
 * API endpoint that enrollment later needs. setupViews fills the labels, dates, fee, description
 * and instructors, and hides enrollment when the course has ended. It also installs a touch
 * handler that scales the enroll button through a spring and starts enrollment. Enrollment updates
 * the button at once, then the presenter's result confirms or rolls back the flag, saves the
 * status through the session manager and posts an UpdateCourseEnrollEvent on the default EventBus.
 */
package com.galvatro.feature.promotionCourseDetail.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.channelCourse.event.UpdateCourseEnrollEvent;
import com.galvatro.feature.detailedCourse.view.adapter.CourseInstructorAdapter;
import com.galvatro.feature.promotionCourseDetail.components.PromotionCourseComponent;
import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;
import com.facebook.rebound.Spring;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PromotionCourseDetailFragment extends BaseFragment {
    @BindView(R.id.coordinator_container)
    CoordinatorLayout mCoordinatorLayout;
    /**
     * Holds the spring whose value scales the enroll button; setupViews configures it, and the
     * touch handler moves its end value.
     */
    ReboundAnimationUtil reboundAnimator = new ReboundAnimationUtil();
    @BindView(R.id.course_name)
    AppCompatTextView mCourseName;
    @BindView(R.id.course_description)
    AppCompatTextView mCourseDesciption;
    @BindView(R.id.instructor_recycler_view)
    RecyclerView mCourseInstructorRecyclerView;
    @BindView(R.id.start_date)
    AppCompatTextView mStartDate;
    @BindView(R.id.end_date)
    AppCompatTextView mEndDate;
    @BindView(R.id.courseFee)
    AppCompatTextView mCourseFee;
    @BindView(R.id.course_image)
    AppCompatImageView mCourseImage;
    @BindView(R.id.course_summary_label)
    AppCompatTextView mCourseSummaryLabel;
    @BindView(R.id.start_date_label)
    AppCompatTextView mStartDateLabel;
    @BindView(R.id.end_date_label)
    AppCompatTextView mEndDateLabel;
    @BindView(R.id.course_fee_label)
    AppCompatTextView mCourseFeeLabel;
    @BindView(R.id.course_description_label)
    AppCompatTextView mCourseDescriptionLabel;
    @BindView(R.id.enroll_button)
    AppCompatButton mEnrollBtn;
    @BindView(R.id.not_active_container)
    RelativeLayout mCourseNotActiveContainer;

    @BindColor(R.color.pink)
    int mEnrollBtnBgColor;

    @BindColor(R.color.green)
    int mEnrolledBtnBgColor;

    @BindString(R.string.promotion_course_enroll)
    String mPromotionalCourseEnroll;

    @BindString(R.string.promotion_course_enrolled)
    String mPromotionalCourseEnrolled;

    /**
     * Shown in place of a missing name, start date, end date or fee.
     */
    @BindString(R.string.promotion_course_data_not_available)
    String mDataNotAvailable;

    @BindString(R.string.detailedcourse_description_screen_title)
    public String mDetailedCourseDescriptionScreenTitle;

    @BindString(R.string.promotion_course_course_summary)
    public String mPromotionCourseSummary;

    @BindString(R.string.promotion_course_start_date)
    public String mPromotionCourseStartDate;

    @BindString(R.string.promotion_course_end_date)
    public String mPromotionCourseEndDate;

    @BindString(R.string.promotion_course_fee)
    public String mPromotionCourseFee;

    @BindString(R.string.profile_screen_my_courses_enroll_failed_message)
    public String mEnrollmentFailed;

    @BindString(R.string.paid_courses_not_enroll_msg)
    public String mNotEnrollMsg;

    /**
     * On enrollment failure, the factory's message is compared with this text to choose between
     * mNotEnrollMsg and mEnrollmentFailed.
     */
    @BindString(R.string.exception_message_generic)
    public String mExceptionMessageGeneric;


    /**
     * Set to the host activity in onCreate and used as the context for drawables, colors, the
     * network check, the snack bar and error messages.
     */
    private Context context;
    /**
     * Null when the host activity does not implement the interface. In that case user and
     * sessionManager also stay null, a tap sends no enrollment, the status is never saved, and
     * colors use organization id 0.
     */
    private PromotionCourseDetailFragmentListener listener;
    private User user;
    CourseInstructorAdapter instructorAdapter;
    /**
     * Set by setCourse and changed in place: its enroll flag flips during enrollment, and the same
     * object is saved and posted in events.
     */
    private PromotionalCourse course;

    private Unbinder unbinder;

    /**
     * Filled by the component injection in onActivityCreated and null before that.
     */
    @Inject
    PromotionCoursePresenter mPromotionCoursePresenter;

    SessionManagerService sessionManager;
    /**
     * Read in onCreateView and passed to each enrollment request.
     */
    private String apiEndpoint;

    /**
     * Contract for the host activity; onCreate reads both values once, so later changes in the
     * activity are not seen here.
     */
    public interface PromotionCourseDetailFragmentListener {
        User getUser();

        SessionManagerService getSessionManager();
    }

    /**
     * Returns a fragment without a course; the caller must call setCourse before the fragment
     * reaches onActivityCreated.
     */
    public static PromotionCourseDetailFragment createInstance() {
        return new PromotionCourseDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The listener is taken only from the activity, never from a parent fragment.
        if (context instanceof PromotionCourseDetailFragmentListener) {
            listener = (PromotionCourseDetailFragmentListener) context;
        }
        if (listener != null) {
            sessionManager = listener.getSessionManager();
            user = listener.getUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.promotion_course_detail_fragment, container, false);
        // Binding must come before setupViews, which writes to the bound views; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, layout);
        // Savannah API endpoint used for the enrollment call
        apiEndpoint = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context)).get("savannah.api.endpoint.key");
        return layout;
    }

    /**
     * Only stores the reference. The views read it once in setupViews, so a call after
     * onActivityCreated does not refresh the screen.
     */
    public void setCourse(PromotionalCourse course) {
        this.course = course;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection fills mPromotionCoursePresenter before setupViews installs the handler that
        // calls it.
        getComponent(PromotionCourseComponent.class).inject(this);
        setupViews();
    }

    private void setupViews() {
        // Any exception during setup is logged by the catch below, and views not yet set keep
        // their layout state.
        try {
            mCourseSummaryLabel.setText(mPromotionCourseSummary);
            mStartDateLabel.setText(mPromotionCourseStartDate);
            mEndDateLabel.setText(mPromotionCourseEndDate);
            mCourseFeeLabel.setText(mPromotionCourseFee);
            mCourseDescriptionLabel.setText(mDetailedCourseDescriptionScreenTitle);

            if (course != null) {
                String cardImageURL = PresentationUtility.addHttpsScheme(course.imageUrl);
                ImageUtil.getInstance().loadImage(getActivity(), cardImageURL, mCourseImage, false);
                String courseName = (course.name != null) ? course.name : mDataNotAvailable;
                String courseDescription = course.description;
                // Keeps the first ten characters, the leading date part of a timestamp shaped like
                // "YYYY-MM-DDThh:mm:ss". A non-null value shorter than ten characters throws and
                // ends setup through the catch.
                String startDate = (course.startDate != null) ? course.startDate.substring(0, 10) : mDataNotAvailable;
                String endDate = (course.endDate != null) ? course.endDate.substring(0, 10) : mDataNotAvailable;
                String courseFee = null;

                // Creates a fresh horizontal adapter with an empty list each time; the adapter is
                // filled only when the course has instructors.
                setupInstructorList();
                if (course.instructors.size() > 0) {
                    mCourseInstructorRecyclerView.setVisibility(View.VISIBLE);
                    instructorAdapter.setInstructors(course.instructors);
                } else {
                    mCourseInstructorRecyclerView.setVisibility(View.GONE);
                }

                mCourseName.setText(courseName);

                // A course counts as ended when it has an end date that DateTimeUtil does not
                // judge to be in the future. Then the enroll button, dates and fee are hidden and
                // the not-active container is shown. A missing end date keeps the course active.
                if (course.endDate != null && !DateTimeUtil.isFutureDate(course.endDate)) {
                    mCourseNotActiveContainer.setVisibility(View.VISIBLE);
                    mEnrollBtn.setVisibility(View.GONE);
                    mStartDate.setVisibility(View.GONE);
                    mEndDate.setVisibility(View.GONE);
                    mCourseFee.setVisibility(View.GONE);
                    mStartDateLabel.setVisibility(View.GONE);
                    mEndDateLabel.setVisibility(View.GONE);
                    mCourseFeeLabel.setVisibility(View.GONE);
                } else {
                    mCourseNotActiveContainer.setVisibility(View.GONE);
                    mEnrollBtn.setVisibility(View.VISIBLE);
                    mStartDate.setVisibility(View.VISIBLE);
                    mEndDate.setVisibility(View.VISIBLE);
                    mCourseFee.setVisibility(View.VISIBLE);
                    mStartDate.setText(startDate);
                    mEndDate.setText(endDate);
                    mStartDateLabel.setVisibility(View.VISIBLE);
                    mEndDateLabel.setVisibility(View.VISIBLE);
                    mCourseFeeLabel.setVisibility(View.VISIBLE);
                }

                // The fee text is set even when its view was hidden above. For example, amount
                // 49.99 with code USD gives "49.99 USD".
                if (course.fee != null) {
                    courseFee = course.fee.amount + " " + course.fee.currencyCode;
                    mCourseFee.setText(courseFee);
                } else {
                    mCourseFee.setText(mDataNotAvailable);
                }
                if (courseDescription != null) {
                    mCourseDesciption.setVisibility(View.VISIBLE);
                    // Html.fromHtml renders tags in the description as styled text instead of
                    // showing them literally.
                    mCourseDesciption.setText(Html.fromHtml(courseDescription));
                } else {
                    mCourseDesciption.setVisibility(View.GONE);
                }
                if (course.enroll) {
                    showEnrolledState();
                } else {
                    mEnrollBtn.setBackgroundColor(mEnrollBtnBgColor);
                    showNotEnrolledState();
                }

                // The spring's value is applied to both axes, so the button grows and shrinks
                // evenly.
                OnSpringUpdate updateListener = new OnSpringUpdate() {
                    @Override
                    public void UpdateViewHolder(double scale) {
                        mEnrollBtn.setScaleX((float) scale);
                        mEnrollBtn.setScaleY((float) scale);
                    }
                };
                // Runs before the touch listener below is built, because that listener captures
                // reboundAnimator.getSpring() once, when it is constructed.
                reboundAnimator.mapSpringValue(0.0, 1.0, 1.0, 0.2, updateListener);
                mEnrollBtn.setOnTouchListener(new View.OnTouchListener() {
                    Spring spring = reboundAnimator.getSpring();

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Every branch returns true, so the button consumes the whole gesture, and
                        // a click reaches it only through the performClick call below.
                        switch (event.getAction()) {
                            // Press drives the spring toward 1.0; release and cancel drive it back
                            // to 0.0.
                            case MotionEvent.ACTION_DOWN:
                                spring.setEndValue(1.0);
                                return true;
                            case MotionEvent.ACTION_UP:
                                // Offline, the tap shows the no-internet snack bar and sends no
                                // request, but the spring still returns below.
                                if (!SystemUtil.isInternetAvailable(context)) {
                                    showSnackBar();
                                } else {
                                    // Forward the touch as a click
                                    v.performClick();
                                    // For an already enrolled course or a null user, the tap does
                                    // nothing beyond the click and the animation.
                                    if (!course.enroll) {
                                        if (user != null) {
                                            EnrollPromotionalCourseParameters enrollPromotionalCourseParameters = new EnrollPromotionalCourseParameters();
                                            enrollPromotionalCourseParameters.email = user.email;
                                            enrollPromotionalCourseParameters.firstName = user.firstName;
                                            enrollPromotionalCourseParameters.lastName = user.lastName;
                                            // The flag and the button change before the request so
                                            // the screen responds at once. A second tap while the
                                            // request is pending sees enroll as true and sends
                                            // nothing. onError below sets the flag back and
                                            // restores the not-enrolled look.
                                            course.enroll = true;
                                            showEnrolledState();
                                            mPromotionCoursePresenter.enrollInPromotionalCourse(new SingleSubscriber<String>() {
                                                @Override
                                                public void onSuccess(String promotionalCourseEnrollResponse) {
                                                    course.enroll = true;
                                                    // unbind sets mEnrollBtn to null in onDestroyView,
                                                    // so this check skips the button update when the
                                                    // response arrives after the view is gone. Saving
                                                    // and the event still happen.
                                                    if (mEnrollBtn != null && mPromotionalCourseEnrolled != null) {
                                                        showEnrolledState();
                                                    }
                                                    // Success and failure both save the course's current
                                                    // flag and post the event, so other screens receive
                                                    // the final state.
                                                    reportEnrollStatus(course);
                                                    UpdateCourseEnrollEvent updateCourseEnrollEvent = new UpdateCourseEnrollEvent();
                                                    updateCourseEnrollEvent.course = course;
                                                    EventBus.getDefault().post(updateCourseEnrollEvent);

                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    course.enroll = false;
                                                    if (mEnrollBtn != null && mPromotionalCourseEnroll != null) {
                                                        showNotEnrolledState();
                                                    }
                                                    reportEnrollStatus(course);
                                                    UpdateCourseEnrollEvent updateCourseEnrollEvent = new UpdateCourseEnrollEvent();
                                                    updateCourseEnrollEvent.course = course;
                                                    EventBus.getDefault().post(updateCourseEnrollEvent);
                                                    // The Throwable is cast to Exception to build the
                                                    // error bundle that ErrorMessageFactory reads.
                                                    ErrorBundle errorBundle = new DefaultErrorBundle((Exception) error);
                                                    String errorMessage = ErrorMessageFactory.create(context, errorBundle.getException());
                                                    Timber.d("Error Message: " + errorMessage);
                                                    // A message equal to the generic text, ignoring
                                                    // case, shows mNotEnrollMsg; any other message shows
                                                    // mEnrollmentFailed.
                                                    if (mExceptionMessageGeneric.equalsIgnoreCase(errorMessage))
                                                        showMessage(mNotEnrollMsg);
                                                    else
                                                        showMessage(mEnrollmentFailed);
                                                }
                                            }, apiEndpoint, course.id, enrollPromotionalCourseParameters);
                                        }
                                    }
                                }
                                // Reached in the offline, already-enrolled and enrolling cases
                                // alike, so the button always springs back on release.
                                spring.setEndValue(0.0);
                                return true;

                            case MotionEvent.ACTION_CANCEL:
                                spring.setEndValue(0.0);
                                return true;
                        }
                        return true;
                    }
                });
            }
        } catch (Exception exception) {
            Timber.e("Exception Caught while setup  PromotionCourseDetailFragment " + exception.getMessage());
        }
    }

    /**
     * Swaps in the unselected drawable, outlines it with a 2-pixel stroke, and sets the text in
     * the organization's stored primary color. The drawable must be a GradientDrawable, or the
     * cast throws ClassCastException.
     */
    private void showNotEnrolledState() {
        mEnrollBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected));
        GradientDrawable shape = (GradientDrawable) mEnrollBtn.getBackground();
        shape.setStroke(2, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mEnrollBtn.setBackgroundDrawable(shape);
        mEnrollBtn.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mEnrollBtn.setText(mPromotionalCourseEnroll);
    }

    /**
     * Tints the selected drawable with the primary color using SRC_IN, which keeps the drawable's
     * shape and replaces its colors, and pairs it with white "enrolled" text.
     */
    private void showEnrolledState() {
        Drawable enrollBg = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
        enrollBg.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
        mEnrollBtn.setBackgroundDrawable(enrollBg);
        mEnrollBtn.setText(mPromotionalCourseEnrolled);
        mEnrollBtn.setTextColor(Color.WHITE);
    }

    /**
     * Saves the course with its current enroll flag under the user's uid. It is skipped silently
     * if the session manager, course or user is null. Both callbacks only log, and only when
     * EdDataConstant.enableLog is set.
     */
    private void reportEnrollStatus(PromotionalCourse course) {
        if (sessionManager != null && course != null && user != null) {
            sessionManager.savePromotionalCourse(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean status) {
                    if (EdDataConstant.enableLog)
                        Timber.d("Promotional Course Enroll Status updated.");
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Promotional Course Enroll Status update failed.");
                }
            }, course, user.uid);
        }
    }

    /**
     * Lays instructors out horizontally and replaces any earlier adapter with an empty one.
     */
    private void setupInstructorList() {
        mCourseInstructorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        instructorAdapter = new CourseInstructorAdapter(context, new ArrayList<>());
        mCourseInstructorRecyclerView.setAdapter(instructorAdapter);
    }

    public void showSnackBar() {
        // Uses the user's organization id, or 0 when there is no user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter and clears the bound views; an enrollment response that arrives
        // afterwards finds mEnrollBtn null.
        if (mPromotionCoursePresenter != null)
            mPromotionCoursePresenter.release();
        if (unbinder != null)
            unbinder.unbind();
    }
}
