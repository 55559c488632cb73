/*
 * Lays out a list of Topic objects as tappable tag views inside a CloudTagLayout. Each topic gets
 * a freshly inflated text view, which bindViewHolder styles and appends to the layout. Selection
 * lives in each Topic's selected flag: touch handling flips it, and the selection getters read it
 * back. The source string sets the behaviour: from_me gives read-only tags, profile and onboarding
 * toggle selection locally and notify the listener, and any other source only reports the tap.
 * renderAll only appends, so the layout must be emptied before a full re-render.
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

import butterknife.BindColor;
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
import com.galvatro.util.SystemUtil;
import com.facebook.rebound.Spring;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingExpertiseAdapter {

    private OnItemClickListener itemClickListener;
    private List<Topic> topics;
    private Context context;
    private CloudTagLayout tagLayout;
    /**
     * One LayoutParams instance, with 5-pixel margins on every side, is shared by all tag views.
     */
    private CloudTagLayout.LayoutParams layoutParams;
    private ReboundAnimationUtil animationUtil = new ReboundAnimationUtil();
    private final LayoutInflater inflater;
    private boolean trendingEnabled;
    /**
     * Must not be null, because bindViewHolder calls equalsIgnoreCase on it.
     */
    private String source;
    private User user;

    public OnBoardingExpertiseAdapter(Context context, CloudTagLayout tagLayout, List<Topic> topics,
                                      String source, boolean trendingEnabled, User user) {
        this.context = context;
        this.tagLayout = tagLayout;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutParams = new CloudTagLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.trendingEnabled = trendingEnabled;
        layoutParams.setMargins(5, 5, 5, 5);
        this.topics = topics;
        this.source = source;
        this.user = user;
    }

    /**
     * A null or empty list is ignored and the current topics are kept; a non-empty list is
     * appended to the layout without removing views already there.
     */
    public void setTopics(List<Topic> topics) {
        if (topics != null && topics.size() > 0) {
            this.topics = topics;
            renderAll();
        }
    }
    /**
     * The list is cleared in place, so any caller holding the same list instance sees it emptied;
     * the renderAll that follows then adds nothing.
     */
    public void clearTopics() {
        if (this.topics != null) {
            this.topics.clear();
        }
        if (this.tagLayout != null) {
            this.tagLayout.removeAllViews();
        }
        renderAll();
    }
    /**
     * Only the new last item is inflated and appended; existing tags keep their views.
     */
    public void addTopic(Topic topic) {
        this.topics.add(topic);
        bindNewItem(this.topics.size() - 1);
    }

    public void renderAll() {
        for (int i = 0; i < this.topics.size(); i++) {
            bindViewHolder(createViewHolder(), i);
        }
    }

    public void bindNewItem(int position) {
        ExpertiseViewHolder view = createViewHolder();
        bindViewHolder(view, position);
    }

    public List<Topic> getTopics() {
        return topics;
    }

    /**
     * Selection is read from each topic's flag, scanning the whole list; an empty list gives an
     * empty result here and 0 in getSelectedCount.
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
        int count = 0;
        for (Topic topic : topics) {
            if (topic.selected) {
                count++;
            }
        }
        return count;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ExpertiseViewHolder createViewHolder() {
        // Inflated without a parent; the cast requires the item layout's root to be a TextView.
        TextView view = (TextView) inflater.inflate(R.layout.onboarding_interest_item, null);
        return new ExpertiseViewHolder(view);
    }

    public void bindViewHolder(final ExpertiseViewHolder holder, final int position) {
        final Topic topic = topics.get(position);
        // Trending tags get their own unselected background, 20-pixel padding and a text color
        // before the common styling below.
        if (trendingEnabled) {
            holder.mExpertiseTextView.setBackgroundDrawable(holder.mTrendingSkillUnSelectedBackground);
            holder.mExpertiseTextView.setPadding(20, 20, 20, 20);
            ViewGroup.LayoutParams layoutParams = holder.mExpertiseTextView.getLayoutParams();
            holder.mExpertiseTextView.setTextColor(holder.mTrendingSkillTopic);
        }

        holder.mExpertiseTextView.setText(topic.topicLabel);
        holder.mExpertiseTextView.setLayoutParams(layoutParams);
        // A selected topic gets a fresh selected drawable, tinted through SRC_IN with the
        // organization's stored primary color; with no user, organization id 0 is used.
        if (topic.selected) {
            Drawable selectedBackground = ContextCompat.getDrawable(context, R.drawable.onboarding_interest_selected);
            selectedBackground.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (null != user)?user.organizationId:0)), PorterDuff.Mode.SRC_IN);
            setBackgroundCompat(holder.mExpertiseTextView, selectedBackground);
        }

        // Tags from from_me get no listeners, so they cannot be removed, pressed or toggled.
        if (!source.equalsIgnoreCase("from_me")) {
            holder.mExpertiseTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position was captured at bind time, but the full re-render rebinds every tag
                    // with fresh positions. For example, long-pressing index 1 of three topics
                    // leaves two topics, rebound as 0 and 1.
                    topics.remove(position);
                    tagLayout.removeAllViews();
                    renderAll();
                    return true;
                }
            });

            OnSpringUpdate buttonSpringUpdate = new OnSpringUpdate() {
                @Override
                public void UpdateViewHolder(double mappedValue) {
                    holder.mExpertiseTextView.setScaleX((float) mappedValue);
                    holder.mExpertiseTextView.setScaleY((float) mappedValue);
                }
            };

            animationUtil.mapSpringValue(0, 1, 1, 0.6, buttonSpringUpdate);
            // A press drives the spring to 1, and a release or cancel drives it back to 0; the
            // update callback applies the mapped value as both X and Y scale.
            holder.mExpertiseTextView.setOnTouchListener(new View.OnTouchListener() {
                private Spring spring = animationUtil.getSpring();
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // With no connection, every touch event reports onNoNetwork and nothing else
                    // runs, so itemClickListener must be set before a tag can be touched.
                    if (!SystemUtil.isInternetAvailable(context)) {
                        itemClickListener.onNoNetwork();
                    } else {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                spring.setEndValue(1d);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                spring.setEndValue(0d);
                                break;
                            case MotionEvent.ACTION_UP:
                                // Clicks are also reported through performClick from this listener.
                                v.performClick();
                                // Sources other than profile, me and onboarding only report the
                                // tap as a selection; the topic's flag and background stay
                                // unchanged.
                                if (itemClickListener != null && !(source.equalsIgnoreCase("from_profile"))
                                        && !(source.equalsIgnoreCase("from_me"))
                                        &&!(source.equalsIgnoreCase("from_onboarding"))) {// normal flow
                                    itemClickListener.onTopicSelected(topic);
                                } else {
                                    // Otherwise the tap toggles the flag and the background
                                    // together and reports the new state, so getSelectedTopics
                                    // reflects taps at once.
                                    if (topic.selected) {
                                        setBackgroundCompat(v, holder.mExpertiseUnSelectedBackground);
                                        topic.selected = false;
                                        if (itemClickListener != null) {
                                            itemClickListener.onTopicDeselected(topic);
                                        }
                                    } else {
                                        Drawable selectedDrawable = ContextCompat.getDrawable(context, R.drawable.onboarding_interest_selected);
                                        selectedDrawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (null != user)?user.organizationId:0)), PorterDuff.Mode.SRC_IN);
                                        setBackgroundCompat(v, selectedDrawable);
                                        topic.selected = true;
                                        if (itemClickListener != null) {
                                            itemClickListener.onTopicSelected(topic);
                                        }
                                    }
                                }
                                spring.setEndValue(0d);
                                break;
                            default:
                                break;
                        }
                    }

                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling, including long-press detection, still runs.
                    return false;
                }
            });
        }
        tagLayout.addView(holder.mExpertiseTextView);
    }

    @SuppressLint("NewApi")
    private void setBackgroundCompat(View v, Drawable selectedDrawable) {
        // setBackground exists from API 16; older versions use the deprecated
        // setBackgroundDrawable, which has the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(selectedDrawable);
        } else {
            v.setBackgroundDrawable(selectedDrawable);
        }
    }

    /**
     * Holds the tag's text view and the color and drawables bound from resources when the holder
     * is built; bindViewHolder reads them while styling.
     */
    public static class ExpertiseViewHolder {
        @BindView(R.id.interest_text_view)
        public AppCompatTextView mExpertiseTextView;

        @BindDrawable(R.drawable.onboarding_interest_selected)
        public Drawable mExpertiseSelectedBackground;

        @BindDrawable(R.drawable.onboarding_interest_unselected)
        public Drawable mExpertiseUnSelectedBackground;

        @BindColor(R.color.skill_topic_horizontal_line)
        int mTrendingSkillTopic;

        @BindDrawable(R.drawable.trending_skill_unselected)
        public Drawable mTrendingSkillUnSelectedBackground;

        public ExpertiseViewHolder(TextView view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for tag taps: onTopicDeselected comes only from the toggling sources, and
     * onNoNetwork from any touch while offline.
     */
    public interface OnItemClickListener {
        void onTopicSelected(Topic topic);
        void onTopicDeselected(Topic topic);
        void onNoNetwork();
    }
}
