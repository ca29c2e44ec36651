/*
 * Shows the subscription upgrade offer in a modal bottom sheet and runs the purchase through
 * UpgradeViewModel. The sheet body asks the view model to init and reads the yearly product
 * detail, both to show the recurring price and to start a purchase. It watches purchaseStatus to
 * report the outcome. A local purchasing flag links the two: it is set only when the button starts
 * a purchase and cleared on success or failure. So a toast and onUpgraded follow only a purchase
 * made from this sheet.
 */
package com.gartevia.translatemaster.widget.pro

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.data.vo.billing.PurchaseStatus
import com.gartevia.translatemaster.widget.BottomSheetContainer

/**
 * The upgrade offer in a modal sheet. [onUpgraded] is called once a purchase has succeeded; showing
 * and hiding the sheet is left to the caller through [sheetState].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpgradeSheet(
    sheetState: ModalBottomSheetState,
    onUpgraded: () -> Unit
) {
    // The body is built inside BottomSheetContainer, so it gets the shared handle and surface
    // colour.
    ModalBottomSheetLayout(
        sheetContent = { BottomSheetContainer { Content(onUpgraded = onUpgraded) } },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(18.dp, 18.dp, 0.dp, 0.dp),
        content = { }
    )
}

/**
 * The yearly trial offer: its features, its price once the product is known and the upgrade
 * button. The purchase outcome is shown as a toast.
 */
@Composable
internal fun Content(onUpgraded: () -> Unit) {
    // hiltViewModel takes the view model from the nearest ViewModelStoreOwner, so every
    // composition under the same owner shares one instance.
    val viewModel: UpgradeViewModel = hiltViewModel()
    val context = LocalContext.current
    // Keyed on Unit, so init runs each time this content enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.init()
    }
    // Only the outcome of a purchase started here is shown, not a status left from elsewhere.
    var purchasing by remember { mutableStateOf(false) }
    // The effect reruns whenever the status value changes. For example, after a tap, a change to
    // SUCCEED shows the success toast, clears the flag and calls onUpgraded. A change to FAILED
    // shows the failure toast and clears the flag. Other values, or any change with no purchase
    // started here, do nothing.
    LaunchedEffect(viewModel.purchaseStatus) {
        if (!purchasing) return@LaunchedEffect
        when (viewModel.purchaseStatus) {
            PurchaseStatus.SUCCEED -> {
                purchasing = false
                Toast.makeText(context, R.string.purchase_succeed_hint, Toast.LENGTH_SHORT).show()
                onUpgraded()
            }
            PurchaseStatus.FAILED -> {
                purchasing = false
                Toast.makeText(context, R.string.purchase_failed_hint, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
    // The last pricing phase of a trial offer is its recurring price.
    val price = viewModel.yearlyProductDetail?.subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
    // The side and bottom padding keep the offer clear of the sheet edges; the handle above
    // provides the top spacing.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, end = 30.dp, bottom = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.ic_champ),
            contentDescription = "",
            modifier = Modifier.size(72.dp),
            tint = Color.Unspecified
        )
        Text(
            text = stringResource(R.string.upgrade_title),
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        // Builds four feature rows in list order, each a primary-tinted check icon and one string.
        listOf(R.string.upgrade_hint_1, R.string.upgrade_hint_2, R.string.upgrade_hint_3, R.string.upgrade_hint_4)
            .forEach { hint ->
                Row(
                    Modifier
                        .padding(top = 18.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_checkbox),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Text(
                        text = stringResource(hint),
                        modifier = Modifier.padding(start = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        // The trial title is always shown. The renewal line below it appears only once a price is
        // known.
        Text(
            text = stringResource(R.string.upgrade_free_trail_title),
            modifier = Modifier.padding(top = 30.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // No price line is shown until a product detail with an offer and at least one pricing
        // phase has loaded.
        price?.let {
            Text(
                text = stringResource(R.string.upgrade_renewable, it),
                modifier = Modifier.padding(top = 6.dp),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Does nothing until the product has been queried.
        Box(
            Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .height(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable {
                    // The flag is set before the purchase starts, so the status change it causes
                    // passes the purchasing check above.
                    viewModel.yearlyProductDetail?.let {
                        purchasing = true
                        // The billing flow needs an Activity, so LocalContext must be one here or
                        // the cast throws ClassCastException.
                        viewModel.purchase(context as Activity, it)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.upgrade_upgrade),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
