/*
 * Answers binder calls sent to the info window adapter descriptor for a map, drawing marker views
 * with Compose. Only codes 1 and 2 are handled, and any other code returns false. Both read a
 * marker from the incoming binder and pass it to the adapter's callback. The reply holds a wrapped
 * ComposeView, or a wrapped null when the callback returns null or gives no content for that code.
 */
package app.maps.internal

import android.os.Parcel
import androidx.compose.animation.core.y0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.util3.AppUtils
import com.google.android.gms.internal.maps.d_2
import com.google.android.gms.internal.maps.j
import com.google.android.gms.internal.maps.r_2
import com.google.android.gms.internal.mlkit_entity_extraction.s10
import com.google.maps.android.compose.k1_2
import mapmodel.Marker
import wrapper.ObjectWrapper

class InfoWindowAdapterStub(private val adapter: s10) : j(
  "com.google.android.gms.maps.internal.IInfoWindowAdapter"
) {
  override fun t0(code: Int, data: Parcel, reply: Parcel): Boolean {
    val content: (@Composable (Marker) -> Unit)?
    val v: ComposeView?

    if (code != 0x1 && code != 0x2) {
      return false
    }
    val marker = Marker(d_2.Y0(data.readStrongBinder()))
      r_2.b(data)
      val context = adapter.c as MapView
      val info = (adapter.d as y0_2).invoke(marker) as k1_2?
      if (code == 0x1) {
        content = info?.h
        v = if (info != null && content != null) {
          val view = ComposeView(context.context)
          view.setContent { content(marker) }
          // The view is added to the map container before it is handed back in the reply.
          AppUtils.addComposeToMapContainer(context, view, info.a)
          view
        } else {
          null
        }
        // writeNoException must come before the result in the reply parcel.
        reply.writeNoException()
        r_2.d(reply, ObjectWrapper(v))
        return true
      } else {
        content = info?.i
        v = if (info != null && content != null) {
          val view = ComposeView(context.context)
          view.setContent { content(marker) }
          AppUtils.addComposeToMapContainer(context, view, info.a)
          view
        } else {
          null
        }
        reply.writeNoException()
        r_2.d(reply, ObjectWrapper(v))
        return true
      }
  }
}
