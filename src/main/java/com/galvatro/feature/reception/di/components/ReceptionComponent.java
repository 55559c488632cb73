/*
 * Dagger component for the reception feature that builds activity-scoped graphs from the activity
 * and REST API modules, and inherits ActivityComponent's provision methods.
 */
package com.galvatro.feature.reception.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;

import dagger.Component;

/**
 * Only bindings exposed as provision methods on ApplicationComponent are visible here, and
 * PerActivity bindings live as long as each built component instance.
 */
@PerActivity
@Component(modules = {ActivityModule.class, RestApiServiceModule.class}, dependencies = ApplicationComponent.class)
public interface ReceptionComponent extends ActivityComponent {

}
