// Stand-in for AndroidPdfViewer's DefaultScrollHandle: asks PDFView for the list's fast-scroll thumb.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
