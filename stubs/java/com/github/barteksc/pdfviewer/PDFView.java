// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer): pages drawn with PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;

/**
 * Shows the pages one under another in a list, each rendered at the view's width when it scrolls
 * into sight. A document that cannot be opened (or a platform without PdfRenderer) leaves the view
 * empty and goes to the error listener.
 */
public class PDFView extends FrameLayout {
    private final ListView list;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        list.setDividerHeight(0);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openFileDescriptor(uri, "r"));
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    /** Closes the open document and empties the view. */
    public void recycle() {
        list.setAdapter(null);
        list.setOnScrollListener(null);
        try {
            if (renderer != null) renderer.close();
            if (descriptor != null) descriptor.close();
        } catch (Exception ignored) {
        }
        renderer = null;
        descriptor = null;
        currentPage = -1;
    }

    private interface Source {
        ParcelFileDescriptor open() throws Exception;
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private ScrollHandle scrollHandle;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Has no effect here: PdfRenderer draws the page as it is. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            recycle();
            try {
                descriptor = source.open();
                renderer = new PdfRenderer(descriptor);
            } catch (Throwable t) {
                recycle();
                if (onErrorListener != null) onErrorListener.onError(t);
                return;
            }
            final int count = renderer.getPageCount();
            // The handle object is not kept: any non-null handle only turns on the ListView's
            // fast-scroll thumb, while in AndroidPdfViewer the handle is a view attached to
            // PDFView that follows the scroll and shows the page number.
            list.setFastScrollEnabled(scrollHandle != null);
            list.setAdapter(new PageAdapter());
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (visible > 0 && first != currentPage) {
                        currentPage = first;
                        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(first, count);
                    }
                }
            });
            list.setSelection(Math.max(0, Math.min(defaultPage, count - 1)));
            // The document is opened and onLoad runs synchronously inside load(), on the caller's
            // thread. AndroidPdfViewer decodes the document in a background task and calls onLoad
            // later.
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(count);
        }
    }

    private class PageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return renderer != null ? renderer.getPageCount() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            view.setAdjustViewBounds(true);
            int width = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Each page is drawn once, at the list's width and in proportion, so there is no zoom,
            // double-tap or page snapping as in AndroidPdfViewer.
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                view.setImageBitmap(bitmap);
            } catch (Throwable t) {
                view.setImageBitmap(null);
            }
            return view;
        }
    }
}
