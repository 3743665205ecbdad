package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle
import kotlinx.coroutines.CoroutineScope

/**
 * The composer area's effect keyed on the theme's mention style (the lowered MessageComposerArea
 * runs it as a LaunchedEffect): the state holder keeps the style for the command managers it
 * builds, and the current manager's suggestions take it at once.
 */
internal fun composerStyleEffect(
    stateHolder: MessageComposerStateHolder,
    style: EventHtmlStyle,
): suspend CoroutineScope.() -> Unit = {
    stateHolder.eventHtmlStyle = style
    stateHolder.commandManager?.settings?.suggestionState = style
}
