/*
 * Creates SourceContentSmartSearchUseCase instances for dependency injection. On each get or
 * newInstance call it reads a repository, a thread executor and a post-execution thread from the
 * three providers. It passes them to the constructor, then lets the members injector finish the
 * object. No instance is kept between calls, so every use case returned owns a separate
 * subscription composite. Searches started on one are therefore not cancelled by unsubscribe on
 * another.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceContentSmartSearchUseCase_Factory implements Factory<SourceContentSmartSearchUseCase> {
    private final MembersInjector<SourceContentSmartSearchUseCase> membersInjector;
    private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    
    public SourceContentSmartSearchUseCase_Factory(MembersInjector<SourceContentSmartSearchUseCase> membersInjector,
    	      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
    	      Provider<ThreadExecutor> threadExecutorProvider, 
    	      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    	    // These checks run only when assertions are enabled for the JVM. With them off, a null
    	    // provider is accepted here and fails with a NullPointerException when get first
    	    // dereferences it.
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
    	  public SourceContentSmartSearchUseCase get() {
    	    SourceContentSmartSearchUseCase instance =   new SourceContentSmartSearchUseCase(
    	    		smartSearchRepositoryProvider.get(), 
    	        threadExecutorProvider.get(),  
    	        postExecutionThreadProvider.get());
    	    // Member injection happens after the constructor, so it always works on an object
    	    // whose constructor fields are set.
    	    membersInjector.injectMembers(instance);  
    	    return instance;
    	  }  
    
    	  /**
    	   * Same steps as get: new provider values, a new use case, then member injection, on
    	   * every call.
    	   */
    	  public SourceContentSmartSearchUseCase newInstance(){
    		  SourceContentSmartSearchUseCase inst =     new SourceContentSmartSearchUseCase(
    		    		smartSearchRepositoryProvider.get(), 
    		    	        	        threadExecutorProvider.get(),  
    		    	        	        postExecutionThreadProvider.get());
    		  membersInjector.injectMembers(inst);
    		  return inst;
    	  }

  /**
   * Static creator that just forwards the four arguments to the constructor, where the asserts
   * check them.
   */
  public static Factory<SourceContentSmartSearchUseCase> create(MembersInjector<SourceContentSmartSearchUseCase> membersInjector, 
      Provider<SmartSearchRepository> smartSearchRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new SourceContentSmartSearchUseCase_Factory(
        membersInjector, smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
