/*
 * Drives a channel create or edit screen. Each public action first shows loading on the attached
 * view, then runs one use case with a new inner subscriber. When that subscriber completes, it
 * hides loading. For loads, creates and updates, it also hands the result or error message back to
 * the view. The view is shared state set by attachView, so attachView must come before any action,
 * and every subscriber reads that same field when its callback fires. unsubscribe hands teardown
 * to all nine use cases together.
 */
package com.galvatro.feature.channelV2.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelParameters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.CreateChannelView
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber

@PerActivity
class CreateChannelV2Presenter @Inject constructor(
        @param:Named("createChannelUseCase") private val createChannelUseCase: CreateChannelUseCase,
        @param:Named("addCollaboratorsToChannelUseCase") private val addCollaboratorsToChannelUseCase: AddCollaboratorsToChannelUseCase,
        @param:Named("addCuratorsToChannelUseCase") private val addCuratorsToChannelUseCase: AddCuratorsToChannelUseCase,
        @param:Named("getCuratorsUseCase") private val getCuratorsUseCase: GetCuratorsUseCase,
        @param:Named("getContributorsUseCase") private val getContributorsUseCase: GetContributorsUseCase,
        @param:Named("getTrustedCollaboratorsUseCase") private val getTrustedCollaboratorsUseCase: GetTrustedCollaboratorsUseCase,
        @param:Named("removeCuratorsFromChannelUseCase") private val removeCuratorsFromChannelUseCase: RemoveCuratorsFromChannelUseCase,
        @param:Named("removeCollaboratorsFromChannelUseCase") private val removeCollaboratorsFromChannelUseCase: RemoveCollaboratorsFromChannelUseCase,
        @param:Named("updateChannelUseCase") private val updateChannelUseCase: UpdateChannelUseCase
) {


    /**
     * Only attachView assigns this field. Being lateinit, reading it before attachView throws
     * UninitializedPropertyAccessException, whether the read comes from an action or a subscriber
     * callback.
     */
    private lateinit var createChannelView: CreateChannelView


    /**
     * A later call replaces the view. Subscribers still in flight then report to the newly
     * attached view, because they read the field only when their callback fires.
     */
    fun attachView(createChannelView: CreateChannelView) {
        this.createChannelView = createChannelView
    }

    /**
     * Loading is shown before execution, so the hideLoading in the subscriber's success or error
     * callback closes it.
     */
    fun createChannel(createOrEditChannelParameters: CreateOrEditChannelParameters) {
        createChannelView.showLoading()
        createChannelUseCase.execute(CreateChannelSubscriber(), createOrEditChannelParameters)
    }

    /**
     * Differs from createChannel only in that channelId goes ahead of the parameters. Results also
     * go to showChannelUpdated and showUpdateError.
     */
    fun updateChannel(channelId: Int, createOrEditChannelParameters: CreateOrEditChannelParameters) {
        createChannelView.showLoading()
        updateChannelUseCase.execute(UpdateChannelSubscriber(), channelId, createOrEditChannelParameters)
    }

    fun addCollaboratorsToChannel(channelId: Int, selectedUserList: List<Int>, isCollaborator: Boolean) {
        createChannelView.showLoading()
        // The list must really be an ArrayList, because the cast throws ClassCastException
        // otherwise, for example on emptyList(). Arguments are reordered:
        // addCollaboratorsToChannel(5, [1, 2], true) calls execute with [1, 2], 5, true.
        addCollaboratorsToChannelUseCase.execute(AddCollaboratorsToChannelSubscriber(),
                selectedUserList as ArrayList<Int>, channelId, isCollaborator)
    }

    fun removeCollaboratorsFromChannel(channelId: Int, selectedUserList: List<Int>, isCollaborator: Boolean) {
        createChannelView.showLoading()
        // Same ArrayList requirement and argument order as the add call, with isCollaborator
        // passed through unchanged as the last argument.
        removeCollaboratorsFromChannelUseCase.execute(RemoveCollaboratorsFromChannelSubscriber(),
                selectedUserList as ArrayList<Int>, channelId, isCollaborator)
    }

    /**
     * channelId and limit are forwarded unchanged.
     */
    fun loadCurators(channelId: Int, limit: Int) {
        // The list reaches showCurators through GetCuratorsSubscriber. A failure only hides
        // loading, so the view gets no error callback.
        createChannelView.showLoading()
        getCuratorsUseCase.execute(GetCuratorsSubscriber(), channelId, limit)
    }

    fun loadContributors(channelId: Int, limit: Int) {
        // Same flow as loadCurators, but the list ends up in showContributors.
        createChannelView.showLoading()
        getContributorsUseCase.execute(GetContributorsSubscriber(), channelId, limit)
    }

    fun loadTrustedCollaborators(channelId: Int, limit: Int) {
        // Same flow again, with the list routed to showTrustedCollaborators.
        createChannelView.showLoading()
        getTrustedCollaboratorsUseCase.execute(GetTrustedCollaboratorsSubscriber(), channelId, limit)
    }

    fun addCuratorsToChannel(channelId: Int, selectedUserList: List<Int>) {
        createChannelView.showLoading()
        // Curator changes take no isCollaborator flag. The id list, which must be an ArrayList for
        // the cast, goes before channelId.
        addCuratorsToChannelUseCase.execute(AddCuratorsToChannelSubscriber(), selectedUserList as ArrayList<Int>, channelId)
    }

    fun removeCuratorsFromChannel(channelId: Int, selectedUserList: List<Int>) {
        createChannelView.showLoading()
        removeCuratorsFromChannelUseCase.execute(RemoveCuratorsFromChannelSubscriber(), selectedUserList as ArrayList<Int>, channelId)
    }


    /**
     * Calls unsubscribe on each of the nine use cases, whether or not that use case was ever
     * executed.
     */
    fun unsubscribe() {
        createChannelUseCase.unsubscribe()
        addCollaboratorsToChannelUseCase.unsubscribe()
        addCuratorsToChannelUseCase.unsubscribe()
        getCuratorsUseCase.unsubscribe()
        getContributorsUseCase.unsubscribe()
        getTrustedCollaboratorsUseCase.unsubscribe()
        removeCuratorsFromChannelUseCase.unsubscribe()
        removeCollaboratorsFromChannelUseCase.unsubscribe()
        updateChannelUseCase.unsubscribe()
    }


    fun resume() {

    }

    fun pause() {

    }


    /**
     * The list-load subscribers accept a null list and forward it as is. Their onError hides
     * loading and ignores the Throwable.
     */
    private inner class GetCuratorsSubscriber : SingleSubscriber<List<User>?>() {
        override fun onSuccess(users: List<User>?) {
            createChannelView.hideLoading()
            createChannelView.showCurators(users)
        }

        override fun onError(error: Throwable?) {
            createChannelView.hideLoading()
        }
    }

    private inner class GetContributorsSubscriber : SingleSubscriber<List<User>?>() {
        override fun onSuccess(users: List<User>?) {
            createChannelView.hideLoading()
            createChannelView.showContributors(users)
        }

        override fun onError(error: Throwable?) {
            createChannelView.hideLoading()
        }
    }

    private inner class GetTrustedCollaboratorsSubscriber : SingleSubscriber<List<User>?>() {
        override fun onSuccess(users: List<User>?) {
            createChannelView.hideLoading()
            createChannelView.showTrustedCollaborators(users)
        }

        override fun onError(error: Throwable?) {
            createChannelView.hideLoading()
        }
    }

    /**
     * The ResponseResult is never read. Success and failure both just hide loading, so the view
     * cannot tell the two apart for curator and collaborator changes.
     */
    private inner class AddCuratorsToChannelSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(response: ResponseResult) {
            createChannelView.hideLoading()
        }

        override fun onError(throwable: Throwable) {
            createChannelView.hideLoading()
        }
    }

    private inner class RemoveCuratorsFromChannelSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(response: ResponseResult) {
            createChannelView.hideLoading()
        }

        override fun onError(throwable: Throwable) {
            createChannelView.hideLoading()
        }
    }

    private inner class AddCollaboratorsToChannelSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(response: ResponseResult) {
            createChannelView.hideLoading()
        }

        override fun onError(throwable: Throwable) {
            createChannelView.hideLoading()
        }
    }

    private inner class RemoveCollaboratorsFromChannelSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(response: ResponseResult) {
            createChannelView.hideLoading()
        }

        override fun onError(throwable: Throwable) {
            createChannelView.hideLoading()

        }
    }

    /**
     * Throwable.message may be null, which showCreateError accepts because it takes String?.
     */
    private inner class CreateChannelSubscriber : SingleSubscriber<Channel>() {
        override fun onError(error: Throwable) {
            createChannelView.hideLoading()
            createChannelView.showCreateError(error.message)
        }

        override fun onSuccess(result: Channel) {
            createChannelView.hideLoading()
            createChannelView.showChannelCreated(result)
        }
    }

    /**
     * Mirrors CreateChannelSubscriber, but routes the channel to showChannelUpdated and the error
     * message to showUpdateError.
     */
    private inner class UpdateChannelSubscriber : SingleSubscriber<Channel>() {
        override fun onError(error: Throwable) {
            createChannelView.hideLoading()
            createChannelView.showUpdateError(error.message)
        }

        override fun onSuccess(result: Channel) {
            createChannelView.hideLoading()
            createChannelView.showChannelUpdated(result)
        }
    }

}
