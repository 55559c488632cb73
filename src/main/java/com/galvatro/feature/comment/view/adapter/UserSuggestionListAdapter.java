/*
 * Shows users as suggestion rows (image, name, handle, divider) and narrows them by handle through
 * an Android Filter. Searches read from filteredUsers, which starts as the first users list and is
 * replaced by updateUsers. Each result is published by replacing users, the list the rows are
 * drawn from. Clicking a row hands its User to the OnItemClickListener, which must be set before
 * any click.
 */
package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;

import java.util.ArrayList;

public class UserSuggestionListAdapter extends RecyclerView.Adapter implements Filterable {
    private Context context;
    private ArrayList<User> users;
    private LayoutInflater layoutInflater;
    private OnItemClickListener itemClickListener;
    private UserSelectionFilter selectionFilter;
    /**
     * Source list for searches; null until updateUsers or the first filter run fills it.
     */
    ArrayList<User> filteredUsers;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((UserViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createUserViewHolder(viewGroup, i);
    }

    public UserSuggestionListAdapter(Context context, ArrayList<User> users) {
        this.context = context;
        this.users = users;
        selectionFilter = new UserSelectionFilter();
    }

    public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context; attachToRoot is false because the RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.user_suggestion_list_item, parent, false);
        return new UserViewHolder(view);
    }

    public void bindViewHolder(UserSuggestionListAdapter.UserViewHolder holder, int position) {
        User currentUser = users.get(position);
        String mediumImageUrl =  ImageUtil.getUserMediumImageUrl(currentUser);
        ImageUtil.getInstance().loadImage(context, mediumImageUrl, holder.mProfileIcon, true);
        holder.mName.setText(currentUser.name);
        holder.mHandle.setText(currentUser.handle);
        // The lambda captures this row's User, so the click reports the user shown at bind time.
        holder.itemView.setOnClickListener(v -> onUserClicked(currentUser, v));
        // Visibility is set in both branches because recycled holders keep the value from an
        // earlier bind.
        if (position == users.size() - 1) {
            holder.mDivider.setVisibility(View.GONE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }
    }

    private void onUserClicked(User user, View v) {
        itemClickListener.onItemClick(user);
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public void updateUsers(ArrayList<User> updatedUsers) {
        // Null or empty input is ignored, leaving the current rows as they are.
        if (updatedUsers != null && updatedUsers.size() > 0) {
            users = new ArrayList<>();
            notifyDataSetChanged();
            users = updatedUsers;
            filteredUsers = updatedUsers;
            notifyDataSetChanged();
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }


    static class UserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_image)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.name)
        public AppCompatTextView mName;

        @BindView(R.id.handle)
        public AppCompatTextView mHandle;

        @BindView(R.id.divider)
        public View mDivider;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public Filter getFilter() {
        return selectionFilter;
    }

    class UserSelectionFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // performFiltering runs on the Filter's worker thread and publishResults on the main
            // thread.
            String questionSearched = charSequence != null ? charSequence.toString() : null;
            // Search only by the text after the last "@" when it is a single word
            if(questionSearched != null && questionSearched.contains("@")) {
                // For "hi @ann" the split gives ["hi ", "ann"] and the term becomes "ann"; for
                // "@ann lee" the last part holds a space, so the whole text is searched.
                String[] splitStr = questionSearched.split("@");
                if(splitStr.length >= 2) {
                    String lastPart = splitStr[splitStr.length - 1];
                    if(!lastPart.contains(" ")) {
                        questionSearched = lastPart;
                    }
                }
            }

            FilterResults filteredResults = new FilterResults();
            ArrayList<User> finalAddedUsers = new ArrayList<>();

            // The first users list seen is kept and never reassigned here, so every later search
            // runs over that list (or the latest list from updateUsers), not over earlier results.
            if(filteredUsers == null) {
                filteredUsers = users;
            }

            // A null constraint leaves values null, so publishResults sets users to null and
            // getItemCount reports 0.
            if(questionSearched != null) {
                if(filteredUsers != null && filteredUsers.size() > 0) {
                    for(User user : filteredUsers) {
                        // The match is a case-sensitive substring test on the handle: "an" finds
                        // "joann" but not "Ann".
                        if(user.handle.contains(questionSearched)) {
                            finalAddedUsers.add(user);
                        }
                    }
                }
                filteredResults.values = finalAddedUsers;
            }
            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // filteredUsers is left unchanged here, so the next search still starts from the full
            // list.
            users = (ArrayList<User>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(User user);
    }
}
