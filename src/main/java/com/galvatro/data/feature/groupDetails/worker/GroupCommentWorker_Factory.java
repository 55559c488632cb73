/*
 * Builds GroupCommentWorker instances for dependency injection. It calls the empty constructor,
 * then runs the members injector to fill the job manager field, so every object returned by get
 * has its JobManager set.
 */
package com.galvatro.data.feature.groupDetails.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GroupCommentWorker_Factory implements Factory<GroupCommentWorker> {
    private final MembersInjector<GroupCommentWorker> membersInjector;

    public GroupCommentWorker_Factory(MembersInjector<GroupCommentWorker> membersInjector) {
        // This check runs only when Java assertions are enabled; otherwise a null injector fails
        // later, at the first createInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public GroupCommentWorker get() {
        return createInstance();
    }

    public GroupCommentWorker createInstance() {
        GroupCommentWorker instance = new GroupCommentWorker();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<GroupCommentWorker> create(MembersInjector<GroupCommentWorker> membersInjector) {
        return new GroupCommentWorker_Factory(membersInjector);
    }
}
