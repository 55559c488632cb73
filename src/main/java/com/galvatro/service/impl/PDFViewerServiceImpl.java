/*
 * Downloads a PDF through the system DownloadManager and shows it in a PDFView. It keeps a copy in
 * app-private storage, so later requests open that copy without downloading again. Both start
 * methods store the context, URL, view and dialog text in fields, then call downloadAndOpenPdf.
 * That method picks a file name, shows a progress dialog, registers a completion receiver and
 * enqueues the download. The receiver copies the finished file from app-specific external storage
 * into private storage, deletes the external file and calls displayPdf. The instance also listens
 * to its own viewer, and the last page it reports becomes the opening page of the next display.
 */
package com.galvatro.service.impl;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.Toast;

import butterknife.BindString;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.service.PDFViewerService;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.inject.Inject;

import timber.log.Timber;

public class PDFViewerServiceImpl implements PDFViewerService, OnLoadCompleteListener, OnPageChangeListener {
    @BindString(R.string.pdf_download_error_message)
    String mPdfDownloadErrorMessage;
    /**
     * Title and message for the progress dialog shown while a download runs; each start method
     * sets them before downloadAndOpenPdf reads them.
     */
    String dialogTitle, dialogMessage;
    private String url, fileName;
    private Context context;
    private PDFView pdfView;
    /**
     * Page that displayPdf opens on. onPageChanged updates it, so a later display of any document
     * starts at the page the reader last reached.
     */
    private Integer defaultPage = 0;
    private CourseContentItem contentItem;
    /**
     * A value above zero, together with a non-null content item, sends downloadAndOpenPdf into the
     * course-content naming and folder branch.
     */
    private int folderId;
    private int startPage;

    @Inject
    public PDFViewerServiceImpl() {

    }

    @Override
    public void startDownload(Context context, String url, PDFView pdfView, String title, String msg) {
        this.context = context;
        this.url = url;
        this.pdfView = pdfView;
        dialogTitle = title;
        dialogMessage = msg;
        // The field assignments above must come first, because downloadAndOpenPdf takes all of its
        // inputs from fields rather than parameters.
        downloadAndOpenPdf();
    }

    @Override
    public void startContentDownload(Context context, String url, PDFView pdfView, String title, String msg, int folderId, CourseContentItem courseContentItem, int startPage) {
        this.context = context;
        this.url = url;
        this.pdfView = pdfView;
        dialogTitle = title;
        dialogMessage = msg;
        contentItem = courseContentItem;
        this.folderId = folderId;
        this.startPage = startPage;
        downloadAndOpenPdf();
    }


    public void downloadAndOpenPdf() {
        try {
            // copy of the downloaded file in the app's private storage
            File pdfFile;

            DownloadManager downloadManager;
            // The request is built before the file name is known. Its destination is set by
            // whichever branch below runs, and it is only enqueued when no private copy exists.
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));


