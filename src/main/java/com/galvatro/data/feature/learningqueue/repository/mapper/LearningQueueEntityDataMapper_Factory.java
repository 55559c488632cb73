/*
 * Gives the injection framework learning-queue mappers through one enum constant that works as a
 * stateless factory; each get call builds a new mapper.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import dagger.internal.Factory;

public enum  LearningQueueEntityDataMapper_Factory implements Factory<LearningQueueEntityDataMapper> {
	INSTANCE;
	
  @Override
  public LearningQueueEntityDataMapper get() {
    return new LearningQueueEntityDataMapper();
  }

  public static Factory<LearningQueueEntityDataMapper> create() {
    return INSTANCE;
  }
}
