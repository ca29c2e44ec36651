/*
 * Launches MainActivity under Robolectric through a compose rule and checks that the first screen
 * is Home, which is recognized by its text-entry hint.
 */
package com.gartevia.translatemaster

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.gartevia.translatemaster.presentation.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsHome() {
        rule.onNodeWithText("Tap to enter text").assertExists()
    }
}
