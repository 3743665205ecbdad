/*
 * Puts Compose content into an activity's content area. It reuses an existing ComposeView when
 * there is one and otherwise creates one with wrap-content layout parameters.
 */
package androidx.activity.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.view.ViewGroup
import androidx.compose.foundation.layout.e1_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner

object m_2 {
    /**
     * These wrap-content parameters are shared by every call that installs a new ComposeView.
     */
    @JvmField
    val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /*
     * Reuses the content root when it already is a ComposeView; otherwise installs a new one,
     * first setting the decor view's missing view tree owners to the activity.
     */
    @JvmStatic
    fun a(activity: androidx.activity.o_2, content: ComposableLambdaImpl) {
        val window = activity.window
        // If the content frame has no child, getChildAt returns null, which is not a ComposeView,
        // so a new view is created.
        val existing = (window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        if (existing is ComposeView) {
            existing.setParentCompositionContext(null)
            existing.setContent(content)
            return
        }

        val composeView = ComposeView(activity)
        composeView.setParentCompositionContext(null)
        composeView.setContent(content)
        // The owners are set on the decor view before setContentView adds the new ComposeView
        // under it.
        val v = activity.window.decorView
        if (io.sentry.config.b_2.y(v) == null) {
            io.sentry.config.b_2.N(v, activity)
        }

        // Each owner is set only when absent, so owners already on the decor view are kept.
        if (v.findViewTreeViewModelStoreOwner() == null) {
            v.setViewTreeViewModelStoreOwner(activity)
        }

        if (e1_2.w(v) == null) {
            e1_2.I(v, activity)
        }
        activity.setContentView(composeView, a)
    }
}
