/*
 * Checks the blood group screen, which is menu entry 1. Online and offline taps on a group image
 * title the screen with that group and list the group's members. A late server error must end
 * correctly on the rotated screen, and turnPhoneThenServerFails performs that check.
 */
package com.miterix.sorathiyaparivar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The eight blood groups, then the active members of one. */
public class BloodTest extends ScreenTestBase {

    @Test
    public void onlineBloodGroupListsItsActiveMembersFromTheApiServer() {
        launch(true);
        openMenu(1);

        activity.findViewById(R.id.img_a_plus).performClick();
        settle();
        assertEquals("A+", title());
        // The first member has no number, so no number text comes between that name and the next
        // one.
        expectScreen("ગીતા રમેશ સોરઠીયા", "દિનેશ લાલજી સોરઠીયા", "9898022222",
                "રમેશ જીવરાજ સોરઠીયા", "9825012345", "હંસા મનસુખ સોરઠીયા", "9898011111");
    }

    @Test
    public void offlineBloodGroupListsItsActiveMembersFromTheDatabase() {
        launch(false);
        openMenu(1);

        activity.findViewById(R.id.img_o_plus).performClick();
        settle();
        assertEquals("O+", title());
        expectScreen("જય વિપુલ સોરઠીયા", "9712044444", "મનસુખ ભીખા સોરઠીયા");
    }

    @Test
    public void bloodGroupAnsweredLateWithAnErrorShowsNoRecordOnTheTurnedScreen() throws Exception {
        launch(true);
        // Waiting for the village list means the start-up call is over before the late failure is
        // set up.
        expectScreen("અમરેલી", "સુરત");
        openMenu(1);
        serverFailsLate();
        activity.findViewById(R.id.img_a_plus).performClick();
        settle();
        turnPhoneThenServerFails();
    }
}
