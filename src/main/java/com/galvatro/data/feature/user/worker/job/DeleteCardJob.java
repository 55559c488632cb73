/*
 * Deletes one card from the local SQLite store as soon as the job is queued. If the delete
 * succeeds, it posts a SmartBiteDeleteEvent on the default EventBus. All of the work is in
 * onAdded, and onRun and onCancel are empty. The delete Single is subscribed and observed on the
 * io scheduler, so both callbacks run on an io thread, not on the thread that queued the job.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.model.ResponseResult;
import com.google.gson.GsonBuilder;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Job for deleting a card
 */

public class DeleteCardJob extends BaseJob {
    String mCardId;
    int mUid;
    String mSmartBiteType;

    @Inject
    public DeleteCardJob(int priority,String cardId, int uid,String smartBiteType ) {
        super(new Params(priority).requireNetwork());
        this.mCardId = cardId;
        this.mUid = uid;
        this.mSmartBiteType =smartBiteType;
    }

    @Override
    public void onAdded() {
        // Subscribing is what starts the delete. The returned subscription is not stored, so this
        // job cannot cancel it.
        new SQLiteDatabaseImpl(getApplicationContext()).deleteCard(mCardId,mUid).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult qaResponse) {
                        // The response is turned into pretty-printed JSON only when logging is
                        // enabled.
                        if (EdDataConstant.enableLog) Timber.d("deleteCard Response onSuccess ==>> " +new GsonBuilder().setPrettyPrinting().create().toJson(qaResponse));
                        // When the type is null no event is posted. For example, deleteCard(id,
                        // uid, null) removes the card without notifying anyone. Otherwise
                        // listeners receive both the type and the card id.
                        if(mSmartBiteType!=null) {
                            SmartBiteDeleteEvent smartBiteDeleteEvent = new SmartBiteDeleteEvent();
                            smartBiteDeleteEvent.type = mSmartBiteType;
                            smartBiteDeleteEvent.cardId = mCardId;
                            EventBus.getDefault().post(smartBiteDeleteEvent);
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failure is only logged, and only when logging is on. No retry happens
                        // and no event is posted.
                        if (EdDataConstant.enableLog) Timber.e("deleteCard Response onError ==>> " + error.getMessage());
                    }
                });
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    public void onCancel() {

    }

}
