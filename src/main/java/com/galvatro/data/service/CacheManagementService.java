/*
 * Started service that does no work of its own: each start request is queued to a background
 * HandlerThread, which waits five seconds and then stops the service for that start id. onCreate
 * must run before onStartCommand because it creates the handler, and onDestroy quits the looper to
 * end the thread.
 */
package com.galvatro.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.Nullable;

import timber.log.Timber;

public class CacheManagementService extends Service {

  private Looper looper;
  private ServiceHandler serviceHandler;

  @Override
  public void onCreate() {

    HandlerThread handlerThread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
    handlerThread.start();

    looper = handlerThread.getLooper();
    serviceHandler = new ServiceHandler(looper);
  }

  @Override
  public int onStartCommand(Intent intent, int i, int startId) {
    Timber.d("Cache Management Service Starting");
    Message message = serviceHandler.obtainMessage();
    message.arg1 = startId;
    serviceHandler.sendMessage(message);

    // START_STICKY asks the system to recreate the service if it is killed while started.
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    Timber.d("Cache Management Service Done");
    looper.quit();
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  final class ServiceHandler extends Handler {
    public ServiceHandler(Looper looper) {
      super(looper);
    }
    @Override
    public void handleMessage(Message msg) {
      try {
        Thread.sleep(5000);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      // stopSelf with a start id stops the service only if no newer start request has arrived
      // since that one.
      stopSelf(msg.arg1);
    }
  }
}
