/*
 * Produces OpenSmartSearchUseCase objects for dependency injection. Each get or newInstance takes
 * a repository, a thread executor and a post-execution thread from the providers. It constructs a
 * use case from them and then runs member injection on it. No instance is reused, so each result
 * keeps its own set of running searches.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenSmartSearchUseCase_Factory implements Factory<OpenSmartSearchUseCase> {
    private final MembersInjector<OpenSmartSearchUseCase> membersInjector;
    private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    
    public OpenSmartSearchUseCase_Factory(MembersInjector<OpenSmartSearchUseCase> membersInjector,
    	      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
    	      Provider<ThreadExecutor> threadExecutorProvider, 
    	      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    	    // Active only when the JVM runs with assertions on. If they are off, a null provider
    	    // is stored and the first get throws a NullPointerException.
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
    	  public OpenSmartSearchUseCase get() {
    	    OpenSmartSearchUseCase instance =   new OpenSmartSearchUseCase(
    	    		smartSearchRepositoryProvider.get(), 
    	        threadExecutorProvider.get(),  
    	        postExecutionThreadProvider.get());
    	    // Member injection follows construction, so the object it receives is already fully
    	    // initialised by its constructor.
    	    membersInjector.injectMembers(instance);  
    	    return instance;
    	  }  
    
    	  /**
    	   * Mirrors get: every call asks the providers again and returns a brand new use case.
    	   */
    	  public OpenSmartSearchUseCase newInstance(){
    		  OpenSmartSearchUseCase inst =  	 new OpenSmartSearchUseCase(
    				  smartSearchRepositoryProvider.get(), 
    		        	        threadExecutorProvider.get(),  
    		        	        postExecutionThreadProvider.get());
    		  
    		  membersInjector.injectMembers(inst);
    		  return inst;
    	  }

  /**
   * Static creator that just builds a factory from the four given arguments, subject to the
   * constructor's asserts.
   */
  public static Factory<OpenSmartSearchUseCase> create(MembersInjector<OpenSmartSearchUseCase> membersInjector, 
      Provider<SmartSearchRepository> smartSearchRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new OpenSmartSearchUseCase_Factory(
        membersInjector, smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
