/*
 * Dagger component for the search screens, scoped PerActivity and extending ActivityComponent. It
 * draws on bindings exposed by ApplicationComponent and combines nine modules, among them the
 * activity, search, card, channel, course and user ones. Its three inject methods fill the
 * injected fields of SearchAllFragment, SearchFragment and SmartSearchFragment, and must be called
 * before those fragments use their dependencies.
 */
package com.galvatro.feature.search.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.search.view.fragment.SearchFragment;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {
        ActivityModule.class,
        UserAssignmentModule.class,
        PathwayModule.class,
        SearchModule.class,
        UserModule.class,
        CardModule.class,
        ChannelModule.class,
    FeaturedCardModule.class,
    CourseModule.class
})
public interface SearchComponent  extends ActivityComponent{
    // Each overload fills only the fields of the fragment type passed, so a fragment must be
    // handed to the overload that matches it.
    void inject(SearchAllFragment searchAllFragment);
    void inject(SearchFragment searchFragment);
    void inject(SmartSearchFragment smartSearchFragment);
}
