/*
 * Gives the injection framework assignment mappers through one enum constant that works as a
 * stateless factory; each get call builds a new mapper.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import dagger.internal.Factory;

public enum  UserAssignmentEntityDataMapper_Factory implements Factory<UserAssignmentEntityDataMapper> {
	INSTANCE;
	
  @Override
  public UserAssignmentEntityDataMapper get() {
    return new UserAssignmentEntityDataMapper();
  }

  public static Factory<UserAssignmentEntityDataMapper> create() {
    return INSTANCE;
  }
}
