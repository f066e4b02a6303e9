package com.miterix.sorathiyaparivar;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miterix.sorathiyaparivar.utils.AppConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.ApiServer;
import stubs.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone would, with the API server stand-in and the database file in
 * place, and looks at the screen as a user would. A tall screen keeps every row laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public abstract class ScreenTestBase {

    protected ApiServer server;
    protected MainActivity activity;
    private ActivityController<MainActivity> controller;
    private HttpServer failingServer;
    private final CountDownLatch answer = new CountDownLatch(1);
    private final AtomicInteger calls = new AtomicInteger();

    @Before
    public void setUpDevice() throws Exception {
        server = new ApiServer();
        System.setProperty(AppConstant.BASE_URL_PROPERTY, server.url());
        Device.prepare();
    }

    @After
    public void tearDownDevice() throws Exception {
        Device.release();
        server.stop();
        answer.countDown();
        if (failingServer != null) {
            failingServer.stop(0);
        }
    }

    protected void launch(boolean online) {
        if (!online) {
            Device.goOffline();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /**
     * From now on the API server holds each call and then answers it with an error status, whose
     * body Retrofit gives as null.
     */
    protected void serverFailsLate() throws IOException {
        failingServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failingServer.setExecutor(Executors.newCachedThreadPool());
        failingServer.createContext("/", exchange -> {
            calls.incrementAndGet();
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(500, 5);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("error".getBytes());
            }
        });
        failingServer.start();
        System.setProperty(AppConstant.BASE_URL_PROPERTY,
                "http://127.0.0.1:" + failingServer.getAddress().getPort() + "/");
    }

    /**
     * The user turns the phone while the screen's call is held, so that screen is left and made
     * anew; then every call is answered and each screen that made one shows no_record.
     */
    protected void turnPhoneThenServerFails() {
        assertTrue(Device.waitFor(() -> calls.get() == 1));
        controller.recreate();
        activity = controller.get();
        answer.countDown();
        assertTrue(Device.waitFor(() -> ShadowToast.shownToastCount() == calls.get()));
        assertEquals(activity.getString(R.string.no_record), ShadowToast.getTextOfLatestToast());
    }

    protected void settle() {
        shadowOf(activity.getMainLooper()).idle();
    }

    protected String title() {
        return MainActivity.txt_title.getText().toString();
    }

    protected List<String> screen() {
        return Device.texts(activity.findViewById(R.id.frame_container));
    }

    /** Waits for the screen to show these texts, in this order and nothing else. */
    protected void expectScreen(String... texts) {
        Device.waitFor(() -> screen().equals(List.of(texts)));
        assertEquals(List.of(texts), screen());
    }

    /** Picks the item of the options menu that MainActivity builds. */
    protected void openMenu(int item) {
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.getItem(item)));
        settle();
    }

    /** Taps the visible text as a user would: the nearest view that takes clicks gets it. */
    protected void tap(String text) {
        View view = find(activity.findViewById(R.id.frame_container), text);
        assertNotNull("no " + text + " on " + screen(), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
