package com.galvatro.feature.editSmartbite.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Display contract for the edit screen.
 */
public interface EditSmartBiteView extends LoadDataView {
  void showLoadingState();

  void showCard(Card card);

  void showUsers(List<User> userList);

  void showResource(Resource resource);

  void showFileResource(FileResource fileResource);

  /**
   * The outcome of a save: true tells the user the post was updated, false that it failed.
   */
  void setSaveEnabled(boolean flag);

  void setCropEnabled(boolean flag);

  /**
   * True ends editing: the card was deleted.
   */
  void setCameraEnabled(boolean flag);

  Context getViewContext();
}
