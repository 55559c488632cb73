/*
 * Assembles a CreateGroupPresenter from six use cases: creating a group, inviting a user to a
 * group, posting to a channel, editing a group, fetching group details and fetching the group
 * member list. Each use case comes from its own provider, held in a final field that the
 * constructor sets once. get() pulls one instance from every provider and passes them to the
 * presenter constructor in a fixed positional order. No result is cached, so every get() yields a
 * separately constructed presenter.
 */
package com.galvatro.feature.createGroup.presenter;

import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase;
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase;
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so the presenter can be requested through the same get() call used for the
 * use-case providers it consumes.
 */
public final class CreateGroupPresenter_Factory implements Factory<CreateGroupPresenter> {
    private final Provider<CreateGroupUseCase> createGroupUseCaseProvider;

    private final Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;

    private final Provider<PostChannelUseCase> postChannelUseCaseProvider;

    private final Provider<EditGroupUseCase> editGroupUseCaseProvider;

    private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

    private final Provider<GetGroupMemberList> getGroupMemberListProvider;

    public CreateGroupPresenter_Factory(Provider<CreateGroupUseCase> createGroupUseCaseProvider, Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider, Provider<PostChannelUseCase> postChannelUseCaseProvider, Provider<EditGroupUseCase> editGroupUseCaseProvider, Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider, Provider<GetGroupMemberList> getGroupMemberListProvider) {
        // The null checks are assert statements and apply only with assertions enabled.
        assert createGroupUseCaseProvider != null;
        this.createGroupUseCaseProvider = createGroupUseCaseProvider;
        assert inviteUserToGroupUseCaseProvider != null;
        this.inviteUserToGroupUseCaseProvider = inviteUserToGroupUseCaseProvider;
        assert postChannelUseCaseProvider != null;
        this.postChannelUseCaseProvider = postChannelUseCaseProvider;
        assert editGroupUseCaseProvider != null;
        this.editGroupUseCaseProvider = editGroupUseCaseProvider;
        assert getGroupDetailsUseCaseProvider != null;
        this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
        assert getGroupMemberListProvider != null;
        this.getGroupMemberListProvider = getGroupMemberListProvider;
    }

    @Override
    public CreateGroupPresenter get() {
        // The six arguments must line up with the presenter constructor's parameter order; each
        // has a distinct type, so a mismatch shows up as a compile error. No null check is needed
        // here, unlike the module factories, because a constructor call cannot yield null.
        return new CreateGroupPresenter(createGroupUseCaseProvider.get(), inviteUserToGroupUseCaseProvider.get(), postChannelUseCaseProvider.get(), editGroupUseCaseProvider.get(), getGroupDetailsUseCaseProvider.get(), getGroupMemberListProvider.get());
    }

    /**
     * Static factory method that takes the same six providers in the same order as the
     * constructor.
     */
    public static Factory<CreateGroupPresenter> create(Provider<CreateGroupUseCase> createGroupUseCaseProvider, Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider, Provider<PostChannelUseCase> postChannelUseCaseProvider, Provider<EditGroupUseCase> editGroupUseCaseProvider, Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider, Provider<GetGroupMemberList> getGroupMemberListProvider) {
        return new CreateGroupPresenter_Factory(createGroupUseCaseProvider, inviteUserToGroupUseCaseProvider, postChannelUseCaseProvider, editGroupUseCaseProvider, getGroupDetailsUseCaseProvider, getGroupMemberListProvider);
    }
}
