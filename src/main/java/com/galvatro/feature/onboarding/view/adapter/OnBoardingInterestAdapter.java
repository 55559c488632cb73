/*
 * Builds a cloud of topic chips. Each topic gets a freshly inflated text view, which is bound and
 * appended to the CloudTagLayout passed in. Selection lives in each Topic's selected flag. The
 * source string, compared ignoring case, chooses how a chip reacts to touch. With "from_me" a chip
 * has no touch handling. With "from_edbot" and a listener set, a tap only reports the topic's
 * label and type. In every other case a tap flips the flag, swaps the background (tinted with the
 * stored primary color when selected) and notifies the listener.
 */
package com.galvatro.feature.onboarding.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.facebook.rebound.Spring;

import java.util.ArrayList;
import java.util.List;

/**
 * OnBoarding Topic picker adapter
 */

public class OnBoardingInterestAdapter {

    private final LayoutInflater inflater;
    private OnItemClickListener listener;
    private Context context;
    private List<Topic> topics;
    private User user;
    /**
     * One LayoutParams instance, with 5-pixel margins on every side, is shared by every chip, so
     * changing it affects all of them.
     */
    CloudTagLayout.LayoutParams layoutParams;
    private String source;

    /**
     * One animation helper serves every chip: each bind maps a new spring update through it, and
     * each touch listener keeps whatever getSpring returns right after that mapping.
     */
    private ReboundAnimationUtil animationUtil = new ReboundAnimationUtil();

    private CloudTagLayout tagLayout;

    /**
     * Constructor to initialise and Handle the options and adaptor functions.
     *
     * @param context  - context
     * @param view     - cloud layout the topic views are added to.
     * @param topics   -   list of topics to be displayed in the cloud layout
     * @param user     - user details.
     * @param fromMe   - Source page from where flow started.
     */
    public OnBoardingInterestAdapter(Context context, CloudTagLayout view, List<Topic> topics, User user, String fromMe) {
        this.context = context;
        this.tagLayout = view;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutParams = new CloudTagLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        this.topics = topics;
        this.source = fromMe;
        this.user = user;

    }

    /**
     * A null or empty list is ignored and the current topics stay. A non-empty list replaces them,
     * and the views in tagLayout are replaced by a view bound for every topic.
     */
    public void updateTopics(List<Topic> topics) {
        if (topics != null && topics.size() > 0) {
            this.topics = topics;
            // Existing views are removed first because refreshAllViews only appends; without this
            // the old chips would stay in front of the new ones.
            tagLayout.removeAllViews();
            refreshAllViews();
        }
    }

    /**
     * Holds one chip's text view and the two backgrounds, filled in by the binding class during
     * ButterKnife.bind.
     */
    public static class InterestViewHolder {

        @BindView(R.id.interest_text_view)
        public AppCompatTextView mInterestTextView;

        @BindDrawable(R.drawable.onboarding_interest_selected)
        public Drawable mInterestSelectedBackground;

        @BindDrawable(R.drawable.onboarding_interest_unselected)
        public Drawable mInterestUnSelectedBackground;

