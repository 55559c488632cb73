/*
 * Builds CardCreationPresenter instances for Dagger from seven Providers, one per constructor
 * argument. Both create and the public constructor store the providers. get asks each provider for
 * its dependency at call time and then constructs the presenter, so every get call returns a new
 * presenter.
 */
package com.galvatro.feature.createInsight.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardCreationPresenter_Factory implements Factory<CardCreationPresenter> {
    /**
     * Static shortcut to the constructor. Its argument order matches the presenter's constructor,
     * with uploadImageFile second and getCard third, not the order of the fields.
     */
    public static Factory<CardCreationPresenter> create(Provider<CreateInsight> createInsightProvider, Provider<UploadImageFile> uploadImageFileProvider, Provider<GetCard> getCardProvider, Provider<CreateNewResource> createNewResourceProvider, Provider<GetFileResource> getFileResourceProvider, Provider<PublishPathway> publishPathwayProvider, Provider<EditSmartbite> editSmartbiteProvider) {
        return new CardCreationPresenter_Factory(createInsightProvider, uploadImageFileProvider, getCardProvider, createNewResourceProvider, getFileResourceProvider, publishPathwayProvider, editSmartbiteProvider);
    }

    private final Provider<CreateInsight> createInsightProvider;

    private final Provider<UploadImageFile> uploadImageFileProvider;

    private final Provider<GetCard> getCardProvider;

    private final Provider<CreateNewResource> createNewResourceProvider;

    private final Provider<GetFileResource> getFileResourceProvider;

    private final Provider<PublishPathway> publishPathwayProvider;

    private final Provider<EditSmartbite> editSmartbiteProvider;

    public CardCreationPresenter_Factory(Provider<CreateInsight> createInsightProvider, Provider<UploadImageFile> uploadImageFileProvider, Provider<GetCard> getCardProvider, Provider<CreateNewResource> createNewResourceProvider, Provider<GetFileResource> getFileResourceProvider, Provider<PublishPathway> publishPathwayProvider, Provider<EditSmartbite> editSmartbiteProvider) {
        // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored without complaint and fails later, with a NullPointerException, when get calls
        // it.
        assert createInsightProvider != null;
        this.createInsightProvider = createInsightProvider;
        assert uploadImageFileProvider != null;
        this.uploadImageFileProvider = uploadImageFileProvider;
        assert getCardProvider != null;
        this.getCardProvider = getCardProvider;
        assert createNewResourceProvider != null;
        this.createNewResourceProvider = createNewResourceProvider;
        assert getFileResourceProvider != null;
        this.getFileResourceProvider = getFileResourceProvider;
        assert publishPathwayProvider != null;
        this.publishPathwayProvider = publishPathwayProvider;
        assert editSmartbiteProvider != null;
        this.editSmartbiteProvider = editSmartbiteProvider;
    }

    @Override
    public CardCreationPresenter get() {
        // Providers are called in constructor order. Whether each one hands back a shared or a new
        // instance depends on its binding, not on this factory.
        return new CardCreationPresenter(createInsightProvider.get(), uploadImageFileProvider.get(), getCardProvider.get(), createNewResourceProvider.get(), getFileResourceProvider.get(), publishPathwayProvider.get(), editSmartbiteProvider.get());
    }
}
