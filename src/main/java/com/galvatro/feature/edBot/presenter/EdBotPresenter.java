/*
 * Connects an EdBotView to the chat, search, interest and card use cases. Each public method
 * starts one use case with a new inner subscriber, and that subscriber's callbacks update the
 * view, hide loading, or send errors through handleError. attachView must run before any request,
 * and release asks every use case to unsubscribe. The fields userId, userUid, limit, offset and
 * interestTopic are shared state: request methods write them and later callbacks read them, most
 * notably when a successful interest add leads into a search. A successful chat delete leads into
 * a reload of the first chat page.
 */
package com.galvatro.feature.edBot.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.edBot.view.EdBotView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class EdBotPresenter {

    /**
     * Holds the user uid from the last call to search, fetchChatItems or deleteChatMessage.
     * UserInterestSubscriber reads it when an added interest leads into a follow-up search.
     */
    private int userUid;

    /**
     * Set together with userUid by the same three methods and read by the same follow-up search.
     */
    private int userId;

    /**
     * Page size stored by addUserInterest and deleteUserInterest, then reused for the search that
     * follows a successful add.
     */
    private int limit;

    /**
     * Paging offset stored and reused in the same way as limit.
     */
    private int offset;

    /**
     * Set by addUserInterest and reset to null by deleteUserInterest. A non-null value when the
     * result arrives makes UserInterestSubscriber search for that topic.
     */
    private String interestTopic = null;

    /**
     * Assigned in attachView. showLoading, hideLoading and handleError call it directly, so it
     * must be set before any request starts.
     */
    private EdBotView view;

    private GetUserEdBotChatUseCase getChatUseCase;

    private AddUserChatMessageUseCase addChatUseCase;

    private final SearchUseCase searchUseCase;

    private GetUserInterestTopicList getInterestTopicList;

    private DeleteUserInterestUseCase deleteInterestUseCase;

    private AddUserInterestUseCase addInterestUseCase;

    private DeleteUserChatMessageUseCase deleteChatUseCase;

    private UnLikeCard unLikeCardUseCase;

    private LikeCard likeCardUseCase;

    private BookmarkCard bookmarkCardUseCase;

    private UnBookmarkCard unBookmarkCardUseCase;

    private final PromoteCardUseCase promoteCardUseCase;

    private final UnPromoteCardUseCase unPromoteCardUseCase;

    SessionManagerService sessionManager;

    @Inject
    public EdBotPresenter(@Named("edBotChat") GetUserEdBotChatUseCase getEdBotChatUseCase,
                          @Named("addEdBotChat") AddUserChatMessageUseCase addUserChatMessageUseCase,
                          @Named("search") SearchUseCase searchUseCase,
                          @Named("getUserInterest") GetUserInterestTopicList getInterestTopicUseCase,
                          @Named("deleteIntrestTopic") DeleteUserInterestUseCase delInterestUseCase,
                          @Named("addIntrestTopic") AddUserInterestUseCase addInterestUseCase,
                          @Named("deleteEdBotChat") DeleteUserChatMessageUseCase delUserEdBotChatUseCase,
                          @Named("likeCard")LikeCard likeCardUseCase, @Named("unLikeCard")UnLikeCard unLikeCardUseCase,
                          @Named("bookmarkCard")BookmarkCard bookmarkCardUseCase, @Named("unBookmarkCard")UnBookmarkCard unBookmarkCardUseCase,
                          PromoteCardUseCase promoteCardUseCase, UnPromoteCardUseCase unPromoteCardUseCase){

        this.getChatUseCase = getEdBotChatUseCase;
        this.addChatUseCase = addUserChatMessageUseCase;
        this.searchUseCase = searchUseCase;
        this.getInterestTopicList = getInterestTopicUseCase;
        this.deleteInterestUseCase = delInterestUseCase;
        this.addInterestUseCase = addInterestUseCase;
        this.deleteChatUseCase = delUserEdBotChatUseCase;
        this.unLikeCardUseCase = unLikeCardUseCase;
        this.likeCardUseCase = likeCardUseCase;
        this.bookmarkCardUseCase = bookmarkCardUseCase;
        this.unBookmarkCardUseCase = unBookmarkCardUseCase;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
    }

    /**
     * Calls unsubscribe on all thirteen injected use cases, each guarded against null.
     */
    public void release(){

        if(getChatUseCase!= null)
            getChatUseCase.unsubscribe();

        if(getInterestTopicList!= null)
            getInterestTopicList.unsubscribe();

        if(addChatUseCase!= null)
            addChatUseCase.unsubscribe();

        if(searchUseCase!= null)
            searchUseCase.unsubscribe();

        if(deleteInterestUseCase!= null)
            deleteInterestUseCase.unsubscribe();

        if(addInterestUseCase!= null)
            addInterestUseCase.unsubscribe();

        if(deleteChatUseCase!= null)
            deleteChatUseCase.unsubscribe();

        if(unLikeCardUseCase !=null){
            unLikeCardUseCase.unsubscribe();
        }

        if(likeCardUseCase !=null){
            likeCardUseCase.unsubscribe();
        }

        if(bookmarkCardUseCase !=null){
            bookmarkCardUseCase.unsubscribe();
        }

        if(unBookmarkCardUseCase !=null){
            unBookmarkCardUseCase.unsubscribe();
        }

        if(promoteCardUseCase !=null){
            promoteCardUseCase.unsubscribe();
        }

        if(unPromoteCardUseCase !=null){
            unPromoteCardUseCase.unsubscribe();
        }

    }


    /**
     * Must run before any load or action, because the subscriber callbacks call methods on the
     * view. It also takes the view's SessionManagerService.
     */
    public void attachView(@NonNull EdBotView view) {
        this.view = view;
        sessionManager = this.view.getSessionManager();
    }

    public void onStart(){}

    public void onStop(){}

    /**
     * Entry point for chat paging. DeleteUserChatMessageSubscriber also calls it to reload after a
     * delete.
     */
    public void loadChatItems(int userId, int userUid, int limit,int offset,boolean isPull) {
        refreshChatItems(userId,userUid,limit,offset,isPull);
    }

    private void refreshChatItems(int userId, int userUid, int limit,int offset,boolean isPull) {
        // Only a first-page load that is not a pull shows the indicator. With offset 0 and isPull
        // false it shows; with offset 20, or with any pull-to-refresh, it does not.
        if(offset == 0 && !isPull){
            showLoading();
        }
        fetchChatItems(userId, userUid, limit, offset, isPull);
    }


    /**
     * userUid and userId are stored in the fields of those names before the search starts, for
     * later callbacks to read.
     */
    public void search(String query, int limit,int offset, int userId,int userUid,
                       ArrayList<String> cartTypeArray, String boolMethod, String sortType, String topic){

        this.userUid = userUid;
        this.userId = userId;

        // Only limit, offset, query, content types and query type go into the model. sortType and
        // topic are passed to execute as separate arguments.
        SearchQueryModel searchQueryModel = new SearchQueryModel();
        searchQueryModel.limit = limit;
        searchQueryModel.offset = offset;
        searchQueryModel.query = query;
        searchQueryModel.contentType = cartTypeArray;
        searchQueryModel.queryType = boolMethod;

        searchUseCase.execute(
                new SearchSubscriber(),
                searchQueryModel,
                userId,userUid,sortType, topic);
    }


    public void loadUserInterests(int userUid, int limit, int offset, boolean refresh) {
        getInterestTopicList.execute(new UserInterestListSubscriber(),
                userUid, limit, offset, refresh);
    }

    public void deleteUserInterest(int userUid,String topic, int limit,int offset){
        // Clearing the topic makes a successful delete end with a null chat item instead of a
        // search.
        this.interestTopic = null;
        this.limit = limit;
        this.offset = offset;
        deleteInterestUseCase.execute(new UserInterestSubscriber(), topic,userUid);
    }

    public void addUserInterest(int userUid,String topic, int limit,int offset){
        // On success UserInterestSubscriber searches this topic with the stored limit and offset.
        // That search uses the userId and userUid fields from the last search, chat fetch or chat
        // delete, not the userUid passed here.
        this.interestTopic = topic;
        this.limit = limit;
        this.offset = offset;
        addInterestUseCase.execute(new UserInterestSubscriber(), topic, userUid);
    }

    /**
     * The user uid is kept so that a successful delete can reload chats for it.
     */
    public void deleteChatMessage(int userId,int userUid){
        this.userUid = userUid;
        this.userId = userId;
        // The ids are also written to the shared fields, which a later interest search reads. The
        // subscriber gets its own copy for the reload.
        deleteChatUseCase.execute(new DeleteUserChatMessageSubscriber(userId, userUid), userUid);
    }


    public Single likeCard(String contentId, String cardType){
        // Returns the use case's Single to the caller, which subscribes to it and handles the
        // result.
        return likeCardUseCase.like(contentId,cardType);
    }

    public Single unLikeCard(String contentId, String cardType){
        return unLikeCardUseCase.unlike(contentId,cardType);
    }

    /**
     * Passes the request to the bookmarkCard or unBookmarkCard use case
     * according to the passed flag
     * @param contentId card id
     * @param contentTypeCard card type
     * @param bookmark true to bookmark, false to remove the bookmark
     * @return returns a single
     */
    public Single toggleBookmark(String contentId, String contentTypeCard, boolean bookmark){

        if(bookmark){
            return bookmarkCardUseCase.bookmark(contentId,contentTypeCard);
        }else{
            return unBookmarkCardUseCase.removeBookmark(contentId,contentTypeCard);
        }

    }

    public void promoteCard(Card card){
        // The subscriber keeps the whole card so that on success it can report that card to the
        // view. Only card.id goes to the use case.
        promoteCardUseCase.subscribe(new PromoteCardSubscriber(card),card.id);
    }

    public void unPromoteCard(Card card){
        // Mirrors promoteCard but runs executeUnpromote. On success the view is told the card is
        // no longer official.
        unPromoteCardUseCase.executeUnpromote(new UnPromoteCardSubscriber(card),card.id);
    }

    public void executeLikeAndBookmark(String cardId, String cardType, boolean isLikeCard, ApiRequestCallback apiRequestCallback){
        /**
         * Creating utility class by providing likeCardUseCase/unLikeCardUseCase by Builder
         * design pattern and passing {@link ApiRequestCallback} interface through which
         * message is returned to calling activity
         */

        LikeAndBookmarkExecute execute = new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCardUseCase)
                .unLikeCardUseCase(unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(isLikeCard)
                .build();

        execute.executeLikeAction();
    }

    private void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * Records userId and userUid before the request so that later callbacks can reuse them.
     */
    private void fetchChatItems(int userId, int userUid, int limit,int offset,boolean isPull) {
        this.userUid = userUid;
        this.userId = userId;
        getChatUseCase.execute(new GetChatItemListSubscriber(), userUid, limit,offset);
    }


    public void postChatMessage(EdBotChatItem chatItem, int userUid, boolean postOnly) {
        // With postOnly true the message is sent but the returned item is not shown. Loading is
        // hidden on both success and failure.
        addChatUseCase.execute(new PostMessageSubscriber(postOnly), chatItem,userUid);
    }


    private void handleError(ErrorBundle errorBundle) {

        // An expired session takes priority and skips the message. Any other exception is turned
        // into text by ErrorMessageFactory using the view's context.
        if (EdDomainUtility.isSessionExpired(errorBundle.getException())) {
            view.onSessionExpired();
        } else {

            String errorMessage = ErrorMessageFactory.create(
                    view.context(),
                    errorBundle.getException());

            view.showError(errorMessage);
        }
    }

    private void showChatItems(List<EdBotChatItem> chatItems) {
        view.showChatItems(chatItems);
    }

    private void hideProgress() {
        view.removeProgressItem();
    }


    final class PostMessageSubscriber extends SingleSubscriber<EdBotChatItem> {
        boolean postOnly;

        PostMessageSubscriber(boolean postOnly) {
            this.postOnly = postOnly;
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
        }

        @Override
        public void onSuccess(EdBotChatItem item) {
            // The returned item reaches the view only when it exists, a view is attached and the
            // caller did not ask for postOnly.
            if (item != null && view != null && !postOnly)
                view.showChatItem(item);
            hideLoading();
        }
    }



    final class GetChatItemListSubscriber extends SingleSubscriber<List<EdBotChatItem>> {


        @Override
        public void onError(Throwable e) {

            hideLoading();

            if(EdDataConstant.enableLog)Timber.d("called GetChatItemListSubscriber onError()= >");

            handleError(new DefaultErrorBundle((Exception)e));
            // Only the error path removes the progress item. Success just shows the items and
            // hides loading.
            hideProgress();
        }

        @Override
        public void onSuccess(List<EdBotChatItem> chatItems) {
            showChatItems(chatItems);
            hideLoading();
        }
    }


    final class SearchSubscriber extends SingleSubscriber<Search> {


        @Override
        public void onError(Throwable e) {
            hideLoading();
            // A failed search is shown the same way as an empty result: as a null chat item.
            view.showChatItem((EdBotChatItem) null);
        }

        @Override
        public void onSuccess(Search search) {
            hideLoading();
            if (search != null && view != null) {
                // Cards reach the view only when there is at least one. A null Search or a null or
                // empty card list falls back to a null chat item.
                if (search.cards != null && search.cards.size()>0)
                    view.showSearchResults(search.cards);
                else
                    view.showChatItem((EdBotChatItem) null);
            }else
                view.showChatItem((EdBotChatItem) null);
        }
    }


    final class UserInterestListSubscriber extends SingleSubscriber<List<String>> {

        @Override
        public void onError(Throwable e) {
            // Errors only clear the loading indicator; no message is shown.
            hideLoading();
        }

        @Override
        public void onSuccess(List<String> values) {
            hideLoading();
            if(view != null){
                view.showTopics(values);
            }
        }
    }



    final class UserInterestSubscriber extends SingleSubscriber<Boolean> {
        @Override
        public void onError(Throwable e) {
            if(EdDataConstant.enableLog)Timber.e("Delete UserInterest Subscriber onError ==>> "+e.getMessage());
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            // After the error is reported, a null chat item is also shown, as on the success path
            // that does not search.
            view.showChatItem((EdBotChatItem) null);
        }
        @Override
        public void onSuccess(Boolean value) {
            hideLoading();

            // Example: after addUserInterest(uid, "design", 10, 0) returns true, this searches
            // "design" with limit 10 and offset 0, the four content types, query type "and", and
            // "other" for both sort and topic. A false result, or a delete (topic null), shows a
            // null chat item instead.
            if(value && interestTopic != null){
                ArrayList<String> list = new ArrayList<String>();
                list.add("insight");
                list.add("article");
                list.add("video");
                list.add("media");
                search(interestTopic, limit,offset,userId,userUid,list,
                        "and","other", "other");
            }else{
                view.showChatItem((EdBotChatItem) null);
            }
        }
    }


    /**
     * Handles the result of deleteChatMessage using the userId and userUid stored when it was
     * called.
     */
    final class DeleteUserChatMessageSubscriber extends SingleSubscriber<Boolean> {

        /**
         * Copied at construction instead of read from the presenter fields, so the reload targets
         * the user whose chats were deleted even if another call has since overwritten those
         * fields.
         */
        private final int deletedUserId;

        private final int deletedUserUid;

        DeleteUserChatMessageSubscriber(int userId, int userUid) {
            this.deletedUserId = userId;
            this.deletedUserUid = userUid;
        }

        @Override
        public void onError(Throwable e) {
            // A failed delete only logs and hides loading; nothing is reported to the user.
            if(EdDataConstant.enableLog)Timber.e("Delete UserChat Message Subscriber onError ==>> "+e.getMessage());
            hideLoading();
        }

        @Override
        public void onSuccess(Boolean value) {
            hideLoading();
            // Reloads only after a successful delete of a positive user uid. It fetches the
            // first 10 items from offset 0 as a pull, so no loading indicator shows.
            if(value && deletedUserUid > 0){
                loadChatItems(deletedUserId,deletedUserUid,10,0,true);
            }
        }
    }


    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult>{

        /**
         * Kept so that onSuccess can pass this same card to onCardOfficialChanged with true.
         */
        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onError(Throwable error) {

            if(EdDataConstant.enableLog)Timber.e("PromoteCardSubscriber onError ==>> "+error.getMessage());
            // Errors go through handleError, so an expired session sends the view to
            // onSessionExpired instead of showing a message.
            handleError(new DefaultErrorBundle((Exception)error));

        }

        @Override
        public void onSuccess(ResponseResult responseResult) {

            if(EdDataConstant.enableLog)Timber.d("PromoteCardSubscriber onSuccess");
            if (view != null)
                view.onCardOfficialChanged(card, true);
        }
    }


    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult>{

        /**
         * Kept so that onSuccess can pass this same card to onCardOfficialChanged with false.
         */
        Card card;

        UnPromoteCardSubscriber(Card card){
        this.card = card;
    }

        @Override
        public void onError(Throwable error) {

            if(EdDataConstant.enableLog)Timber.e("UnPromoteCardSubscriber onError ==>> "+error.getMessage());
            // Uses the same error routing as PromoteCardSubscriber, with session expiry taking
            // priority.
            handleError(new DefaultErrorBundle((Exception)error));

        }

        @Override
        public void onSuccess(ResponseResult responseResult) {

            if(EdDataConstant.enableLog)Timber.d("UnPromoteCardSubscriber onSuccess");
            if (view != null)
              view.onCardOfficialChanged(card, false);
        }
    }


}
