/*
 * Fills the injectable fields of a DetailedPathwayFragment from a fixed set of providers. The
 * constructor, or the static create method, stores one members injector for the LoadDataFragment
 * superclass and eight providers, all held in final fields. injectMembers first hands the fragment
 * to the superclass injector so inherited fields are set, then assigns each of the fragment's own
 * fields from its provider's get() call. Every injectMembers call asks each provider again, so
 * whether two fragments share a presenter or service depends on how that provider is scoped, not
 * on this class.
 */
package com.galvatro.feature.detailedPathway.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.feature.detailedCard.presenter.GetCardPresenter;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DetailedPathwayFragment_MembersInjector implements MembersInjector<DetailedPathwayFragment> {
  /**
   * Fills the fields declared by LoadDataFragment; injectMembers runs it before touching any field
   * of the fragment itself.
   */
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DetailedPathwayPresenter> detailedPathwayPresenterProvider;

  private final Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GetCardPresenter> getCardPresenterProvider;

  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Each argument is checked only by assert, which runs only when the JVM has assertions enabled;
   * otherwise a null is stored silently and surfaces later as a NullPointerException inside
   * injectMembers.
   */
  public DetailedPathwayFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<DetailedPathwayPresenter> detailedPathwayPresenterProvider,
      Provider<CardCommentListPresenter> cardCommentListPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GetCardPresenter> getCardPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert detailedPathwayPresenterProvider != null;
    this.detailedPathwayPresenterProvider = detailedPathwayPresenterProvider;
    assert cardCommentListPresenterProvider != null;
    this.cardCommentListPresenterProvider = cardCommentListPresenterProvider;
    assert assignmentPresenterProvider != null;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    assert getCardPresenterProvider != null;
    this.getCardPresenterProvider = getCardPresenterProvider;
    assert shareBadgePresenterProvider != null;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
    assert webRiskMiddlewareProvider != null;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    assert galvaTroAnalyticsServiceProvider != null;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(DetailedPathwayFragment instance) {
    // A null fragment is rejected before the superclass injector or any provider is called, so no
    // dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, following the class hierarchy from superclass to
    // subclass.
    loadDataFragmentInjector.injectMembers(instance);
    // Fields are assigned directly, so they must stay non-private and visible from this package;
    // if any provider's get() throws, the fields assigned before it keep their values and the
    // later ones stay unset.
    instance.mEventBus = eventBusProvider.get();
    instance.mDetailedPathwayPresenter = detailedPathwayPresenterProvider.get();
    instance.mCardCommentListPresenter = cardCommentListPresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGetCardPresenter = getCardPresenterProvider.get();
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Static factory that behaves like the constructor, with the same argument order, and returns
   * the result typed as the MembersInjector interface.
   */
  public static MembersInjector<DetailedPathwayFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<DetailedPathwayPresenter> detailedPathwayPresenterProvider,
      Provider<CardCommentListPresenter> cardCommentListPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GetCardPresenter> getCardPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new DetailedPathwayFragment_MembersInjector(loadDataFragmentInjector, eventBusProvider, detailedPathwayPresenterProvider, cardCommentListPresenterProvider, assignmentPresenterProvider, getCardPresenterProvider, shareBadgePresenterProvider, webRiskMiddlewareProvider, galvaTroAnalyticsServiceProvider);
  }
}
