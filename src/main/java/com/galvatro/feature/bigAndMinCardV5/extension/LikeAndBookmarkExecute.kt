/*
 * Sends a like, unlike, bookmark or unbookmark request for one card. The Builder collects the four
 * use cases, the card id and type, the direction flag and a callback, and build() copies them into
 * this data class. executeLikeAction or executeBookmarkAction then picks a use case by
 * isPositiveAction and hands it a LikeAndBookmarkSubscription that carries the same flag, so the
 * callback learns which direction finished.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

data class LikeAndBookmarkExecute(
    var mLikeCardUseCase: LikeCard?,
    var mUnLikeCardUseCase: UnLikeCard?,
    var mBookmarkCardUseCase: BookmarkCard?,
    var mUnBookmarkCardUseCase: UnBookmarkCard?,
    var cardId: String?,
    var cardType: String?,
    var isPositiveAction: Boolean?,
    var apiRequestCallback: ApiRequestCallback?
) {

  fun executeBookmarkAction() {
    // When isPositiveAction is null, no use case is called and the callback never hears back.
    isPositiveAction?.let {
      if (it) {
        // A null use case is skipped silently, so the callback gets no result at all.
        mBookmarkCardUseCase?.execute(LikeAndBookmarkSubscription(true, apiRequestCallback), cardId, cardType)
      } else {
        // The undo bookmark path calls subscribe instead of execute, with the same arguments as
        // the other branches.
        mUnBookmarkCardUseCase?.subscribe(LikeAndBookmarkSubscription(false, apiRequestCallback), cardId, cardType)
      }
    }
  }

  fun executeLikeAction() {
    isPositiveAction?.let {
      if (it) {
        mLikeCardUseCase?.execute(LikeAndBookmarkSubscription(true, apiRequestCallback), cardId, cardType)
      } else {
        mUnLikeCardUseCase?.executeUnlike(LikeAndBookmarkSubscription(false, apiRequestCallback), cardId, cardType)
      }
    }
  }

  class Builder {
    private var likeCardUseCase: LikeCard? = null
    private var unLikeCardUseCase: UnLikeCard? = null
    private var bookmarkCardUseCase: BookmarkCard? = null
    private var unBookmarkCardUseCase: UnBookmarkCard? = null
    /**
     * This stays null unless positiveAction() is called, because that setter only accepts a
     * non-null Boolean.
     */
    private var positiveAction: Boolean? = null
    private var apiRequestCallback: ApiRequestCallback? = null
    private var cardId: String? = null
    private var cardType: String? = null

    fun likeCardUseCase(likeCardUseCase: LikeCard?) = apply { this.likeCardUseCase = likeCardUseCase }

    fun unLikeCardUseCase(unLikeCardUseCase: UnLikeCard?) = apply { this.unLikeCardUseCase = unLikeCardUseCase }

    fun bookmarkCardUseCase(bookmarkCardUseCase: BookmarkCard?) = apply { this.bookmarkCardUseCase = bookmarkCardUseCase }

    fun unBookmarkCardUseCase(unBookmarkCardUseCase: UnBookmarkCard?) = apply { this.unBookmarkCardUseCase = unBookmarkCardUseCase }

    fun cardId(cardId: String?) = apply { this.cardId = cardId }

    fun cardType(cardType: String?) = apply { this.cardType = cardType }

    fun positiveAction(positiveAction: Boolean) = apply { this.positiveAction = positiveAction }

    fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?) = apply { this.apiRequestCallback = apiRequestCallback }

    /**
     * Any field that was not set stays null and nothing is checked here, so a missing piece only
     * shows up as a silent no-op in the execute methods.
     */
    fun build() = LikeAndBookmarkExecute(likeCardUseCase, unLikeCardUseCase, bookmarkCardUseCase, unBookmarkCardUseCase, cardId, cardType, positiveAction, apiRequestCallback)
  }
}
