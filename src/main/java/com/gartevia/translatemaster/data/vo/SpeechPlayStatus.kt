package com.gartevia.translatemaster.data.vo

/**
 * Speech playback state: idle, loading or playing, one at a time.
 */
enum class SpeechPlayStatus {
    IDLE, LOADING, PLAYING
}
