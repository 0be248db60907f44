package com.welsavex.base;

import java.util.regex.Pattern;

/** Token patterns of an HTTP cookie date, e.g. "Wed, 09 Jun 2021 10:18:14 GMT". */
public final class DatePatterns {
    /**
     * Two to four digits, so both "21" and "2021" match; trailing non-digits are consumed.
     */
    public static final Pattern YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*");
    /** Month names sit 4 characters apart, so a name's index / 4 is its month number (jan = 1). */
    public static final Pattern MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern DAY_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*");
    /**
     * Hours, minutes and seconds take one or two digits each, e.g. "10:18:14".
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");

    private DatePatterns() {
    }
}
