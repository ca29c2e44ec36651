/*
 * Robolectric Compose tests that Pro status follows the purchases the billing client reports. One
 * test holds a yearly subscription in TestStore before launch and expects no upgrade prompts and a
 * subscription-management link. The other stores a pro billing status in preferences while no
 * purchase is held, and expects the crown to come back. TestStore is a process-wide object, so
 * what one test sets stays until tearDown clears it.
 */
package com.gartevia.translatemaster.settings

import android.content.Intent
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.TestStore
import com.gartevia.translatemaster.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        scenario.close()
        // Clears the held purchase so that it cannot make the next test's app Pro.
        TestStore.setPurchased(emptyList())
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun heldPurchaseMakesAppPro() {
        // Set before launch, so the purchase query the app makes after starting already sees it.
        TestStore.setPurchased(listOf("sku_yearly_trail"))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntil(20_000) { shown("Pro") }
        rule.onNodeWithContentDescription("crown").assertDoesNotExist()
        rule.onNodeWithText("Upgrade").assertDoesNotExist()
        rule.onNodeWithContentDescription("settings").performClick()
        rule.onNodeWithText("Upgrade to Pro").assertDoesNotExist()
        rule.onNodeWithText("Manage subscription").performClick()
        scenario.onActivity {
            val intent = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://play.google.com/store/account/subscriptions?sku=sku_yearly_trail&package=com.gartevia.translatemaster", intent.dataString)
        }
    }

    @Test
    fun lapsedSubscriptionEndsStoredPro() {
        // commit() writes synchronously, so the stored status is in place before the activity
        // starts.
        androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().getSharedPreferences("local_config", 0)
            .edit().putString("billingStatus", """{"skuList":["sku_yearly_trail"]}""").commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Play holds no purchase now: the stored pro status ends.
        rule.waitUntil(20_000) { rule.onAllNodesWithContentDescription("crown").fetchSemanticsNodes().isNotEmpty() }
    }
}
