package com.galvatro.feature.perfectPitch.view.activity;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an AnalyzePitchActivity: first the members it inherits from BaseActivity, then its card
 * lookup.
 */
public final class AnalyzePitchActivity_MembersInjector implements MembersInjector<AnalyzePitchActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<GetCard> getCardProvider;

  public AnalyzePitchActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<GetCard> getCardProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
  }

  @Override
  public void injectMembers(AnalyzePitchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mGetCard = getCardProvider.get();
  }

  public static MembersInjector<AnalyzePitchActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<GetCard> getCardProvider) {
    return new AnalyzePitchActivity_MembersInjector(supertypeInjector, getCardProvider);
  }
}
