/*
 * Supplies topic suggestions for list-style views such as an autocomplete dropdown. getView shows
 * each topic's label in a recycled row, and a tap marks that topic selected and passes it to the
 * listener. Filtering narrows the shown list by label substring: performFiltering searches the
 * base list kept in filteredTopics, and publishResults replaces topics with the matches. After
 * that, getCount, getItem and getView all read the filtered list. setTopics resets the shown list
 * and the base list together.
 */
package com.galvatro.feature.onboarding.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.service.SessionManagerService;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicSelectionAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private LayoutInflater inflater;
    private List<Topic> topics;
    /**
     * Base list each search runs over, while topics holds what is currently shown.
     */
    private List<Topic> filteredTopics;
    private SearchTopicSelectionFilter filter;
    private OnItemClickListener listener;

    public SearchTopicSelectionAutoCompleteAdapter(Context context, ArrayList<Topic> topics) {
        this.context = context;
        this.topics = topics;

        // ListView needs Layout Inflater
        inflater = LayoutInflater.from(this.context);
        filter = new SearchTopicSelectionFilter();
    }

    @Override
    public int getCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchTopicViewHolder holder;

        if (convertView == null) {
            // Inflate a new View and setup the View Holder
            convertView = inflater.inflate(R.layout.search_topic_suggestion_list_item, parent, false);
            holder = new SearchTopicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // View recycled !
            // no need to inflate
            // no need to findViews by id
            holder = (SearchTopicViewHolder) convertView.getTag();
        }

        final Topic topic = topics.get(position);
        holder.mTopicName.setText(topic.topicLabel);
        // A fresh listener on every call replaces the one left on a reused row, so a tap acts on
        // the topic now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the listener runs; listener must already be set by then.
                topic.selected = true;
                listener.onTopicSelected(topic);
            }
        });

        return convertView;
    }

    public void clearTopics() {
        // Clears in place, so the list object passed in earlier is emptied too. When topics and
        // filteredTopics are the same list, as after setTopics, the filter base empties as well.
        topics.clear();
        notifyDataSetChanged();
    }

    public void setTopics(List<Topic> topics) {
        // Null or empty input is ignored; otherwise the new list becomes both the shown list and
        // the filter base.
        if(topics != null && topics.size() > 0) {
            this.topics = topics;
            filteredTopics = topics;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public List<Topic> getTopics() {
        return this.topics;
    }

    static class SearchTopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topic_name)
        public AppCompatTextView mTopicName;

        public SearchTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SearchTopicSelectionFilter extends Filter {

        private SearchTopicSelectionFilter() {
        }

        /*
         * This method Checks for the constraints and returns the filtered topics
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns null results, which publishResults skips, so the shown
            // list stays as it was.
            FilterResults results = null;
            if (constraint != null) {
                results = new FilterResults();
                ArrayList<Topic> filterList = new ArrayList<>();
                // Captured on the first call or set by setTopics; later filters search this list.
                if (filteredTopics == null) {
                    filteredTopics = topics;
                }
                if (filteredTopics != null) {
                    for (Topic mTopic : filteredTopics) {
                        // Case-sensitive substring match on topicLabel: "art" matches "Smart" but
                        // not "Art". An empty constraint matches every label, which restores the
                        // whole base list.
                        if (mTopic.topicLabel.contains(constraint)) {
                            filterList.add(mTopic);
                        }
                    }
                }
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread after performFiltering has finished on a worker thread, so the
            // list swap and notify happen here.
            if (results != null && results.values != null) {
                // The matches become the shown list, while filteredTopics stays the base for the
                // next search.
                topics = (ArrayList<Topic>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    // region Nested Classes
    public interface OnItemClickListener {
        SessionManagerService getSessionManager();

        void onTopicSelected(Topic Topic);
    }
    // endregion
}
