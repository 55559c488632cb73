/*
 * Builds GetSkillsPassportUseCase instances for Dagger from three providers and a MembersInjector.
 * get delegates to provideInstance, which asks each provider for its value and passes the three to
 * the constructor in repository, ThreadExecutor, PostExecutionThread order. It then runs member
 * injection on the new object. Nothing is cached, so each get returns a fresh use case with its
 * own subscriptions.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSkillsPassportUseCase_Factory
  implements Factory
{
  private final MembersInjector<GetSkillsPassportUseCase> membersInjector;
  private final Provider<SkillsPassportRepository> repositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSkillsPassportUseCase_Factory(MembersInjector<GetSkillsPassportUseCase> paramMembersInjector, Provider<SkillsPassportRepository> paramProvider, Provider<ThreadExecutor> paramProvider1, Provider<PostExecutionThread> paramProvider2)
  {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside provideInstance.
    assert (paramMembersInjector != null);
    this.membersInjector = paramMembersInjector;
    assert (paramProvider != null);
    this.repositoryProvider = paramProvider;
    assert (paramProvider1 != null);
    this.threadExecutorProvider = paramProvider1;
    assert (paramProvider2 != null);
    this.postExecutionThreadProvider = paramProvider2;
  }

  @Override
  public Object get()
  {
    return provideInstance();
  }

  public GetSkillsPassportUseCase provideInstance()
  {
    GetSkillsPassportUseCase useCase = new GetSkillsPassportUseCase(this.repositoryProvider.get(), this.threadExecutorProvider.get(), this.postExecutionThreadProvider.get());
    // Member injection runs after construction, so the constructor-set fields are already in place
    // when injected members are filled.
    this.membersInjector.injectMembers(useCase);
    return useCase;
  }

  public static Factory<GetSkillsPassportUseCase> create(MembersInjector<GetSkillsPassportUseCase> paramMembersInjector, Provider<SkillsPassportRepository> paramProvider, Provider<ThreadExecutor> paramProvider1, Provider<PostExecutionThread> paramProvider2)
  {
    return new GetSkillsPassportUseCase_Factory(paramMembersInjector, paramProvider, paramProvider1, paramProvider2);
  }
}
