/*
 * A generic result listener whose success and error methods both accept a nullable model.
 */
package com.galvatro.feature.bigAndMinCardV5.listeners

interface ApiCallback<T> {

  fun onSuccess(model: T?)

  fun onError(model: T?, throwable: Throwable?)
}
