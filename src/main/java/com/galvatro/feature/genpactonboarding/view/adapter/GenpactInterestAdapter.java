/*
 * Shows topics as selectable cards in a RecyclerView, each with an image and a label, plus a
 * border drawable and check mark when selected. Clicking a card flips the topic's selected flag in
 * the shared list. The count lives in the static GenpactInterestFragment.selectedTopicCount, and
 * any selection that would push it past maxSelectableTopics is refused and reported through the
 * listener. selectTopics marks preselected topics by id.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Topic;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment;
import com.galvatro.util.ImageUtil;

import java.util.List;

public class GenpactInterestAdapter extends RecyclerView.Adapter<GenpactInterestAdapter.GenpactInterestViewHolder> {
    private Context context;
    private List<Topic> topics;
    private GenpactInterestAdapterListener listener;
    /**
     * Upper bound compared against the fragment-wide counter, not against the number of selected
     * flags in this list.
     */
    private int maxSelectableTopics;

    public GenpactInterestAdapter(Context context, List<Topic> topics, int maxSelectableTopics) {
        this.context = context;
        this.topics = topics;
        this.maxSelectableTopics = maxSelectableTopics;
    }

    public void setListener(GenpactInterestAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return topics != null ? topics.size() : 0;
    }

    @NonNull
    @Override
    public GenpactInterestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull GenpactInterestViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    public GenpactInterestViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.genpact_interest_list_item, viewGroup, false);
        return new GenpactInterestViewHolder(itemView);
    }

    public void bindItem(@NonNull final GenpactInterestViewHolder holder, int position) {
        final Topic topic = topics.get(position);
        // A null entry binds nothing, so a recycled holder keeps whatever the previous topic drew.
        if (topic != null) {
            ImageUtil.getInstance().loadImage(context, topic.topicImageUrl, holder.mIvTopicImage, false);
            holder.mTvTopicName.setText(topic.topicLabel);
            if (topic.selected) {
                holder.mCvTopicContainer.setBackground(holder.mTopicSelectBg);
                holder.mIvSelectedCheckMark.setVisibility(View.VISIBLE);
            } else {
                holder.mCvTopicContainer.setBackground(null);
                holder.mIvSelectedCheckMark.setVisibility(View.GONE);
            }
        }

        holder.mCvTopicContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because the holder may have moved since
                // binding. The new state is the negation of the topic captured at bind time,
                // written onto the topic now at that position.
                Topic clickedTopic = topics.get(holder.getAdapterPosition());
                if (topic != null) {
                    clickedTopic.selected = !topic.selected;
                    if (clickedTopic.selected) {
                        GenpactInterestFragment.selectedTopicCount++;
                        // Undo the selection once the limit is exceeded
                        if (GenpactInterestFragment.selectedTopicCount > maxSelectableTopics) {
                            clickedTopic.selected = false;
                            GenpactInterestFragment.selectedTopicCount--;
                            if (listener != null) {
                                listener.onMaxTopicsReached();
                            }
                        } else {
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    } else {
                        // Deselecting decrements the shared count and redraws the card.
                        GenpactInterestFragment.selectedTopicCount--;
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    /**
     * For each wanted topic, the first list entry whose topicId matches ignoring case is flagged
     * selected. Wanted topics with a null id or an id absent from the list are skipped. The shared
     * selection count is not changed here, the whole list is redrawn once at the end, and a null
     * argument throws.
     */
    public void selectTopics(List<Topic> selectedTopics) {
        for (Topic selectedTopic : selectedTopics) {
            Topic topicFound = null;
            int foundIndex = -1;
            for (Topic topic : topics) {
                if (selectedTopic.topicId != null && selectedTopic.topicId.equalsIgnoreCase(topic.topicId)) {
                    foundIndex = topics.indexOf(topic);
                    topic.selected = true;
                    topicFound = topic;
                    break;
                }
            }
            if (foundIndex != -1) {
                // Writes back the same object at the same index, so only the flag changes.
                topics.set(foundIndex, topicFound);
            }
        }
        notifyDataSetChanged();
    }

    public List<Topic> getTopics() {
        // Returns the adapter's own list, so edits by the caller change what the grid shows.
        return topics;
    }

    class GenpactInterestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic_image)
        AppCompatImageView mIvTopicImage;

        @BindView(R.id.tv_topic_name)
        AppCompatTextView mTvTopicName;

        @BindView(R.id.cv_topic_container)
        CardView mCvTopicContainer;

        @BindView(R.id.iv_selected_check_mark)
        AppCompatImageView mIvSelectedCheckMark;

        @BindDrawable(R.drawable.genpact_selected_topic_border)
        Drawable mTopicSelectBg;

        @BindDimen(R.dimen.dimen_4dp)
        int mTopicSelectedStrokeSize;


        GenpactInterestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface GenpactInterestAdapterListener {

        void onMaxTopicsReached();
    }
}
