/*
 * Drives MainActivity as a user would through the villages, a village's families and one family's
 * detail, once with the network up and once after Device.goOffline, comparing the visible texts in
 * their order. Two more tests hold an API reply, recreate the activity while it waits and expect
 * the no_record toast on the new activity.
 */
package com.miterix.sorathiyaparivar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Villages, then the families of a village, then a family's detail. */
public class VillageTest extends ScreenTestBase {

    @Test
    public void onlineVillageFamiliesAndFamilyDetailComeFromTheApiServer() {
        launch(true);
        expectScreen("અમરેલી", "સુરત");

        tap("અમરેલી");
        assertEquals("અમરેલી", title());
        expectScreen("રમેશભાઈ જીવરાજભાઈ સોરઠીયા", "9825012345", "મનસુખભાઈ ભીખાભાઈ સોરઠીયા");

        tap("રમેશભાઈ જીવરાજભાઈ સોરઠીયા");
        assertEquals("રમેશભાઈ જીવરાજભાઈ સોરઠીયા", title());
        // expectScreen compares whole strings, so the leading space and trailing comma of " -
        // વરાછા," must match the shown text exactly.
        expectScreen("12, શ્યામ નગર, વરાછા રોડ", "અમરેલી", " - વરાછા,",
                "રમેશ જીવરાજ સોરઠીયા", "પોતે", "12-05-1970", "હીરા ઉદ્યોગ", "સ્નાતક", "9825012345",
                "ગીતા રમેશ સોરઠીયા", "પત્ની", "20-08-1974", "ખેતી", "સ્નાતક",
                "કિશન રમેશ સોરઠીયા", "પુત્ર", "15-01-1998", "હીરા ઉદ્યોગ", "સ્નાતક", "9825054321",
                "નેહા રમેશ સોરઠીયા", "પુત્રી", "02-11-2000", "હીરા ઉદ્યોગ", "સ્નાતક", "9825000004");
    }

    @Test
    public void offlineVillageFamiliesAndFamilyDetailComeFromTheDatabase() {
        launch(false);
        expectScreen("અમરેલી", "સુરત");

        tap("અમરેલી");
        assertEquals("અમરેલી", title());
        expectScreen("રમેશભાઈ જીવરાજભાઈ સોરઠીયા", "9825012345", "મનસુખભાઈ ભીખાભાઈ સોરઠીયા");

        tap("મનસુખભાઈ ભીખાભાઈ સોરઠીયા");
        assertEquals("મનસુખભાઈ ભીખાભાઈ સોરઠીયા", title());
        expectScreen("7, ગોકુલ ધામ, કતારગામ", "અમરેલી",
                "મનસુખ ભીખા સોરઠીયા", "પોતે", "01-06-1965", "ખેતી", "ધોરણ ૧૨",
                "હંસા મનસુખ સોરઠીયા", "પત્ની", "10-03-1968", "હીરા ઉદ્યોગ", "ધોરણ ૧૨", "9898011111");
    }

    @Test
    public void villagesAnsweredLateWithAnErrorShowNoRecordOnTheTurnedScreen() throws Exception {
        // The failing server takes over before launch, so the village list call itself is held and
        // is the one call that turnPhoneThenServerFails waits for.
        serverFailsLate();
        launch(true);
        turnPhoneThenServerFails();
    }

    @Test
    public void familiesAnsweredLateWithAnErrorShowNoRecordOnTheTurnedScreen() throws Exception {
        launch(true);
        expectScreen("અમરેલી", "સુરત");
        // The switch comes only after the village list has shown, so the only held call is the one
        // the tap makes for the families.
        serverFailsLate();
        tap("અમરેલી");
        turnPhoneThenServerFails();
    }
}
