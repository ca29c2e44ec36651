/*
 * Builds MainActivity to its resumed state and lets the main looper run five seconds of posted
 * work. It then draws the window's decor view into a bitmap and writes it as a PNG to the path in
 * the start.png system property, or to start.png in the working directory when the property is
 * unset.
 */
package com.gartevia.translatemaster

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.gartevia.translatemaster.presentation.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric, its host here (not part of the test suite): TranslateApplication
 * and MainActivity from the manifest; the screen it shows is saved as a PNG.
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.png=FILE]`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric's main looper is paused, so without this advance, work the app posts with a
        // delay would not show in the drawn frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val view = activity.window.decorView
        // At mdpi one dp is one pixel, so the bitmap takes the size of the configured 400 by 800
        // screen.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png") ?: "start.png").absoluteFile
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $file")
    }
}
