// Stand-in for the library NCalendar (com.necer), which can't be had here.
package com.necer.enumeration;

public enum CalendarState {
    MONTH, WEEK
}
