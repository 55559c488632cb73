/*
 * Shows the completion screen for a finished card. Control runs from onCreate to loadUser to
 * loadCard to populateViews, and the check-mark animation then hands off to showBadge when it
 * ends. The user and the card are shared fields set by asynchronous callbacks and read later by
 * the click and animation handlers. onDestroy releases the presenter's subscriptions and the view
 * bindings.
 */
package com.galvatro.feature.cardcompletionUI.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.FlipAnimator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.SmoothCheckBox;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCompletionActivity extends BaseActivity {

    /**
     * The intent carries no extras. Callers must add a "cardId" string extra, because onCreate
     * reads it and loads no card without it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CardCompletionActivity.class);
    }

    @BindView(value = R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.congratulation_view)
    AppCompatTextView mCongratulationView;

    @BindView(R.id.sub_title_view)
    AppCompatTextView mSubTitleView;

    @BindView(R.id.check_mark_view)
    SmoothCheckBox mCheckMark;

    @BindView(R.id.badge_image)
    AppCompatImageView mBadgeImage;

    @BindView(R.id.earned_badge_text_view)
    AppCompatTextView mEarnedBadgeTextView;

    @BindView(R.id.badge_name)
    AppCompatTextView mBadgeName;

    @BindView(R.id.appCompatButton_userBadgeDialog_shareBadgeButton)
    AppCompatButton mShareBadgeButton;

    @Inject
    ShareBadgePresenter mShareBadgePresenter;

    @BindDrawable(R.drawable.back_arrow)
    Drawable mBackArrow;

    @BindColor(R.color.black)
    int mColorBlack;

    @BindString(R.string.congratulations)
    String mCongratulationString;

    @BindString(R.string.journey_complete_message)
    String mJourneyCompleteString;

    @BindString(R.string.pathway_complete_message)
    String mPathwayCompleteString;

    @BindString(R.string.earned_badge_static_label)
    String mEarnedBadgeStaticLabel;

    /**
     * card and user stay null until their cache lookups succeed. Every reader checks them except
     * shareBadge, which can only be reached when populateViews found them present.
     */
    private Card card;
    private Unbinder unbinder;
    private User user;
    private Context activityContext;
    private String cardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_completion);
        // Binding must follow setContentView so the annotated views exist. The unbinder is kept
        // for onDestroy.
        unbinder = ButterKnife.bind(this);
        activityContext = this;

        // A missing extra leaves cardId null, so loadCard does nothing and the screen is never
        // populated.
        cardId = getIntent().getStringExtra("cardId");
        loadUser();
    }

    /**
     * fetch user from cache
     */
    private void loadUser() {
        // Without the session manager nothing loads, and the views keep their layout defaults.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    CardCompletionActivity.this.user = user;
                    // The status bar color is the stored header color for the user's organization,
                    // with 0 as the organization id when the user is null. Color.parseColor throws
                    // on a string it can't parse.
                    ActionBarUtil.setStatusBarColor((Activity) activityContext, Color.parseColor(
                            PresentationUtility.getStoredHeaderColor(activityContext, CardCompletionActivity.this.user != null ? CardCompletionActivity.this.user.organizationId : 0)));
                    loadCard();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // A failed user lookup still loads the card. The screen works without a user,
                    // but the share button then stays hidden.
                    loadCard();
                }
            });
        }
    }

    /**
     * fetch card from cache
     */
    private void loadCard() {
        // Reached after the user lookup whatever its outcome. On a card lookup error the failure
        // is only logged, and the views stay unpopulated.
        if(cardId != null && mSessionManagerService != null) {
            mSessionManagerService.getCard(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    CardCompletionActivity.this.card = card;
                    populateViews();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("inside onError in CardCompletionActivity while fetching card from cache : " + error.toString());
                    }
                }
            }, cardId);
        }
    }

    /**
     * Runs only once the card has arrived. The subtitle is set only for the card types "journey"
     * and "pack"; any other type keeps the layout's text.
     */
    private void populateViews() {

        setupToolbar();

        mCongratulationView.setText(mCongratulationString);

        if (card != null) {
            if ("journey".equals(card.cardType)) {
                mSubTitleView.setText(mJourneyCompleteString);
            } else if ("pack".equals(card.cardType)) {
                mSubTitleView.setText(mPathwayCompleteString);
            }
        }

        if (card != null && card.badging != null) {
            // The badge image is loaded now, but showBadge makes it visible only after the
            // check-mark animation.
            ImageUtil.getInstance().loadImage(activityContext, PresentationUtility.addHttpsScheme(card.badging.imageUrl), mBadgeImage, false);
        }

        // The badge appears only after the tick: the listener set below calls showBadge when the
        // check-mark animation ends.
        mCheckMark.setChecked(true, true);
        CardCompletionActivity activity = CardCompletionActivity.this;

        mCheckMark.setOnAnimationEndListener(()->{
            activity.showBadge();
        });

        // Disabling the check box keeps the user from toggling it off.
        mCheckMark.setEnabled(false);

        if(mShareBadgeButton != null) {
            // The button is shown only when every value that shareBadge uses without a null check
            // is present: the user's organization home page and the card's badge identifier.
            if (user != null && user.organizationHomePage != null && card != null
                    && card.badging != null && card.badging.identifier != null) {
                mShareBadgeButton.setVisibility(View.VISIBLE);
                mShareBadgeButton.setOnClickListener((View shareBadgeView) -> {
                    activity.shareBadge(shareBadgeView);
                });

            } else {
                mShareBadgeButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Does nothing for a card without badging. Otherwise it shows the earned label and the badge
     * title (empty text when the title is null), then flips from the check mark to the badge
     * image.
     */
    private void showBadge() {
        if (card != null && card.badging != null) {
            if (mEarnedBadgeTextView != null) {
                mEarnedBadgeTextView.setVisibility(View.VISIBLE);
                mEarnedBadgeTextView.setText(mEarnedBadgeStaticLabel);
            }
            if (mBadgeName != null) {
                mBadgeName.setVisibility(View.VISIBLE);
                mBadgeName.setText(card.badging.title != null ? card.badging.title : "");
            }
            if (mCheckMark != null && mBadgeImage != null) {
                mCheckMark.setVisibility(View.GONE);
                mBadgeImage.setVisibility(View.VISIBLE);

                mCheckMark.setAlpha(1);
                FlipAnimator.flipView(activityContext, mCheckMark, mBadgeImage, false);
            }
        }
    }

    /**
     * share badge
     */
    private void shareBadge(View view) {
        // Only reachable from the share button, so card.badging and user are known to be non-null
        // here. The share is reported through the presenter when one exists, and the home page and
        // identifier are then passed to PresentationUtility.shareBadge.
        if (mShareBadgePresenter != null) {
            mShareBadgePresenter.shareBadge(card.badging.identifier);
        }
        PresentationUtility.shareBadge(activityContext, user.organizationHomePage, card.badging.identifier);
    }

    /**
     * setup/initialize toolbar
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The back arrow is tinted black before it becomes the up indicator.
            mBackArrow.setColorFilter(mColorBlack, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(mBackArrow);
        }
        if (card != null) {
            // Pack cards are titled by name and other cards by title. Either one falls back to
            // message when it is null.
            if ("pack".equals(card.cardType)) {
                mToolbar.setTitle(card.name != null ? card.name : card.message);
            } else {
                mToolbar.setTitle(card.title != null ? card.title : card.message);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity. There is no break, so the call still reaches super, and
        // super's result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter subscriptions are dropped so their callbacks don't outlive the activity.
        // unbinder stays null if onCreate never got as far as binding.
        if (mShareBadgePresenter != null) {
            mShareBadgePresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
