/*
 * Builds RemoteConfig and LocalConfig directly against the test application, without an activity.
 * It idles the main looper so the offline fetch ends as FAILED and the rules fall back to the
 * default values. It then steps the translate counter, checking when ads are due, and moves the
 * stored rating time and rating count to find when rate-us may return.
 */
package com.gartevia.translatemaster.ads

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.config.RemoteConfig
import com.gartevia.translatemaster.data.vo.RemoteConfigFetchStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad and rate-us rules over the remote config defaults (the fetch fails offline). */
@RunWith(RobolectricTestRunner::class)
class ConfigRulesTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun adsAndRateUsRulesUseDefaultsAfterFailedFetch() {
        val remoteConfig = RemoteConfig().apply { init() }
        // The fetch result reaches the status on the main looper, so it must run before the status
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RemoteConfigFetchStatus.FAILED, remoteConfig.status.getCurrentValue())
        val local = LocalConfig(app)

        // ads_init_count 3, then every ads_show_gap 5 translations.
        val adCounts = (1..13).filter { local.addTranslateCount(); local.shouldShowAds(remoteConfig) }
        assertEquals(listOf(3, 8, 13), adCounts)

        // After a rating: again only past rate_us_interval (7 days) and 10 more translations.
        local.setHadRating(true)
        local.setLastRateTranslateCount(3)
        local.setLastRateTime(System.currentTimeMillis() - 6L * LocalConfig.A_DAY)
        assertFalse(local.shouldShowRateUs(remoteConfig))
        // Eight days back passes the seven-day interval, and the count has moved from 3 to 13
        // after the loop, which is 10 more.
        local.setLastRateTime(System.currentTimeMillis() - 8L * LocalConfig.A_DAY)
        assertTrue(local.shouldShowRateUs(remoteConfig))
        // 13 − 4 = 9 translations since the rating, one short, so rate-us stays away despite the
        // elapsed time.
        local.setLastRateTranslateCount(4)
        assertFalse(local.shouldShowRateUs(remoteConfig))
    }
}
