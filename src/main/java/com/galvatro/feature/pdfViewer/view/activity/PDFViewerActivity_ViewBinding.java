package com.galvatro.feature.pdfViewer.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PDFViewerActivity_ViewBinding implements Unbinder {
  private PDFViewerActivity target;

  @UiThread
  public PDFViewerActivity_ViewBinding(PDFViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewerActivity_ViewBinding(PDFViewerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_viewer_view, "field 'mPdfView'", PDFView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pdf_viewer_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mPageNumber = Utils.findRequiredViewAsType(source, R.id.pdf_viewer_page_number, "field 'mPageNumber'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mOpenErrorMessage = res.getString(R.string.pdf_viewer_open_error_message);
    target.mPageNumberFormat = res.getString(R.string.pdf_viewer_page_number);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPdfView = null;
    target.mProgressBar = null;
    target.mPageNumber = null;
  }
}
