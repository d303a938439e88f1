/*
 * Checks StringUtils' date-time formatting of a millisecond time and its trimming of date-time
 * text to the date.
 */
package com.obvatec.yitub.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.GregorianCalendar;

public class StringUtilsTest {

    @Test
    public void longToStringGivesTheLocalDateAndTwentyFourHourTime() throws Exception {
        // Month 0 is January in GregorianCalendar. The time is built in the default time zone, so
        // the expected text is the same in any zone.
        long time = new GregorianCalendar(2024, 0, 5, 21, 7, 3).getTimeInMillis();
        assertEquals("2024-01-05 21:07:03", StringUtils.longToString(time));
    }

    @Test
    public void formatDateStringKeepsTheDayOrTheTextWithoutOne() {
        assertEquals("2024-01-05", StringUtils.formatDateString("2024-01-05 21:07:03"));
        // Text that does not start with a date comes back unchanged, and null gives null.
        assertEquals("明天", StringUtils.formatDateString("明天"));
        assertNull(StringUtils.formatDateString(null));
    }
}