        public InterestViewHolder(TextView view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list is emptied in place, so a caller holding it from getTopics sees it empty too.
     * topics must not be null for the final refresh, which then draws nothing.
     */
    public void clearTopics() {
        if(topics != null) {
            topics.clear();
        }
        if(tagLayout != null) {
            tagLayout.removeAllViews();
        }
        refreshAllViews();
    }

    /**
     * Appends to the list and binds only the new last item, so one chip is added at the end
     * without rebuilding the others. topics must be a modifiable list.
     */
    public void addTopic(Topic topic) {
        topics.add(topic);
        addItemViewAt(topics.size() - 1);
    }

    /**
     * Appends a new chip for every topic without removing existing children, so callers clear
     * tagLayout first to avoid duplicates, as updateTopics and clearTopics do.
     */
    public void refreshAllViews() {
        for (int i = 0; i < topics.size(); i++) {
            InterestViewHolder viewHolder = createViewHolder();
            bindViewHolder(viewHolder, i);
        }
    }

    /**
     * The chip always goes to the end of tagLayout; position picks only which topic it shows.
     */
    public void addItemViewAt(int position) {
        InterestViewHolder viewHolder = createViewHolder();
        bindViewHolder(viewHolder, position);
    }


    /**
     * @return The registered list of {@link Topic}
     **/
    public List<Topic> getTopics() {
        // Returns the live list, the same object getTopicsList returns; edits to it reach the
        // chips only through a later refresh.
        return this.topics;
    }

    /**
     * @return The selected list of {@link Topic}
     */
    public List<Topic> getSelectedTopics() {
        List<Topic> selectedTopics = new ArrayList<>();
        for (Topic topic : topics) {
            if (topic.selected) {
                selectedTopics.add(topic);
            }
        }
        return selectedTopics;
    }

    public int getSelectedCount() {
        int selectedCount = 0;
        for (Topic topic : topics) {
            if (topic.selected) {
                selectedCount++;
            }
        }
        return selectedCount;
    }


    /**
     * <p>
     * Sets the {@link com.galvatro.feature.onboarding.view.adapter.OnBoardingInterestAdapter.OnItemClickListener}
     * </p>
     *
     * @param listener - receives topic selection events
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public InterestViewHolder createViewHolder() {
        // Inflated with a null parent, so the root's layout params from XML are dropped;
        // bindViewHolder sets the shared layoutParams instead.
        TextView textView = (TextView) inflater.inflate(R.layout.onboarding_interest_item, null);
        return new InterestViewHolder(textView);
    }

    public void bindViewHolder(final InterestViewHolder holder, int position) {

        final Topic topic = topics.get(position);

        holder.mInterestTextView.setText(topic.topicLabel);
        holder.mInterestTextView.setLayoutParams(layoutParams);


        // Only a selected topic gets a background here; an unselected one keeps whatever
        // background the inflated layout gives it.
        if (topic.selected) {
            Drawable mInterestSelectedBackground = ContextCompat.getDrawable(context, R.drawable.onboarding_interest_selected);
            // The user's organizationId, or 0 without a user, picks the stored primary color
            // string. Color.parseColor turns it into the tint, and SRC_IN keeps the drawable's
            // shape while replacing its color.
            mInterestSelectedBackground.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
            setBackgroundCompat(holder.mInterestTextView, mInterestSelectedBackground);
        }

        // Chips for the "from_me" source show their selection state but get no touch or long-click
        // handling.
        if (!"from_me".equalsIgnoreCase(this.source)) {
            holder.mInterestTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            OnSpringUpdate springUpdate = new OnSpringUpdate() {
                @Override
                public void UpdateViewHolder(double value) {
                    holder.mInterestTextView.setScaleX((float) value);
                    holder.mInterestTextView.setScaleY((float) value);
                }
            };
            animationUtil.mapSpringValue(0d, 1d, 1.0, 0.6, springUpdate);
            holder.mInterestTextView.setOnTouchListener(new View.OnTouchListener() {
                // Read once, when this listener is created right after mapSpringValue for this
                // chip.
                public Spring spring = animationUtil.getSpring();

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_UP:
                            // performClick is called for the tap handled in onTouch, so
                            // accessibility services still see a click.
                            v.performClick();

                            // Without a listener, an edbot tap falls to the toggle branch below.
                            // With one, the selected flag and background stay unchanged.
                            if (listener != null && "from_edbot".equalsIgnoreCase(source)) {
                                listener.onEdbotTopicSelected(topic.topicLabel, topic.type);
                            } else {
                                // Toggle: a selected topic gets the unselected background and flag
                                // false; any other gets a tinted selected background and flag
                                // true; then the listener, if set, hears the change.
                                if (topic.selected) {
                                    setBackgroundCompat(v, holder.mInterestUnSelectedBackground);
                                    topic.selected = false;
                                    if (listener != null) {
                                        listener.onTopicDeselected(topic);
                                    }
                                } else {
                                    // mutate() gives this chip its own drawable state, so the
                                    // color filter does not leak into other drawables loaded from
                                    // the same resource.
                                    Drawable mInterestSelectedBackground = ContextCompat.getDrawable(context, R.drawable.onboarding_interest_selected).mutate();
                                    mInterestSelectedBackground.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
                                    setBackgroundCompat(v, mInterestSelectedBackground);
                                    topic.selected = true;
                                    if (listener != null) {
                                        listener.onTopicSelected(topic);
                                    }
                                }
                            }
                            // falls through: release the spring after handling the tap
                        case MotionEvent.ACTION_CANCEL:
                            // Release and cancel both set the spring's end value to 0.0 and
                            // ACTION_DOWN sets it to 1.0; springUpdate turns spring values into
                            // the chip's X and Y scale.
                            spring.setEndValue(0.0);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            spring.setEndValue(1.0);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                    }
                    return false;
                }
            });
        }

        // This append is what puts the chip on screen; every create-and-bind pair adds exactly one
        // child to tagLayout.
        tagLayout.addView(holder.mInterestTextView);
    }

    @SuppressLint("NewApi")
    private void setBackgroundCompat(final View view, final Drawable drawable) {
        // setBackground exists from API 16 (JELLY_BEAN); older devices use setBackgroundDrawable,
        // and the NewApi suppression covers the guarded call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public List<Topic> getTopicsList() {
        return this.topics;
    }

    // region Nested Classes
    public interface OnItemClickListener {
        void onTopicSelected(Topic topic);

        /**
         * Called with the tapped topic's label and type only for the "from_edbot" source;
         * selection is not changed.
         */
        void onEdbotTopicSelected(String topicLabel, String topicType);

        void onTopicDeselected(Topic topic);
    }
    // endregion
}
