/*
 * Fills the injectable fields of a GroupDetailsFragment from Dagger providers. A caller builds it
 * through create with the LoadDataFragment injector and three providers, then calls injectMembers
 * on each fragment instance. That call runs the base injector for inherited fields first, then
 * assigns the group-details presenter, the assignment presenter and the event bus, each taken from
 * its provider's get.
 */
package com.galvatro.feature.groupDetails.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.groupDetails.presenter.GroupDetailsPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailsFragment_MembersInjector
  implements MembersInjector<GroupDetailsFragment>
{
  /**
   * Fills the fields declared on LoadDataFragment, so this injector does not set them again
   * itself.
   */
  private final MembersInjector<LoadDataFragment> baseMembersInjector;
  private final Provider<AssignmentPresenter> assignmentPresenterProvider;
  private final Provider<GroupDetailsPresenter> groupDetailsPresenterProvider;
  private final Provider<EventBus> eventBusProvider;
  
  /**
   * The parameter order is base injector, group-details presenter, assignment presenter, event
   * bus, which differs from the field order above, so callers must pass providers in this order.
   */
  public GroupDetailsFragment_MembersInjector(MembersInjector<LoadDataFragment> paramMembersInjector, Provider<GroupDetailsPresenter> paramProvider, Provider<AssignmentPresenter> paramProvider1, Provider<EventBus> paramProvider2)
  {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later in injectMembers.
    assert (paramMembersInjector != null);
    baseMembersInjector = paramMembersInjector;
    assert (paramProvider != null);
    groupDetailsPresenterProvider = paramProvider;
    assert (paramProvider1 != null);
    assignmentPresenterProvider = paramProvider1;
    assert (paramProvider2 != null);
    eventBusProvider = paramProvider2;
  }
  
  public static MembersInjector<GroupDetailsFragment> create(MembersInjector<LoadDataFragment> paramMembersInjector, Provider<GroupDetailsPresenter> paramProvider, Provider<AssignmentPresenter> paramProvider1, Provider<EventBus> paramProvider2)
  {
      return new GroupDetailsFragment_MembersInjector(paramMembersInjector, paramProvider, paramProvider1, paramProvider2);
  }

  @Override
  public void injectMembers(GroupDetailsFragment paramGroupDetailsFragment)
  {
    if (paramGroupDetailsFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled before the subclass fields, so inherited state is already set when
    // the assignments below run.
    baseMembersInjector.injectMembers(paramGroupDetailsFragment);
    paramGroupDetailsFragment.mGroupDetailsPresenter = groupDetailsPresenterProvider.get();
    paramGroupDetailsFragment.mAssignmentPresenter = assignmentPresenterProvider.get();
    paramGroupDetailsFragment.mEventBus = eventBusProvider.get();
  }
}
