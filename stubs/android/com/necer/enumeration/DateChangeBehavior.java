// Stand-in for the library NCalendar (com.necer), which can't be had here.
package com.necer.enumeration;

/** What changed the page or the checked dates. */
public enum DateChangeBehavior {
    INITIALIZE, CLICK, CLICK_PAGE, PAGE, API
}
