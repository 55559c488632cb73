/*
 * Shows a list of course chapters in which each row has the chapter name and a nested list of that
 * chapter's sequentials. Binding a row builds a CourseSequentialAdapter for that chapter and gives
 * it the shared sequentialListener. As a result, a tap in any nested list reaches this adapter's
 * own listener through one forwarding object. The listener can be set after construction, because
 * the forwarder reads it only when a tap happens.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.feature.detailedCourse.view.viewholder.CourseChapterViewHolder;

import java.util.List;

public class CourseChapterAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Kept as the caller's list reference. getItemCount treats null as zero rows, so a null list
     * shows an empty chapter list.
     */
    private final List<CourseChapter> chapters;
    private ChapterAdapterListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CourseChapterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CourseChapterAdapter(Context context, List<CourseChapter> chapterList) {
        this.context = context;
        this.chapters = chapterList;
        notifyDataSetChanged();
    }

    public void setListener(ChapterAdapterListener listener) {
        this.listener = listener;
    }

    public CourseChapterViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(context).inflate(R.layout.course_chapter_list_item, parent, false);
        return new CourseChapterViewHolder(cardView);
    }

    /**
     * A null chapter returns before anything is set, so the recycled row keeps the name and nested
     * list it showed before.
     */
    public void bindViewHolder(CourseChapterViewHolder holder, int position) {
        CourseChapter chapter = chapters.get(position);
        if (null == chapter) {
            return;
        }

        List<CourseSequential> sequentials = chapter.sequentials;

        // A null or empty chapter name falls back to the holder's mEmptyName text, so a chapter
        // named "" shows mEmptyName.
        holder.mChapterName.setText(textOrDefault(chapter.name, holder.mEmptyName));

        // A new nested adapter is built on every bind. With no sequentials, the nested list is
        // cleared.
        if (null != sequentials && sequentials.size() > 0) {
            CourseSequentialAdapter adapter = new CourseSequentialAdapter(context, sequentials);
            adapter.setListener(sequentialListener);
            // Each nested list gets a fresh vertical LinearLayoutManager together with its fresh
            // adapter.
            holder.mSequentialRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.mSequentialRecyclerView.setAdapter(adapter);
        } else {
            holder.mSequentialRecyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return null != chapters ? chapters.size() : 0;
    }

    /**
     * One forwarder is shared by every nested sequential adapter. It checks listener on each tap,
     * so taps that happen before setListener is called are dropped.
     */
    CourseSequentialAdapter.SequentialAdapterListener sequentialListener = new CourseSequentialAdapter.SequentialAdapterListener() {
        @Override
        public void onSequentialSelected(CourseSequential courseSequential) {
            if (listener != null) {
                listener.onSequentialSelected(courseSequential);
            }
        }
    };

    /**
     * Returns defaultString when text is null or has length zero, and returns text unchanged
     * otherwise.
     */
    private String textOrDefault(String text, String defaultString) {
        return text == null || text.isEmpty() ? defaultString : text;
    }



    /**
     * Receives the sequential that was tapped in any chapter's nested list.
     */
    public interface ChapterAdapterListener {
        void onSequentialSelected(CourseSequential sequential);
    }
}
