/*
 * Covers three ways a list can come back empty. An online empty answer and an unreachable server
 * each end with the progress dialog closed, a toast and no rows. An offline query that matches
 * nothing ends with no rows and no toast at all.
 */
package com.miterix.sorathiyaparivar;

import android.app.ProgressDialog;

import com.miterix.sorathiyaparivar.utils.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubs.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An empty answer, a server out of reach, and an offline list with no rows. */
public class ErrorPathTest extends ScreenTestBase {

    @Test
    public void emptyAnswerShowsNoRecordAfterThePleaseWaitDialog() {
        launch(true);
        openMenu(1);
        activity.findViewById(R.id.img_b_minus).performClick();

        // The toast appears only after the call returns, so the test polls until some toast exists
        // before reading it.
        assertTrue(Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(activity.getString(R.string.no_record), ShadowToast.getTextOfLatestToast());
        // The dialog has already closed, but Robolectric keeps the last dialog shown, so its
        // message can still be checked.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.please_wait_msg), shadowOf(dialog).getMessage());
        assertFalse(dialog.isShowing());
        assertTrue(screen().isEmpty());
    }

    @Test
    public void serverOutOfReachShowsTryLater() throws Exception {
        // Binding port 0 takes a free port, and leaving the try block closes the socket. The base
        // URL then points at a port where nothing listens, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(AppConstant.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        launch(true);

        assertTrue(Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(activity.getString(R.string.try_later), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen().isEmpty());
    }

    @Test
    public void offlineListWithNoMatchingRowsStaysEmpty() {
        launch(false);
        openMenu(1);
        activity.findViewById(R.id.img_b_minus).performClick();
        settle();

        assertEquals("B-", title());
        assertTrue(screen().isEmpty());
        // Unlike the online empty answer, the offline path shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
