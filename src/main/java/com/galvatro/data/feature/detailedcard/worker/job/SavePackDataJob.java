package com.galvatro.data.feature.detailedcard.worker.job;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PackData;
import com.path.android.jobqueue.Params;

import java.util.List;

/**
 * Caches a basic card for every pack item that is not cached yet, so a pack's cards can be shown
 * before their details arrive. Cards already cached are left as they are.
 */
public class SavePackDataJob extends BaseJob {

    private final Cache mCache;
    private final List<PackData> mPackDataList;

    public SavePackDataJob(int priority, Cache cache, List<PackData> packDataList) {
        super(new Params(priority));
        this.mCache = cache;
        this.mPackDataList = packDataList;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (mPackDataList == null) {
            return;
        }
        for (PackData packData : mPackDataList) {
            if (packData == null || packData.cardId == null || mCache.isCardCached(packData.cardId)) {
                continue;
            }
            Card card = new Card();
            card.id = packData.cardId;
            card.title = packData.title;
            card.message = packData.message;
            card.cardType = packData.cardType;
            card.locked = packData.locked;
            card.imageUrls = packData.imageUrls;
            mCache.saveCard(card).toBlocking().value();
        }
    }

    @Override
    public void onCancel() {

    }
}
