package androidx.compose.foundation.text

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.li
import androidx.compose.material3.v9_2
import androidx.compose.material3.minimumInteractiveComponentSize
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.chataccounts.`ComposableSingletons$ChatAccountsScreenKt`
import com.fenlavel.chat.booper.connect.ui.list.`ComposableSingletons$NetworkAddAccountItemKt`
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutScreen
import androidx.compose.foundation.lowered.invokeLowered
import com.fenlavel.inbox4.ui.DeleteChatDialog
import com.fenlavel.inbox4.ui.LabelContent
import com.fenlavel.inbox4.ui.ReminderBottomSheet
import com.fenlavel.media.image.ImageLabeler
import org.koin.android.ext.koin.androidApplication
import com.fenlavel.util.SupportedExternalApps
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

// App cases of the R8-merged holder y2_2 that nothing constructs, kept out of the build
// (excluded.txt): cases 5 and 6 run connect's ComposableSingletons of ChatAccountsScreen and
// NetworkAddAccountItem, which no file of the tree holds. y2_2.kt keeps the other cases.
class y2_2Unbuilt(@JvmField val c: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument is discarded; only c is kept.
     */
    constructor(unused: Int, c: Int) : this(c)

    // Each value of c selects one of the lambda bodies below.
    override fun invoke(p1: Any?, p2: Any?): Any? = when (c) {
        5 -> `ComposableSingletons$ChatAccountsScreenKt`.chatAccountsContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        6 -> `ComposableSingletons$NetworkAddAccountItemKt`.networkAddAccountContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
        else -> throw IllegalArgumentException("Unknown case $c")
    }
}
