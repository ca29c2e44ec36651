/*
 * Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid): no ML Kit model, no
 * network. identifyLanguage hands on to the optimaize language detector off the main thread and
 * answers the most probable language, in the codes the app uses ("iw" for Hebrew, "zh" for
 * Chinese), or "und" when none reaches the confidence threshold; the Task answers on the main looper.
 */
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.optimaize.langdetect.LanguageDetector
import com.optimaize.langdetect.LanguageDetectorBuilder
import com.optimaize.langdetect.ngram.NgramExtractors
import com.optimaize.langdetect.profiles.LanguageProfileReader
import com.optimaize.langdetect.text.CommonTextObjectFactories
import kotlin.concurrent.thread

object LanguageIdentification {
    @JvmStatic
    fun getClient(): LanguageIdentifier = getClient(LanguageIdentificationOptions.Builder().build())

    @JvmStatic
    fun getClient(options: LanguageIdentificationOptions): LanguageIdentifier =
        LanguageIdentifier(options.confidenceThreshold)
}

class LanguageIdentificationOptions private constructor(internal val confidenceThreshold: Float) {
    /**
     * Unlike ML Kit's builder, this one has no setConfidenceThreshold, so every client uses 0.5.
     */
    class Builder {
        /** ML Kit's default confidence threshold is 0.5. */
        fun build() = LanguageIdentificationOptions(0.5f)
    }
}

class LanguageIdentifier internal constructor(private val confidenceThreshold: Float) {
    fun identifyLanguage(text: String): Task<String> {
        val task = Task<String>()
        thread(name = "language-identification", isDaemon = true) {
            try {
                task.setResult(identify(text))
            } catch (e: Exception) {
                task.setException(e)
            }
        }
        return task
    }

    /** The detector's profiles are shared by all clients, so a client holds nothing of its own. */
    fun close() {}

    internal fun identify(text: String): String {
        if (text.isBlank()) return UNDETERMINED
        val best = detector.getProbabilities(textObjectFactory.forText(text)).maxByOrNull { it.probability }
        if (best == null || best.probability < confidenceThreshold) return UNDETERMINED
        return when (val language = best.locale.language) {
            "he" -> "iw"
            else -> language
        }
    }

    private companion object {
        const val UNDETERMINED = "und"

        val detector: LanguageDetector by lazy {
            LanguageDetectorBuilder.create(NgramExtractors.standard())
                .withProfiles(LanguageProfileReader().readAllBuiltIn())
                .build()
        }

        val textObjectFactory by lazy { CommonTextObjectFactories.forDetectingShortCleanText() }
    }
}
