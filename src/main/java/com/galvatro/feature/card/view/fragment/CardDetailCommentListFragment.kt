/*
 * Shows a card's comments inside a parent fragment and pages backwards through older comments.
 * During onCreate the parent supplies the card, user, session and source id through
 * CardDetailCommentListFragmentListener. onCreateView binds the views and builds the adapter.
 * onActivityCreated injects and attaches the presenter, then asks it for the page at pageOffset.
 * The presenter answers through the CommentListView callbacks: showComments, showError,
 * onCommentDeleted and showDeleteError. A pageOffset of zero replaces the list, while a higher
 * offset prepends an older page. The adapter's action listener sends likes, deletes and profile
 * taps to the presenter, a bottom sheet or the profile navigator.
 */
package com.galvatro.feature.card.view.fragment

import android.content.Context
import android.os.Bundle
import android.support.constraint.Group
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.CommentListView
import com.galvatro.feature.card.presenter.CardCommentListPresenter
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.AmplitudeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseFragment
import rx.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements CommentListView so the presenter can push loaded comments, failures and delete
 * results back into this fragment.
 */
class CardDetailCommentListFragment : BaseFragment(), CommentListView {

    @Inject lateinit var mCommentListPresenter: CardCommentListPresenter

    @BindString(R.string.total_comment_label) lateinit var mCommentLabel: String
    @BindString(R.string.get_comment_failure_message) lateinit var mGetCommentFailureMessage: String
    @BindString(R.string.bottom_sheet_delete) lateinit var mDeleteStr: String
    @BindString(R.string.bottom_sheet_report_it_text) lateinit var mReportItStr: String
    @BindString(R.string.delete_comments_successful_message) lateinit var mDeletedCommentCardSuccessfully: String
    @BindString(R.string.create_forum_post_delete_error_message) lateinit var mDeleteErrorMessage: String

    @BindView(R.id.group_cardDetailComment_emptyState) lateinit var mEmptyStateGroup: Group
    @BindView(R.id.group_cardDetailComment_commentList) lateinit var mCommentListGroup: Group
    @BindView(R.id.appCompatTextView_cardDetailComment_commentCount) lateinit var mTvCommentCount: AppCompatTextView
    @BindView(R.id.recyclerView_cardDetailComment_commentList) lateinit var mRvCommentList: RecyclerView
    @BindView(R.id.appCompatTextView_cardDetailComment_loadPrevious) lateinit var mTvLoadPreviousComment: AppCompatTextView
    @BindView(R.id.progressBar_cardDetailComment_previousCommentLoader) lateinit var mPbLoadPreviousComment: ProgressBar

    /**
     * Sets how many comments each request asks for. It is also the threshold for showing "load
     * previous": a page with fewer than 10 comments means no older ones remain.
     */
    private val pageSize = 10

    /**
     * These fields are read once from the parent in onCreate. They stay null when the parent does
     * not implement the listener interface.
     */
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var listener: CardDetailCommentListFragmentListener? = null

    private var adapter: CommentListAdapter? = null
    private var sourceId: String? = null
    /**
     * Holds the offset sent with the next request. Each "load previous" tap raises it by pageSize
     * (0, 10, 20…), and a refresh sets it back to 0.
     */
    private var pageOffset = 0

    /**
     * Appends the comment only when its card id matches this fragment's card, ignoring case, so
     * updates meant for other cards are dropped.
     */
    fun onCommentUpdated(card: Card?, comment: Comment?) {
        if (this.card != null && this.card!!.id.equals(card?.id, true)) {
            adapter?.appendComment(comment)
            updateCommentCountView()
        }
    }

    /**
     * Runs before onCreateView, so sourceId is already set when setUpRecyclerView passes it to the
     * adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // A safe cast: if the parent does not implement the interface, card stays null and
        // loadComments never sends a request.
        listener = parentFragment as? CardDetailCommentListFragmentListener
        card = listener?.getCard()
        user = listener?.getUser()
        sourceId = listener?.getSourceId()
        sessionManager = listener?.getSessionManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_card_detail_comment_list, container, false)
        // Binding must come first because setUpRecyclerView reads the bound RecyclerView and text
        // views.
        ButterKnife.bind(this, v)
        setUpRecyclerView()
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is injected and attached only when the host is
        // MultiQuestionQuizDetailActivity.
        if(activity is MultiQuestionQuizDetailActivity) {
            getComponent(MultiQuestionQuizDetailComponent::class.java)?.inject(this)
            // Attaching before loadComments ensures the response reaches this view.
            mCommentListPresenter.attachView(this)
        }
        loadComments()
    }

    /**
     * Resetting the offset to 0 makes the next showComments clear the adapter instead of
     * prepending. The loader and "load previous" text stay visible until the response arrives.
     */
    fun refreshComments() {
        pageOffset = 0
        mPbLoadPreviousComment.visibility = View.VISIBLE
        mTvLoadPreviousComment.visibility = View.VISIBLE
        loadComments()
    }

