/*
 * Provides new OrgSmartSearchUseCase instances to the injector. Both get and newInstance fetch a
 * repository, a thread executor and a post-execution thread from the providers. They pass these to
 * the constructor and then call the members injector on the result. Since nothing is stored, each
 * call returns an independent use case with its own composite.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgSmartSearchUseCase_Factory implements Factory<OrgSmartSearchUseCase> {
    private final MembersInjector<OrgSmartSearchUseCase> membersInjector;
    private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    
    public OrgSmartSearchUseCase_Factory(MembersInjector<OrgSmartSearchUseCase> membersInjector,
    	      Provider<SmartSearchRepository> smartSearchRepositoryProvider,
    	      Provider<ThreadExecutor> threadExecutorProvider, 
    	      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    	    // Evaluated only under enabled assertions. Otherwise a null provider slips through and
    	    // the first get fails with a NullPointerException.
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
    	  public OrgSmartSearchUseCase get() {
    	    OrgSmartSearchUseCase instance =   new OrgSmartSearchUseCase(
    	    		smartSearchRepositoryProvider.get(), 
    	        threadExecutorProvider.get(),  
    	        postExecutionThreadProvider.get());
    	    // Members are injected after the constructor has finished, so injection works on a
    	    // complete object.
    	    membersInjector.injectMembers(instance);  
    	    return instance;
    	  }  
    	  
    	  
    	  /**
    	   * Repeats what get does, giving a new use case built from fresh provider values.
    	   */
    	  public OrgSmartSearchUseCase newInstance(){
    		  OrgSmartSearchUseCase inst =   new OrgSmartSearchUseCase(
    		    		smartSearchRepositoryProvider.get(), 
    		    	        threadExecutorProvider.get(),  
    		    	        postExecutionThreadProvider.get());
    		  membersInjector.injectMembers(inst);
    		  return inst;
    	  }

  /**
   * Static creator that forwards its four arguments unchanged into a new factory, where the
   * asserts check them.
   */
  public static Factory<OrgSmartSearchUseCase> create(MembersInjector<OrgSmartSearchUseCase> membersInjector, 
      Provider<SmartSearchRepository> smartSearchRepositoryProvider, 
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new OrgSmartSearchUseCase_Factory(
        membersInjector, smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
