/*
 * Backs a settings screen. It holds two pieces of Compose-observable state, billing status and
 * voice gender, both seeded from LocalConfig when the ViewModel is built. The rest of the class
 * launches external intents for rating, sharing, the privacy policy and subscription management,
 * each using the caller's Context. Billing status only tracks live changes after init is called.
 */
package com.gartevia.translatemaster.presentation.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.core.config.RemoteConfig
import com.gartevia.translatemaster.core.constant.Constants
import com.gartevia.translatemaster.data.vo.billing.BillingStatus
import com.gartevia.translatemaster.domain.usecase.billing.GetBillingStatusUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
) : ViewModel() {
    /**
     * The LocalConfig value gives the screen a status to show before the flow started in init
     * emits anything.
     */
    var billingStatus: BillingStatus by mutableStateOf(localConfig.billingStatus)
    var voiceIsMale by mutableStateOf(localConfig.getVoiceIsMale())
    /**
     * The preference is written to LocalConfig first, so the state shown in the UI always matches
     * what was stored.
     */
    fun setIsMale(value: Boolean) {
        localConfig.setVoiceIsMale(value)
        voiceIsMale = value
    }

    /**
     * Each call launches another collector in viewModelScope, and all of them are cancelled when
     * the ViewModel is cleared.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops work on an older value when a newer one arrives, and each
            // emitted value replaces billingStatus.
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
            }
        }
    }

    fun rateUs(context: Context) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
        )
        // When no app can handle the URL, a Toast is shown instead, which avoids an
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "No play store or browser app", Toast.LENGTH_LONG).show()
        }
    }

    fun share(context: Context) {
        val shareBody =
            "All in one translate master. Download it here: https://play.google.com/store/apps/details?id=" + context.packageName
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share")
        // The chooser lets the user pick which app receives the text.
        context.startActivity(Intent.createChooser(sharingIntent, "Share"))
    }

    fun privacyPolicy(context: Context) {
        // Unlike rateUs, this does not check for a handler first. Any failure from startActivity
        // is only logged, so the user sees nothing.
        try {
            val urlIntent = Intent(Intent.ACTION_VIEW)
            urlIntent.data = Uri.parse(Constants.PRIVACY_URL)
            context.startActivity(urlIntent)
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }

    fun manageSubscription(context: Context) {
        // The URL combines the SKU from RemoteConfig with this app's package name.
        val allActiveSubscriptionsUrl =
            "https://play.google.com/store/account/subscriptions?sku=${remoteConfig.skuProYearlyTrail()}&package=${context.packageName}"
        try {
            val urlIntent = Intent(Intent.ACTION_VIEW)
            urlIntent.data = Uri.parse(allActiveSubscriptionsUrl)
            context.startActivity(urlIntent)
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }


}
