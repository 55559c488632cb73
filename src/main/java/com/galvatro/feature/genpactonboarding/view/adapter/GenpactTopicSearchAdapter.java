/*
 * Backs a topic search suggestion list as a Filterable BaseAdapter. Each row shows a label and a
 * checkbox tinted with the organization's primary color, and clicking the checkbox or the row
 * flips the topic's selected flag and reports it to the listener. After updateTopics with a false
 * empty-result flag, the first row instead offers its label as a new custom topic. The filter
 * matches labels against the typed text, using a snapshot of the list taken the first time it
 * runs.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

public class GenpactTopicSearchAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private List<Topic> topics;
    /**
     * Null until the first filtering pass, then fixed to the list held at that moment; later
     * updateTopics calls do not replace it.
     */
    private List<Topic> originalTopics;
    private LayoutInflater layoutInflater;
    private SearchTopicSelectionFilter topicFilter;
    private GenpactTopicSearchAdapterListener listener;
    /**
     * Set only by updateTopics. True means row 0 is the custom topic row rather than a selectable
     * topic.
     */
    private boolean showCustomTopicRow;
    private int selectedColor;

    public GenpactTopicSearchAdapter(Context context, List<Topic> topics, User user) {
        this.context = context;
        this.topics = topics;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.topicFilter = new SearchTopicSelectionFilter();
        // A null user looks up the color for organization id 0. Color.parseColor throws
        // IllegalArgumentException if the stored value is not a color string.
        this.selectedColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context, user != null ? user.organizationId : 0));
    }

    public void setListener(GenpactTopicSearchAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    public Topic getTopic(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenpactTopicSearchViewHolder viewHolder;
        // Rows are recycled: the holder is stored as the view's tag on first inflation and read
        // back afterwards.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.genpact_topic_suggestion_item, parent, false);
            viewHolder = new GenpactTopicSearchViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GenpactTopicSearchViewHolder) convertView.getTag();
        }
        final Topic topic = getTopic(position);
        if (topic != null) {
            viewHolder.mTvTopicName.setText(topic.topicLabel);
            // The checkbox carries its topic as a tag, so its click handler acts on the topic
            // bound most recently rather than on a position.
            viewHolder.mCbTopicSelection.setTag(topic);
            viewHolder.mCbTopicSelection.setChecked(topic.selected);
        }

        //The first row offers the typed text as a custom topic instead of a checkbox
        if (showCustomTopicRow && position == 0) {
            // INVISIBLE rather than GONE keeps the checkbox's space in the layout.
            viewHolder.mCbTopicSelection.setVisibility(View.INVISIBLE);
            viewHolder.mIvAddCustomTopic.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCbTopicSelection.setVisibility(View.VISIBLE);
            viewHolder.mIvAddCustomTopic.setVisibility(View.GONE);
        }
        CompatUtils.setButtonTint(selectedColor, viewHolder.mDisableColor, viewHolder.mCbTopicSelection);
        viewHolder.mCbTopicSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) v;
                Topic topic = (Topic) checkBox.getTag();
                if (!topic.selected) {
                    topic.selected = true;
                    if (listener != null) {
                        listener.onTopicSelected(topic);
                    }
                } else {
                    topic.selected = false;
                    if (listener != null) {
                        listener.onTopicDeselected(topic);
                    }
                }
                notifyDataSetChanged();
            }
        });

        viewHolder.mClSuggestionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler uses the position captured when the row was bound, unlike the
                // checkbox handler, which reads its tag.
                final Topic topic = getTopic(position);
                if (showCustomTopicRow && position == 0) {
                    if (listener != null) {
                        // Only the label is passed on. The custom row's selected flag is untouched
                        // and the list is not redrawn.
                        listener.onCustomTopicAdded(topic.topicLabel);
                    }
                } else {
                    if (!topic.selected) {
                        topic.selected = true;
                        if (listener != null) {
                            listener.onTopicSelected(topic);
                        }
                    } else {
                        topic.selected = false;
                        if (listener != null) {
                            listener.onTopicDeselected(topic);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    public void updateTopics(List<Topic> topics, boolean isEmptyResult) {
        // A null or empty list is ignored, leaving the previous topics and the custom-row flag as
        // they were. Example: updateTopics with three topics and false shows three rows with row 0
        // as the custom row, while the same call with true shows all three as checkable topics.
        if (topics != null && topics.size() > 0) {
            showCustomTopicRow = !isEmptyResult;
            this.topics = topics;
            notifyDataSetChanged();
        }
    }

    public void clearTopics() {
        // Empties the current list in place, which is the caller's own list when it came from the
        // constructor or updateTopics; a null list throws.
        topics.clear();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return topicFilter;
    }

    class SearchTopicSelectionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs off the main thread under Filter's contract. A null constraint returns null,
            // which publishResults ignores.
            if (constraint != null) {
                FilterResults filterResults = new FilterResults();
                ArrayList<Topic> filteredTopics = new ArrayList<>();
                if (originalTopics == null) {
                    originalTopics = topics;
                }
                if (originalTopics != null) {
                    for (Topic topic : originalTopics) {
                        // Matching is a case-sensitive substring search. With labels "Java",
                        // "JavaScript" and "Kotlin", the text "Java" keeps the first two and
                        // "java" keeps none.
                        if (topic.topicLabel.contains(constraint)) {
                            filteredTopics.add(topic);
                        }
                    }
                }
                filterResults.values = filteredTopics;
                return filterResults;
            }
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.values != null) {
                // Replaces the shown list with the filter's new ArrayList, so later clearTopics
                // calls empty that list instead of the caller's.
                topics = (ArrayList<Topic>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    class GenpactTopicSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_suggestion_container)
        ConstraintLayout mClSuggestionContainer;

        @BindView(R.id.cb_topic_selection)
        AppCompatCheckBox mCbTopicSelection;

        @BindView(R.id.tv_topic_name)
        AppCompatTextView mTvTopicName;

        @BindView(R.id.iv_add_custom_topic)
        AppCompatImageView mIvAddCustomTopic;

        @BindColor(R.color.gray)
        int mDisableColor;

        GenpactTopicSearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface GenpactTopicSearchAdapterListener {

        /**
         * Reports selection changes and custom topic requests from rows. The adapter has already
         * updated the topic's flag before onTopicSelected or onTopicDeselected is called.
         */
        void onTopicSelected(Topic topic);

        void onTopicDeselected(Topic topic);

        void onCustomTopicAdded(String customTopic);
    }
}
