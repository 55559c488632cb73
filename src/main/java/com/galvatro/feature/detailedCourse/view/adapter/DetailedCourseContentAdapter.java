/*
 * Fills a RecyclerView with one row per course content title and chooses between two row layouts.
 * getItemViewType marks a row as last accessed when its title matches lastAccessedTitle.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder routes to the
 * bind method for that type. Both bind methods attach a ripple-complete handler that reports the
 * click to the listener, if one is set. The last-accessed value and key come from
 * setLastAccessedData and are read at bind time, so they must be set before rows are bound to
 * appear in them.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;

import java.util.ArrayList;

/**
 * Detailed Course content adapter
 */

public class DetailedCourseContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;

    /**
     * Row type codes returned by getItemViewType and handled by both switch statements; a new type
     * needs a case in each.
     */
    public static final int TYPE_LAST_ACCESSED = 1;
    public static final int TYPE_CONTENT = 2;
    /**
     * Value shown in the last-accessed row and key passed to onLastAccessedClicked; both stay null
     * until setLastAccessedData is called.
     */
    private String contentValue;
    private String contentKey;
    private String lastAccessedTitle;

    private ArrayList<String> contentTitles;
    private CourseContentAdapterListener listener;

    /**
     * The list is stored as given, not copied, so later changes to it change what getItemCount and
     * the bind methods see.
     */
    public DetailedCourseContentAdapter(Context context, ArrayList<String> contentTitles, String lastAccessedTitle) {
        this.context = context;
        this.contentTitles = contentTitles;
        this.lastAccessedTitle = lastAccessedTitle;
        notifyDataSetChanged();
    }

    /**
     * The match ignores case: with lastAccessedTitle "Intro", a row titled "INTRO" gets
     * TYPE_LAST_ACCESSED. Every matching row gets that type. A null title or a null
     * lastAccessedTitle always yields TYPE_CONTENT.
     */
    @Override
    public int getItemViewType(int position) {
        String contentTitle = contentTitles.get(position);
        if(contentTitle != null && contentTitle.equalsIgnoreCase(lastAccessedTitle)){
            return TYPE_LAST_ACCESSED;
        }
        return TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_LAST_ACCESSED:
                // Inflating with attachToRoot false lets the RecyclerView add the row itself,
                // while passing parent still applies the layout parameters of the item root.
                View lastViewedView = inflater.inflate(R.layout.detailed_course_last_accessed_content_item, parent, false);
                viewHolder = new CourseContentLastAccessedViewHolder(lastViewedView);

                break;
            case TYPE_CONTENT:
                View defaultView = inflater.inflate(R.layout.detailed_course_content_item, parent, false);
                viewHolder = new CourseContentViewHolder(defaultView);

                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the type the holder was created for, so each cast below matches the holder
        // class made in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_LAST_ACCESSED:
                CourseContentLastAccessedViewHolder lastAccessedContentViewHolder = (CourseContentLastAccessedViewHolder) holder;
                bindLastAccessedViewHolder(lastAccessedContentViewHolder, position);
                break;
            case TYPE_CONTENT:
                CourseContentViewHolder contentViewHolder = (CourseContentViewHolder) holder;
                bindContentViewHolder(contentViewHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null title list counts as empty, so no rows are shown.
        return contentTitles != null ? contentTitles.size() : 0;
    }

    public void setListener(CourseContentAdapterListener listener) {
        this.listener = listener;
    }

    public ArrayList<String> getContentTitles() {
        return contentTitles;
    }

    /**
     * Only the fields are updated and no notify call follows, so rows that are already bound keep
     * their old value until they are bound again.
     */
    public void setLastAccessedData(String contentValue, String contentKey) {
        this.contentValue = contentValue;
        this.contentKey = contentKey;
    }

    private void bindLastAccessedViewHolder(CourseContentLastAccessedViewHolder holder, int position) {
        String title = contentTitles.get(position);
        holder.mContentTitle.setText(title);
        holder.mContentValue.setText(contentValue);

        // handles the click functionality on every view
        holder.mRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // listener is read when the ripple finishes, not at bind time, so a listener set
                // after binding still receives clicks.
                if(listener != null) {
                    listener.onLastAccessedClicked(contentKey);
                }
            }
        });

    }

    private void bindContentViewHolder(CourseContentViewHolder holder, int position) {
        // final so that the click handler below can capture the title for this position.
        final String title = contentTitles.get(position);
        holder.mContentTitle.setText(title);


        // handles the click functionality on every view
        holder.mRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(listener != null) {
                    listener.onContentClicked(title);
                }
            }
        });

        // The arrow is set in both branches because holders are reused; a recycled holder that had
        // it hidden would otherwise keep it hidden. For example, a row titled with the not-active
        // label in any letter case shows no arrow.
        if (title.equalsIgnoreCase(holder.mCourseNotActiveLabel)) {
            holder.mRightArrow.setVisibility(View.GONE);
        } else {
            holder.mRightArrow.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Interface for supported listener events by the {@link DetailedCourseContentAdapter}
     */
    public interface CourseContentAdapterListener {
        /**
         * Event that gets broadcasted when a content item is clicked.
         *
         * @param title title of the clicked content item
         */
        void onContentClicked(String title);
        /**
         * Receives the contentKey from setLastAccessedData (the last-accessed section id), not the row title.
         */
        void onLastAccessedClicked(String sectionId);
    }

    /**
     * Holder for the last-accessed layout; ButterKnife.bind in the constructor fills its fields.
     */
    static class CourseContentLastAccessedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_ripple_view) RippleView mRippleView;
        @BindView(R.id.content_title) AppCompatTextView mContentTitle;
        @BindView(R.id.content_value) AppCompatTextView mContentValue;

        public CourseContentLastAccessedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the regular layout. Besides views, it carries the localized not-active label that
     * bindContentViewHolder compares row titles against.
     */
    static class CourseContentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.content_ripple_view) RippleView mRippleView;
        @BindView(R.id.content_title) AppCompatTextView mContentTitle;
        @BindView(R.id.right_arrow) AppCompatImageView mRightArrow;

        @BindString(R.string.detailedcourse_label_not_active) String mCourseNotActiveLabel;

        public CourseContentViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
