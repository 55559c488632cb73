/*
 * Downloads the pending offline cards of one user on a background worker thread. While it works,
 * it shows a foreground notification with progress and posts OfflineAccessUpdateEvent updates for
 * each step. onHandleIntent builds an OfflineAccessHelper for the user, then processQueue keeps
 * loading pending cards and passing each batch to downloadCards, which sends every card, by
 * cardType and templateType, either to a file download or straight to a final status. Status
 * changes go through updateDownloadStatus, which updates currentCard, posts an event and saves the
 * status through the helper. Cancel requests arrive as events on the main thread and reach the
 * worker through cardList, cancelledCardId and cancelRequested.
 */
package com.galvatro.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
public class OfflineAccessDownloadService extends IntentService {

    /**
     * Channel id registered by createNotificationChannel and given to every notification builder,
     * so on API 26 and above the download notification posts into that channel.
     */
    public static final String CHANNEL_ID = "com.galvatro.downloadService";
    /**
     * The same id is passed to startForeground and to notify, so each progress update replaces the
     * foreground notification instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 2312;
    /**
     * Top of the notification progress bar; it matches the 0–100 percentage that downloadFile
     * stores in downloadProgress.
     */
    public static final int MAX_PROGRESS = 100;
    private final int initialFailures = 0;

    /**
     * Rebuilt for the intent's user in each onHandleIntent; card loads, file lookups and status
     * writes all go through it.
     */
    OfflineAccessHelper helper;
    NotificationManager notificationManager;
    /**
     * Replaced for each card by showDownloadNotification; updateProgressNotification edits this
     * same builder, so progress is shown against the card being downloaded.
     */
    NotificationCompat.Builder notificationBuilder;

    /**
     * Read from the "user_id" extra; -1 when the extra is missing.
     */
    private int userId;
    /**
     * The service itself, stored in the constructor and used once the framework has attached the
     * service.
     */
    private Context context;
    /**
     * Written on the worker thread in downloadCards and read on the main thread by
     * onEventMainThread, hence volatile; as a CopyOnWriteArrayList it lets a cancel remove a
     * queued card while the download loop is iterating.
     */
    private volatile List<Card> cardList;
    private List<Card> pendingCards;
    /**
     * The card being processed; updateDownloadStatus and downloadFile read and change this object
     * rather than looking the card up by id, so it must be set before either runs.
     */
    private Card currentCard;
    /**
     * Counts every status-4 update made by this instance, not distinct cards, and is sent as the
     * progress of the final summary event.
     */
    private int failedCount = 0;
    /**
     * Cleared by downloadFile when free space is low; once false it stays false for this instance,
     * so each later card is marked failed without a download attempt.
     */
    private boolean canDownload = true;
    /**
     * Set to the card id of a cancel event; with cancelRequested it tells the read loop which
     * running download to stop, and both are reset once the loop acts on them.
     */
    private String cancelledCardId = "";
    private boolean cancelRequested = false;

    /**
     * Filled by the injector during onCreate and used here to register and unregister this
     * service; events in this class are posted on EventBus.getDefault().
     */
    @Inject
    EventBus mEventBus;