    private fun setUpRecyclerView() {
        adapter = CommentListAdapter(context, mRvCommentList, ArrayList(), sourceId)
        adapter?.setActionListener(adapterListener)
        mRvCommentList.layoutManager = LinearLayoutManager(context)
        mRvCommentList.isNestedScrollingEnabled = false
        mRvCommentList.adapter = adapter
        // Each tap moves the offset to the next older page, for example from 10 to 20, and
        // requests it; the result is prepended above the current list.
        mTvLoadPreviousComment.setOnClickListener {
            pageOffset += pageSize
            mPbLoadPreviousComment.visibility = View.VISIBLE
            loadComments()
        }
    }

    private fun loadComments() {
        // Nothing is requested if the card or its id is null. When there is no user, 0 is sent as
        // the user id.
        card?.run {
            if(id != null) {
                mCommentListPresenter.loadComments(id, pageOffset, pageSize, user?.uid ?: 0, true)
            }
        }
    }

    private val adapterListener: CommentListAdapterActionListener = object : CommentListAdapterActionListener {
        // If comment is null, the !! throws inside the try and is only logged. The event is then
        // still sent with whatever fields were set before the throw.
        override fun onCommentLikeToggled(comment: Comment?, isLikeRequest: Boolean) {
            val amplitudeEventParameters = AmplitudeEventParameters()
            try {
                amplitudeEventParameters.isLikeRequest = isLikeRequest
                amplitudeEventParameters.wherePageClass = "commentsa"
                amplitudeEventParameters.objectClass = "comment"
                amplitudeEventParameters.objectId = comment!!.id
                amplitudeEventParameters.whereId = card?.id
                amplitudeEventParameters.objectType = "quiz"
            } catch (e: Exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAmplitudeLikeUnlikeCommentEvent ==>> ${e.message}")
                }
            }
            AmplitudeUtil.logLikeUnlikeComment(amplitudeEventParameters)
        }

