/*
 * View contract for an end screen that loads data and displays a single Card.
 */
package com.galvatro.feature.videoplayer.view;

import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

public interface EndScreenOverviewView extends LoadDataView {
    void showCard(Card card);
}
