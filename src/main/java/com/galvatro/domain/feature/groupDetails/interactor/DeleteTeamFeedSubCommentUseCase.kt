/*
 * Deletes a sub-comment of a team feed comment through the comments repository as a one-shot
 * Single. The call runs on the injected thread executor, and its result reaches the subscriber on
 * the post-execution scheduler. Each call's subscription joins a composite that unsubscribe()
 * clears, so callers stop any pending result by unsubscribing.
 */
package com.galvatro.domain.feature.groupDetails.interactor

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.comment.repository.CommentsRepository
import com.galvatro.domain.interactor.UseCase
import com.galvatro.domain.model.ResponseResult
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

class DeleteTeamFeedSubCommentUseCase @Inject constructor(
    private val mThreadExecutor: ThreadExecutor,
    private val mPostExecutionThread: PostExecutionThread,
    private val mCommentsRepository: CommentsRepository
) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private var subscription: Subscription? = null
    private val subscriptions = CompositeSubscription()

    init {
        subscription = Subscriptions.empty()
    }

    fun deleteSubComment(
        subscriber: SingleSubscriber<ResponseResult>,
        commentId: Int,
        subCommentId: Int
    ) {
        // Schedulers.from wraps the executor so the repository call runs off the post-execution
        // thread, and observeOn hands success or error back there; the field keeps only the latest
        // call's subscription.
        subscription = getDeleteSubCommentSingle(commentId, subCommentId)
            ?.subscribeOn(Schedulers.from(mThreadExecutor))
            ?.observeOn(mPostExecutionThread.scheduler)
            ?.subscribe(subscriber)
        // The composite keeps every call, so overlapping deletes can all be cancelled by
        // unsubscribe().
        subscriptions.add(subscription)
    }

    fun getDeleteSubCommentSingle(commentId: Int, subCommentId: Int): Single<ResponseResult>? {
        return mCommentsRepository.deleteTeamFeedSubComment(commentId, subCommentId)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() unsubscribes all tracked calls but leaves the composite open, so later calls
        // still work.
        subscriptions.clear()
    }

    override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }
}
