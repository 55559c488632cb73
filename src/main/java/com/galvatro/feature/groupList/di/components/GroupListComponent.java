/*
 * Declares the per-activity graph for the group list screen, taking shared services from
 * ApplicationComponent and bindings from ActivityModule and GroupListModule;
 * DaggerGroupListComponent implements it.
 */
package com.galvatro.feature.groupList.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.view.fragment.GroupListFragment;
import dagger.Component;

/**
 * Per-activity graph of the group list screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, GroupListModule.class})
public interface GroupListComponent extends ActivityComponent {

  // Fills the fragment's injectable members from this graph, so it has to run before the fragment
  // touches those members.
  void inject(GroupListFragment groupListFragment);
}
