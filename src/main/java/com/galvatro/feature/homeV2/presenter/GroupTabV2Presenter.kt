/*
 * Presents the group tab by running injected use cases for listing, searching, joining or
 * accepting invites, leaving, deleting and fetching members, and by sending their results to an
 * attached view. Each call starts a use case with an inner SingleSubscriber that reports back
 * through the shared nullable view field. attachView must come first, or callbacks are dropped
 * without notice. unsubscribeAll cancels every use case but keeps the view reference.
 */
package com.galvatro.feature.homeV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.model.GroupMemberDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.feature.homeV2.view.GroupTabV2View
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

@PerActivity
class GroupTabV2Presenter @Inject constructor(private val leaderBoardGroupListUseCase: GetLeaderBoardGroupListUseCase?,
                                              private val acceptDeclineGroupInviteUseCase: AcceptDeclineGroupInviteUseCase?,
                                              private val groupMemberList: GetGroupMemberList?,
                                              private val joinLeaveGroupUseCase: JoinLeaveGroupUseCase?,
                                              private val smartSearchGroupListUseCase: GetSmartSearchGroupListUseCase?,
                                              private val deleteGroupUseCase: DeleteGroupUseCase) {

    private var view: GroupTabV2View? = null
    /**
     * The team flag goes to both the use case and the subscriber, which uses it to choose
     * showTeams or showIndividuals. If the use case is null, nothing runs and no callback follows.
     */
    fun loadGroupList(uid: Int, limit: Int, offset: Int, queryName: String?, isMember: Boolean, role: String?, isSortable: Boolean, team: Boolean) {
        leaderBoardGroupListUseCase?.execute(GetGroupListSubscriber(team), uid, limit, offset, queryName, isMember, role, null, isSortable, false, team)
    }

    /**
     * Joins through joinOrLeaveGroup(groupId, true) when isCanJoin is true; otherwise accepts or
     * declines using isAccept. For example, isCanJoin=false and isAccept=true accepts the invite.
     * The returned Single is not subscribed here. A null use case on the chosen branch throws
     * NullPointerException.
     */
    fun joinOrAcceptInvite(groupId: Int, isAccept: Boolean, isCanJoin: Boolean): Single<ResponseResult> {
        return if (isCanJoin) joinLeaveGroupUseCase?.joinOrLeaveGroup(groupId, true) ?: throw NullPointerException() else acceptDeclineGroupInviteUseCase?.createSingle(groupId, isAccept)
                ?: throw NullPointerException()

    }

    fun leaveGroup(groupId: Int, isJoinGroup: Boolean) {
        // LeaveGroupSubscriber hides this loading indicator on both success and error.
        view?.showLoading()
        joinLeaveGroupUseCase?.executeJoinLeave(LeaveGroupSubscriber(groupId), groupId, isJoinGroup)
    }

    fun searchGroups(uid: Int, pageSize: Int, offset: Int, term: String) {
        // Loading shows only for the first page (offset 0), so later pages load without it.
        if (offset == 0) {
            view?.showLoading()
        }
        // Cancelling the previous search keeps a slower reply for an older term from overwriting
        // newer results.
        smartSearchGroupListUseCase?.unsubscribe()
        // teams=false sends search results to showIndividuals.
        smartSearchGroupListUseCase?.executeSmartSearch(GetGroupListSubscriber(false), uid, pageSize, offset, term)
    }

    fun deleteGroup(groupId: Int) {
        // No loading indicator is shown; DeleteGroupSubscriber reports the outcome with the group
        // id.
        deleteGroupUseCase.execute(DeleteGroupSubscriber(groupId), groupId)
    }

    fun unsubscribeGroupList() {
        leaderBoardGroupListUseCase?.unsubscribe()
    }

    fun attachView(view: GroupTabV2View) {
        this.view = view
    }

    fun loadGroupMembers(groupIds: List<Int>?, limit: Int, offset: Int, forceReload: Boolean, memberGroupType: String?) {
        try {
            // Emits each id on the io scheduler and starts one member-list request per id, each
            // with its own subscriber tagged with that id.
            Observable.from(groupIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<Any?>() {
                        override fun onCompleted() {

                        }

                        // Errors from the id stream are ignored.
                        override fun onError(e: Throwable) {

                        }

                        override fun onNext(t: Any?) {
                            fetchMemberList(t as Int?)
                        }

                        private fun fetchMemberList(groupId: Int?) {
                            // A null id is sent as 0.
                            groupMemberList?.execute(GetGroupMemberListSubscriber(groupId
                                    ?: 0, memberGroupType), groupId ?: 0, "json", limit, offset, forceReload)
                        }
                    })
        } catch (ex: Throwable) {
            // The caught exception is logged only when enableLog is set.
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getGroupMemberList ==>> " + ex.message)
        }

    }

    fun unsubscribeAll() {
        leaderBoardGroupListUseCase?.unsubscribe()
        acceptDeclineGroupInviteUseCase?.unsubscribe()
        joinLeaveGroupUseCase?.unsubscribe()
        smartSearchGroupListUseCase?.unsubscribe()
        groupMemberList?.unsubscribe()
        deleteGroupUseCase.unsubscribe()
    }

    fun onStart() {}
    fun onStop() {}

    /**
     * Both outcomes hide loading; a success is routed by the teams flag.
     */
    inner class GetGroupListSubscriber(var teams: Boolean) : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            view?.hideLoading()
            if (teams) view?.showTeams(teamsAndIndividuals) else view?.showIndividuals(teamsAndIndividuals)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.showGroupListError()
        }
    }

    /**
     * Carries groupId so the view can tell which group's deletion succeeded or failed.
     */
    inner class DeleteGroupSubscriber(var groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onGroupDeleted(true, groupId)
        }

        override fun onError(error: Throwable) {
            view?.onGroupDeleted(false, groupId)
        }
    }

    inner class LeaveGroupSubscriber(var groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.onGroupLeft(false, groupId)
        }

        override fun onSuccess(responseResult: ResponseResult) {
            view?.hideLoading()
            view?.onGroupLeft(true, groupId)
        }
    }

    /**
     * The per-group requests can finish in any order, so each result is stamped with its own
     * groupId and memberGroupType before it reaches the view.
     */
    inner class GetGroupMemberListSubscriber(var groupId: Int, var memberGroupType: String?) : SingleSubscriber<GroupMemberDetail?>() {
        override fun onSuccess(groupMemberDetail: GroupMemberDetail?) {
            if (groupMemberDetail != null) {
                groupMemberDetail.groupId = groupId
                groupMemberDetail.memberGroupType = memberGroupType
            }
            // A null result is still passed to the view, without the stamps.
            view?.showGroupMember(groupMemberDetail)
        }

        /**
         * Failures are ignored; the view gets no callback for that group.
         */
        override fun onError(error: Throwable) {}
    }




}
