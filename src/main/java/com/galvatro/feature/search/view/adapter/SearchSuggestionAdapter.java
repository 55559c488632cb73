/*
 * Lists search suggestion strings in a RecyclerView and narrows them as the user types, using
 * Android's Filter mechanism. The constructor strips duplicates from the passed list in place; the
 * adapter then keeps that same list object, and the filter rewrites its contents on each result.
 * SearchFilter keeps its own copy of the suggestions, taken when getFilter is first called, which
 * lets a shorter query bring back items that a longer one removed. Taps on a row's title or arrow
 * go to separate listener methods along with the row's text.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.util.DrawableUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Most recently inflated row view; overwritten on each onCreateViewHolder.
     */
    View listItemView;
    /**
     * SearchFilter.publishResults also clears and refills this list, so it must stay modifiable.
     */
    public List<String> suggestions;
    SearchSuggestionAdapterListener listener;
    SearchFilter filter;

    public SearchSuggestionAdapter(List<String> suggestions, Context context) {
        this.suggestions = suggestions;
        removeDuplicates();
    }

    /**
     * Clears and refills the caller's own list; afterwards the order follows HashSet iteration
     * rather than the input order, so ["b","a","b"] becomes two entries in hash order.
     */
    private void removeDuplicates() {
        if (suggestions != null) {
            //Remove duplicate items from the list
            Set<String> set = new HashSet<>();
            set.addAll(suggestions);
            suggestions.clear();
            suggestions.addAll(set);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        listItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list_item, parent, false);
        return new CategoryViewHolder(listItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSuggestion((CategoryViewHolder) holder, position);
    }

    /**
     * The listener field is read when the click happens, so it may be set after rows are bound.
     */
    private void bindSuggestion(CategoryViewHolder holder, int position) {
        final String suggestion = suggestions.get(position);
        holder.mSearchTitleView.setText(suggestion);
        holder.mSearchItemImageView.setImageDrawable(holder.mDrawableSearchIcon);
        holder.mSearchTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suggestions != null) {
                    listener.onSuggestionClick(suggestion);
                }
            }
        });
        holder.mSuggestionArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suggestions != null) {
                    listener.onSuggestionArrowClick(suggestion);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return suggestions != null ? suggestions.size() : 0;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_title_view)
        TextView mSearchTitleView;
        @BindView(R.id.category_item_image)
        AppCompatImageView mSearchItemImageView;
        @BindDrawable(R.drawable.ic_search)
        Drawable mDrawableSearchIcon;
        @BindView(R.id.arrow_set_search)
        AppCompatImageView mSuggestionArrow;
        @BindColor(R.color.black)
        int mBlackColor;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tinting needs both mDrawableSearchIcon and mBlackColor, which exist only after bind;
            // the tinted result replaces the field, so every bound row shows the same black icon.
            mDrawableSearchIcon = DrawableUtil.tintDrawable(mDrawableSearchIcon, mBlackColor);
        }
    }

    @Override
    public Filter getFilter() {
        // Created once; its snapshot of suggestions is taken at this first call, so later changes
        // to the list are not seen by filtering.
        if (filter == null) {
            filter = new SearchFilter(this, suggestions);
        }
        return filter;
    }

    public void setListener(SearchSuggestionAdapterListener listener) {
        this.listener = listener;
    }

    static class SearchFilter extends Filter {
        private final List<String> originalSuggestions;
        private final SearchSuggestionAdapter adapter;

        public SearchFilter(SearchSuggestionAdapter adapter, List<String> suggestions) {
            this.adapter = adapter;
            // An independent copy is needed because publishResults clears and refills the
            // adapter's list, which started as the same object.
            this.originalSuggestions = new LinkedList<String>(suggestions);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final List<String> filteredSuggestions = new ArrayList<String>();
            final FilterResults results = new FilterResults();

            if (constraint.length() == 0) {
                filteredSuggestions.addAll(originalSuggestions);
            } else {
                final String filterPattern = constraint.toString().toLowerCase(Locale.getDefault()).trim();
                for (final String suggestion : originalSuggestions) {
                    if (suggestion.toLowerCase(Locale.getDefault()).contains(filterPattern)) {
                        filteredSuggestions.add(suggestion);
                    }
                }
            }
            results.values = filteredSuggestions;
            results.count = filteredSuggestions.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            adapter.suggestions.clear();
            adapter.suggestions.addAll((ArrayList<String>) results.values);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both methods receive the text of the tapped row.
     */
    public interface SearchSuggestionAdapterListener {
        void onSuggestionClick(String suggestion);

        void onSuggestionArrowClick(String suggestion);
    }
}
