/*
 * Marks the user as pro through TestStore, launches MainActivity and polls LocalConfig until the
 * stored billing status is pro. It then opens the photo screen and presses record four times,
 * checking that no limit toast appears. The purchase is cleared after each test because TestStore
 * is shared.
 */
package com.gartevia.translatemaster.photo

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.TestStore
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PhotoProLimitTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun clearPurchase() = TestStore.setPurchased(emptyList())

    @Test
    fun proUserScansPastTheDailyLimit() {
        TestStore.setPurchased(listOf("pro_yearly"))
        ActivityScenario.launch(MainActivity::class.java)
        // The scan limit reads this stored status, so recording before it is saved would still
        // count against a free user.
        rule.waitUntil(10_000) { LocalConfig(RuntimeEnvironment.getApplication()).billingStatus.isPro() }
        rule.onAllNodes(hasClickAction() and hasContentDescriptionExactly(""))[0].performClick() // camera
        rule.onNodeWithText("Got it").performClick()
        // Four scans are one more than the three a free user gets per day in PhotoTranslateTest.
        repeat(4) { rule.onNodeWithContentDescription("record").performClick() }
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
