/*
 * Persists app settings and counters in a private SharedPreferences file named local_config,
 * provided as a Hilt singleton. Simple values use typed getters and setters. Languages and billing
 * status are stored as Gson JSON strings and fall back to defaults when absent. Translation and
 * OCR counters feed the decision methods: shouldShowRateUs and shouldShowAds compare the
 * translation count with RemoteConfig thresholds, and getOcrCount resets itself after 24 hours.
 */
package com.gartevia.translatemaster.core.config

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.gartevia.translatemaster.core.constant.LanguageConstant
import com.gartevia.translatemaster.data.vo.LanguageVO
import com.gartevia.translatemaster.data.vo.billing.BillingStatus

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class LocalConfig @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        const val A_DAY = 86400000
        const val BILLING_STATUS = "billingStatus"
        const val HAD_RATING = "hadRating"
        const val LANGUAGE_FROM = "languageFrom"
        const val LANGUAGE_TO = "languageTo"
        const val LAST_OCR_TIME = "lastOcrTime"
        const val LAST_RATE_TIME = "lastRateTime"
        const val LAST_RATE_TRANSLATE_COUNT = "lastRateTranslateCount"
        const val NAME = "local_config"
        const val OCR_COUNT = "ocrCount"
        const val OCR_HINT_SHOW = "ocrHintShow"
        const val OCR_LANGUAGE = "ocrLanguage"
        const val OPEN_COUNT = "openCount"
        const val SCREEN_HEIGHT = "screenHeight"
        const val SCREEN_WIDTH = "screenWidth"
        const val TRANSLATE_COUNT = "translateCount"
        const val VOICE_IS_MALE = "voiceIsMale"
    }

    /**
     * Lazy, so the preferences file is opened on first access rather than at injection time.
     */
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences("local_config", Context.MODE_PRIVATE) }

    fun setLastRateTime(time: Long) {
        prefs.edit().putLong("lastRateTime", time).apply()
    }

    private fun getLastRateTime(): Long {
        return prefs.getLong("lastRateTime", 0)
    }

    fun addTranslateCount() {
        prefs.edit().putInt("translateCount", getTranslateCount() + 1).apply()
    }

    fun getTranslateCount(): Int {
        return prefs.getInt("translateCount", 0)
    }

    fun setLastRateTranslateCount(count: Int) {
        prefs.edit().putInt("lastRateTranslateCount", count).apply()
    }

    private fun getLastRateTranslateCount(): Int {
        return prefs.getInt("lastRateTranslateCount", 0)
    }

    fun shouldShowRateUs(remoteConfig: RemoteConfig): Boolean {
        val hadRating = getHadRating()
        val lastRateTime = getLastRateTime()
        val now = System.currentTimeMillis()
        val translateCount = getTranslateCount()
        val firstShowTranslateLimit = remoteConfig.rateUsFirstShowTranslateLimit()
        val showAgainTranslateLimit = remoteConfig.rateUsShowAgainTranslateLimit()
        val lastRateTranslateCount = getLastRateTranslateCount()
        Timber.d("hadRating = $hadRating, lastRateTime = $lastRateTime, currentTime = $now, translateCount = $translateCount, firstShowTranslateLimit = $firstShowTranslateLimit, showAgainTranslateLimit = $showAgainTranslateLimit, lastRateTranslateCount = $lastRateTranslateCount")
        // Before any rating, only the lifetime count is checked; for example, a limit of 5 first
        // shows the prompt on the fifth translation.
        if (!hadRating) {
            return translateCount >= firstShowTranslateLimit
        }
        // After a rating, both conditions must hold. Interval days are converted as days ×
        // 86,400,000 ms, and the 1000L keeps the product Long. For example, 3 days requires more
        // than 259,200,000 ms since lastRateTime. With translateCount 25, lastRateTranslateCount
        // 15 and a limit of 10, the gap of 10 qualifies.
        return now - lastRateTime > remoteConfig.rateUsInterval() * 24 * 3600 * 1000L && translateCount - lastRateTranslateCount >= showAgainTranslateLimit
    }

    fun setOcrHintShow(show: Boolean) {
        prefs.edit().putBoolean("ocrHintShow", show).apply()
    }

    fun getOcrHintShow(): Boolean {
        return prefs.getBoolean("ocrHintShow", false)
    }

    private fun setLastOcrTime(time: Long) {
        prefs.edit().apply {
            putLong("lastOcrTime", time)
            apply()
        }
    }

    private fun getLastOcrTime(): Long {
        return prefs.getLong("lastOcrTime", 0)
    }

    fun setOcrCount(count: Int) {
        prefs.edit().apply {
            putInt("ocrCount", count)
            apply()
        }
    }

    /**
     * When more than 24 hours have passed since the last reset, the count is zeroed and the window
     * restarts at this moment, so it is not a calendar day. lastOcrTime defaults to 0, so the
     * first call on a fresh install always resets.
     */
    fun getOcrCount(): Int {
        val lastOcrTime = getLastOcrTime()
        val now = System.currentTimeMillis()
        if (now - lastOcrTime > 24 * 60 * 60 * 1000) {
            setOcrCount(0)
            setLastOcrTime(now)
        }
        return prefs.getInt("ocrCount", 0)
    }

    fun setScreenWidth(width: Int) {
        prefs.edit().putInt("screenWidth", width).apply()
    }

    /**
     * The defaults of 1080 by 1920 apply until setScreenWidth and setScreenHeight store real
     * values.
     */
    fun getScreenWidth(): Int {
        return prefs.getInt("screenWidth", 1080)
    }

    fun setScreenHeight(height: Int) {
        prefs.edit().putInt("screenHeight", height).apply()
    }

    fun getScreenHeight(): Int {
        return prefs.getInt("screenHeight", 1920)
    }

    fun setHadRating(hadRating: Boolean) {
        prefs.edit().putBoolean("hadRating", hadRating).apply()
    }

    fun getHadRating(): Boolean {
        return prefs.getBoolean("hadRating", false)
    }

    fun getOpenCount(): Int {
        return prefs.getInt("openCount", 0)
    }

    fun addOpenCount() {
        prefs.edit().putInt("openCount", getOpenCount() + 1).apply()
    }

    fun setVoiceIsMale(voiceIsMale: Boolean) {
        prefs.edit().putBoolean("voiceIsMale", voiceIsMale).apply()
    }

    fun getVoiceIsMale(): Boolean {
        return prefs.getBoolean("voiceIsMale", true)
    }

    val billingStatus: BillingStatus get() {
        val json = prefs.getString("billingStatus", null)
        // Gson returns null for a null string, so a missing key yields an empty BillingStatus().
        // Each read deserializes a new object.
        return Gson().fromJson(json, BillingStatus::class.java) ?: BillingStatus()
    }

    fun setBillingStatus(billingStatus: BillingStatus) {
        Timber.d("billingStatus = ${billingStatus.skuList}")
        prefs.edit().putString("billingStatus", Gson().toJson(billingStatus)).apply()
    }

    fun updateBillingStatus(skuList: List<String>) {
        // Merges the new SKUs into the stored list, keeping the existing order and skipping
        // duplicates. For example, stored [a] plus [a, b] saves [a, b].
        val list = billingStatus.skuList.toMutableList()
        skuList.forEach { sku ->
            Timber.d("sku = $sku")
            if (!list.contains(sku)) {
                list.add(sku)
            }
        }
        setBillingStatus(BillingStatus(list))
    }

    fun setOcrLanguage(languageOcr: LanguageVO) {
        val json = Gson().toJson(languageOcr)
        prefs.edit().putString("ocrLanguage", json).apply()
    }

    val ocrLanguage: LanguageVO get() {
        val json = prefs.getString("ocrLanguage", "") ?: ""
        // A missing or empty value falls back to English.
        if (json.isNullOrEmpty()) {
            return LanguageConstant.English
        }
        return Gson().fromJson(json, LanguageVO::class.java)
    }

    fun setLanguageFrom(languageFrom: LanguageVO) {
        val json = Gson().toJson(languageFrom)
        prefs.edit().putString("languageFrom", json).apply()
    }

    fun setLanguageTo(languageTo: LanguageVO) {
        val json = Gson().toJson(languageTo)
        prefs.edit().putString("languageTo", json).apply()
    }

    val languageFrom: LanguageVO get() {
        val locale = context.resources.configuration.locales[0]
        val json = prefs.getString("languageFrom", "") ?: ""
        if (json.isNullOrEmpty()) {
            // With no saved choice, the source language defaults to Chinese, or to English when
            // the device's primary locale language is zh.
            return if (locale.language == "zh") LanguageConstant.English else LanguageConstant.Chinese
        }
        return Gson().fromJson(json, LanguageVO::class.java)
    }

    val languageTo: LanguageVO get() {
        val locale = context.resources.configuration.locales[0]
        val json = prefs.getString("languageTo", "") ?: ""
        if (json.isNullOrEmpty()) {
            // With no saved choice, the target is the googleLanguage entry whose code equals the
            // device locale language, or English if no entry matches.
            val language = LanguageConstant.googleLanguage.find { it.code == locale.language }
            return language ?: LanguageConstant.English
        }
        return Gson().fromJson(json, LanguageVO::class.java)
    }

    fun shouldShowAds(remoteConfig: RemoteConfig): Boolean {
        val translateCount = getTranslateCount()
        val adsShowGap = remoteConfig.adsShowGap()
        val adsInitCount = remoteConfig.adsInitCount()
        // Ads start after adsInitCount translations and then appear every adsShowGap translations.
        // With an init count of 3 and a gap of 2, counts 3 and 5 give remainder 0 and return true,
        // count 4 returns false, and count 2 gives -1 and returns false.
        val realTranslateCount = translateCount - adsInitCount
        if (realTranslateCount < 0) {
            return false
        }
        return realTranslateCount % adsShowGap == 0
    }
}
