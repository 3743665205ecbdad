package androidx.compose.foundation.lazy.grid

import android.app.Application
import android.content.Context
import android.content.pm.ResolveInfo
import androidx.compose.animation.core.r2_2
import androidx.compose.foundation.layout.DispatchingFunction1
import androidx.biometric.internal.viewmodel.BooleanActionInvoker
import app.lambdas.DispatchFunction
import coil3.compose.AsyncImagePainter
import coil3.toBitmap
import com.fenlavel.analytics.AnalyticsPlugin
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.core.di.ModuleConfigurer
import com.fenlavel.chat.booper.core.di.RetryConfigOrChangeMatcher
import com.fenlavel.chat.booper.core.di.TimeoutConfigOrChangeMatcher
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.compose.listitems.ListItemModel
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.buildStickerKey
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionUi
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import logging.AppLog

// App cases of the R8-merged holder r0_2 (lazy grid) that nothing constructs (the sticker picker grid
// and the conversation search screen build its cases 10 and 11), kept out of the build
// (excluded.txt): case 5 configures an analytics plugin (analytics.AnalyticsPlugin.Config with its
// applicationHook and applicationListener) that no file of the tree holds and that BooperApplication
// does not install (it starts RudderstackAnalytics); case 9 keys placeholders of a
// compose.listitems.ListItemModel.Group, which no file holds. r0_2.kt keeps the other cases.
class r0_2Unbuilt(@JvmField val d: Any?, @JvmField val c: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val caseId = c
        val captured = d
        when (caseId) {
            9 -> {
                val item: ListItemModel = captured as ListItemModel.Group
                val intValue = value as Int
                // The group id keeps placeholder keys unique across groups. For example, id "g1"
                // at index 2 gives "ph_c_g1_2".
                return "ph_c_" + item.id + "_" + intValue
            }
            5 -> {
                val application = captured as BooperApplication
                val config = value as AnalyticsPlugin.Config
                config.applicationHook = DispatchingFunction1(application, 4)
                config.applicationListener = BooleanActionInvoker(application, 6)
                return Unit
            }
        }
        return Unit
    }
}
