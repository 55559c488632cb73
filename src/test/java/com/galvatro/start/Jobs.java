package com.galvatro.start;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.cloud.impl.StubServerSession;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.impl.SessionManagerServiceImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: a new user of one of the stand-in server's organizations, signed in and
 * stored as the app's own sign-in does it; the app started from its launcher to the screen a job
 * begins on; the screens it opens, driven through their views; and the server's side, asked over its
 * REST API with that user's token.
 */
public final class Jobs {

    public static final String PASSWORD = "s3cret-pw";

    /** The signed-in user of the running test: its e-mail, the organization's endpoint and its token. */
    public static String email;
    public static String endpoint;
    public static String token;

    private Jobs() {
    }

    /** Signs a new user of the organization up and in, and stores the session as the app's sign-in does. */
    public static User signIn(String hostName) throws Exception {
        return signIn(hostName, "user-");
    }

    /** As signIn, a user whose e-mail begins with the prefix ("admin-": one the server makes an admin). */
    public static User signIn(String hostName, String prefix) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        email = StubServerSession.signedIn(context, new GalvaTroCloudImpl(context), hostName, prefix).email;
        endpoint = EdDataUtility.getSubdomainUrl(context, hostName);
        ApplicationComponent app = GalvaTroApplication.getApplicationComponent();
        Organization organization = (Organization) await(app.loginUserRepository().fetchOrganization(hostName));
        User user = (User) await(app.loginUserRepository().loginWithOption(email, PASSWORD, false));
        token = user.jwtToken;
        SessionManagerServiceImpl session = new SessionManagerServiceImpl();
        session.setUseCase(new SessionRequest(app.sessionRepository(), Runnable::run, Schedulers::immediate));
        session.updateSession(user, EdDataUtility.createCache(user, user.jwtToken), organization);
        return user;
    }

    /** Starts the app from its launcher and follows the screens its start opens until one of the given type. */
    public static <T extends Activity> T startAt(Class<T> screen) throws Exception {
        StubServer.ensureRunning();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Activity at = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (!screen.isInstance(at)) {
            at = next(at);
        }
        return screen.cast(at);
    }

    /** A user of the organization, signed in, with the app started to the given screen (home, mostly). */
    public static <T extends Activity> T signedInAt(String hostName, Class<T> screen) throws Exception {
        signIn(hostName);
        return startAt(screen);
    }

    /** Creates, starts and shows the activity that the intent names, as the system does for startActivity. */
    public static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** The screen that the given one opens next (waits for it), started as the system starts it. */
    public static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        until("a screen opened from " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return launch(started[0]);
    }

    /** The screen that the given one opens next, of the expected type. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Activity screen = next(from);
        if (!expected.isInstance(screen)) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", opened " + screen.getClass().getSimpleName());
        }
        return expected.cast(screen);
    }

    /** The first screen of the type among the given one and those that it opens one after another. */
    public static <T extends Activity> T reached(Activity from, Class<T> screen) throws Exception {
        Activity at = from;
        while (!screen.isInstance(at)) {
            at = next(at);
        }
        return screen.cast(at);
    }

    /** Runs the main looper (network answers arrive on it) until the condition holds; fails after 30 s (a full run on one shared server is slow at times). */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("waited 30 s for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Lets work that is due on the main looper run. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the screen shows a view with the text, and returns it. */
    public static View shown(Activity screen, String text) throws InterruptedException {
        View[] found = new View[1];
        until("\"" + text + "\" on " + screen.getClass().getSimpleName(),
                () -> (found[0] = withText(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** The first shown view under root whose text is the given one, or it and line breaks (a list may end a title with one); null when there is none. */
    public static View withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && (text.contentEquals(((TextView) root).getText())
                || text.equals(((TextView) root).getText().toString().replaceFirst("\\n+$", "")))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view as a user does, then lets the work it started run. */
    public static void tap(View view) {
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + view);
        }
        view.performClick();
        idle();
    }

    /** One client for the tests' own calls: a client of its own per call keeps its connection open for minutes (polls ran out of files). */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    /** Asks the stand-in server, as the signed-in user, and returns its JSON answer. */
    public static JsonElement server(String method, String path, String jsonBody) throws Exception {
        Request.Builder request = new Request.Builder().url(endpoint + path).header("X-API-TOKEN", token);
        if (jsonBody != null) {
            request.method(method, RequestBody.create(MediaType.parse("application/json"), jsonBody));
        }
        String body = CLIENT.newCall(request.build()).execute().body().string();
        return new JsonParser().parse(body);
    }

    public static JsonElement server(String path) throws Exception {
        return server("GET", path, null);
    }

    /** Runs the service that the app started last, as the system does for startService. */
    public static Service startedService() throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started == null) {
            throw new AssertionError("the app started no service");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildService(type, started).create().startCommand(0, 1).get();
    }

    /**
     * Presses the view with a finger (down, then up at its middle) and lets the frames that follow
     * be drawn, as a screen does, so that what waits for the press's effect to end (a ripple) runs.
     */
    public static void press(View view) {
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + view);
        }
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long at = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(view);
    }

    /** Draws the window of the view for a second and a half of frames (animations that run as it draws, a drawer's slide). */
    public static void frames(View view) {
        View window = view.getRootView();
        Canvas screen = new Canvas(Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 100; frame++) {
            window.draw(screen);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** Another new user of the signed-in user's organization, signed up over the REST API: its JSON (id, jwtToken). */
    public static com.google.gson.JsonObject colleague(String firstName) throws Exception {
        return server("POST", "/auth/users", "{\"user\":{\"email\":\"" + java.util.UUID.randomUUID()
                + "@example.com\",\"password\":\"" + PASSWORD + "\",\"first_name\":\"" + firstName + "\"}}").getAsJsonObject();
    }

    /** Asks the stand-in server as another user (the jwtToken of one that colleague made). */
    public static JsonElement serverAs(String userToken, String method, String path, String jsonBody) throws Exception {
        String own = token;
        token = userToken;
        try {
            return server(method, path, jsonBody);
        } finally {
            token = own;
        }
    }

    /** Waits until the screen shows the view with the id, and returns it. */
    public static View view(Activity screen, int id) throws InterruptedException {
        until(screen.getResources().getResourceEntryName(id) + " on " + screen.getClass().getSimpleName(),
                () -> screen.findViewById(id) != null && screen.findViewById(id).isShown());
        return screen.findViewById(id);
    }

    /** Types the text into the screen's field, as a user does. */
    public static void type(Activity screen, int id, String text) throws InterruptedException {
        ((android.widget.EditText) view(screen, id)).setText(text);
        idle();
    }

    /** Opens a link as the system does: the one activity of the app whose filters take it. */
    public static Activity open(android.net.Uri link) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        java.util.List<android.content.pm.ResolveInfo> takers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (takers.size() != 1) {
            throw new AssertionError(takers.size() + " activities take " + link);
        }
        return launch(intent.setClassName(takers.get(0).activityInfo.packageName, takers.get(0).activityInfo.name));
    }

    /** Taps the view as a finger does: the nearest clickable view that holds it takes the tap. */
    public static void touch(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Waits until a screen started for a result finishes, and hands its result back as the system does. */
    public static void returned(Activity from, Activity to) throws InterruptedException {
        until(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** Opens Home V2's drawer from its user icon once the organization has loaded (the bottom tabs are built then; the icon does nothing before). */
    public static void drawer(com.galvatro.feature.homeV2.view.activity.HomeV2Activity home) throws Exception {
        android.support.design.widget.BottomNavigationView tabs = home.findViewById(com.galvatro.R.id.bottomNavigationView_homeV2);
        until("home's bottom tabs", () -> tabs.getMenu().size() > 0);
        tap(home.findViewById(com.galvatro.R.id.appCompatImageView_homeV2_navDrawerUserIcon));
        frames(home.findViewById(com.galvatro.R.id.drawerLayout_HomeV2));
    }

    /** The page of the legacy home's tabs on the screen (its pager keeps every tab's page laid out beside it, where a card may show in another form); another screen's whole window. */
    public static View shownTab(Activity screen) {
        ViewGroup pager = screen.findViewById(com.galvatro.R.id.home_view_pager);
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return pager != null ? pager : screen.getWindow().getDecorView();
    }

    /** The item that shows the text in a shown list under the view (or a list in its items), the list scrolled to it as a user scrolls; null when none shows it. */
    public static View scrolledTo(View view, String text) {
        for (int i = 0; view.isShown() && view instanceof ViewGroup && !(view instanceof android.support.v7.widget.RecyclerView)
                && i < ((ViewGroup) view).getChildCount(); i++) {
            View item = scrolledTo(((ViewGroup) view).getChildAt(i), text);
            if (item != null) {
                return item;
            }
        }
        android.support.v7.widget.RecyclerView list = view instanceof android.support.v7.widget.RecyclerView && view.isShown() ? (android.support.v7.widget.RecyclerView) view : null;
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View shown = holder == null ? null : withText(holder.itemView, text);
            if (holder != null && shown == null) {
                shown = scrolledTo(holder.itemView, text);
            }
            while (shown != null && !(shown.getParent() instanceof android.support.v7.widget.RecyclerView)) {
                shown = (View) shown.getParent();
            }
            if (shown != null) {
                return shown;
            }
        }
        return null;
    }
}
