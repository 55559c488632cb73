/*
 * Creates DefaultSourceUseCase instances for the injector. On every get or newInstance it reads
 * the repository, the thread executor and the post-execution thread from the providers and calls
 * the constructor. It then hands the object to the members injector. A new use case is built each
 * time, so their subscription composites are never shared.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSourceUseCase_Factory implements Factory<DefaultSourceUseCase> {
    private final MembersInjector<DefaultSourceUseCase> membersInjector;
    private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    
    public DefaultSourceUseCase_Factory(MembersInjector<DefaultSourceUseCase> membersInjector,
    	      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
    	      Provider<ThreadExecutor> threadExecutorProvider, 
    	      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    	    // These asserts take effect only with assertions enabled. Otherwise a null provider
    	    // passes here and causes a NullPointerException once get uses it.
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
    	  public DefaultSourceUseCase get() {
    	    DefaultSourceUseCase instance =   new DefaultSourceUseCase(
    	    		smartSearchRepositoryProvider.get(), 
    	        threadExecutorProvider.get(),  
    	        postExecutionThreadProvider.get());
    	    // Runs after the constructor, so member injection sees every constructor-set field in
    	    // place.
    	    membersInjector.injectMembers(instance);  
    	    return instance;
    	  }  
    
    	  /**
    	   * Same sequence as get: fresh provider values, a new object, then member injection.
    	   */
    	  public DefaultSourceUseCase newInstance(){
    		  DefaultSourceUseCase inst = new DefaultSourceUseCase(smartSearchRepositoryProvider.get(), 
    		        	      threadExecutorProvider.get(),  
    		        	      postExecutionThreadProvider.get());
    		  membersInjector.injectMembers(inst);
    		  return inst;
    	  }

  /**
   * Static factory method that forwards all four arguments to the constructor and its asserts.
   */
  public static Factory<DefaultSourceUseCase> create(MembersInjector<DefaultSourceUseCase> membersInjector, 
      Provider<SmartSearchRepository> smartSearchRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new DefaultSourceUseCase_Factory(
        membersInjector, smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
