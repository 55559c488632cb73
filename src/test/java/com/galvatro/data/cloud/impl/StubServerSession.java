package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.model.Parameters;
import com.galvatro.model.User;
import com.galvatro.model.UserInfo;
import com.galvatro.start.StubServer;
import com.google.gson.JsonParser;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;

/** A user of the stand-in server (stubs/server), made through the app's own cloud layer, for the tests. */
public final class StubServerSession {

    private StubServerSession() {
    }

    /** Points the app's REST service at an endpoint, as the app does after it finds the organization. */
    public static void pointAt(Context context, String endpoint, String accessToken) {
        RestAPIServiceParameters parameters = new RestAPIServiceParameters();
        parameters.endpoint = endpoint;
        parameters.accessToken = accessToken;
        new RestApiServiceDataRepository(new RestApiServiceDataStoreFactory(context, new RestApiServiceWorker()))
                .requestService(parameters).toBlocking().value();
    }

    /** The stand-in server's outbox stands for the confirmation mail. */
    static String mailedConfirmation(String endpoint, String email) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(endpoint + "/stub/outbox?email=" + email).build()).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().get("confirmation_token").getAsString();
    }

    /**
     * Signs up a new user of the organization (confirms the e-mail, sets the password, signs in) and
     * points the app's REST service at the organization with that user's token.
     */
    public static User signedIn(Context context, GalvaTroCloudImpl cloud, String hostName) throws Exception {
        return signedIn(context, cloud, hostName, "user-");
    }

    /** As signedIn, with an e-mail that begins with the prefix (the server makes admin-… users admins). */
    public static User signedIn(Context context, GalvaTroCloudImpl cloud, String hostName, String prefix) throws Exception {
        StubServer.ensureRunning();
        String endpoint = EdDataUtility.getSubdomainUrl(context, hostName);
        pointAt(context, endpoint, null);
        String email = prefix + UUID.randomUUID() + "@example.com";
        await(cloud.sendSignUpConfirmationEmail(email));
        User confirmed = (User) await(cloud.fetchUserByKey(mailedConfirmation(endpoint, email)));
        pointAt(context, endpoint, confirmed.jwtToken);
        Parameters password = new Parameters();
        password.user = new UserInfo();
        password.user.password = "s3cret-pw";
        password.user.passwordConfirmation = "s3cret-pw";
        await(cloud.updateUserSettings(confirmed.id, password));
        User user = (User) await(cloud.loginUser(email, "s3cret-pw", false));
        pointAt(context, endpoint, user.jwtToken);
        return user;
    }
}
