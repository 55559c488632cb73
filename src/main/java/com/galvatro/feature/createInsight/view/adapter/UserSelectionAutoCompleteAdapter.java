/*
 * Supplies user rows with avatar, name and handle to a list-style widget through BaseAdapter, and
 * narrows them by handle as text is typed. The filtering is the same as in the RecyclerView user
 * adapter. fullUsers is the list that gets searched, and publishResults replaces users, the list
 * the rows show. getView reuses a row's holder through the view tag and hides the divider on the
 * last row. A tap passes the bound User to itemClickListener.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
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
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.ImageUtil;

import java.util.ArrayList;

public class UserSelectionAutoCompleteAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private ArrayList<User> users;
    /**
     * Set on the first filter pass to the list shown then, and replaced by setUsers. Later passes
     * search it, not the current users.
     */
    ArrayList<User> fullUsers;
    /**
     * Created once from the constructor's context and reused for every new row.
     */
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private UserSelectionFilter filter;

    public UserSelectionAutoCompleteAdapter(Context context, ArrayList<User> users) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(this.context);
        this.filter = new UserSelectionFilter();
    }

    @Override
    public int getCount() {
        if (users != null) {
            return users.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the shown list, which after filtering holds only the matches.
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder userViewHolder;
        // A new row is inflated only when there is no view to reuse. Its holder is kept in the tag
        // so a reused view skips the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_suggestion_list_item, parent, false);
            userViewHolder = new UserViewHolder(convertView);
            convertView.setTag(userViewHolder);
        } else {
            userViewHolder = (UserViewHolder) convertView.getTag();
        }
        final User user = users.get(position);
        String imageUrl = ImageUtil.getUserAvatarUrl(user);
        ImageUtil.getInstance().loadImage(context, imageUrl, userViewHolder.mProfileIcon, true);
        userViewHolder.mName.setText(user.name);
        userViewHolder.mHandle.setText(user.handle);

        // The holder's itemView is convertView itself, so the listener is replaced on each call
        // and reports this position's user.
        userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(user);
            }
        });

        // With three users only position 2 hides the divider. Both branches are needed because a
        // reused view keeps the visibility its last position left.
        if (position == users.size() - 1) {
            userViewHolder.mDivider.setVisibility(View.GONE);
        } else {
            userViewHolder.mDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    public void clearUsers() {
        // Empties the list in place, which is also fullUsers once setUsers has run.
        users.clear();
        notifyDataSetChanged();
    }

    public void setUsers(ArrayList<User> users) {
        // Null or empty input leaves everything as it was; clearUsers is the way to empty the
        // list.
        if (users == null || users.size() <= 0) {
            return;
        }
        this.users = users;
        // Later filter passes search this list.
        this.fullUsers = users;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    class UserSelectionFilter extends Filter {

        public UserSelectionFilter() {
            super();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Filter by the text after the last '@' while it is still a single word
            if (constraint != null) {
                String typedString = constraint.toString();
                if (typedString.contains("@")) {
                    // "hi @jo" narrows to "jo". "@jo smith" keeps the whole text because the last
                    // token has a space. "hi @" narrows to the empty text, which matches every user.
                    String[] tokenizeString = typedString.split("@", -1);
                    if (tokenizeString.length >= 2) {
                        String lastToken = tokenizeString[tokenizeString.length - 1];
                        if(!lastToken.contains(" ")) {
                            constraint = lastToken;
                        }
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            ArrayList<User> filteredUserList = new ArrayList<>();
            if (fullUsers == null) {
                // The first pass keeps the list shown now as the search source.
                fullUsers = users;
            }
            if (constraint != null) {
                if (fullUsers != null && fullUsers.size() > 0) {
                    for (User user : fullUsers) {
                        // A case-sensitive substring match anywhere in the handle: "jo" matches
                        // "ajoy" but not "Jo".
                        if (user.handle.contains(constraint)) {
                            filteredUserList.add(user);
                        }
                    }
                }
                // A null constraint leaves values null, and getCount then reports zero after
                // publishing.
                filterResults.values = filteredUserList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; only users changes, so each new query searches fullUsers
            // again.
            users = (ArrayList<User>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Extends the RecyclerView holder only to hold the row in itemView; here it lives in the
     * view's tag rather than in a RecyclerView pool.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_image)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.name)
        public AppCompatTextView mName;

        @BindView(R.id.handle)
        public AppCompatTextView mHandle;

        @BindView(R.id.divider)
        public View mDivider;

        public UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {

        SessionManagerService getSessionManager();

        /**
         * Gets the User bound to the tapped row.
         */
        void onItemClick(User item);
    }
}
