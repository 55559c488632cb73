package com.galvatro.feature.fileresource.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Image upload use cases shared by the screens that let the user pick a picture: the upload
 * itself and the lookup of the file resource the server made from it.
 */
@Module
public class FileResourceModule {

    @PerActivity
    @Provides
    @Named("uploadImage")
    UploadImageFile provideUploadImageFileUseCase(FileResourceRepository fileResourceRepository,
                                                  ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        return new UploadImageFile(fileResourceRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getFileResource")
    GetFileResource provideGetFileResourceUseCase(FileResourceRepository fileResourceRepository,
                                                  ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        return new GetFileResource(fileResourceRepository, threadExecutor, postExecutionThread);
    }
}
