/*
 * Downloads one course content item per start intent into app-private storage and broadcasts its
 * progress. Each item becomes a DownloadTask on a single-thread executor, and the worker thread
 * waits for it to finish. The task checks free space, streams the body to a temp file and renames
 * the file when done. A receiver registered in onCreate cancels one task by item ID, or all tasks.
 * In onDestroy the item's final status is saved through SessionManagerService. The next queued
 * item for that user is then fetched and the service started for it, or STATUS_COMPLETE_ALL is
 * sent.
 */
package com.galvatro.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.OutOfStorageException;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.PresentationUtility;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NewDownloadService extends IntentService {

    public static final String EXTRA_DOWNLOAD_PROGRESS_ITEM = "download_progress_item";
    public static final String STATUS_OUT_OF_STORAGE = "out_of_storage";
    public static final String STATUS_DOWNLOAD_START = "download_start";
    public static final String STATUS_CANCEL_ALL = "cancel_all";
    public static final String STATUS_COMPLETE_ALL = "complete_all";
    public static final String EXTRA_RESULT_STATUS = "result_status";
    /**
     * Start, progress, cancel, failure and completion messages all go out under this action.
     * Receivers tell them apart by EXTRA_RESULT_STATUS and read the item from
     * EXTRA_DOWNLOAD_PROGRESS_ITEM.
     */
    public static final String ACTION_PROGRESS_UPDATE = NewDownloadService.class.getName() + ".progress_update";
    /**
     * The action cancelReceiver listens for. Senders put either EXTRA_ITEM_ID or
     * EXTRA_RESULT_STATUS set to STATUS_CANCEL_ALL.
     */
    public static final String ACTION_CANCEL_DOWNLOAD = NewDownloadService.class.getName() + "action_cancel_download";
    public static final String EXTRA_ITEM_ID = "item_id";
    public static final String STATUS_EXCEPTION = "exception";
    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_CANCEL = "cancel";
    public static final String EXTRA_DOWNLOADABLE_CONTENTS = "downloadable_contents";
    public static final String STATUS_OK = "ok";

    /**
     * Runs on the main thread while a download loops on the worker thread, so it only sets each
     * task's volatile cancelled flag. The task itself stops, closes its streams and broadcasts the
     * cancel. STATUS_CANCEL_ALL wins over an item ID sent in the same intent.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String currentItemID = intent.getStringExtra(EXTRA_ITEM_ID);
            final String resultStatus = intent.getStringExtra(EXTRA_RESULT_STATUS);
            if (resultStatus != null && resultStatus.equals(STATUS_CANCEL_ALL)) {
                DownloadableCourseContentItem progressItem = new DownloadableCourseContentItem();
                progressItem.progress = -1;
                for (final DownloadTask task : downloadTasks) {
                    if (task != null) {
                        task.cancel();
                    }
                }
            } else if (currentItemID != null) {
                // Stops at the first task whose courseContentItemId equals the given ID. Tasks
                // with a null item or null ID are skipped.
                boolean cancelled = false;
                for (final DownloadTask task : downloadTasks) {
                    if (task != null && task.item != null && task.item.courseContentItemId != null &&
                            task.item.courseContentItemId.equals(currentItemID)) {
                        task.cancel();
                        cancelled = true;
                        break;
                    }
                }
                // No task holds this ID, for example an item whose intent is still waiting in the
                // queue, so the cancel is confirmed here with a placeholder item that carries only
                // the ID and progress -1.
                if (!cancelled) {
                    DownloadableCourseContentItem currentItem = new DownloadableCourseContentItem();
                    currentItem.progress = -1;
                    currentItem.courseContentItemId = currentItemID;
                    sendStatusBroadcast(currentItem, STATUS_CANCEL);
                }

            }
        }
    };
    @Inject
    public SessionManagerService mSessionManagerService;
    /**
     * The service is its own context here. It supplies the files directory, the package name, the
     * broadcasts and the restart of the service.
     */
    private Context appContext = this;
    private int userId;
    /**
     * Copy-on-write, so the receiver can iterate on the main thread while onHandleIntent adds
     * tasks on the worker thread without a ConcurrentModificationException.
     */
    private List<DownloadTask> downloadTasks = new CopyOnWriteArrayList<>();
    /**
     * One thread, and onHandleIntent waits for each task, so downloads run strictly one after
     * another.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private CompletionService<NoResultType> completionService = new ExecutorCompletionService<NoResultType>(executor);
    private DownloadableCourseContentItem currentItem;

    public NewDownloadService() {
        super("NewDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(cancelReceiver, new IntentFilter(ACTION_CANCEL_DOWNLOAD));
        GalvaTroApplication.getApplicationComponent().inject(this);
    }

    /**
     * Each start intent carries one DownloadableCourseContentItem and the user ID. An intent
     * without the item does nothing. Any throwable, including one from a null intent, is swallowed
     * and logged only under enableVerboseLog.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        try {
            currentItem = (DownloadableCourseContentItem) intent.getSerializableExtra(EXTRA_DOWNLOADABLE_CONTENTS);
            // A missing user_id defaults to 0, which then forms the storage key
            // content_item_download_key_0.
            userId = intent.getIntExtra("user_id", 0);
            if (currentItem != null) {

                // The task mutates currentItem itself, so its progress and downloadStatus show the
                // task's outcome when onDestroy saves it.
                DownloadTask downloadTask = new DownloadTask(currentItem);
                downloadTasks.add(downloadTask);
                completionService.submit(downloadTask);
                // Blocks the worker thread until the task finishes. Only then can the service
                // stop and onDestroy requeue.
                try {
                    completionService.take().get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

            }
        } catch (Throwable e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception inside onHandleIntent of NewDownloadService", e);
            }
        }

    }

    /**
     * IntentService stops itself once its queue is empty, so this runs after the last handled
     * intent. Each intent overwrites currentItem and userId, so the requeue starts from the last
     * item.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EdDataConstant.enableVerboseLog) {
            Timber.e("inside onDestroy() -> ");
        }
        unregisterReceiver(cancelReceiver);
        executor.shutdown();
        requeueNextItem(userId);
    }

    /**
     * Saves the finished item's status, then asks the session manager for an item under the same
     * user key with status In Queue and starts this service for it, chaining downloads across
     * service instances. A null result broadcasts STATUS_COMPLETE_ALL with a null item. It does
     * nothing if mSessionManagerService was never injected or no item was handled.
     */
    private void requeueNextItem(final int userId) {

        if (mSessionManagerService == null || currentItem == null) {
            return;
        }

        // Example: userId 42, courseId "7", item "9" gives key "content_item_download_key_42" and
        // entry "7_9" with the item's downloadStatus. On success, getContentItem is called with the
        // same key and "In Queue".
        mSessionManagerService.updateContentItemStatus(new SingleSubscriber<Boolean>() {
                                              @Override
                                              public void onSuccess(Boolean aBoolean) {
                                                  mSessionManagerService.getContentItem(new SingleSubscriber<DownloadableCourseContentItem>() {
                                                                                      @Override
                                                                                      public void onSuccess(DownloadableCourseContentItem courseContentItem) {

                                                                                          if (courseContentItem != null) {
                                                                                              Intent intent = new Intent(appContext, NewDownloadService.class);
                                                                                              intent.putExtra(EXTRA_DOWNLOADABLE_CONTENTS, courseContentItem);
                                                                                              intent.putExtra("user_id", userId);
                                                                                              appContext.startService(intent);
                                                                                          } else {
                                                                                              sendStatusBroadcast(courseContentItem, STATUS_COMPLETE_ALL);
                                                                                          }

                                                                                      }

                                                                                      @Override
                                                                                      public void onError(Throwable throwable) {
                                                                                          if (EdDataConstant.enableVerboseLog) {
                                                                                              Timber.d("inside onError getCurrentDownloadItem() : " + throwable);
                                                                                          }
                                                                                      }
                                                                                  }, "content_item_download_key_" + userId,
                                                          "In Queue");
                                              }

                                              // A failed status save ends the chain: no next item
                                              // is fetched and no completion broadcast is sent.
                                              @Override
                                              public void onError(Throwable throwable) {

                                              }
                                          }, "content_item_download_key_" + userId,
                currentItem.courseId + "_" + currentItem.courseContentItemId,
                currentItem.downloadStatus);

    }

    /**
     * Both broadcast methods build the same package-scoped intent. Both are synchronized on the
     * service, so sends from the worker thread and from the receiver run one at a time.
     */
    private synchronized void sendProgressBroadcast(DownloadableCourseContentItem courseContentItem, final String status) {
        Intent intent = new Intent(ACTION_PROGRESS_UPDATE);
        intent.setPackage(appContext.getPackageName());
        intent.putExtra(EXTRA_DOWNLOAD_PROGRESS_ITEM, courseContentItem);
        intent.putExtra(EXTRA_RESULT_STATUS, status);
        appContext.sendBroadcast(intent);
    }

    private synchronized void sendStatusBroadcast(DownloadableCourseContentItem downloadQueueItem, final String status) {
        Intent intent = new Intent(ACTION_PROGRESS_UPDATE);
        intent.setPackage(appContext.getPackageName());
        intent.putExtra(EXTRA_DOWNLOAD_PROGRESS_ITEM, downloadQueueItem);
        intent.putExtra(EXTRA_RESULT_STATUS, status);
        appContext.sendBroadcast(intent);
    }

    /**
     * Saves the item's status under content_item_download_key_<userId> with the entry
     * courseId_itemId. The result and any error are ignored.
     */
    private void saveDownloadStatus(DownloadableCourseContentItem currentItem) {

        if (mSessionManagerService == null || currentItem == null) return;

        mSessionManagerService.updateContentItemStatus(new SingleSubscriber<Boolean>() {
                                              @Override
                                              public void onSuccess(Boolean aBoolean) {

                                              }

                                              @Override
                                              public void onError(Throwable throwable) {

                                              }
                                          }, "content_item_download_key_" + userId,
                currentItem.courseId + "_" + currentItem.courseContentItemId,
                currentItem.downloadStatus);

    }

    Retrofit createRetrofit() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(600, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .build();
        Properties properties = EdDomainUtility.loadProperties(getApplicationContext(), EdDomainUtility.getEnvironmentPropertiesFile(getApplicationContext()));
        String apiEndPoint = (String) properties.get("api.endpoint.key");
        return new Retrofit.Builder()
                .baseUrl(apiEndPoint)
                .client(okClient)
                .build();
    }

    public interface CourseDownloadAPI {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String urlToDownload);
    }


    /**
     * Empty marker returned by each task. onHandleIntent cares only that the task completed.
     */
    class NoResultType {
    }

    /**
     * One download of one item. The read loop checks the cancelled flag once per chunk, so a
     * cancel takes effect at the next chunk read, after any blocking execute or read returns.
     */
    class DownloadTask implements Callable {
        private final DownloadableCourseContentItem item;
        private volatile boolean cancelled;

        DownloadTask(final DownloadableCourseContentItem item) {
            this.item = item;
        }

        @Override
        public Object call() throws Exception {
            return downloadFile();
        }

        /**
         * Broadcasts STATUS_DOWNLOAD_START and saves In Progress before any network work, so the
         * start is reported even if the request then fails. The task ends with STATUS_COMPLETE,
         * STATUS_CANCEL, STATUS_OUT_OF_STORAGE or STATUS_EXCEPTION. Exceptions are all caught
         * here, and a NoResultType is returned.
         */
        public NoResultType downloadFile() throws Exception {
            item.progress = 0;
            item.downloadStatus = "In Progress";
            sendProgressBroadcast(item, STATUS_DOWNLOAD_START);
            saveDownloadStatus(item);
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                Retrofit retrofit = createRetrofit();
                CourseDownloadAPI services = retrofit.create(CourseDownloadAPI.class);
                String downloadUrl = PresentationUtility.normalizeToHttps(item.url);
                Call<ResponseBody> call = services.download(downloadUrl);
                // execute blocks the executor thread. A non-2xx response has a null body and ends
                // in the generic failure path.
                ResponseBody responseBody = call.execute().body();
                if (responseBody == null) throw new Exception("Unable to get body from the response");

                // contentLength is -1 when the server sends no length. The progress formula then
                // yields 0 on every chunk.
                final long total = responseBody.contentLength();
                // Example: with total 1000 bytes, a first 500-byte chunk makes current 501 and
                // progress (501 * 100) / 1000 = 50.
                long current = 1L;
                int progress = 0;

                is = responseBody.byteStream();
                String downloaded_file_name = CourseUtil.buildContentFileName(item);
                // The body goes to <id>_temp<extension> first and is renamed to the final content
                // file name only after the whole body has been read.
                String tempFileName = CourseUtil.getIdFromContentItemId(item.courseContentItemId) + "_temp" + CourseUtil.getFileExtension(item.type, item.url);
                fos = openFileOutput(tempFileName, Context.MODE_PRIVATE);

                // Points at the same file openFileOutput just created. It is used for the space
                // query and the final rename.
                File out = new File(appContext.getFilesDir() + File.separator + tempFileName);
                long internalStorageTotalSpace = out.getTotalSpace();
                // Example for the check below: with 1000 MB total and 300 MB free, a 150 MB
                // download gives (300 - 150) / 1000 * 100 = 15, at least 10, so the copy runs. A
                // 250 MB download gives 5 and throws OutOfStorageException before any byte is
                // written.
                long internalStorageFreeSpace = out.getFreeSpace();

                // At least 10% of the storage must stay free after the download
                if ((((double) (internalStorageFreeSpace - total)) / (double) internalStorageTotalSpace) * 100 >= 10) {

                    byte data[] = new byte[1024];
                    int count;
                    while ((count = is.read(data)) != -1) {
                        if (!cancelled) {
                            current += count;
                            item.progress = total > 0 ? (int) ((current * 100) / total) : 0;
                            fos.write(data, 0, count);
                            // Broadcasts only when the whole-number percentage changes, so a
                            // download sends about 100 progress messages whatever its chunk count.
                            if (progress != item.progress) {
                                sendProgressBroadcast(item, STATUS_OK);
                                progress = item.progress;
                            }
                        } else {
                            if (EdDataConstant.enableVerboseLog) {
                                Timber.d("inside cancel : ");
                            }
                            // Streams closed here are closed again by closeQuietly in finally,
                            // where the repeated close is absorbed.
                            fos.flush();
                            fos.close();
                            is.close();
                            item.progress = -1;
                            item.downloadStatus = "Cancelled";
                            sendProgressBroadcast(item, STATUS_CANCEL);
                            return new NoResultType();
                        }
                    }

                    out.renameTo(new File(appContext.getFilesDir() + File.separator + downloaded_file_name));
                    fos.flush();
                    fos.close();
                    is.close();

                    // Completion is signalled by STATUS_COMPLETE and downloadStatus Completed.
                    // progress is set to 1 at this point.
                    item.progress = 1;
                    item.downloadStatus = "Completed";
                    sendStatusBroadcast(item, STATUS_COMPLETE);
                } else {
                    throw new OutOfStorageException("Low Storage");
                }
            } catch (SocketTimeoutException e) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception inside Socket NewDownloadService " + e.toString());
                }
                // A timeout is reported like any other failure. It is caught before IOException
                // because it is a subclass of it.
                markFailed();
            } catch (IOException e) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception inside IO :NewDownloadService " + e.toString());
                }
                markFailed();
            } catch (OutOfStorageException e) {
                // Low storage gets STATUS_OUT_OF_STORAGE, distinct from the STATUS_EXCEPTION that
                // markFailed sends. downloadStatus is Failed in both cases.
                item.progress = -1;
                item.downloadStatus = "Failed";
                sendProgressBroadcast(item, STATUS_OUT_OF_STORAGE);
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception inside OutOfStorage :NewDownloadService " + e.toString());
                }
            } catch (Exception e) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception inside Parent :NewDownloadService " + e.toString());
                }
                markFailed();
            } finally {
                // Runs on every path, including the early return on cancel.
                closeQuietly(fos);
                closeQuietly(is);
            }

            return new NoResultType();
        }

        /**
         * Only sets the flag. The worker thread does the cleanup and sends the broadcast.
         */
        public void cancel() {
            this.cancelled = true;
        }

        public void resume() {
            this.cancelled = false;
        }

        /**
         * Progress -1 and downloadStatus Failed mark a failed item, and onDestroy later saves this
         * status.
         */
        private void markFailed() {
            item.progress = -1;
            item.downloadStatus = "Failed";
            sendProgressBroadcast(item, STATUS_EXCEPTION);
        }

        /**
         * Ignores IOException from close, and skips streams that are null because the failure came
         * before they were opened.
         */
        private void closeQuietly(Closeable c) {
            if (c == null) return;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }

    }

}
