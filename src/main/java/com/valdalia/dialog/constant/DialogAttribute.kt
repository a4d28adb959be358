package com.valdalia.dialog.constant

/**
 * How a dialog window behaves: whether it takes focus (and with it keys and the soft keyboard),
 * and the priority its builder was given.
 */
class DialogAttribute(val focusable: Boolean, val priority: Int)
