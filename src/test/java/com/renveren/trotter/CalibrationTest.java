/*
 * Checks how Calibration picks coefficients from an XML stream. Among active entries of a known
 * type, the highest-ranked type wins, and of equal rank the first one is kept. Anything else falls
 * back to fixed defaults with isCalibrated false. The helpers build the XML in memory, and
 * MainActivityTest reuses entry and file to write a calibration file to storage.
 */
package com.renveren.trotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CalibrationTest {

    /**
     * Builds one calibration element with ax and ay fixed at 0, so a chosen entry shows as 0 in
     * those getters instead of the negative defaults.
     */
    static String entry(boolean active, String type, String bx, String by) {
        return "<calibration><active>" + active + "</active><type>" + type + "</type>"
                + "<ax>0</ax><bx>" + bx + "</bx><ay>0</ay><by>" + by + "</by></calibration>";
    }

    static String file(String entries) {
        return "<?xml version=\"1.0\"?><calibrations>" + entries + "</calibrations>";
    }

    private static Calibration parse(String entries) {
        return new Calibration(new ByteArrayInputStream(file(entries).getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Compared exactly (delta 0), since a fallback must give these exact coefficients.
     */
    private static void assertDefaults(Calibration calibration) {
        assertFalse(calibration.isCalibrated());
        assertEquals(-13.5245, calibration.getAx(), 0);
        assertEquals(1490, calibration.getBx(), 0);
        assertEquals(-230.52, calibration.getAy(), 0);
        assertEquals(3203, calibration.getBy(), 0);
    }

    @Test
    public void highestRankedActiveEntryWinsAndFirstOfEqualRank() {
        Calibration calibration = parse(entry(true, "generic", "1", "0")
                + entry(true, "FullUserCalibration", "2", "0")
                + entry(true, "SimpleUserCalibration", "3", "0")
                + entry(true, "FullUserCalibration", "4", "0"));
        // FullUserCalibration beats both generic and SimpleUserCalibration, and of the two Full
        // entries the first (bx 2) wins over the later one (bx 4).
        assertTrue(calibration.isCalibrated());
        assertEquals(2, calibration.getBx(), 0);
        assertEquals(0, calibration.getAx(), 0);

        // With two generic entries the first wins, so by is 7 from the first and not 0 from the
        // second.
        calibration = parse(entry(true, "generic", "1", "7") + entry(true, "generic", "5", "0"));
        assertTrue(calibration.isCalibrated());
        assertEquals(7, calibration.getBy(), 0);
    }

    @Test
    public void inactiveUnknownAndUntypedEntriesLeaveDefaults() {
        // An inactive entry, an unrecognised type and an empty type are all skipped, so nothing is
        // taken.
        assertDefaults(parse(entry(false, "FullUserCalibration", "2", "0")
                + entry(true, "ExpertCalibration", "3", "0")
                + entry(true, "", "4", "0")));
    }

    @Test
    public void entriesBeforeABrokenOneAreKept() {
        // The second entry's bx is not a number, yet the Simple entry read before it still stands.
        Calibration calibration = parse(entry(true, "SimpleUserCalibration", "5", "0")
                + entry(true, "FullUserCalibration", "five", "0"));
        assertTrue(calibration.isCalibrated());
        assertEquals(5, calibration.getBx(), 0);
    }

    @Test
    public void noStreamOrMalformedXmlGivesDefaults() {
        assertDefaults(new Calibration(null));
        // A calibration element left unclosed makes the whole document malformed, which drops even
        // the valid entry before it, unlike the bad number above.
        assertDefaults(parse(entry(true, "generic", "1", "0") + "<calibration>"));
    }
}
