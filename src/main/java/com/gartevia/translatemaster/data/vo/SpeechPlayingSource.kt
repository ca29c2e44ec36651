package com.gartevia.translatemaster.data.vo

/**
 * Source of the speech being played: none, origin, or a named service.
 */
enum class SpeechPlayingSource {
    NONE, ORIGIN, GOOGLE, BING, DEEPL, YANDEX
}
