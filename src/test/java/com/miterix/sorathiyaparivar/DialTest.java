/*
 * Shows that a family row with a number dials it and a row without one hides its call icon, using
 * the offline family list of the first village.
 */
package com.miterix.sorathiyaparivar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A member row's call icon opens the dialer with its number; a row without one hides the icon. */
public class DialTest extends ScreenTestBase {

    @Test
    public void callIconDialsTheRowsNumberAndIsHiddenWithoutOne() {
        launch(false);
        tap("અમરેલી");
        expectScreen("રમેશભાઈ જીવરાજભાઈ સોરઠીયા", "9825012345", "મનસુખભાઈ ભીખાભાઈ સોરઠીયા");
        RecyclerView families = activity.findViewById(R.id.recycle_by_village);

        // Row 1 is the family shown without a number above, so its img_call is GONE.
        assertEquals(View.GONE, families.getChildAt(1).findViewById(R.id.img_call).getVisibility());
        families.getChildAt(0).findViewById(R.id.img_call).performClick();
        // Robolectric only records the dial intent, and getNextStartedActivity hands it over for
        // the checks.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:9825012345", intent.getDataString());
    }
}
