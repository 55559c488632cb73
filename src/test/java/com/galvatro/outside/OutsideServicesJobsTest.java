/*
 * Runs the app's own code against the outside services its libraries call and checks the result
 * from outside the app. The services are a Filestack upload, push channel subscriptions on PubNub
 * and Pushy after home starts, a live-stream comment exchanged with a second PubNub client, and a
 * card's QR code holding a Branch short link. Each test does what the screens do with the app's
 * classes, then verifies through a plain HTTP request, a separate library client or a decoded
 * image. Receivers and listeners write into one-element arrays or concurrent lists, and the
 * Jobs.until conditions read those.
 */
package com.galvatro.outside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.filestack.FileLink;
import com.filestack.android.Selection;
import com.filestack.android.internal.UploadService;
import com.filestack.android.internal.Util;
import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.impl.SessionManagerServiceImpl;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.qrCode.view.activity.QrCodeGeneratorActivity;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.pushy.PushyPushNotificationImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The outside services that the app's libraries reach (Filestack uploads, PubNub live-stream chat and
 * push channels, Branch short links), answered by the stand-in server under their own names,
 * through the app's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class OutsideServicesJobsTest {

    /**
     * Robolectric's application context: the cache directory for test files, service starts,
     * environment properties and stored tokens all go through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFileUploadedThroughFilestackIsServedAtTheAddressTheCardGets() throws Exception {
        byte[] image = "\u0089PNG a chosen cover image".getBytes(StandardCharsets.ISO_8859_1);
        File chosen = new File(context.getCacheDir(), "cover.png");
        Files.write(chosen.toPath(), image);
        Intent[] status = new Intent[1];
        // The receiver is in place before the service starts, so the upload's broadcast cannot
        // pass unseen; it keeps the latest intent it gets.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                status[0] = intent;
            }
        }, new IntentFilter("com.filestack.android.BROADCAST_UPLOAD"));

        // what the creation screens do with a chosen file
        Util.initializeClient(FilestackUtil.getConfig(context), null);
        Intent upload = new Intent(context, UploadService.class);
        // The service reads a selectionList extra: an ArrayList with one Selection built from the
        // cached file.
        upload.putExtra("selectionList", new ArrayList<>(Collections.singletonList(ImageUtil.getSelectionFromFile(chosen))));
        context.startService(upload);
        Jobs.startedService();
        Jobs.until("the upload's broadcast", () -> status[0] != null);

        // The broadcast carries a status plus the FileLink and the Selection. createFilestack
        // turns them into the model a card stores. Fetching its url must return image/png and
        // byte-for-byte the written content.
        assertEquals("complete", status[0].getStringExtra("status"));
        Filestack stored = PresentationUtility.createFilestack((FileLink) status[0].getSerializableExtra("fileLink"),
                (Selection) status[0].getParcelableExtra("selection"));
        assertEquals("cover.png", stored.filename);
        assertEquals("image/png", stored.mimetype);
        Response served = Jobs.CLIENT.newCall(new Request.Builder().url(stored.url).build()).execute();
        assertEquals("image/png", served.header("Content-Type"));
        assertArrayEquals(image, served.body().bytes());
    }

    @Test
    public void homesStartSubscribesMyPushChannelsOnPubNubAndPushy() throws Exception {
        User me = Jobs.signIn("skillset");
        // The token is saved as "device-<id>", and the PubNub devices request below is built with
        // that same name.
        PubNubMessagingService.saveFcmToken(context, "device-" + me.id);   // the token Firebase hands the device
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        Jobs.until("home's tabs", () -> tabs.getTabCount() > 0);
        // The main looper is advanced 30 seconds so the delayed subscription runs without a real
        // wait.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);   // home subscribes them 30 s after its tabs are made
        Jobs.until("my channel on Pushy", () -> PushyPushNotificationImpl.getSubscribedTopics(context).contains("user-" + me.id));
        // The test requires the subscribed flag to be false once the Pushy topic "user-<id>" is
        // present.
        assertFalse("home would subscribe them again", EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED);
        // Lists the channels that PubNub's push route holds for this device (type gcm), using the
        // subscribe key from the app's environment properties. The body must contain the quoted
        // "user-<id>".
        Request devices = new Request.Builder().url("https://ps.pndsn.com/v1/push/sub-key/" + EdDomainUtility.loadProperties(context,
                EdDomainUtility.getEnvironmentPropertiesFile(context)).getProperty("pubnub.subscribe.key") + "/devices/device-" + me.id + "?type=gcm").build();
        Jobs.until("my channel on PubNub's push route", () -> {
            try (Response listed = Jobs.CLIENT.newCall(devices).execute()) {
                return listed.body().string().contains("\"user-" + me.id + "\"");
            } catch (java.io.IOException e) {
                // The condition cannot throw a checked exception, so an IOException is rethrown as
                // an AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    /** What the live-stream screens hear from the app's PubNub service. */
    public static class Heard {
        final List<PubNubMessageEvent> events = new CopyOnWriteArrayList<>();

        public void onEvent(PubNubMessageEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aLiveStreamCommentReachesTheOtherViewersThroughPubNub() throws Exception {
        User me = Jobs.signIn("skillset");
        // A random channel keeps each run's messages apart from other runs and other tests.
        String stream = "stream-" + UUID.randomUUID();
        // another viewer: a PubNub client of its own, with the app's keys
        Properties keys = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
        PNConfiguration configuration = new PNConfiguration();
        configuration.setPublishKey(keys.getProperty("pubnub.publish.key"));
        configuration.setSubscribeKey(keys.getProperty("pubnub.subscribe.key"));
        configuration.setSecure(true);
        PubNub other = new PubNub(configuration);
        List<JsonElement> otherHeard = new CopyOnWriteArrayList<>();
        boolean[] connected = new boolean[1];
        other.addListener(new SubscribeCallback() {
            @Override
            public void status(PubNub pubnub, PNStatus status) {
                // OR-assigning keeps the flag true once any status reports a connection, even if
                // later statuses are of other categories.
                connected[0] |= status.getCategory() == PNStatusCategory.PNConnectedCategory;
            }

            @Override
            public void message(PubNub pubnub, PNMessageResult message) {
                otherHeard.add(message.getMessage());
            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {
            }
        });
        other.subscribe().channels(Collections.singletonList(stream)).execute();
        // PubNub delivers only what is published after a subscription is live, so the app must not
        // comment before the other client connects.
        Jobs.until("the other viewer's subscription", () -> connected[0]);

        // this viewer, as the live-stream screens set the chat up, comments
        PubNubMessagingService chat = PubNubMessagingService.getInstance(context);
        chat.setUser(me);
        chat.setChannel(stream);
        chat.subscribe();
        chat.sendComment("Great talk");
        Jobs.until("the comment at the other viewer", () -> otherHeard.toString().contains("Great talk"));
        // The app's comment arrives as JSON whose "a" is "comment" and whose "uid" is the user's
        // id as a string.
        JsonObject comment = otherHeard.get(0).getAsJsonObject();
        assertEquals("comment", comment.get("a").getAsString());
        assertEquals(String.valueOf(me.id), comment.get("uid").getAsString());

        // the other viewer answers (again, until this viewer's subscription has started)
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "videoStream");
        answer.addProperty("a", "comment");
        answer.addProperty("m", "Thanks!");
        answer.addProperty("uid", "7");
        // The answer is published on the first check and then on every tenth (polls 0, 10, 20 and
        // so on). Earlier copies may be lost while this viewer's subscription starts, and the
        // repeats cover that without flooding the channel.
        int[] polls = new int[1];
        Jobs.until("the other viewer's answer at this viewer", () -> {
            if (polls[0]++ % 10 == 0) {
                other.publish().message(answer).channel(stream).async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                    }
                });
            }
            // Only events whose message text is "Thanks!" count, so the app's own echoed comment
            // is not mistaken for the answer.
            return heard.events.stream().anyMatch(e -> "Thanks!".equals(e.message.m));
        });
        // Both PubNub clients are stopped and the listener is removed before the final assertion
        // reads the recorded events.
        EventBus.getDefault().unregister(heard);
        chat.unsubscribe();
        other.destroy();
        assertEquals("7", heard.events.stream().filter(e -> "Thanks!".equals(e.message.m)).findFirst().get().message.uid);
    }

    @Test
    public void aCardsQrCodeIsABranchShortLinkThatOpensTheCard() throws Exception {
        HomeActivity home = Jobs.signedInAt("skillset", HomeActivity.class);
        // The card is created over the REST API and then loaded through the app's repository, so
        // the session receives the same Card model the screens would.
        String id = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"card_type\":\"media\",\"card_subtype\":\"text\","
                + "\"message\":\"Tips for shorter meetings\"}}").getAsJsonObject().get("id").getAsString();
        Card card = (Card) await(GalvaTroApplication.getApplicationComponent().detailedCardRepository().loadCard(id, true));

        // what the card options' "Generate QR" does: the card goes to the session's cache, the QR screen opens
        SessionManagerServiceImpl session = new SessionManagerServiceImpl();
        // Runnable::run runs a task inline, and Schedulers.immediate runs on the current thread,
        // so saveCard's work happens on the calling thread.
        session.setUseCase(new SessionRequest(GalvaTroApplication.getApplicationComponent().sessionRepository(),
                Runnable::run, Schedulers::immediate));
        boolean[] cached = new boolean[1];
        session.saveCard(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean added) {
                // Set to the value saveCard reports. onError does nothing, so a failed save shows
                // only as this wait running out.
                cached[0] = added;
            }

            @Override
            public void onError(Throwable error) {
            }
        }, card);
        Jobs.until("the card in the session's cache", () -> cached[0]);
        BaseNavigator.navigateToQrCodeGenerator(home, id);
        QrCodeGeneratorActivity qr = Jobs.next(home, QrCodeGeneratorActivity.class);
        Jobs.until("the QR code", () -> qr.findViewById(R.id.qr_image_view) != null
                && ((ImageView) qr.findViewById(R.id.qr_image_view)).getDrawable() instanceof BitmapDrawable);
        // The pixels are read row by row, width × height of them, into the luminance source that
        // ZXing's QR reader decodes into the link text.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_image_view)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertTrue(link, link.startsWith("https://galvatro.app.link/"));

        // the short link, opened, leads to the card's page
        Response opened = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(link).build()).execute();
        assertEquals(307, opened.code());
        assertTrue(opened.header("Location"), opened.header("Location").endsWith("?deep_link_id=" + id + "&deep_link_type=card"));
    }
}
