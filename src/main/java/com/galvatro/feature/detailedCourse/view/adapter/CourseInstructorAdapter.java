/*
 * Shows course instructors as rows, each with a name and an image. Rows are inflated with one
 * LayoutInflater taken from the context at construction, and each row holder gets its view fields
 * through ButterKnife. setInstructors swaps in a new list and refreshes every row, but only when
 * that list is non-empty.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Instructor;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class CourseInstructorAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Context context;
    private List<Instructor> instructors;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((InstructorListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CourseInstructorAdapter(Context context, List<Instructor> instructorList) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.instructors = instructorList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return instructors != null ? instructors.size() : 0;
    }

    public InstructorListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View instructorView = inflater.inflate(R.layout.instructor_list_recyclerview_item, parent, false);
        return new InstructorListViewHolder(instructorView);
    }

    public void bindViewHolder(InstructorListViewHolder holder, int position) {
        // Indexes the list directly and reads its fields, so every entry in the list has to be
        // non-null.
        Instructor instructor = instructors.get(position);

        holder.mInstructorTitle.setText(instructor.name);
        // The image path goes through addHttpsScheme before the shared ImageUtil instance loads it
        // into the row's image view.
        String imageUrl = PresentationUtility.addHttpsScheme(instructor.image);
        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mInstructorImage, true);
    }

    /**
     * Null or empty input is ignored and the previous rows stay on screen. A non-empty list
     * replaces the reference and triggers a full refresh.
     */
    public void setInstructors(List<Instructor> instructors) {
        if (instructors != null && instructors.size() > 0) {
            this.instructors = instructors;
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids follow positions rather than particular
        // instructors.
        return position;
    }

    static class InstructorListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.instructor_title)
        AppCompatTextView mInstructorTitle;

        @BindView(R.id.instructor_image)
        AppCompatImageView mInstructorImage;

        public InstructorListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills both @BindView fields from itemView, so they can be used once the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
