/*
 * Drives the create and edit group screen by running group use cases and handing their results to
 * an attached CreateGroupView. Each action builds a fresh inner SingleSubscriber whose onSuccess
 * and onError translate the result into view calls. Create and edit share one subscriber, so both
 * end in addTeam. Every use case and the view are nullable and reached with safe calls, so a
 * missing use case makes its action a no-op, and results arriving with no view are dropped.
 * unsubscribeAll cancels all six use cases.
 */
package com.galvatro.feature.createGroup.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase
import com.galvatro.domain.model.AddChannelInGroupModel
import com.galvatro.domain.model.GroupMemberDetail
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.createGroup.view.CreateGroupView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

@PerActivity
class CreateGroupPresenter @Inject constructor(
        private val createGroupUseCase: CreateGroupUseCase?,
        private val inviteUserToGroupUseCase: InviteUserToGroupUseCase?,
        private val postChannelUseCase: PostChannelUseCase?,
        private val editGroupUseCase: EditGroupUseCase?,
        private val getGroupDetailsUseCase: GetGroupDetailsUseCase?,
        private val getGroupMemberList: GetGroupMemberList?)  {

    /**
     * Null until setCreateGroupView is called; while null, every subscriber callback below does
     * nothing.
     */
    private var createGroupView: CreateGroupView? = null

    fun setCreateGroupView(createGroupView: CreateGroupView) {
        this.createGroupView = createGroupView
    }

    /**
     * showLoading comes first because CreateGroupSubscriber calls hideLoading on both success and
     * error, so the indicator always ends.
     */
    fun createGroup(postTeam:PostTeam){
        createGroupView?.showLoading()
        createGroupUseCase?.execute(CreateGroupSubscriber(), postTeam)
    }

    /**
     * Reuses CreateGroupSubscriber, so a saved edit goes through the same addTeam step as a newly
     * created group.
     */
    fun editGroup(teamId: Int, postTeam:PostTeam){
        createGroupView?.showLoading()
        editGroupUseCase?.execute(CreateGroupSubscriber(), teamId, postTeam)
    }

    /**
     * No loading indicator is shown here; the outcome reaches the view only through setLoading in
     * SentInvitationSubscriber.
     */
    fun inviteUserToGroup(groupId: Int, inviteUserGroup: InviteUserGroup) {
        inviteUserToGroupUseCase?.executeInviteUser(SentInvitationSubscriber(),groupId, inviteUserGroup)
    }

    /**
     * The outcome only toggles the save control through setSaveEnabled; no message is shown.
     */
    fun postChannel(teamId:Int,addChannelInTeamModel: AddChannelInGroupModel){
        postChannelUseCase?.execute(PostChannelSubscriber(), teamId, addChannelInTeamModel)
    }

    fun getGroupDetails(groupId: Int, isForceRefresh: Boolean){
        createGroupView?.showLoading()
        // executeGetGroupDetails is given the numeric id as text.
        getGroupDetailsUseCase?.executeGetGroupDetails(GroupDetailsSubscriber(), groupId.toString(), isForceRefresh)
    }

    /**
     * Requests a page of members: limit is the page size, offset the start, and the format is
     * fixed to "json". Exceptions thrown synchronously by execute are caught and only logged when
     * enableLog is set, so the caller gets no signal. Errors delivered later go to
     * GetGroupMemberListSubscriber.onError.
     */
    fun getGroupMemberList(groupId: Int, limit: Int, offset: Int, isForceRefresh: Boolean, searchString: String?) {
        try {
            getGroupMemberList?.execute(GetGroupMemberListSubscriber(), groupId, "json", limit, offset, isForceRefresh)
        } catch (exception: Throwable) {
            if(EdDataConstant.enableLog) { Timber.e("Exception caught in getGroupMemberList ==>> ${exception.message}") }
        }
    }

    fun resume() {
        TODO("not implemented")
    }

    fun pause() {
        TODO("not implemented")
    }

    /**
     * Unsubscribes each use case independently; a null use case is skipped.
     */
    fun unsubscribeAll(){
        createGroupUseCase?.unsubscribe()
        inviteUserToGroupUseCase?.unsubscribe()
        postChannelUseCase?.unsubscribe()
        editGroupUseCase?.unsubscribe()
        getGroupDetailsUseCase?.unsubscribe()
        getGroupMemberList?.unsubscribe()
    }

    /**
     * Shared by createGroup and editGroup; on success it adds the returned team, and on error it
     * shows the error text, which may be null.
     */
    private inner class CreateGroupSubscriber : SingleSubscriber<TeamListItem>(){
        override fun onSuccess(teamListItem: TeamListItem?) {
            createGroupView?.addTeam(teamListItem)
            createGroupView?.hideLoading()
        }

        override fun onError(error: Throwable?) {
            createGroupView?.showMessage(error?.message)
            createGroupView?.hideLoading()
        }
    }

    private inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem>() {

        override fun onSuccess(t: TeamListItem?) {
            createGroupView?.hideLoading()
            // The view's removeTeam fills the edit form with the loaded team; addTeam is its
            // after-save step, which posts leaders, members and channels and closes the screen.
            createGroupView?.removeTeam(t)
        }

        /**
         * On failure no message is shown; the view only hides loading and clears its selection.
         */
        override fun onError(e: Throwable) {
            createGroupView?.hideLoading()
            createGroupView?.clearSelection()
        }

    }

    /**
     * A sent invitation calls setLoading(true) and a failure calls setLoading(false).
     */
    private inner class SentInvitationSubscriber : SingleSubscriber<ResponseResult>(){
        override fun onSuccess(responseObject: ResponseResult) {
            createGroupView?.setLoading(true)
        }
        override fun onError(error: Throwable) {
            createGroupView?.setLoading(false)
        }
    }

    private inner class PostChannelSubscriber : SingleSubscriber<ResponseResult>(){
        override fun onSuccess(responseObject: ResponseResult) {
            createGroupView?.setSaveEnabled(true)
        }
        override fun onError(error: Throwable) {
            createGroupView?.setSaveEnabled(false)
        }
    }

    /**
     * Each loaded page of members is handed to addMember as received, which may be null.
     */
    private inner class GetGroupMemberListSubscriber : SingleSubscriber<GroupMemberDetail>() {

        override fun onSuccess(t: GroupMemberDetail?) {
            createGroupView?.addMember(t)
        }

        override fun onError(e: Throwable) {
            createGroupView?.showMessage(e.message)
        }
    }
}
