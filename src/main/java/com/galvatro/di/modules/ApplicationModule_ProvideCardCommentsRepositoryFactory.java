/*
 * Supplies the CommentsRepository by feeding a CommentDataRepository into
 * ApplicationModule.provideCardCommentsRepository. The static create method and the constructor
 * take the same two arguments, and create only wraps the constructor. Each get() reads the
 * provider and calls the module again, and never returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.comment.repository.CommentDataRepository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCardCommentsRepositoryFactory implements Factory<CommentsRepository> {
  private final ApplicationModule module;
  /**
   * Held as a Provider rather than an instance so the data repository is fetched on each get(),
   * not when the factory is built.
   */
  private final Provider<CommentDataRepository> commentDataRepositoryProvider;

  public ApplicationModule_ProvideCardCommentsRepositoryFactory(
      ApplicationModule module, Provider<CommentDataRepository> commentDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert commentDataRepositoryProvider != null;
    this.commentDataRepositoryProvider = commentDataRepositoryProvider;
  }

  @Override
  public CommentsRepository get() {  
    CommentsRepository provided = module.provideCardCommentsRepository(commentDataRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CommentsRepository> create(
      ApplicationModule module, Provider<CommentDataRepository> commentDataRepositoryProvider) {  
    return new ApplicationModule_ProvideCardCommentsRepositoryFactory(module, commentDataRepositoryProvider);
  }
}
