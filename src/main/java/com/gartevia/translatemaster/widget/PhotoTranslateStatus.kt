/*
 * Lists the four states a single engine's photo translation can take.
 */
package com.gartevia.translatemaster.widget

/** State of one engine's photo translation. */
enum class PhotoTranslateStatus {
    IDLE, LOADING, SUCCESS, ERROR
}
