/*
 * Adds two callbacks to the LoadDataView contract: one delivers the fetched current user, the
 * other reports that the fetch failed.
 */
package com.galvatro.feature.payment.view;

import com.galvatro.domain.model.User;
import com.galvatro.view.LoadDataView;

/** Interface for fragment PayWallFragment */
public interface PayWallView extends LoadDataView {

  void showUser(User user);

  void showUserError();
}
