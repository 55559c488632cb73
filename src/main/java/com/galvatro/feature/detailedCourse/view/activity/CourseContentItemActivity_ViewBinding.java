/*
 * Binds the content-item activity's views, click handlers and resource values onto its fields, and
 * clears them again. The constructor looks up each required view under the given root and wires
 * the previous and next buttons to the activity's handlers. It also reads one color and three
 * strings from resources. unbind() nulls the view fields and detaches both listeners. The binding
 * holds the activity until unbind, which may run only once.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.barteksc.pdfviewer.PDFView;

public class CourseContentItemActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means this binding has already been
   * unbound.
   */
  private CourseContentItemActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the activity's own
   * mPreviousBtn field is cleared separately.
   */
  private View viewPreviousBtn;

  private View viewNextBtn;

  @UiThread
  public CourseContentItemActivity_ViewBinding(CourseContentItemActivity target) {
    // The window's decor view is the search root, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseContentItemActivity_ViewBinding(final CourseContentItemActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is absent or the view
    // has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVideoUrlLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'mVideoUrlLayout'", RelativeLayout.class);
    target.mVimeoVideo = Utils.findRequiredViewAsType(source, R.id.vimeo_video, "field 'mVimeoVideo'", VideoView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.content_item_webview, "field 'mWebView'", WebView.class);
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPDFView'", PDFView.class);
    target.mBottomDivider = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_divider, "field 'mBottomDivider'", AppCompatTextView.class);
    target.mNavigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'mNavigationLayout'", RelativeLayout.class);
    // Looked up untyped first so the same View can both receive the listener and be kept for
    // unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.navigation_previous_btn, "field 'mPreviousBtn' and method 'onClickPreviousBtn'");
    target.mPreviousBtn = Utils.castView(view, R.id.navigation_previous_btn, "field 'mPreviousBtn'", AppCompatTextView.class);
    viewPreviousBtn = view;
    // The debouncing listener drops clicks that arrive while a previous one is still settling, so
    // a fast double tap calls onClickPreviousBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPreviousBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_next_btn, "field 'mNextBtn' and method 'onClickNextBtn'");
    target.mNextBtn = Utils.castView(view, R.id.navigation_next_btn, "field 'mNextBtn'", AppCompatTextView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextBtn();
      }
    });
    target.mPdfIconLayout = Utils.findRequiredViewAsType(source, R.id.pdf_icon, "field 'mPdfIconLayout'", FrameLayout.class);

    // Resource values come from the root view's context; unbind does not clear them because they
    // hold no views.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.disable_next_btn_color);
    target.mPreviousLabel = res.getString(R.string.course_webview_previous);
    target.mNextLabel = res.getString(R.string.course_webview_next);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseContentItemActivity target = this.target;
    // A second unbind fails here rather than nulling fields on an activity that may already be
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mVideoUrlLayout = null;
    target.mVimeoVideo = null;
    target.mProgressBarLayout = null;
    target.mWebView = null;
    target.mPDFView = null;
    target.mBottomDivider = null;
    target.mNavigationLayout = null;
    target.mPreviousBtn = null;
    target.mNextBtn = null;
    target.mPdfIconLayout = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which the nulled
    // fields alone would keep.
    viewPreviousBtn.setOnClickListener(null);
    viewPreviousBtn = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
