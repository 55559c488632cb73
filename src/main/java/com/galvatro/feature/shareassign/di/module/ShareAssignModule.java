/*
 * Supplies three use cases, each built from one repository plus the thread executor and
 * post-execution thread that the graph provides. @PerActivity lets the component keep one result
 * per instance. Each @Named qualifier means only a request carrying that exact name receives the
 * binding.
 */
package com.galvatro.feature.shareassign.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * The named use cases that ShareAssignPresenter asks for.
 */
@Module
public class ShareAssignModule {

    /**
     * Qualified as getUserSelectionList, a name that differs from both the method and the type, so
     * requests must use this string exactly.
     */
    @Provides
    @PerActivity
    @Named("getUserSelectionList")
    GetUserSuggestionList provideGetUserSuggestionListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetUserSuggestionList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Builds the writable-channel use case over ChannelRepository under the name
     * getWritableChannelList.
     */
    @Provides
    @PerActivity
    @Named("getWritableChannelList")
    GetWritableChannelUseCase provideGetWritableChannelListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetWritableChannelUseCase(channelRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Named assignableItemList; its repository is GroupListRepository.
     */
    @Provides
    @PerActivity
    @Named("assignableItemList")
    GetAssignableItemUseCase provideGetAssignableItemUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetAssignableItemUseCase(groupListRepository, threadExecutor, postExecutionThread);
    }
}
