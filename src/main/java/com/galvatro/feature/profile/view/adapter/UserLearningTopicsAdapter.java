/*
 * Lists a user's learning topics in a RecyclerView as text rows and tells an optional listener
 * when any topic is tapped. onCreateViewHolder and onBindViewHolder hand their work to the public
 * createHolder and bindTopic. addTopics appends to the backing list and redraws every row.
 */
package com.galvatro.feature.profile.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Topic;

import java.util.List;

public class UserLearningTopicsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Topic> topics;
    private UserLearningTopicsAdapterListener listener;

    public UserLearningTopicsAdapter(Context context, List<Topic> topics) {
        this.context = context;
        this.topics = topics;
    }

    public void setListener(UserLearningTopicsAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns UserLearningTopicsHolder
        // instances.
        bindTopic((UserLearningTopicsHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    public UserLearningTopicsHolder createHolder(ViewGroup parent, int viewType) {
        View itemRow = LayoutInflater.from(context).inflate(R.layout.learning_topic_item, parent,false);
        return new UserLearningTopicsHolder(itemRow);
    }

    public void bindTopic(UserLearningTopicsHolder holder, int position) {
        Topic topic = topics.get(position);
        if (topic != null && topic.topicLabel != null) {
            holder.mLearningTopic.setText(topic.topicLabel);
        } else {
            holder.mLearningTopic.setText(null);
        }
        holder.mLearningTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets taps.
                // The callback does not say which topic was tapped.
                if (listener != null){
                    listener.onTopicClick();
                }
            }
        });
    }

    public class UserLearningTopicsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.learning_topic)
        AppCompatTextView mLearningTopic;
        public UserLearningTopicsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface UserLearningTopicsAdapterListener {
        void onTopicClick();
    }

    public void addTopics(List<Topic> data) {
        // Appends to the same list passed to the constructor, so that list must be non-null and
        // modifiable.
        topics.addAll(data);
        notifyDataSetChanged();
    }
}
