/*
 * Runs the post-insight screen: it posts insights with retry, uploads an image and polls until its
 * file URL is ready, adds a card to a pathway and then publishes it, looks up users and link
 * metadata, and loads gallery thumbnails. Each request goes to an injected interactor with a fresh
 * inner-class subscriber that reads the presenter's view, context, insight and counters. Uploads
 * flow through UploadImageAttachmentSubscriber into GetFileResourceSubscriber, and pathway adds
 * flow through AddSmartBiteToPathwaySubscriber into PublishPathwaySubscriber. setView must run
 * first, since several callbacks and showError call the view directly.
 */
package com.galvatro.feature.createInsight.presenter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Html;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.card.event.PhotoGalleryUpdateEvent;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.LocalImage;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.createInsight.view.PostInsightView;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class PostInsightPresenter {

    private final CreateInsight createInsight;
    private final GetCard getCard;
    private final CreateNewResource createNewResource;
    /**
     * Last insight handed to createInsight. CreateInsightSubscriber reposts this object on
     * failure.
     */
    private PostInsight insight;
    private final UploadImageFile uploadImageFile;
    private final GetFileResource getFileResource;
    /**
     * Failed-post counter shared by every CreateInsightSubscriber. It returns to 0 on success or
     * once the failure is reported.
     */
    private int retryCount = 0;
    /**
     * Poll counter for GetFileResourceSubscriber. It starts at 0 by Java default and is shared by
     * all uploads.
     */
    private int fileRetryCount;

    private final AddSmartBiteToPathwayUseCase addSmartBiteToPathway;
    private final PublishPathway publishPathway;
    private final GetUserSuggestionList getUserSuggestionList;
    private PostInsightView view;
    /**
     * Set from the view in setView. GetLinkMetaDataSubscriber reads string resources through it.
     */
    private Context context;

    @Inject
    public PostInsightPresenter(@Named("postInsight") CreateInsight createInsight,
                                @Named("uploadImage") UploadImageFile uploadImageFile,
                                @Named("getCard") GetCard getCard,
                                @Named("getUserSelectionList") GetUserSuggestionList getUserSuggestionList,
                                @Named("createNewResource") CreateNewResource createNewResource,
                                @Named("getFileResource") GetFileResource getFileResource,
                                @Named("addSmartBiteToPathwayUseCase") AddSmartBiteToPathwayUseCase addSmartBiteToPathway,
                                @Named("publishPathway") PublishPathway publishPathway) {

        this.createInsight = createInsight;
        this.uploadImageFile = uploadImageFile;
        this.getUserSuggestionList = getUserSuggestionList;
        this.getCard = getCard;
        this.createNewResource = createNewResource;
        this.getFileResource = getFileResource;
        this.addSmartBiteToPathway = addSmartBiteToPathway;
        this.publishPathway = publishPathway;
    }

    public void setView(@NonNull PostInsightView view) {
        this.view = view;
        if (this.view != null) {
            this.context = this.view.context();
        }
    }

    /**
     * Calls unsubscribe on each of the eight interactors, skipping any that is null.
     */
    public void unsubscribe() {

        if (this.createInsight != null) {
            this.createInsight.unsubscribe();
        }
        if (this.uploadImageFile != null) {
            this.uploadImageFile.unsubscribe();
        }
        if (this.getCard != null) {
            this.getCard.unsubscribe();
        }
        if (this.getUserSuggestionList != null) {
            this.getUserSuggestionList.unsubscribe();
        }
        if (this.createNewResource != null) {
            this.createNewResource.unsubscribe();
        }
        if (this.getFileResource != null) {
            this.getFileResource.unsubscribe();
        }
        if (this.addSmartBiteToPathway != null) {
            this.addSmartBiteToPathway.unsubscribe();
        }
        if (this.publishPathway != null) {
            this.publishPathway.unsubscribe();
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void showLoading() {
        this.view.showLoading();
    }

    public void hideLoading() {
        this.view.hideLoading();
    }

    /**
     * Turns the exception into display text through ErrorMessageFactory, using the view's own
     * context rather than the stored one, then logs and shows it.
     */
    private void showError(ErrorBundle errorBundle) {

        String errorMessage = ErrorMessageFactory
                .create(this.view.context(), errorBundle.getException());
        if (EdDataConstant.enableLog) {
            Timber.d("errorMessage ==> " + errorMessage);
        }

        this.view.showError(errorMessage);
    }

    /**
     * Storing the insight before executing lets a failure repost the same object. A new call
     * replaces it.
     */
    public void createInsight(PostInsight card) {
        this.insight = card;
        this.createInsight.execute(new CreateInsightSubscriber(), card);
    }

    /**
     * Uses the interactor's delayed upload. The result goes to UploadImageAttachmentSubscriber,
     * which starts the file lookup.
     */
    public void uploadImage(String imageUri) {
        this.uploadImageFile.executeUploadImageFileDelayed(new UploadImageAttachmentSubscriber(), imageUri);
    }

    public void getUserSuggestions(String keyword, int limit, int offset) {

        try {
            // Html.fromHtml drops markup, then the text is trimmed, newlines are removed and it is
            // URL-encoded as UTF-8. For example, "Ann Lee" becomes "Ann+Lee". If encoding fails,
            // the error is only logged and no lookup runs.
            String word = URLEncoder.encode(Html.fromHtml(keyword).toString().trim().replace("\n", ""), "UTF-8");
            this.getUserSuggestionList.getUserSuggestionList(new UserSelectionListSubscriber(), limit, word, offset);

        } catch (UnsupportedEncodingException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnsupportedEncodingException: " + e);
            }

        }
    }

    /**
     * contextUrl, not url, goes to the subscriber and is what the view receives back with the
     * resource.
     */
    public void getLinkMetaData(String url, String contextUrl, boolean fetchFile) {
        this.createNewResource.execute(new GetLinkMetaDataSubscriber(contextUrl), url, fetchFile);
    }


    /**
     * Receives upload results as a stream. Only onNext and onError act, and onCompleted does
     * nothing.
     */
    final class UploadImageAttachmentSubscriber extends DefaultSubscriber<FileResource> {


        private UploadImageAttachmentSubscriber() {
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

            if (EdDataConstant.enableLog) {
                Timber.d("UploadImageAttachmentSubscriber onError ==>> " + e.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) e));
            view.clearInput();

        }

        @Override
        public void onNext(FileResource fileResource) {
            handleUploadResult(fileResource);
        }


        /**
         * A non-null upload result starts a lookup by its id so the file URL can be read. A null
         * result only clears the input.
         */
        public void handleUploadResult(FileResource fileResource) {
            if (EdDataConstant.enableLog) {
                Timber.d("UploadImageAttachmentSubscriber onNext ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(fileResource));
            }

            if (fileResource != null) {
                getFileResource.executeGetFileResource(new GetFileResourceSubscriber(), fileResource.id);
            } else {
                view.clearInput();
            }
        }
    }

    final class GetFileResourceSubscriber extends SingleSubscriber<FileResource> {

        private GetFileResourceSubscriber() {
        }

        @Override
        public void onError(Throwable e) {

            if (EdDataConstant.enableLog) {
                Timber.e("GetFileResource onError ==>> " + e.getMessage());
            }

            // A failed lookup clears the input but leaves fileRetryCount as it was, so a later
            // upload's polling starts from that value.
            view.clearInput();
        }

        @Override
        public void onSuccess(FileResource fileResource) {

            if (EdDataConstant.enableLog) {
                Timber.d("GetFileResource onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(fileResource));
            }

            // Poll again until the uploaded file has a URL, at most four more times
            if (fileResource != null && fileResource.fileUrl != null) {
                view.showFileResource(fileResource);
                // fileRetryCount is a field shared across uploads and is reset when a URL
                // arrives or polling ends.
                fileRetryCount = 0;
            } else if (fileResource != null && fileRetryCount < 4) {
                // Trace: the first lookup's result arrives at count 0. Each missing URL raises the
                // count to 1, 2, 3, then 4 and schedules a delayed lookup. A missing URL at count
                // 4 clears the input, so there are five lookups in all. A null result clears the
                // input at once.
                fileRetryCount = fileRetryCount + 1;
                getFileResource.executeGetFileResourceDelayed(new GetFileResourceSubscriber(), fileResource.id);
            } else {
                fileRetryCount = 0;
                view.clearInput();
            }
        }
    }

    final class CreateInsightSubscriber extends SingleSubscriber<Card> {

        private CreateInsightSubscriber() {
        }

        @Override
        public void onError(Throwable e) {

            // Any exception raised while deciding or reposting is discarded, with no log and no
            // view update.
            try {
                // Retry posting up to three times before reporting the failure
                if (retryCount < 3 && insight != null && !insight.message.isEmpty()) {
                    // Shares the retry rule of CardCreationPresenter: four attempts in all, then
                    // the error card and a reset to 0. A null insight or an empty message is not
                    // reposted; the failure is reported at once.
                    retryCount = retryCount + 1;
                    createInsight(insight);
                } else {
                    retryCount = 0;
                    if (view != null) {
                        view.showPostResult(false);
                        view.hideLoading();
                        view.showCardWithType(null, "error");
                    }

                }
            }catch(Exception e1)
            {

            }
        }

        @Override
        public void onSuccess(Card card) {
            // Resetting here gives the next post a fresh retry budget.
            retryCount = 0;

            if (EdDataConstant.enableLog) {
                Timber.d(new GsonBuilder().setPrettyPrinting().create().toJson(card));
            }
            if (view != null) {
                // A "pack" card goes only to showPostedCard. Every other card, including null, is
                // shown with type "post" and reported as posted.
                if (card != null && card.cardType.equalsIgnoreCase("pack")) {
                    // Only the other branch calls hideLoading. This branch calls nothing else on
                    // the view.
                    view.showPostedCard(card);
                } else {
                    view.showCardWithType(card, "post");
                    view.showPostResult(true);
                    view.hideLoading();
                    view.showCard(card);
                }
            }
        }
    }

    /**
     * Keeps the card whose id served as the pathway id, so it can be published and shown after the
     * add succeeds.
     */
    final class AddSmartBiteToPathwaySubscriber extends SingleSubscriber<AddToPathwayInnerModel> {
        Card card;

        AddSmartBiteToPathwaySubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onError(Throwable e) {
            // A failed add hides loading and reports the post as failed. The pathway is not published.
            view.hideLoading();
            if (EdDataConstant.enableLog) {
                Timber.e(" Error in AddSmartBiteToPathwaySubscriber >> " + new DefaultErrorBundle((Exception) e));
            }
            view.showPostResult(false);
        }

        @Override
        public void onSuccess(AddToPathwayInnerModel addToPathwayInnerModel) {
            // If the result or its card is null, nothing further happens here: the pathway is not
            // published and loading is not hidden.
            if (addToPathwayInnerModel != null && addToPathwayInnerModel.card != null) {
                publishPathway(card);
            }
        }
    }

    /**
     * Publishes the pathway identified by card.id. A null card publishes nothing and calls no view
     * method.
     */
    private void publishPathway(Card card) {
        if (card != null) {
            publishPathway.publishPathway(new PublishPathwaySubscriber(card), card.id);
        }
    }


    /**
     * Holds the card to show once publishing finishes, whether it succeeds or fails.
     */
    final class PublishPathwaySubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        PublishPathwaySubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("PublishPathwaySubscriber onError ==>> " + e.getMessage());
            }

            // A publish failure still shows the card, tagged "error", and reports it as posted.
            if (view != null) {
                view.hideLoading();
                view.showCardWithType(card, "error");
                view.showPostResult(true);
                view.showCard(card);
            }

        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d(new GsonBuilder().setPrettyPrinting().create().toJson(card));
            }

            if (view != null) {
                view.showCardWithType(card, "post");
                view.showPostResult(true);
                view.hideLoading();
                view.showCard(card);
            }
        }
    }

    /**
     * card must not be null. Its id becomes the only entry of pathwayId, so this card is the
     * pathway and smartBiteId names the item added to it.
     */
    public void addSmartBiteToPathway(String smartBiteId, Card card) {
        AddSmartBiteToPathwayParameter parameter = new AddSmartBiteToPathwayParameter();
        parameter.pathwayId = new ArrayList<>();
        parameter.pathwayId.add(card.id);

        addSmartBiteToPathway.execute(new AddSmartBiteToPathwaySubscriber(card), smartBiteId, parameter);

    }

    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

        private UserSelectionListSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            showError(new DefaultErrorBundle((Exception) e));
        }

        @Override
        public void onSuccess(List<User> users) {
            // A null list is ignored, but an empty list is still passed to the view.
            if (users != null) {
                view.showUsers(users);
            }
        }
    }

    final class GetLinkMetaDataSubscriber extends SingleSubscriber<Resource> {

        String url;

        GetLinkMetaDataSubscriber(String url) {
            this.url = url;
        }

        /**
         * An UnknownException carrying the unauthorised-link message is shown through showError,
         * not as a resource result. Every other failure shows a null resource for the url.
         */
        @Override
        public void onError(Throwable e) {
            if (e instanceof UnknownException) {
                String errorMessage = e.getMessage();

                if (errorMessage != null && context != null &&
                        errorMessage.equalsIgnoreCase(context.getResources().getString(R.string.create_link_unauthorised_error_msg))) {

                    if (view != null) {
                        view.showError(context.getResources().getString(R.string.create_link_unauthorised_error_display_msg));
                    }
                } else {
                    view.showResource(null, url);
                }
            } else {
                view.showResource(null, url);
            }
        }

        @Override
        public void onSuccess(Resource resource) {
            // A null resource shows nothing.
            if (resource != null) {
                view.showResource(resource, url);
            }
        }
    }

    /**
     * Queries external images on a background thread through AsyncTask.execute, newest first by
     * date_added, and delivers them as a PhotoGalleryUpdateEvent on the default EventBus rather
     * than returning them. The catch covers only the scheduling call, since run executes later.
     */
    public void loadGalleryImages(final Activity activity, final int offset, final int limit) {
        try {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {

                    Uri sourceUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};

                    ArrayList<LocalImage> images = new ArrayList<>();
                    // The page is asked for through a limit query parameter written as
                    // offset,limit. For offset 20 and limit 10, the query is limit=20,10.
                    Uri uri = sourceUri.buildUpon().encodedQuery("limit=" + offset + "," + limit).build();

                    Cursor cursor = activity.getContentResolver().query(uri, columns, null, null, "date_added desc");
                    if (cursor != null) {

                        String column_id = MediaStore.Images.Media._ID;
                        int idIndex = cursor.getColumnIndex(column_id);

                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String column_data = MediaStore.Images.Media.DATA;
                            int pathIndex = cursor.getColumnIndex(column_data);
                            LocalImage localImage = new LocalImage();
                            // Loads one MINI_KIND thumbnail per row with a separate content
                            // resolver call, inside the loop.
                            localImage.thumbnails = MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                            localImage.imagePath = cursor.getString(pathIndex);
                            images.add(localImage);
                        }

                        // The cursor is closed before the event is posted. When the query returns
                        // null, no event is posted for that request.
                        cursor.close();
                        PhotoGalleryUpdateEvent galleryEvent = new PhotoGalleryUpdateEvent();
                        galleryEvent.count = images.size();
                        galleryEvent.images = images;
                        EventBus.getDefault().post(galleryEvent);
                    }
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caused while getting getAllShownImagesPath: " + e);
            }

        }
    }

}
