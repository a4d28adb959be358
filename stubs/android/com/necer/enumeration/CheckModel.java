// Stand-in for the library NCalendar (com.necer), which can't be had here.
package com.necer.enumeration;

/** How dates are checked: one date, checked on every page or only when tapped, or many dates. */
public enum CheckModel {
    SINGLE_DEFAULT_CHECKED, SINGLE_DEFAULT_UNCHECKED, MULTIPLE
}
