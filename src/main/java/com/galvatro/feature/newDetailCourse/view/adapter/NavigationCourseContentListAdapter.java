/*
 * Shows course content items as a numbered navigation list. The selected row is outlined with a
 * border drawable, and the other rows get a flat background color. Each row shows an icon chosen
 * case-insensitively from the item's type string. selectedPosition is shared state between binding
 * and tapping: when a row's ripple finishes, the adapter updates selectedPosition, redraws every
 * row so the highlight moves, and reports the new position to the listener. The holder's views and
 * resources are filled in by ButterKnife when the holder is built.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.domain.model.CourseContentItem;

import java.util.List;

public class NavigationCourseContentListAdapter
        extends RecyclerView.Adapter<NavigationCourseContentListAdapter.NavigationContentViewHolder> {

    private Context context;
    private List<CourseContentItem> items;
    /**
     * Index of the highlighted row. It starts from the constructor argument and changes through
     * setSelectedPosition.
     */
    private int selectedPosition;
    private NavigationCourseContentListAdapterListener listener;

    public NavigationCourseContentListAdapter(Context context, List<CourseContentItem> contentItems, int selectedPosition) {
        this.context = context;
        this.items = contentItems;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(NavigationContentViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public NavigationContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public void setListener(NavigationCourseContentListAdapterListener listener) {
        this.listener = listener;
    }


    public NavigationContentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_course_navigation_content_items, parent, false);
        return new NavigationContentViewHolder(view);
    }

    public void bindItem(final NavigationContentViewHolder holder, int pos) {
        final CourseContentItem model = items.get(pos);

        // The label is 1-based, so position 0 shows "1".
        holder.mIndexIndicator.setText(String.valueOf(pos + 1));

        // Both branches set a background, so a recycled row never keeps the highlight of the row
        // it last showed.
        if (pos == selectedPosition) {
            holder.mCurrentItemContainer.setBackgroundDrawable(holder.mBorderDrawable);
        } else {
            holder.mCurrentItemContainer.setBackgroundColor(holder.mContainerColor);
        }

        if (model != null) {

            holder.mCurrentContentTitle.setText(model.name);

            // If the type is null, the image is left as the recycled view had it.
            if (model.type != null) {

                // html and text share the text icon.
                if (model.type.equalsIgnoreCase("html")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_text_icon_new);
                } else if (model.type.equalsIgnoreCase("text")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_text_icon_new);
                } else if (model.type.equalsIgnoreCase("pdf")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_pdf_icon_new);
                } else if (model.type.equalsIgnoreCase("youtube") ||
                        model.type.equalsIgnoreCase("vimeo") ||
                        model.type.equalsIgnoreCase("brightcove") ||
                        model.type.equalsIgnoreCase("s3")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_video_icon_new);
                } else if (model.type.equalsIgnoreCase("question")
                        || model.type.equalsIgnoreCase("problem")) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_assessment_icon_new);
                } else {
                    holder.mContentItemImage.setImageResource(R.drawable.course_assessment_icon_new);
                }

            }
        }

        // The position is read with getAdapterPosition when the ripple completes, so it reflects
        // the row's current place in the list.
        holder.mRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                setSelectedPosition(holder.getAdapterPosition());

                // By this point selectedPosition has just been set to the tapped row, so the
                // listener receives that row's position.
                if (listener != null)
                listener.onItemSelected(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old highlight and draws the new
     * one. This works the same whether the call comes from a tap or from outside the adapter.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface NavigationCourseContentListAdapterListener {
        void onItemSelected(int position);
    }

    /**
     * The view fields and the drawable and color resources are all assigned by ButterKnife.bind in
     * the constructor, before bindItem reads them.
     */
    class NavigationContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.current_content_title) AppCompatTextView mCurrentContentTitle;
        @BindView(R.id.ripple_view) RippleView mRippleView;
        @BindView(R.id.current_content_item_container) RelativeLayout mCurrentItemContainer;
        @BindView(R.id.index_indicator) AppCompatTextView mIndexIndicator;
        @BindView(R.id.content_item_image) AppCompatImageView mContentItemImage;
        @BindDrawable(R.drawable.selected_content_item_border) Drawable mBorderDrawable;
        @BindColor(R.color.new_detailed_course_module_collapsed_color) int mContainerColor;

        NavigationContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
