/*
 * Supplies the forum post use cases to Dagger, one provider method per use case. Each method
 * builds its use case from the same three injected pieces: the forum post repository, the thread
 * executor and the post-execution thread. The @Named qualifiers let an injection site pick a use
 * case by its string; ForumPostListPresenter, for example, asks for "forumPostList". Every binding
 * is @PerActivity, so a component of that scope reuses one instance of each use case.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ForumPostModule {

  @PerActivity
  @Provides
  @Named("forumPostList")
  GetForumPostList provideGetForumPostListUseCase(
      ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetForumPostList(forumPostRepository, threadExecutor, postExecutionThread);
  }

  /**
   * The names follow no single pattern ("forumPostList" beside "getForumPostDetail"), so copy each
   * string as written here rather than deriving it.
   */
  @PerActivity
  @Provides
  @Named("getForumPostDetail")
  GetForumPostDetail provideGetForumPostDetailUseCase(
          ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor,
          PostExecutionThread postExecutionThread) {
    return new GetForumPostDetail(forumPostRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("getPostComments")
  GetPostCommentList provideGetPostCommentListUseCase(
          ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor,
          PostExecutionThread postExecutionThread) {
    return new GetPostCommentList(forumPostRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("postForumComment")
  PostForumComment providePostForumCommentUseCase(
          ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor,
          PostExecutionThread postExecutionThread) {
    return new PostForumComment(forumPostRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("createForumPost")
  CreateForumPost provideCreateForumPostUseCase(
          ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor,
          PostExecutionThread postExecutionThread) {
    return new CreateForumPost(forumPostRepository, threadExecutor, postExecutionThread);
  }
}
