/*
 * Presenter for a live video stream player that forwards view requests to domain use cases and
 * sends their results back to a player view or an end-screen view. A view registers itself with
 * setPlayerView or setEndScreenView, then calls methods such as joinVideoStream, loadCardDetails
 * or getVideoStreamViewers; each of these hands a new inner subscriber to a use case, and that
 * subscriber's callbacks update whichever view is held in the shared fields. Like, unlike and
 * follow actions instead return an unsubscribed Single, which the caller must subscribe to itself.
 * destroy calls unsubscribe on every use case field when the screen goes away. Debug logging is
 * gated on EdDataConstant.enableLog throughout.
 */
package com.galvatro.feature.videoplayer.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.downloadfile.interactor.DownloadSpeedTestFile;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.videoplayer.view.EndScreenOverviewView;
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView;
import com.galvatro.util.NetworkUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class LiveStreamingPlayerPresenter {
    private final JoinVideoStreaming joinVideoStreamUseCase;

    private final LeaveVideoStreaming leaveVideoStreamUseCase;
    /**
     * Not final, unlike most use case fields, but it is only assigned in the constructor, so it
     * behaves the same way.
     */
    private LikeCard likeCardUseCase;
    private UnLikeCard unLikeCardUseCase;
    private final FollowUser followUserUseCase;
    private final UnFollowUser unFollowUserUseCase;
    private final GetVideoStreamViewers getVideoStreamViewersUseCase;
    private final DownloadSpeedTestFile downloadSpeedTestFileUseCase;
    private final GetUserSuggestionList getUserSuggestionListUseCase;
    private final GetCardCommentList getCardCommentListUseCase;
    private final CacheCardComment cacheCardCommentUseCase;
    private GetCard getCardUseCase;
    private final FollowChannel followChannelUseCase;
    private final UnFollowChannel unFollowChannelUseCase;
    private final GetChannelInfoUseCase getChannelInfoUseCase;
    private final GetGroupDetailsUseCase getGroupDetailsUseCase;
    private final JoinLeaveGroupUseCase joinLeaveGroupUseCase;

    /**
     * Holds the id last passed to joinVideoStream or leaveVideoStream; it is written and then
     * passed straight on as the call argument.
     */
    private int streamId;
    /**
     * Null until setPlayerView is called; most subscriber callbacks check it before use, so
     * results that arrive before registration are dropped.
     */
    private VideoStreamingPlayerView playerView;
    /**
     * When set, card details are shown here instead of on playerView (see
     * DetailCardInfoSubscriber).
     */
    private EndScreenOverviewView endScreenView;

    /**
     * Each dependency is picked by its Named qualifier, except joinLeaveGroupUseCase, which
     * carries none and is resolved by type alone.
     */
    @Inject
    public LiveStreamingPlayerPresenter(@Named("joinVideoStreaming") JoinVideoStreaming joinVideoStreamUseCase,
                                        @Named("leaveVideoStreaming") LeaveVideoStreaming leaveVideoStreamUseCase,
                                        @Named("likeCard") LikeCard likeCardUseCase,
                                        @Named("followChannel")FollowChannel followChannelUseCase,
                                        @Named("unFollowChannel")UnFollowChannel unFollowChannelUseCase,
                                        @Named("unLikeCard") UnLikeCard unLikeCardUseCase,
                                        @Named("followUser") FollowUser followUserUseCase,
                                        @Named("unFollowUser") UnFollowUser unFollowUserUseCase,
                                        @Named("getVideoStreamViewers") GetVideoStreamViewers getVideoStreamViewersUseCase,
                                        @Named("downloadSpeedTestFile") DownloadSpeedTestFile downloadSpeedTestFileUseCase,
                                        @Named("getUserSelectionList") GetUserSuggestionList getUserSuggestionListUseCase,
                                        @Named("cacheCardComment") CacheCardComment cacheCardCommentUseCase,
                                        @Named("cardCommentList") GetCardCommentList getCardCommentListUseCase,
                                        @Named("getCard") GetCard getCardUseCase,
                                        @Named("getChannelInfoUseCase") GetChannelInfoUseCase getChannelInfoUseCase,
                                        @Named("getGroupDetailsInfo") GetGroupDetailsUseCase getGroupDetailsUseCase,
                                        JoinLeaveGroupUseCase joinLeaveGroupUseCase) {
        if (EdDataConstant.enableLog) Timber.d("called constructor !");

        this.joinVideoStreamUseCase = joinVideoStreamUseCase;
        this.leaveVideoStreamUseCase = leaveVideoStreamUseCase;
        this.likeCardUseCase = likeCardUseCase;
        this.unLikeCardUseCase = unLikeCardUseCase;
        this.followUserUseCase = followUserUseCase;
        this.unFollowUserUseCase = unFollowUserUseCase;
        this.getVideoStreamViewersUseCase = getVideoStreamViewersUseCase;
        this.downloadSpeedTestFileUseCase = downloadSpeedTestFileUseCase;
        this.getUserSuggestionListUseCase = getUserSuggestionListUseCase;
        this.getCardCommentListUseCase = getCardCommentListUseCase;
        this.cacheCardCommentUseCase = cacheCardCommentUseCase;
        this.getCardUseCase = getCardUseCase;
        this.followChannelUseCase = followChannelUseCase;
        this.unFollowChannelUseCase = unFollowChannelUseCase;
        this.getChannelInfoUseCase = getChannelInfoUseCase;
        this.getGroupDetailsUseCase = getGroupDetailsUseCase;
        this.joinLeaveGroupUseCase = joinLeaveGroupUseCase;
    }

    public void setPlayerView(@NonNull VideoStreamingPlayerView playerView){
        if (EdDataConstant.enableLog) Timber.d("called VideoStreamingPlayerView !");
        this.playerView = playerView;
    }

    /**
     * Registering this view changes where card details go, even if a player view is also
     * registered.
     */
    public void setEndScreenView(@NonNull EndScreenOverviewView endScreenView){
        if (EdDataConstant.enableLog) Timber.d("called endScreenOverviewView !");
        this.endScreenView = endScreenView;
    }

    /**
     * resume and pause only log; no use case is restarted or paused here.
     */
    public void resume() {
        if (EdDataConstant.enableLog) Timber.d("called resume !");
    }

    public void pause() {
        if (EdDataConstant.enableLog) Timber.d("called pause !");
    }

    /**
     * Turns the bundled exception into text with the player view's context. If no player view is
     * set, the error is dropped and is never routed to the end-screen view.
     */
    private void showErrorMessage(ErrorBundle errorBundle) {
        if (EdDataConstant.enableLog) Timber.d("called showErrorMessage !");
        if(playerView != null) {
            String errorMessage = ErrorMessageFactory.create(
                    playerView.getContext(),
                    errorBundle.getException());
            if (EdDataConstant.enableLog) Timber.d(" errorMessage====> " + errorMessage);
            playerView.showError(errorMessage);
        }
    }

    /**
     * Calls unsubscribe on all seventeen use case fields; the view fields are left as they are.
     */
    public void destroy() {
        if (EdDataConstant.enableLog) Timber.d("called destroy !");
        if(joinVideoStreamUseCase != null){
            joinVideoStreamUseCase.unsubscribe();
        }
        if(leaveVideoStreamUseCase != null){
            leaveVideoStreamUseCase.unsubscribe();
        }
        if(likeCardUseCase != null){
            likeCardUseCase.unsubscribe();
        }
        if(unLikeCardUseCase != null){
            unLikeCardUseCase.unsubscribe();
        }
        if(getVideoStreamViewersUseCase != null){
            getVideoStreamViewersUseCase.unsubscribe();
        }
        if(downloadSpeedTestFileUseCase != null){
            downloadSpeedTestFileUseCase.unsubscribe();
        }
        if(getUserSuggestionListUseCase != null){
            getUserSuggestionListUseCase.unsubscribe();
        }
        if(getCardCommentListUseCase != null){
            getCardCommentListUseCase.unsubscribe();
        }
        if(cacheCardCommentUseCase != null){
            cacheCardCommentUseCase.unsubscribe();
        }
        if(getCardUseCase != null){
            getCardUseCase.unsubscribe();
        }
        if(followChannelUseCase != null){
            followChannelUseCase.unsubscribe();
        }
        if(unFollowChannelUseCase != null){
            unFollowChannelUseCase.unsubscribe();
        }
        if(getChannelInfoUseCase != null){
            getChannelInfoUseCase.unsubscribe();
        }

        if(followUserUseCase != null){
            followUserUseCase.unsubscribe();
        }

        if(unFollowUserUseCase != null){
            unFollowUserUseCase.unsubscribe();
        }

        if (getGroupDetailsUseCase != null) {
            getGroupDetailsUseCase.unsubscribe();
        }

        if (joinLeaveGroupUseCase != null) {
            joinLeaveGroupUseCase.unsubscribe();
        }
    }

    /**
     * Stops only the speed test use case and leaves the others running; unlike destroy, it does
     * not check for null.
     */
    public void unsubscribeDownloadSpeedTest(){
        if (EdDataConstant.enableLog) Timber.d("called unsubscribeDownLoadSpeedTestUsecase !");
        downloadSpeedTestFileUseCase.unsubscribe();
    }

    /**
     * Results go to DetailCardInfoSubscriber. The true flag is passed through to subscribeCard
     * unchanged.
     */
    public void loadCardDetails(String cardId) {
        getCardUseCase.subscribeCard(new DetailCardInfoSubscriber(), cardId, true);
    }

    /**
     * Nothing is sent until the caller subscribes to the returned raw Single.
     */
    public Single followChannel(int channelId,int uid){
        return followChannelUseCase.requestFollow(channelId,uid);
    }

    public Single unFollowChannel(int channelId,int uid){
        return unFollowChannelUseCase.unfollowChannel(channelId,uid);
    }

    /**
     * Passes the channel and the user's uid to the follow use case.
     */
    public void updateChannelFollow(Channel channel, int uid){
        followChannelUseCase.updateFollowState(channel, uid);
    }

    /**
     * The use case takes the channel id as a string, so 42 is sent as "42".
     */
    public void loadChannelInfo(int channelId) {
        getChannelInfoUseCase.fetchChannelInfo(new GetChannelInfoSubscriber(), String.valueOf(channelId));
    }

    /**
     * The numeric id is converted to a string, and the true flag is passed through to the use case
     * unchanged.
     */
    public void loadGroupDetails(int groupId) {
        getGroupDetailsUseCase.executeGetGroupDetails(new GroupDetailsSubscriber(), String.valueOf(groupId), true);
    }

    /**
     * The join flag is captured in the subscriber so that a successful call sets chat to match it:
     * join true enables chat, false disables it.
     */
    public void joinOrLeaveGroup(int groupId, boolean join) {
        joinLeaveGroupUseCase.executeJoinLeave(new JoinLeaveGroupSubscriber(join), groupId, join);
    }

    /**
     * Stops only the channel info request and leaves every other use case subscribed.
     */
    public void unsubscribeChannelInfo() {
        if (getChannelInfoUseCase != null) {
            getChannelInfoUseCase.unsubscribe();
        }
    }

    public void unsubscribeGroupDetails() {
        if (getGroupDetailsUseCase != null) {
            getGroupDetailsUseCase.unsubscribe();
        }
    }

    /**
     * Remembers whether the request was a join or a leave, because the ResponseResult body is not
     * inspected.
     */
    class JoinLeaveGroupSubscriber extends SingleSubscriber<ResponseResult>{
        private boolean joining;

        JoinLeaveGroupSubscriber(boolean joining){
            this.joining = joining;
        }

        @Override
        public void onSuccess(ResponseResult value) {
            if (playerView != null) {
                playerView.setChatEnabled(joining);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("JoinLeaveGroupSubscriber onError ==>> " + e.getMessage());
            // On failure the chat state is left as it was and only an error message is shown.
            showErrorMessage(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * On either outcome the player view gets a showChannel call, with null on error, so the view
     * must accept a null channel.
     */
    class GetChannelInfoSubscriber extends SingleSubscriber<Channel> {

        @Override
        public void onSuccess(Channel value) {
            if (playerView != null) {
                playerView.showChannel(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) Timber.e("GetChannelInfoSubscriber onError ==>> " + error.getMessage());
            if(playerView != null){
                playerView.showChannel(null);
            }
        }
    }

    /**
     * Failures are only logged, so the view gets no comments update and no error message.
     */
    final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>>{
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.d("GetCardCommentSubscriber RESTAPI called onError of VideoStreamingViewersSubscriber!");
                Timber.d("Throwable e == > " + e.getMessage());
            }
        }

        @Override
        public void onSuccess(List<Comment> comments) {
            showComments(comments);
        }
    }

    /**
     * The end-screen view takes precedence: if both views are set, only the end screen receives
     * the card, on success and on error alike.
     */
    final class DetailCardInfoSubscriber extends SingleSubscriber<Card>{

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) Timber.d("called onSuccess of DetailCardInfoSubscriber !");

            if (endScreenView != null) {
                endScreenView.showCard(card);
            }else if (playerView != null){
                playerView.showCard(card);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) Timber.d("called onError of DetailCardInfoSubscriber ! " + error.getMessage());
            if (endScreenView != null) {
                endScreenView.showCard(null);
            }else if(playerView != null){
                // The cast gives null the static type Card, which decides the overload if showCard
                // is overloaded.
                playerView.showCard((Card) null);
            }
        }
    }

    /**
     * Mirrors GetChannelInfoSubscriber: success shows the team, and an error shows null so the
     * view can clear or hide it.
     */
    final class GroupDetailsSubscriber extends SingleSubscriber<TeamListItem> {

        @Override
        public void onSuccess(TeamListItem value) {
            if (playerView != null) {
                playerView.showTeam(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) Timber.e("GroupDetailsSubscriber onError ==>> " + error.getMessage());
            if(playerView != null){
                playerView.showTeam(null);
            }
        }
    }

    final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {
        @Override
        public void onSuccess(List<User> recents) {
            // A null list is ignored, but an empty list is still passed on to the view.
            if(recents != null){
                playerView.showUsers(recents);
            }
        }
        @Override
        public void onError(Throwable e) {
            showErrorMessage(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Uses the Observable-style DefaultSubscriber, so the result arrives untyped in onNext and is
     * cast to ResponseResult.
     */
    @Instrumented
    final class JoinVideoStreamSubscriber extends DefaultSubscriber{
        @Override
        public void onNext(Object o) {
            logJoinResult((ResponseResult) o);
        }
        @Override
        public void onCompleted() {
            if (EdDataConstant.enableLog) Timber.d("called onCompleted of JoinVideoStreamSubscriber!");
        }
        @Override
        public void onError(Throwable e) {
            // On failure the stream is marked not live after the error text is shown.
            if (EdDataConstant.enableLog) Timber.d("called onError of JoinVideoStreamSubscriber!");
            Timber.e("Throwable e ===> " + e.getMessage());
            showErrorMessage(new DefaultErrorBundle((Exception) e));
            playerView.setStreamLive(false);
        }

        /**
         * The pretty-printed JSON is built only when logging is on; the stream is marked live
         * whenever any result is received.
         */
        public void logJoinResult(ResponseResult responseResult) {
            if (EdDataConstant.enableLog){
                Timber.d("called onNext of JoinVideoStreamSubscriber!");

                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(gson.toJson(responseResult));
            }
            playerView.setStreamLive(true);
        }
    }

    @Instrumented
    final class LeaveVideoStreamSubscriber extends DefaultSubscriber{
        @Override
        public void onNext(Object object) {
            logLeaveResult((ResponseResult) object);
        }

        @Override
        public void onCompleted() {
            if(playerView != null){
                playerView.showEndScreen();
            }
            if (EdDataConstant.enableLog) Timber.d("called onCompleted of LeaveVideoStreamSubscriber!");
        }
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.d("called onError of LeaveVideoStreamSubscriber!");
            Timber.e("Throwable e ===> " + e.getMessage());
            showErrorMessage(new DefaultErrorBundle((Exception) e));
        }

        public void logLeaveResult(ResponseResult responseResult) {
            if (EdDataConstant.enableLog){
                Timber.d("called onNext of LeaveVideoStreamSubscriber!");

                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(gson.toJson(responseResult));
            }

        }
    }

    /**
     * Measures download time from construction, which happens in downloadSpeedTest just before
     * execute. For that reason a fresh instance is needed for each test.
     */
    final class DownloadSpeedTestFileSubscriber extends SingleSubscriber<Long> {
        long startTime;

        private DownloadSpeedTestFileSubscriber(){
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void onSuccess(Long value) {
            // Values of zero or below skip the quality check, and the view is left unchanged.
            if(value > 0) {
                // The returned value and the start time are both passed to NetworkUtil, which
                // works out the quality status.
                NetworkUtil.QualityStatus currentQuality = NetworkUtil.getQuailt(value, this.startTime);

                if (EdDataConstant.enableLog) Timber.e("DownloadSpeedTestFileSubscriber onSuccess ==>> " + currentQuality.toString());

                if (playerView != null) {
                    playerView.showQualityStatus(currentQuality);
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) Timber.e("DownloadSpeedTestFileSubscriber onError ==>> " + error.getMessage());

            if (playerView != null) {
                // Passes the raw Throwable to the view, unlike showErrorMessage, which passes a
                // text message built from the exception.
                playerView.showError(error);
            }
        }
    }

    /**
     * Viewer count errors are only logged, so the last shown count stays on screen.
     */
    final class VideoStreamingViewersSubscriber extends DefaultSubscriber{
        @Override
        public void onNext(Object o) {
            onViewerCount((VideoStreamViewer) o);
        }
        @Override
        public void onCompleted() {
            if (EdDataConstant.enableLog) Timber.d("called onCompleted of VideoStreamingViewersSubscriber!");

        }
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.d("ViewerCount RESTAPI failed. Called onError of VideoStreamingViewersSubscriber!");
                Timber.d("Throwable e == > " + e.getMessage());
            }
        }

        /**
         * A null viewer is logged only when non-null, but it is still passed to showViewerCount
         * and on to the view.
         */
        public void onViewerCount(VideoStreamViewer videoStreamViewer) {
            if (EdDataConstant.enableLog){
                Timber.d("ViewerCount RESTAPI Successful!");
                if (videoStreamViewer != null) {
                    Timber.d("ViewerCount ==> "+ videoStreamViewer.total);
                }
                Timber.d("called onNext of VideoStreamingViewersSubscriber!");
            }
            showViewerCount(videoStreamViewer);
        }
    }

    /**
     * Stores the id first and then subscribes a new JoinVideoStreamSubscriber, whose callbacks set
     * the live state on the player view.
     */
    public void joinVideoStream(int videoStreamId){
        if (EdDataConstant.enableLog) Timber.d("called initialize !");
        if (EdDataConstant.enableLog) Timber.d("videoStreamId ====> "+videoStreamId);
        streamId = videoStreamId;
        joinVideoStreamUseCase.subscribeToJoin(new JoinVideoStreamSubscriber(), streamId);
    }

    /**
     * Overwrites streamId with the given id, which need not match the one used to join.
     */
    public void leaveVideoStream(int id){
        if (EdDataConstant.enableLog) Timber.d("called initialize !");
        if (EdDataConstant.enableLog) Timber.d("id ====> "+ id);
        streamId = id;
        leaveVideoStreamUseCase.subscribeToLeave(new LeaveVideoStreamSubscriber(), streamId);
    }

    /**
     * The subscriber is created here, so its start time is taken immediately before the use case
     * runs.
     */
    public void downloadSpeedTest(String speedTestFileUrl){
        downloadSpeedTestFileUseCase.execute(new DownloadSpeedTestFileSubscriber(), speedTestFileUrl);
    }

    public Single likeCard(String entityId,String entityType){
        return likeCardUseCase.like(entityId,entityType);
    }

    public Single unLikeCard(String entityId,String entityType){
        return unLikeCardUseCase.unlike(entityId,entityType);
    }

    /**
     * Reuses the card like use case with the comment's numeric id as a string, for example id 7
     * becomes "7", and cardType as the entity type.
     */
    public Single likeComment(Comment comment, String cardType){
        return likeCardUseCase.like(String.valueOf(comment.id),cardType);
    }

    public Single unLikeComment(Comment comment, String cardType){
        return unLikeCardUseCase.unlike(String.valueOf(comment.id),cardType);
    }

    /**
     * The screenType string is passed through unchanged; the caller must subscribe to the returned
     * Single.
     */
    public Single followUser(int userId,int uid,String screenType ){
        if (EdDataConstant.enableLog) Timber.d("called Follow User RESTAPI observer from presenter");
        return followUserUseCase.followUser(userId,uid,screenType);
    }

    public Single unFollowUser(int userId,int uid,String screenType ){
        if (EdDataConstant.enableLog) Timber.d("called UnFollow User RESTAPI observer from presenter");
        return unFollowUserUseCase.unFollowUserSingle(userId,uid,screenType);
    }

    /**
     * The streamId parameter hides the field of the same name, so the field is neither read nor
     * changed here. limit and offset are passed through for paging.
     */
    public void getVideoStreamViewers(int streamId,int limit,int offset){
        if (EdDataConstant.enableLog) Timber.d("called getVideoStreamViewers !");
        if (EdDataConstant.enableLog) Timber.d("StreamId == > "+ streamId );
        getVideoStreamViewersUseCase.subscribeViewers(new VideoStreamingViewersSubscriber(), streamId,limit, offset);
    }

    private void showViewerCount(VideoStreamViewer videoStreamViewer){
        if (EdDataConstant.enableLog) Timber.d("called showViewerCount !");
        if (playerView != null) {
            playerView.showViewer(videoStreamViewer);
        }
    }

    /**
     * The query is URL-encoded before the lookup, so "ann lee" becomes "ann+lee". The page size is
     * always 20 and the offset is always 0.
     */
    public void loadUserSuggestions(String query){
        try {
            String encodedQueryText = URLEncoder.encode(query, "UTF-8");
            getUserSuggestionListUseCase.getUserSuggestionList(new UserSelectionListSubscriber(), 20, encodedQueryText, 0);
        }catch (UnsupportedEncodingException e){
            if(EdDataConstant.enableLog) Timber.e("UnsupportedEncodingException: " + e);
        }
    }

    /**
     * The arguments are forwarded in the use case's order: card id, offset, limit, uid, refresh.
     */
    public void loadCardComments(String cardId, int offset, int limit, int uid, boolean refresh){
        getCardCommentListUseCase.execute(new GetCardCommentSubscriber(), cardId, offset, limit, uid, refresh);
    }

    /**
     * Called from GetCardCommentSubscriber on success; it hands the whole list to the player view.
     */
    private void showComments(List<Comment> commentsList){
        playerView.showComments(commentsList);
    }
}
