/*
 * Dagger factory that builds a new presenter on each get() call, taking one instance from each of
 * the three use-case providers. create is the static way to obtain the factory and simply calls
 * the constructor. The constructor stores the providers and does not call them, so no use case is
 * created until get() runs.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.presenter;

import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAndUpdateSkillsPassportPresenter_Factory implements Factory<AddAndUpdateSkillsPassportPresenter> {
  private final Provider<AddSkillsPassportUseCase> addUseCaseProvider;

  private final Provider<UpdateSkillsPassportUseCase> updateUseCaseProvider;

  private final Provider<DeleteSkillsPassportUseCase> deleteUseCaseProvider;

  public AddAndUpdateSkillsPassportPresenter_Factory(
      Provider<AddSkillsPassportUseCase> addUseCaseProvider,
      Provider<UpdateSkillsPassportUseCase> updateUseCaseProvider,
      Provider<DeleteSkillsPassportUseCase> deleteUseCaseProvider) {
    // These assert statements are skipped unless the JVM runs with assertions enabled; otherwise a
    // null provider only fails later, when get() dereferences it.
    assert addUseCaseProvider != null;
    this.addUseCaseProvider = addUseCaseProvider;
    assert updateUseCaseProvider != null;
    this.updateUseCaseProvider = updateUseCaseProvider;
    assert deleteUseCaseProvider != null;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
  }

  @Override
  public AddAndUpdateSkillsPassportPresenter get() {
    // No caching happens here. The provider get() calls run in argument order (add, update,
    // delete), and each result goes straight into the presenter constructor.
    return new AddAndUpdateSkillsPassportPresenter(
        addUseCaseProvider.get(), updateUseCaseProvider.get(), deleteUseCaseProvider.get());
  }

  public static Factory<AddAndUpdateSkillsPassportPresenter> create(
      Provider<AddSkillsPassportUseCase> addUseCaseProvider,
      Provider<UpdateSkillsPassportUseCase> updateUseCaseProvider,
      Provider<DeleteSkillsPassportUseCase> deleteUseCaseProvider) {
    return new AddAndUpdateSkillsPassportPresenter_Factory(addUseCaseProvider, updateUseCaseProvider, deleteUseCaseProvider);
  }
}
