package stubs;

import android.view.View;

import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;
import com.miterix.sorathiyaparivar.utils.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): does the host's part and no more. It starts the API server stand-in, puts
 * the database file on the device, points the app at the stand-in, launches MainActivity under
 * Robolectric as a user would, and prints the title and the rows on the screen.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        System.setProperty(AppConstant.BASE_URL_PROPERTY, server.url());
        Device.prepare();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            View screen = activity.findViewById(R.id.frame_container);
            Device.waitFor(() -> !Device.texts(screen).isEmpty());
            System.out.println("API server stand-in: " + server.url());
            System.out.println("Title: " + MainActivity.txt_title.getText());
            for (String row : Device.texts(screen)) {
                System.out.println("  " + row);
            }
        } finally {
            Device.release();
            server.stop();
        }
    }
}
