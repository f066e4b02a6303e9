/*
 * Walks the four entries of the sanstha screen, menu entry 4. Each committee list runs online and
 * offline with the same expected screen, so both sources must give the same rows in the same
 * order. The aims page is a fixed string, and one test sets up a late server error for the main
 * committee.
 */
package com.miterix.sorathiyaparivar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Sanstha: main committee, Arthik (sahayak) committee, zone mantri and the aims page. */
public class SansthaTest extends ScreenTestBase {

    /**
     * Every test starts here and waits for all four entries before tapping one.
     */
    private void openSanstha(boolean online) {
        launch(online);
        openMenu(4);
        expectScreen("મેઈન કમિટી", "સહાયક કમિટી", "જોન મંત્રીઓ", "સંસ્થાના હેતુ");
    }

    @Test
    public void onlineMainCommitteeShowsEachDesignationWithItsMembers() {
        openSanstha(true);
        tap("મેઈન કમિટી");
        assertEquals("મેઈન કમિટી", title());
        // Each designation is followed by its members. The second designation has two members, and
        // the second of them has no number.
        expectScreen("પ્રમુખ", "રમેશ જીવરાજ સોરઠીયા", "9825012345",
                "ઉપપ્રમુખ", "કિશન રમેશ સોરઠીયા", "9825054321", "મનસુખ ભીખા સોરઠીયા",
                "મંત્રી", "વિપુલ ધીરુ સોરઠીયા", "9712033333");
    }

    @Test
    public void offlineMainCommitteePairsEachDesignationWithItsSortNumber() {
        openSanstha(false);
        tap("મેઈન કમિટી");
        expectScreen("પ્રમુખ", "રમેશ જીવરાજ સોરઠીયા", "9825012345",
                "ઉપપ્રમુખ", "કિશન રમેશ સોરઠીયા", "9825054321", "મનસુખ ભીખા સોરઠીયા",
                "મંત્રી", "વિપુલ ધીરુ સોરઠીયા", "9712033333");
    }

    @Test
    public void onlineArthikCommitteeListsFamiliesWithTheirCity() {
        openSanstha(true);
        tap("સહાયક કમિટી");
        assertEquals("સહાયક કમિટી", title());
        // Each family shows its name and city, and only the second family has a number.
        expectScreen("મનસુખભાઈ ભીખાભાઈ સોરઠીયા", "અમરેલી",
                "રમેશભાઈ જીવરાજભાઈ સોરઠીયા", "અમરેલી", "9825012345");
    }

    @Test
    public void offlineArthikCommitteeLeavesOutInactiveCities() {
        openSanstha(false);
        tap("સહાયક કમિટી");
        expectScreen("મનસુખભાઈ ભીખાભાઈ સોરઠીયા", "અમરેલી",
                "રમેશભાઈ જીવરાજભાઈ સોરઠીયા", "અમરેલી", "9825012345");
    }

    @Test
    public void onlineZoneMantriListsMembersWithTheirZone() {
        openSanstha(true);
        tap("જોન મંત્રીઓ");
        assertEquals("જોન મંત્રીઓ", title());
        // Rows show the name and then the zone, with a number only for the second member.
        expectScreen("મનસુખ ભીખા સોરઠીયા", "કતારગામ", "રમેશ જીવરાજ સોરઠીયા", "વરાછા", "9825012345");
    }

    @Test
    public void offlineZoneMantriLeavesOutInactiveZones() {
        openSanstha(false);
        tap("જોન મંત્રીઓ");
        expectScreen("મનસુખ ભીખા સોરઠીયા", "કતારગામ", "રમેશ જીવરાજ સોરઠીયા", "વરાછા", "9825012345");
    }

    @Test
    public void aimsPageOpensWithItsTitle() {
        openSanstha(false);
        tap("સંસ્થાના હેતુ");
        assertEquals("સંસ્થાના હેતુ", title());
        // The aims page needs no loaded data, so it is checked offline.
        expectScreen(activity.getString(R.string.sanstha_hetu_text));
    }

    @Test
    public void mainCommitteeAnsweredLateWithAnErrorShowsNoRecordOnTheTurnedScreen() throws Exception {
        openSanstha(true);
        // The failure is set after the entries are shown, so it targets the main committee call
        // that the tap starts.
        serverFailsLate();
        tap("મેઈન કમિટી");
        turnPhoneThenServerFails();
    }
}
