/*
 * Renders a course outline as nested lists, with one class serving three levels picked by the
 * viewType given to the constructor: chapters, sequentials and content items. Binding an expanded
 * chapter builds a child instance over its sequentials, and binding an expanded sequential builds
 * a child over the content items gathered from its verticals. Each child gets the same listener,
 * viewSource and user. Tapping a chapter header flips its isCollapsed flag, and content rows
 * report taps, downloads and deletes back through the listener. When viewSource is
 * "course_view_download", content rows offer deletion by button or by left swipe behind a
 * confirmation dialog, and opening content is disabled.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.newDetailCourse.view.RecyclerItemTouchHelper;
import com.galvatro.feature.newDetailCourse.view.viewholder.CourseContentViewHolder;
import com.galvatro.feature.newDetailCourse.view.viewholder.CourseModuleHolder;
import com.galvatro.swipetoremove.adapters.RecyclerSwipeAdapter;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the swipe listener only at the sequential level: bindSequential registers the
 * sequential-level instance, not the content child, with the touch helper on the content list.
 */
public class NewDetailedCourseAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder>
        implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * Public so callers can build the top-level instance; the other two constants are private and
     * are used by bindChapter and bindSequential to build child instances.
     */
    public static final int VIEW_TYPE_CHAPTER = 1;
    private static final int VIEW_TYPE_SEQUENTIAL = 2;
    /**
     * Any level value other than 1 or 2 is treated as content by the constructor and getItemCount,
     * yet onCreateViewHolder returns null for it.
     */
    private static final int VIEW_TYPE_CONTENT = 3;

    private Context context;
    /**
     * Fixes the level for the instance's whole life; every method switches on this field, and
     * onCreateViewHolder ignores its own viewType parameter in favour of it.
     */
    private int viewType;
    /**
     * Only the list matching viewType is set; the other two stay null.
     */
    private ArrayList<CourseChapter> chapters;
    private ArrayList<CourseSequential> sequentials;
    private ArrayList<CourseContentItem> contentItems;
    private NewDetailedCourseAdapter.NewDetailedCourseAdapterListener listener;
    private int accentColor;
    private String viewSource; // "course_view_download" for the offline listing
    /**
     * Holds only the most recently built child; each bind of an expanded chapter or sequential
     * replaces it.
     */
    NewDetailedCourseAdapter childAdapter;
    private User user;

    // translatable strings
    String cancelText, removeText, dialogTitle, dialogBody;

    /**
     * The items list must be an ArrayList at runtime for the cast to succeed, and its elements
     * must match viewType; the element cast is unchecked, so a mismatch surfaces later as a
     * ClassCastException when an element is read.
     */
    public NewDetailedCourseAdapter(Context context, List<?> items, int viewType, String viewSource, User user) {
        this.context = context;
        this.viewType = viewType;
        this.viewSource = viewSource;
        this.user = user;
        if (this.viewType == VIEW_TYPE_CHAPTER) {
            chapters = (ArrayList<CourseChapter>) items;
        } else if (this.viewType == VIEW_TYPE_SEQUENTIAL) {
            sequentials = (ArrayList<CourseSequential>) items;
        } else {
            contentItems = (ArrayList<CourseContentItem>) items;
        }

        // With no user, the stored primary colour is looked up for organization 0;
        // Color.parseColor throws IllegalArgumentException if the stored string is not a colour it
        // can parse.
        accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context,
                user != null ? user.organizationId : 0));

        // Strings are resolved once here so showRemoveDialog can build its dialog without further
        // resource lookups.
        cancelText = context.getResources().getString(R.string.cancel);
        removeText = context.getResources().getString(R.string.remove);
        dialogTitle = context.getResources().getString(R.string.remove_course_item_dialog_title);
        dialogBody = context.getResources().getString(R.string.remove_course_item_dialog_body);
    }

    /**
     * Should be set before binding: bindChapter and bindSequential copy the current listener into
     * each child they build, so a later call reaches only this instance and children built
     * afterwards.
     */
    public void setListener(NewDetailedCourseAdapter.NewDetailedCourseAdapterListener adapterListener) {
        listener = adapterListener;
    }

    @Override
    public int getItemCount() {
        // Counts the list for this level; a null list gives 0 rows, so a child built from a null
        // sequentials list shows nothing.
        if (viewType == VIEW_TYPE_CHAPTER) {
            return chapters != null ? chapters.size() : 0;
        } else if (viewType == VIEW_TYPE_SEQUENTIAL) {
            return sequentials != null ? sequentials.size() : 0;
        } else {
            return contentItems != null ? contentItems.size() : 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // All rows in one instance share a level, so the field decides the layout; chapters and
        // sequentials share the module layout and bind different parts of it.
        switch (this.viewType) {
            case VIEW_TYPE_SEQUENTIAL:
            case VIEW_TYPE_CHAPTER:
                View courseModuleView = layoutInflater.inflate(R.layout.item_new_detailed_course_chapter, parent, false);
                return new CourseModuleHolder(courseModuleView);
            case VIEW_TYPE_CONTENT:
                View courseContentItem = layoutInflater.inflate(R.layout.item_new_course_detailed_content_item, parent, false);
                return new CourseContentViewHolder(courseContentItem);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case VIEW_TYPE_CHAPTER:
                CourseModuleHolder chapterModule = (CourseModuleHolder) holder;
                bindChapter(chapterModule, position);
                break;

            case VIEW_TYPE_SEQUENTIAL:
                CourseModuleHolder sequentialModule = (CourseModuleHolder) holder;
                bindSequential(sequentialModule, position);
                break;

            case VIEW_TYPE_CONTENT:
                CourseContentViewHolder courseContentViewHolder = (CourseContentViewHolder) holder;
                // The item id is stored as the row's tag so onItemSwiped, on the sequential-level
                // instance, can match a swiped row back to its item.
                final String id = contentItems.get(position).id;
                courseContentViewHolder.itemView.setTag(id);
                bindContent(courseContentViewHolder, position);
                break;

        }
    }

    /**
     * Shows the module header and hides the sequential header, since the module layout serves both
     * levels. An expanded chapter gets a fresh child instance and layout manager on every bind; a
     * collapsed one only hides the inner list.
     */
    private void bindChapter(CourseModuleHolder holder, final int position) {
        holder.mCourseModuleNameContainer.setVisibility(View.VISIBLE);
        holder.mSequentialNameContainer.setVisibility(View.GONE);
        final CourseChapter chapter = chapters.get(position);
        if (chapter != null) {
            holder.mModuleName.setText(chapter.name);

            if (chapter.isCollapsed) {
                holder.mCourseChapterListRV.setVisibility(View.GONE);
                holder.mModuleCollapseArrow.setImageResource(R.drawable.ic_course_down);
                holder.mCourseModuleNameContainer.setBackgroundColor(holder.mModuleCollapsedColor);
            } else {
                holder.mCourseChapterListRV.setVisibility(View.VISIBLE);
                holder.mModuleCollapseArrow.setImageResource(R.drawable.ic_course_up);
                holder.mCourseModuleNameContainer.setBackgroundColor(holder.mWhiteColor);
                List<CourseSequential> items = chapter.sequentials;
                // chapter.sequentials must be an ArrayList at runtime for the child constructor's
                // cast.
                childAdapter = new NewDetailedCourseAdapter(context, items, VIEW_TYPE_SEQUENTIAL, viewSource, user);
                childAdapter.setListener(listener);
                WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                holder.mCourseChapterListRV.setLayoutManager(linearLayoutManager);
                holder.mCourseChapterListRV.setHasFixedSize(false);
                // Nested scrolling is turned off for the inner list, so scroll gestures are
                // handled by the outer list.
                holder.mCourseChapterListRV.setNestedScrollingEnabled(false);
                holder.mCourseChapterListRV.setAdapter(childAdapter);
            }
        }
        // The listener captures position at bind time, so it flips the chapter that sits at that
        // index when tapped, then calls the base class's onSwipeComplete.
        holder.mCourseChapterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseChapter course = chapters.get(position);
                course.isCollapsed = !course.isCollapsed;
                onSwipeComplete();
            }
        });
    }

    private void bindSequential(CourseModuleHolder holder, final int position) {
        holder.mCourseModuleNameContainer.setVisibility(View.GONE);
        CourseSequential sequential = sequentials.get(position);
        if (sequential != null) {
            holder.mSequentialName.setText(sequential.name);
            if (sequential.isCollapsed) {
                holder.mCourseChapterListRV.setVisibility(View.GONE);
                holder.mSequentialCollapseArrow.setImageResource(R.drawable.ic_course_down);
            } else {
                holder.mCourseChapterListRV.setVisibility(View.VISIBLE);
                holder.mSequentialCollapseArrow.setImageResource(R.drawable.ic_course_up);
                // Extract all associated content
                List<CourseContentItem> items = flattenContentItems(sequential.verticals);
                // sequential.verticals must be non-null here, since flattenContentItems iterates
                // it directly.
                childAdapter = new NewDetailedCourseAdapter(context, items, VIEW_TYPE_CONTENT, viewSource, user);
                childAdapter.setListener(listener);
                WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                holder.mCourseChapterListRV.setLayoutManager(linearLayoutManager);
                holder.mCourseChapterListRV.setHasFixedSize(false);
                holder.mCourseChapterListRV.setNestedScrollingEnabled(false);
                holder.mCourseChapterListRV.setAdapter(childAdapter);
                /*
                 * Enable swipe to remove only for offline view
                 * */
                if ("course_view_download".equals(viewSource)) {
                    // The helper from an earlier bind is kept in the inner list's tag and detached
                    // first; without this, a recycled holder would gain one more touch helper on
                    // every rebind, each firing its own swipe callback.
                    Object previousTouchHelper = holder.mCourseChapterListRV.getTag();
                    if (previousTouchHelper instanceof ItemTouchHelper) {
                        ((ItemTouchHelper) previousTouchHelper).attachToRecyclerView(null);
                    }
                    // Passes this sequential-level instance as the listener, so swipes on content
                    // rows reach onItemSwiped here, where sequentials is set, rather than on the
                    // content child, whose sequentials is null.
                    RecyclerItemTouchHelper itemTouchHelper = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
                    ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchHelper);
                    touchHelper.attachToRecyclerView(holder.mCourseChapterListRV);
                    holder.mCourseChapterListRV.setTag(touchHelper);
                }
            }

        }

    }

    /**
     * Most visibilities are set in both branches of each test because holders are recycled and
     * would otherwise keep state from a row bound earlier.
     */
    private void bindContent(final CourseContentViewHolder holder, final int position) {
        final CourseContentItem courseContentItem = contentItems.get(position);
        holder.mProgressbar.setColor(accentColor);
        if (courseContentItem != null) {
            // Falls back to the type as the label when name is null or empty; with both null, the
            // text keeps whatever the recycled holder last showed.
            if (courseContentItem.name != null && !courseContentItem.name.isEmpty()) {
                holder.mCourseContentText.setText(courseContentItem.name);
            } else if (courseContentItem.type != null) {
                holder.mCourseContentText.setText(courseContentItem.type);
            }
            // Icon and download option follow the type, compared ignoring case: text and html get
            // the text icon, pdf the PDF icon, the four video hosts the video icon, and anything
            // else the assessment icon. Only pdf, s3 and vimeo show the download container; for
            // example, type "Vimeo" gets the video icon and a visible container.
            if (courseContentItem.type != null) {
                if (courseContentItem.type.equalsIgnoreCase("text")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_text_icon_new);
                    holder.mDownloadContainer.setVisibility(View.GONE);
                } else if (courseContentItem.type.equalsIgnoreCase("html")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_text_icon_new);
                    holder.mDownloadContainer.setVisibility(View.GONE);
                } else if (courseContentItem.type.equalsIgnoreCase("pdf")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_pdf_icon_new);
                    holder.mDownloadContainer.setVisibility(View.VISIBLE);
                } else if (courseContentItem.type.equalsIgnoreCase("youtube") ||
                        courseContentItem.type.equalsIgnoreCase("vimeo") ||
                        courseContentItem.type.equalsIgnoreCase("brightcove") ||
                        courseContentItem.type.equalsIgnoreCase("s3")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_video_icon_new);
                    // Download is offered only for s3 and vimeo videos
                    if ("s3".equalsIgnoreCase(courseContentItem.type) || "vimeo".equalsIgnoreCase(courseContentItem.type)) {
                        holder.mDownloadContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.mDownloadContainer.setVisibility(View.GONE);
                    }

                } else if (courseContentItem.type.equalsIgnoreCase("question") ||
                        courseContentItem.type.equalsIgnoreCase("problem")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_assessment_icon_new);
                    holder.mDownloadContainer.setVisibility(View.GONE);
                } else {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_assessment_icon_new);
                    holder.mDownloadContainer.setVisibility(View.GONE);
                }
            }

            // The completed mark is tinted with the accent colour and shown only when status
            // matches CONTENT_STATUS_COMPLETE ignoring case; a null status does not match.
            if (EdDataConstant.CONTENT_STATUS_COMPLETE.equalsIgnoreCase(courseContentItem.status)) {
                holder.mContentStatusDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
                holder.mCourseContentStatusImage.setImageDrawable(holder.mContentStatusDrawable);
                holder.mCourseContentStatusImage.setVisibility(View.VISIBLE);
            } else {
                holder.mCourseContentStatusImage.setVisibility(View.GONE);
            }

            // While downloading, the cancel icon replaces the download icon; progress is applied
            // in both branches so a recycled holder does not show a value from another row.
            if (courseContentItem.isDownloading) {
                holder.mDownloadImage.setVisibility(View.GONE);
                holder.mProgressbar.setProgress(courseContentItem.progress);
                holder.mCancelDownloadImage.setVisibility(View.VISIBLE);
            } else {
                holder.mDownloadImage.setVisibility(View.VISIBLE);
                holder.mCancelDownloadImage.setVisibility(View.GONE);
                holder.mProgressbar.setProgress(courseContentItem.progress);
            }

            // Change visibility of download items
            String playableUrl = getPlayableUrl(courseContentItem);
            // Without a listener, the downloaded file path is computed for course id 0.
            int courseId = 0;
            if (listener != null) {
                courseId = listener.getCourseId();
            }
            String downloadedFilePath = CourseUtil.getDownloadedFilePath(context, courseId, courseContentItem.id, courseContentItem.type, playableUrl);
            File file = new File(downloadedFilePath);
            // A row counts as downloaded if the file exists or progress has reached 100; either
            // way the progress bar and download controls are hidden, and the offline view shows
            // delete while the detail view shows the tinted downloaded mark.
            if (file.exists() || courseContentItem.progress == 100) {
                holder.mProgressbar.setVisibility(View.GONE);
                holder.mDownloadImage.setVisibility(View.GONE);
                holder.mCancelDownloadImage.setVisibility(View.GONE);
                if (viewSource != null && viewSource.equals("course_view_download")) {
                    // If viewSource == offline view, show the delete course content item
                    holder.mDeleteCourseContentItem.setVisibility(View.VISIBLE);
                    holder.mAlreadyDownloadedImageView.setVisibility(View.GONE);
                } else {
                    // Visibility of downloaded content item while in course detail screen
                    holder.mDeleteCourseContentItem.setVisibility(View.GONE);
                    holder.mAlreadyDownloadedImageView.setVisibility(View.VISIBLE);
                    holder.mDownloadCompleteDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
                    holder.mAlreadyDownloadedImageView.setImageDrawable(holder.mDownloadCompleteDrawable);
                }
            } else {
                holder.mAlreadyDownloadedImageView.setVisibility(View.GONE);
                if (viewSource != null && viewSource.equals("course_view_download")) {
                    // While in offline view download option should not be showed
                    holder.mProgressbar.setVisibility(View.GONE);
                    holder.mDownloadImage.setVisibility(View.GONE);
                    holder.mCancelDownloadImage.setVisibility(View.GONE);
                } else {
                    // Visibility of none downloaded content item while in course detail screen
                    holder.mProgressbar.setVisibility(View.VISIBLE);
                }
            }
        }
        // The divider is hidden only under the last row of this content list.
        if (contentItems != null && position == contentItems.size() - 1) {
            holder.mCourseContentItemDivider.setVisibility(View.GONE);
        } else {
            holder.mCourseContentItemDivider.setVisibility(View.VISIBLE);
        }
        // Open a content screen on single tap on content item but it should not enabled for offline view
        if (viewSource != null && viewSource.equals("course_view_download")) {
            // Item click not allowed for offline view
            holder.mCourseContentItemContainer.setEnabled(false);
        } else {
            // Item click enabled for course detail view
            holder.mCourseContentItemContainer.setEnabled(true);
        }
        // Disabling the container in offline view keeps this listener from firing, since a
        // disabled view ignores clicks; the item is read by the position captured at bind time.
        holder.mCourseContentItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load content screen
                CourseContentItem item = contentItems.get(position);
                listener.onContentClick(item);
            }
        });
        // Requires a network connection, otherwise onNoNetwork is reported. The listener receives
        // the item's isDownloading flag as it was before the tap, so true means the tap hit a
        // download in progress; only a tap on an idle item sets isDownloading, resets progress to
        // 0 and calls onSwipeComplete.
        holder.mDownloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemUtil.isInternetAvailable(context)) {
                    CourseContentItem item = contentItems.get(position);
                    listener.onDownloadClick(item, item.isDownloading);
                    if (!item.isDownloading) {
                        item.isDownloading = true;
                        item.progress = 0;
                        onSwipeComplete();
                    }
                } else {
                    if (listener != null) {
                        listener.onNoNetwork();
                    }
                }
            }
        });

        // Reached through the delete button that bindContent shows for downloaded items in offline
        // view; on this content-level instance sequentials is null, so the dialog's cancel path
        // skips onSwipeComplete.
        holder.mDeleteCourseContentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseContentItem item = contentItems.get(position);
                showRemoveDialog(item);
            }
        });
    }

    /**
     * Runs on the sequential-level instance: it reads the id stored in the row tag and searches
     * every sequential's flattened content for an item with that id, ignoring direction and
     * position. The break ends only the inner loop, so the same id in two sequentials opens two
     * dialogs, and a row with no tag opens none.
     */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        String containerId = viewHolder != null ? (String) viewHolder.itemView.getTag() : null;
        if (sequentials != null && containerId != null) {
            for (CourseSequential sequential : sequentials) {
                // Extract all associated content
                if (sequential != null && sequential.verticals != null && sequential.verticals.size() > 0) {
                    List<CourseContentItem> items = flattenContentItems(sequential.verticals);
                    if (items != null && items.size() > 0) {
                        for (CourseContentItem item : items) {
                            if (item != null && containerId.equals(item.id)) {
                                showRemoveDialog(item);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps leave it open until a button
     * is chosen. Remove hands the item to onDeleteClick and leaves the actual removal to the
     * listener. Cancel calls onSwipeComplete only on an instance with sequentials, which is the
     * one that received the swipe.
     */
    private void showRemoveDialog(final CourseContentItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(dialogTitle)
                .setMessage(dialogBody)
                .setCancelable(false)
                .setPositiveButton(removeText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (listener != null) {
                            listener.onDeleteClick(item);
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (sequentials != null) {
                            onSwipeComplete();
                        }
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Buttons are fetched after show() because AlertDialog creates them only then; getButton
        // returns null before that.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
    }

    @Override
    public int getSwipeState(int position) {
        // Reports state 0 for every position.
        return 0;
    }

    /**
     * Picks the first available source in order: HLS url, SD url, first PDF, student view url,
     * video url, else null. For example, an item with no urls, pdfs ["a.pdf"] and a video url
     * returns "a.pdf".
     */
    private String getPlayableUrl(CourseContentItem item) {
        if (item != null) {
            if (item.urls != null && item.urls.hls != null)
                return item.urls.hls;
            else if (item.urls != null && item.urls.sd != null)
                return item.urls.sd;
            else if (item.pdfs != null && item.pdfs.size() > 0)
                return item.pdfs.get(0);
            else if (item.studentViewUrl != null)
                return item.studentViewUrl;
            else if (item.videoUrl != null)
                return item.videoUrl;
        }
        return null;
    }

    /**
     * Only for a content-level instance; on other levels contentItems is null and this throws, and
     * position must lie within the list.
     */
    public void removeItem(int position) {
        contentItems.remove(position);
        onSwipeComplete();
    }

    /**
     * Concatenates each vertical's content list in order, skipping verticals whose list is null;
     * verticals holding 2 and 3 items give one list of 5. A null verticals list or a null vertical
     * entry throws NullPointerException.
     */
    private List<CourseContentItem> flattenContentItems(List<CourseVertical> verticals) {
        List<CourseContentItem> items = new ArrayList<>();
        for (CourseVertical vertical : verticals) {
            if (vertical.contentItems != null) {
                items.addAll(vertical.contentItems);
            }
        }

        return items;
    }

    /**
     * Callbacks from content rows; one listener instance is shared by all levels, since each
     * parent passes its own to every child it builds.
     */
    public interface NewDetailedCourseAdapterListener {
        void onContentClick(CourseContentItem item);

        void onDownloadClick(CourseContentItem item, boolean isDownloading);

        void onNoNetwork();

        void onDeleteClick(CourseContentItem item);

        /**
         * Supplies the course id that bindContent uses to locate downloaded files.
         */
        int getCourseId();
    }
}
