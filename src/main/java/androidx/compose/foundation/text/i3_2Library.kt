@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.text

import android.view.accessibility.AccessibilityManager
import androidx.compose.material3.internal.m1_2
import androidx.compose.ui.focus.p_2
import androidx.compose.ui.focus.y_2
import androidx.compose.ui.focus.lowered.a
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation

// Library branches of the R8-merged holder i3_2, kept out of the build (excluded.txt): cases 0, 1,
// 2 are copies of library lambdas (foundation text's link handler, focus, material3's accessibility
// state), which the served artifacts hold; i3_2.kt keeps the app's cases.
/**
 * Zero-argument action picked by c. d and f hold that branch's two inputs and are cast on every
 * call, so a mismatched pair throws ClassCastException.
 */
class i3_2Library : () -> Any? {
    @JvmField
    val c: Int

    @JvmField
    val d: Any?

    @JvmField
    val f: Any?

    internal constructor(scope: TextLinkScope, d: AnnotatedString.Range<*>, f: UriHandler) {
        // The scope argument is not stored; only the range and the URI handler are kept.
        c = 0
        this.d = d
        this.f = f
    }

    constructor(d: Any?, c: Int, f: Any?) {
        this.c = c
        this.d = d
        this.f = f
    }

    override fun invoke(): Any? {
        when (c) {
            0 -> {
                val range = d as AnnotatedString.Range<*>
                val uriHandler = f as UriHandler
                val annotation = range.item as LinkAnnotation
                // A link with its own listener only gets the listener call; otherwise its target
                // is opened.
                if (annotation is LinkAnnotation.Url) {
                    val c = annotation.linkInteractionListener
                    if (c != null) {
                        c.onClick(annotation)
                    } else {
                        // Without a listener the link target is opened directly, which may
                        // throw IllegalArgumentException.
                        try {
                            uriHandler.openUri(annotation.url)
                        } catch (_: IllegalArgumentException) {
                        }
                    }
                } else if (annotation is LinkAnnotation.Clickable) {
                    // The other annotation kind calls its listener if one is set, and otherwise
                    // does nothing.
                    annotation.linkInteractionListener?.onClick(annotation)
                }
                return Unit
            }
            1 -> {
                val requester = d as y_2
                val focus = f as p_2
                // The requester is asked for focus before focus is moved.
                y_2.a(requester)
                focus.a(1)
                return Unit
            }
            2 -> {
                (d as m1_2).j(f as AccessibilityManager)
                return Unit
            }
        }
        return Unit
    }
}