            File f;
            String fName;
            if (folderId > 0 && contentItem != null) {
                // Takes the text after the last "@" of the item id, so an id "course@lesson7"
                // gives "lesson7" and then "lesson7.pdf". An id with no "@" is used whole, because
                // lastIndexOf returns -1 and -1 + 1 is 0.
                String mediaName = contentItem.id.substring(contentItem.id.lastIndexOf("@") + 1);
                // Returns with no dialog and no message unless the item is typed pdf or carries a
                // non-empty pdfs list.
                if (!contentItem.type.equalsIgnoreCase("pdf") && (contentItem.pdfs == null || contentItem.pdfs.size() <= 0)) {
                    return;
                }
                fName = mediaName + ".pdf";
                // f is where DownloadManager writes, in a subfolder named after folderId under the
                // app's external files dir. pdfFile is the private file of the same name that the
                // receiver later writes through openFileOutput.
                f = new File(context.getExternalFilesDir(String.valueOf(folderId)), fName);
                pdfFile = new File(context.getFilesDir(), fName);
                // An existing private copy is shown directly, so no dialog, download or receiver
                // is created.
                if (pdfFile.exists()) {
                    displayPdf(context, pdfView, Uri.fromFile(pdfFile));
                    return;
                } else {
                    request.setDestinationInExternalFilesDir(context, String.valueOf(folderId), fName);
                }
            } else {
                // Names the file after the last URL segment, so a URL ending in "/docs/notes.pdf"
                // gives "notes.pdf".
                fName = url.substring(url.lastIndexOf("/") + 1);
                f = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fName);
                pdfFile = new File(context.getFilesDir(), fName);
                if (pdfFile.exists()) {
                    displayPdf(context, pdfView, Uri.fromFile(pdfFile));
                    return;
                } else {
                    request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fName);
                }
            }


            // Indeterminate dialog. The receiver treats a showing dialog as the sign of a pending
            // download and dismisses it on completion.
            final ProgressDialog progressDialog = ProgressDialog.show(context, dialogTitle, dialogMessage, true);


            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                final File capturedDestFile = f;
                final String capturedFileName = fName;
                // A one-element array lets the receiver read the id that enqueue assigns after the
                // receiver has been created.
                final long[] downloadId = {-1};
                final BroadcastReceiver downLoadReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Once the dialog is no longer showing, broadcasts are ignored.
                        if (!progressDialog.isShowing()) {
                            return;
                        }
                        long ids = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        // ACTION_DOWNLOAD_COMPLETE is also broadcast for other downloads, so only
                        // the id enqueued by this call is handled.
                        if (ids != downloadId[0]) {
                            return;
                        }
                        // Unregistering before any processing means each receiver handles exactly
                        // one completion.
                        context.unregisterReceiver(this);

                        progressDialog.dismiss();
                        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(ids));
                        if (c.moveToFirst()) {
                            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                boolean copied = false;
                                // Copies in 1024-byte chunks from the downloaded file into a
                                // private file of the same name, which is the path pdfFile points
                                // to.
                                try (InputStream inputStream = new FileInputStream(capturedDestFile.getAbsolutePath());
                                     FileOutputStream fileOutputStream = PDFViewerServiceImpl.this.context.openFileOutput(
                                            capturedFileName,
                                            Context.MODE_PRIVATE)) {
                                    Timber.d("Inside inputStream:" + inputStream);
                                    int bytesRead;
                                    byte[] buffer = new byte[1024];
                                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                                        fileOutputStream.write(buffer, 0, bytesRead);
                                    }

                                    fileOutputStream.close();
                                    copied = true;
                                } catch (Exception e) {
                                    Timber.d("Exception inside private:" + e.toString());
                                }
                                // Only a complete copy removes the external file and displays the
                                // PDF. A failed copy deletes the partial private file, so the next
                                // call will not take it for a cached copy and will download again.
                                if (copied) {
                                    capturedDestFile.delete();
                                    displayPdf(PDFViewerServiceImpl.this.context, pdfView, Uri.fromFile(pdfFile));
                                } else {
                                    pdfFile.delete();
                                    Toast.makeText(PDFViewerServiceImpl.this.context, mPdfDownloadErrorMessage, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(PDFViewerServiceImpl.this.context, mPdfDownloadErrorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                        c.close();
                    }
                };
                // Registered before enqueue, so a completion that arrives quickly is not missed.
                context.registerReceiver(downLoadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                // start download
                downloadId[0] = downloadManager.enqueue(request);
            }
        } catch (Exception e) {
            // Every failure in this method, such as a malformed URL, is only logged, and only when
            // logging is enabled; the caller gets no signal.
            if (EdDataConstant.enableLog)
                Timber.e("Exception occured when  downloadAndOpenPDF : " + e.getMessage());
        }
    }

    @Override
    public void displayPdf(Context context, PDFView pdfView, Uri filePath) {
        try {
            this.context = context;
            this.pdfView = pdfView;
            // Does nothing when either the view or the path is null.
            if (this.pdfView != null && filePath != null) {
                // getFileName reads this.context for content URIs, so the assignment above has to
                // come first.
                fileName = getFileName(filePath);
                // Opens at defaultPage and registers this instance as page and load listener,
                // which keeps defaultPage current for the next display.
                PDFView.Configurator configurator = this.pdfView.fromUri(filePath)
                        .defaultPage(defaultPage);
                configurator.onPageChange((OnPageChangeListener) this)
                        .enableAnnotationRendering(true)
                        .onLoad((OnLoadCompleteListener) this)
                        .scrollHandle(new DefaultScrollHandle(this.context))
                        .load();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception in Displaying PDF from Uri: " + e.getMessage());
        }
    }

    /**
     * For a content URI the name is the DISPLAY_NAME column from the resolver. Otherwise, or when
     * that lookup yields nothing, it is the last path segment, so a file URI ending "/files/a.pdf"
     * gives "a.pdf". A null uri gives null.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null && uri != null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        defaultPage = page;
    }
}
