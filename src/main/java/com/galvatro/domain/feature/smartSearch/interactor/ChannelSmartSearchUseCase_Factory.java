/*
 * Supplies ChannelSmartSearchUseCase objects to the injector. get and newInstance each pull a
 * repository, a thread executor and a post-execution thread from their providers and construct a
 * new use case. They then apply member injection to it. Because no instance is kept, two calls
 * give two independent use cases, each tracking its own searches.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelSmartSearchUseCase_Factory implements Factory<ChannelSmartSearchUseCase> {
    private final MembersInjector<ChannelSmartSearchUseCase> membersInjector;
    private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    
    public ChannelSmartSearchUseCase_Factory(MembersInjector<ChannelSmartSearchUseCase> membersInjector,
    	      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
    	      Provider<ThreadExecutor> threadExecutorProvider, 
    	      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    	    // Checked only when assertions are enabled at JVM start. Without them a null provider
    	    // is kept and fails with a NullPointerException when get first calls it.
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
    	  public ChannelSmartSearchUseCase get() {
    	    ChannelSmartSearchUseCase instance =   new ChannelSmartSearchUseCase(
    	    		smartSearchRepositoryProvider.get(), 
    	        threadExecutorProvider.get(),  
    	        postExecutionThreadProvider.get());
    	    // Injection of members comes after construction, so it acts on an object whose
    	    // constructor has already run.
    	    membersInjector.injectMembers(instance);  
    	    return instance;
    	  }  
    	  
    	  /**
    	   * Repeats get step by step and returns a fresh use case each time it is called.
    	   */
    	  public ChannelSmartSearchUseCase newInstance(){
    		  ChannelSmartSearchUseCase clss = new ChannelSmartSearchUseCase(
    				  smartSearchRepositoryProvider.get(),
    			        threadExecutorProvider.get(),  
    			        postExecutionThreadProvider.get());
    		  membersInjector.injectMembers(clss);
    		  return clss;
    	  }

  /**
   * Static helper that only passes its four arguments to the constructor, where the asserts check
   * them.
   */
  public static Factory<ChannelSmartSearchUseCase> create(MembersInjector<ChannelSmartSearchUseCase> membersInjector, 
      Provider<SmartSearchRepository> smartSearchRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new ChannelSmartSearchUseCase_Factory(
        membersInjector, smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
