/*
 * Dagger module for the three notification use cases. An injection point receives one of these
 * instances only when it carries the same @Named string as the provider method. All three are
 * @PerActivity, so each component that installs this module builds each use case at most once and
 * hands that one instance to every consumer. The arguments are passed through unchanged; the
 * module holds no state of its own.
 */
package com.galvatro.feature.notification.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Supplies the notification use cases: the paged list, marking one notification read on the
 * server and storing a changed item. Each is built from the notification repository and the shared
 * executors.
 */
@Module
public class NotificationModule {

    /**
     * Requests within one component after the first one get the instance built on the first call.
     */
    @Provides
    @PerActivity
    @Named("notificationList")
    GetNotificationList provideGetNotificationListUseCase(NotificationRepository notificationRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {
        return new GetNotificationList(notificationRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("readNotification")
    ReadNotification provideReadNotificationListUseCase(NotificationRepository notificationRepository,
                                                        ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread) {
        return new ReadNotification(notificationRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Scoped like the other two, so the repository and executors it receives are fetched once per
     * component for this use case.
     */
    @Provides
    @PerActivity
    @Named("updateNotificationItemInDB")
    UpdateNotificationItemInDB provideUpdateNotificationItemInDBUseCase(NotificationRepository notificationRepository,
                                                                        ThreadExecutor threadExecutor,
                                                                        PostExecutionThread postExecutionThread) {
        return new UpdateNotificationItemInDB(notificationRepository, threadExecutor, postExecutionThread);
    }
}
