/*
 * Binds an AddSmartBiteToPathwayFragment to its inflated layout, after the LoadDataFragment
 * binding has bound the parent's part. The constructor looks up required views by id, wires two
 * click handlers and copies a color and several strings from resources into the fragment. unbind
 * clears the view fields and detaches both listeners, then delegates to the parent. The target
 * field is the binding's state: once unbind nulls it, a second unbind throws
 * IllegalStateException.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class AddSmartBiteToPathwayFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment; null after unbind.
   */
  private AddSmartBiteToPathwayFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View doneButtonView;

  private View createPathwayView;

  @UiThread
  public AddSmartBiteToPathwayFragment_ViewBinding(final AddSmartBiteToPathwayFragment target,
      View source) {
    // The parent binding runs first, so the inherited view fields are set before this class's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another class. The quoted
    // text names the field in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mPathwayCardRv = Utils.findRequiredViewAsType(source, R.id.add_to_pathway_list_recycler_view, "field 'mPathwayCardRv'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessageView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
    // The view is found untyped because it serves as both a field and a click target. It is then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.done_button, "field 'mDoneButton' and method 'doneButtonClick'");
    target.mDoneButton = Utils.castView(view, R.id.done_button, "field 'mDoneButton'", AppCompatButton.class);
    doneButtonView = view;
    // DebouncingOnClickListener ignores a click that follows closely behind an accepted one, so a
    // quick double tap reaches doneButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doneButtonClick();
      }
    });
    // This view has no field on the fragment; the reference exists only to detach the listener
    // later.
    view = Utils.findRequiredView(source, R.id.create_pathway_view, "method 'createPathwayClick'");
    createPathwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createPathwayClick();
      }
    });

    // Values come from the layout's context, so they follow that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor also works on platform levels that lack Context.getColor.
    target.mDoneInactiveColor = ContextCompat.getColor(context, R.color.podcast_post_inactive_button_color);
    target.mNoPathwayFound = res.getString(R.string.no_pathway_found_message);
    target.mSelectOnePathwayMessage = res.getString(R.string.select_at_least_one_pathway_message);
    target.mSuccessfullyAddedToPathwayMsg = res.getString(R.string.successfully_added_to_pathway_msg);
    target.mFailedToAddIntoPathwayMsg = res.getString(R.string.failed_to_add_into_pathway_msg);
    target.mAddToPathwayAlertTitle = res.getString(R.string.add_to_pathway_alert_title);
    target.mAddToPathwayAlertDescrption = res.getString(R.string.add_to_pathway_alert_description);
    target.mAddToPathwayAlertContinue = res.getString(R.string.add_to_pathway_alert_continue);
    target.mCancelString = res.getString(R.string.cancel);
  }

  @Override
  public void unbind() {
    AddSmartBiteToPathwayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the color and strings stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mPathwayCardRv = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessageView = null;
    target.mDoneButton = null;

    // Detaching the listeners stops the views from holding the anonymous classes, which reference
    // the fragment.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    createPathwayView.setOnClickListener(null);
    createPathwayView = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
