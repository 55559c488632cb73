/*
 * Manages offline downloads of cards for one user. It forwards status queries and updates to an
 * injected offline content use case, marks cards as pending and starts a background download
 * service, decides whether a card can be kept offline, and resolves the on-disk files where each
 * kind of content is stored. Instance methods use the context and user id given at construction.
 * The static path helpers take a user id instead, so they resolve the same folder tree without an
 * instance. Changes are broadcast as OfflineAccessUpdateEvent on the default EventBus, and dispose
 * hands unsubscription to the use case.
 */
package com.galvatro.feature.offlineAccess.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.offlineAccess.di.component.DaggerOfflineAccessComponent;
import com.galvatro.feature.offlineAccess.di.component.OfflineAccessComponent;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.PresentationUtility;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class OfflineAccessHelper {

    /**
     * getAudioFile picks one of these extensions from the audio type code: 1 gives mp3, 2 gives
     * mpeg and 3 gives m4a.
     */
    private static final String mpegExtension = ".mpeg";
    private static final String mp3Extension = ".mp3";
    private static final String m4aExtension = ".m4a";

    /**
     * Folder names that form the tree getDir("downloads")/userId/cards/cardId, with users and
     * courses kept as siblings of cards under the user folder.
     */
    private static final String cardsDir = "cards";
    public static final String downloadsDir = "downloads";
    public static final float storageThreshold = 200f;

    private final String usersDir = "users";
    private final String coursesDir = "courses";

    /**
     * Base names for a card's stored file. The extension is added from the content type, so a
     * video becomes card_video.mp4.
     */
    public final String cardVideoFile = "card_video";
    public final String cardDocumentFile = "card_document";
    public final String cardPastStreamFile = "card_past_stream";
    public final String cardAudioFile = "card_audio";

    /**
     * Filled by injectDependencies while the constructor runs. Every query and status update in
     * this class goes through it.
     */
    @Inject
    OfflineContentUseCase mOfflineContentUseCase;

    private Context context;
    private int userId;
    private OfflineAccessComponent component;

    /**
     * Injection runs in the constructor, so the use case is set before any method runs. The
     * application component from GalvaTroApplication must already exist.
     */
    public OfflineAccessHelper(Context context, int userId) {
        this.context = context;
        this.userId = userId;

        injectDependencies();
    }

    /**
     * Callback form of the status query: OfflineAccessStatusSubscriber subscribes and relays the
     * result to the listener. getDownloadStatus instead hands back the Single for the caller to
     * subscribe to.
     */
    public void observeDownloadStatus(String cardId, OfflineAccessStatusListener statusListener) {
        mOfflineContentUseCase.getOfflineContentStatus(new OfflineAccessStatusSubscriber(statusListener), cardId, userId);
    }

    public Single<Integer> getDownloadStatus(String cardId) {
        return mOfflineContentUseCase.buildGetOfflineContentStatusSingle(cardId, userId);
    }

    /**
     * AddOfflineContentSubscriber starts the download service only when saving reports true. A
     * false result or an error starts nothing.
     */
    public void addOfflineContent(OfflineContent offlineContent) {
        mOfflineContentUseCase.saveOfflineContent(new AddOfflineContentSubscriber(), offlineContent);
    }

    /**
     * A status above zero narrows the query. Zero or a negative value returns every offline
     * card of this user.
     */
    public Single<List<Card>> getOfflineCards(int status) {
        if (status > 0) {
            return mOfflineContentUseCase.buildGetOfflineCardsByStatusSingle(userId, status);
        } else {
            return mOfflineContentUseCase.buildGetOfflineCardsSingle(userId);
        }
    }

    /**
     * Unlike the other queries here, only the status is passed, with no user id.
     */
    public Single<Integer> getOfflineCount(int status) {
        return mOfflineContentUseCase.countOfflineCards(status);
    }

    public Single<Boolean> updateOfflineContentStatus(String cardId, int status) {
        return mOfflineContentUseCase.buildUpdateOfflineContentStatusSingle(cardId, userId, status);
    }

    /**
     * <-------------- Start User Actions ------------------->
     */


    public void retryPendingDownloads() {
        // Resets stored download statuses through the use case. Only when that reports true does
        // it start the service again, so the reset content is picked up; errors are only logged.
        mOfflineContentUseCase.resetOfflineContentStatus().subscribe(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    startDownloadService();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Error occurred in OfflineHelper:onRetryClick==>>>" + e.getMessage());
                }
            }
        });
    }

    /**
     * Stores status 1 for the card, the value paired with the pending event. Only after the store
     * confirms does it set the status on the card object, post downloadStatusChangedPending with
     * the card and start the service. A null card, a false result or an error does none of this.
     */
    public void downloadCard(Card card) {

        if (card != null) {
            updateOfflineContentStatus(card.id, 1).subscribe(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {

                    if (result) {
                        // Keeps the in-memory card in step with the stored status, so listeners
                        // that read event.card see 1.
                        card.downloadStatus = 1;
                        OfflineAccessUpdateEvent offlineAccessUpdateEvent = new OfflineAccessUpdateEvent();
                        offlineAccessUpdateEvent.action = OfflineAccessUpdateEvent.downloadStatusChangedPending;
                        offlineAccessUpdateEvent.card = card;
                        EventBus.getDefault().post(offlineAccessUpdateEvent);
                        startDownloadService();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error occurred in OfflineHelper:onRetryClick==>>>" + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Counts cards with status 1 and posts that count in an event with no action. It then starts
     * OfflineAccessDownloadService with the user id under the "user_id" extra. Starting the
     * service does not wait for the count query.
     */
    private void startDownloadService() {
        //Notify Counter to increase the count
        getOfflineCount(1).subscribe(new SingleSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                OfflineAccessUpdateEvent offlineAccessUpdateEvent = new OfflineAccessUpdateEvent();
                offlineAccessUpdateEvent.count = result;
                EventBus.getDefault().post(offlineAccessUpdateEvent);
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Error occurred in OfflineHelper:startService==>>>" + e.getMessage());
                }
            }
        });

        Intent intent = OfflineAccessDownloadService.createIntent(this.context);
        intent.putExtra("user_id", userId);
        context.startService(intent);
    }

    /**
     * Returns true only in these cases: a media video card with an mp4 or quicktime filestack
     * entry, a media audio card whose first audio entry has a type code above zero, a media text
     * or image card, a media file card with a PDF entry when the offline file feature is on for
     * the user's organization, or a video_stream card whose stream status is past. Any other case
     * gives false, including a null card, a null templateType and a link.
     */
    public boolean isCardOfflineSupported(User currentUser, Card card) {
        if (card != null) {
            switch (card.cardType) {
                case "media":
                    if (card.templateType != null) {
                        switch (card.templateType) {
                            case "video":
                                if (card.filestack != null) {
                                    for (Filestack filestack : card.filestack) {
                                        // The isVideoMimeType check applies only to the mp4
                                        // comparison, so a video/quicktime entry passes on its
                                        // own. getVideoFile applies the same rule and stores both
                                        // kinds as card_video.mp4.
                                        if ((CardTypeUtil.isVideoMimeType(filestack.mimetype) && "video/mp4".equalsIgnoreCase(filestack.mimetype))
                                                || "video/quicktime".equalsIgnoreCase(filestack.mimetype)) {
                                            return true;
                                        }
                                    }
                                }
                                break;
                            case "audio":
                                if (card.filestack != null) {
                                    for (Filestack filestack : card.filestack) {
                                        // The first audio entry decides the result. For example,
                                        // if getAudioTypeCode gives 0 for it, the method returns
                                        // false at once, without looking at later entries.
                                        if (CardTypeUtil.isAudioMimeType(filestack.mimetype)) {
                                            return PresentationUtility.getAudioTypeCode(filestack.mimetype) > 0;
                                        }
                                    }
                                }
                                break;
                            case "text":
                            case "image":
                                return true;
                            case "link":
                                return false;
                            case "file":
                                // A non-null user is required because the feature flag is looked
                                // up by the user's organization id.
                                if (currentUser != null && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_MICROSOFT_OFFLINE_SUPPORT, currentUser.organizationId)) {
                                    if (card.filestack != null) {
                                        for (Filestack filestack : card.filestack) {
                                            if (PresentationUtility.hasText(filestack.mimetype)) {
                                                if (filestack.mimetype.contains("application/pdf")) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    } else return false;
                    break;
                case "video_stream":
                    return card.videoStream != null && "past".equalsIgnoreCase(card.videoStream.status);
            }
        }
        return false;
    }

    /**
     * <-------------- End User Actions ------------------->
     */


    /**
     * <-------------- Start Paths Management Methods ------------------->
     */

    private File getUserDir(Context context) {
        // getDir gives an app-private directory and creates it if it is missing. The user id then
        // becomes the subfolder name, which keeps each user's downloads apart.
        File rootFilesDir = context.getDir(downloadsDir, Context.MODE_PRIVATE);
        File userDir = new File(rootFilesDir.getAbsolutePath() + File.separator + userId);
        if (!userDir.exists()) {
            userDir.mkdirs();
        }
        return userDir;
    }

    /**
     * Static counterpart of the instance getUserDir, for callers that have only a context and a
     * user id. It builds the same path.
     */
    public static File getUserDir(Context context, int uid) {
        File rootFilesDir = context.getDir(downloadsDir, Context.MODE_PRIVATE);
        File userDir = new File(rootFilesDir.getAbsolutePath() + File.separator + uid);
        if (!userDir.exists()) {
            userDir.mkdirs();
        }
        return userDir;
    }

    private File getCardsDir() {
        File userDir = getUserDir(this.context);
        File cardsDir = new File(userDir.getAbsolutePath() + File.separator + OfflineAccessHelper.cardsDir);
        if (!cardsDir.exists()) {
            cardsDir.mkdirs();
        }
        return cardsDir;
    }

    private static File getCardsDir(Context context, int uid) {
        File userDir = getUserDir(context, uid);
        File cardsDir = new File(userDir.getAbsolutePath() + File.separator + OfflineAccessHelper.cardsDir);
        if (!cardsDir.exists()) {
            cardsDir.mkdirs();
        }
        return cardsDir;
    }

    /**
     * The users and courses folders sit beside cards inside the current user's folder.
     */
    private File getUsersDir() {
        File userDir = getUserDir(this.context);
        File usersDir = new File(userDir.getAbsolutePath() + File.separator + this.usersDir);
        if (!usersDir.exists()) {
            usersDir.mkdirs();
        }
        return usersDir;
    }

    private File getCoursesDir() {
        File userDir = getUserDir(this.context);
        File coursesDir = new File(userDir.getAbsolutePath() + File.separator + this.coursesDir);
        if (!coursesDir.exists()) {
            coursesDir.mkdirs();
        }
        return coursesDir;
    }

    /**
     * Each card gets its own folder, named by its id and created if missing, so all of a card's
     * files can be removed together with deleteRecursively.
     */
    public File getCardDir(String cardId) {
        File cardsDir = getCardsDir();
        File cardDir = new File(cardsDir.getAbsolutePath() + File.separator + cardId);
        if (!cardDir.exists()) {
            cardDir.mkdirs();
        }
        return cardDir;
    }

    /**
     * Static counterpart that resolves the same card folder for an explicit user id.
     */
    public static File getCardDir(Context context, int uid, String cardId) {
        File cardsDir = getCardsDir(context, uid);
        File cardDir = new File(cardsDir.getAbsolutePath() + File.separator + cardId);
        if (!cardDir.exists()) {
            cardDir.mkdirs();
        }
        return cardDir;
    }

    /**
     * Returns only the target path, and the file may not exist yet. The result is null when no
     * entry is mp4 or quicktime.
     */
    public File getVideoFile(Card card) {
        if (card != null && card.filestack != null) {
            for (Filestack filestack : card.filestack) {
                if ((CardTypeUtil.isVideoMimeType(filestack.mimetype) && "video/mp4".equalsIgnoreCase(filestack.mimetype))
                        || "video/quicktime".equalsIgnoreCase(filestack.mimetype)) {
                    File cardDir = getCardDir(card.id);
                    return new File(cardDir, cardVideoFile + ".mp4");
                }
            }
        }
        return null;
    }

    public File getPastStreamFile(Card card) {

        // A past stream gets a file path when it has a non-empty publish URL or a recording with a
        // non-empty mp4 location.
        if (card != null && card.videoStream != null && (PresentationUtility.hasText(card.videoStream.publishUrl)
                || (card.videoStream.recording != null && PresentationUtility.hasText(card.videoStream.recording.mp4Location)))) {
            File cardDir = getCardDir(card.id);
            return new File(cardDir, cardPastStreamFile + ".mp4");
        }
        return null;
    }

    /**
     * Returns a file for the first audio entry whose code is 1, 2 or 3. Audio entries with any
     * other code are skipped, and null is returned when nothing matches.
     */
    public File getAudioFile(Card card) {
        if (card != null && card.filestack != null) {
            for (Filestack filestack : card.filestack) {
                if (CardTypeUtil.isAudioMimeType(filestack.mimetype)) {
                    switch (PresentationUtility.getAudioTypeCode(filestack.mimetype)) {
                        case 1:
                            return getAudioFileWithExtension(card, mp3Extension);
                        case 3:
                            return getAudioFileWithExtension(card, m4aExtension);
                        case 2:
                            return getAudioFileWithExtension(card, mpegExtension);
                    }
                }
            }

        }
        return null;
    }

    /**
     * The second argument is appended as the file extension, not as a MIME type. For example,
     * ".mp3" gives card_audio.mp3 in the card's folder.
     */
    private File getAudioFileWithExtension(Card card, String mimeType) {
        File cardDir = getCardDir(card.id);
        return new File(cardDir, cardAudioFile + mimeType);
    }

    /**
     * The order of the contains checks matters.
     * application/vnd.openxmlformats-officedocument.presentationml.presentation also contains
     * "document", so testing for presentation and spreadsheet types before "document" keeps them
     * from becoming .docx. A document type that matches no branch moves on to the next entry.
     */
    public File getDocumentFile(Card card) {
        if (card != null && card.filestack != null) {
            for (Filestack filestack : card.filestack) {
                if (CardTypeUtil.isDocumentMimeType(filestack.mimetype)) {
                    File cardDir = getCardDir(card.id);
                    if (filestack.mimetype.contains("application/pdf")) {
                        return new File(cardDir, cardDocumentFile + ".pdf");
                    } else if (filestack.mimetype.contains("presentation") || filestack.mimetype.contains("powerpoint")) {
                        return new File(cardDir, cardDocumentFile + ".pptx");
                    } else if (filestack.mimetype.contains("excel")) {
                        return new File(cardDir, cardDocumentFile + ".xls");
                    } else if (filestack.mimetype.contains("openxmlformats-officedocument.spreadsheetml")) {
                        return new File(cardDir, cardDocumentFile + ".xlsx");
                    } else if (filestack.mimetype.contains("document") || filestack.mimetype.contains("application/msword")) {
                        return new File(cardDir, cardDocumentFile + ".docx");
                    }
                }
            }
        }
        return null;
    }

    /**
     * The String parameter shadows the userId field. The folder is named by the argument and
     * placed inside the current user's users folder.
     */
    public File getUserFolder(String userId) {
        File usersDir = getUsersDir();
        File userFolder = new File(usersDir.getAbsolutePath() + File.separator + userId);
        if (!userFolder.exists()) {
            userFolder.mkdirs();
        }
        return userFolder;
    }

    public File getCourseDir(String courseId) {
        File coursesDir = getCoursesDir();
        File courseDir = new File(coursesDir.getAbsolutePath() + File.separator + courseId);
        if (!courseDir.exists()) {
            courseDir.mkdirs();
        }
        return courseDir;
    }

    /**
     * Walks the tree breadth-first, using a list as a queue instead of recursion, and adds every
     * entry's length, including directory entries. It then divides by 1048576 (1024 x 1024), so
     * 3145728 bytes gives 3.0. A plain file returns its own size, and a null or missing path
     * returns 0.
     */
    public static float getFolderSizeMb(File dir) {
        if (dir != null && dir.exists()) {
            if (!dir.isDirectory()) return (float) dir.length() / 1048576;
            long dirSize = 0;
            List<File> filesCollection = new LinkedList<>();
            filesCollection.add(dir);
            while (!filesCollection.isEmpty()) {
                File childDir = filesCollection.remove(0);
                if (childDir.exists()) {
                    File[] files = childDir.listFiles();
                    // listFiles returns null for a directory it cannot read, so such folders and
                    // empty ones add nothing.
                    if (files == null || files.length == 0) continue;
                    for (File file : files) {
                        dirSize += file.length();
                        if (file.isDirectory()) {
                            filesCollection.add(file);
                        }
                    }
                }
            }
            return (float) dirSize / 1048576;
        }
        return 0;
    }

    /**
     * Children are deleted first because a directory can only be deleted once it is empty. The
     * results of delete are not checked.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * <-------------- End Paths Management Methods ------------------->
     */

    //Dependency Injection
    private void injectDependencies() {
        // GalvaTroApplication's application component must already exist. The inject call then
        // fills mOfflineContentUseCase.
        component =
                DaggerOfflineAccessComponent.builder()
                        .applicationComponent(GalvaTroApplication.getApplicationComponent())
                        .build();
        component.inject(this);
    }

    /**
     * Gives free space on external storage in megabytes, or -1 if the query throws, so a failure
     * can be told apart from a full disk.
     */
    public static float getAvailableSpaceMb() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Before API 18 only the int getters exist, so each value is cast to long before
            // multiplying to keep the product from overflowing int.
            long bytesAvailable = (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) ? (long) stat.getBlockSize() * (long) stat.getAvailableBlocks() : stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
            return (float) bytesAvailable / (1024 * 1024);
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error occurred in OfflineAccessHelper.getAvailableSpace==>>>" + exception.getMessage());
            }
            return -1;
        }
    }

    /**
     * Passes unsubscription to the use case. The call is skipped if the field was never set.
     */
    public void dispose() {
        if (mOfflineContentUseCase != null)
            mOfflineContentUseCase.unsubscribe();
    }


    /**
     * Receives the result of observeDownloadStatus: the integer status on success, or the
     * exception's message on failure, which may be null.
     */
    public interface OfflineAccessStatusListener {
        void onStatusChanged(int status);

        void onError(String error);
    }

    /**
     * Subscriber for addOfflineContent. A true result from the save starts the download service.
     */
    final class AddOfflineContentSubscriber extends SingleSubscriber<Boolean> {

        @Override
        public void onSuccess(Boolean result) {
            if (result) {
                startDownloadService();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error occurred in OfflineHelper:AddOfflineContentSubscriber==>>>" + e.getMessage());
            }
        }
    }

    /**
     * Forwards the Single's outcome to the listener. Both callbacks call the listener without a
     * null check, so it must be non-null.
     */
    final class OfflineAccessStatusSubscriber extends SingleSubscriber<Integer> {

        OfflineAccessStatusListener listener;

        public OfflineAccessStatusSubscriber(OfflineAccessStatusListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(Integer result) {
            listener.onStatusChanged(result);
        }

        @Override
        public void onError(Throwable e) {
            listener.onError(e.getMessage());
        }
    }
}
