/*
 * Shows a course's content items one per page in a swipeable pager, with a footer that has
 * previous/next arrows, an index counter and a slide-up horizontal list for jumping to any item.
 * onCreate reads the ids from the intent, binds views and prepares the arrows, then loads the
 * current user and, only after that succeeds, the course. Once the course arrives it builds the DI
 * component, flattens the course tree into contentItems and sets up the pager, title and footer.
 * currentIndex and currentContentItem are the shared position state: arrow clicks, list taps and
 * swipes all move the pager, and its onPageSelected callback updates that state and refreshes the
 * arrows, footer, progress and saved last-accessed item. Fragments reach the item list, user, ids
 * and download service through the listener methods implemented here.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.newDetailCourse.view.adapter.CourseContentItemPagerAdapter;
import com.galvatro.feature.newDetailCourse.view.adapter.NavigationCourseContentListAdapter;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NewCourseContentItemActivity extends BaseActivity implements ViewPager.OnPageChangeListener, HasComponent,
    NavigationCourseContentListAdapter.NavigationCourseContentListAdapterListener,
    BrowseContentItemFragment.BrowseContentItemFragmentListener {
  private Context context;
  /**
   * Read from the "courseId" extra, 0 when absent. It is used to load the course and as the key
   * when saving the last accessed item.
   */
  private int courseId;
  private int savannahCourseId;
  /**
   * Id of the item to open first; it may be null, in which case resolveCurrentIndex falls back to
   * the first item.
   */
  private String courseContentItemId;
  private NavigationCourseContentListAdapter navigationAdapter;
  private Course course;
  /**
   * Every content item of the course, in chapter, sequential, vertical order. The same list
   * instance is handed to both the pager adapter and the navigation adapter, and to fragments
   * through getContentItems.
   */
  private ArrayList<CourseContentItem> contentItems;
  /**
   * Zero-based position of the shown page; onPageSelected overwrites it with the pager's real
   * position after every move.
   */
  private int currentIndex;
  /**
   * Kept as fields so updateNavigationArrows can tint the same drawable instances the arrow views
   * display.
   */
  private Drawable previousDrawable;
  private Drawable nextDrawable;
  private CourseContentItem currentContentItem;
  private CourseComponent courseComponent;
  private User user;
  private Unbinder unbinder;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.course_completion_progress) ProgressBar mCourseCompletionProgressbar;
  @BindView(R.id.view_pager) ViewPager mViewPager;
  @BindView(R.id.footer_content_header) AppCompatTextView mFooterHeader;
  @BindView(R.id.current_index_indicator) AppCompatTextView mCurrentIndexIndicator;
  @BindView(R.id.last_index_indicator) AppCompatTextView mLastIndexIndicator;
  @BindView(R.id.previous_navigation) AppCompatImageView mPreviousNavigation;
  @BindView(R.id.next_navigation) AppCompatImageView mNextNavigation;
  @BindView(R.id.content_item_footer) CardView mContentItemFooterCardView;
  @BindView(R.id.courses_item_list_indicator) AppCompatImageView mCourseContentItemsListIndicator;
  @BindView(R.id.navigation_arrow_container) RelativeLayout mNavigationArrowContainer;
  @BindView(R.id.navigation_list_container) RelativeLayout mNavigationListRL;
  @BindView(R.id.current_module_name) AppCompatTextView mCurrentModuleName;
  @BindView(R.id.current_sequential_name) AppCompatTextView mCurrentSequentialName;
  @BindView(R.id.navigation_list_arrow) AppCompatImageView mNavigationListArrow;
  @BindView(R.id.navigation_list_rv) RecyclerView mNavigationItemListRV;
  @BindView(R.id.overlay_container) RelativeLayout mOverlayContainer;

  /**
   * Gray marks a disabled arrow, black an enabled one.
   */
  @BindColor(R.color.new_detailed_course_gray_color) int mGrayColor;
  @BindColor(R.color.black) int mBlackColor;


  /**
   * Returns null until the course has loaded, because courseComponent is only built in the course
   * success callback.
   */
  @Override
  public Object getComponent() {
    return getCourseComponent();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, NewCourseContentItemActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    Intent intent = getIntent();
    // Missing int extras default to 0.
    courseId = intent.getIntExtra("courseId", 0);
    courseContentItemId = intent.getStringExtra("course_content_item_id");
    savannahCourseId = intent.getIntExtra("savannahCourseId",0);
    setContentView(R.layout.activity_new_course_content_item_activity);
    // Binding has to follow setContentView so the views exist, and has to precede setupViews,
    // which uses the bound fields.
    unbinder = ButterKnife.bind(this);
    setupViews();
    loadUserAndCourse();
  }

  private void loadUserAndCourse() {
    // Without a session manager nothing is loaded and the pager stays without an adapter.
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          NewCourseContentItemActivity.this.user = user;
          // Organization id falls back to 0 when no user is returned.
          ActionBarUtil.setupActionBar(context, mToolbar, null, true, true, null, NewCourseContentItemActivity.this.user != null ? NewCourseContentItemActivity.this.user.organizationId : 0);
          mSessionManagerService.getCourse(new SingleSubscriber<Course>() {
            @Override
            public void onSuccess(Course course) {
              // Built before setupViewPager, so getComponent is no longer null by the time pages
              // are created.
              initCourseComponent();
              NewCourseContentItemActivity.this.course = course;
              // collectContentItems appends to the list made in setupViews, so it must run only
              // once per activity instance or items would repeat.
              collectContentItems(course);
              setupViewPager();
              updateActionBarTitle();
              updateFooter();
            }

            @Override
            public void onError(Throwable error) {
              // Load errors are only logged; the screen stays without pages.
              if (EdDataConstant.enableLog) {
                Timber.e("Exception inside fetching Course in CourseContentItem : " + error.toString());
              }
            }
          }, courseId);
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error.getMessage());
          }

        }
      });
    }

  }

  private void updateActionBarTitle() {
    if (course != null && course.courseTitle != null) {
      if (getSupportActionBar() != null) {
        getSupportActionBar().setTitle(course.courseTitle);
      }
    }
  }

  private void updateFooter() {
    // The counter is one-based: with currentIndex 2 and 10 items the footer reads 3 and 10.
    if (currentContentItem != null && contentItems != null) {
      mFooterHeader.setText(currentContentItem.name);
      mCurrentIndexIndicator.setText(String.valueOf(currentIndex + 1));
      mLastIndexIndicator.setText(String.valueOf(contentItems.size()));
    }
  }

  private void setupViews() {
    contentItems = new ArrayList<>();
    previousDrawable = getResources().getDrawable(R.drawable.ic_previous_navigation);
    nextDrawable = getResources().getDrawable(R.drawable.ic_next_navigation);
    mPreviousNavigation.setBackgroundDrawable(previousDrawable);
    mNextNavigation.setBackgroundDrawable(nextDrawable);
    // This runs before the user has loaded, so user is still null here and the color stored for
    // organization id 0 is used.
    applyProgressColor();
  }

  private void initCourseComponent() {
    courseComponent = DaggerCourseComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
  }

  private void applyProgressColor() {
    // Assumes the progress drawable is a LayerDrawable with at least three layers; otherwise the
    // cast or getDrawable(2) throws.
    LayerDrawable layerDrawable = (LayerDrawable) mCourseCompletionProgressbar.getProgressDrawable();
    // Layer 2 is the progress layer of the progress bar drawable
    Drawable progressDrawable = layerDrawable.getDrawable(2);
    progressDrawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_ATOP);
  }

  /**
   * Walks depth first and skips any null or empty chapter, sequential or vertical. With 3 chapters
   * holding 2, 0 and 4 items in total, contentItems ends with 6 entries and the bar maximum is 6.
   */
  private void collectContentItems(Course course) {
    if (course != null && course.courseStructure != null && course.courseStructure.chapters != null) {
      for (CourseChapter chapter : course.courseStructure.chapters) {
        if (chapter != null && chapter.sequentials != null && chapter.sequentials.size() > 0) {
          for (CourseSequential courseSequential : chapter.sequentials) {
            if (courseSequential != null && courseSequential.verticals != null && courseSequential.verticals.size() > 0) {
              for (CourseVertical courseVertical : courseSequential.verticals) {
                if (courseVertical != null && courseVertical.contentItems != null && courseVertical.contentItems.size() > 0) {
                  contentItems.addAll(courseVertical.contentItems);
                }
              }
            }
          }
        }
      }
    }
    // The maximum equals the item count, so onPageSelected's progress of position + 1 fills the
    // bar exactly on the last item.
    mCourseCompletionProgressbar.setMax(contentItems.size());
  }

  private void setupViewPager() {
    // resolveCurrentIndex also sets currentContentItem as a side effect.
    currentIndex = resolveCurrentIndex();
    CourseContentItemPagerAdapter pagerAdapter = new CourseContentItemPagerAdapter(context, getSupportFragmentManager(), contentItems, currentIndex);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.addOnPageChangeListener(this);
    // For index 0 the arrows are refreshed directly here rather than through onPageSelected.
    if (currentIndex != 0) {
      mViewPager.setCurrentItem(currentIndex);
    } else {
      updateNavigationArrows();
    }
    setupNavigationList();
  }

  /**
   * Finds the item whose id matches the intent's id. If several match, the last one wins. If none
   * match, this returns 0 and the first item becomes currentContentItem.
   */
  private int resolveCurrentIndex() {
    // Linear scan; with items a, b, c and the wanted id "b", currentContentItem becomes b and
    // indexOf then returns 1.
    for (CourseContentItem contentItem : contentItems) {
      if (contentItem != null && contentItem.id != null && courseContentItemId != null) {
        if (contentItem.id.equals(courseContentItemId)) {
          currentContentItem = contentItem;
        }
      }
    }
    if (currentContentItem != null) {
      return contentItems.indexOf(currentContentItem);
    }
    if (!contentItems.isEmpty()) {
      currentContentItem = contentItems.get(0);
    }
    return 0;
  }

  /**
   * The adapter reports taps back through onItemSelected on this activity, and the list starts
   * scrolled to the current item.
   */
  private void setupNavigationList() {
    navigationAdapter = new NavigationCourseContentListAdapter(context, contentItems, currentIndex);
    navigationAdapter.setListener(this);
    mNavigationItemListRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    mNavigationItemListRV.setHasFixedSize(true);
    mNavigationItemListRV.setAdapter(navigationAdapter);
    mNavigationItemListRV.scrollToPosition(currentIndex);
  }

  @OnClick(R.id.previous_navigation)
  void onPreviousNavigationClick() {
    if (contentItems != null && currentIndex > -1) {
      // The pre-decrement changes currentIndex before the pager moves; onPageSelected then sets it
      // again from the pager's actual position.
      mViewPager.setCurrentItem(--currentIndex);
    }
  }

  @OnClick(R.id.next_navigation)
  void onNextNavigationClick() {
    if (contentItems == null || currentIndex >= contentItems.size()) {
      return;
    }
    // The pre-increment moves the index before the pager is asked to show that page.
    mViewPager.setCurrentItem(++currentIndex);
  }

  @OnClick(R.id.courses_item_list_indicator)
  void onListIndicatorClick() {
    mFooterHeader.setVisibility(View.GONE);
    mCourseContentItemsListIndicator.setVisibility(View.GONE);
    mOverlayContainer.setVisibility(View.VISIBLE);
    mNavigationListRL.setVisibility(View.VISIBLE);
    // The list starts shifted down by its own height plus the arrow container's height and slides
    // up into place over 200 ms.
    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, mNavigationListRL.getHeight() + mNavigationArrowContainer.getHeight(), 0);
    translateAnimation.setDuration(200);
    mNavigationListRL.startAnimation(translateAnimation);
    // Fills the chapter and sequential names that sit above the list.
    highlightCurrentModule();
  }

  @OnClick(R.id.navigation_list_arrow)
  void onListArrowClick() {
    hideNavigationList();
  }

  private void hideNavigationList() {
    mFooterHeader.setVisibility(View.VISIBLE);
    mCourseContentItemsListIndicator.setVisibility(View.VISIBLE);
    mOverlayContainer.setVisibility(View.GONE);
    // The panel is set to GONE only in onAnimationEnd, so it stays visible while it slides down;
    // onBackPressed still treats it as open until then.
    TranslateAnimation hideAnimation = new TranslateAnimation(0, 0, 0,
        mNavigationListRL.getHeight() - mNavigationArrowContainer.getHeight());
    hideAnimation.setDuration(200);
    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        mNavigationListRL.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    mNavigationListRL.startAnimation(hideAnimation);
  }

  private void refreshNavigation() {
    updateNavigationArrows();
    updateFooter();
  }

  /**
   * Three cases: first item, where previous is disabled; last item, where next is disabled; any
   * other position, where both are enabled. Index 0 is checked first.
   */
  private void updateNavigationArrows() {

    if (currentIndex == 0) {
      previousDrawable.setColorFilter(mGrayColor, PorterDuff.Mode.SRC_ATOP);
      mPreviousNavigation.setEnabled(false);
      nextDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigation.setEnabled(true);
    } else if (currentIndex == contentItems.size() - 1) {
      nextDrawable.setColorFilter(mGrayColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigation.setEnabled(false);
      previousDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      mPreviousNavigation.setEnabled(true);
    } else {
      previousDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      mPreviousNavigation.setEnabled(true);
      nextDrawable.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP);
      mNextNavigation.setEnabled(true);
    }
    // Every arrow refresh also saves the current item as the last accessed one for this course.
    trackCurrentItem();
  }

  private void trackCurrentItem() {
    // Needs currentContentItem to be non-null.
    PresentationUtility.saveLastAccessedTask(context, courseId, currentContentItem.id);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Every navigation path ends here: swipes, arrow clicks and list taps all change the pager's
   * page.
   */
  @Override
  public void onPageSelected(int position) {
    currentIndex = position;
    // Position 4 of 10 items gives progress 5 of a maximum of 10.
    mCourseCompletionProgressbar.setProgress(currentIndex + 1);
    // currentContentItem is replaced only once it already refers to a listed item. With no items,
    // it stays null.
    if (contentItems.indexOf(currentContentItem) != -1) {
      currentContentItem = contentItems.get(currentIndex);
    }
    refreshNavigation();

    // The list is synced only while it is visible; when it is shown again, setupNavigationList's
    // initial state is not re-applied.
    if (navigationAdapter != null && mNavigationItemListRV != null && mNavigationItemListRV.getVisibility() == View.VISIBLE) {
      mNavigationItemListRV.scrollToPosition(currentIndex);
      navigationAdapter.setSelectedPosition(currentIndex);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * This method and the ones below serve the fragments through BrowseContentItemFragmentListener.
   */
  @Override
  public List<CourseContentItem> getContentItems() {
    return contentItems;
  }

  @Override
  public User getUser() {
    return user;
  }

  @Override
  public int getCourseId() {
    return courseId;
  }

  /**
   * Value of the "savannahCourseId" extra, 0 when absent.
   */
  @Override
  public int getParentId() { return savannahCourseId; }

  @Override
  public DownloadManagerService getDownloadManagerService() {
    return mDownloadManagerService;
  }

  /**
   * A list tap closes the panel and moves the pager; onPageSelected then refreshes the footer,
   * arrows and progress.
   */
  @Override
  public void onItemSelected(int position) {
    hideNavigationList();
    currentIndex = position;
    mViewPager.setCurrentItem(currentIndex);
  }

  /**
   * Searches the whole course tree for the item whose id equals currentContentItem's id and shows
   * its chapter and sequential names. If several match, the last one wins; if none match, the
   * texts keep their previous values.
   */
  private void highlightCurrentModule() {
    if (course != null && course.courseStructure != null && course.courseStructure.chapters != null) {
      for (CourseChapter chapter : course.courseStructure.chapters) {
        if (chapter != null && chapter.sequentials != null && chapter.sequentials.size() > 0) {
          for (CourseSequential courseSequential : chapter.sequentials) {
            if (courseSequential != null && courseSequential.verticals != null && courseSequential.verticals.size() > 0) {
              for (CourseVertical courseVertical : courseSequential.verticals) {
                if (courseVertical != null && courseVertical.contentItems != null && courseVertical.contentItems.size() > 0) {
                  for (CourseContentItem courseContentItem : courseVertical.contentItems) {
                    if (courseContentItem != null) {
                      if (courseContentItem.id.equals(currentContentItem.id)) {
                        mCurrentModuleName.setText(chapter.name);
                        mCurrentSequentialName.setText(courseSequential.name);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }


  /**
   * Called only when the activity handles orientation changes itself; otherwise it is recreated
   * and onCreate runs again. Landscape hides the footer and action bar, portrait brings them back,
   * and other values change nothing.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == newConfig.ORIENTATION_LANDSCAPE) {
      if (mContentItemFooterCardView != null) {
        mContentItemFooterCardView.setVisibility(View.GONE);
      }
      updateActionBarVisibility(newConfig.ORIENTATION_LANDSCAPE);
    } else if (newConfig.orientation == newConfig.ORIENTATION_PORTRAIT) {
      if (mContentItemFooterCardView != null) {
        mContentItemFooterCardView.setVisibility(View.VISIBLE);
      }
      updateActionBarVisibility(newConfig.ORIENTATION_PORTRAIT);
    }
  }

  /**
   * Any exception while showing or hiding the action bar is logged and swallowed.
   */
  private void updateActionBarVisibility(int orientation) {
    try {
      if (getSupportActionBar() != null) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
          getSupportActionBar().hide();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
          getSupportActionBar().show();
        }
      }
    } catch (Exception ex) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in changeOrientation ==>> " + ex.getMessage());
      }
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up button closes this screen.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open navigation list and only then leaves the screen.
    if (mNavigationListRL != null && mNavigationListRL.getVisibility() == View.VISIBLE) {
      hideNavigationList();
    } else {
      super.onBackPressed();
    }
  }

  public CourseComponent getCourseComponent() {
    return courseComponent;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // unbinder is null if onCreate failed before binding; unbind nulls every bound view field.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

}
