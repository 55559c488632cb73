/*
 * Downloads course content, PDFs or videos, for offline use through the platform DownloadManager
 * and moves each file into app-private storage. startDownload, getDownloadedFile and
 * cancelDownload derive the same file name from an item: the id text after its last '@', plus .pdf
 * or .mp4. startDownload enqueues the download into a per-user external files folder. A completion
 * receiver then copies the file to getFilesDir, deletes the external copy and reports to the
 * subscriber. The lookup and cancel methods only touch getFilesDir.
 */
package com.galvatro.service.impl;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.galvatro.R;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.service.DownloadManagerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implementation for {@link DownloadManagerService} class.
 */

public class DownloadManagerServiceImpl implements DownloadManagerService {

  /**
   * Overwritten by every public call; the completion receiver reads whatever value it holds when
   * the download finishes.
   */
  private Context context;

  @Inject public DownloadManagerServiceImpl() {
  }

  @Override
  public void startDownload(Context context, int userId, CourseContentItem item,
      SingleSubscriber singleSubscriber) {
    this.context = context;
    String contentUrl = getContentUrl(item);
    // For id "course@42" the name stem is "42". An id without '@' is used whole, because
    // lastIndexOf returns -1 and substring starts at 0.
    String id = item.id.substring(item.id.lastIndexOf("@") + 1);
    final String fileName;
    // An item with any PDFs gets .pdf even if its type is vimeo or s3. Other types return without
    // downloading or calling the subscriber.
    if (item.type.equalsIgnoreCase("pdf") || (item.pdfs != null && item.pdfs.size() > 0)) {
      fileName = id + ".pdf";
    } else if (item.type.equalsIgnoreCase("vimeo") || item.type.equalsIgnoreCase("s3")) {
      fileName = id + ".mp4";
    } else {
      return;
    }

    // Same folder that setDestinationInExternalFilesDir writes to below, keyed by the user id as a
    // string.
    final File externalFile = new File(context.getExternalFilesDir(String.valueOf(userId)), fileName);
    File file = new File(this.context.getFilesDir(), fileName);
    // An existing private copy ends the call at once, without notifying the subscriber.
    if (file.exists()) {
      return;
    }

    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(contentUrl));

    request.setDestinationInExternalFilesDir(this.context, String.valueOf(userId), fileName);
    DownloadManager downloadManager =
        (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    // One-element array so the anonymous receiver can read the id that enqueue assigns after the
    // receiver is created.
    final long[] downloadId = new long[1];
    BroadcastReceiver onComplete = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // ACTION_DOWNLOAD_COMPLETE is broadcast for every download, so other ids are ignored and
        // the receiver stays registered.
        long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (completedId != downloadId[0]) {
          return;
        }
        // Unregistering on this download's completion broadcast keeps this receiver from running
        // more than once.
        context.unregisterReceiver(this);
        boolean successful = false;
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(completedId));
        if (cursor != null) {
          try {
            // Success needs a row for the id with status STATUS_SUCCESSFUL; a null cursor or an
            // empty result counts as failure.
            successful = cursor.moveToFirst() && cursor.getInt(
                cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
          } finally {
            cursor.close();
          }
        }
        if (!successful) {
          externalFile.delete();
          if (singleSubscriber != null)
            singleSubscriber.onError(new Exception("Download did not complete successfully"));
          return;
        }
        // Copies the external file in 1024-byte chunks into a MODE_PRIVATE file of the same name;
        // try-with-resources closes both streams.
        try (InputStream inputfile = new FileInputStream(externalFile.getAbsolutePath());
             FileOutputStream fos = DownloadManagerServiceImpl.this.context.openFileOutput(fileName,
                 Context.MODE_PRIVATE)) {
          Timber.d("Inside inputStream:" + inputfile);

          byte[] buffer = new byte[1024];
          int length;

          // copy the file content in bytes
          while ((length = inputfile.read(buffer)) != -1) {
            fos.write(buffer, 0, length);
          }
          fos.close();
        } catch (Exception e) {
          Timber.d("Exception inside private:" + e.toString());
          // Removes any partial private copy so a later startDownload or getDownloadedFile does
          // not treat it as complete.
          DownloadManagerServiceImpl.this.context.deleteFile(fileName);
          if (singleSubscriber != null)
            singleSubscriber.onError(e);
          return;
        }
        // Runs only after the copy succeeded.
        externalFile.delete();
        if(singleSubscriber!=null)
          singleSubscriber.onSuccess(true);
        // The toast shows only after a successful copy.
        Toast.makeText(DownloadManagerServiceImpl.this.context,
            DownloadManagerServiceImpl.this.context.getString(
                R.string.download_offline_data_successful_message), Toast.LENGTH_LONG).show();
      }
    };
    // The receiver is registered before enqueue; enqueue returns the id the receiver then matches.
    context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    downloadId[0] = downloadManager.enqueue(request);
  }

  @Override
  public File getDownloadedFile(Context context, CourseContentItem item) {
    this.context = context;
    getContentUrl(item);
    String id = item.id.substring(item.id.lastIndexOf("@") + 1);
    final String fileName;
    if (item.type.equalsIgnoreCase("pdf") || (item.pdfs != null && item.pdfs.size() > 0)) {
      fileName = id + ".pdf";
    } else if (item.type.equalsIgnoreCase("vimeo") || item.type.equalsIgnoreCase("s3")) {
      fileName = id + ".mp4";
    } else {
      return null;
    }

    // Only the private copy counts; a file still in the external folder returns null.
    File file = new File(this.context.getFilesDir(), fileName);
    if (file.exists()) {
      return file;
    }
    return null;
  }

  /**
   * Picks the first non-null source in this order: HLS URL, SD URL, first PDF, studentViewUrl,
   * videoUrl. Returns null if the item or all of these are null.
   */
  private String getContentUrl(CourseContentItem item) {
    if (item != null) {
      if (item.urls != null && item.urls.hls != null) {
        return item.urls.hls;
      } else if (item.urls != null && item.urls.sd != null) {
        return item.urls.sd;
      } else if (item.pdfs != null && item.pdfs.size() > 0) {
        return item.pdfs.get(0);
      } else if (item.studentViewUrl != null) {
        return item.studentViewUrl;
      } else if (item.videoUrl != null) {
        return item.videoUrl;
      }
    }
    return null;
  }

  @Override
  public void cancelAllDownloads(Context context) {
    if (context == null) {
      return;
    }
    this.context = context;
    // Deletes every entry directly inside getFilesDir, downloaded or not; File.delete does not
    // remove a non-empty subdirectory.
    File dir = new File(this.context.getFilesDir(), "");
    if (dir.isDirectory()) {
      File[] children = dir.listFiles();
      if (children != null)
        for (File child : children) {
          child.delete();
        }
    }
  }

  @Override
  public void cancelDownload(Context context, CourseContentItem item) {
    if (context == null || item == null) {
      return;
    }
    this.context = context;
    String id = item.id.substring(item.id.lastIndexOf("@") + 1);
    final String fileName;

    if (item.type.equalsIgnoreCase("pdf") || (item.pdfs != null && item.pdfs.size() > 0)) {
      fileName = id + ".pdf";
    } else if (item.type.equalsIgnoreCase("vimeo") || item.type.equalsIgnoreCase("s3")) {
      fileName = id + ".mp4";
    } else {
      return;
    }

    // Only the private copy is deleted; DownloadManager and the external folder are not touched.
    File file = new File(this.context.getFilesDir(), fileName);
    if (file.exists()) {
      file.delete();
    }
  }
}
