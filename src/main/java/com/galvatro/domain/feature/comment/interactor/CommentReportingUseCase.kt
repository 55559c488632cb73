/*
 * Reports a comment, with a reason, through the comments repository. reportComment gets the Single
 * from buildReportSingle, subscribes on a scheduler made from the thread executor, and delivers
 * the ResponseResult on the post-execution scheduler. Each subscription goes into a composite, so
 * unsubscribe can cancel every pending report after the base class's teardown.
 */
package com.galvatro.domain.feature.comment.interactor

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

class CommentReportingUseCase @Inject constructor(
        private val mCommentsRepository: CommentsRepository,
        private val mThreadExecutor: ThreadExecutor,
        private val mPostExecutionThread: PostExecutionThread) : UseCase(mThreadExecutor, mPostExecutionThread) {

    private val subscriptions = CompositeSubscription()
    private var subscription: Subscription? = Subscriptions.empty()

    public override fun buildUseCaseObservable(): Observable<*>? {
        return null
    }

    /**
     * Each call starts its own subscription; nothing here merges repeat calls for the same
     * commentId, and the subscriber gets either one ResponseResult or one error.
     */
    fun reportComment(commentId: Int, reason: String, subscriber: SingleSubscriber<ResponseResult>) {
        subscription = buildReportSingle(commentId, reason)
                ?.subscribeOn(Schedulers.from(mThreadExecutor))
                ?.observeOn(mPostExecutionThread.scheduler)
                ?.subscribe(subscriber)

        subscriptions.add(subscription)
    }

    /**
     * Returns the repository's Single unscheduled; nothing is sent until it is subscribed to.
     */
    fun buildReportSingle(commentId: Int, reason: String): Single<ResponseResult>? {
        return mCommentsRepository.reportComment(commentId, reason)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Cancels every tracked report. Reports made after this point are tracked and run as
        // usual.
        subscriptions.clear()
    }


}
