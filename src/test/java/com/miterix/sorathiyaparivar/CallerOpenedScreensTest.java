/*
 * Opens screens straight into the activity's container with hand-built arguments, then checks what
 * they show. Each screen gets its own key, such as id for the zone list or position for the
 * other-information page, plus a name that becomes the title.
 */
package com.miterix.sorathiyaparivar;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.miterix.sorathiyaparivar.fragment.ByOtherFragment;
import com.miterix.sorathiyaparivar.fragment.ByZoneFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Screens that no menu or list opens: a caller opens them with their arguments. */
public class CallerOpenedScreensTest extends ScreenTestBase {

    /**
     * setArguments must come before the commit. addToBackStack keeps the previous screen under the
     * new one, and settle lets the commit and any loading finish before the checks run.
     */
    private void open(Fragment fragment, String key, String value, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment).addToBackStack(null).commitAllowingStateLoss();
        settle();
    }

    @Test
    public void zoneMembersComeFromTheApiServer() {
        launch(true);
        open(new ByZoneFragment(), "id", "1", "વરાછા");

        assertEquals("વરાછા", title());
        // Each member shows name, zone and number. The second member has no number, so its zone is
        // followed directly by the next name.
        expectScreen("કિશન રમેશ સોરઠીયા", "વરાછા", "9825054321", "ગીતા રમેશ સોરઠીયા", "વરાછા",
                "જય વિપુલ સોરઠીયા", "વરાછા", "9712044444", "રમેશ જીવરાજ સોરઠીયા", "વરાછા", "9825012345",
                "વિપુલ ધીરુ સોરઠીયા", "વરાછા", "9712033333");
    }

    @Test
    public void otherPageTakesItsTitleFromTheName() {
        // Offline is enough here, because the page's expected content is the by_other_text string
        // rather than loaded rows.
        launch(false);
        open(new ByOtherFragment(), "position", "0", "સમાજની વાડી");

        assertEquals("સમાજની વાડી", title());
        expectScreen(activity.getString(R.string.by_other_text));
    }

    @Test
    public void zoneAnsweredLateWithAnErrorShowsNoRecordOnTheTurnedScreen() throws Exception {
        launch(true);
        expectScreen("અમરેલી", "સુરત");
        serverFailsLate();
        open(new ByZoneFragment(), "id", "1", "વરાછા");
        turnPhoneThenServerFails();
    }
}