    /**
     * Carries no extras, so callers must add "user_id" or onHandleIntent reads -1; the application
     * context keeps the intent from holding an activity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context.getApplicationContext(), OfflineAccessDownloadService.class);
    }

    /**
     * The string names the worker thread; context is set to this so the helper, notifications and
     * Toast share one Context.
     */
    public OfflineAccessDownloadService() {

        super("OfflineAccessService");
        context = this;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // A missing extra gives -1; a null intent leaves userId at its value from the previous
            // intent, or 0 on the first.
            userId = intent.getIntExtra("user_id", -1);
        }
        helper = new OfflineAccessHelper(context, userId);
        createNotificationChannel();
        processQueue();
    }

    @Override
    public void onCreate() {
        // Injection must come before registration because mEventBus is null until inject runs; the
        // isRegistered check avoids registering twice, which the bus rejects, and 10 is the
        // subscriber priority.
        super.onCreate();
        GalvaTroApplication.getApplicationComponent().inject(this);
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering stops cancel events from being delivered to a destroyed service.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Each round reloads the pending list from the helper, so cards queued while a batch was
     * downloading are picked up; recursion ends only when a load returns null or an empty list.
     */
    private void processQueue() {
        List<Card> pendingCards = loadPendingCards();
        if (pendingCards != null && pendingCards.size() > 0) {
            downloadCards(pendingCards);
            processQueue();
        } else {
            OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
            // For example, two failed status updates over the run give action
            // "download_complete_all_with_fail" with progress 2; none gives
            // "download_complete_all".
            event.action = failedCount > 0 ? "download_complete_all_with_fail" : "download_complete_all";
            event.progress = failedCount;
            EventBus.getDefault().post(event);
            // Passing true also removes the progress notification.
            stopForeground(true);
        }
    }

    private void downloadCards(List<Card> pCards) {
        // A copy, so a cancel removing a card never changes the list the helper returned.
        cardList = new CopyOnWriteArrayList<>(pCards);
        for (Card card : cardList) {
            // The for-each walks the snapshot taken when the loop began, so a card removed by a
            // cancel is still visited; this contains check against the live list skips it.
            if (!cardList.contains(card)) {
                continue;
            }
            // Only media cards with a templateType assign and read it.
            int templateTypeKey = 4;
            if (canDownload) {
                // currentCard is whatever resolveCardMedia returns, and the rest of the loop body
                // works on that object, not on card.
                currentCard = PresentationUtility.resolveCardMedia(context, card);
                // Status 2 is set only on the object so the start event and the check after the
                // switches can see it; it is not saved through the helper here.
                currentCard.downloadStatus = 2;

                OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
                event.action = "download_start";
                event.card = currentCard;
                EventBus.getDefault().post(event);
                // The notification shows the title, or the message when the title has no text,
                // converted from HTML to Markdown.
                showDownloadNotification(
                        MarkDownToHtmlUtil.htmlToMarkdown(
                                PresentationUtility.hasText(currentCard.title) ? currentCard.title : currentCard.message
                        )
                );
                // Called for every card so the foreground notification carries the current card's
                // builder.
                startForeground(NOTIFICATION_ID, notificationBuilder.build());
                int cardTypeKey;
                // Maps the card type to a key; for example "video_stream" gives 3, and an unlisted
                // type gives -1, which matches no case below and so ends as a failure.
                switch (currentCard.cardType) {
                    case "media":
                        cardTypeKey = 1;
                        break;
                    case "pack":
                        cardTypeKey = 0;
                        break;
                    case "poll":
                        cardTypeKey = 2;
                        break;
                    case "video_stream":
                        cardTypeKey = 3;
                        break;
                    default:
                        cardTypeKey = -1;
                        break;
                }
                // Key 2, a poll, is marked complete with nothing downloaded; key 0 goes to
                // prepareCard.
                switch (cardTypeKey) {

                    case 0:
                        prepareCard(currentCard);
                        break;
                    case 1:
                        // A media card with no templateType is marked failed after the
                        // switch.
                        if (currentCard.templateType != null) {
                            switch (currentCard.templateType) {
                                case "ppt":
                                    templateTypeKey = 6;
                                    break;
                                case "pdf":
                                    templateTypeKey = 5;
                                    break;
                                case "doc":
                                    templateTypeKey = 4;
                                    break;
                                case "file":
                                    templateTypeKey = 7;
                                    break;
                                case "video":
                                    templateTypeKey = 2;
                                    break;
                                case "image":
                                    templateTypeKey = 1;
                                    break;
                                case "audio":
                                    templateTypeKey = 3;
                                    break;
                                case "text":
                                    templateTypeKey = 0;
                                    break;
                                default:
                                    templateTypeKey = -1;
                                    break;
                            }
                            // For example a "pdf" template gives 5 and goes to downloadDocuments
                            // along with "doc", "ppt" and "file"; "image" and "text" are marked
                            // complete with no download; an unknown template gives -1 and reaches
                            // no case.
                            switch (templateTypeKey) {
                                case 3:
                                    downloadAudioFiles(currentCard);
                                    break;
                                case 7:
                                case 5:
                                case 6:
                                case 4:
                                    downloadDocuments(currentCard);
                                    break;
                                case 1:
                                    completeImageCard(currentCard);
                                    break;
                                case 0:
                                    completeDocCard(currentCard);
                                    break;
                                case 2:
                                    downloadVideoFiles(currentCard);
                                    break;
                            }
                        }
                        break;
                    case 2:
                        updateDownloadStatus(currentCard.id, 3);
                        break;
                    case 3:
                        // Only a stream whose status is "past" is downloaded; other streams are
                        // marked failed after the switch.
                        if (currentCard.videoStream != null && "past".equalsIgnoreCase(currentCard.videoStream.status)) {
                            downloadVideoStream(currentCard);
                        }
                        break;
                }
                // A path that left the status at 2, such as an unknown type or template or a
                // filestack with no entry of the matching mime type, is reported failed here.
                if (currentCard.downloadStatus == 2) {
                    updateDownloadStatus(currentCard.id, 4);
                }

            } else {
                // currentCard must be set first because updateDownloadStatus reports and changes
                // currentCard, not the card named by id.
                currentCard = card;
                updateDownloadStatus(card.id, 4);
            }
        }
    }

    /**
     * Marks the card complete without fetching any file.
     */
    private void completeDocCard(Card pCard) {
        updateDownloadStatus(pCard.id, 3);
    }

    private void completeImageCard(Card pCard) {
        updateDownloadStatus(pCard.id, 3);
    }

    private void prepareCard(Card card) {
    }

    private void cleanupCard(Card card) {
    }

    /**
     * Each filestack entry with a video mime type is downloaded in turn: status 2 is saved, the
     * target file comes from the helper, and a null file skips the download so the entry is
     * reported failed (4).
     */
    private void downloadVideoFiles(Card pCard) {
        for (Filestack filestack : pCard.filestack) {
            if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
                int downloadStatus = 4;
                updateDownloadStatus(pCard.id, 2);
                File videoFile = helper.getVideoFile(pCard);
                if (videoFile != null) {
                    downloadStatus = downloadFile(videoFile, filestack.url);
                }
                updateDownloadStatus(pCard.id, downloadStatus);
            }
        }
    }

    /**
     * Same steps as downloadVideoFiles, for entries with a document mime type, using the helper's
     * document file.
     */
    private void downloadDocuments(Card pCard) {
        for (Filestack filestack : pCard.filestack) {
            if (CardTypeUtil.isDocumentMimeType(filestack.mimetype)) {
                int downloadStatus = 4;
                updateDownloadStatus(pCard.id, 2);
                File file = helper.getDocumentFile(pCard);
                if (file != null) {
                    downloadStatus = downloadFile(helper.getDocumentFile(pCard), filestack.url);
                }

                updateDownloadStatus(pCard.id, downloadStatus);
            }
        }
    }

    /**
     * Prefers publishUrl when it has text, otherwise the recording's mp4Location; a null stream
     * file from the helper reports the card failed (4) without downloading.
     */
    private void downloadVideoStream(Card pCard) {
        int downloadStatus = 4;
        if (pCard.videoStream != null) {
            updateDownloadStatus(pCard.id, 2);
            File videoStreamFile = helper.getPastStreamFile(pCard);
            if (videoStreamFile != null) {
                String publishUrl = pCard.videoStream.publishUrl;
                String url = PresentationUtility.hasText(publishUrl) ? pCard.videoStream.publishUrl : pCard.videoStream.recording.mp4Location;
                downloadStatus = downloadFile(videoStreamFile, url);
            }
            updateDownloadStatus(pCard.id, downloadStatus);
        }
    }

    /**
     * Same steps as downloadVideoFiles, for entries with an audio mime type.
     */
    private void downloadAudioFiles(Card pCard) {
        for (Filestack filestack : pCard.filestack) {
            if (CardTypeUtil.isAudioMimeType(filestack.mimetype)) {
                int downloadStatus = 4;
                updateDownloadStatus(pCard.id, 2);
                File audioFile = helper.getAudioFile(pCard);
                if (audioFile != null) {
                    downloadStatus = downloadFile(audioFile, filestack.url);
                }
                updateDownloadStatus(pCard.id, downloadStatus);
            }
        }
    }

    /**
     * Updates currentCard, posts an event, then saves the status through the helper. Status 3
     * posts "download_complete", 4 posts "download_failed" and bumps failedCount, 5 posts
     * "download_cancel", and another value such as 2 posts an event with no action set. The save
     * result is ignored and an error is only logged.
     */
    private void updateDownloadStatus(String cardId, int status) {
        currentCard.downloadStatus = status;
        OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
        event.card = currentCard;
        //notify subscribers of the new download status
        if (status == 3) {
            event.action = "download_complete";
        } else if (status == 4) {
            event.action = "download_failed";
            failedCount++;
        } else if (status == 5) {
            event.action = "download_cancel";
        }
        EventBus.getDefault().post(event);

        // cardId goes only to this save; the event above carries currentCard.
        helper.updateOfflineContentStatus(cardId, status).subscribe(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error.getMessage());
            }
        });

    }

    /**
     * Returns the pendingCards field as it stands once subscribe returns, so the result is this
     * call's list only if the Single has delivered by then; an error stores null, which
     * processQueue treats as an empty queue.
     */
    private List<Card> loadPendingCards() {
        helper.getOfflineCards(1).subscribe(new SingleSubscriber<List<Card>>() {
            @Override
            public void onSuccess(List<Card> list) {
                pendingCards = list;

            }

            @Override
            public void onError(Throwable e) {
                pendingCards = null;
                if (EdDataConstant.enableLog)
                    Timber.e("Error occurred in getTask==>>" + e.getMessage());
            }

        });
        return pendingCards;
    }

    // Returns 3 when the download completed, 4 when it failed and 5 when it was cancelled.
    private int downloadFile(File file, String url) {
        float spaceOnDevice = OfflineAccessHelper.getAvailableSpaceMb();
        // Starts as 3 and is changed only by a cancel (5), an exception (4) or low space (4).
        int downloadStatus = 3;
        // Downloads only when the helper reports more than 200 available; otherwise the card fails
        // and canDownload turns off.
        if (spaceOnDevice > 200) {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                URL downloadUrl = new URL(url);

                // The connection is wrapped by the monitoring library's instrumentation; both
                // timeouts are 30 seconds.
                URLConnection urlConnection = URLConnectionInstrumentation.openConnection(downloadUrl.openConnection());
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                urlConnection.connect();

                input = new BufferedInputStream(urlConnection.getInputStream(), 8192);
                urlConnection.connect();

                // The content length is the denominator of the percentage below.
                int lenghtOfFile = urlConnection.getContentLength();
                output = new FileOutputStream(file);
                byte[] data = new byte[1024];
                long total = 1;
                int count;
                int previousProgress = 0;
                int progressToBroadcast = 0;
                // Reads up to 1024 bytes per pass until end of stream or a cancel.
                while ((count = input.read(data)) != -1) {
                    // Checked before the chunk is written, and stops the download only when the
                    // cancelled id matches currentCard; the flags are reset so a later download is
                    // not stopped too, and the streams are closed here because the loop exits with
                    // break.
                    if (cancelRequested && currentCard.id.equalsIgnoreCase(cancelledCardId)) {
                        cancelRequested = false;
                        cancelledCardId = "";
                        downloadStatus = 5;
                        output.flush();
                        output.close();
                        input.close();
                        break;
                    }
                    total += count;
                    // For example, with a length of 2048 the first 1024-byte read gives total 1025
                    // and progress 1025 * 100 / 2048 = 50.
                    currentCard.downloadProgress = (int) ((total * 100) / lenghtOfFile);
                    progressToBroadcast = currentCard.downloadProgress;
                    output.write(data, 0, count);
                    // An event and a notification update go out only when the whole percentage
                    // rises, so a file yields at most about a hundred updates rather than one per
                    // chunk.
                    if (progressToBroadcast > previousProgress + 0) {
                        //notify subscribers of the new progress
                        OfflineAccessUpdateEvent progressEvent = new OfflineAccessUpdateEvent();
                        progressEvent.action = "download_progress_update";
                        progressEvent.card = currentCard;
                        updateProgressNotification(currentCard.downloadProgress);
                        EventBus.getDefault().post(progressEvent);
                        previousProgress = progressToBroadcast;

                    }
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any exception, such as a malformed url or a timeout, makes the result 4.
                downloadStatus = 4;
                if (EdDataConstant.enableLog) Timber.e("Error occurred in downloadMedia==>>" + e.getMessage());

            } finally {
                // Closes streams an exception left open; closing one already closed by the normal
                // or cancel path has no effect.
                closeQuietly(output);
                closeQuietly(input);
            }
        } else {
            // Low space fails this card, shows a Toast and stops every later card in this instance
            // from downloading.
            downloadStatus = 4;
            Toast.makeText(context, R.string.out_of_space, Toast.LENGTH_LONG).show();
            canDownload = false;
        }
        return downloadStatus;
    }

    /**
     * Ignores null and logs, rather than throws, a failed close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Timber.e(e.getMessage());
            }
        }
    }

    /**
     * Delivered on the main thread by its name; only "download_cancel" events are handled, and
     * their message holds the id of the card to cancel, compared without case.
     */
    public void onEventMainThread(OfflineAccessUpdateEvent eventData) {
        if (eventData != null) {
            if ("download_cancel".equalsIgnoreCase(eventData.action)) {
                cancelledCardId = eventData.message;
                // A cancel for the card in progress sets the flag polled by downloadFile's read
                // loop; a cancel for another card removes it from the queue before it starts.
                if (currentCard != null && currentCard.id != null && currentCard.id.equalsIgnoreCase(cancelledCardId)) {
                    cancelRequested = true;
                } else if (cardList != null) {
                    int position = 0;
                    for (Card card : cardList) {
                        if (card.id.equalsIgnoreCase(cancelledCardId)) {
                            // Removing by index works because the for-each walks a snapshot taken
                            // as it begins, so position matches the live list at that moment.
                            cardList.remove(position);
                            break;
                        }
                        position++;
                    }
                }
            }
        }
    }

    private void createNotificationChannel() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; older versions skip this and the builder's channel id
        // has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds a fresh builder for the current card; tapping opens OfflineActivity, and request code
     * 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every card. The bar stays
     * indeterminate until the first progress update, and setOnlyAlertOnce keeps later updates
     * silent.
     */
    private void showDownloadNotification(String downloadingFileName) {
        String contentTxt = context.getString(R.string.downloading) + " " + downloadingFileName;
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1,
                OfflineActivity.createIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ed_notification_icon)
                .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setContentTitle(contentTxt)
                .setSound(null)
                .setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setProgress(MAX_PROGRESS, 0, true);
    }

    private void updateProgressNotification(int progress) {
        // Skips the update until createNotificationChannel and showDownloadNotification have set
        // both fields; the bar then switches to a determinate percentage.
        if (notificationManager != null && notificationBuilder != null) {
            notificationBuilder.setProgress(MAX_PROGRESS, progress, false);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }
}
