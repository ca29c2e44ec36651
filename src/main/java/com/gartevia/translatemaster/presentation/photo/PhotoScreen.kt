/*
 * Shows a photo translation screen. While the view model's uri is null it renders a preview where
 * the user picks a picture or takes a photo. Once uri is set, it shows the text found in that
 * image along with the status from each engine. On first composition the screen asks for camera
 * permission and runs the view model's init unless inited is already true. Sending text saves it
 * under a fresh UUID and opens the result route with that id.
 */
package com.gartevia.translatemaster.presentation.photo

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.core.analytics.Analytics
import java.util.UUID

@Composable
fun PhotoScreen(navController: NavController) {
    // hiltViewModel scopes the view model to the current back-stack entry, so its state outlives
    // recomposition and trips to the language or result routes.
    val viewModel = hiltViewModel<PhotoViewModel>()
    val context = LocalContext.current
    var permissionGranted by remember {
        mutableStateOf(false)
    }
    val cameraPermissionResultLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) {
            permissionGranted = it
        }
    // The Unit key makes the permission request and init check run once per entry into
    // composition, not on every recomposition; inited stops init from running again on a view
    // model that already ran it.
    LaunchedEffect(Unit) {
        cameraPermissionResultLauncher.launch(Manifest.permission.CAMERA)
        viewModel.apply {
            if (!this.inited) {
                init()
            }
        }
    }
    // onDispose runs when this screen leaves composition, for example on navigating away, and sets
    // receiveTranslateResult to false at that point.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.apply {
                receiveTranslateResult = false
            }
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        viewModel.apply {
            // Whether uri is null is the only switch between the result layout and the preview in
            // run.
            uri?.let {
                PhotoResultLayout(it,
                    languageFrom.code,
                    languageTo.code,
                    googleTextLineList,
                    bingTextLineList,
                    deepLTextLineList,
                    yandexTextLineList,
                    googleStatus,
                    bingStatus,
                    deepLStatus,
                    yandexStatus,
                    {
                        clearSelection()
                    },
                    {
                        Analytics.logSendText()
                        // If the original text is empty, nothing is saved and no navigation
                        // happens.
                        if (getOriginalText().isNotEmpty()) {
                            // The random id ties the saved text to the result route, which gets it
                            // through the id query parameter.
                            val id = UUID.randomUUID().toString()
                            save(id, getOriginalText())
                            navController.navigate("result?id=$id")
                        }
                    })
            } ?: run {
                PhotoPreview(
                    pictoList = pictoList,
                    onBack = {
                        navController.navigateUp()
                    },
                    onTakePhoto = {
                        if (couldOcr()) {
                            // couldOcr guards both taking and selecting a picture; when it is
                            // false, only a short toast appears and the view model gets nothing.
                            takePhoto(context, it)
                        } else {
                            Toast.makeText(
                                context, R.string.photo_limit_hint, Toast.LENGTH_SHORT
                            ).show()
                        }

                    },
                    from = languageFrom,
                    to = languageTo,
                    onClickFrom = {
                        navController.navigate("language?isFrom=0&isOcr=1")
                        Analytics.logChangeTranslateFrom()
                    },
                    onClickTo = {
                        navController.navigate("language?isFrom=0&isOcr=0")
                        Analytics.logChangeTranslateTo()
                    },
                    onSelect = { picto ->
                        if (couldOcr()) {
                            onSelect(picto, context)
                        } else {
                            Toast.makeText(
                                context, R.string.photo_limit_hint, Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    loadPictoRequest = {
                        loadPictoList()
                    })
            }
            // The dialog sits after both branches, so it can appear over either layout;
            // updateOcrShowStatus is its dismiss callback.
            if (!ocrHintShow) OcrHintDialog { updateOcrShowStatus() }
        }
    }
}
