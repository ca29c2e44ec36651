/*
 * Forwards each lifecycle event of a LifecycleOwner (by default the current one) to onEvent while
 * the composable stays in composition.
 */
package com.gartevia.translatemaster.compable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ComposableLifecycle(
	owner: LifecycleOwner = LocalLifecycleOwner.current,
	onEvent: (source: LifecycleOwner, event: Lifecycle.Event) -> Unit
) {
	// Keyed on owner: if a different owner is passed, the old observer is removed and a new one is
	// registered.
	DisposableEffect(owner) {
		val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
		// On adding, the lifecycle replays events up to its current state, so a started owner
		// delivers ON_CREATE and ON_START at once.
		owner.lifecycle.addObserver(observer)

		onDispose {
			owner.lifecycle.removeObserver(observer)
		}
	}
}
