/*
 * Shows each topic as a card in a RecyclerView, with its label, description, background image and
 * skill level text. A selected mark and the level text appear only when the topic's selected flag
 * is set. Touches on a card go through a GestureDetector: a single tap reports position and topic
 * to the listener, and a long press reveals the description until that press ends. A tap on the
 * skill level text also reports to the listener. The adapter never changes selection itself;
 * callers update the topics, and setTopics or a notify call redraws the cards.
 */
package com.galvatro.feature.onboarding.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Topic;
import com.galvatro.util.ImageUtil;

import java.util.List;

public class OnBoardingWefTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<Topic> topics;
    private OnItemClickListener listener;
    /**
     * Shared by all cards, not kept per holder: any card's long press sets it, and the next up or
     * cancel seen by any card's touch listener clears it.
     */
    private boolean descriptionShown;
    private LayoutInflater inflater;

    public OnBoardingWefTopicAdapter(Context context, List<Topic> topics, OnItemClickListener listener) {
        this.topics = topics;
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout params come from the
        // RecyclerView, which adds the view itself.
        View view = inflater.inflate(R.layout.layout_wef_skill_custom_view, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TopicViewHolder for the single
        // view type.
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        bindTopic(topicViewHolder, position);
    }

    private void bindTopic(TopicViewHolder holder, int position) {
        if (holder != null) {
            final Topic topic = topics.get(position);
            holder.mTopicName.setText(topic.topicLabel);
            String topicDescription = (topic.topicDescription != null && !topic.topicDescription.isEmpty()) ? topic.topicDescription : "";
            holder.mTopicDescription.setText(topicDescription);
            ImageUtil.getInstance().loadImage(context, topic.topicImageUrl, holder.mTopicBackGroundImage, false);

            // Any other level value clears mSkillLevel's text.
            if (EdDataConstant.oneString.equals(topic.level)) {
                holder.mSkillLevel.setText(holder.mBeginnerRadioText);
            } else if (EdDataConstant.twoString.equals(topic.level)) {
                holder.mSkillLevel.setText(holder.mIntermediateRadioText);
            } else if (EdDataConstant.threeString.equals(topic.level)) {
                holder.mSkillLevel.setText(holder.mAdvancedRadioText);
            } else {
                holder.mSkillLevel.setText("");
            }
            // Both branches set all three views, so a recycled holder never keeps the previous
            // topic's selected look.
            if (topic.selected) {
                holder.mSelectedCheck.setVisibility(View.VISIBLE);
                holder.mSelectedLayout.setVisibility(View.VISIBLE);
                holder.mSkillLevel.setVisibility(View.VISIBLE);
            } else {
                holder.mSelectedCheck.setVisibility(View.GONE);
                holder.mSelectedLayout.setVisibility(View.GONE);
                holder.mSkillLevel.setVisibility(View.GONE);
            }
            // A new detector and Gesture are made on every bind, so each card reports the topic,
            // position and holder from its latest bind.
            GestureDetector gestureDetector = new GestureDetector(context, new Gesture(topic, position, holder));
            holder.mTopicMainLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.performClick();
                    // The description shows only while the press is held: onLongPress sets the
                    // flag, and the ACTION_UP or ACTION_CANCEL of that press hides the layout and
                    // clears the flag.
                    if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (descriptionShown) {
                            holder.mDescriptionLayout.setVisibility(View.GONE);
                            descriptionShown = false;
                        }
                    }
                    // The detector's result is returned; Gesture.onDown returns true, so the card
                    // claims the whole gesture and later events keep reaching this listener.
                    return gestureDetector.onTouchEvent(event);
                }
            });

            holder.mSkillLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener must be non-null here and in Gesture, because both call it
                    // directly.
                    listener.onSkillLevelClicked(topic, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setTopics(null) shows no cards.
        return topics != null ? topics.size() : 0;
    }

    public void setTopics(List<Topic> topics) {
        // Replaces the list reference and redraws every card through notifyDataSetChanged.
        this.topics = topics;
        notifyDataSetChanged();
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public interface OnItemClickListener {
        void onTopicTapped(int position, Topic Topic);
        void onSkillLevelClicked(Topic topic, int position);
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_content)
        public RelativeLayout mTopicMainLayout;

        @BindView(R.id.topic_name)
        public AppCompatTextView mTopicName;

        @BindView(R.id.background_image)
        public AppCompatImageView mTopicBackGroundImage;

        @BindView(R.id.selected_checkbox)
        public AppCompatImageView mSelectedCheck;

        @BindView(R.id.selected_rv)
        public RelativeLayout mSelectedLayout;

        @BindView(R.id.topic_description)
        public AppCompatTextView mTopicDescription;

        @BindView(R.id.description_content_layout)
        public RelativeLayout mDescriptionLayout;

        @BindView(R.id.skill_level)
        AppCompatTextView mSkillLevel;

        /**
         * Labels for the three skill levels that bindTopic recognizes, filled in by the binding
         * class.
         */
        @BindString(R.string.beginner_radio_text)
        String mBeginnerRadioText;

        @BindString(R.string.intermediate_radio_text)
        String mIntermediateRadioText;

        @BindString(R.string.advanced_radio_text)
        String mAdvancedRadioText;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gesture callbacks tied to one bind's topic, position and holder.
     */
    class Gesture extends GestureDetector.SimpleOnGestureListener {

        int position;
        Topic topic;
        TopicViewHolder holder;

        public Gesture(Topic topic, int position, TopicViewHolder holder) {
            this.topic = topic;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Fires on the up of a tap without waiting to rule out a double tap.
            listener.onTopicTapped(position, topic);
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The flag lets the touch listener hide the description when this press ends.
            descriptionShown = true;
            holder.mDescriptionLayout.setVisibility(View.VISIBLE);
            super.onLongPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true is what lets the detector go on to deliver tap and long-press
            // callbacks.
            return true;
        }
    }
}
