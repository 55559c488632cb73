package com.galvatro.feature.editSmartbite.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

import java.util.List;

/**
 * Display contract for the edit screen. The three boolean setters switch the save, crop and camera
 * controls on or off.
 */
public interface EditSmartBiteView extends LoadDataView {
  void showLoadingState();

  void showCard(Card card);

  void showUsers(List<User> userList);

  void showResource(Resource resource);

  void showFileResource(FileResource fileResource);

  /**
   * True enables saving and false disables it. Crop and camera follow the same rule.
   */
  void setSaveEnabled(boolean flag);

  void setCropEnabled(boolean flag);

  void setCameraEnabled(boolean flag);

  Context getViewContext();
}
