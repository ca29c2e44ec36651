/*
 * Refreshes the stored voice list in the background. loadVoiceList launches an IO coroutine that
 * gets voices from LoadVoiceListUseCase and passes them to UpdateVoiceUseCase only when the list
 * is non-empty.
 */
package com.gartevia.translatemaster.core.voice

import com.gartevia.translatemaster.domain.usecase.voice.LoadVoiceListUseCase
import com.gartevia.translatemaster.domain.usecase.voice.UpdateVoiceUseCase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class VoiceManager @Inject constructor(
    private val updateVoiceUseCase: UpdateVoiceUseCase,
    private val loadVoiceListUseCase: LoadVoiceListUseCase
) {
    /**
     * The scope lives as long as this singleton and is not cancelled here, so each call starts an
     * independent job.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun loadVoiceList() {
        scope.launch(Dispatchers.IO) {
            val voiceList = loadVoiceListUseCase.loadVoiceList()
            Timber.d("voiceList: ${voiceList.size}")
            // An empty result skips the update call entirely.
            if (voiceList.isNotEmpty()) {
                updateVoiceUseCase(voiceList)
            }
        }
    }
}
