/*
 * Shows a full-screen back-camera preview with a capture button, a button that opens a
 * bottom-sheet list of pictos, a back button, and two language chips. CameraX binds a preview and
 * an ImageCapture use case to the current lifecycle owner once, and the capture button hands that
 * same ImageCapture to the caller. Opening the list needs a storage-read permission whose name
 * depends on the SDK level. If it is missing, the tap requests it and sets a flag so the sheet
 * opens once the grant arrives. Picking a picto hides the sheet and passes it to onSelect.
 */
package com.gartevia.translatemaster.presentation.photo

import android.Manifest
import android.os.Build
import android.util.Size
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.core.config.LocalConfig
import com.gartevia.translatemaster.data.vo.LanguageVO
import com.gartevia.translatemaster.data.vo.Picto
import com.gartevia.translatemaster.ext.advancedShadow
import com.gartevia.translatemaster.ext.getCameraProvider
import kotlinx.coroutines.launch

/**
 * The caller owns the data and the actions: it supplies the picto list and both languages,
 * performs the capture with the given ImageCapture, and reloads pictos when loadPictoRequest
 * fires.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun PhotoPreview(
    pictoList: List<Picto>,
    onBack: () -> Unit,
    onTakePhoto: (ImageCapture) -> Unit,
    from: LanguageVO,
    to: LanguageVO,
    onClickFrom: () -> Unit,
    onClickTo: () -> Unit,
    onSelect: (Picto) -> Unit,
    loadPictoRequest: () -> Unit
) {
    // Both permission states are remembered on every SDK level, but only the one chosen below is
    // read or requested.
    val storagePermissionState = rememberPermissionState(
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val highStoragePermissionState = rememberPermissionState(
        permission = Manifest.permission.READ_MEDIA_IMAGES
    )
    // Recomputed on each recomposition, so it changes as soon as the permission status changes.
    // For example, on API 34 only READ_MEDIA_IMAGES counts, and a WRITE_EXTERNAL_STORAGE status is
    // ignored.
    val storagePermissionGranted =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            highStoragePermissionState.status.isGranted
        } else {
            storagePermissionState.status.isGranted
        }

    // With skipHalfExpanded, show() goes straight from hidden to fully expanded.
    val photoState: ModalBottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val config = LocalConfig(context)
    // The LaunchedEffect below binds and attaches the instance from the composition in which it
    // first runs.
    val preview = Preview.Builder().build()
    // Remembered so that the AndroidView factory and the surface provider refer to the same view
    // across recompositions.
    val previewView = remember {
        PreviewView(context)
    }
    // Set when the user asked for the photo list before the permission was granted
    var showListAfterGranted by remember {
        mutableStateOf(false)
    }
    // Remembered so the use case bound to the camera is the same object later passed to
    // onTakePhoto. The target is the screen size, for example 1080x2400, and CameraX picks the
    // nearest size the camera supports.
    val imageCapture = remember {
        ImageCapture.Builder().setTargetResolution(
            Size(
                config.getScreenWidth(),
                config.getScreenHeight()
            )
        ).build()
    }
    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
        .build()

    // The constant key runs this once each time the composable enters composition. unbindAll
    // clears use cases left bound from earlier. Binding to the lifecycle owner then starts and
    // stops the camera with that owner.
    LaunchedEffect(1) {
        val cameraProvider = context.getCameraProvider()
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            imageCapture,
            preview
        )
        // Attaches the preview to the on-screen view after binding, so frames appear in
        // previewView.
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    // Enabled only while the sheet is visible, so back first closes the sheet. When the sheet is
    // hidden, back goes to other handlers.
    BackHandler(photoState.isVisible) {
        coroutineScope.launch {
            photoState.hide()
        }
    }
    // Runs on first composition and again whenever the grant changes. The picto reload fires in
    // every case, granted or not. The sheet opens only when the permission is now granted and the
    // user had tapped the list button beforehand.
    LaunchedEffect(storagePermissionGranted) {
        loadPictoRequest.invoke()
        if (storagePermissionGranted && showListAfterGranted) {
            coroutineScope.launch {
                photoState.show()
            }
        }
    }
    Box(Modifier.fillMaxSize()) {
        // The factory returns the remembered view rather than creating one, keeping it tied to the
        // preview's surface provider.
        AndroidView(factory = { previewView }, Modifier.fillMaxSize())
        Icon(
            painterResource(id = R.drawable.ic_record),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 30.dp)
                .advancedShadow(
                    alpha = 0.05f,
                    cornersRadius = 30.dp,
                    shadowBlurRadius = 10.dp,
                    offsetX = 2.dp,
                    offsetY = 2.dp
                )
                .clip(RoundedCornerShape(30.dp))
                .clickable {
                    // The capture itself is left to the caller; this only supplies the
                    // ImageCapture bound above.
                    onTakePhoto(imageCapture)
                },
            contentDescription = "record",
            tint = Color.White,
        )
        Box(
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = 56.dp, bottom = 42.dp)
                .size(60.dp)
                .advancedShadow(
                    alpha = 0.05f,
                    cornersRadius = 30.dp,
                    shadowBlurRadius = 10.dp,
                    offsetX = 2.dp,
                    offsetY = 2.dp
                )
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable {
                    // Without permission the tap only starts the system request and sets the flag.
                    // The result arrives later, and the LaunchedEffect keyed on the grant then
                    // opens the sheet. If the user denies, the status does not become granted and
                    // nothing opens.
                    if (!storagePermissionGranted) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            highStoragePermissionState.launchPermissionRequest()
                        } else {
                            storagePermissionState.launchPermissionRequest()
                        }
                        showListAfterGranted = true
                    } else {
                        // show() suspends while animating, so it runs in the composition's
                        // coroutine scope.
                        coroutineScope.launch {
                            photoState.show()
                        }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(id = R.drawable.ic_photo_library),
                contentDescription = "",
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        Box(
            Modifier
                .align(Alignment.TopStart)
                .padding(start = 24.dp, top = 60.dp)
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .clickable {
                    onBack()
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        // The row is capped at 240dp and both chips take weight 1f, so they split the remaining
        // width equally. For example, 240 minus 24 of horizontal padding minus 30 for the icon and
        // its padding leaves 186, giving each chip 93dp. Long names are cut to one line with an
        // ellipsis.
        Row(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 60.dp, end = 24.dp)
                .height(60.dp)
                .widthIn(max = 240.dp)
                .advancedShadow(
                    alpha = 0.05f,
                    cornersRadius = 30.dp,
                    shadowBlurRadius = 10.dp,
                    offsetX = 2.dp,
                    offsetY = 2.dp
                )
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .height(38.dp)
                    .weight(1f)
                    .clip(RoundedCornerShape(30.dp))
                    .background(
                        MaterialTheme.colorScheme.secondaryContainer
                            .copy(0.5f)
                    )
                    .clickable {
                        onClickFrom()
                    }
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = from.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // This icon has no click handler; only the two chips react to taps.
            Icon(
                painterResource(id = R.drawable.ic_transfer),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 3.dp)
                    .size(24.dp)
            )
            Box(
                Modifier
                    .height(38.dp)
                    .weight(1f)
                    .clip(RoundedCornerShape(30.dp))
                    .background(
                        MaterialTheme.colorScheme.secondaryContainer
                            .copy(0.5f)
                    )
                    .clickable {
                        onClickTo()
                    }
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = to.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // The selection callback launches the hide animation and calls onSelect at once, without
        // waiting for the sheet to finish closing.
        PhotoListSheet(photoState, pictoList) {
            coroutineScope.launch {
                photoState.hide()
            }
            onSelect(it)
        }
    }
}
