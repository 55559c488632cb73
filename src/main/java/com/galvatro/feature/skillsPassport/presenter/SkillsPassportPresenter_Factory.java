/*
 * Supplies SkillsPassportPresenter instances to the injection graph by asking the provider for a
 * use case and passing it to the presenter's constructor.
 */
package com.galvatro.feature.skillsPassport.presenter;

import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillsPassportPresenter_Factory implements Factory<SkillsPassportPresenter> {
  private final Provider<GetSkillsPassportUseCase> useCaseProvider;

  public SkillsPassportPresenter_Factory(Provider<GetSkillsPassportUseCase> useCaseProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SkillsPassportPresenter get() {
    // Every get() asks the provider again and builds a new presenter.
    return new SkillsPassportPresenter(useCaseProvider.get());
  }

  public static Factory<SkillsPassportPresenter> create(
      Provider<GetSkillsPassportUseCase> useCaseProvider) {
    return new SkillsPassportPresenter_Factory(useCaseProvider);
  }
}
