/*
 * Injects PublicProfileV3Fragment's dependencies. create builds an instance from a base injector
 * and seven providers; injectMembers, or injectFragment called directly, then fills one fragment
 * per call. The inherited LoadDataFragment members are filled first, then the fragment's
 * presenters, EventBus and analytics service are assigned straight to its fields.
 */
package com.galvatro.feature.userProfile.user.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.profile.presenter.UserBadgePresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.userProfile.user.presenter.PublicProfilePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PublicProfileV3Fragment_MembersInjector implements MembersInjector<PublicProfileV3Fragment> {
    /**
     * Injector for members declared on LoadDataFragment, which runs before this class sets the
     * subclass fields.
     */
    private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
    private final Provider<PublicProfilePresenter> publicProfilePresenterProvider;
    private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
    private final Provider<AssignmentPresenter> assignmentPresenterProvider;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<SkillsPassportPresenter> skillsPassportPresenterProvider;
    private final Provider<UserBadgePresenter> userBadgePresenterProvider;
    private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

    public PublicProfileV3Fragment_MembersInjector(
            MembersInjector<LoadDataFragment> loadDataFragmentInjector,
            Provider<PublicProfilePresenter> publicProfilePresenterProvider,
            Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
            Provider<AssignmentPresenter> assignmentPresenterProvider,
            Provider<EventBus> mEventBusProvider,
            Provider<SkillsPassportPresenter> skillsPassportPresenterProvider,
            Provider<UserBadgePresenter> userBadgePresenterProvider,
            Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
        // These asserts take effect only when Java assertions are enabled. Otherwise a null
        // provider is stored and fails with NullPointerException at its first get during
        // injection.
        assert loadDataFragmentInjector != null;
        this.loadDataFragmentInjector = loadDataFragmentInjector;
        assert publicProfilePresenterProvider != null;
        this.publicProfilePresenterProvider = publicProfilePresenterProvider;
        assert markAsCompletePresenterProvider != null;
        this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
        assert assignmentPresenterProvider != null;
        this.assignmentPresenterProvider = assignmentPresenterProvider;
        assert mEventBusProvider != null;
        this.mEventBusProvider = mEventBusProvider;
        assert skillsPassportPresenterProvider != null;
        this.skillsPassportPresenterProvider = skillsPassportPresenterProvider;
        assert userBadgePresenterProvider != null;
        this.userBadgePresenterProvider = userBadgePresenterProvider;
        assert mGalvaTroAnalyticsServiceProvider != null;
        this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the same eight arguments in the same
     * order.
     */
    public static MembersInjector<PublicProfileV3Fragment> create(
            MembersInjector<LoadDataFragment> loadDataFragmentInjector,
            Provider<PublicProfilePresenter> publicProfilePresenterProvider,
            Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
            Provider<AssignmentPresenter> assignmentPresenterProvider,
            Provider<EventBus> mEventBusProvider,
            Provider<SkillsPassportPresenter> skillsPassportPresenterProvider,
            Provider<UserBadgePresenter> userBadgePresenterProvider,
            Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
        return new PublicProfileV3Fragment_MembersInjector(
                loadDataFragmentInjector,
                publicProfilePresenterProvider,
                markAsCompletePresenterProvider,
                assignmentPresenterProvider,
                mEventBusProvider,
                skillsPassportPresenterProvider,
                userBadgePresenterProvider,
                mGalvaTroAnalyticsServiceProvider);
    }

    /**
     * Delegates to injectFragment, so both entry points do identical work.
     */
    @Override
    public void injectMembers(PublicProfileV3Fragment instance) {
        injectFragment(instance);
    }

    /**
     * Throws NullPointerException on a null fragment before touching any provider. The base
     * injector runs first, so inherited members are set before the subclass fields. Each
     * provider's get is called once per injection; whether that returns a new object or a shared
     * one depends on how the provider is bound.
     */
    public void injectFragment(PublicProfileV3Fragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        loadDataFragmentInjector.injectMembers(instance);
        // Direct assignment requires these fields to be non-private; because this class shares the
        // fragment's package, package-private access is enough.
        instance.mPublicProfilePresenter = publicProfilePresenterProvider.get();
        instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
        instance.mAssignmentPresenter = assignmentPresenterProvider.get();
        instance.mEventBus = mEventBusProvider.get();
        instance.mSkillsPassportPresenter = skillsPassportPresenterProvider.get();
        instance.mUserBadgePresenter = userBadgePresenterProvider.get();
        instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
    }
}
