/*
 * Checks that tapping a PDF row on the zone screen (menu 6) or the other-information screen (menu
 * 7) writes the asset's bytes to the app's external files folder. It also checks that the tap
 * starts a PDF viewer on that copy. With no viewer on the phone, nothing may start and the list
 * must stay on screen.
 */
package com.miterix.sorathiyaparivar;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Zone PDFs and the other-information PDFs: copied out of the assets and handed to a viewer. */
public class PdfTest extends ScreenTestBase {

    private void expectPdfOpened(String asset) throws Exception {
        // The copy keeps only the asset's base name, so PDF/Zone 2.pdf is expected as Zone 2.pdf
        // directly in the folder.
        File copy = new File(activity.getExternalFilesDir(null), new File(asset).getName());
        byte[] expected;
        try (InputStream in = activity.getAssets().open(asset)) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(copy.toPath()));
        // getNextStartedActivity removes the intent it returns, so each call of this method checks
        // the intent of exactly one tap.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        assertEquals(Uri.fromFile(copy), intent.getData());
    }

    @Test
    public void zoneListsThePdfFolderAndOpensTheTappedFile() throws Exception {
        launch(false);
        openMenu(6);
        expectScreen("Zone 1", "Zone 2");

        // The row text Zone 2 must open the asset PDF/Zone 2.pdf from the PDF folder.
        tap("Zone 2");
        expectPdfOpened("PDF/Zone 2.pdf");
    }

    @Test
    public void otherInformationOpensItsTwoPdfs() throws Exception {
        launch(false);
        openMenu(7);
        // The first title ends with a space, and that space is part of both the shown text and the
        // tapped text.
        expectScreen("ભારતમાં ગુજરાત સમાજની વાડીઓ ", "સુરત શહેરના ટેલિફોન નંબર");

        tap("ભારતમાં ગુજરાત સમાજની વાડીઓ ");
        expectPdfOpened("samaj_vadi.pdf");
        tap("સુરત શહેરના ટેલિફોન નંબર");
        expectPdfOpened("surat_imp_phone.pdf");
    }

    @Test
    public void tappingAPdfWithNoViewerOnThePhoneKeepsTheScreen() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no installed activity can handle, as on a phone without a PDF viewer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launch(false);
        openMenu(6);
        tap("Zone 1");
        openMenu(7);
        tap("સુરત શહેરના ટેલિફોન નંબર");

        // No intent was recorded and the other-information list is still shown, so the failed
        // start neither crashed the app nor left the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        expectScreen("ભારતમાં ગુજરાત સમાજની વાડીઓ ", "સુરત શહેરના ટેલિફોન નંબર");
    }
}
