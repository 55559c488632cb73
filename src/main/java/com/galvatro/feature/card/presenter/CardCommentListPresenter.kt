/*
 * Drives a card's comment list by sending requests through injected use cases and routing their
 * results to a CommentListView set by attachView. Loading and deleting go through inner
 * SingleSubscriber classes that forward success or failure to the view. Like and unlike are handed
 * back to the caller as a Single instead. unsubscribe cancels work on all four use cases.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.card.CommentListView

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

class CardCommentListPresenter @Inject
constructor(private val getCommentListUseCase: GetCardCommentList?,
            @param:Named("deleteCardComment") private val deleteCardCommentUseCase: DeleteCardCommentUseCase?,
            private val likeCardUseCase: LikeCard?, private val unLikeCardUseCase: UnLikeCard?) {
    // Stays null until attachView runs, and every callback uses ?. on it, so any result that
    // arrives before attachView is dropped.
    private var commentListView: CommentListView? = null

    fun start() {

    }

    fun stop() {

    }


    fun attachView(commentListView: CommentListView) {
        this.commentListView = commentListView
    }

    // The arguments go straight to the use case. The loaded list, which may be null, reaches the
    // view through GetCommentListSubscriber.
    fun loadComments(cardId: String, offset: Int, limit: Int, uid: Int, refresh: Boolean) {
        getCommentListUseCase?.execute(GetCommentListSubscriber(), cardId, offset, limit, uid, refresh)
    }

    fun deleteComment(cardId: String, commentIdInt: Int) {
        // The subscriber stores the id so that a later success can tell the view which comment to
        // remove.
        deleteCardCommentUseCase?.execute(DeleteCardCommentSubscriber(commentIdInt), cardId, commentIdInt)

    }

    // When isLiked is true this likes the item, and when false it unlikes it. It only builds the
    // Single and does not subscribe, so nothing runs until the caller subscribes. It returns null
    // if the use case needed for that direction was not injected.
    fun likeOrUnlikeComment(commentId: String?, contentType: String?, isLiked: Boolean): Single<ResponseResult>? {
        var likeResponseSingle: Single<ResponseResult>? = null
        if (isLiked) {
            likeCardUseCase?.let {
                likeResponseSingle = it.like(commentId, contentType)
            }
        } else {
            unLikeCardUseCase?.let {
                likeResponseSingle = it.unlike(commentId, contentType)
            }
        }
        return likeResponseSingle
    }

    fun unsubscribe() {
        getCommentListUseCase?.unsubscribe()
        deleteCardCommentUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
    }

    private inner class GetCommentListSubscriber : SingleSubscriber<List<Comment>>() {
        override fun onSuccess(commentList: List<Comment>?) {
            commentListView?.showComments(commentList)
        }

        override fun onError(e: Throwable?) {
            commentListView?.showError()
        }
    }

    private inner class DeleteCardCommentSubscriber(val commentId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // A null response counts as a silent no-op, so the view hears about neither a deletion
            // nor an error.
            if (responseResult != null) {
                commentListView?.onCommentDeleted(commentId)
            }
        }

        override fun onError(e: Throwable) {
            commentListView?.showDeleteError()
        }
    }
}
