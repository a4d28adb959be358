/*
 * Declares an empty public class that has no fields or methods.
 */
package com.tortetro.wishesjob;

public class DataBindingTriggerClass {
}
