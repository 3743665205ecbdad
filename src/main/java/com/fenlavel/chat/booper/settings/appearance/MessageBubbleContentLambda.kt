package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.datastore.LocalPrefScope
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.getContainerScope
import com.fenlavel.datastore.prefs.AppearancePrefs

/**
 * The message bubbles page's body (the scaffold's content lambda): incoming and outgoing sections,
 * each with the native-colour switch, the bubble and text colours (in the themed scope of that
 * side) and the shape, corner radius and outline (in that side's sender scope), then the reset row;
 * the sample conversation is drawn over the top of the list, whose first spacer takes its height
 * ([previewHeight]). A dragged corner radius goes to [outgoingRadius] or [incomingRadius] until it
 * is stored; [nativeColorsUsed] collapses the colour sections at first.
 */
class MessageBubbleContentLambda(
    val previewHeight: MutableState<Any?>,
    val density: Density,
    val destination: AdvancedMessageBubbleColorsDestination,
    val navigationState: BeeperNavigationState,
    val outgoingRadius: MutableState<Any?>,
    val incomingRadius: MutableState<Any?>,
    val nativeColorsUsed: Boolean,
    val viewModel: AppearanceSettingsViewModel2,
    val preferenceScope: PreferenceScope,
) : Function4<BoxScope, PaddingValues, Composer, Int, Unit> {

    override fun invoke(scope: BoxScope, paddingValues: PaddingValues, composer: Composer, changed: Int) =
        runComposable(composer, changed) { Content(paddingValues) }

    @Composable
    private fun Content(paddingValues: PaddingValues) {
        val containerColor = MaterialTheme.colorScheme.surfaceContainer
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Spacer(Modifier.height(with(density) { ((previewHeight.value as? Int) ?: 0).toDp() }))
                listOf(false, true).forEach { outgoing ->
                    Side(outgoing, containerColor)
                    Spacer(Modifier.size(20.dp))
                }
                ListItemContent(
                    headlineContent = { Text(stringResource(R.string.pref_advanced_message_bubble_colors_reset_title)) },
                    modifier = Modifier.clickable {
                        viewModel.onEvent(
                            AppearanceSettingsViewModel2.AppearanceSettingsEvent.ResetAdvancedMessageBubbleColors(preferenceScope),
                        )
                    },
                    color = containerColor,
                    shape = RoundedCornerShape(16.dp),
                )
                Spacer(Modifier.height(24.dp))
            }
            ConversationPreviewItem(
                Modifier.onSizeChanged { size -> previewHeight.value = size.height }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                true,
            )
        }
    }

    @Composable
    private fun Side(outgoing: Boolean, containerColor: androidx.compose.ui.graphics.Color) {
        val senderScope = PreferenceScope.MessageSenderRole(outgoing, preferenceScope.getContainerScope())
        val themedScope = PreferenceScope.ThemedMessageBubble.createThemedMessageBubbleScope(outgoing, preferenceScope)
        val onPreviewChanged = { isMine: Boolean, value: Int ->
            if (isMine) outgoingRadius.value = value else incomingRadius.value = value
        }
        val title = stringResource(if (outgoing) R.string.pref_message_bubbles_outgoing else R.string.pref_message_bubbles_incoming)
        BubbleColorSection(title, containerColor, RoundedCornerShape(16.dp), !nativeColorsUsed) {
            Column {
                CompositionLocalProvider(LocalPrefScope provides preferenceScope) {
                    AdvancedBubbleColorsToggle(outgoing)
                }
                CompositionLocalProvider(LocalPrefScope provides themedScope) {
                    AppearancePrefs.MessageBubbleColorPrefs.bubbleColors.forEach { it.PrefItem(onPreviewChanged) }
                }
                CompositionLocalProvider(LocalPrefScope provides senderScope) {
                    listOf(
                        AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_SHAPE,
                        AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_CORNER_RADIUS,
                        AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_STROKE_STYLE,
                        AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_STROKE_COLOR,
                    ).forEach { it.PrefItem(onPreviewChanged) }
                }
            }
        }
    }
}
