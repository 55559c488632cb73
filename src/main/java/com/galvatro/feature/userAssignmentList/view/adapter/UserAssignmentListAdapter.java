/*
 * Feeds a RecyclerView with assignments, drawing each one as a two-sided flip card plus an
 * optional progress row for loading more items. The front of a card shows the assignor, banner
 * image, title and due or completion status, and the back shows the assignment message.
 * getItemViewType maps each assignment's assignable type, card type and template type to a view
 * type; onCreateViewHolder inflates the matching layout, and bindAssignmentItem fills a flip card
 * through its helper methods. Clicks, link taps and list-empty events go to an
 * OnAssignmentItemClickListener, which must be set before items are bound or tapped because
 * several paths call it without a null check. A scroll listener added in the constructor tracks
 * the scroll offset and asks an OnLoadMoreListener for more items near the end, and flip state is
 * kept both on each Assignment and in a static id list so that recycled views can be turned to the
 * right face.
 */
package com.galvatro.feature.userAssignmentList.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AssignTeam;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userAssignmentList.view.OnLoadMoreListener;
import com.galvatro.feature.userAssignmentList.view.viewholder.UserAssignmentViewHolder;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.EasyFlipView;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class UserAssignmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; values 1 to 9 all share the flip-card layout and
     * holder, and only TYPE_PROGRESS gets a different row.
     */
    public static final int TYPE_VIDEO_STREAM = 1;
    public static final int TYPE_PACK = 2;
    public static final int TYPE_POLL = 3;
    public static final int TYPE_TEXT_CARD = 4;
    public static final int TYPE_IMAGE = 5;
    public static final int TYPE_LINK = 6;
    public static final int TYPE_VIDEO = 7;
    public static final int TYPE_FILE = 8;
    public static final int TYPE_AUDIO = 9;
    public static final int TYPE_PROGRESS = 10;

    /**
     * Receives every click, link, empty-list and no-network event and also supplies the session
     * manager, current user and organization; set it through setItemClickListener before binding.
     */
    private OnAssignmentItemClickListener itemClickListener;

    private Context context;
    private User user;
    /**
     * Static, so it is shared by every instance of this adapter in the process and survives the
     * adapter being recreated; it holds the ids of assignments currently showing their back face.
     */
    public static List<String> flippedIds = new ArrayList<>();

    /**
     * Kept by reference to the list passed to the constructor, so add, remove and clear calls here
     * also change the caller's list.
     */
    private List<Assignment> assignments;
    /**
     * Stays null when the recycler view uses another layout manager; the scroll listener reads
     * item counts and the last visible position from it.
     */
    private WrapContentLinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Both this field and lastVisiblePosition are refreshed on every scroll callback, just before
     * the load-more check reads them.
     */
    private int itemCount;
    private int lastVisiblePosition;
    public OnLoadMoreListener loadMoreListener;
    /**
     * Number of rows from the end at which loading more starts; see the worked case in the scroll
     * listener.
     */
    private int loadMoreThreshold = 2;
    /**
     * Running sum of every vertical scroll delta since construction, in pixels, so it grows when
     * scrolling down and shrinks when scrolling back up.
     */
    private int scrollOffset = 0;
    private List<AssignTeam> teams = new ArrayList<>();

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The layout manager must already be set on the recycler view, because it is read here once
     * and not looked up again; the scroll listener is attached at once, so load-more can fire as
     * soon as the list scrolls.
     */
    public UserAssignmentListAdapter(Context context, RecyclerView recyclerView, List<Assignment> items, User user) {
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            this.layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        addScrollListener();
        this.assignments = items;
        this.user = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields the constants above or -5, so every type it produces reaches
        // a case below that creates a holder.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_VIDEO_STREAM:
            case TYPE_PACK:
            case TYPE_POLL:
            case TYPE_TEXT_CARD:
            case TYPE_IMAGE:
            case TYPE_LINK:
            case TYPE_VIDEO:
            case TYPE_FILE:
            case TYPE_AUDIO:
                // All nine content types inflate the same flip layout; the differences between
                // them are drawn later from the card data in bindCardImage.
                View upcomingAssignmentItem = inflater.inflate(R.layout.user_assignment_item_flip_view, parent, false);
                viewHolder = new UserAssignmentViewHolder(upcomingAssignmentItem);
                break;

            case TYPE_PROGRESS:
                View contentListItem = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(contentListItem);
                break;

            // -5 marks an item that has no dedicated view
            case -5:
                View noFooter = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
                viewHolder = new NoViewHolder(noFooter);
                if (EdDataConstant.enableLog) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's view type rather than re-reading the assignment, so the cast
        // below always matches the holder that onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case TYPE_VIDEO_STREAM:
            case TYPE_PACK:
            case TYPE_POLL:
            case TYPE_TEXT_CARD:
            case TYPE_IMAGE:
            case TYPE_LINK:
            case TYPE_VIDEO:
            case TYPE_FILE:
            case TYPE_AUDIO:
                bindAssignmentItem((UserAssignmentViewHolder) holder, position);
                break;

            case TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                // The progress spinner is re-tinted on every bind using a helper built from the
                // context and the current user.
                new ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder);
                break;

            case -5:
                if (EdDataConstant.enableLog) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in a fixed order, and the first match wins. A Card with card type media and
        // template type pdf gives TYPE_FILE; media with template type quiz matches no template and
        // falls through to -5; a null card type or one such as article reaches the else branch and
        // gives TYPE_TEXT_CARD.
        final Assignment assignment = assignments.get(position);
        if (null == assignment.assignableType) {
            return -5;
        } else if (assignment.assignableType.equalsIgnoreCase("VideoStream")) {
            return TYPE_VIDEO_STREAM;
        } else if ("Card".equalsIgnoreCase(assignment.assignableType) && assignment.assignable != null) {
            if ("pack".equalsIgnoreCase(assignment.assignable.cardType)) {
                return TYPE_PACK;
            } else if ("poll".equalsIgnoreCase(assignment.assignable.cardType)) {
                return TYPE_POLL;
            } else if (assignment.assignable.cardType != null && assignment.assignable.cardType.equalsIgnoreCase("media") && assignment.assignable.templateType != null) {
                if ("text".equalsIgnoreCase(assignment.assignable.templateType)) {
                    return TYPE_TEXT_CARD;
                } else if ("image".equalsIgnoreCase(assignment.assignable.templateType)) {
                    return TYPE_IMAGE;
                } else if ("link".equalsIgnoreCase(assignment.assignable.templateType)) {
                    return TYPE_LINK;
                } else if ("video".equalsIgnoreCase(assignment.assignable.templateType)) {
                    return TYPE_VIDEO;
                } else if ("audio".equalsIgnoreCase(assignment.assignable.templateType)) {
                    return TYPE_AUDIO;
                } else if ("file".equalsIgnoreCase(assignment.assignable.templateType) ||
                        "doc".equalsIgnoreCase(assignment.assignable.templateType) ||
                        "ppt".equalsIgnoreCase(assignment.assignable.templateType) ||
                        "pdf".equalsIgnoreCase(assignment.assignable.templateType)) {
                    return TYPE_FILE;
                }
            } else {
                return TYPE_TEXT_CARD;
            }
        } else if (assignment.assignableType.equalsIgnoreCase("progress")) {
            return TYPE_PROGRESS;
        }
        return -5;
    }

    @Override
    public int getItemCount() {
        return null != assignments ? assignments.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever rows are inserted or
        // removed ahead of it.
        return position;
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is the change since the last callback, so summing it keeps a total offset
                // without asking the layout manager.
                scrollOffset += dy;

                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // With itemCount 20 and lastVisiblePosition 18, 20 <= 18 + 2 holds and onLoadMore
                // runs; at position 17 the sum is 19 and nothing happens. The check repeats on
                // each scroll callback while the condition holds, so the listener can be called
                // more than once for the same end of the list.
                if (itemCount > 0 && itemCount <= (lastVisiblePosition + loadMoreThreshold) &&
                        loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void bindAssignmentItem(final UserAssignmentViewHolder holder, int position) {
        // Reads the assignment through the holder's adapter position instead of the position
        // argument, so it follows the holder's current place in the list.
        final Assignment assignment = assignments.get(holder.getAdapterPosition());

        // The back face is sized to the front before the flip state is restored, so a restored
        // back face matches the card height; getHeight reports the last layout, which is 0 before
        // the front has ever been laid out.
        adjustBackSideHeight(holder);

        syncFlipState(holder, assignment);

        bindAssignorInfo(assignment, holder);

        bindCardImage(assignment, holder);

        // Visibility is set back to visible first because a recycled holder may still have the
        // title hidden from an earlier item.
        holder.mAssignTitle.setVisibility(View.VISIBLE);
        // The title falls back from the assignment title to the assignable's title and then to the
        // assignable's message; if none has text, the title row is hidden.
        if (PresentationUtility.hasText(assignment.title)) {
            MarkDownToHtmlUtil.setMarkdownTextTruncated(context, holder.mAssignTitle, assignment.title);
        } else if (assignment.assignable != null && PresentationUtility.hasText(assignment.assignable.title)) {
            MarkDownToHtmlUtil.setMarkdownTextTruncated(context, holder.mAssignTitle, assignment.assignable.title);
        } else if (assignment.assignable != null && PresentationUtility.hasText(assignment.assignable.message)) {
            MarkDownToHtmlUtil.setMarkdownTextTruncated(context, holder.mAssignTitle, assignment.assignable.message);
        } else {
            holder.mAssignTitle.setVisibility(View.GONE);
        }

        // Only the COMPLETED branch shows the check mark, and every other branch hides it so that
        // recycled holders don't keep it.
        if (assignment.state != null && assignment.state.equalsIgnoreCase(Assignment.TYPE_ASSIGNED)) {
            //Assignment is in ASSIGNED State
            if (assignment.dueAt != null) {
                setDueStatus(holder, assignment);
            } else {
                holder.mAssignSmartbiteDueStatus.setVisibility(View.GONE);
                holder.mAssignSmartbiteStatus.setVisibility(View.GONE);
            }
            holder.mCheckMarkButtonContainer.setVisibility(View.GONE);
        } else if (assignment.state != null && assignment.state.equalsIgnoreCase(Assignment.TYPE_STARTED)) {
            //Assignment is in  STARTED  State
            if (assignment.dueAt != null && DateTimeUtil.isFutureDate(assignment.dueAt)) {
                setDueStatus(holder, assignment);
            } else {
                // A null startedAt leaves the date text set to null, which clears whatever a
                // recycled holder showed before.
                String dueAtStr = assignment.startedAt != null ? DateTimeUtil.formatDateOnly(assignment.startedAt, DateTimeUtil.ISO_MILLIS_PATTERN) : null;
                holder.mAssignSmartbiteStatus.setText(holder.mAssignmentStarted);
                holder.mAssignSmartbiteDueStatus.setText(dueAtStr);
                holder.mAssignSmartbiteDueStatus.setTextColor(holder.mBlackColor);
                holder.mAssignSmartbiteDueStatus.setVisibility(View.VISIBLE);
                holder.mAssignSmartbiteStatus.setVisibility(View.VISIBLE);
            }
            holder.mCheckMarkButtonContainer.setVisibility(View.GONE);
        } else if (assignment.state != null && assignment.state.equalsIgnoreCase(Assignment.TYPE_COMPLETED)) {
            //Assignment is in  COMPLETED  State
            String dueAtStr = assignment.completedAt != null ? DateTimeUtil.formatDateOnly(assignment.completedAt, DateTimeUtil.ISO_MILLIS_PATTERN) : null;
            holder.mAssignSmartbiteStatus.setText(holder.mAssignmentCompleted);
            holder.mAssignSmartbiteDueStatus.setText(dueAtStr);
            holder.mAssignSmartbiteDueStatus.setTextColor(holder.mBlackColor);
            holder.mAssignSmartbiteDueStatus.setVisibility(View.VISIBLE);
            holder.mAssignSmartbiteStatus.setVisibility(View.VISIBLE);

            holder.mCheckMarkButtonContainer.setVisibility(View.VISIBLE);
        } else {
            //Assignment is in  undefined  State
            if (assignment.dueAt != null) {
                setDueStatus(holder, assignment);
                holder.mCheckMarkButtonContainer.setVisibility(View.GONE);
            } else {
                holder.mAssignSmartbiteDueStatus.setVisibility(View.GONE);
                holder.mAssignSmartbiteStatus.setVisibility(View.GONE);
                holder.mCheckMarkButtonContainer.setVisibility(View.GONE);
            }
        }

        // The title, the whole row and the message text all end in the same listener call followed
        // by openAssignable.
        holder.mAssignTitle.setOnClickListener(view -> onTitleClicked(holder, assignment, view));

        holder.itemView.setOnClickListener(view -> onItemClicked(holder, assignment, view));

        holder.mViewMessageTextView.setText(holder.mViewMessageStr);
        holder.mCloseMessageTextView.setText(holder.mCloseMessageStr);
        // The organization's stored primary color string is parsed for both links; when no user is
        // known, organization id 0 is passed to the lookup.
        holder.mViewMessageTextView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,user!=null?user.organizationId:0)));
        holder.mCloseMessageTextView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,user!=null?user.organizationId:0)));

        holder.mViewMessageTextView.setOnClickListener(view -> onViewMessageClicked(holder, assignment, view));

        holder.mCloseMessageTextView.setOnClickListener(view -> onCloseMessageClicked(holder, assignment, view));

        holder.mMessageTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent list from taking over the touch gesture so the message text can
                // scroll inside the card; returning false still lets the text view handle the
                // event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        holder.mMessageTextView.setMovementMethod(new ScrollingMovementMethod());
        holder.mMessageTextView.setOnClickListener(view -> onMessageClicked(holder, assignment, view));
    }

    private void onTitleClicked(UserAssignmentViewHolder holder, Assignment assignment, View view) {
        itemClickListener.onAssignmentClicked(holder.getAdapterPosition(), assignment);
        openAssignable(assignment);
    }

    private void onItemClicked(UserAssignmentViewHolder holder, Assignment assignment, View view) {
        itemClickListener.onAssignmentClicked(holder.getAdapterPosition(), assignment);
        openAssignable(assignment);
    }

    private void onViewMessageClicked(UserAssignmentViewHolder holder, Assignment assignment, View view) {
        // Front height is re-measured at tap time, when the front has been laid out, before the
        // back face is shown.
        adjustBackSideHeight(holder);
        flipCard(holder, assignment, true);
    }

    private void onCloseMessageClicked(UserAssignmentViewHolder holder, Assignment assignment, View view) {
        flipCard(holder, assignment, false);
    }

    private void onMessageClicked(UserAssignmentViewHolder holder, Assignment assignment, View view) {
        itemClickListener.onAssignmentClicked(holder.getAdapterPosition(), assignment);
        openAssignable(assignment);
    }

    private void setDueStatus(final UserAssignmentViewHolder holder, Assignment assignment) {
        // An overdue assignment gets the overdue label with the date in red, and any other due
        // date gets the due-on label in black; both paths then show the formatted due date.
        if (DateTimeUtil.isPastDate(assignment.dueAt)) {
            //Assignment is overdue with respect to current time
            holder.mAssignSmartbiteStatus.setText(holder.mOverdueStr);
            holder.mAssignSmartbiteDueStatus.setTextColor(holder.mRedColor);
        } else {
            holder.mAssignSmartbiteStatus.setText(holder.mAssignmentDueAtOnText);
            holder.mAssignSmartbiteDueStatus.setTextColor(holder.mBlackColor);
        }

        String dueAtStr = DateTimeUtil.formatDateOnly(assignment.dueAt, DateTimeUtil.ISO_MILLIS_PATTERN);
        holder.mAssignSmartbiteDueStatus.setText(dueAtStr);
        holder.mAssignSmartbiteDueStatus.setVisibility(View.VISIBLE);
        holder.mAssignSmartbiteStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless both the text and the view are non-null. With mentions, the HTML is
     * first flattened to plain text and each handle is replaced with the person's name, and every
     * occurrence of each name then gets a clickable span. Without mentions, the text goes through
     * setHtmlText instead.
     */
    private void setMentionText(String convertedText, AppCompatTextView mTvDescription, Card card) {
        boolean validText = null != convertedText && null != mTvDescription;
        if (validText) {
            if (card != null && card.mentions != null && card.mentions.size() > 0) {
                CharSequence originalString = Html.fromHtml(convertedText).toString();

                for (User mention : card.mentions) {
                    // Replaces every occurrence of the handle, and mentions are handled in list
                    // order, so a later handle is searched for in text that earlier replacements
                    // have already changed.
                    originalString = originalString.toString().replace(mention.handle, mention.name);
                }

                String entityNameWithHandleStr = originalString.toString();
                SpannableString spannableString = new SpannableString(Html.fromHtml(entityNameWithHandleStr));

                for (User mention : card.mentions) {
                    int startIndexOfNamePattern = 0;
                    int endIndexOfNamePattern = 0;
                    while (startIndexOfNamePattern != -1) // Loop to support repetitive nested name patterns
                    {
                        // The search resumes at the end of the previous match. For the text hi Bob
                        // and Bob, the first search finds 3 and sets end to 6, the next from 6
                        // finds 11 and sets end to 14, the next returns -1 and ends the loop,
                        // giving spans on ranges 3 to 6 and 11 to 14.
                        startIndexOfNamePattern = entityNameWithHandleStr.indexOf(mention.name, endIndexOfNamePattern);
                        if (startIndexOfNamePattern != -1) {
                            endIndexOfNamePattern = startIndexOfNamePattern + mention.name.length();
                            if (startIndexOfNamePattern < endIndexOfNamePattern) {
                                try {
                                    // Span offsets come from the plain string, while the spannable
                                    // was built by parsing that string again as HTML; a failing
                                    // setSpan is caught so the other names still get their spans.
                                    spannableString.setSpan(new MyClickableSpan(mention), startIndexOfNamePattern, endIndexOfNamePattern, 0);
                                } catch (Exception Error) {
                                    if (EdDataConstant.enableLog) {
                                        Timber.e("Exception Caught in ==>> " + Error.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
                // LinkMovementMethod is what routes taps on the text to the clickable spans;
                // without it the mention spans would not react.
                mTvDescription.setLinksClickable(true);
                mTvDescription.setMovementMethod(LinkMovementMethod.getInstance());
                mTvDescription.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                setHtmlText(mTvDescription, convertedText, card);
            }
        }
    }

    /**
     * Parses the HTML, swaps each URL span for a clickable span wired to the listener, and then
     * shows the result; any exception is swallowed and only logged when logging is on, which
     * leaves the view's old text in place.
     */
    protected void setHtmlText(AppCompatTextView textView, String html, final Card card) {
        try {
            CharSequence sequence = Html.fromHtml(html);
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
            // Collects URL spans over the full text length so that every link in the converted
            // text is rewired.
            URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
            for (final URLSpan span : urls) {
                makeLinkClickable(strBuilder, span, card);
            }
            textView.setText(strBuilder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception Error) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in setTextViewHTML :" + Error.getMessage());
            }
        }
    }

    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final Card card) {
        try {
            // The replacement span copies the original's start, end and flags so it covers exactly
            // the same characters with the same behaviour at its edges.
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            int flags = strBuilder.getSpanFlags(span);
            ClickableSpan clickable = new ClickableSpan() {
                public void onClick(View view) {
                    if (itemClickListener != null && span.getURL() != null && card != null) {
                        // The web view title uses the card message when the card title has no
                        // text, converted from markdown to HTML and then to plain text.
                        String title = !PresentationUtility.hasText(card.title) ? card.message : card.title;
                        String webViewTitle = Html.fromHtml(MarkDownToHtmlUtil.markdownToHtmlString(title)).toString();
                        if (SystemUtil.isInternetAvailable(context)) {
                            // The link opens only when the device reports network access, and it
                            // is always passed with isExternal false; otherwise the listener is
                            // told there is no network.
                            itemClickListener.onLinkClicked(span.getURL(), webViewTitle, false);
                        } else {
                            itemClickListener.onNoNetwork();
                        }
                    }
                }
            };
            strBuilder.setSpan(clickable, start, end, flags);
            // Removing the URL span means only the new clickable span responds, so the link
            // doesn't also go through the default URL handling.
            strBuilder.removeSpan(span);
        } catch (Exception Error) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in makeLinkClickable :" + Error.getMessage());
            }
        }
    }

    /**
     * An inner, non-static class, so clicks can use the adapter's context, click listener and
     * current user; each instance holds the mentioned user.
     */
    class MyClickableSpan extends ClickableSpan {
        private final User user;

        private MyClickableSpan(User userInfo) {
            this.user = userInfo;
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null && user != null && view != null) {
                // Builds a UserOnClickListener for the mentioned user, passing the adapter's own
                // user as the viewer, and fires it at once for the tapped view.
                new UserOnClickListener(context, itemClickListener.getSessionManager(), user, UserAssignmentListAdapter.this.user, null, null).onClick(view);
            }
        }
    }

    private void adjustBackSideHeight(final UserAssignmentViewHolder holder) {
        if (holder.mBackSideLayout.getLayoutParams() != null && holder.mFrontSideLayout != null) {
            // Writes the height straight into the existing layout params, so the change appears
            // when the back face is next laid out.
            holder.mBackSideLayout.getLayoutParams().height = holder.mFrontSideLayout.getHeight();
        }
    }

    private void flipCard(final UserAssignmentViewHolder holder, Assignment assignment, boolean isFlipped) {
        // Storing the face on the model lets a later bind of this assignment restore it through
        // syncFlipState.
        assignment.isFlipped = isFlipped;
        // User taps animate over 700 ms, while syncFlipState uses zero duration for silent
        // restores.
        holder.mEasyFlipView.setFlipDuration(700);
        holder.mEasyFlipView.flip();
        updateFlippedIds(isFlipped, assignment);
    }

    private void updateFlippedIds(boolean isFlipped, Assignment assignment) {
        // Adds an id only when flipping to the back and removes it only when flipping to the
        // front, so the list never holds the same id twice.
        if (isFlipped && !flippedIds.contains(assignment.id)) {
            flippedIds.add(assignment.id);
        } else if (!isFlipped && flippedIds.contains(assignment.id)) {
            flippedIds.remove(assignment.id);
        }
    }

    /**
     * Uses flippedIds and assignment.isFlipped to turn a recycled view to the right face without
     * animation, and flips only when the view's face and the wanted face disagree.
     */
    private void syncFlipState(UserAssignmentViewHolder holder, Assignment assignment) {
        // Either source is enough: the static list survives the adapter being recreated, while
        // isFlipped lives on the model object.
        boolean isAlreadyFlipped = isAssignmentFlipped(assignment) || assignment.isFlipped;

        if (holder.mEasyFlipView.getCurrentFlipState() == EasyFlipView.FlipState.FRONT_SIDE && isAlreadyFlipped) {
            // flip toggles the face, so it is called only when the current face disagrees with the
            // wanted one; a matching face is left untouched.
            holder.mEasyFlipView.setFlipDuration(0);
            holder.mEasyFlipView.flip();

        } else if (holder.mEasyFlipView.getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE && !isAlreadyFlipped) {
            holder.mEasyFlipView.setFlipDuration(0);
            holder.mEasyFlipView.flip();
        }
    }

    private boolean isAssignmentFlipped(Assignment assignment) {
        boolean isAlreadyFlipped = false;

        // Scans the whole list without stopping at a match and compares ignoring case; a null
        // assignment id never matches.
        if (!flippedIds.isEmpty()) {
            for (String assignableId : flippedIds) {
                if (assignableId.equalsIgnoreCase(assignment.id)) {
                    isAlreadyFlipped = true;
                }
            }
        }

        return isAlreadyFlipped;
    }

    private void bindCardImage(final Assignment smartBite, final UserAssignmentViewHolder holder) {
        if (smartBite != null) {
            // The play button is shown for cards of type video_stream or template type video and
            // hidden for all others, including a null assignable.
            boolean isVideoStreamOrVideo = smartBite.assignable != null && ("video_stream".equalsIgnoreCase(smartBite.assignable.cardType) ||
                    "video".equalsIgnoreCase(smartBite.assignable.templateType));
            holder.mSmartBiteImagePlayButton.setVisibility(isVideoStreamOrVideo ? View.VISIBLE : View.GONE);
            String bannerImageUrl = ImageUtil.getCardImageUrl(smartBite.assignable);
            // When there is no banner URL, the image slot falls back to a rounded rectangle tinted
            // with the card type color, and the type icon is drawn on top when one exists.
            if (null != bannerImageUrl) {
                ImageUtil.getInstance().loadImage(context, bannerImageUrl, holder.mAssignSmartbiteImage, false);
                holder.mCardTypeDefaultPlaceHolder.setVisibility(View.GONE);
            } else {
                Drawable backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rectangle_bg);
                if (null != backgroundDrawable) {
                    int cardTypeColor = CardTypeUtil.getDefaultCardTypeColor(context, smartBite.assignable);
                    // MULTIPLY blends the card type color into the drawable's own colors instead
                    // of replacing them.
                    backgroundDrawable.setColorFilter(new PorterDuffColorFilter(cardTypeColor, PorterDuff.Mode.MULTIPLY));
                    holder.mAssignSmartbiteImage.setImageDrawable(backgroundDrawable);
                }
                Drawable defaultIcon = CardTypeUtil.getCardTypeDefaultIcon(context, smartBite.assignable);
                if (null != defaultIcon) {
                    holder.mCardTypeDefaultPlaceHolder.setImageDrawable(defaultIcon);
                    holder.mCardTypeDefaultPlaceHolder.setVisibility(View.VISIBLE);
                } else {
                    holder.mCardTypeDefaultPlaceHolder.setVisibility(View.GONE);
                }
            }
            // setClipToOutline is only available from API 21, so older devices draw the image
            // without clipping it to its outline.
            if (Build.VERSION.SDK_INT >= 21) {
                holder.mAssignSmartbiteImage.setClipToOutline(true);
            }
            String cardTypeTag = CardTypeUtil.getCardTypeLabel(context, smartBite.assignable);
            if (cardTypeTag != null) {
                // The tag reads as the assigned-you prefix, a space, then the card type label, and
                // it is hidden when no label exists for the card.
                String taggedStr = holder.mAssignedYou + " " + cardTypeTag;
                holder.mTag.setText(taggedStr);
                holder.mTag.setVisibility(View.VISIBLE);
            } else {
                holder.mTag.setVisibility(View.GONE);
            }
            // Price and duration are only filled in once a click listener is set, because that
            // listener supplies the current user and organization.
            if (itemClickListener != null) {
                bindCardDetails(holder, smartBite.assignable, itemClickListener);
            }
        }
    }

    private void bindCardDetails(UserAssignmentViewHolder holder, Card card, OnAssignmentItemClickListener itemClickListener) {
        if (itemClickListener != null) {
            CommonAdapterMethods.setPriceAndDuration(context, itemClickListener.getCurrentUser(), card, holder.mLabel, holder.mTvAssignmentCardDuration, itemClickListener.getOrganization());
        }
    }

    private void bindAssignorInfo(final Assignment assignment, final UserAssignmentViewHolder holder) {
        if (assignment != null) {
            // Overwrites the adapter-wide teams field on every bind, so it holds the teams of
            // whichever item was bound last.
            teams = assignment.teams;

            // The name source falls back from the assignor to the card author to the content
            // source display name; the assignor branch shows the profile icon even when the
            // assignor's name is blank.
            if (assignment.assignor != null) {
                if (PresentationUtility.hasText(assignment.assignor.name)) {
                    holder.mName.setText(assignment.assignor.name);
                    holder.mName.setVisibility(View.VISIBLE);
                } else {
                    holder.mName.setVisibility(View.GONE);
                }

                holder.mProfileIcon.setVisibility(View.VISIBLE);

                String userImage = ImageUtil.getUserMediumImageUrl(assignment.assignor);
                ImageUtil.getInstance().loadImage(context, userImage, holder.mProfileIcon, true);
            } else if (assignment.assignable != null && assignment.assignable.author != null
                    && PresentationUtility.hasText(assignment.assignable.author.name)) {
                holder.mName.setText(assignment.assignable.author.name);
                holder.mName.setVisibility(View.VISIBLE);
                holder.mProfileIcon.setVisibility(View.VISIBLE);

                String authorImageUrl = ImageUtil.getUserMediumImageUrl(assignment.assignable.author);
                ImageUtil.getInstance().loadImage(context, authorImageUrl, holder.mProfileIcon, true);

            } else if (assignment.assignable != null && PresentationUtility.hasText(assignment.assignable.eclSourceDisplayName)) {
                holder.mName.setText(assignment.assignable.eclSourceDisplayName);
                holder.mName.setVisibility(View.VISIBLE);

                holder.mProfileIcon.setVisibility(View.VISIBLE);

                // For a content source the logo URL is loaded as given, with no helper to build
                // it.
                ImageUtil.getInstance().loadImage(context, assignment.assignable.eclSourceLogoUrl, holder.mProfileIcon, true);
            } else {
                holder.mProfileIcon.setVisibility(View.GONE);
                holder.mName.setVisibility(View.GONE);
            }

            // The view-message link is shown only when there is a message, so cards without one
            // cannot be flipped to their back by the user.
            if (PresentationUtility.hasText(assignment.message)) {
                holder.mMessageTextView.setText(Html.fromHtml(assignment.message));
                holder.mViewMessageTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mViewMessageTextView.setVisibility(View.GONE);
            }
        }
    }

    public void replaceAssignment(Assignment assignment, int position) {
        // Replaces the item in place and passes it as a payload; this adapter only overrides the
        // two-argument bind, so the whole row is rebound.
        if (assignment != null && position > -1) {
            assignments.set(position, assignment);
            notifyItemChanged(position, assignment);
        }
    }

    public void updateAssignmentState(Assignment assignment) {
        if (assignment != null && assignments.size() > 0) {
            for (Assignment existingAssignment : assignments) {

                // Matches on assignable id ignoring case, copies only the start time, completion
                // time and state into the existing object, and stops after the first match.
                if (existingAssignment.assignableId != null && existingAssignment.assignableId.equalsIgnoreCase(assignment.assignableId)) {
                    int index = assignments.indexOf(existingAssignment);
                    existingAssignment.startedAt = assignment.startedAt;
                    existingAssignment.completedAt = assignment.completedAt;
                    existingAssignment.state = assignment.state;

                    // Refreshing that row lets bindAssignmentItem pick the status branch that fits
                    // the new state.
                    notifyItemChanged(index, existingAssignment);

                    break;
                }
            }
        }
    }

    public void removeAssignment(Assignment assignmentToRemove) {
        if (assignmentToRemove != null) {
            for (Assignment assignment : assignments) {
                if (assignment != null && assignment.assignableId != null && assignment.assignableId.equalsIgnoreCase(assignmentToRemove.assignableId)) {
                    // The position is read before removing the item, because notifyItemRemoved
                    // needs the index it had.
                    int position = assignments.indexOf(assignment);
                    assignments.remove(assignment);
                    notifyItemRemoved(position);
                    // Stopping right after the removal avoids the ConcurrentModificationException
                    // the for-each iterator would throw on its next step.
                    break;
                }
            }
            // The empty check runs even when nothing matched, so a list that was already empty
            // still reports onListEmpty.
            if (assignments.size() < 1) {
                itemClickListener.onListEmpty();
            }
        }
    }

    public void removeAssignmentById(String assignableId) {
        // A null or empty id is ignored, and otherwise removal follows the same steps as
        // removeAssignment.
        if (assignableId != null && assignableId.length() > 0) {
            for (Assignment assignment : assignments) {
                if (assignment != null && assignment.assignableId != null && assignment.assignableId.equalsIgnoreCase(assignableId)) {
                    int position = assignments.indexOf(assignment);
                    assignments.remove(assignment);
                    notifyItemRemoved(position);
                    break;
                }
            }
            if (assignments.size() < 1) {
                itemClickListener.onListEmpty();
            }
        }
    }

    public void addAssignment(Assignment assignment) {
        if (assignment != null) {
            assignments.add(assignment);
            // The new item is always last, so with three items it is inserted at index 3.
            notifyItemInserted(assignments.size() - 1);
        }
    }

    private void openAssignable(Assignment assignment) {
        // The course check comes first, so a course card with a resource group opens as a course
        // even when its assignable type is Card; card and videoStream types with a non-empty
        // assignable id open by that id, and anything else does nothing.
        if (assignment.assignable != null && assignment.assignable.cardType != null && assignment.assignable.cardType.toLowerCase(Locale.US).equalsIgnoreCase("course") && assignment.assignable.resourceGroup != null) {
            itemClickListener.onCourseClicked(assignment.assignable.resourceGroup, EdPresentationConstant.ScreenType.userAssignment);
        } else if (assignment.assignable != null && assignment.assignable.id != null && assignment.assignable.id.length() > 0 && assignment.assignableType.toLowerCase(Locale.US).equalsIgnoreCase("card".toLowerCase(Locale.US))) {
            itemClickListener.onCardClicked(assignment.assignable.id);
        } else if (assignment.assignable != null && assignment.assignable.id != null && assignment.assignable.id.length() > 0 && assignment.assignableType.toLowerCase(Locale.US).equalsIgnoreCase("videoStream".toLowerCase(Locale.US))) {
            itemClickListener.onCardClicked(assignment.assignable.id);
        }
    }

    public void setItemClickListener(OnAssignmentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<Assignment> getAssignments() {
        // Returns the adapter's own list, not a copy, so changes made through it bypass the notify
        // calls.
        return assignments;
    }

    public void addAssignments(List<Assignment> assignments) {
        if (assignments != null && assignments.size() > 0) {
            this.assignments.addAll(assignments);
            // Appends the new items and then redraws every row, not just the new range.
            notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        if (recyclerView.getLayoutManager() != null) {
            // Scrolls smoothly to the first row; the scroll listener keeps scrollOffset updated as
            // the scroll runs.
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
        }
    }

    /**
     * Implemented by the host to handle navigation, links, network and empty-list events, and to
     * supply the session manager, current user and organization that the bind and click paths
     * read.
     */
    public interface OnAssignmentItemClickListener {
        void onAssignmentClicked(int position, Assignment assignment);

        void onCourseClicked(CourseMetaData resourceGroup, String screenType);

        void onCardClicked(String assignableId);

        void onLinkClicked(String url, String webViewTitle, boolean isExternal);

        SessionManagerService getSessionManager();

        void onListEmpty();

        void onNoNetwork();

        User getCurrentUser();

        Organization getOrganization();
    }

    public void clearAssignments() {
        if (assignments != null) {
            // Clears the shared list in place, so the caller's list passed to the constructor is
            // emptied too.
            assignments.clear();
            notifyDataSetChanged();
        }
    }
}
