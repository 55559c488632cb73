package com.galvatro.feature.bigAndMinCardV5.listeners

/**
 * positiveAction is true for like or bookmark, false for undo.
 */
interface ApiRequestCallback {

  fun onSuccess(positiveAction: Boolean)

  fun onError(positiveAction: Boolean, throwable: Throwable)
}
