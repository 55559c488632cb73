/*
 * Downloads one URL per start intent into a File given by the caller, and reports the outcome in a
 * broadcast to this app's package. onHandleIntent builds a Retrofit client against the configured
 * API endpoint, enqueues a streaming GET, and then blocks its worker thread on a latch. On success
 * the body is copied to the file on an AsyncTask, while HTTP errors and network failures broadcast
 * at once. Each of these paths sends its broadcast before counting the latch down, so the service
 * moves to the next intent only after the current result is out.
 */
package com.galvatro.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;

import com.galvatro.domain.util.EdDomainUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import timber.log.Timber;

public class DownloadService extends IntentService {

    /**
     * EXTRA_URL_PATH, EXTRA_FILENAME and EXTRA_FILE are read from the start intent.
     * EXTRA_FILEPATH, EXTRA_RESULT and EXTRA_RESPONSE_CODE label the result broadcast sent under
     * ACTION_SERVICE_RECEIVER.
     */
    public static final String EXTRA_URL_PATH = "urlpath";
    public static final String EXTRA_FILENAME = "filename";
    public static final String EXTRA_FILEPATH = "filepath";
    public static final String EXTRA_RESULT = "result";
    public static final String ACTION_SERVICE_RECEIVER = "service receiver";
    public static final String EXTRA_FILE = "file";
    public static final String EXTRA_RESPONSE_CODE = "response code";
    public static final String EXTRA_SHOW_PROGRESS = "show progress";
    /**
     * Written by whichever callback finishes and then passed into the broadcast. It starts as
     * RESULT_CANCELED.
     */
    int resultCode = Activity.RESULT_CANCELED;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String urlToDownload = intent.getStringExtra(EXTRA_URL_PATH);

        final String fileName = intent.getStringExtra(EXTRA_FILENAME);
        final File file = (File) intent.getSerializableExtra(EXTRA_FILE);

        Properties properties = EdDomainUtility.loadProperties(getApplicationContext(), EdDomainUtility.getEnvironmentPropertiesFile(getApplicationContext()));
        // The endpoint serves only as Retrofit's base URL. An absolute urlToDownload replaces it
        // through @Url, and a relative one resolves against it.
        String apiEndPoint = (String) properties.get("api.endpoint.key");

        final OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(600, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .build();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiEndPoint)
                .client(okClient)
                .build();

        RetrofitInterface downloadService = retrofit.create(RetrofitInterface.class);

        Call<ResponseBody> call = downloadService.download(urlToDownload);
        final CountDownLatch finished = new CountDownLatch(1);
        // enqueue is asynchronous, so the worker thread waits below until a result has been broadcast.
        call.enqueue(new Callback<ResponseBody>() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Retrofit delivers this callback on the Android main thread, so the body is
                    // copied on an AsyncTask instead.
                    new AsyncTask<Void, Long, Void>() {

                        @Override
                        protected Void doInBackground(Void... voids) {
                            try (InputStream input = response.body().byteStream();
                                 OutputStream output = new FileOutputStream(file)) {
                                // Copies in 8 KB chunks, and try-with-resources closes both
                                // streams. A read or write error sends RESULT_CANCELED together
                                // with the HTTP code, which is still a success code here.
                                byte[] data = new byte[8192];
                                int count;
                                while ((count = input.read(data)) != -1) {
                                    output.write(data, 0, count);
                                }
                                resultCode = Activity.RESULT_OK;
                            } catch (IOException e) {
                                Timber.e(e);
                                resultCode = Activity.RESULT_CANCELED;
                            }
                            sendResultBroadcast(file.getAbsolutePath(), resultCode, fileName, response.code());
                            finished.countDown();
                            return null;
                        }
                    }.execute();
                } else {
                    // An HTTP error status: nothing is written, and the broadcast carries the
                    // status code, for example 404.
                    resultCode = Activity.RESULT_CANCELED;
                    sendResultBroadcast(file.getAbsolutePath(), resultCode, fileName, response.code());
                    finished.countDown();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                throwable.printStackTrace();
                Timber.e(throwable.getMessage());
                resultCode = Activity.RESULT_CANCELED;
                // Response code 0 marks a failure with no HTTP response, such as no connection or
                // a timeout.
                sendResultBroadcast(file.getAbsolutePath(), resultCode, fileName, 0);
                finished.countDown();
            }
        });
        try {
            finished.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, and the method then returns without waiting for the
            // broadcast.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * message holds the file's absolute path and is sent as EXTRA_FILEPATH. setPackage limits
     * delivery to receivers in this app.
     */
    final void sendResultBroadcast(String message, int result, String fileName, int responseCode) {

        Intent intent = new Intent(ACTION_SERVICE_RECEIVER);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_FILEPATH, message);
        intent.putExtra(EXTRA_FILENAME, fileName);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_RESPONSE_CODE, responseCode);
        sendBroadcast(intent);
    }


    public interface RetrofitInterface {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String urlToDownload);
    }

}
