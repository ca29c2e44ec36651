/*
 * Defers a relayout by posting it to the view's own message queue.
 */
package com.gartevia.translatemaster.ext

import android.view.View

/** Asks for a new layout pass after [delayMillis]. */
fun View.requestLayoutWithDelay(delayMillis: Long) {
    postDelayed({ requestLayout() }, delayMillis)
}
