/*
 * Runs the business screen, menu entry 2, online and offline. Both modes list the same two
 * businesses, and tapping one titles the screen with it and lists its members with their numbers.
 * The two late-error tests arrange the failure just before the call they target: once for the
 * business list and once for a member list.
 */
package com.miterix.sorathiyaparivar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Active businesses, then the active members of one. */
public class BusinessTest extends ScreenTestBase {

    @Test
    public void onlineBusinessListsItsMembersFromTheApiServer() {
        launch(true);
        openMenu(2);
        expectScreen("ખેતી", "હીરા ઉદ્યોગ");

        tap("હીરા ઉદ્યોગ");
        assertEquals("હીરા ઉદ્યોગ", title());
        expectScreen("કિશન રમેશ સોરઠીયા", "9825054321", "દિનેશ લાલજી સોરઠીયા", "9898022222",
                "રમેશ જીવરાજ સોરઠીયા", "9825012345", "હંસા મનસુખ સોરઠીયા", "9898011111",
                "હરેશ મોહન સોરઠીયા", "9601055555");
    }

    @Test
    public void offlineBusinessListsItsMembersFromTheDatabase() {
        launch(false);
        openMenu(2);
        expectScreen("ખેતી", "હીરા ઉદ્યોગ");

        tap("ખેતી");
        assertEquals("ખેતી", title());
        // Only the last of the three members shows a number; the other rows carry just the name.
        expectScreen("ગીતા રમેશ સોરઠીયા", "મનસુખ ભીખા સોરઠીયા", "વિપુલ ધીરુ સોરઠીયા", "9712033333");
    }

    @Test
    public void businessesAnsweredLateWithAnErrorShowNoRecordOnTheTurnedScreen() throws Exception {
        launch(true);
        // Waiting for the villages keeps the start-up call out of the late failure.
        expectScreen("અમરેલી", "સુરત");
        serverFailsLate();
        openMenu(2);
        turnPhoneThenServerFails();
    }

    @Test
    public void membersAnsweredLateWithAnErrorShowNoRecordOnTheTurnedScreen() throws Exception {
        launch(true);
        openMenu(2);
        expectScreen("ખેતી", "હીરા ઉદ્યોગ");
        serverFailsLate();
        tap("ખેતી");
        turnPhoneThenServerFails();
    }
}
