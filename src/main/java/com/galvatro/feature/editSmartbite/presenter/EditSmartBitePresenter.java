/*
 * Presenter for the card editing screen: it starts use cases on requests from an EditSmartBiteView
 * and turns each result into view calls such as showCard, showFileResource, showUsers or
 * showError. Saving is a chain: editSmartbite stores the card and runs the edit, and on success
 * the card is reloaded by currentCard's id. Image upload is another chain: the uploaded file's id
 * is fetched, then fetched again with a delay until a file URL appears or fileRetryCount runs out.
 * setView must be called before any request, since most callbacks use view without a null check,
 * and unsubscribeAll stops all seven use cases.
 */
package com.galvatro.feature.editSmartbite.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.editSmartbite.view.EditSmartBiteView;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class EditSmartBitePresenter {
    /**
     * Use cases arrive by named injection and are never replaced; each subscriber below is created
     * per request.
     */
    private final EditSmartbite editSmartbiteUseCase;
    private final UploadImageFile uploadImageFileUseCase;
    private final GetCard getCardUseCase;
    private final GetUserSuggestionList getUserSuggestionListUseCase;
    private final DeleteCard deleteCardUseCase;
    private final GetFileResource getFileResourceUseCase;
    private final CreateNewResource createNewResourceUseCase;

    /**
     * Set only by setView; results that arrive while it is null throw in the callbacks that do not
     * check it.
     */
    private EditSmartBiteView view;

    /**
     * Card from the last editSmartbite call: its id drives the reload after a successful edit, and
     * it is shown as a fallback when that reload fails.
     */
    private Card currentCard;
    /**
     * Count of delayed re-polls in the current upload chain, shared by all
     * GetFileResourceSubscriber instances; it stays within 0 to 4 and is reset when the chain
     * ends.
     */
    private int fileRetryCount;
    /**
     * Taken from the view in setView; GetLinkMetaDataSubscriber reads string resources from it and
     * skips the special case while it is null.
     */
    private Context context;

    @Inject
    public EditSmartBitePresenter(@Named("editSmartbite") EditSmartbite editSmartbiteUseCase,
                                  @Named("uploadImage") UploadImageFile uploadImageFileUseCase,
                                  @Named("getCard") GetCard getCardUseCase,
                                  @Named("getUserSelectionList") GetUserSuggestionList getUserSuggestionListUseCase,
                                  @Named("deleteCard") DeleteCard deleteCardUseCase,
                                  @Named("getFileResource") GetFileResource getFileResourceUseCase,
                                  @Named("createNewResource") CreateNewResource createNewResourceUseCase) {

        this.editSmartbiteUseCase = editSmartbiteUseCase;
        this.uploadImageFileUseCase = uploadImageFileUseCase;
        this.getCardUseCase = getCardUseCase;
        this.getUserSuggestionListUseCase = getUserSuggestionListUseCase;
        this.deleteCardUseCase = deleteCardUseCase;
        this.getFileResourceUseCase = getFileResourceUseCase;
        this.createNewResourceUseCase = createNewResourceUseCase;
    }

    public void setView(@NonNull EditSmartBiteView view) {
        this.view = view;
        // @NonNull is not enforced at run time, so the check stays; a null view leaves the earlier
        // context in place.
        if (this.view != null) {
            this.context = this.view.getContext();
        }
    }

    /**
     * Lifecycle hooks with no work; subscriptions are released only through unsubscribeAll.
     */
    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Calls unsubscribe on each non-null use case; it should run when the view goes away, because
     * pending subscribers call back into the view.
     */
    public void unsubscribeAll() {
        if (editSmartbiteUseCase != null) {
            editSmartbiteUseCase.unsubscribe();
        }
        if (uploadImageFileUseCase != null) {
            uploadImageFileUseCase.unsubscribe();
        }
        if (getCardUseCase != null) {
            getCardUseCase.unsubscribe();
        }
        if (getUserSuggestionListUseCase != null) {
            getUserSuggestionListUseCase.unsubscribe();
        }
        if (deleteCardUseCase != null) {
            deleteCardUseCase.unsubscribe();
        }
        if (getFileResourceUseCase != null) {
            getFileResourceUseCase.unsubscribe();
        }
        if (createNewResourceUseCase != null) {
            createNewResourceUseCase.unsubscribe();
        }
    }

    public void showLoading() {
        this.view.showLoading();
    }

    public void hideLoading() {
        this.view.hideLoading();
    }

    /**
     * The error text is built by ErrorMessageFactory from the bundle's exception and the view's
     * context, logged when logging is on, then handed to the view.
     */
    private void showError(ErrorBundle bundle) {
        String errorMessage = ErrorMessageFactory.create(this.view.getContext(), bundle.getException());
        if (EdDataConstant.enableLog)
            Timber.d("errorMessage ==> " + errorMessage);

        view.showError(errorMessage);
    }

    /**
     * DeleteCardSubscriber hides the spinner on success or error. When the server status is
     * "success" the editor finishes, telling its caller the card is gone.
     */
    public void deleteCard(String cardId, int currentUserId, boolean localOnly) {
        // The spinner is shown only when a view is attached, but the request is sent either way;
        // localOnly is passed to the use case unchanged.
        if (this.view != null) {
            this.view.showLoading();
        }
        deleteCardUseCase.executeDeleteCard(new DeleteCardSubscriber(), cardId, currentUserId, localOnly);
    }

    public void editSmartbite(Card card, String cardId, EditSmartbiteParameters parameters, boolean showProgress) {
        // Stored before the request starts, because EditSmartBiteSubscriber and CardSubscriber
        // read it when the results arrive.
        this.currentCard = card;
        // With showProgress false no spinner is shown, yet CardSubscriber still calls hideLoading
        // at the end of the chain.
        if (showProgress) {
            view.showLoading();
        }
        editSmartbiteUseCase.execute(new EditSmartBiteSubscriber(), cardId, parameters);
    }

    public void uploadImage(String filePath) {
        // No spinner is shown here, though the failure paths of the upload chain call hideLoading.
        uploadImageFileUseCase.executeUploadImageFile(new UploadImageAttachmentSubscriber(), filePath);
    }

    public void fetchUserSuggestions(String searchKeyword) {
        try {
            // HTML markup is stripped, the text is trimmed and newlines are removed before UTF-8
            // URL encoding; for example "ann lee" becomes "ann+lee".
            String encodedSearchKeyword = URLEncoder.encode(Html.fromHtml(searchKeyword).toString().trim().replace("\n", ""), "UTF-8");
            getUserSuggestionListUseCase.getUserSuggestionList(new UserSelectionListSubscriber(), 20, encodedSearchKeyword, 0);
        } catch (UnsupportedEncodingException e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnsupportedEncodingException: " + e);
            }
        }
    }

    public void createLinkResource(String linkUrl, boolean isPrivate) {
        // GetLinkMetaDataSubscriber receives the result and shows the resource or maps the error.
        createNewResourceUseCase.execute(new GetLinkMetaDataSubscriber(), linkUrl, isPrivate);
    }

    /**
     * Polls until the uploaded file has a URL. fileRetryCount belongs to the presenter and is
     * reset to 0 when a URL arrives or polling ends.
     */
    final class GetFileResourceSubscriber extends SingleSubscriber<FileResource> {
        /**
         * The constructor is private, but the outer presenter can still call it, so only the
         * presenter starts these fetches.
         */
        private GetFileResourceSubscriber() {}

        @Override
        public void onSuccess(FileResource fileResource) {
            if (EdDataConstant.enableLog) {
                Timber.d("GetFileResource onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(fileResource));
            }
            // A null fileResource or a last poll without a URL ends the chain as a failed upload.
            if (fileResource != null && fileResource.fileUrl != null) {
                EditSmartBitePresenter.this.view.showFileResource(fileResource);
                fileRetryCount = 0;
            } else if (fileResource != null && fileRetryCount < 4) {
                // File URL not ready yet: poll again, at most 4 times
                fileRetryCount++;
                // Trace: the first fetch and three delayed fetches come back without a URL,
                // raising the count to 4; if the fourth delayed fetch also has no URL, the else
                // branch ends the chain, so one upload runs at most five fetches.
                getFileResourceUseCase.executeGetFileResourceDelayed(new GetFileResourceSubscriber(), fileResource.id);
            } else {
                // The count is cleared so the next upload gets its own retry budget; hideLoading
                // followed by showLoadingState matches what onError does.
                fileRetryCount = 0;
                EditSmartBitePresenter.this.view.hideLoading();
                EditSmartBitePresenter.this.view.showLoadingState();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetFileResource onError ==>> " + e.getMessage());
            }
            // A failed fetch ends polling at once, with no retry.
            fileRetryCount = 0;
            EditSmartBitePresenter.this.view.hideLoading();
            EditSmartBitePresenter.this.view.showLoadingState();
        }
    }

    /**
     * Receives the upload result through DefaultSubscriber's onNext and casts it to FileResource.
     */
    final class UploadImageAttachmentSubscriber extends DefaultSubscriber {
        private UploadImageAttachmentSubscriber() {}

        @Override
        public void onNext(Object container) {
            handleFileResource(((FileResource) container));
        }

        @Override
        public void onCompleted() {
            // Runs when the upload stream completes and does not wait for the follow-up fetch that
            // onNext started.
            EditSmartBitePresenter.this.view.setCropEnabled(false);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.d("UploadImageAttachmentSubscriber onError ==>> " + e.getMessage());
            }
            EditSmartBitePresenter.this.showError(new DefaultErrorBundle((Exception) e));
            // The spinner is not hidden on this path; only showLoadingState follows the error
            // message.
            EditSmartBitePresenter.this.view.showLoadingState();
        }

        public void handleFileResource(FileResource fileResource) {
            if (EdDataConstant.enableLog) {
                Timber.d("UploadImageAttachmentSubscriber onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(fileResource));
            }
            if (fileResource != null) {
                // The first fetch is immediate; only the retries in GetFileResourceSubscriber use
                // the delayed call.
                getFileResourceUseCase.executeGetFileResource(new GetFileResourceSubscriber(), fileResource.id);
            } else {
                EditSmartBitePresenter.this.view.hideLoading();
                EditSmartBitePresenter.this.view.showLoadingState();
            }
        }

    }

    /**
     * The card returned by the edit is only logged; the screen is refreshed from a new fetch of
     * currentCard.
     */
    final class EditSmartBiteSubscriber extends SingleSubscriber<Card> {
        private EditSmartBiteSubscriber() {}

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Timber.d(new GsonBuilder().setPrettyPrinting().create().toJson(card));
            }

            if (getCardUseCase != null) {
                // The id is passed as a string, and the true flag goes to subscribeCard unchanged;
                // any spinner stays up until CardSubscriber hides it.
                getCardUseCase.subscribeCard(new CardSubscriber(), String.valueOf(currentCard.id), true);
            }
        }

        @Override
        public void onError(Throwable e) {
            EditSmartBitePresenter.this.view.hideLoading();
            // A failed edit tells the user and leaves the editor open.
            EditSmartBitePresenter.this.showError(new DefaultErrorBundle((Exception) e));
            // Save stays disabled after a failed edit; in the shown code only CardSubscriber
            // enables it again.
            EditSmartBitePresenter.this.view.setSaveEnabled(false);
        }
    }

    /**
     * Ends the save chain: both outcomes hide the spinner and enable save, showing the fetched
     * card on success and currentCard on error.
     */
    final class CardSubscriber extends SingleSubscriber<Card> {
        private CardSubscriber() {}

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Timber.d(new GsonBuilder().setPrettyPrinting().create().toJson(card));
            }
            if (EditSmartBitePresenter.this.view != null) {
                EditSmartBitePresenter.this.view.hideLoading();
                EditSmartBitePresenter.this.view.setSaveEnabled(true);
                EditSmartBitePresenter.this.view.showCard(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            }
            if (EditSmartBitePresenter.this.view != null) {
                EditSmartBitePresenter.this.view.hideLoading();
                EditSmartBitePresenter.this.view.setSaveEnabled(true);
                EditSmartBitePresenter.this.view.showCard(currentCard);
            }
        }
    }

    final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {
        private DeleteCardSubscriber() {}

        @Override
        public void onSuccess(ResponseResult result) {
            // A null result does nothing, so the spinner from deleteCard stays visible.
            if (result != null) {
                if (EdDataConstant.enableLog) {
                    Timber.d("DeleteCardSubscriber onNext ==>> " + result.status);
                }
                if (EditSmartBitePresenter.this.view != null) {
                    // Only a status equal to "success", in any letter case, enables the camera;
                    // any other status just hides the spinner.
                    if (result.status.equalsIgnoreCase("success")) {
                        EditSmartBitePresenter.this.view.setCameraEnabled(true);
                    }
                    EditSmartBitePresenter.this.view.hideLoading();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("DeleteCardSubscriber onError ==>> " + e.getMessage());
            }
            if (EditSmartBitePresenter.this.view != null) {
                EditSmartBitePresenter.this.view.hideLoading();
            }
        }
    }

    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {
        private UserSelectionListSubscriber() {}

        @Override
        public void onSuccess(List<User> users) {
            // A null list is ignored; an empty list still goes to showUsers.
            if (users != null) {
                EditSmartBitePresenter.this.view.showUsers(users);
            }
        }

        @Override
        public void onError(Throwable e) {
            EditSmartBitePresenter.this.showError(new DefaultErrorBundle((Exception) e));
        }
    }

    final class GetLinkMetaDataSubscriber extends SingleSubscriber<Resource> {
        private GetLinkMetaDataSubscriber() {}

        @Override
        public void onSuccess(Resource resource) {
            if (resource != null) {
                EditSmartBitePresenter.this.view.showResource(resource);
            }
        }

        @Override
        public void onError(Throwable e) {
            // An UnknownException whose message matches the create_link_unauthorised_error_msg
            // string, ignoring case, is shown as the create_link_unauthorised_error_display_msg
            // text without going through ErrorMessageFactory; every other error, or a null message
            // or context, goes through showError.
            if (e instanceof UnknownException) {
                if (e.getMessage() != null && EditSmartBitePresenter.this.context != null &&
                        e.getMessage().equalsIgnoreCase(EditSmartBitePresenter.this.context.getResources().getString(R.string.create_link_unauthorised_error_msg))) {
                    if (EditSmartBitePresenter.this.view != null)
                        EditSmartBitePresenter.this.view.showError(EditSmartBitePresenter.this.context.getResources().getString(R.string.create_link_unauthorised_error_display_msg));
                } else
                    EditSmartBitePresenter.this.showError(new DefaultErrorBundle((Exception) e));
            } else
                EditSmartBitePresenter.this.showError(new DefaultErrorBundle((Exception) e));
        }
    }
}
