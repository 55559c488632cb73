/*
 * Feeds a RecyclerView with promotional courses, picking a header row, a course row or a load-more
 * progress row for each item from its type string. A scroll listener asks the registered
 * OnLoadMoreListener for the next page when the user nears the end. isLoading then blocks further
 * requests until finishLoadingMore is called, and addCourses appends the page. Each course row
 * shows an enroll button styled with the organization's stored primary color. Tapping it enrolls
 * optimistically and calls the host through OnCourseItemClickListener. The answer then confirms or
 * reverts the flag, passes the course to the session manager and posts enroll events on the
 * EventBus.
 */
package com.galvatro.feature.suggestedCourseList.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.channelCourse.event.UpdateCourseEnrollEvent;
import com.galvatro.feature.suggestedCourseList.view.OnLoadMoreListener;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.facebook.rebound.Spring;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SuggestedCourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_SUGGESTED_COURSE = 2;
    public static final int VIEW_TYPE_PROGRESS = 3;
    /**
     * One helper instance is shared by all rows; each enroll button's touch listener takes its
     * spring from it.
     */
    ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();
    public OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when a load-more request fires and cleared only by finishLoadingMore, so one scroll
     * burst triggers at most one request.
     */
    private boolean isLoading;
    /**
     * How many rows from the end the last visible row may be before more items are requested.
     */
    private int visibleThreshold = 2;
    private int lastVisiblePosition, totalItemCount;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private List<PromotionalCourse> courses;
    private OnCourseItemClickListener itemClickListener;
    private User user;

    /**
     * The course list is kept by reference, so addCourses and the enroll toggles also change the
     * caller's list. layoutManager is captured only for a LinearLayoutManager, and the scroll
     * listener that reads it is registered right away.
     */
    public SuggestedCourseListAdapter(final Context context, RecyclerView recyclerView, List<PromotionalCourse> courses, User user) {
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        addScrollListener();
        this.courses = courses;
        this.user = user;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (courses != null) {
            return courses.size();
        }
        return 0;
    }

    /**
     * Call after a requested page has been handled so the scroll listener may request the next
     * one.
     */
    public void finishLoadingMore() {
        isLoading = false;
    }


    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts come from the layout manager, not from the courses list. Example: 20
                // items with the last visible row at position 18 gives 20 <= 18 + 2, so a request
                // fires.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (!isLoading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so loading stays
                    // blocked until finishLoadingMore.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null for any view type other than the three constants; getItemViewType returns
        // only those three.
        RecyclerView.ViewHolder holder = null;
        View view;

        switch (viewType) {
            case VIEW_TYPE_HEADER:
                view = inflater.inflate(R.layout.discover_see_more_list_header_item, parent, false);
                holder = new HeaderViewHolder(view);
                break;

            case VIEW_TYPE_SUGGESTED_COURSE:
                view = inflater.inflate(R.layout.suggested_course_item, parent, false);
                holder = new SuggestedCoursesViewHolder(view);
                break;

            case VIEW_TYPE_PROGRESS:
                view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                holder = new ProgressViewHolder(view);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                bindHeader((HeaderViewHolder) holder);
                break;
            case VIEW_TYPE_SUGGESTED_COURSE:
                bindSuggestedCourse((SuggestedCoursesViewHolder) holder, position);
                break;

            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // A fresh configurer is built on each bind and tints the progress bar for the
                // current user.
                ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, user);
                configureProgressViewHolder.tintProgress(progressViewHolder);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type string is compared without regard to case. Anything other than the progress and
        // header markers, including a null type, becomes a course row.
        String courseType = courses.get(position).type;
        if ("progress".equalsIgnoreCase(courseType)) {
            return VIEW_TYPE_PROGRESS;
        } else if ("suggested_course_header".equalsIgnoreCase(courseType)) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_SUGGESTED_COURSE;
        }
    }


    /**
     * Fills one course row and wires its click and enroll behavior; a null course leaves the row
     * as it was last bound.
     */
    public void bindSuggestedCourse(final SuggestedCoursesViewHolder holder, int position) {
        final PromotionalCourse course = courses.get(position);
        if (course != null) {
            try {
                String imageUrl = PresentationUtility.addHttpsScheme(course.imageUrl);
                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mCourseImage, false);
                // A missing name or teacher falls back to the not-available string.
                String name = course.name != null ? course.name : holder.mDataNotAvailable;
                String taughtBy = course.taughtBy != null ? course.taughtBy : holder.mDataNotAvailable;
                holder.mCourseName.setText(name);
                holder.mCourseTaughtBy.setText(taughtBy);

                if (course.fee != null) {
                    String price = course.fee.amount;
                    String currency = course.fee.currencyCode;

                    // For amount "499" and currency code "USD", the fee line reads the fee label
                    // followed by " : 499 USD".
                    String feeText = holder.mSuggestedCourseFeeText + " : " + price + " " + currency;
                    holder.mCourseFee.setText(feeText);
                } else {
                    String feeText = holder.mSuggestedCourseFeeText + " : " + holder.mDataNotAvailable;
                    holder.mCourseFee.setText(feeText);
                }

                // Enrolled courses get the filled button drawable tinted with the stored primary
                // color via SRC_IN, plus white text. The organization id falls back to 0 when
                // there is no user.
                if (course.enroll) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                    drawable.setColorFilter(Color.parseColor(PresentationUtility.
                                    getStoredPrimaryColor(context, (user != null) ? user.organizationId : 0)),
                            PorterDuff.Mode.SRC_IN);
                    holder.mEnrollBtn.setBackgroundDrawable(drawable);
                    holder.mEnrollBtn.setText(holder.mPromotionalCourseEnrolled);
                    holder.mEnrollBtn.setTextColor(Color.WHITE);
                } else {
                    holder.mEnrollBtn.setBackgroundColor(holder.mEnrollBtnBgColor);
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected);
                    holder.mEnrollBtn.setBackgroundDrawable(drawable);
                    // The cast requires the unselected drawable to be a GradientDrawable. Its
                    // 2-pixel stroke and the button text take the primary color, which draws an
                    // outlined button.
                    GradientDrawable d = (GradientDrawable) holder.mEnrollBtn.getBackground();
                    d.setStroke(2, Color.parseColor(PresentationUtility.
                            getStoredPrimaryColor(context, (user != null) ? user.organizationId : 0)));
                    holder.mEnrollBtn.setBackgroundDrawable(d);
                    holder.mEnrollBtn.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (user != null) ? user.organizationId : 0)));
                    holder.mEnrollBtn.setText(holder.mPromotionalCourseEnroll);
                }

                // Tapping anywhere on the row reports the course to itemClickListener, which must
                // be set by then.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onCourseClicked(course);
                    }
                });

                // Scales the enroll button on both axes by the value handed to it.
                OnSpringUpdate onSpringUpdate = new OnSpringUpdate() {
                    @Override
                    public void UpdateViewHolder(double value) {
                        holder.mEnrollBtn.setScaleX((float) value);
                        holder.mEnrollBtn.setScaleY((float) value);
                    }
                };

                reboundAnimationUtil.mapSpringValue(0, 1, 1, .2, onSpringUpdate);

                holder.mEnrollBtn.setOnTouchListener(new View.OnTouchListener() {
                    // Each listener keeps the spring the shared helper hands out when the row is
                    // bound.
                    public Spring spring = reboundAnimationUtil.getSpring();

                    @Override
                    public boolean onTouch(final View view, MotionEvent event) {
                        switch (event.getAction()) {
                            // A press sets the spring target to 1.0. The event is consumed, so the
                            // matching up event also arrives here.
                            case MotionEvent.ACTION_DOWN:
                                spring.setEndValue(1.0);
                                return true;
                            // Without a connection, only onNoNetwork is reported and no enrollment
                            // starts.
                            case MotionEvent.ACTION_UP:
                                if (!SystemUtil.isInternetAvailable(context)) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onNoNetwork();
                                    }
                                } else {
                                    // Because this listener consumes every touch, the button's own
                                    // click handling never runs, so the click is fired explicitly
                                    // here.
                                    view.performClick();
                                    // Enrollment is optimistic: the flag flips and the list
                                    // redraws before the host's enroll request answers. An already
                                    // enrolled course is left alone.
                                    if (!course.enroll) {
                                        course.enroll = true;
                                        notifyDataSetChanged();
                                        itemClickListener.enrollCourse(new SingleSubscriber<String>() {
                                            @Override
                                            public void onSuccess(String value) {
                                                // On success the flag is confirmed and handed to
                                                // postEnrollStatus. Both the enroll event and a
                                                // general course update event are then posted.
                                                course.enroll = true;
                                                notifyDataSetChanged();
                                                postEnrollStatus(course);
                                                UpdateCourseEnrollEvent event = new UpdateCourseEnrollEvent();
                                                event.course = course;
                                                EventBus.getDefault().post(event);
                                                EventBus.getDefault().post(new UpdateCourseEvent());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // On failure the flag reverts and is handed on and
                                                // posted the same way, but no course update event is
                                                // sent.
                                                course.enroll = false;
                                                notifyDataSetChanged();
                                                postEnrollStatus(course);
                                                UpdateCourseEnrollEvent event = new UpdateCourseEnrollEvent();
                                                event.course = course;
                                                EventBus.getDefault().post(event);
                                                final ErrorBundle errorBundle = new DefaultErrorBundle((Exception) e);
                                                final String message = ErrorMessageFactory.create(context, errorBundle.getException());
                                                Timber.d("Error Message: " + message);
                                                // When the mapped error text equals the generic
                                                // exception message, the not-enrolled message is
                                                // shown; any other error shows the enrollment-failed
                                                // message.
                                                if (holder.mExceptionMessageGeneric.equalsIgnoreCase(message)) {
                                                    itemClickListener.showMessage(holder.mNotEnrollMsg);
                                                } else {
                                                    itemClickListener.showMessage(holder.mEnrollmentFailed);
                                                }
                                            }
                                        }, course.id);
                                    }
                                }
                            // ACTION_UP has no return, so it falls through here. The spring target
                            // therefore goes back to 0.0 after a release as well as after a
                            // cancel.
                            case MotionEvent.ACTION_CANCEL: {
                                spring.setEndValue(0.0);
                                return true;
                            }
                            default:
                                break;
                        }
                        return true;
                    }
                });
            } catch (NullPointerException e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("NullPointerException in configureCoursesViewHolder: " + e);
                }
            }
        }
    }

    private void postEnrollStatus(PromotionalCourse course) {
        // The save is skipped unless the host supplies a session manager and a user, and its
        // outcome is only logged.
        if (null != itemClickListener.getSessionManager() && null != course && null != itemClickListener.getUser()) {
            itemClickListener.getSessionManager().savePromotionalCourse(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Promotional Course Enroll Status updated.");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Promotional Course Enroll Status update failed.");
                    }
                }
            }, course, itemClickListener.getUser().uid);
        }
    }

    public void setOnCourseItemClickListener(OnCourseItemClickListener onCourseItemClickListener) {
        itemClickListener = onCourseItemClickListener;
    }

    public List<PromotionalCourse> getCourses() {
        return courses;
    }

    /**
     * Clearing happens only when the new page is non-empty, so addCourses(empty, true) keeps the
     * current items. The whole list is redrawn afterwards.
     */
    public void addCourses(List<PromotionalCourse> courses, boolean clear) {
        if (clear && (courses.size() > 0)) {
            this.courses.clear();
        }
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    public void bindHeader(HeaderViewHolder holder) {
        holder.mSeeMoreListHeader.setText(context.getString(R.string.suggested_course_header));
    }

    /**
     * Matches by id and updates only the first matching course, redrawing just that position.
     * Exceptions are logged rather than thrown.
     */
    public void updateCourseEnrollStatus(PromotionalCourse updateCourse) {
        try {
            int index = 0;
            if (null != courses && null != updateCourse) {
                for (PromotionalCourse course : courses) {
                    // index advances with the loop, so it equals the matched course's position
                    // when the loop breaks.
                    if (course.id == updateCourse.id) {
                        course.enroll = updateCourse.enroll;
                        notifyItemChanged(index);
                        break;
                    }
                    index += 1;
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught while update course Enroll Status ==>> " + e.getMessage());
        }
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }


    /**
     * ButterKnife.bind in the constructor fills every annotated view, color and string field
     * before the adapter binds the row.
     */
    static class SuggestedCoursesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.suggested_course_image)
        public AppCompatImageView mCourseImage;

        @BindView(R.id.enroll_course_button)
        public AppCompatTextView mEnrollBtn;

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

        @BindString(R.string.paid_courses_not_enroll_msg)
        public String mNotEnrollMsg;

        @BindString(R.string.profile_screen_my_courses_enroll_failed_message)
        String mEnrollmentFailed;

        @BindString(R.string.suggested_course_fee)
        public String mSuggestedCourseFeeText;

        @BindString(R.string.promotion_course_data_not_available)
        String mDataNotAvailable;

        @BindView(R.id.suggested_course_name)
        public AppCompatTextView mCourseName;

        @BindView(R.id.suggested_course_taught_by)
        public AppCompatTextView mCourseTaughtBy;

        @BindView(R.id.suggested_course_fee)
        public AppCompatTextView mCourseFee;

        public SuggestedCoursesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header text view, which ButterKnife.bind sets in the constructor.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discover_see_more_header)
        public AppCompatTextView mSeeMoreListHeader;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Host callbacks for course rows. enrollCourse receives the subscriber whose onSuccess or
     * onError settles the optimistic flag, along with the course id. getSessionManager and getUser
     * supply postEnrollStatus.
     */
    public interface OnCourseItemClickListener {
        void onCourseClicked(PromotionalCourse course);

        void enrollCourse(SingleSubscriber subscriber, int promotionalCourseId);

        void showMessage(String message);

        void onNoNetwork();

        SessionManagerService getSessionManager();

        User getUser();
    }
}
