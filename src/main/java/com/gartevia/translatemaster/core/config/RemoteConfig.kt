/*
 * Wraps Firebase Remote Config so the app reads its keys as typed values and can watch fetch
 * progress. init applies a one-hour minimum fetch interval and defaults from an XML resource. It
 * then sets status to FETCHING and starts fetchAndActivate. The completion listener moves status
 * to SUCCEED or FAILED, so observers see IDLE, FETCHING, then exactly one of those two. The
 * getters read whatever values are active at call time, so values read before activation completes
 * come from the defaults.
 */
package com.gartevia.translatemaster.core.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.data.vo.RemoteConfigFetchStatus
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfig @Inject constructor() {

    /**
     * Parameter names in Remote Config; each getter below reads exactly one of them.
     */
    companion object {
        const val SKU_PRO_YEARLY = "sku_yearly"
        const val SKU_PRO_YEARLY_TRAIL = "sku_yearly_trail"
        const val ADS_RESULT = "ads_result"
        const val ADS_SPLASH = "ads_splash"
        const val ADS_INTERSTITIAL = "ads_interstitial"
        const val ADS_SHOW_GAP = "ads_show_gap"
        const val ADS_INIT_COUNT = "ads_init_count"
        const val RATE_US_INTERVAL = "rate_us_interval"
        const val RATE_US_FIRST_SHOW_TRANSLATE_LIMIT = "rate_us_first_show_translate_limit"
        const val RATE_US_SHOW_AGAIN_TRANSLATE_LIMIT = "rate_us_show_again_translate_limit"
    }

    /**
     * Starts as IDLE and only init moves it forward; update notifies observers on the thread that
     * calls it.
     */
    val status = MutableProducer(RemoteConfigFetchStatus.IDLE)

    private val remoteConfig = Firebase.remoteConfig

    fun init() {
        val configSettings = remoteConfigSettings {
            // One hour is 3600 seconds, so within an hour of the last fetch the cached values are
            // activated rather than new ones being downloaded.
            minimumFetchIntervalInSeconds = TimeUnit.HOURS.toSeconds(1)
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default)

        status.update(RemoteConfigFetchStatus.FETCHING)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // Failure leaves the previously active values or the defaults in place, so the
                // getters still answer.
                if (it.isSuccessful) {
                    status.update(RemoteConfigFetchStatus.SUCCEED)
                } else {
                    status.update(RemoteConfigFetchStatus.FAILED)
                }
            }
    }

    /**
     * Returns an empty string when the key has neither a fetched value nor a default.
     */
    fun skuProYearly(): String = remoteConfig.getString(SKU_PRO_YEARLY)

    fun skuProYearlyTrail(): String = remoteConfig.getString(SKU_PRO_YEARLY_TRAIL)

    fun adsResult(): String = remoteConfig.getString(ADS_RESULT)

    fun adsSplash(): String = remoteConfig.getString(ADS_SPLASH)

    fun adsInterstitial(): String = remoteConfig.getString(ADS_INTERSTITIAL)

    /**
     * getLong gives 0 for an unset key, and toInt keeps only the low 32 bits of larger values.
     */
    fun adsShowGap(): Int = remoteConfig.getLong(ADS_SHOW_GAP).toInt()

    fun adsInitCount(): Int = remoteConfig.getLong(ADS_INIT_COUNT).toInt()

    fun rateUsInterval(): Int = remoteConfig.getLong(RATE_US_INTERVAL).toInt()

    fun rateUsFirstShowTranslateLimit(): Int = remoteConfig.getLong(RATE_US_FIRST_SHOW_TRANSLATE_LIMIT).toInt()

    fun rateUsShowAgainTranslateLimit(): Int = remoteConfig.getLong(RATE_US_SHOW_AGAIN_TRANSLATE_LIMIT).toInt()

}
