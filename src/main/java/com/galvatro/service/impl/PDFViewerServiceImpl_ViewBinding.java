/*
 * Fills the service's download-error message field from string resources. It can take its context
 * from a view, and unbinding leaves the field as it is.
 */
package com.galvatro.service.impl;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class PDFViewerServiceImpl_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public PDFViewerServiceImpl_ViewBinding(PDFViewerServiceImpl target, View source) {
        // Delegates, so both constructors read the string the same way.
        this(target, source.getContext());
    }

    @UiThread
    public PDFViewerServiceImpl_ViewBinding(PDFViewerServiceImpl target, Context context) {
        target.mPdfDownloadErrorMessage = context.getResources().getString(R.string
                .pdf_download_error_message);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
