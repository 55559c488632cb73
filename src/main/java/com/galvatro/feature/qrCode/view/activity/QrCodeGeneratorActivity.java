/*
 * Shows a QR code that encodes a Branch short link to one card, and shares that QR image through
 * the system share sheet. Loading is a strict chain: onCreate reads the card id, then the card,
 * user and organization are fetched one after another from the session service, each step started
 * only from the previous step's success callback. Once the organization arrives the fragment is
 * added and the link is built, and the link callback hands the URL to the fragment for drawing.
 * Sharing runs the other way: the fragment returns the bitmap through fragmentListener, which
 * stores it in qrBitmap and starts the storage permission check.
 */
package com.galvatro.feature.qrCode.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.qrCode.view.fragment.QrCodeGeneratorFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import rx.SingleSubscriber;

import timber.log.Timber;

public class QrCodeGeneratorActivity extends BaseActivity
{
    /**
     * Holds this activity itself; it is the Context passed to the toolbar, permission and Branch
     * calls.
     */
    private Context context;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindString(R.string.qr_code_title)
    String mQrCodeTitle;
    @BindString(R.string.qr_share_body_message)
    String mMessageBody;
    @BindString(R.string.share_using_title)
    String mShareUsingTitle;
    @BindString(R.string.permission_denied_message)
    String mPermissionDeniedMessage;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    private Unbinder unbinder;
    /**
     * Set only by fragmentListener when the share label is tapped; shareQrImage does nothing while
     * it is null.
     */
    Bitmap qrBitmap;
    private String cardId;
    private Card card;
    private User user;
    private Organization organization;
    /**
     * Created in addQrFragment; until then onBranchLinkCreated drops any URL it receives.
     */
    QrCodeGeneratorFragment qrFragment;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, QrCodeGeneratorActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        // The id must be read before loadCard, which passes it to the session service.
        readCardIdFromIntent();
        loadCard();
    }

    /**
     * First link in the load chain. A null card or an error stops the chain here, so no toolbar,
     * fragment or link is set up; the same happens when the session service is absent.
     */
    private void loadCard()
    {
        if (mSessionManagerService != null)
        {
            mSessionManagerService.getCard(new SingleSubscriber<Card>()
            {
                @Override
                public void onSuccess(Card card)
                {
                    if (card != null)
                    {
                        QrCodeGeneratorActivity.this.card = card;
                        loadUser();
                    }
                }

                @Override
                public void onError(Throwable e)
                {
                    if (EdDataConstant.enableLog)
                        Timber.e("executed onError of the getCard " + e.getMessage());
                }
            }, cardId);
        }
    }

    /**
     * Stores the user, then sets up the toolbar with the user's organization id, or 0 when the
     * user is null, before loading the organization. Errors are only logged and end the chain.
     */
    private void loadUser()
    {
        if (mSessionManagerService != null)
        {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>()
            {
                @Override
                public void onSuccess(User user)
                {
                    QrCodeGeneratorActivity.this.user = user;
                    ActionBarUtil.setupActionBar(context, mToolbar, mQrCodeTitle, true, true, null, QrCodeGeneratorActivity.this.user != null ? QrCodeGeneratorActivity.this.user.organizationId : 0);
                    loadOrganization();
                }

                @Override
                public void onError(Throwable e)
                {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + e.getMessage());
                }
            });
        }
    }


    private void readCardIdFromIntent()
    {
        cardId = getIntent().getStringExtra("card_id");
    }

    /**
     * Runtime checks apply only above API 22; older devices share straight away. When the
     * permission is missing, sharing waits for onRequestPermissionsResult.
     */
    private void checkStoragePermissionAndShare()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestStoragePermission();
            else
                shareQrImage();
        } else
            shareQrImage();
    }

    private void requestStoragePermission()
    {
        // Request code 2 here must match the code tested in onRequestPermissionsResult.
        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg,user != null ? user.organizationId : 0);
    }

    private void addQrFragment()
    {
        // The listener is attached before the fragment is added so that the fragment can read the
        // user through it when its view is created.
        qrFragment = QrCodeGeneratorFragment.newInstance();
        qrFragment.setListener(fragmentListener);
        addFragment(R.id.fragment_common_container, qrFragment);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        try
        {
            // On grant this calls checkStoragePermissionAndShare rather than shareQrImage, so the
            // permission is checked once more before sharing. A denial or an empty result array
            // does nothing.
            if (requestCode == 2)
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    checkStoragePermissionAndShare();

            }
        } catch (Exception e)
        {
            if (EdDataConstant.enableLog)
                Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
        }
    }

    public void shareQrImage()
    {
        if (qrBitmap != null)
        {
            // Writes the bitmap into the device image store; the returned content URI string is
            // what the share intent attaches. A null result means the insert failed and nothing is
            // shared.
            String pathToQr = MediaStore.Images.Media.insertImage(this.getContentResolver(), qrBitmap, null, null);
            if (pathToQr != null)
            {
                Uri uri = Uri.parse(pathToQr);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, mQrCodeTitle);
                // The body is the configured message followed directly by the card title, with no
                // separator added.
                intent.putExtra(Intent.EXTRA_TEXT, mMessageBody + card.title);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the app chosen in the share sheet read the image URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, mShareUsingTitle));
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Reads user.organizationId, so it must run only after loadUser has stored the user. On
     * success the fragment is added before createBranchLink so that qrFragment exists when the
     * link callback arrives.
     */
    private void loadOrganization()
    {
        if (mSessionManagerService != null)
        {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>()
            {
                @Override
                public void onSuccess(Organization organization)
                {
                    QrCodeGeneratorActivity.this.organization = organization;
                    addQrFragment();
                    createBranchLink();
                }

                @Override
                public void onError(Throwable e)
                {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get Organization from session manager");
                }
            }, user.organizationId);
        }
    }

    private void createBranchLink()
    {
        if (card != null && user != null)
        {
            String cardType;
            // Maps the card type to a web path segment, ignoring case: "pack" becomes "pathways",
            // "journey" stays "journey", and every other type becomes "insights".
            if (card.cardType.equalsIgnoreCase("pack"))
                cardType = "pathways";
            else if (card.cardType.equalsIgnoreCase("journey"))
                cardType = "journey";
            else
                cardType = "insights";
            String otherPlatformUrl;
            String customDomainUrl = organization.customDomain;
            // Web URL for other platforms, based on the organization's custom domain with an https
            // scheme when it has text, else the user's home page. For example, home page H and a
            // pack card with slug s and id 7 give H/pathways/s?deep_link_id=7&deep_link_type=card.
            otherPlatformUrl = String.format("%1$s/%2$s/%3$s?deep_link_id=%4$s&deep_link_type=card",
                    PresentationUtility.hasText(customDomainUrl) ? PresentationUtility.prependHttpsScheme(customDomainUrl) : user.organizationHomePage,
                    cardType,
                    card.slug,
                    card.id);


            BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
            // With a title, the title is shown and the message becomes the description; without
            // one, the message becomes the title and there is no description.
            branchUniversalObject.setTitle(card.title != null ? card.title : card.message);
            branchUniversalObject.setContentDescription(card.title != null ? card.message : null);
            branchUniversalObject.setContentImageUrl(card.imageUrl);
            branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            // The control parameters carry the card id and type for in-app routing, and the web
            // URL serves both as the desktop fallback and as the original URL.
            LinkProperties linkProperties = new LinkProperties()
                    .setFeature("sharing")
                    .addControlParameter("$deeplink_path", "open_card")
                    .addControlParameter("deep_link_type", "card")
                    .addControlParameter("deep_link_id", String.valueOf(card.id))
                    .addControlParameter("host_url", user.organizationHomePage)
                    .addControlParameter("$desktop_url", otherPlatformUrl)
                    .addControlParameter("original_url", otherPlatformUrl);

            // Link creation is asynchronous; the result arrives in onBranchLinkCreated.
            branchUniversalObject.generateShortUrl(context, linkProperties, this::onBranchLinkCreated);
        }
    }

    private void onBranchLinkCreated(String url, BranchError error)
    {
        // A link that arrives before the fragment exists is dropped; errors are only logged.
        if (error == null && qrFragment != null)
            qrFragment.showQrCode(url);
        else if (error != null)
        {
            if (EdDataConstant.enableLog)
                Timber.e("Error occurred in generateShortUrl ==>> " + error.getMessage());
        }
    }

    /**
     * Bridge from the fragment back to this activity: it passes the finished bitmap up for sharing
     * and exposes the loaded user, which may still be null.
     */
    QrCodeGeneratorFragment.QrCodeGeneratorFragmentInterface fragmentListener = new QrCodeGeneratorFragment.QrCodeGeneratorFragmentInterface()
    {
        @Override
        public void onQrBitmapReady(Bitmap qrBitmap)
        {
            QrCodeGeneratorActivity.this.qrBitmap = qrBitmap;
            checkStoragePermissionAndShare();
        }

        @Override
        public User getUser()
        {
            return user;
        }
    };
}
