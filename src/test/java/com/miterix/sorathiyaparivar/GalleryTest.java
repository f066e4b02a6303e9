/*
 * Loads the gallery online as menu entry 5 and waits for a served photo to be drawn. It then opens
 * the tapped photo in a pager and checks that the title follows the pager's page.
 */
package com.miterix.sorathiyaparivar;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;

import stubs.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gallery grid with its images, then the full-screen pager whose title follows the page. */
public class GalleryTest extends ScreenTestBase {

    @Test
    public void galleryShowsThePhotosAndThePagerTitleFollowsThePage() {
        launch(true);
        openMenu(5);
        expectScreen("સ્નેહ મિલન", "ઇનામ વિતરણ");
        ImageView photo = activity.findViewById(R.id.img_photo_image);
        // Polls because Picasso loads in the background, and a width of 160 marks the served
        // photo.
        assertTrue("the served 160 x 120 photo is shown", Device.waitFor(() -> photo.getDrawable()
                instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 160));

        tap("ઇનામ વિતરણ");
        ViewPager pager = activity.findViewById(R.id.container);
        // Tapping the second grid item opens the pager on page 1, not page 0.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("ઇનામ વિતરણ", title());

        pager.setCurrentItem(0);
        // settle lets the page change reach the screen that sets the title.
        settle();
        assertEquals("સ્નેહ મિલન", title());
    }

    @Test
    public void galleryAnsweredLateWithAnErrorShowsNoRecordOnTheTurnedScreen() throws Exception {
        launch(true);
        expectScreen("અમરેલી", "સુરત");
        serverFailsLate();
        openMenu(5);
        turnPhoneThenServerFails();
    }
}
