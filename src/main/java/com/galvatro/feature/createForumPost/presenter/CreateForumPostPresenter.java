/*
 * Runs the create-forum-post screen: it starts three use cases and sends their results back to the
 * attached view. createForumPost, uploadImage and searchUsers each hand a new inner subscriber to
 * their use case. Those subscribers all read the one shared view field, and each returns early or
 * skips the view while that field is null. destroy unsubscribes all three use cases before it
 * clears the view, so a callback that is already under way stops at its null check and does not
 * reach a screen that has been released.
 */
package com.galvatro.feature.createForumPost.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.createForumPost.view.CreateForumPostView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Creates a forum post in a group, uploads the image attached to it and looks up users for
 * @-mentions. attachView must be called before any request, and destroy drops the view.
 */
@PerActivity
public class CreateForumPostPresenter {

    private final CreateForumPost createForumPost;
    private final UploadImageFile uploadImageFile;
    private final GetUserSuggestionList getUserSuggestionList;

    /**
     * Set by attachView and cleared by destroy. Every subscriber callback below reads this field,
     * and all except the user-suggestion error path check it for null before use.
     */
    private CreateForumPostView view;

    @Inject
    public CreateForumPostPresenter(@Named("createForumPost") CreateForumPost createForumPost,
                                    @Named("uploadImage") UploadImageFile uploadImageFile,
                                    @Named("getUserSelectionList") GetUserSuggestionList getUserSuggestionList) {
        this.createForumPost = createForumPost;
        this.uploadImageFile = uploadImageFile;
        this.getUserSuggestionList = getUserSuggestionList;
    }

    public void attachView(@NonNull CreateForumPostView view) {
        this.view = view;
    }

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Unsubscribing comes first so no pending request can deliver new results. Nulling the view
     * afterwards covers callbacks that are already running, because each one returns once it sees
     * a null view.
     */
    public void destroy() {
        if (createForumPost != null) createForumPost.unsubscribe();
        if (uploadImageFile != null) uploadImageFile.unsubscribe();
        if (getUserSuggestionList != null) getUserSuggestionList.unsubscribe();
        view = null;
    }

    public void showProgress() {
        if (view != null) view.showLoading();
    }

    public void hideProgress() {
        if (view != null) view.hideLoading();
    }

    /**
     * Chooses one of two messages. An exception that EdDomainUtility classifies as offline shows
     * the offline error. Any other exception is turned into text by ErrorMessageFactory, using the
     * view's context. With no view attached, nothing happens.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (view == null) return;
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            view.showError(ErrorMessageFactory.create(view.context(), errorBundle.getException()));
        }
    }

    /**
     * The group id, the post body and the uid are passed to the use case unchanged. The result
     * arrives in CreateForumPostSubscriber.
     */
    public void createForumPost(int groupId, PostForumPost forumPost, int uid) {
        createForumPost.execute(new CreateForumPostSubscriber(), groupId, forumPost, uid);
    }

    public void uploadImage(String imagePath) {
        uploadImageFile.executeUploadImageFile(new UploadImageSubscriber(), imagePath);
    }

    /**
     * The keyword is URL-encoded as UTF-8 before the lookup, so "a b" is sent as "a+b" and "&" is
     * sent as "%26". The other two arguments are always 20 and 0.
     */
    public void searchUsers(String keyword) {
        try {
            String encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
            getUserSuggestionList.getUserSuggestionList(new UserSuggestionListSubscriber(), 20, encodedKeyword, 0);
        } catch (UnsupportedEncodingException e) {
            if (EdDataConstant.enableLog) Timber.e("UnsupportedEncodingException: " + e);
        }
    }

    /**
     * Each item emitted by the create use case is cast to ForumPost, so the use case has to emit
     * that type.
     */
    final class CreateForumPostSubscriber extends DefaultSubscriber {

        @Override
        public void onNext(Object forumPost) {
            if (view == null) return;
            // Hiding progress and re-enabling submit happen before the post is shown, so the
            // screen leaves its busy state first.
            hideProgress();
            view.setSubmitEnabled(true);
            view.showForumPost((ForumPost) forumPost);
        }

        @Override
        public void onCompleted() {
            if (EdDataConstant.enableLog) Timber.d("CreateForumPostSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("CreateForumPostSubscriber onError ==>> " + e.getMessage());
            if (view == null) return;
            hideProgress();
            // On failure, progress is hidden and submit is set to disabled. The throwable is then
            // wrapped in a DefaultErrorBundle so handleError can choose the offline or general
            // message.
            view.setSubmitEnabled(false);
            handleError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * A null upload result and an upload error both clear the form. A non-null result is cast to
     * FileResource and shown.
     */
    final class UploadImageSubscriber extends DefaultSubscriber {

        @Override
        public void onNext(Object fileResource) {
            if (view == null) return;
            if (fileResource != null) {
                view.showFileResource((FileResource) fileResource);
            } else {
                view.clearForm();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("UploadImageSubscriber onError ==>> " + e.getMessage());
            if (view != null) view.clearForm();
        }
    }

    /**
     * Receives one user list per request. A detached view or a null list shows nothing, and an
     * error is only logged, so the view is not called on failure.
     */
    final class UserSuggestionListSubscriber extends SingleSubscriber<List<User>> {

        @Override
        public void onSuccess(List<User> users) {
            if (view != null && users != null) view.showUsers(users);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("UserSuggestionListSubscriber onError ==>> " + e.getMessage());
        }
    }
}
