package com.galvatro.feature.bigAndMinCardV5.listeners

/**
 * positiveAction is true for like, bookmark or follow, false for undo.
 */
interface ApiRequestCallback {

  fun onSuccess(positiveAction: Boolean)

  fun onError(positiveAction: Boolean, throwable: Throwable)
}
