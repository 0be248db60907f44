/*
 * Two time granularities, a day and a year, as enum constants.
 */
package com.welsavex.base;

public enum DatePeriod {
    DAY,
    YEAR
}
