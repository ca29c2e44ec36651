/*
 * Sends fixed-name events to Firebase Analytics for user actions such as upgrade taps,
 * translations, copying, speech playback, rating prompts and photo translation. Every function
 * lives in the companion object, so callers invoke them as Analytics.logX() without creating an
 * instance. Each call logs exactly one event and returns nothing. The functions share no state, so
 * they can be called in any order.
 */
package com.gartevia.translatemaster.core.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class Analytics {

    companion object {

        /**
         * Upgrade taps are logged once per entry point, home or settings, as separate event names
         * so the two can be compared.
         */
        fun logClickHomeUpgrade() {
            val event = "click_home_upgrade"
            // A null bundle sends the event with no parameters, so every event in this class is
            // told apart only by its name string.
            Firebase.analytics.logEvent(event, null)
        }

        fun logClickPhotoTranslate() {
            val event = "click_photo_translate"
            Firebase.analytics.logEvent(event, null)
        }

        fun logClickSettingsUpgrade() {
            val event = "click_settings_upgrade"
            Firebase.analytics.logEvent(event, null)
        }

        fun logClickRemoveAds() {
            val event = "click_remove_ads"
            Firebase.analytics.logEvent(event, null)
        }

        /**
         * Translations are logged by how they were triggered, button or keyboard, as two distinct
         * events rather than one event with a parameter.
         */
        fun logTranslateViaButton() {
            val event = "translate_via_button"
            Firebase.analytics.logEvent(event, null)
        }

        fun logTranslateViaKeyboard() {
            val event = "translate_via_keyboard"
            Firebase.analytics.logEvent(event, null)
        }

        fun logChangeTranslateFrom() {
            val event = "change_translate_from"
            Firebase.analytics.logEvent(event, null)
        }

        fun logChangeTranslateTo() {
            val event = "change_translate_to"
            Firebase.analytics.logEvent(event, null)
        }

        /**
         * The copy events, and the speech events below, each have one variant for the original
         * text plus one per named service. The pane the user acted on is therefore encoded in the
         * event name itself.
         */
        fun logCopyOriginalText() {
            val event = "copy_original_text"
            Firebase.analytics.logEvent(event, null)
        }

        fun logCopyGoogleText() {
            val event = "copy_google_text"
            Firebase.analytics.logEvent(event, null)
        }

        fun logCopyYandexText() {
            val event = "copy_yandex_text"
            Firebase.analytics.logEvent(event, null)
        }

        fun logCopyBingText() {
            val event = "copy_bing_text"
            Firebase.analytics.logEvent(event, null)
        }

        fun logCopyDeeplText() {
            val event = "copy_deepl_text"
            Firebase.analytics.logEvent(event, null)
        }

        fun logSpeechOriginal() {
            val event = "speech_original"
            Firebase.analytics.logEvent(event, null)
        }

        fun logSpeechGoogle() {
            val event = "speech_google"
            Firebase.analytics.logEvent(event, null)
        }

        fun logSpeechYandex() {
            val event = "speech_yandex"
            Firebase.analytics.logEvent(event, null)
        }

        fun logSpeechBing() {
            val event = "speech_bing"
            Firebase.analytics.logEvent(event, null)
        }

        fun logSpeechDeepl() {
            val event = "speech_deepl"
            Firebase.analytics.logEvent(event, null)
        }

        /**
         * A change of voice gender is logged as one of two separate events, one for each choice.
         */
        fun logSpeechChangeMale() {
            val event = "speech_change_male"
            Firebase.analytics.logEvent(event, null)
        }

        fun logSpeechChangeFemale() {
            val event = "speech_change_female"
            Firebase.analytics.logEvent(event, null)
        }

        fun logShareResult() {
            val event = "share_result"
            Firebase.analytics.logEvent(event, null)
        }

        fun logRateUs() {
            // The event name differs from the function name, so reports list this action as
            // rate_us_google_play.
            val event = "rate_us_google_play"
            Firebase.analytics.logEvent(event, null)
        }

        fun logRateUsShow() {
            val event = "rate_us_show"
            Firebase.analytics.logEvent(event, null)
        }

        fun logInAppReviewShow() {
            val event = "in_app_review_show"
            Firebase.analytics.logEvent(event, null)
        }

        fun logReachPhotoLimit() {
            val event = "reach_photo_limit"
            Firebase.analytics.logEvent(event, null)
        }

        fun logPhotoTranslate() {
            val event = "photo_translate"
            Firebase.analytics.logEvent(event, null)
        }

        fun logSendText() {
            val event = "send_text"
            Firebase.analytics.logEvent(event, null)
        }

        fun logPhotoTranslateCompare() {
            val event = "photo_translate_compare"
            Firebase.analytics.logEvent(event, null)
        }
    }
}
