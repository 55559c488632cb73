/*
 * Builds CreatePathwayPresenter for Dagger from nine Provider objects, one per presenter
 * constructor parameter. Each get call asks every provider for an instance and constructs a new
 * presenter. Whether presenters share use case instances therefore depends entirely on what the
 * providers return. The static create method does nothing more than call the constructor.
 */
package com.galvatro.feature.createPathway.presenter;

import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePathwayPresenter_Factory implements Factory<CreatePathwayPresenter> {
  private final Provider<PathwayBadgeUseCase> pathwayBadgeUseCaseProvider;

  private final Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<GetPathwayDetail> pathwayDetailUseCaseProvider;

  private final Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;

  private final Provider<GetCard> cardUseCaseProvider;

  private final Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;

  private final Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeUseCaseProvider;

  private final Provider<GetCustomPathwayBadgesUseCase> getCustomPathwayBadgesUseCaseProvider;

  /**
   * The null checks are Java assert statements, so they run only when assertions are enabled in
   * the JVM. Otherwise a null provider is stored, and get throws a NullPointerException on its
   * first call.
   */
  public CreatePathwayPresenter_Factory(
      Provider<PathwayBadgeUseCase> pathwayBadgeUseCaseProvider,
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetPathwayDetail> pathwayDetailUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<GetCard> cardUseCaseProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeUseCaseProvider,
      Provider<GetCustomPathwayBadgesUseCase> getCustomPathwayBadgesUseCaseProvider) {
    assert pathwayBadgeUseCaseProvider != null;
    this.pathwayBadgeUseCaseProvider = pathwayBadgeUseCaseProvider;
    assert bookmarkSmartBitesListProvider != null;
    this.bookmarkSmartBitesListProvider = bookmarkSmartBitesListProvider;
    assert searchUseCaseProvider != null;
    this.searchUseCaseProvider = searchUseCaseProvider;
    assert pathwayDetailUseCaseProvider != null;
    this.pathwayDetailUseCaseProvider = pathwayDetailUseCaseProvider;
    assert openSmartSearchUseCaseProvider != null;
    this.openSmartSearchUseCaseProvider = openSmartSearchUseCaseProvider;
    assert cardUseCaseProvider != null;
    this.cardUseCaseProvider = cardUseCaseProvider;
    assert orgSmartSearchUseCaseProvider != null;
    this.orgSmartSearchUseCaseProvider = orgSmartSearchUseCaseProvider;
    assert postCustomPathwayBadgeUseCaseProvider != null;
    this.postCustomPathwayBadgeUseCaseProvider = postCustomPathwayBadgeUseCaseProvider;
    assert getCustomPathwayBadgesUseCaseProvider != null;
    this.getCustomPathwayBadgesUseCaseProvider = getCustomPathwayBadgesUseCaseProvider;
  }

  /**
   * Arguments follow the presenter constructor order, where GetCard sits between the two smart
   * search use cases. Because every parameter type is distinct, a misordered argument fails to
   * compile rather than wiring the wrong use case.
   */
  @Override
  public CreatePathwayPresenter get() {
    return new CreatePathwayPresenter(
        pathwayBadgeUseCaseProvider.get(),
        bookmarkSmartBitesListProvider.get(),
        searchUseCaseProvider.get(),
        pathwayDetailUseCaseProvider.get(),
        openSmartSearchUseCaseProvider.get(),
        cardUseCaseProvider.get(),
        orgSmartSearchUseCaseProvider.get(),
        postCustomPathwayBadgeUseCaseProvider.get(),
        getCustomPathwayBadgesUseCaseProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and returns the factory through the
   * Factory interface.
   */
  public static Factory<CreatePathwayPresenter> create(
      Provider<PathwayBadgeUseCase> pathwayBadgeUseCaseProvider,
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetPathwayDetail> pathwayDetailUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<GetCard> cardUseCaseProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeUseCaseProvider,
      Provider<GetCustomPathwayBadgesUseCase> getCustomPathwayBadgesUseCaseProvider) {
    return new CreatePathwayPresenter_Factory(
        pathwayBadgeUseCaseProvider,
        bookmarkSmartBitesListProvider,
        searchUseCaseProvider,
        pathwayDetailUseCaseProvider,
        openSmartSearchUseCaseProvider,
        cardUseCaseProvider,
        orgSmartSearchUseCaseProvider,
        postCustomPathwayBadgeUseCaseProvider,
        getCustomPathwayBadgesUseCaseProvider);
  }
}
