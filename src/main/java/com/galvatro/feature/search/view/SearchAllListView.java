package com.galvatro.feature.search.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;
import com.galvatro.view.LoadDataView;

public interface SearchAllListView extends LoadDataView {

  /**
   * Delivers search results to the view. isFilterClear is the flag the request was made with, and is
   * false for channel lists and feed cards.
   */
  void updateSearch(Search search, boolean isFilterClear);

  void updateCard(Card card, boolean isPromoted);


  void clearResults();
}
