/*
 * Email sign-up view contract: shows a boolean result and supplies the organization, which may be
 * null.
 */
package com.galvatro.feature.signup.view;

import com.galvatro.domain.model.Organization;
import com.galvatro.view.LoadDataView;

public interface SignUpwithEmailUserView extends LoadDataView {
    void showResult(boolean success);

    /**
     * Get Organization from Activity
     */
    Organization getOrganization();
}
