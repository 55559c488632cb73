/*
 * Presents lists of people and carousel cards to a SuggestedInfluencerListView by running injected
 * use cases and routing their single results through inner subscribers. A view must be attached
 * with attachView before any load, because the loading, error and list callbacks all use the
 * shared view field. Each load method may show the loading indicator and starts one use case with
 * a fresh subscriber. That subscriber hides the indicator and hands users, cards or an error to
 * the view. Follow and unfollow instead return the use case's Single to the caller, and
 * unsubscribeAll cancels the work of every use case held.
 */
package com.galvatro.feature.suggestedInfluencerList.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.suggestedInfluencerList.view.SuggestedInfluencerListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class SuggestedInfluencerListPresenter {

    /**
     * All eight use cases come from the injected constructor, and unsubscribeAll cancels each one.
     */
    private GetRecommendedUserList recommendedUserList;
    /**
     * Set by attachView and read by every callback. It stays null until attachView runs and is not
     * cleared anywhere in this class.
     */
    private SuggestedInfluencerListView view;

    private final FollowUser followUser;
    private final UnFollowUser unFollowUser;
    private final GetGroupMemberList groupMemberList;
    private GetAllGroupMemberListUseCase allGroupMemberList;
    private RemoveUserFromGroupUseCase removeUserFromGroup;
    private InviteUserToGroupUseCase inviteUserToGroup;
    private final GetCarouselsChannelList carouselsChannelList;

    @Inject
    public SuggestedInfluencerListPresenter(GetRecommendedUserList getRecommendedUserList,
                                            @Named("followUser") FollowUser followUser,
                                            @Named("getGroupMemberList") GetGroupMemberList groupMemberList,
                                            GetAllGroupMemberListUseCase allGroupMemberList,
                                            @Named("unFollowUser") UnFollowUser unFollowUser,
                                            RemoveUserFromGroupUseCase removeUserFromGroup,
                                            InviteUserToGroupUseCase inviteUserToGroup,
                                            @Named("getCarouselsChannelList") GetCarouselsChannelList carouselsChannelList1) {
        // The carousel argument is stored as carouselsChannelList. The parameter order here must
        // match the call in the factory's get.
        this.recommendedUserList = getRecommendedUserList;
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.groupMemberList = groupMemberList;
        this.allGroupMemberList = allGroupMemberList;
        this.removeUserFromGroup = removeUserFromGroup;
        this.inviteUserToGroup = inviteUserToGroup;
        this.carouselsChannelList = carouselsChannelList1;
    }

    public void attachView(@NonNull SuggestedInfluencerListView view) {
        this.view = view;
    }

    public void start() {

    }


    public void stop() {

    }

    /**
     * Calls unsubscribe on each of the eight use cases, one after another.
     */
    public void unsubscribeAll() {
        if (recommendedUserList != null) {
            recommendedUserList.unsubscribe();
        }

        if (followUser != null) {
            followUser.unsubscribe();
        }

        if (unFollowUser != null) {
            unFollowUser.unsubscribe();
        }

        if (groupMemberList != null) {
            groupMemberList.unsubscribe();
        }
        if (inviteUserToGroup != null) {
            inviteUserToGroup.unsubscribe();
        }
        if (removeUserFromGroup != null) {
            removeUserFromGroup.unsubscribe();
        }

        if (allGroupMemberList != null) {
            allGroupMemberList.unsubscribe();
        }

        if(carouselsChannelList != null){
          carouselsChannelList.unsubscribe();
        }
    }

    /**
     * The loading indicator appears only for offset 0 of a non-reset load. Reset or later loads run
     * without it. The two trailing arguments are always passed as null.
     */
    public void loadCarouselData(int userId, int uid, String carouselId, boolean reset, int limit, int offset){
        if(offset == 0 && !reset) showLoading();
        // Each call gets its own CustomCarouselDataSubscriber, which hides the indicator and
        // passes the cards to the view.
        carouselsChannelList.executeCarouselsChannelList(new CustomCarouselDataSubscriber(),userId,uid,carouselId,limit,offset,null,null);
    }
    /**
     * Returns the use case's Single untouched, so the caller owns subscription and result
     * handling. The request is tagged with EdDataConstant.peopleSuggestedType.
     */
    public Single followUser(int userId, int uid){
        return followUser.followUser(userId,uid, EdDataConstant.peopleSuggestedType);
    }

    /**
     * Mirrors followUser, using the unfollow use case's Single variant and the same type constant.
     */
    public Single unfollowUser(int userId, int uid) {
        return unFollowUser.unFollowUserSingle(userId, uid, EdDataConstant.peopleSuggestedType);
    }

    public void loadGroupMembers(int groupId, String searchText, int limit, int offset, boolean reset) {
        // The loading indicator appears only for offset 0 of a non-reset load.
        if(offset == 0 && !reset) showLoading();
        // searchText and reset go straight to the use case. For example, offset 20 with reset
        // false shows no indicator, yet the subscriber still calls hideLoading when it finishes.
        groupMemberList.execute(new GetGroupMemberListSubscriber(), groupId, searchText, limit, offset, reset);
    }

    public void loadAllGroupMembers(int groupId, int limit, int offset, boolean reset) {
        // Here the loading indicator depends on offset being 0 and reset being false. The page
        // size plays no part.
        if(offset == 0 && !reset) showLoading();
        // Unlike loadGroupMembers, no search text is sent. The subscriber copes with a null list
        // or a null groupMember by passing null to the view.
        allGroupMemberList.execute(new GetAllGroupMemberListSubscriber(), groupId, limit, offset, reset);
    }

    /**
     * For example, loadSuggestedUsers(10, 0, true, 7, false) ends up as execute(subscriber, 7, 10,
     * 0, true, false).
     */
    public void loadSuggestedUsers(int limit, int offset, boolean skipCache, int uid, boolean onlyTeamEnabled) {
        requestSuggestedUsers(limit, offset, skipCache, uid, onlyTeamEnabled);
    }

    private void requestSuggestedUsers(int limit, int offset, boolean skipCache, int uid, boolean onlyTeamEnabled) {
        // The argument order changes along this path. The use case finally receives (uid,
        // limit, offset, skipCache, onlyTeamEnabled).
        fetchSuggestedUsers(limit, offset, uid, skipCache, onlyTeamEnabled);
    }

    /**
     * Only user ids are sent. The whole selected list travels in RemoveUserSubscriber, so the view
     * gets back the same users together with a success flag. An empty selection sends an empty id
     * list, and nothing runs when the use case is null.
     */
    public void removeUsers(int groupId, List<User> selected) {
        if (removeUserFromGroup != null) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (User user : selected) {
                ids.add(user.id);
            }
            removeUserFromGroup.executeRemoveUser(new RemoveUserSubscriber(selected), groupId, ids);
        }
    }


    /**
     * Holds the selected users so it can report them back. It shows no loading indicator, and on
     * failure it passes only false, not the error.
     */
    class RemoveUserSubscriber extends SingleSubscriber<ResponseResult> {
        List<User> users;

        public RemoveUserSubscriber(List<User> selected) {
            this.users = selected;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                view.showUsers(true, users);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (view != null) {
                view.showUsers(false, users);
            }
        }
    }

    /**
     * The outcome reaches the view only through showInviteStatus, which receives the same
     * inviteGroup that was sent.
     */
    public void sendInvitation(int groupId, InviteUserGroup inviteGroup) {
        inviteUserToGroup.executeInviteUser(new SentInvitationSubscriber(groupId, inviteGroup), groupId, inviteGroup);
    }

    class SentInvitationSubscriber extends SingleSubscriber<ResponseResult> {
        private int groupId;
        private InviteUserGroup inviteGroup;

        public SentInvitationSubscriber(int id, InviteUserGroup inviteGroup) {
            this.groupId = id;
            this.inviteGroup = inviteGroup;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                view.showInviteStatus(true, inviteGroup);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (view != null) {
                view.showInviteStatus(false, inviteGroup);
            }
        }
    }

    /**
     * Uses view directly, so attachView must have run before any load call.
     */
    private void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * Offline failures get their own view state. Any other exception becomes a message that
     * ErrorMessageFactory builds from the view's context.
     */
    private void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.context(), errorBundle.getException());
            view.showError(errorMessage);
        }
    }

    /**
     * Guards against a missing view but passes the list as given, which can be null when it comes
     * from GetAllGroupMemberListSubscriber.
     */
    private void showUsers(List<User> tab) {
        if (view != null)
            view.showInfluencers(tab);
    }

    private void fetchSuggestedUsers(int limit, int offset, int uid, boolean skipCache, boolean onlyTeamEnabled) {
        recommendedUserList.execute(new GetSuggestedUsersSubscriber(), uid, limit, offset, skipCache, onlyTeamEnabled);

    }

    /**
     * On success the indicator is hidden before the list is shown. On error the view gets the
     * error first and then its empty state.
     */
    final class GetSuggestedUsersSubscriber extends SingleSubscriber<List<User>> {

      @Override
      public void onSuccess(List<User> users) {
        hideLoading();
        // Logs only when EdDataConstant.enableLog is set.
        if (EdDataConstant.enableLog) {
          Timber.d("called GetSuggestedUsersSubscriber onSuccess !");
        }

        showUsers(users);
      }

      @Override
      public void onError(Throwable e) {
        if (EdDataConstant.enableLog) {
          Timber.d("called GetSuggestedUsersSubscriber onError !");
        }
        hideLoading();
        showError(new DefaultErrorBundle((Exception) e));
        view.showEmptyState();
      }
    }

  /**
   * A null CardInnerModel only hides the indicator and shows no cards.
   */
  final class CustomCarouselDataSubscriber extends SingleSubscriber<CardInnerModel> {

    @Override
    public void onError(Throwable e) {
      hideLoading();
      showError(new DefaultErrorBundle((Exception) e));
      view.showEmptyState();
    }

    @Override
    public void onSuccess(CardInnerModel cardInnerModel) {
      hideLoading();
      if(cardInnerModel!=null)view.showCards(cardInnerModel.cards);
    }


  }

    /**
     * Shows the users before hiding the indicator, the reverse of the other success paths.
     */
    final class GetGroupMemberListSubscriber extends SingleSubscriber<GroupMemberDetail> {

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
            view.showEmptyState();
        }

        @Override
        public void onSuccess(GroupMemberDetail groupMemberDetail) {
            showUsers(groupMemberDetail.users);
            hideLoading();
        }


    }

    /**
     * The only subscriber whose error path checks for a view before showing the empty state.
     */
    final class GetAllGroupMemberListSubscriber extends SingleSubscriber<GroupMemberList> {

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
            if (view != null)
                view.showEmptyState();
        }

        @Override
        public void onSuccess(GroupMemberList groupMemberList) {
            hideLoading();
            // A null result or a missing groupMember passes null to showInfluencers rather than an
            // empty list.
            showUsers(groupMemberList != null && groupMemberList.groupMember != null ? groupMemberList.groupMember.users : null);
        }
    }

}
