// Stand-ins for ui-platform's composition-local facades (Kotlin can't see facades) as the lowered
// code of Compose 1.7+ reads them; callers' import line changes to this package. Each field is the
// library's own local: AndroidCompositionLocals_androidKt a LocalConfiguration, b LocalContext,
// c LocalResources, f LocalView; CompositionLocalsKt h LocalDensity, l LocalHapticFeedback.
package androidx.compose.ui.platform.lowered

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object AndroidCompositionLocals_androidKt {
    @JvmField val a: ProvidableCompositionLocal<Configuration> = LocalConfiguration
    @JvmField val b: ProvidableCompositionLocal<Context> = LocalContext
    @JvmField val c: ProvidableCompositionLocal<Resources> = LocalResources
    @JvmField val f: ProvidableCompositionLocal<View> = LocalView
}

object CompositionLocalsKt {
    @JvmField val h: ProvidableCompositionLocal<Density> = LocalDensity
    @JvmField val l: ProvidableCompositionLocal<HapticFeedback> = LocalHapticFeedback

    @JvmStatic fun getLocalLayoutDirection(): ProvidableCompositionLocal<LayoutDirection> = LocalLayoutDirection
}
