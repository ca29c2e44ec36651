/*
 * Robolectric Compose tests of the Settings screen on a fixed 400x800dp screen. The rule launches
 * MainActivity, and openSettings taps the settings icon before each test. Each test then clicks
 * one entry and checks either the intent the activity started, read from Robolectric's shadow, or
 * the latest toast, read from ShadowToast.
 */
package com.gartevia.translatemaster.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.gartevia.translatemaster.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Requires a click action, so it matches the clickable settings entry and no other node with
     * that text.
     */
    private val upgradeEntry = hasText("Upgrade to Pro") and hasClickAction()

    /**
     * Takes the oldest started intent not yet read, so successive calls see launches in order.
     */
    private fun started(): Intent = shadowOf(rule.activity).nextStartedActivity

    private fun waitForToast(text: String) =
        rule.waitUntil(20_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == text }

    @Before
    fun openSettings() {
        rule.onNodeWithContentDescription("settings").performClick()
    }

    @Test
    fun upgradeEntryOpensSheetAndPurchaseEndsUnpaid() {
        rule.onNode(upgradeEntry).performClick()
        rule.onNodeWithText("Upgrade").assertIsDisplayed()
        // The renewal line shows once the yearly trial product has been queried.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Renews yearly", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Upgrade").performClick()
        // The BillingClient in use ends every flow with USER_CANCELED and no purchase, so the
        // failure toast shows and the upgrade entry stays.
        waitForToast("Purchase failed, please try again.")
        rule.onNode(upgradeEntry).assertExists()
    }

    @Test
    fun shareAppOpensChooser() {
        rule.onNodeWithText("Share app").performClick()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.gartevia.translatemaster"))
    }

    @Test
    fun rateUsOpensStoreOrToasts() {
        // No activity resolves the store link yet, so this first tap can only toast.
        rule.onNodeWithText("Rate us").performClick()
        waitForToast("No play store or browser app")
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.gartevia.translatemaster"))
        // Registering an activity for this exact intent makes the second tap start it instead of
        // toasting.
        shadowOf(rule.activity.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        rule.onNodeWithText("Rate us").performClick()
        assertEquals(store.data, started().data)
    }

    @Test
    fun privacyPolicyOpensItsUrl() {
        rule.onNodeWithText("Privacy policy").performClick()
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://sites.google.com/view/translate-master/", intent.dataString)
    }

    @Test
    fun upgradeSheetOpensFromHome() {
        rule.onNodeWithContentDescription("back").performClick()
        // Back on Home the sheet is closed, and the crown is what opens it there.
        rule.onNodeWithText("Upgrade").assertIsNotDisplayed()
        rule.onNodeWithContentDescription("crown").performClick()
        rule.onNodeWithText("Upgrade").assertIsDisplayed()
    }
}
