/*
 * Shows the comment list for one card. The card comes from the intent extra "card", and the screen
 * hosts a CommentListFragment. onCreate binds the views, reads the card, builds the dependency
 * component, and then asks the session manager for the current user. Only after that answer do the
 * action bar setup and the fragment insertion happen. Through the CardCommentListener methods, the
 * activity gives the fragment the session service, the card and the loaded user.
 */
package com.galvatro.feature.comment.view.activity;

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
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.comment.di.components.CommentComponent;
import com.galvatro.feature.comment.di.components.DaggerCommentComponent;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.view.fragment.CommentListFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Lets an user see comments for a card.
 */
public class CommentActivity extends BaseActivity implements HasComponent, CommentListFragment.CardCommentListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.card_comment_title)
    String mCardCommentTitle;

    @BindString(R.string.videostream_comment_title)
    String mVideoStreamCommentTitle;

    @BindString(R.string.edit_profile_choose_from_library)
    String mEditProfileChooseFromLibrary;

    @BindString(R.string.edit_profile_take_photo)
    String mEditProfileTakePhoto;

    @BindString(R.string.edit_profile_add_photo)
    String mEditProfileAddPhoto;

    @BindString(R.string.cancel)
    String mCancel;

    /**
     * Built once in onCreate and handed out through getComponent and getComponent2.
     */
    private CommentComponent component;
    private Context context;
    /**
     * Null when the starting intent has no "card" extra.
     */
    private Card card;
    /**
     * Stays null until the session manager answers, and remains null if that lookup fails.
     */
    private User user;
    private CommentListFragment commentListFragment;
    private Unbinder unbinder;

    public static Intent createIntent(Context context) {
        return new Intent(context, CommentActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common);
        // Binding must come before loadCurrentUser, because the success callback passes mToolbar
        // and mCardCommentTitle to the action bar setup.
        unbinder = ButterKnife.bind(this);
        context = this;
        card = (Card) getIntent().getSerializableExtra("card");
        initComponent();
        loadCurrentUser();
    }

    private void loadCurrentUser() {
        // With no session service, neither the action bar nor the fragment is set up.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    CommentActivity.this.user = user;
                    // With no user, 0 is passed as the organization id.
                    ActionBarUtil.setupActionBar( context, mToolbar, mCardCommentTitle, true, true, null, (CommentActivity.this.user != null) ? CommentActivity.this.user.organizationId : 0);
                    addCommentListFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e( "Unable to get user from session manager " + error.getMessage());
                    }
                    // The fragment is still added on failure, but the action bar setup is skipped
                    // and getCurrentUser returns null.
                    addCommentListFragment();
                }
            });
        }
    }

    private void addCommentListFragment() {
        // If the container already holds a fragment, for example one the fragment manager restored
        // after recreation, no second copy is added. In that case commentListFragment stays null.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) != null) {
            return;
        }
        this.commentListFragment = CommentListFragment.newInstance();
        this.addFragment(R.id.fragment_common_container, commentListFragment);
    }

    private void initComponent() {
        this.component = DaggerCommentComponent.builder().applicationComponent(getApplicationComponent()).activityModule( this.getActivityModule()).commentModule( new CommentModule()).build();
    }

    public CommentComponent getComponent() {
        return component;
    }

    /**
     * Returns the same component as getComponent, typed as Object.
     */
    public Object getComponent2() {
        return getComponent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here, and it closes the screen. Every other item goes
        // to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            return true;
        }
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return this.mSessionManagerService;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public User getCurrentUser() {
        return this.user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
