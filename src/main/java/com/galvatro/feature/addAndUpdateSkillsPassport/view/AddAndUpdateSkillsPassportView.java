/*
 * Callbacks the presenter uses for add, update, delete and failure results; loading, error and
 * context calls come from LoadDataView.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.view;

import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.view.LoadDataView;

public interface AddAndUpdateSkillsPassportView extends LoadDataView {

  void onSkillUpdated(AddAndUpdateUserSkillsItem skillItem);

  void onSkillDeleted(boolean isDeleted);

  void showAlreadyExists(String message);

  void onSkillAdded(AddAndUpdateUserSkillsItem skillItem);

  void onFailed();

}
