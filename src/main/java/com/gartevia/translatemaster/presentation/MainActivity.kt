/*
 * Hosts the whole app as one Compose screen. The splash screen is installed before super.onCreate,
 * the shared view model is set up with the activity, and a navigation host switches between the
 * home, language, result, photo and settings screens. The root box passes its size to the view
 * model on every size change. Beside the navigation host, a zero-size box composes a hidden
 * WebView for each engine request the view model holds and hands the page back to the matching
 * fetch method. The WebView stays composed only while that request is non-null. On a fresh start
 * the splash also waits for an ad before it goes away.
 */
package com.gartevia.translatemaster.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.gartevia.translatemaster.core.constant.Route
import com.gartevia.translatemaster.presentation.home.HomeScreen
import com.gartevia.translatemaster.presentation.language.LanguageScreen
import com.gartevia.translatemaster.presentation.photo.PhotoScreen
import com.gartevia.translatemaster.presentation.result.ResultScreen
import com.gartevia.translatemaster.presentation.result.webview.DeepLWebView
import com.gartevia.translatemaster.presentation.result.webview.YandexWebView
import com.gartevia.translatemaster.presentation.settings.SettingsScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen to be called before
        // super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        viewModel.init(this)

        // A recreated activity has a saved state, so the splash ad is only tried on a fresh launch
        // and not after rotation.
        if (savedInstanceState == null) showSplashAd(splashScreen)

        setContent {
            MaterialTheme {
                Box(Modifier
                    .fillMaxSize()
                    .onSizeChanged { viewModel.setScreenSize(it) }) {
                    val navController = rememberNavController()
                    NavHost(navController = navController, startDestination = Route.Home) {
                        composable(Route.Home) { HomeScreen(navController) }
                        composable(
                            Route.Language,
                            arguments = listOf(
                                navArgument("isFrom") { type = NavType.IntType; defaultValue = 0 },
                                navArgument("isOcr") { type = NavType.IntType; defaultValue = 0 }
                            )
                        ) {
                            LanguageScreen(
                                navController,
                                isFrom = it.arguments?.getInt("isFrom") == 1,
                                isOcr = it.arguments?.getInt("isOcr") == 1
                            )
                        }
                        composable(
                            Route.Result,
                            arguments = listOf(navArgument("id") { type = NavType.StringType; defaultValue = "" })
                        ) {
                            // A missing bundle falls back to the empty string, the same value as
                            // the declared default.
                            ResultScreen(navController, it.arguments?.getString("id") ?: "")
                        }
                        composable(Route.Photo) { PhotoScreen(navController) }
                        composable(Route.Settings) { SettingsScreen(navController) }
                    }
                    // The DeepL and Yandex pages are read in hidden WebViews while a request is
                    // open for them.
                    Box(Modifier.size(0.dp)) {
                        viewModel.deepLRequest?.let { request ->
                            DeepLWebView(request.from, request.to, request.text) { viewModel.fetchDeepLResult(it) }
                        }
                        viewModel.yandexRequest?.let { request ->
                            YandexWebView(request.from, request.to, request.text) { viewModel.fetchYandexResult(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * On a fresh start the splash stays up while the splash ad may still load (up to
     * SPLASH_AD_WAIT ms); a loaded ad is then shown over the app.
     */
    private fun showSplashAd(splashScreen: SplashScreen) {
        // The keep-on-screen condition reads this flag each time the splash is about to draw, so
        // setting it to false lets the splash close.
        var waitingForAd = true
        splashScreen.setKeepOnScreenCondition { waitingForAd }
        // Starts ad loading; the loop below then checks getSplashAd every 500 ms.
        viewModel.fetchAds()
        lifecycleScope.launch {
            // A timeout yields null and ends the wait. For example, an ad ready at 1.2 s is found
            // by the check at 1.5 s, while an ad that is never ready releases the splash at 3 s.
            withTimeoutOrNull(SPLASH_AD_WAIT) {
                while (viewModel.getSplashAd() == null) delay(500)
            }
            // Cleared whether or not an ad arrived, so the splash never outlasts SPLASH_AD_WAIT by
            // much.
            waitingForAd = false
            // Checked again after the wait, so an ad that loaded just as the timeout fired is
            // still shown.
            viewModel.getSplashAd()?.let {
                it.show(this@MainActivity)
                viewModel.updateSplashShowTime()
            }
        }
    }

    companion object {
        /**
         * Upper bound, in milliseconds, on how long the splash waits for the ad.
         */
        const val SPLASH_AD_WAIT = 3000L
    }
}
