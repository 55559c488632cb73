/*
 * Assembles the horizontal carousel view-all dependency graph from a set of modules and exposes
 * the Activity supplied by an ActivityModule. Callers get a Builder through builder(), pass at
 * least an ActivityModule and an ApplicationComponent, optionally replace any of the other feature
 * modules, then call build(). The component's constructor hands the builder to initialize(), which
 * wires a single scoped Activity provider. activity() reads through that provider, so every call
 * on one component returns the same Activity. Each component instance holds its own provider and
 * its own cached value.
 */
package com.galvatro.feature.homeV2.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.feed.di.modules.FeedModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerHorizontalCorouselViewAllComponent implements HorizontalCorouselViewAllComponent {
  /**
   * Set once in initialize and read by activity(). It wraps the module's factory so the Activity
   * is fetched from the module once and then cached.
   */
  private Provider<Activity> activityProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked the
   * required modules.
   */
  private DaggerHorizontalCorouselViewAllComponent(Builder builder) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null builder shows up
    // as a NullPointerException inside initialize.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with every module unset; nothing is validated until build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider memoizes the factory's result. The module's activity method therefore runs at
    // most once per component, on the first activity() call, and later calls return that same
    // object.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public Activity activity() {
    // Delegates to the cached provider; only the first call goes through to ActivityModule.
    return activityProvider.get();
  }

  /**
   * Collects modules before construction. Each setter rejects null and returns the builder for
   * chaining, and calling the same setter again replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Optional modules; build() replaces any that are still null with a default instance.
     */
    private FeedModule feedModule;
    private FeaturedCardModule featuredCardModule;
    private TodayLearningModule todayLearningModule;
    private UserModule userModule;
    private ChannelModule channelModule;
    private CardModule cardModule;
    private NotificationModule notificationModule;
    private RestApiServiceModule restApiServiceModule;
    private SessionModule sessionModule;
    private DiscoverModule discoverModule;
    private PathwayModule pathwayModule;
    private SearchModule searchModule;
    private ContentAnalyticsModule contentAnalyticsModule;
    private LearningQueueModule learningQueueModule;
    private UserAssignmentModule userAssignmentModule;
    private GroupListModule groupListModule;
    private TeamActivityModule teamActivityModule;
    private ForumPostModule forumPostModule;
    private HomeCustomTabModule homeCustomTabModule;
    private LoginModule loginModule;
    private DetailedCourseModule detailedCourseModule;
    private CommentModule commentModule;
    private FileResourceModule fileResourceModule;
    /**
     * Required: build() throws if this is still null.
     */
    private ActivityModule activityModule;
    /**
     * Also required, but build() checks it only after the optional modules have been given
     * defaults.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Validates the required inputs, fills any gaps with default module instances, then constructs
     * the component from this builder.
     */
    public HorizontalCorouselViewAllComponent build() {
      // Checked first, so a missing ActivityModule fails before any default module is created.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // Each optional module left unset gets a new instance from its no-argument constructor; a
      // module passed to a setter is kept as given.
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (featuredCardModule == null) {
        this.featuredCardModule = new FeaturedCardModule();
      }
      if (todayLearningModule == null) {
        this.todayLearningModule = new TodayLearningModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (restApiServiceModule == null) {
        this.restApiServiceModule = new RestApiServiceModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (discoverModule == null) {
        this.discoverModule = new DiscoverModule();
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (contentAnalyticsModule == null) {
        this.contentAnalyticsModule = new ContentAnalyticsModule();
      }
      if (learningQueueModule == null) {
        this.learningQueueModule = new LearningQueueModule();
      }
      if (userAssignmentModule == null) {
        this.userAssignmentModule = new UserAssignmentModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (teamActivityModule == null) {
        this.teamActivityModule = new TeamActivityModule();
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (homeCustomTabModule == null) {
        this.homeCustomTabModule = new HomeCustomTabModule();
      }
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      // This check runs after the defaults above. A builder that fails here has already had its
      // unset optional modules filled in, and calling build() again after setApplicationComponent
      // keeps those same instances.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // The builder itself is passed on, so initialize reads modules straight from its fields. The
      // provider is created right away, so replacing a module on the builder afterwards does not
      // affect this component. A second build() gives a separate component with its own cache.
      return new DaggerHorizontalCorouselViewAllComponent(this);
    }

    /**
     * Supplies, through its factory, the Activity that activity() returns.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      // Null is rejected here, with the module's name as the message, rather than deferred to
      // build().
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Optional: if this is never called, build() creates a FeedModule itself.
     */
    public Builder setFeedModule(FeedModule feedModule) {
      if (feedModule == null) {
        throw new NullPointerException("feedModule");
      }
      this.feedModule = feedModule;
      return this;
    }

    public Builder setFeaturedCardModule(FeaturedCardModule featuredCardModule) {
      if (featuredCardModule == null) {
        throw new NullPointerException("featuredCardModule");
      }
      this.featuredCardModule = featuredCardModule;
      return this;
    }

    public Builder setTodayLearningModule(TodayLearningModule todayLearningModule) {
      if (todayLearningModule == null) {
        throw new NullPointerException("todayLearningModule");
      }
      this.todayLearningModule = todayLearningModule;
      return this;
    }

    public Builder setUserModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder setChannelModule(ChannelModule channelModule) {
      if (channelModule == null) {
        throw new NullPointerException("channelModule");
      }
      this.channelModule = channelModule;
      return this;
    }

    public Builder setCardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    public Builder setNotificationModule(NotificationModule notificationModule) {
      if (notificationModule == null) {
        throw new NullPointerException("notificationModule");
      }
      this.notificationModule = notificationModule;
      return this;
    }

    /**
     * Like the other optional setters, this throws on null at once instead of falling back to the
     * default; to use the default, skip the call.
     */
    public Builder setRestApiServiceModule(RestApiServiceModule restApiServiceModule) {
      if (restApiServiceModule == null) {
        throw new NullPointerException("restApiServiceModule");
      }
      this.restApiServiceModule = restApiServiceModule;
      return this;
    }

    public Builder setSessionModule(SessionModule sessionModule) {
      if (sessionModule == null) {
        throw new NullPointerException("sessionModule");
      }
      this.sessionModule = sessionModule;
      return this;
    }

    public Builder setDiscoverModule(DiscoverModule discoverModule) {
      if (discoverModule == null) {
        throw new NullPointerException("discoverModule");
      }
      this.discoverModule = discoverModule;
      return this;
    }

    public Builder setPathwayModule(PathwayModule pathwayModule) {
      if (pathwayModule == null) {
        throw new NullPointerException("pathwayModule");
      }
      this.pathwayModule = pathwayModule;
      return this;
    }

    public Builder setSearchModule(SearchModule searchModule) {
      if (searchModule == null) {
        throw new NullPointerException("searchModule");
      }
      this.searchModule = searchModule;
      return this;
    }

    public Builder setContentAnalyticsModule(ContentAnalyticsModule contentAnalyticsModule) {
      if (contentAnalyticsModule == null) {
        throw new NullPointerException("contentAnalyticsModule");
      }
      this.contentAnalyticsModule = contentAnalyticsModule;
      return this;
    }

    public Builder setLearningQueueModule(LearningQueueModule learningQueueModule) {
      if (learningQueueModule == null) {
        throw new NullPointerException("learningQueueModule");
      }
      this.learningQueueModule = learningQueueModule;
      return this;
    }

    public Builder setUserAssignmentModule(UserAssignmentModule userAssignmentModule) {
      if (userAssignmentModule == null) {
        throw new NullPointerException("userAssignmentModule");
      }
      this.userAssignmentModule = userAssignmentModule;
      return this;
    }

    public Builder setGroupListModule(GroupListModule groupListModule) {
      if (groupListModule == null) {
        throw new NullPointerException("groupListModule");
      }
      this.groupListModule = groupListModule;
      return this;
    }

    public Builder setTeamActivityModule(TeamActivityModule teamActivityModule) {
      if (teamActivityModule == null) {
        throw new NullPointerException("teamActivityModule");
      }
      this.teamActivityModule = teamActivityModule;
      return this;
    }

    public Builder setForumPostModule(ForumPostModule forumPostModule) {
      if (forumPostModule == null) {
        throw new NullPointerException("forumPostModule");
      }
      this.forumPostModule = forumPostModule;
      return this;
    }

    public Builder setHomeCustomTabModule(HomeCustomTabModule homeCustomTabModule) {
      if (homeCustomTabModule == null) {
        throw new NullPointerException("homeCustomTabModule");
      }
      this.homeCustomTabModule = homeCustomTabModule;
      return this;
    }

    public Builder setDetailedCourseModule(DetailedCourseModule detailedCourseModule) {
      if (detailedCourseModule == null) {
        throw new NullPointerException("detailedCourseModule");
      }
      this.detailedCourseModule = detailedCourseModule;
      return this;
    }

    /**
     * Setter order does not matter, because build() checks and defaults the fields no matter when
     * they were set.
     */
    public Builder setLoginModule(LoginModule loginModule) {
      if (loginModule == null) {
        throw new NullPointerException("loginModule");
      }
      this.loginModule = loginModule;
      return this;
    }

    public Builder setCommentModule(CommentModule commentModule) {
      if (commentModule == null) {
        throw new NullPointerException("commentModule");
      }
      this.commentModule = commentModule;
      return this;
    }

    public Builder setFileResourceModule(FileResourceModule fileResourceModule) {
      if (fileResourceModule == null) {
        throw new NullPointerException("fileResourceModule");
      }
      this.fileResourceModule = fileResourceModule;
      return this;
    }

    /**
     * Required by build(). Null is rejected here, and leaving it unset makes build() throw
     * IllegalStateException after the optional defaults have been applied.
     */
    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
