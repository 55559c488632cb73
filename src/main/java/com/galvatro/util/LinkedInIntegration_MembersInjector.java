/*
 * Supplies LinkedInIntegration with its login use case. The constructor, or create, keeps a
 * provider, and each injectMembers call asks that provider for an instance and writes it into the
 * target's package-visible field.
 */
package com.galvatro.util;

import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkedInIntegration_MembersInjector implements MembersInjector<LinkedInIntegration> {
  private final Provider<LoginWithLinkedInUseCase> loginUseCaseProvider;

  public LinkedInIntegration_MembersInjector(Provider<LoginWithLinkedInUseCase> loginUseCaseProvider) {  
    // The assert runs only when assertions are enabled. Otherwise a null provider surfaces only
    // when injectMembers calls get.
    assert loginUseCaseProvider != null;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  public static MembersInjector<LinkedInIntegration> create(Provider<LoginWithLinkedInUseCase> loginUseCaseProvider) {  
      return new LinkedInIntegration_MembersInjector(loginUseCaseProvider);
  }

  @Override
  public void injectMembers(LinkedInIntegration instance) {  
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLoginWithLinkedInUseCase = loginUseCaseProvider.get();
  }
}
