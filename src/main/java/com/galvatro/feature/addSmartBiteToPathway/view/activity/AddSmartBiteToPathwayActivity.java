/*
 * Hosts the add-to-pathway fragment and acts as its listener. On create it reads the card id and
 * builds its DI component. It then loads the current user, which titles the toolbar, and then the
 * card, after which the fragment is added; a failure at either step still leads to the fragment.
 * Fragment callbacks open a card, the pathway list or the create-pathway screen, and broadcast
 * changed pathways on the EventBus. The card id and a flag recording that the fragment was added
 * survive recreation through the saved state.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.activity;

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
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.addSmartBiteToPathway.di.components.AddSmartBiteToPathwayComponent;
import com.galvatro.feature.addSmartBiteToPathway.di.components.DaggerAddSmartBiteToPathwayComponent;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

public class AddSmartBiteToPathwayActivity extends BaseActivity implements HasComponent, AddSmartBiteToPathwayFragment.AddSmartBiteToPathwayListener {
    private Unbinder unbinder;

    /**
     * Holds this activity so the anonymous subscribers can pass it to the toolbar setup and the
     * navigator.
     */
    public Context activityContext;

    private String cardId;
    /**
     * Guards against adding the fragment twice; it is kept across recreation, because Android
     * restores an added fragment by itself.
     */
    private boolean fragmentShown;
    private User user;
    /**
     * Set only when the card lookup returns a card, and null otherwise.
     */
    private Card card;

    @BindString(R.string.add_to_pathway)
    String mAddToPathway;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private AddSmartBiteToPathwayComponent component;

    public static Intent newIntent(final Context context) {
        return new Intent(context, AddSmartBiteToPathwayActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fresh launch reads the id from the intent, and a recreated activity reads its saved
        // copy. Read before super.onCreate, in which the restored fragment takes the id.
        if (savedInstanceState == null) {
            cardId = getIntent().getStringExtra("cardId");
        } else {
            cardId = savedInstanceState.getString("cardId");
            fragmentShown = savedInstanceState.getBoolean("fragmentShown");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        activityContext = this;

        // Built before the user load starts, so getComponent returns it by the time
        // showCardFragment adds the fragment.
        initComponent();

        loadCurrentUser();

    }

    private void loadCurrentUser() {
        // The toolbar is set up only when the user load succeeds, and a null user gives
        // organization id 0. Both outcomes go on to loadCard, so a session failure does not block
        // the screen.
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                AddSmartBiteToPathwayActivity.this.user = user;
                ActionBarUtil.setupActionBar(activityContext, mToolbar, mAddToPathway, true, true, null, AddSmartBiteToPathwayActivity.this.user != null ? AddSmartBiteToPathwayActivity.this.user.organizationId : 0);
                loadCard();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog)
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                loadCard();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadCard() {
        // The fragment is shown whether or not the card could be loaded
        if (cardId != null && cardId.length() > 0) {
            // A null or empty id skips the lookup.
            mSessionManagerService.getCard(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    // A null card (the database's answer for a card it lacks) still shows the
                    // fragment, which reads only the card id.
                    if (card != null) {
                        AddSmartBiteToPathwayActivity.this.card = card;
                    }
                    showCardFragment();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog)
                        Timber.e("executed onError of the getCard " + e.getMessage());
                    showCardFragment();
                }
            }, cardId);
        } else {
            showCardFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is written, and super called, only for a non-null bundle; the fragmentShown flag
        // saved here is what keeps a recreated activity from adding a second fragment.
        if (outState != null) {
            outState.putString("cardId", cardId);
            outState.putBoolean("fragmentShown", fragmentShown);
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart and reads the same bundle key that onCreate already used.
        super.onRestoreInstanceState(savedInstanceState);
        cardId = savedInstanceState.getString("cardId");
    }

    /**
     * Returns at once when the flag is set, including after recreation where it was restored as
     * true; otherwise it sets the flag before adding, so a later call cannot add another fragment.
     */
    private void showCardFragment() {
        if (fragmentShown) {
            return;
        }
        fragmentShown = true;
        addFragment(R.id.fragment_common_container, new AddSmartBiteToPathwayFragment().newInstance());
    }

    /**
     * Builds the screen's Dagger component from the application component and this activity's
     * module.
     */
    private void initComponent() {
        component = DaggerAddSmartBiteToPathwayComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public AddSmartBiteToPathwayComponent getComponent() {
        return component;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the call still falls through to super and
        // returns its result.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return user;
    }

    /**
     * The second value is handed to the navigator as the pathway id. onCardAddRequested passes its
     * pathwayId argument here.
     */
    private void openCard(Card card, String pathwayId) {
        if (card != null) {
            mCardNavigator.openCard(activityContext, card, null, user, pathwayId, mSessionManagerService);
        } else {
            if (EdDataConstant.enableLog)
                Timber.d("Card is null");
        }
    }

    @Override
    public void onCardAddRequested(Card card, String pathwayId) {
        openCard(card, pathwayId);
    }

    @Override
    public void onMessage(String message) {
        // Opens the pathway list in add-to-pathway mode and passes the fragment's message along.
        mDiscoverNavigator.openPathwayList(this, "add_to_pathway_screen_type", null, 0, null, message);
    }

    @Override
    public void onAddSmartBiteToPathway(String cardId, String contentType) {
        // Hands the card id to the create-pathway screen and then closes this one, so back does
        // not return here.
        mCardNavigator.openCreatePathway(this, cardId, "add_to_pathway_screen_type");
        finish();
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the toolbar field the binder set.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPathwaysAdded(List<Card> pathways) {
        // Notify other screens that these pathways changed
        if (pathways != null && pathways.size() > 0) {
            for (Card pathway : pathways) {
                final UpdateCardEvent message = new UpdateCardEvent();
                message.card = pathway;
                EventBus.getDefault().post(message);
            }
        }
    }
}
