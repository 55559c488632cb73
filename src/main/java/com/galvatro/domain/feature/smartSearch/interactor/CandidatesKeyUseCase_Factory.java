/*
 * Builds CandidatesKeyUseCase instances for dependency injection. Each get or newInstance call
 * draws a repository, a thread executor and a post-execution thread from the providers. It passes
 * them to the constructor, then runs the members injector on the new object. Nothing is cached, so
 * each call yields a separate use case with its own subscription composite.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CandidatesKeyUseCase_Factory implements Factory<CandidatesKeyUseCase> {
    private final MembersInjector<CandidatesKeyUseCase> membersInjector;
    private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    
    public CandidatesKeyUseCase_Factory(MembersInjector<CandidatesKeyUseCase> membersInjector,
    	      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
    	      Provider<ThreadExecutor> threadExecutorProvider, 
    	      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    	    // These asserts run only when the JVM is started with assertions enabled. Otherwise a
    	    // null provider is stored and throws a NullPointerException at the first get.
    	    assert membersInjector != null;
    	    this.membersInjector = membersInjector;  
    	    assert smartSearchRepositoryProvider != null;
    	    this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;  
    	    assert threadExecutorProvider != null;
    	    this.threadExecutorProvider = threadExecutorProvider;  
    	    assert postExecutionThreadProvider != null;
    	    this.postExecutionThreadProvider = postExecutionThreadProvider;
    	  }  
    
    	  @Override  
    	  public CandidatesKeyUseCase get() {
    	    CandidatesKeyUseCase instance =   new CandidatesKeyUseCase(
    	    		smartSearchRepositoryProvider.get(), 
    	        threadExecutorProvider.get(),  
    	        postExecutionThreadProvider.get());
    	    // Member injection runs after the constructor, so it works on a fully built object.
    	    membersInjector.injectMembers(instance);  
    	    return instance;
    	  }  

	    /**
	     * Follows the same steps as get, building a new instance from fresh provider values on
	     * every call.
	     */
	    public CandidatesKeyUseCase newInstance() {
	    CandidatesKeyUseCase instance =   new CandidatesKeyUseCase(
	        smartSearchRepositoryProvider.get(),
	        threadExecutorProvider.get(), 
	        postExecutionThreadProvider.get());
	    membersInjector.injectMembers(instance);
	    return instance;
	  }

  /**
   * Static entry point that only wraps the four arguments in a new factory. The constructor's
   * asserts then apply to them.
   */
  public static Factory<CandidatesKeyUseCase> create(MembersInjector<CandidatesKeyUseCase> membersInjector, 
      Provider<SmartSearchRepository> smartSearchRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new CandidatesKeyUseCase_Factory(
        membersInjector, smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
