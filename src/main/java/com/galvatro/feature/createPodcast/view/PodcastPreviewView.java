/*
 * Screen contract for the podcast preview: it adds showCard to the loading and error calls
 * inherited from LoadDataView.
 */
package com.galvatro.feature.createPodcast.view;

import com.galvatro.domain.model.Card;
import com.galvatro.view.LoadDataView;

public interface PodcastPreviewView extends LoadDataView {

    void showCard(Card card);
}
