/*
 * Accepts content shared from other apps and opens card creation prefilled with it, if the user
 * may create cards. startDeepLinkWorkflow copies an ACTION_SEND intent's subject and text, or the
 * resolved file path of a shared image, into insightNotification, then calls
 * handleSessionResult(true). onOrganizationReady later checks the organization's create settings
 * and the user's card rights. It then either passes that object to CardNavigator or shows an alert
 * whose button closes the activity.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

import timber.log.Timber;

public class ShareDataRouterActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {


    /**
     * Stays null unless the intent is ACTION_SEND with a non-null MIME type; when it stays null,
     * card creation receives null.
     */
    EdPostInsightNotification insightNotification = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setHandlerView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startDeepLinkWorkflow() {
        try {
            if (getIntent() != null) {
                String action = getIntent().getAction();
                String type = getIntent().getType();
                if (Intent.ACTION_SEND.equals(action) && (type != null)) {
                    insightNotification = new EdPostInsightNotification();
                    insightNotification.id = 0;
                    insightNotification.action = action;
                    insightNotification.type = type;

                    if (type.equals("text/plain")) {
                        insightNotification.title = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
                        insightNotification.message = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                    } else if (type.startsWith("image/")) {
                        Uri imageUri = (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                        // A failed path lookup is only logged, so sharing continues without an
                        // image path.
                        try {
                            String imagePath = ImageUtil.getRealPathFromUri(this, imageUri);
                            insightNotification.imagePath = imagePath;
                        } catch (Exception imageEx) {
                            if (EdDataConstant.enableLog)
                                Timber.e("Exception caught resolving shared image ==>> %s ", imageEx.getMessage());
                        }
                    }
                }
            }
            handleSessionResult(true);
        }catch(Exception ex){
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", ex.getMessage());
        }

    }

    @Override
    public void onOrganizationReady(Organization organization, User user) {
        try {
            PresentationUtility.saveOrgColors(this, organization);
            //Check for permission
            if (hasCreatePermission(organization, user)) {
                // The activity finishes right after starting card creation, so it does not stay
                // open behind the new screen.
                CardNavigator.openCardCreation(this, mCreateSmartCardLabel, null, insightNotification);
                finish();
            } else {
                // Show permission dialog
                String mPermissionDeniedForSmartCardTab = this.mPermissionDeniedForSmartCardTab;
                String mOkayLabel = this.mOkayLabel;
                // With no user, 0 is passed as the organization id.
                DialogBuilderUtil.createAlertDialog(this, null, mPermissionDeniedForSmartCardTab, mOkayLabel, null,
                        (dialog, which) -> {
                            // Finish activity as well here
                            ShareDataRouterActivity.this.onPermissionDialogDismissed(dialog, which);
                        }, null, true, user != null ? user.organizationId : 0);
            }

        }catch (Throwable t){
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", t.getMessage());
        }



    }

    /**
     * Both the dialog and the activity are closed, so a permission denial ends the share flow.
     */
    private void onPermissionDialogDismissed(DialogInterface dialog, int which){
        dialog.dismiss();
        finish();
    }

    /**
     * All three checks must pass: a non-null organization, mobile settings that show the
     * create_smart_bite_type option, and a user allowed to manage cards.
     */
    private boolean hasCreatePermission(Organization organization, User user) {
        return organization != null
                && CustomTabConfigUtil.isCreateTypeVisible(organization.mobile, "create_smart_bite_type")
                && UserPermissionUtil.canManageCard(user);
    }


}
