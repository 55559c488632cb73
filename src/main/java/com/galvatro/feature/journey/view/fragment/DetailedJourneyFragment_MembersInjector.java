/*
 * Fills a DetailedJourneyFragment's injected fields from a fixed set of providers. The constructor
 * (or the static create factory) stores one injector for the LoadDataFragment superclass and seven
 * providers. injectMembers then runs the superclass injector and assigns one provider result to
 * each of the fragment's seven dependency fields. Because the fields are assigned directly, they
 * must stay accessible from this package.
 */
package com.galvatro.feature.journey.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.feature.detailedCard.presenter.GetCardPresenter;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DetailedJourneyFragment_MembersInjector
    implements MembersInjector<DetailedJourneyFragment> {
  /**
   * Handles the fields declared on LoadDataFragment, so the superclass part of the fragment is
   * filled before the subclass fields.
   */
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;

  private final Provider<DetailedPathwayPresenter> detailedPathwayPresenterProvider;

  private final Provider<GetCardPresenter> getCardPresenterProvider;

  private final Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  /**
   * Takes the superclass injector and the seven providers, in the same order that create accepts
   * them.
   */
  public DetailedJourneyFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<DetailedPathwayPresenter> detailedPathwayPresenterProvider,
      Provider<GetCardPresenter> getCardPresenterProvider,
      Provider<CardCommentListPresenter> cardCommentListPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider) {
    // These checks run only when Java assertions are enabled. When they are off, a null argument
    // is stored and only fails later, inside injectMembers.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert detailedPathwayPresenterProvider != null;
    this.detailedPathwayPresenterProvider = detailedPathwayPresenterProvider;
    assert getCardPresenterProvider != null;
    this.getCardPresenterProvider = getCardPresenterProvider;
    assert cardCommentListPresenterProvider != null;
    this.cardCommentListPresenterProvider = cardCommentListPresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert webRiskMiddlewareProvider != null;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    assert galvaTroAnalyticsServiceProvider != null;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    assert assignmentPresenterProvider != null;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
  }

  @Override
  public void injectMembers(DetailedJourneyFragment instance) {
    // Rejects a null fragment up front with a clear message, rather than failing partway through
    // with some fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the subclass assignments so that LoadDataFragment's own dependencies are in
    // place first. The next seven assignments do not depend on one another, so their order only
    // matters if a provider has side effects.
    loadDataFragmentInjector.injectMembers(instance);
    // Each injectMembers call asks every provider again. Whether the fragment gets a fresh object
    // or a shared one depends on how that provider is scoped.
    instance.mDetailedPathwayPresenter = detailedPathwayPresenterProvider.get();
    instance.mGetCardPresenter = getCardPresenterProvider.get();
    instance.mCardCommentListPresenter = cardCommentListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
  }

  /**
   * A static factory that does exactly what the constructor does, with the same arguments in the
   * same order.
   */
  public static MembersInjector<DetailedJourneyFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<DetailedPathwayPresenter> detailedPathwayPresenterProvider,
      Provider<GetCardPresenter> getCardPresenterProvider,
      Provider<CardCommentListPresenter> cardCommentListPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider) {
    return new DetailedJourneyFragment_MembersInjector(
        loadDataFragmentInjector,
        detailedPathwayPresenterProvider,
        getCardPresenterProvider,
        cardCommentListPresenterProvider,
        eventBusProvider,
        webRiskMiddlewareProvider,
        galvaTroAnalyticsServiceProvider,
        assignmentPresenterProvider);
  }
}
