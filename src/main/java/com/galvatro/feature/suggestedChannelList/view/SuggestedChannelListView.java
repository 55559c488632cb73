package com.galvatro.feature.suggestedChannelList.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Interface representing a View in charge of display the list of channels declare
 * methods and events that will trigger in above layers.
 */

public interface SuggestedChannelListView extends LoadDataView{
  /**
   * Called when there are no channels to show in place of a list.
   */
  void showEmptyState();

  /**
   * Displays the given channels in the view.
   */
  void renderChannels(List<Channel> channels);
}
