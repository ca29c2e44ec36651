/*
 * Each test launches MainActivity and drives it through Compose semantics nodes. It then reads the
 * outcome from the shared preferences, Robolectric's captured logs under the "Ads" and "FA" tags,
 * or the classic views the ads inflate. Most counters are seeded in preferences before start() so
 * that a single translation reaches a threshold. The helpers idle the main looper while waiting,
 * so the app's background results get delivered. tearDown resets TestStore's purchased list
 * because that state outlives a single test.
 */
package com.gartevia.translatemaster.ads

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.TestStore
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.presentation.MainActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Ads, rate-us, remote config defaults and analytics, driven from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * Read anew on every access; the tests seed the app's counters here before launch and read its
     * writes back afterwards.
     */
    private val prefs get() = app.getSharedPreferences("local_config", Context.MODE_PRIVATE)
    /**
     * Every test must call start(), or closing in tearDown throws for an uninitialized property.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        TestStore.setPurchased(emptyList())
        scenario.close()
    }

    private fun start() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
    }

    /**
     * Matches a substring of any message logged under the tag since the test began.
     */
    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { text in it.msg }

    /** Waits while the main looper runs what the app's background work posts to it. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitLogged(tag: String, text: String) = waitFor { logged(tag, text) }

    /**
     * Unlike onNode, fetching an empty node list does not fail, so this can poll for absence as
     * well as presence.
     */
    private fun exists(matcher: SemanticsMatcher) =
        rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** Home → translate by keyboard → the result screen. */
    private fun translate() {
        // After leaveResult the input stays open with the earlier text, so a second call only
        // presses the keyboard action on "Hello world" again.
        if (!exists(hasSetTextAction())) {
            rule.onNodeWithText("Tap to enter text").performClick()
            rule.onNode(hasSetTextAction()).performTextInput("Hello world")
        }
        rule.onNode(hasSetTextAction()).performImeAction()
        // Only the result screen has a share button, so its appearance marks the end of the
        // translation.
        rule.waitUntil(10_000) { exists(hasContentDescription("share")) }
    }

    private fun leaveResult() {
        rule.onNodeWithContentDescription("back").performClick()
        rule.waitUntil(10_000) { !exists(hasContentDescription("share")) }
    }

    /**
     * onActivity runs the block synchronously on the main thread, so found is set before it is
     * returned; it is null when the id is not in the hierarchy.
     */
    private fun <T : View> view(id: Int): T? {
        var found: T? = null
        scenario.onActivity { found = it.findViewById(id) }
        return found
    }

    @Test
    fun startRunsInitJobsAndShowsSplashAd() {
        // Stale files seeded under filesDir; the start jobs are expected to delete both
        // directories' contents.
        val cached = File(app.filesDir, "cache/old.mp3").apply { parentFile!!.mkdirs(); writeText("x") }
        val photo = File(app.filesDir, "photo/old.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        start()
        // Advances the clock so the app's delayed start work runs before the logs are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The app-open ad of the unit named in remote_config_default.xml is shown over the start.
        waitLogged("Ads", "full-screen ad shown: test-ad-unit-app-open-splash")
        waitFor { !cached.exists() && !photo.exists() }
        // Billing init asked the store and kept the (unpaid) status.
        waitFor { prefs.getString("billingStatus", null) == "{\"skuList\":[]}" }
    }

    @Test
    fun resultShowsNativeAdWhoseCloseOpensUpgrade() {
        start()
        translate()
        // The native ad's headline and action text come from the test ad served to the result
        // screen.
        waitFor { view<TextView>(R.id.headline)?.text == "Test ad" }
        assertEquals("Install", view<TextView>(R.id.btn_action_text)!!.text)
        assertTrue(logged("FA", "name=ads_shows"))
        rule.onNodeWithText("Upgrade to Pro").assertIsNotDisplayed()
        scenario.onActivity { it.findViewById<View>(R.id.close_ads)!!.performClick() }
        rule.onNodeWithText("Upgrade to Pro").assertIsDisplayed()
        // The price shows once the product is queried, which waits for the remote config fetch to
        // end (FAILED offline) and takes the sku from the defaults.
        rule.waitUntil(10_000) { exists(hasText("Renews yearly", substring = true)) }
        assertTrue(logged("FA", "name=click_remove_ads"))
    }

    @Test
    fun leavingResultsShowsInterstitialOnItsCounts() {
        // Rated just now: rate-us stays away; ads_init_count 3, ads_show_gap 5.
        prefs.edit().putInt("translateCount", 3).putBoolean("hadRating", true)
            .putLong("lastRateTime", System.currentTimeMillis()).putInt("lastRateTranslateCount", 3).commit()
        start()
        translate() // count 3: the interstitial is loaded
        leaveResult() // count 4: not shown
        rule.waitForIdle()
        assertFalse(logged("Ads", "test-ad-unit-interstitial"))
        // Jumping to 7 puts the next leave at count 8 = 3 + 5, the first show after the initial
        // one.
        prefs.edit().putInt("translateCount", 7).commit()
        translate()
        leaveResult() // count 8: shown
        waitLogged("Ads", "full-screen ad shown: test-ad-unit-interstitial")
    }

    @Test
    fun enoughTranslationsStartReviewAndRecordIt() {
        // Seeded at 2, so the single leave below raises it to 3.
        prefs.edit().putInt("translateCount", 2).commit()
        start()
        translate()
        val before = System.currentTimeMillis()
        leaveResult() // count 3 = rate_us_first_show_translate_limit
        waitFor { prefs.getBoolean("hadRating", false) }
        waitLogged("FA", "name=in_app_review_show")
        assertEquals(3, prefs.getInt("lastRateTranslateCount", 0))
        // The stored time must come from the leave itself, not from a time before the translation.
        assertTrue(prefs.getLong("lastRateTime", 0) >= before)
    }

    @Test
    fun reviewStartsOnceAfterTheActivityIsRecreated() {
        prefs.edit().putInt("translateCount", 2).commit()
        start()
        // Recreating before translating checks that the recreated activity leaves just one review
        // monitor running.
        scenario.recreate()
        translate()
        leaveResult()
        waitLogged("FA", "name=in_app_review_show")
        // A second monitor would prompt at the same time: give it that time.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one prompt across both activity instances.
        assertEquals(1, ShadowLog.getLogsForTag("FA").count { "name=in_app_review_show" in it.msg })
    }

    @Test
    fun proUserGetsNoAds() {
        // With this product owned, billing reports a pro status and every ad path is skipped.
        TestStore.setPurchased(listOf("sku_yearly_trail"))
        start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        translate()
        rule.waitForIdle()
        // A null means the native ad container was never added to the result screen.
        assertNull(view<View>(R.id.result_ads_view))
        assertFalse(logged("Ads", "full-screen ad shown"))
    }
}
