package app.util

// The app's pref content helper of InteropUtils (nothing calls it), kept out of the build until
// BeeperPref, PrefState, PrefPending and LocalPrefKey are written (README row).
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.e1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.LayoutNode
import app.signin.BackAction
import com.fenlavel.datastore.BeeperPref
import com.fenlavel.datastore.LocalPrefKey
import com.fenlavel.datastore.PrefPending
import com.fenlavel.datastore.PrefState
import com.google.android.gms.internal.maps.v_2
import e7.FilterSet
import io.ktor.http.h0_2
import io.ktor.utils.io.core.d_2
import io.ktor.utils.io.core.g_2
import io.ktor.utils.io.core.internal.c_2
import java.io.EOFException
import java.nio.Buffer
import java.nio.CharBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.concurrent.Future
import app.components.ComponentFactory
import app.components.ComponentLookup
import kotlin.math.ceil
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.impl.k0_2
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2
import kotlin.reflect.jvm.internal.impl.descriptors.q_2
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.w_2
import androidx.navigation3.runtime.NavEntry
import ph.AsyncTransform
import ph.FutureResult
import ph.FutureResults
import app.nav.scene.Scene
import app.nav.scene.SceneStrategy
import app.nav.scene.SinglePaneScene
import s0.CardDelegate
import s0.RoundedBackground
import s0.ShadowPadding

object InteropUtilsPrefs {
    @Composable
    @JvmStatic
    fun BeeperPref.PrefContent(
        valueContent: @Composable (PrefState) -> Unit,
        content: @Composable (BeeperPref) -> Unit
    ) {
        val current = state
        // valueContent is skipped while the state is PrefPending; content always runs with prefKey
        // provided.
        if (current !is PrefPending) {
            valueContent(current)
        }
        CompositionLocalProvider(LocalPrefKey provides prefKey) {
            content(this@PrefContent)
        }
    }

}
