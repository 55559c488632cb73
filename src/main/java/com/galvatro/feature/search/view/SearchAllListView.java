package com.galvatro.feature.search.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;
import com.galvatro.view.LoadDataView;

public interface SearchAllListView extends LoadDataView {

  /**
   * Delivers search results to the view. firstPage marks results that belong to the first page of
   * a result set.
   */
  void updateSearch(Search channel, boolean firstPage);

  void updateCard(Card card, boolean firstPage);


  void clearResults();
}
