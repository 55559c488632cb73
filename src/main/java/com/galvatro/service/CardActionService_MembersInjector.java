/*
 * Fills the use-case fields of a CardActionService, one Provider per field. The constructor, or
 * the static create factory, stores the supertype injector and nine providers. injectMembers lets
 * the supertype injector handle IntentService members first, then calls get() on each provider and
 * assigns the result to the matching field. Because the fields are package-private, this class has
 * to sit in the same package as the service. Each injectMembers call asks every provider again, so
 * whether services share instances depends on how each provider is bound.
 */
package com.galvatro.service;

import android.app.IntentService;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final references, so one instance can inject any number of services.
 */
public final class CardActionService_MembersInjector
    implements MembersInjector<CardActionService> {
  /**
   * Used before any field is set, so IntentService members are injected first.
   */
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<CreateInsight> mCreateInsightUseCaseProvider;
  private final Provider<EditSmartbite> mEditSmartBiteUseCaseProvider;
  private final Provider<AssignCardUseCase> mAssignCardUseCaseProvider;
  private final Provider<ShareToGroupUseCase> mShareToGroupUseCaseProvider;
  private final Provider<PostToChannelUseCase> mPostToChannelUseCaseProvider;
  private final Provider<AddCardToPathwayUseCase> mAddCardToPathwayUseCaseProvider;
  private final Provider<PublishPathway> mPublishPathwayUseCaseProvider;
  private final Provider<RemoveCardFromPathwayUseCase> mRemoveCardFromPathwayUseCaseProvider;
  private final Provider<CustomOrderPathwayUseCase> mCustomOrderPathwayUseCaseProvider;

  public CardActionService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<CreateInsight> mCreateInsightUseCaseProvider,
      Provider<EditSmartbite> mEditSmartBiteUseCaseProvider,
      Provider<AssignCardUseCase> mAssignCardUseCaseProvider,
      Provider<ShareToGroupUseCase> mShareToGroupUseCaseProvider,
      Provider<PostToChannelUseCase> mPostToChannelUseCaseProvider,
      Provider<AddCardToPathwayUseCase> mAddCardToPathwayUseCaseProvider,
      Provider<PublishPathway> mPublishPathwayUseCaseProvider,
      Provider<RemoveCardFromPathwayUseCase> mRemoveCardFromPathwayUseCaseProvider,
      Provider<CustomOrderPathwayUseCase> mCustomOrderPathwayUseCaseProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at its get() call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mCreateInsightUseCaseProvider != null;
    this.mCreateInsightUseCaseProvider = mCreateInsightUseCaseProvider;
    assert mEditSmartBiteUseCaseProvider != null;
    this.mEditSmartBiteUseCaseProvider = mEditSmartBiteUseCaseProvider;
    assert mAssignCardUseCaseProvider != null;
    this.mAssignCardUseCaseProvider = mAssignCardUseCaseProvider;
    assert mShareToGroupUseCaseProvider != null;
    this.mShareToGroupUseCaseProvider = mShareToGroupUseCaseProvider;
    assert mPostToChannelUseCaseProvider != null;
    this.mPostToChannelUseCaseProvider = mPostToChannelUseCaseProvider;
    assert mAddCardToPathwayUseCaseProvider != null;
    this.mAddCardToPathwayUseCaseProvider = mAddCardToPathwayUseCaseProvider;
    assert mPublishPathwayUseCaseProvider != null;
    this.mPublishPathwayUseCaseProvider = mPublishPathwayUseCaseProvider;
    assert mRemoveCardFromPathwayUseCaseProvider != null;
    this.mRemoveCardFromPathwayUseCaseProvider = mRemoveCardFromPathwayUseCaseProvider;
    assert mCustomOrderPathwayUseCaseProvider != null;
    this.mCustomOrderPathwayUseCaseProvider = mCustomOrderPathwayUseCaseProvider;
  }

  @Override
  public void injectMembers(CardActionService instance) {
    // Rejects a null target before any provider is asked, so no instances are created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Fields are assigned in declaration order, and each value comes from its own provider.
    instance.mCreateInsightUseCase = mCreateInsightUseCaseProvider.get();
    instance.mEditSmartBiteUseCase = mEditSmartBiteUseCaseProvider.get();
    instance.mAssignCardUseCase = mAssignCardUseCaseProvider.get();
    instance.mShareToGroupUseCase = mShareToGroupUseCaseProvider.get();
    instance.mPostToChannelUseCase = mPostToChannelUseCaseProvider.get();
    instance.mAddCardToPathwayUseCase = mAddCardToPathwayUseCaseProvider.get();
    instance.mPublishPathwayUseCase = mPublishPathwayUseCaseProvider.get();
    instance.mRemoveCardFromPathwayUseCase = mRemoveCardFromPathwayUseCaseProvider.get();
    instance.mCustomOrderPathwayUseCase = mCustomOrderPathwayUseCaseProvider.get();
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor, so the same checks
   * apply.
   */
  public static MembersInjector<CardActionService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<CreateInsight> mCreateInsightUseCaseProvider,
      Provider<EditSmartbite> mEditSmartBiteUseCaseProvider,
      Provider<AssignCardUseCase> mAssignCardUseCaseProvider,
      Provider<ShareToGroupUseCase> mShareToGroupUseCaseProvider,
      Provider<PostToChannelUseCase> mPostToChannelUseCaseProvider,
      Provider<AddCardToPathwayUseCase> mAddCardToPathwayUseCaseProvider,
      Provider<PublishPathway> mPublishPathwayUseCaseProvider,
      Provider<RemoveCardFromPathwayUseCase> mRemoveCardFromPathwayUseCaseProvider,
      Provider<CustomOrderPathwayUseCase> mCustomOrderPathwayUseCaseProvider) {
    return new CardActionService_MembersInjector(
        supertypeInjector,
        mCreateInsightUseCaseProvider,
        mEditSmartBiteUseCaseProvider,
        mAssignCardUseCaseProvider,
        mShareToGroupUseCaseProvider,
        mPostToChannelUseCaseProvider,
        mAddCardToPathwayUseCaseProvider,
        mPublishPathwayUseCaseProvider,
        mRemoveCardFromPathwayUseCaseProvider,
        mCustomOrderPathwayUseCaseProvider);
  }
}
