/*
 * Builds UserEntityDataMapper instances for Dagger: get creates a new mapper through its
 * constructor, then runs the members injector on it.
 */
package com.galvatro.data.feature.user.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserEntityDataMapper_Factory implements Factory<UserEntityDataMapper> {
  /**
   * Supplied once through create or the constructor and reused for every instance built.
   */
  private final MembersInjector<UserEntityDataMapper> userEntityDataMapperMembersInjector;

  @Override
  public UserEntityDataMapper get() {
    return createInstance();
  }

  public UserEntityDataMapper_Factory(
      MembersInjector<UserEntityDataMapper> userEntityDataMapperMembersInjector) {
    assert userEntityDataMapperMembersInjector != null;
    this.userEntityDataMapperMembersInjector = userEntityDataMapperMembersInjector;
  }

  public UserEntityDataMapper createInstance() {
    UserEntityDataMapper mapper = new UserEntityDataMapper();
    // Injection runs after construction because it fills members of an existing object.
    userEntityDataMapperMembersInjector.injectMembers(mapper);
    return mapper;
  }

  public static Factory<UserEntityDataMapper> create(
      MembersInjector<UserEntityDataMapper> userEntityDataMapperMembersInjector) {
    return new UserEntityDataMapper_Factory(userEntityDataMapperMembersInjector);
  }
}
