/*
 * Shows a course's title and HTML description on a scrollable screen, taking both from the intent
 * extras "courseTitle" and "courseDescription". onCreate stores the extras, inflates the layout
 * and binds the views, then asks the session service for the current user. Both the success and
 * the error callback call populateViews, so the description appears whether or not the user loads,
 * and only the toolbar tint depends on the user. The home button closes the screen, and onDestroy
 * releases the view bindings.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NewCourseDescriptionActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.course_description) AppCompatTextView mDescriptionView;
  private Unbinder unbinder;
  private Context context;
  private User user;
  private String title;
  private String description;

  public static Intent createIntent(Context context) {
    return new Intent(context, NewCourseDescriptionActivity.class);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    Intent intent = getIntent();
    title = intent.getStringExtra("courseTitle");
    description = intent.getStringExtra("courseDescription");

    setContentView(R.layout.activity_new_course_description);
    // Binding must come before loadUser, because either callback writes to mToolbar and
    // mDescriptionView.
    unbinder = ButterKnife.bind(this);
    loadUser();
  }


  private void loadUser() {

    // If the session service is null, neither callback runs, so populateViews is never called and
    // the toolbar and description stay unset.
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override public void onSuccess(User user) {
          NewCourseDescriptionActivity.this.user = user;
          populateViews();
        }

        @Override public void onError(Throwable throwable) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + throwable.getMessage());
          }
          // Rendering goes on after a failed lookup, with user left null.
          populateViews();
        }
      });
    }
  }

  /**
   * Called once the session refresh completes, so the toolbar is tinted for the user's
   * organization; a null user gives organization id 0.
   */
  private void populateViews() {

    ActionBarUtil.setupActionBar(context, mToolbar, title, true, true, null,
        user != null ? user.organizationId : 0);
    // ScrollingMovementMethod lets the text view scroll its own content when the description is
    // longer than the view.
    mDescriptionView.setMovementMethod(new ScrollingMovementMethod());
    mDescriptionView.setText(Html.fromHtml(description));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy that comes before binding has run.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
