/*
 * Shows one chapter's sequentials as named rows and reports a tapped row to the listener. Each
 * bind points the row's RippleView completion callback at the sequential being bound. As a result,
 * the listener hears about a tap only after the ripple animation finishes, and it receives the
 * item that holder was last bound to.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.feature.detailedCourse.view.viewholder.CourseSequentialViewHolder;

import java.util.List;

public class CourseSequentialAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<CourseSequential> sequentials;
    private SequentialAdapterListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CourseSequentialViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CourseSequentialAdapter(Context context, List<CourseSequential> sequentials) {
        this.context = context;
        this.sequentials = sequentials;
        notifyDataSetChanged();
    }

    public void setListener(SequentialAdapterListener listener) {
        this.listener = listener;
    }

    public CourseSequentialViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(context).inflate(R.layout.course_sequential_list_item, parent, false);
        return new CourseSequentialViewHolder(cardView);
    }

    public void bindViewHolder(CourseSequentialViewHolder holder, int position) {
        CourseSequential sequential = sequentials.get(position);
        // A null entry returns before the text or the ripple callback is replaced, so the row
        // keeps its previous name and still reports its previous sequential.
        if (null == sequential) {
            return;
        }

        // A null or empty name shows the holder's mEmptyName text instead.
        holder.mSequentialName.setText(textOrDefault(sequential.name, holder.mEmptyName));

        holder.mSequentialRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The listener is read when the ripple completes, not when the row is bound, so a
                // listener set after binding still receives taps.
                if (listener != null) {
                    listener.onSequentialSelected(sequential);
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null != sequentials ? sequentials.size() : 0;
    }

    private String textOrDefault(String text, String defaultString) {
        return text == null || text.isEmpty() ? defaultString : text;
    }

    /**
     * CourseChapterAdapter implements this with its shared forwarder and passes each tap on to its
     * own listener.
     */
    public interface SequentialAdapterListener {
        void onSequentialSelected(CourseSequential sequential);
    }
}
