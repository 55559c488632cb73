/*
 * Dagger module that builds, once per activity scope, the use case that fetches the custom tab's
 * item list, from the repository, executor and post-execution thread supplied by the graph.
 */
package com.galvatro.feature.homeCustomTab.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class HomeCustomTabModule {

    public HomeCustomTabModule() {}

    @Provides
    @PerActivity
    @Named("getHomeCustomTabItemLis")
    GetHomeCustomTabItemList provideGetHomeCustomTabItemListUseCase(HomeCustomTabRepository homeCustomTabRepository,
                                                                              ThreadExecutor threadExecutor,
                                                                              PostExecutionThread postExecutionThread){
        return new GetHomeCustomTabItemList(homeCustomTabRepository, threadExecutor,
                postExecutionThread);
    }

}
