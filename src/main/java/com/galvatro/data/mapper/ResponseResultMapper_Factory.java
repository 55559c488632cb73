/*
 * Single-instance provider that builds a new ResponseResultMapper on every get call; create
 * returns that shared enum instance.
 */
package com.galvatro.data.mapper;

import dagger.internal.Factory;

public enum ResponseResultMapper_Factory implements Factory<ResponseResultMapper> {
  INSTANCE;

  @Override
  public ResponseResultMapper get() {
    return new ResponseResultMapper();
  }

  public static Factory<ResponseResultMapper> create() {
    return INSTANCE;
  }
}
