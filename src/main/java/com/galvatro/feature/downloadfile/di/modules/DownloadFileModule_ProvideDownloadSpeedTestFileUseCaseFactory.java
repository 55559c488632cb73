/*
 * Dagger factory that builds DownloadSpeedTestFile by taking the three dependencies from their
 * providers and passing them to DownloadFileModule's provide method. create is the static way to
 * obtain one. Each get call queries the providers again and invokes the module again, so any reuse
 * of instances comes from the component's scoping, not from this class.
 */
package com.galvatro.feature.downloadfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.downloadfile.interactor.DownloadSpeedTestFile;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory
    implements Factory<DownloadSpeedTestFile> {
  private final DownloadFileModule module;

  private final Provider<DownloadFileRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory(
      DownloadFileModule module,
      Provider<DownloadFileRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These null checks run only when assertions are enabled (java -ea). Otherwise a null argument
    // is stored and fails later, inside get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public DownloadSpeedTestFile get() {
    // The providers are resolved in parameter order: repository, then executor, then thread.
    DownloadSpeedTestFile file =
        module.provideDownloadSpeedTestFileUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Enforces the non-null contract of the @Provides method. A null result throws
    // NullPointerException instead of being injected.
    if (file == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return file;
  }

  public static Factory<DownloadSpeedTestFile> create(
      DownloadFileModule module,
      Provider<DownloadFileRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
