/*
 * Binds a CurateChannelFragment to its inflated layout. The constructor runs the parent binding,
 * looks up each required view and casts it into the fragment's fields, and attaches debounced
 * click handlers. It then reads colours and strings into fields once. unbind undoes this in
 * reverse: it clears the target, nulls the view fields, detaches every listener and then calls the
 * parent unbind. Between the two calls, the fragment's view fields stay set.
 */
package com.galvatro.feature.curate.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CurateChannelFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * This is null after unbind, and unbind checks it to refuse a second call.
   */
  private CurateChannelFragment target;

  /**
   * These six views keep references only so that unbind can remove their click listeners.
   */
  private View selectedCurateChannelView;

  private View selectedCurateTypeUserView;

  private View cardTypeFilterLabelView;

  private View cardTypeArrowView;

  private View curateForChannelStaticLabelView;

  private View curateForChannelArrowView;

  @UiThread
  public CurateChannelFragment_ViewBinding(CurateChannelFragment target, View source) {
    // The LoadDataFragment views are bound before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing or the view is of the wrong class, findRequiredViewAsType throws, and
    // the quoted description names the field in the error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.curate_channel_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.curate_channel_swipe_refresh_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
    target.mCurateChannelContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_curate_card_list_rv, "field 'mCurateChannelContentRecyclerView'", RecyclerView.class);
    target.mCurateChannelEmptyViewContainer = Utils.findRequiredView(source, R.id.curate_channel_empty_view_container, "field 'mCurateChannelEmptyViewContainer'");
    target.mCurateChanelEmptyScreenIconIV = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_icon_IV, "field 'mCurateChanelEmptyScreenIconIV'", AppCompatImageView.class);
    target.mCurateChanelEmptyScreenTitleTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mCurateChanelEmptyScreenTitleTV'", AppCompatTextView.class);
    target.mCurateChanelEmptyScreenDescriptionTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mCurateChanelEmptyScreenDescriptionTV'", AppCompatTextView.class);
    target.mCurateChannelFilterOptionContainer = Utils.findRequiredView(source, R.id.curate_channel_filter_option_cl, "field 'mCurateChannelFilterOptionContainer'");
    // This view fills a field and also gets a click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.curate_for_channel_selected_label_TV, "field 'mSelectedCurateChannelTV' and method 'curateCardTypeOnClick'");
    target.mSelectedCurateChannelTV = Utils.castView(view, R.id.curate_for_channel_selected_label_TV, "field 'mSelectedCurateChannelTV'", AppCompatTextView.class);
    selectedCurateChannelView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The curate_for_channel selected label, static label and arrow all call
        // curateCardTypeOnClick.
        target.curateCardTypeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.curate_channel_card_type_selected_filter_TV, "field 'mSelectedCurateTypeUserTV' and method 'curateForChannelOnClick'");
    target.mSelectedCurateTypeUserTV = Utils.castView(view, R.id.curate_channel_card_type_selected_filter_TV, "field 'mSelectedCurateTypeUserTV'", AppCompatTextView.class);
    selectedCurateTypeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The card-type selected filter, filter label and arrow all call curateForChannelOnClick,
        // so any of the three starts the same action.
        target.curateForChannelOnClick();
      }
    });
    // This view is found only to get a listener and is never stored in the fragment.
    view = Utils.findRequiredView(source, R.id.curate_channel_card_type_filter_label_TV, "method 'curateForChannelOnClick'");
    cardTypeFilterLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.curateForChannelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.curate_channel_card_type_arrow_IV, "method 'curateForChannelOnClick'");
    cardTypeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.curateForChannelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.curate_for_channel_static_label_TV, "method 'curateCardTypeOnClick'");
    curateForChannelStaticLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.curateCardTypeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.curate_for_channel_arrow_IV, "method 'curateCardTypeOnClick'");
    curateForChannelArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.curateCardTypeOnClick();
      }
    });
    // Colours and strings are read once here and are not read again when the configuration changes
    // while the binding stays in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour against the context's theme, and it also works on
    // API levels older than the Context.getColor overload.
    target.mHomeV5DesignDefaultColor = ContextCompat.getColor(context, R.color.white_shade);
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.background_default_color);
    target.mPublishContentMsg = res.getString(R.string.published_content_success_msg);
    target.mRejectedContentMsg = res.getString(R.string.rejected_content_msg);
    target.mFailedToPublishErrorMsg = res.getString(R.string.failed_to_publish_error_msg);
    target.mFailedToRejectErrorMsg = res.getString(R.string.failed_to_reject_error_msg);
    target.mCurateEmptyScreenTitleMsg = res.getString(R.string.no_content_to_curate);
    target.mCurateEmptyScreenDescriptionMsg = res.getString(R.string.when_user_post_content_you_will_see_label);
    target.mNoInternetConnectionMSg = res.getString(R.string.exception_message_no_connection_try_later);
    target.mChannelLabelWithCount = res.getString(R.string.channel_label_with_count);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is cleared before any other work, so a
    // second unbind throws instead of repeating the cleanup.
    CurateChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the view hierarchy from the fragment. Any later access to them
    // from the fragment will return null.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshFeedLayout = null;
    target.mCurateChannelContentRecyclerView = null;
    target.mCurateChannelEmptyViewContainer = null;
    target.mCurateChanelEmptyScreenIconIV = null;
    target.mCurateChanelEmptyScreenTitleTV = null;
    target.mCurateChanelEmptyScreenDescriptionTV = null;
    target.mCurateChannelFilterOptionContainer = null;
    target.mSelectedCurateChannelTV = null;
    target.mSelectedCurateTypeUserTV = null;

    // The anonymous listeners capture target, so each one is removed here to break the path from
    // the views back to the fragment.
    selectedCurateChannelView.setOnClickListener(null);
    selectedCurateChannelView = null;
    selectedCurateTypeUserView.setOnClickListener(null);
    selectedCurateTypeUserView = null;
    cardTypeFilterLabelView.setOnClickListener(null);
    cardTypeFilterLabelView = null;
    cardTypeArrowView.setOnClickListener(null);
    cardTypeArrowView = null;
    curateForChannelStaticLabelView.setOnClickListener(null);
    curateForChannelStaticLabelView = null;
    curateForChannelArrowView.setOnClickListener(null);
    curateForChannelArrowView = null;

    // The parent clears its own bindings last, which reverses the order used in the constructor.
    super.unbind();
  }
}
