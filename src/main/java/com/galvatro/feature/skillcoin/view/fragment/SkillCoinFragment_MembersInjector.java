/*
 * Fills the fragment's two injected presenter fields. The parent injector runs first for the
 * inherited members, then each presenter field is set from its own provider, calling get once per
 * injection.
 */
package com.galvatro.feature.skillcoin.view.fragment;

import com.galvatro.feature.payment.presenter.PaymentPresenter;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillCoinFragment_MembersInjector implements MembersInjector<SkillCoinFragment> {
  private final MembersInjector<LoadDataFragment> superInjector;
  private final Provider<SkillCoinPresenter> skillCoinPresenterProvider;
  private final Provider<PaymentPresenter> paymentPresenterProvider;

  public SkillCoinFragment_MembersInjector(
       MembersInjector<LoadDataFragment> superInjector, 
      Provider<SkillCoinPresenter> skillCoinPresenterProvider, 
      Provider<PaymentPresenter> paymentPresenterProvider) {
    // These checks run only when Java assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert skillCoinPresenterProvider != null;
    this.skillCoinPresenterProvider = skillCoinPresenterProvider;
    assert paymentPresenterProvider != null;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  @Override
  public void injectMembers(SkillCoinFragment instance) {
    // A null fragment fails with an explicit NullPointerException before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's members are injected before this class's fields.
    superInjector.injectMembers(instance);
    instance.mSkillCoinPresenter = skillCoinPresenterProvider.get();
    instance.mPaymentPresenter = paymentPresenterProvider.get();
  }

  public static MembersInjector<SkillCoinFragment> create(
      MembersInjector<LoadDataFragment> superInjector, 
      Provider<SkillCoinPresenter> skillCoinPresenterProvider, 
      Provider<PaymentPresenter> paymentPresenterProvider) {
    return new SkillCoinFragment_MembersInjector(superInjector, skillCoinPresenterProvider, paymentPresenterProvider);
  }
}
