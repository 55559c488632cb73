/*
 * Contract for the screen: LoadDataView's callbacks plus showItems, which receives null when
 * loading fails.
 */
package com.galvatro.feature.skillsPassport.view;

import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.view.LoadDataView;

import java.util.List;

public interface SkillsPassportView extends LoadDataView {
    void showItems(List<SkillsPassportItem> itemList);
}
