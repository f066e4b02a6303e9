/*
 * Tests the education screen, menu entry 3. Online and offline both list the two studies, and
 * tapping one titles the screen with it. Each member then shows as a name, a line with the "અભ્યાસ
 * : " prefix and the study, and the member's business. The late-error tests target the study list
 * and a member list in turn.
 */
package com.miterix.sorathiyaparivar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Active studies, then the active members of one with their business. */
public class EducationTest extends ScreenTestBase {

    @Test
    public void onlineStudyListsItsMembersFromTheApiServer() {
        launch(true);
        openMenu(3);
        expectScreen("સ્નાતક", "ધોરણ ૧૨");

        tap("સ્નાતક");
        assertEquals("સ્નાતક", title());
        expectScreen("કિશન રમેશ સોરઠીયા", "અભ્યાસ : સ્નાતક", "હીરા ઉદ્યોગ",
                "ગીતા રમેશ સોરઠીયા", "અભ્યાસ : સ્નાતક", "ખેતી",
                "દિનેશ લાલજી સોરઠીયા", "અભ્યાસ : સ્નાતક", "હીરા ઉદ્યોગ",
                "રમેશ જીવરાજ સોરઠીયા", "અભ્યાસ : સ્નાતક", "હીરા ઉદ્યોગ");
    }

    @Test
    public void offlineStudyListsItsMembersFromTheDatabase() {
        launch(false);
        openMenu(3);
        expectScreen("સ્નાતક", "ધોરણ ૧૨");

        tap("ધોરણ ૧૨");
        assertEquals("ધોરણ ૧૨", title());
        expectScreen("મનસુખ ભીખા સોરઠીયા", "અભ્યાસ : ધોરણ ૧૨", "ખેતી",
                "વિપુલ ધીરુ સોરઠીયા", "અભ્યાસ : ધોરણ ૧૨", "ખેતી",
                "હંસા મનસુખ સોરઠીયા", "અભ્યાસ : ધોરણ ૧૨", "હીરા ઉદ્યોગ");
    }

    @Test
    public void studiesAnsweredLateWithAnErrorShowNoRecordOnTheTurnedScreen() throws Exception {
        launch(true);
        expectScreen("અમરેલી", "સુરત");
        // The failure is set before the menu opens, so the study list's call is the one that
        // fails.
        serverFailsLate();
        openMenu(3);
        turnPhoneThenServerFails();
    }

    @Test
    public void membersAnsweredLateWithAnErrorShowNoRecordOnTheTurnedScreen() throws Exception {
        launch(true);
        openMenu(3);
        expectScreen("સ્નાતક", "ધોરણ ૧૨");
        // The study list has already loaded, so this failure hits the member call that the tap
        // starts.
        serverFailsLate();
        tap("સ્નાતક");
        turnPhoneThenServerFails();
    }
}
