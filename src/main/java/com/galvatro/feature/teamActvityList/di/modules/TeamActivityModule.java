/*
 * Supplies the team activity list use case to the dependency graph, building it from a repository,
 * a background thread executor and a post-execution thread that the graph must already provide.
 */
package com.galvatro.feature.teamActvityList.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class TeamActivityModule {

    /**
     * The method builds a new use case on each call. The name qualifier lets the presenter ask for
     * exactly this binding.
     */
    @Provides
    @PerActivity
    @Named("getTeamActivityList")
    GetTeamActivityList providegetTeamActivityListUseCase(final TeamActivityRepository repository,
                                                          final ThreadExecutor threadExecutor,
                                                          final PostExecutionThread postExecutionThread) {
        return new GetTeamActivityList(repository, threadExecutor, postExecutionThread);
    }
}
