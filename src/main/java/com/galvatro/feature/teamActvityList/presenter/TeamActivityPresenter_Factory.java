/*
 * Creates presenters by pulling the list and card use cases from their providers on each get()
 * call. It passes them to the presenter's constructor in that order, matching its named
 * parameters.
 */
package com.galvatro.feature.teamActvityList.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamActivityPresenter_Factory implements Factory<TeamActivityPresenter> {
  private final Provider<GetTeamActivityList> getTeamActivityListProvider;

  private final Provider<GetCard> getCardProvider;

  public TeamActivityPresenter_Factory(
      Provider<GetTeamActivityList> getTeamActivityListProvider,
      Provider<GetCard> getCardProvider) {
    // These null checks act only when assertions are enabled.
    assert getTeamActivityListProvider != null;
    this.getTeamActivityListProvider = getTeamActivityListProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
  }

  @Override
  public TeamActivityPresenter get() {
    // Every call constructs a new presenter; any sharing of instances depends on how callers use
    // this factory.
    return new TeamActivityPresenter(getTeamActivityListProvider.get(), getCardProvider.get());
  }

  public static Factory<TeamActivityPresenter> create(
      Provider<GetTeamActivityList> getTeamActivityListProvider,
      Provider<GetCard> getCardProvider) {
    return new TeamActivityPresenter_Factory(getTeamActivityListProvider, getCardProvider);
  }
}
