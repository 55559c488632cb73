package com.galvatro;

import android.support.multidex.MultiDexApplication;

import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.logout.interactor.LogoutUser;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills the injected fields of GalvaTroApplication from its providers. It assigns those fields
 * directly, so they must stay non-private and in package com.galvatro.
 */
public final class GalvaTroApplication_MembersInjector implements MembersInjector<GalvaTroApplication> {
    private final MembersInjector<MultiDexApplication> supertypeInjector;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<DeepLinkService> deepLinkServiceProvider;
    private final Provider<LogoutUser> mLogoutUserRequestProvider;
    private final Provider<RemoveAllCache> mRemoveAllCacheRequestProvider;
    private final Provider<SessionManagerService> mSessionManagerServiceProvider;
    private final Provider<DownloadManagerService> mDownloadManagerServiceProvider;
    private final Provider<BaseNavigator> mBaseNavigatorProvider;

    /**
     * GalvaTroApplication_MembersInjector Constructor
     *
     * @param supertypeInjector                 MultiDexApplication type injector
     * @param mEventBusProvider                 {@link EventBus} type provider
     * @param deepLinkServiceProvider           {@link DeepLinkService} type provider
     * @param mLogoutUserRequestProvider        {@link LogoutUser} type provider
     * @param mRemoveAllCacheRequestProvider    {@link RemoveAllCache} type provider
     * @param mSessionManagerServiceProvider    {@link SessionManagerService} type provider
     * @param mDownloadManagerServiceProvider   {@link DownloadManagerService} type provider
     * @param mBaseNavigatorProvider            {@link BaseNavigator} type provider
     */
    public GalvaTroApplication_MembersInjector(
            MembersInjector<MultiDexApplication> supertypeInjector,
            Provider<EventBus> mEventBusProvider,
            Provider<DeepLinkService> deepLinkServiceProvider,
            Provider<LogoutUser> mLogoutUserRequestProvider,
            Provider<RemoveAllCache> mRemoveAllCacheRequestProvider,
            Provider<SessionManagerService> mSessionManagerServiceProvider,
            Provider<DownloadManagerService> mDownloadManagerServiceProvider,
            Provider<BaseNavigator> mBaseNavigatorProvider) {
        // These asserts run only when assertions are enabled. Without them a null provider is
        // stored as is, and injectMembers fails later with a NullPointerException when it calls
        // that provider.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mEventBusProvider != null;
        this.mEventBusProvider = mEventBusProvider;
        assert deepLinkServiceProvider != null;
        this.deepLinkServiceProvider = deepLinkServiceProvider;
        assert mLogoutUserRequestProvider != null;
        this.mLogoutUserRequestProvider = mLogoutUserRequestProvider;
        assert mRemoveAllCacheRequestProvider != null;
        this.mRemoveAllCacheRequestProvider = mRemoveAllCacheRequestProvider;
        assert mSessionManagerServiceProvider != null;
        this.mSessionManagerServiceProvider = mSessionManagerServiceProvider;
        assert mDownloadManagerServiceProvider != null;
        this.mDownloadManagerServiceProvider = mDownloadManagerServiceProvider;
        assert mBaseNavigatorProvider != null;
        this.mBaseNavigatorProvider = mBaseNavigatorProvider;
    }

    /**
     * Injects the provided dependencies into the given {@link GalvaTroApplication}.
     *
     * @param instance {@link GalvaTroApplication}
     */
    @Override
    public void injectMembers(GalvaTroApplication instance) {
        // Rejects a null instance before any provider is called, so no provider is touched on a
        // failed injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype is injected first, so its members are set before this class's own fields
        // are assigned.
        supertypeInjector.injectMembers(instance);
        // Each provider is called exactly once per injection. If a provider throws, the fields
        // after it stay unassigned.
        instance.mEventBus = mEventBusProvider.get();
        instance.deepLinkService = deepLinkServiceProvider.get();
        instance.mLogoutUserRequest = mLogoutUserRequestProvider.get();
        instance.mRemoveAllCacheRequest = mRemoveAllCacheRequestProvider.get();
        instance.mSessionManagerService = mSessionManagerServiceProvider.get();
        instance.mDownloadManagerService = mDownloadManagerServiceProvider.get();
        instance.mBaseNavigator = mBaseNavigatorProvider.get();
    }

    /**
     * Creates new GalvaTroApplication_MembersInjector Instance
     *
     * @param supertypeInjector                 MultiDexApplication type injector
     * @param mEventBusProvider                 {@link EventBus} type provider
     * @param deepLinkServiceProvider           {@link DeepLinkService} type provider
     * @param mLogoutUserRequestProvider        {@link LogoutUser} type provider
     * @param mRemoveAllCacheRequestProvider    {@link RemoveAllCache} type provider
     * @param mSessionManagerServiceProvider    {@link SessionManagerService} type provider
     * @param mDownloadManagerServiceProvider   {@link DownloadManagerService} type provider
     * @param mBaseNavigatorProvider            {@link BaseNavigator} type provider
     * @return MembersInjector<GalvaTroApplication> type instance
     */
    public static MembersInjector<GalvaTroApplication> create(
            MembersInjector<MultiDexApplication> supertypeInjector,
            Provider<EventBus> mEventBusProvider,
            Provider<DeepLinkService> deepLinkServiceProvider,
            Provider<LogoutUser> mLogoutUserRequestProvider,
            Provider<RemoveAllCache> mRemoveAllCacheRequestProvider,
            Provider<SessionManagerService> mSessionManagerServiceProvider,
            Provider<DownloadManagerService> mDownloadManagerServiceProvider,
            Provider<BaseNavigator> mBaseNavigatorProvider) {
        // Builds an injector exactly as the constructor does, with the same null checks.
        return new GalvaTroApplication_MembersInjector(
                supertypeInjector,
                mEventBusProvider,
                deepLinkServiceProvider,
                mLogoutUserRequestProvider,
                mRemoveAllCacheRequestProvider,
                mSessionManagerServiceProvider,
                mDownloadManagerServiceProvider,
                mBaseNavigatorProvider);
    }

}