        // The sheet offers Report to admins and non-owners, and Delete to admins and to users
        // allowed to modify the comment. An admin gets both options, and the list can end up
        // empty.
        override fun onCommentDeleteRequested(comment: Comment?, parentCommentId: Int) {
            val list = ArrayList<CreateBottomSheetItem?>()
            if (UserPermissionUtil.isAdmin(user) || PresentationUtility.isNotCommentOwner(user, comment)) {
                list.add(CreateBottomSheetItem(mReportItStr, R.drawable.ic_report))
            }
            if (UserPermissionUtil.isAdmin(user) || PresentationUtility.canModifyComment(user, comment, card)) {
                list.add(CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete))
            }
            CommentBottomSheetDialog(context, list, card, comment, user?.organizationId ?: 0, sessionManager,
                    object : CommentBottomSheetDialog.CommentBottomSheetDialogListener {
                        override fun displayMessage(message: String?) {
                            showMessage(message)
                        }

                        // The delete goes through the presenter using the card id. Its outcome
                        // comes back through onCommentDeleted or showDeleteError.
                        override fun onDeleteConfirmed() {
                            card?.run {
                                id?.let { mCommentListPresenter.deleteComment(it, comment!!.id) }
                            }
                        }
                    }).showBottomSheet()
        }

        // Returns the presenter's Single unchanged, so the adapter decides when to subscribe.
        override fun likeOrUnlikeComment(commentId: String?, contentType: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return mCommentListPresenter.likeOrUnlikeComment(commentId, contentType, isLikeRequest)
        }

        override fun getSessionManagerService(): SessionManagerService? {
            return sessionManager
        }

        override fun onUserClicked(commentedUser: User?) {
            // Missing organization or user ids fall back to 0. The last flag tells the navigator
            // whether the tapped user is the current user.
            ProfileNavigator.openUserProfile(getContext(), user?.organizationId ?: 0, commentedUser?.id ?: 0, EdDataUtility.isSameUser(user, commentedUser), sourceId, null)
        }

        override fun onCommentClicked(comment: Comment?) {
            adapter?.updateComment(comment)
        }

        override fun onMentionSearch(term: String?) {
            showMessage(term)
        }

        override fun onReplyClicked(orgId: Int, url: String?) {
            // Links are opened only while the fragment is resumed, so taps that arrive after it
            // leaves the foreground are ignored.
            if(isResumed) {
                PresentationUtility.openLink(context, url, null, orgId)
            }
        }

        override fun onReplySubmitted(position: Int, term: String?) {

        }

        override fun onCommentMenuClicked(position: Int, commentId: Int) {

        }

        // The adapter's load-more request is handed to the parent; it is separate from this
        // fragment's own "load previous" paging.
        override fun onLoadMore() {
            listener?.onLoadPreviousRequested()
        }

        override fun getCurrentUser(): User? {
            return user
        }
    }

    /**
     * A null list means failure and leaves the current list untouched. Pages are prepended because
     * each newer request fetches older comments. For example, a 10-item first page keeps "load
     * previous" visible, and a following 4-item page hides it.
     */
    override fun showComments(comments: List<Comment>?) {
        if (comments != null) {
            mPbLoadPreviousComment.visibility = View.GONE
            if (pageOffset == 0) adapter?.clearComments()
            adapter?.prependComments(comments)
            updateLoadPreviousVisibility(comments)
            updateCommentCountView()
        } else {
            showMessage(mGetCommentFailureMessage)
        }
    }

    /**
     * Keeps the comments already shown and recomputes "load previous" from the adapter's whole
     * list. For example, 25 loaded comments keep it visible.
     */
    override fun showError() {
        mPbLoadPreviousComment.visibility = View.GONE
        adapter?.comments?.let { updateLoadPreviousVisibility(it) }
        showMessage(mGetCommentFailureMessage)
    }

    /**
     * Decrements the card's own commentsCount and passes the same card to the parent. The
     * on-screen count instead comes from the adapter's list after removal.
     */
    override fun onCommentDeleted(commentId: Int) {
        adapter?.removeComment(commentId, mDeletedCommentCardSuccessfully)
        card?.run {
            commentsCount -= 1
            updateCommentCountView()
            listener?.onCardCommentsUpdated(this)
        }
    }

    override fun showDeleteError() {
        showMessage(mDeleteErrorMessage)
    }

    /**
     * The rule is applied to whatever list is passed in: the latest page from showComments, or the
     * full adapter list from showError.
     */
    private fun updateLoadPreviousVisibility(comments: List<Comment>) {
        mTvLoadPreviousComment.visibility = if (comments.size < pageSize) View.GONE else View.VISIBLE
    }

    /**
     * The count is the number of loaded comments, not card.commentsCount. The label gets the size
     * plus a plural suffix: 1 gives "", 3 gives "s". An empty or null list shows the empty state.
     */
    private fun updateCommentCountView() {
        adapter?.comments?.let {
            if (it.size > 0) {
                mTvCommentCount.text = String.format(mCommentLabel, it.size, if (it.size > 1) "s" else "")
                mEmptyStateGroup.visibility = View.GONE
                mCommentListGroup.visibility = View.VISIBLE
            } else {
                mCommentListGroup.visibility = View.GONE
                mEmptyStateGroup.visibility = View.VISIBLE
            }
        } ?: run {
            mCommentListGroup.visibility = View.GONE
            mEmptyStateGroup.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The parent fragment must implement this; onCreate reads the getters once, and the two
     * callbacks report paging and count changes upward.
     */
    interface CardDetailCommentListFragmentListener {
        fun getCard(): Card?

        fun getUser(): User?

        fun getSessionManager(): SessionManagerService?

        fun getSourceId(): String?

        fun onLoadPreviousRequested()

        fun onCardCommentsUpdated(card: Card?)
    }

    companion object {

        /**
         * Takes no arguments because all data comes from the parent through the listener
         * interface.
         */
        fun newInstance(): CardDetailCommentListFragment =  CardDetailCommentListFragment()
    }
}
