package com.galvatro.feature.forumPost.presenter;

import android.support.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.forumPost.view.ForumPostView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;

/**
 * Drives ForumPostView from the list use case and exposes like and unlike calls, within the
 * activity scope.
 */
@PerActivity
public class ForumPostListPresenter {
  private final GetForumPostList listUseCase;
  private final LikeCard likeUseCase;
  private final UnLikeCard unLikeUseCase;

  /**
   * Stays null until setView is called. Every view call dereferences it, including those from the
   * subscriber, so setView must come before loadPosts.
   */
  private ForumPostView view;
  private int forumId, page;
  private boolean isRefresh;
  private int uid;

  /**
   * Constructor
   * 
   * @param listUseCase use case to fetch forum posts
   * @param likeUseCase used to like a card
   * @param unLikeUseCase used to unlike the card
   */
  @Inject
  public ForumPostListPresenter(@Named("forumPostList") GetForumPostList listUseCase,
      @Named("likeCard") LikeCard likeUseCase, @Named("unLikeCard") UnLikeCard unLikeUseCase) {
    this.listUseCase = listUseCase;
    this.likeUseCase = likeUseCase;
    this.unLikeUseCase = unLikeUseCase;
  }

  public void onStart() {
  }

  public void onStop() {
  }

  /**
   * Set the view required to display data
   * 
   * @param view view to display data
   */
  public void setView(@NonNull ForumPostView view) {
    this.view = view;
  }

  /**
   * Unsubscribes the use cases
   */
  public void dispose() {
    // With these guards, dispose tolerates a presenter constructed with null use cases.
    if (listUseCase != null) {
      listUseCase.unsubscribe();
    }

    if (likeUseCase != null) {
      likeUseCase.unsubscribe();
    }

    if (unLikeUseCase != null) {
      unLikeUseCase.unsubscribe();
    }
  }

  /**
   * Stores the request parameters and requests forum posts.
   *
   * @param forumId ID of the forum
   * @param limit Number of posts per page
   * @param page Index of page
   * @param isRefresh Whether the list is being refreshed
   * @param uid uid of the current user
   */
  public void loadPosts(int forumId, int limit, int page, boolean isRefresh,
      int uid) {
    // isRefresh must be stored before requestPosts, because executeFetch reads the field, not a
    // parameter.
    this.uid = uid;
    this.forumId = forumId;
    this.isRefresh = isRefresh;
    this.page = page;
    requestPosts(forumId, limit, page, isRefresh, uid);
  }

  /**
   * Like the card
   *
   * @param postId ID of the post
   * @param objectType type of the liked object ("Post")
   * @return {@link Single} of type {@link ResponseResult}
   */
  public Single<ResponseResult> likePost(String postId, String objectType) {
    return likeUseCase.like(postId, objectType);
  }

  /**
   * UnLike the card
   *
   * @param postId Id of the post
   * @param objectType type of the unliked object ("Post")
   * @return {@link Single} of type {@link ResponseResult}
   */
  public Single<ResponseResult> unlikePost(String postId, String objectType) {
    return unLikeUseCase.unlike(postId, objectType);
  }

  /**
   * Requests posts, showing the loading indicator when page is 0 and isRefresh is false
   */
  private void requestPosts(int forumId, int limit, int page, boolean isRefresh,
      int uid) {
    // For example, page 0 with isRefresh false shows loading, while page 20 never does.
    if ((page == 0) && !isRefresh) {
      showLoading();
    }
    executeFetch(forumId, limit, page, uid);
  }


  private void showLoading() {
    view.showLoading();
  }

  private void hideLoading() {
    view.hideLoading();
  }

  private void showError(ErrorBundle exception) {
    // Offline failures get the dedicated offline message. Other failures become text through
    // ErrorMessageFactory, using the view's context.
    if (EdDomainUtility.isOfflineException(exception.getException())) {
      view.showOfflineError();
    } else {
      String errorMessage = ErrorMessageFactory.create(view.context(), exception.getException());
      view.showError(errorMessage);
    }
  }

  private void showPosts(List<ForumPost> posts) {
    view.showPosts(posts);
  }


  /**
   * Executes the list use case with the stored isRefresh flag
   */
  private void executeFetch(int forumId, int limit, int page, int uid) {
    // Each request gets a new subscriber, so results always reach the current view field.
    listUseCase.execute(new GetForumPostSubscriber(), forumId, limit, page, uid,
        isRefresh);
  }

  // Delivers fetched posts or errors to the view
  final class GetForumPostSubscriber extends DefaultSubscriber {
    private GetForumPostSubscriber() {
    }

    @Override
    public void onNext(Object o) {
      // The runtime check covers only List. Element types are not verified here.
      List<ForumPost> results = (List<ForumPost>) o;
      deliverPosts(results);
    }

    @Override
    public void onCompleted() {
      hideLoading();
    }

    @Override
    public void onError(Throwable e) {
      // The order is: hide loading, report the error, then show the empty state. The cast expects
      // an Exception, so a non-Exception Throwable raises ClassCastException.
      hideLoading();
      showError(new DefaultErrorBundle((Exception) e));
      view.showEmpty();
    }

    public void deliverPosts(List<ForumPost> posts) {
      showPosts(posts);
    }
  }
}
