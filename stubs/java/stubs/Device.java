package stubs;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miterix.sorathiyaparivar.utils.DataBaseHelper;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone around the app, for the start and the tests under Robolectric (the
 * host): external storage holding the database file made from the SQL file, the app's data
 * folder at DataBaseHelper.DATABASE_PATH, Picasso's provider, the network switch, and a look at
 * the screen.
 */
public class Device {

    private static final Path DATA_LINK = Paths.get(DataBaseHelper.DATABASE_PATH).getParent();

    /**
     * Puts the database file where a phone keeps it (see the README) and makes
     * /data/data/com.miterix.sorathiyaparivar the app's data folder (a symbolic link; needs root).
     */
    public static void prepare() throws IOException {
        Application application = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(DataBaseHelper.getDatabaseFolder());
        folder.mkdirs();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                new File(folder, DataBaseHelper.DATABASE_NAME), null);
        for (String sql : ApiServer.sqlStatements()) {
            database.execSQL(sql);
        }
        database.close();

        release();
        Files.createDirectories(DATA_LINK.getParent());
        Files.createSymbolicLink(DATA_LINK, application.getDataDir().toPath());
        Robolectric.setupContentProvider(PicassoProvider.class,
                application.getPackageName() + ".com.squareup.picasso");
    }

    public static void release() throws IOException {
        Files.deleteIfExists(DATA_LINK);
    }

    /** The network is up at start; this takes it down. */
    public static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, as the phone's clock would, until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The texts that a user sees in a view and its children, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
