/*
 * Checks that text parses with a date pattern and falls strictly before today's calendar date.
 */
package com.weldaza.sdk.components.validators;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ECMPDateValidatorBase extends ECMPValidatorBase {

    /**
     * Default pattern used by the one-argument isValidDate, e.g. "05-03-1990".
     */
    private final String PATTERN_DATE = "dd-MM-yyyy";

    ECMPDateValidatorBase() {
    }

    boolean isValidDate(String text, String pattern) {
        return isValid(text, pattern);
    }

    boolean isValidDate(String text) {
        return isValid(text, PATTERN_DATE);
    }

    /**
     * A parse failure or exception yields false. SimpleDateFormat is lenient by default, so
     * "32-01-2000" rolls over to 01-02-2000 instead of failing.
     */
    private boolean isValid(String text, String pattern) {
        Date now = new Date();
        Date dtg;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            dtg = sdf.parse(text);
            return dtg != null && compareTo(now, dtg) > 0;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Compares year, then month, then day, ignoring time of day. The same date gives 0, so today
     * fails.
     */
    private int compareTo(Date d1, Date d2) {
        int result;
        if (d1.getYear() != d2.getYear()) {
            result = d1.getYear() - d2.getYear();
        } else if (d1.getMonth() != d2.getMonth()) {
            result = d1.getMonth() - d2.getMonth();
        } else {
            result = d1.getDate() - d2.getDate();
        }
        return result;
    }
}
