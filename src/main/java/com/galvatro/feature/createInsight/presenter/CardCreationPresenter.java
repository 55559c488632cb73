/*
 * Drives a card-creation screen: it posts new insights, edits existing ones and fetches link
 * metadata by passing each request to an injected interactor along with a fresh subscriber. The
 * subscribers are inner classes, so when results arrive they read the presenter's view, context,
 * insight and retryCount fields. setView should come first. Every callback drops its output while
 * view is null, and the link-error check needs the context taken from the view.
 */
package com.galvatro.feature.createInsight.presenter;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Resource;
import com.galvatro.feature.createInsight.view.CardCreationView;

import javax.annotation.Nullable;
import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCreationPresenter {

    private final CreateInsight createInsight;
    private final GetCard getCard;
    private final CreateNewResource createNewResource;
    /**
     * Last insight passed to createInsight. CreateCardSubscriber reposts this same object on
     * error, so a later createInsight call replaces what a pending retry would send.
     */
    private PostInsight insight;
    private final UploadImageFile uploadImageFile;
    private final GetFileResource getFileResource;
    /**
     * Failed-post counter shared by all CreateCardSubscriber instances. It returns to 0 on success
     * or once the failure is reported.
     */
    private int retryCount = 0;

    private final PublishPathway publishPathway;

    private final EditSmartbite editSmartbite;

    @Inject
    public CardCreationPresenter(CreateInsight createInsight, UploadImageFile uploadImageFile,
                                 GetCard getCard, CreateNewResource createNewResource,
                                 GetFileResource getFileResource, PublishPathway publishPathway,
                                 EditSmartbite editSmartbite) {

        this.createInsight = createInsight;
        this.uploadImageFile = uploadImageFile;
        this.getCard = getCard;
        this.createNewResource = createNewResource;
        this.getFileResource = getFileResource;
        this.publishPathway = publishPathway;
        this.editSmartbite = editSmartbite;
    }

    /**
     * May be null. Each use checks it first, so results that arrive while no view is set are
     * dropped.
     */
    public CardCreationView view;
    /**
     * Taken from the view in setView. Calling setView(null) leaves it unchanged, so it can outlive
     * the view it came from.
     */
    private Context context;

    public void setView(@Nullable CardCreationView view) {
        this.view = view;
        if (this.view != null) {
            this.context = this.view.context();
        }
    }

    /**
     * Calls unsubscribe on each of the seven interactors in turn, skipping any that is null.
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
        if (this.createNewResource != null) {
            this.createNewResource.unsubscribe();
        }
        if (this.getFileResource != null) {
            this.getFileResource.unsubscribe();
        }

        if (this.publishPathway != null) {
            this.publishPathway.unsubscribe();
        }
        if (this.editSmartbite != null) {
            this.editSmartbite.unsubscribe();
        }

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void showLoading() {
        if (this.view != null) {
            this.view.showLoading();
        }
    }

    public void hideLoading() {
        if (this.view != null) {
            this.view.hideLoading();
        }
    }

    /**
     * Each call gets its own subscriber, but all of them share insight and retryCount. Storing the
     * parameter before executing lets a failure repost it.
     */
    public void createInsight(PostInsight parameter) {
        this.insight = parameter;
        this.createInsight.execute(new CreateCardSubscriber(), parameter);
    }

    /**
     * Does nothing when cardDataModel is null. The existing card's id selects what to edit, and
     * the new content travels as the card field of EditSmartbiteParameters.
     */
    public void editSmartBite(PostInsight card, Card cardDataModel) {
        if (cardDataModel != null) {
            EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
            editSmartbiteParameters.card = card;
            this.editSmartbite.execute(new EditSmartBiteSubscriber(), cardDataModel.id, editSmartbiteParameters);
        }
    }

    /**
     * The subscriber is given contextUrl, not url, and contextUrl is what goes back to the view
     * with the result. Only url and fetchFile go to the interactor.
     */
    public void getLinkMetaData(String url, String contextUrl, boolean fetchFile) {
        this.createNewResource.execute(new GetLinkMetaDataSubscriber(contextUrl), url, fetchFile);
    }

    final class EditSmartBiteSubscriber extends SingleSubscriber<Card> {

        private EditSmartBiteSubscriber() {

        }

        /**
         * An edit failure shows no card, marked unsuccessful, and then hides loading. This is the
         * reverse of the order used in onSuccess.
         */
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in CardCreationPresenter EditSmartBiteSubscriber ==> : " + e.getMessage());
            }
            if (view != null) {
                view.showCard(null, false);
                view.hideLoading();
            }
        }

        @Override
        public void onSuccess(Card card) {
            if (view != null) {
                view.hideLoading();
                view.showCard(card,true);
            }
        }
    }

    final class CreateCardSubscriber extends SingleSubscriber<Card> {

        private CreateCardSubscriber() {

        }

        @Override
        public void onError(Throwable e) {
            // Any exception thrown while deciding or reposting is only logged, and in that case
            // the view is not updated.
            try {
                // Retry posting up to three times before reporting the failure
                if (retryCount < 3 && insight != null && !insight.message.isEmpty()) {
                    // retryCount is a field, so it spans calls. Errors arriving at counts 0, 1 and
                    // 2 repost, so the first post plus three reposts makes four attempts. The
                    // fourth error reports the failure and resets the count to 0. If insight is
                    // null or its message is empty, nothing is reposted and the failure is
                    // reported at once.
                    retryCount = retryCount + 1;
                    createInsight(insight);
                } else {
                    retryCount = 0;
                    if (view != null) {
                        view.showCard(null, false);
                        view.hideLoading();
                    }

                }
            } catch (Exception exp) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in CardCreationPresenter CreateCardSubscriber ==> : " + exp.getMessage());
                }
            }

        }

        @Override
        public void onSuccess(Card card) {

            retryCount = 0;
            if (view != null) {
                view.hideLoading();
                view.showCard(card,true);
            }

        }
    }

    /**
     * Carries the context URL from getLinkMetaData, so each result reaches the view paired with
     * the link it belongs to.
     */
    final class GetLinkMetaDataSubscriber extends SingleSubscriber<Resource> {

        String url;

        GetLinkMetaDataSubscriber(String url) {
            this.url = url;
        }

        /**
         * Only an UnknownException whose message matches the unauthorised-error string, ignoring
         * case, gets the display message. With no context, a null message or any other error, the
         * view gets a null resource and a null message.
         */
        @Override
        public void onError(Throwable e) {
            if (e instanceof UnknownException) {
                String errorMessage = e.getMessage();

                if (errorMessage != null && context != null &&
                        errorMessage.equalsIgnoreCase(context.getResources().getString(R.string.create_link_unauthorised_error_msg))) {

                    if (view != null) {
                        view.showResource(null, url, context.getResources().getString(R.string.create_link_unauthorised_error_display_msg));
                    }
                } else if (view != null) {
                    view.showResource(null, url, null);
                }
            } else if (view != null) {
                view.showResource(null, url, null);
            }
        }

        /**
         * A null resource is still passed on to the view, with no error message.
         */
        @Override
        public void onSuccess(Resource resource) {

            if (view != null) {
                view.showResource(resource, url, null);
            }
        }
    }

}
