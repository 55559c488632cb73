/*
 * Hosts the report screen: onCreate reads the card id, an optional comment and a screen type from
 * the launching intent, builds the Dagger component, then asks the session manager for the current
 * user and, inside that callback, for the card. The fragment is added only after the card arrives.
 * It reads card, comment, user and screen type back through the listener getters, which return
 * null for anything not yet loaded. If the card request fails the activity finishes, and the
 * component built here is exposed through getComponent.
 */
package com.galvatro.feature.repotIt.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.feature.repotIt.di.component.DaggerReportItComponent;
import com.galvatro.feature.repotIt.di.component.ReportItComponent;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class ReportItActivity extends BaseActivity implements HasComponent, ReportItFragment.ReportItFragmentListener {

    /**
     * Held per instance and set from the intent in onCreate.
     */
    private Comment comment;
    private Context context;
    /**
     * Stays null until getCard succeeds; showFragment runs only after it is set.
     */
    private Card card;
    /**
     * Stays null when the user lookup fails; each reader here and in the fragment then uses
     * organization id 0.
     */
    private User user;
    /**
     * Read from the "card_id" extra and handed to getCard; null if the intent lacks that extra.
     */
    private String cardId;
    /**
     * Read from the "screen_type" extra; the fragment uses it to choose between the comment and
     * the card reason lists.
     */
    private String screenType;
    private ReportItComponent component;
    @BindString(R.string.reason_to_report_text)
    String mReasonToReportText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private Unbinder unbinder;

    @Override
    public Object getComponent() {
        return getReportItComponent();
    }

    /**
     * Adds no extras; callers must put "card_id", "comment" and "screen_type" on the intent, the
     * only keys onCreate reads.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ReportItActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        cardId = getIntent().getStringExtra("card_id");
        comment = ((Comment) getIntent().getSerializableExtra("comment"));
        screenType = getIntent().getStringExtra("screen_type");
        // Built before loading starts, so getComponent already returns it by the time the fragment
        // is added.
        initComponent();
        loadUserAndCard();
    }

    private void loadUserAndCard() {
        // Without a session manager neither the action bar is set up nor the fragment added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    ReportItActivity.this.user = user;
                    ActionBarUtil.setupActionBar(context, mToolbar, mReasonToReportText, true, true, null, user != null ? user.organizationId : 0);
                    // The card request is nested in the user callback so the user field is already
                    // set when showFragment runs.
                    mSessionManagerService.getCard(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(Card result) {
                            card = result;
                            showFragment();
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Inside onError of getCard in ReportItActivity", error.getMessage());
                            }
                            // The fragment's submit needs a card, so a failed load closes the
                            // screen instead of showing it.
                            finish();
                        }
                    }, cardId);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // The card is still loaded and the fragment shown without a user, and it
                    // falls back to organization id 0 for its colors.
                    onSuccess(null);
                }
            });
        }
    }

    private void showFragment() {
        addFragment(R.id.fragment_common_container, ReportItFragment.newInstance());
    }

    private void initComponent() {
        component = DaggerReportItComponent.builder().applicationComponent(getApplicationComponent()).build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; every item, home included, still goes on to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public ReportItComponent getReportItComponent() {
        return component;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public Comment getComment() {
        return comment;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public String getScreenType() {
        return screenType;
    }
}
