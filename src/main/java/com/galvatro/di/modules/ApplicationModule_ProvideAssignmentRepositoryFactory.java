/*
 * Turns an AssignmentDataRepository into the AssignmentRepository the rest of the program depends
 * on. Each get() first pulls a data repository from the injected provider, passes it to
 * ApplicationModule.provideAssignmentRepository, and returns that result. The factory keeps no
 * instance of its own, so whether callers share one repository depends on the provider and the
 * module.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAssignmentRepositoryFactory implements Factory<AssignmentRepository> {
  private final ApplicationModule module;
  private final Provider<AssignmentDataRepository> assignmentDataRepositoryProvider;

  public ApplicationModule_ProvideAssignmentRepositoryFactory(
      ApplicationModule module, Provider<AssignmentDataRepository> assignmentDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert assignmentDataRepositoryProvider != null;
    this.assignmentDataRepositoryProvider = assignmentDataRepositoryProvider;
  }

  @Override
  public AssignmentRepository get() {  
    AssignmentRepository provided = module.provideAssignmentRepository(assignmentDataRepositoryProvider.get());
    // A null from the module is turned into a NullPointerException at the point of lookup.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AssignmentRepository> create(
      ApplicationModule module, Provider<AssignmentDataRepository> assignmentDataRepositoryProvider) {  
    return new ApplicationModule_ProvideAssignmentRepositoryFactory(module, assignmentDataRepositoryProvider);
  }
}
