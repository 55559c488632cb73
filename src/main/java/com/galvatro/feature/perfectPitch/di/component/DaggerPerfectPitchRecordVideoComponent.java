package com.galvatro.feature.perfectPitch.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket_Factory;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter_Factory;
import com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity;
import com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity_MembersInjector;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeFragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeFragment_MembersInjector;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchFragment;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The use cases and the presenter are cached per instance of this component, so the fragment and
 * its host activity share them. Repositories and executors come from the application component on
 * every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerPerfectPitchRecordVideoComponent implements PerfectPitchRecordVideoComponent {
  private Provider<Activity> activityProvider;
  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;
  private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;
  private Provider<CreateVideoStream> createVideoStreamProvider;
  private Provider<DeleteCard> deleteCardProvider;
  private Provider<RecordPitchPresenter> recordPitchPresenterProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private MembersInjector<RecordPitchFragment> recordPitchFragmentMembersInjector;
  private MembersInjector<PitchAnalyzeFragment> pitchAnalyzeFragmentMembersInjector;
  private MembersInjector<AnalyzePitchActivity> analyzePitchActivityMembersInjector;

  private DaggerPerfectPitchRecordVideoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.publishVideoStreamRepositoryProvider = new Factory<PublishVideoStreamRepository>() {
      @Override
      public PublishVideoStreamRepository get() {
        PublishVideoStreamRepository object = builder.applicationComponent.publishVideoStreamRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.userRepositoryProvider = new Factory<UserRepository>() {
      @Override
      public UserRepository get() {
        UserRepository object = builder.applicationComponent.userRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      @Override
      public DetailedCardRepository get() {
        DetailedCardRepository object = builder.applicationComponent.detailedCardRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      @Override
      public ThreadExecutor get() {
        ThreadExecutor object = builder.applicationComponent.threadExecutor();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      @Override
      public PostExecutionThread get() {
        PostExecutionThread object = builder.applicationComponent.postExecutionThread();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.getS3BucketConfigurationProvider = GetS3BucketConfiguration_Factory.create(MembersInjectors.<GetS3BucketConfiguration>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.uploadVideoToS3BucketProvider = UploadVideoToS3Bucket_Factory.create(MembersInjectors.<UploadVideoToS3Bucket>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.createVideoStreamProvider = CreateVideoStream_Factory.create(MembersInjectors.<CreateVideoStream>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // @PerActivity: the fragment of the activity gets the same presenter on every injection.
    this.recordPitchPresenterProvider = ScopedProvider.create(RecordPitchPresenter_Factory.create(getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider, createVideoStreamProvider, deleteCardProvider));
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.recordPitchFragmentMembersInjector = RecordPitchFragment_MembersInjector.create(MembersInjectors.noOp(), recordPitchPresenterProvider);
    this.pitchAnalyzeFragmentMembersInjector = PitchAnalyzeFragment_MembersInjector.create(MembersInjectors.noOp(), recordPitchPresenterProvider);
    this.analyzePitchActivityMembersInjector = AnalyzePitchActivity_MembersInjector.create(MembersInjectors.noOp(), provideGetCardUseCaseProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(RecordPitchFragment recordPitchFragment) {
    recordPitchFragmentMembersInjector.injectMembers(recordPitchFragment);
  }

  @Override
  public void inject(PitchAnalyzeFragment pitchAnalyzeFragment) {
    pitchAnalyzeFragmentMembersInjector.injectMembers(pitchAnalyzeFragment);
  }

  @Override
  public void inject(AnalyzePitchActivity analyzePitchActivity) {
    analyzePitchActivityMembersInjector.injectMembers(analyzePitchActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private CardModule cardModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public PerfectPitchRecordVideoComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPerfectPitchRecordVideoComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
