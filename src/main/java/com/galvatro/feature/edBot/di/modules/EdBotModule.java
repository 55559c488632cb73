/*
 * Supplies the three chat use cases (fetch, add and delete) to dependency injection, each built
 * from the same repository, thread executor and post-execution thread. EdBotPresenter's
 * constructor asks for them by these @Named strings, so a qualifier changed here must also change
 * there.
 */
package com.galvatro.feature.edBot.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class EdBotModule {

    /**
     * EdBotModule_ProvideGetUserEdBotChatUseCaseFactory calls this method by name, so renaming it
     * means changing that class too.
     */
    @Provides
    @PerActivity
    @Named("edBotChat")
    GetUserEdBotChatUseCase provideGetUserEdBotChatUseCase(EdBotRepository edBotRepository,
                                                              ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread)
    {
        return new GetUserEdBotChatUseCase(edBotRepository, threadExecutor, postExecutionThread);
    }


    /**
     * The name says EdBotChat, but the method builds an AddUserChatMessageUseCase.
     * EdBotModule_ProvideAddUserEdBotChatUseCaseFactory calls it under this name.
     */
    @Provides
    @PerActivity
    @Named("addEdBotChat")
    AddUserChatMessageUseCase provideAddUserEdBotChatUseCase(EdBotRepository edBotRepository,
                                                                ThreadExecutor threadExecutor,
                                                                PostExecutionThread postExecutionThread)
    {
        return new AddUserChatMessageUseCase(edBotRepository, threadExecutor, postExecutionThread);
    }


    /**
     * Builds the delete use case that EdBotPresenter.deleteChatMessage runs.
     * EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory calls this method by name.
     */
    @Provides
    @PerActivity
    @Named("deleteEdBotChat")
    DeleteUserChatMessageUseCase provideDeleteUserEdBotChatUseCase(EdBotRepository edBotRepository,
                                                                   ThreadExecutor threadExecutor,
                                                                   PostExecutionThread postExecutionThread)
    {
        return new DeleteUserChatMessageUseCase(edBotRepository, threadExecutor, postExecutionThread);
    }

}
