/*
 * Supplies CreateChannelV2Presenter instances to Dagger by holding one provider for each of the
 * nine use cases the presenter's constructor takes. Building the factory only stores the
 * providers, and no use case is obtained until get runs. Each get call pulls a fresh value from
 * every provider and passes them straight into a new presenter. The static create method is a
 * shortcut for the constructor, and the provider order in the constructor, create and get must
 * stay aligned with the presenter constructor's parameter order.
 */
package com.galvatro.feature.channelV2.presenter;

import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory keeps no presenter of its own, so every get call returns a new presenter; sharing or
 * scoping one instance is left to whatever wraps this factory.
 */
public final class CreateChannelV2Presenter_Factory implements Factory<CreateChannelV2Presenter> {
  /**
   * Providers are stored rather than use cases, so each get receives whatever its provider hands
   * out at that moment, whether a new object or a shared one.
   */
  private final Provider<CreateChannelUseCase> createChannelUseCaseProvider;

  private final Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsUseCaseProvider;

  private final Provider<AddCuratorsToChannelUseCase> addCuratorsUseCaseProvider;

  private final Provider<GetCuratorsUseCase> getCuratorsUseCaseProvider;

  private final Provider<GetContributorsUseCase> getContributorsUseCaseProvider;

  private final Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCaseProvider;

  private final Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsUseCaseProvider;

  private final Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsUseCaseProvider;

  private final Provider<UpdateChannelUseCase> updateChannelUseCaseProvider;

  /**
   * Parameter order here matches the field order and the argument order in get; a caller wiring
   * providers by position must follow it.
   */
  public CreateChannelV2Presenter_Factory(
      Provider<CreateChannelUseCase> createChannelUseCaseProvider,
      Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsUseCaseProvider,
      Provider<AddCuratorsToChannelUseCase> addCuratorsUseCaseProvider,
      Provider<GetCuratorsUseCase> getCuratorsUseCaseProvider,
      Provider<GetContributorsUseCase> getContributorsUseCaseProvider,
      Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCaseProvider,
      Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsUseCaseProvider,
      Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsUseCaseProvider,
      Provider<UpdateChannelUseCase> updateChannelUseCaseProvider) {
    // These null checks are assert statements, which run only when assertions are enabled;
    // otherwise a null provider is stored silently and the first get call fails with a
    // NullPointerException.
    assert createChannelUseCaseProvider != null;
    this.createChannelUseCaseProvider = createChannelUseCaseProvider;
    assert addCollaboratorsUseCaseProvider != null;
    this.addCollaboratorsUseCaseProvider = addCollaboratorsUseCaseProvider;
    assert addCuratorsUseCaseProvider != null;
    this.addCuratorsUseCaseProvider = addCuratorsUseCaseProvider;
    assert getCuratorsUseCaseProvider != null;
    this.getCuratorsUseCaseProvider = getCuratorsUseCaseProvider;
    assert getContributorsUseCaseProvider != null;
    this.getContributorsUseCaseProvider = getContributorsUseCaseProvider;
    assert getTrustedCollaboratorsUseCaseProvider != null;
    this.getTrustedCollaboratorsUseCaseProvider = getTrustedCollaboratorsUseCaseProvider;
    assert removeCuratorsUseCaseProvider != null;
    this.removeCuratorsUseCaseProvider = removeCuratorsUseCaseProvider;
    assert removeCollaboratorsUseCaseProvider != null;
    this.removeCollaboratorsUseCaseProvider = removeCollaboratorsUseCaseProvider;
    assert updateChannelUseCaseProvider != null;
    this.updateChannelUseCaseProvider = updateChannelUseCaseProvider;
  }

  /**
   * Called by Dagger each time a presenter is needed, for example once per fragment injection.
   */
  @Override
  public CreateChannelV2Presenter get() {
    // Arguments are evaluated left to right, so providers are resolved in field order; if any
    // provider throws, later ones are not called and no presenter is built.
    return new CreateChannelV2Presenter(
        createChannelUseCaseProvider.get(),
        addCollaboratorsUseCaseProvider.get(),
        addCuratorsUseCaseProvider.get(),
        getCuratorsUseCaseProvider.get(),
        getContributorsUseCaseProvider.get(),
        getTrustedCollaboratorsUseCaseProvider.get(),
        removeCuratorsUseCaseProvider.get(),
        removeCollaboratorsUseCaseProvider.get(),
        updateChannelUseCaseProvider.get());
  }

  /**
   * Returns the same object as calling the constructor directly, typed as the Factory interface so
   * callers depend only on get.
   */
  public static Factory<CreateChannelV2Presenter> create(
      Provider<CreateChannelUseCase> createChannelUseCaseProvider,
      Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsUseCaseProvider,
      Provider<AddCuratorsToChannelUseCase> addCuratorsUseCaseProvider,
      Provider<GetCuratorsUseCase> getCuratorsUseCaseProvider,
      Provider<GetContributorsUseCase> getContributorsUseCaseProvider,
      Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCaseProvider,
      Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsUseCaseProvider,
      Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsUseCaseProvider,
      Provider<UpdateChannelUseCase> updateChannelUseCaseProvider) {
    return new CreateChannelV2Presenter_Factory(
        createChannelUseCaseProvider,
        addCollaboratorsUseCaseProvider,
        addCuratorsUseCaseProvider,
        getCuratorsUseCaseProvider,
        getContributorsUseCaseProvider,
        getTrustedCollaboratorsUseCaseProvider,
        removeCuratorsUseCaseProvider,
        removeCollaboratorsUseCaseProvider,
        updateChannelUseCaseProvider);
  }
}
