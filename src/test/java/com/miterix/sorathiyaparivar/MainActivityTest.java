/*
 * Covers start-up and the menu. The offline start copies the database file and lists its villages,
 * and the online start lists villages even after the file's city table is emptied. Every menu
 * index must open its own screen with its own title. The last test moves the database file away so
 * the start fails, then puts it back and starts again.
 */
package com.miterix.sorathiyaparivar;

import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;

import com.miterix.sorathiyaparivar.fragment.BloodFragment;
import com.miterix.sorathiyaparivar.fragment.BusinessFragment;
import com.miterix.sorathiyaparivar.fragment.ByDeveloped;
import com.miterix.sorathiyaparivar.fragment.ContactFragment;
import com.miterix.sorathiyaparivar.fragment.EducationFragment;
import com.miterix.sorathiyaparivar.fragment.GalleryFragment;
import com.miterix.sorathiyaparivar.fragment.OtherFragment;
import com.miterix.sorathiyaparivar.fragment.SansthaFragment;
import com.miterix.sorathiyaparivar.fragment.ZoneFragment;
import com.miterix.sorathiyaparivar.utils.DataBaseHelper;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ScreenTestBase {

    @Test
    public void startsOfflineWithTheVillagesOfTheCopiedDatabase() {
        launch(false);

        // The copy must exist at DATABASE_PATH plus DATABASE_NAME once the activity has started.
        assertTrue(new File(DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME).exists());
        assertEquals("ગામની યાદી", title());
        expectScreen("અમરેલી", "સુરત");
    }

    @Test
    public void startsOnlineWithTheVillagesOfTheApiServer() {
        // Deleting every city row from the file in the database folder means the two villages
        // expected below are not read from that table.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                DataBaseHelper.getDatabaseFolder() + DataBaseHelper.DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        database.execSQL("DELETE FROM city");
        database.close();

        launch(true);

        assertEquals("ગામની યાદી", title());
        expectScreen("અમરેલી", "સુરત");
    }

    @Test
    public void menuOpensEveryTopLevelScreen() {
        launch(false);
        Class<?>[] screens = {ContactFragment.class, BloodFragment.class, BusinessFragment.class,
                EducationFragment.class, SansthaFragment.class, GalleryFragment.class,
                ZoneFragment.class, OtherFragment.class, ByDeveloped.class};
        String[] titles = {"ગામની યાદી", "બ્લડ ગ્રુપ", "વ્યવસાય", "અભ્યાસ", "સંસ્થા", "ગેલેરી", "ઝોન",
                "અન્ય માહિતી", "ડેવલપર"};

        // Index item must give screens[item] and titles[item], so both arrays follow the order of
        // MainActivity's MENU_SCREENS and MENU_TITLES.
        for (int item = 0; item < screens.length; item++) {
            openMenu(item);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            assertEquals(screens[item], shown.getClass());
            assertEquals(titles[item], title());
        }
        // The loop ends on ByDeveloped, whose first screen text is the developed_text string.
        assertEquals(activity.getString(R.string.developed_text), screen().get(0));
    }

    @Test
    public void startsFromTheDatabaseFilePutInPlaceAfterAStartWithoutIt() {
        File source = new File(DataBaseHelper.getDatabaseFolder(), DataBaseHelper.DATABASE_NAME);
        File aside = new File(source.getPath() + ".aside");
        // renameTo returns false instead of throwing, so its result is asserted to be sure the
        // file really moved.
        assertTrue(source.renameTo(aside));
        // With the file gone, starting the activity throws an Error.
        assertThrows(Error.class, () -> launch(false));

        // Putting the file back must be enough for the next start to show the villages again.
        assertTrue(aside.renameTo(source));
        launch(false);
        expectScreen("અમરેલી", "સુરત");
    }
}
