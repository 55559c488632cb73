/*
 * Binds a BookmarkPathwayFragment's view fields to the views in its layout, wires the done button
 * to the fragment's click handler, and loads the colors, drawables and strings the fragment reads.
 * The constructor runs first. It lets the base binding fill the inherited fields, then looks up
 * each view by id in source, and fails at once if a view is missing or has the wrong type. unbind
 * undoes only the view part, and only once: it drops the done-button listener and clears the view
 * fields before calling the base unbind, while the resource fields keep their values.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class BookmarkPathwayFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment whose fields are filled; unbind sets it to null so that a second unbind can
   * be detected.
   */
  private BookmarkPathwayFragment target;

  /**
   * Kept apart from target.mDoneButton so unbind can still remove the listener after it has
   * cleared that field.
   */
  private View doneButtonView;

  @UiThread
  public BookmarkPathwayFragment_ViewBinding(final BookmarkPathwayFragment target, View source) {
    // The base binding fills the fields declared in the parent fragment class before this class
    // fills its own.
    super(target, source);

    this.target = target;

    target.mSmartCardRv = Utils.findRequiredViewAsType(source, R.id.smart_card_rv, "field 'mSmartCardRv'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler; the description string appears only
    // in the exception thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.done_button, "field 'mDoneButton' and method 'doneButtonClick'");
    target.mDoneButton = Utils.castView(view, R.id.done_button, "field 'mDoneButton'", AppCompatButton.class);
    doneButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click is released
    // on the next main-thread pass, so a quick double tap calls doneButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneButtonClick();
      }
    });
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyIconView = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIconView'", AppCompatImageView.class);
    target.mEmptyViewMessageView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
    target.mSelectedCount = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'mSelectedCount'", AppCompatTextView.class);
    target.mTotalResultFound = Utils.findRequiredViewAsType(source, R.id.total_result_found, "field 'mTotalResultFound'", AppCompatTextView.class);
    target.mDynamicPathwayContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_pathway_container, "field 'mDynamicPathwayContainer'", Group.class);
    target.mCardCountPicker = Utils.findRequiredViewAsType(source, R.id.card_count_number_picker, "field 'mCardCountPicker'", NumberPicker.class);
    target.mAddTopicEditTextView = Utils.findRequiredViewAsType(source, R.id.add_topic_edit_view, "field 'mAddTopicEditTextView'", AutoCompleteTextView.class);
    // Colors, drawables and strings are resolved through the layout's own context, so they follow
    // its theme and configuration as of bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDoneInactiveColor = ContextCompat.getColor(context, R.color.podcast_post_inactive_button_color);
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mSearchEmptyIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_empty_icon);
    target.mDrawableButtonDefaultShape = ContextCompat.getDrawable(context, R.drawable.button_default_shape);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
    target.mGenerateLabel = res.getString(R.string.generate_label);
    target.mNoBookmarksCoursesMessage = res.getString(R.string.no_bookmarks_courses_message);
    target.mResultFoundForStr = res.getString(R.string.result_found_for);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
    target.mNoCardsAddedErrorMessage = res.getString(R.string.no_cards_added_error_msg);
    target.mLessCardsAddedErrorMessage = res.getString(R.string.less_cards_added_error_msg);
  }

  @Override
  public void unbind() {
    BookmarkPathwayFragment target = this.target;
    // A second unbind finds target already null and stops here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartCardRv = null;
    target.mDoneButton = null;
    target.mEmptyViewContainer = null;
    target.mEmptyIconView = null;
    target.mEmptyViewMessageView = null;
    target.mSelectedCount = null;
    target.mTotalResultFound = null;
    target.mDynamicPathwayContainer = null;
    target.mCardCountPicker = null;
    target.mAddTopicEditTextView = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;

    // Called last, so the base fields are cleared after this class's own fields.
    super.unbind();
  }
}
