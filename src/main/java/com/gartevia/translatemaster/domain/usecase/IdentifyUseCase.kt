/*
 * Filters OCR text lines down to those that ML Kit's language identifier assigns to the target
 * language code, or to any recognized language when the target is empty. Lines are checked one
 * after another in their given order, each with a fresh identifier client, and a line is kept
 * whenever identify returns non-empty text.
 */
package com.gartevia.translatemaster.domain.usecase

import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions
import com.google.mlkit.vision.text.Text
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class IdentifyUseCase @Inject constructor() {

    suspend operator fun invoke(target: String, lineList: List<Text.Line>): List<Text.Line> {
        val list: ArrayList<Text.Line> = arrayListOf()
        lineList.forEach {
            val text = it.text
            val identified = identify(text, target)
            // An empty result stands for an undetermined, wrong-language or failed identification,
            // and a line whose own text is empty is always dropped.
            if (identified.isNotEmpty()) {
                list.add(it)
            }
        }
        return list
    }

    private suspend fun identify(text: String, target: String = ""): String =
        suspendCoroutine { cont ->
            val languageIdentifier = LanguageIdentification.getClient(
                LanguageIdentificationOptions.Builder()
                    .build()
            )
            languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener { languageCode ->
                    if (languageCode == "und") {
                        cont.resume("")
                    } else {
                        if (target.isNotEmpty()) {
                            if (target != languageCode) {

                                cont.resume("")
                            } else {
                                cont.resume(text)
                            }
                        } else {
                            cont.resume(text)
                        }
                    }
                }
                .addOnFailureListener {
                    cont.resume("")
                }
                // The client is made for this line alone, so it is closed once the line is done.
                .addOnCompleteListener { languageIdentifier.close() }
        }
}
