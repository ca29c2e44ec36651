/*
 * Stand-in for Compose's ui-viewbinding AndroidViewBinding (androidx.compose.ui:ui-viewbinding is not
 * served): inflates a ViewBinding inside compose's AndroidView, keeps the binding on its root view
 * under R.id.binding_reference as the real one does, and runs update on it at each recomposition.
 * No network.
 */
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewbinding.R
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            binding.root.apply { setTag(R.id.binding_reference, binding) }
        },
        modifier = modifier,
        update = { view -> view.getBinding<T>().update() }
    )
}

@Suppress("UNCHECKED_CAST")
private fun <T : ViewBinding> View.getBinding(): T = getTag(R.id.binding_reference) as T
