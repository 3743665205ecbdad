/*
 * Connects the label editor screen to an EditLabelStateHolder. The holder comes from an injected
 * repository, built from the screen's args and viewModelScope. Its state is re-shared as a
 * StateFlow. dispatch forwards each EditLabelEvent to the matching holder setter or to
 * persistEdits.
 */
package com.fenlavel.inbox4.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EditLabelViewModel(
    args: EditLabelArgs,
) : ViewModel(),
    MergeChatSuggestionsStore,
    KoinComponent {

    private val stateHolderLazy = inject<EditLabelStateHolderRepository>()

    /**
     * Reading the lazy inject's value here resolves the repository from Koin during construction,
     * not on first use.
     */
    private val stateHolder: EditLabelStateHolder = stateHolderLazy.value.stateHolder(args, viewModelScope)

    /**
     * Eagerly starts collecting at once and keeps going until viewModelScope is cancelled; the
     * placeholder with isInitialized false is visible until the holder's first value.
     */
    override val state: StateFlow<EditLabelState> = stateHolder.state.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = EditLabelState("", "3257-5964", null, persistentSetOf(), false),
    )

    override fun dispatch(event: EditLabelEvent) {
        // The when is exhaustive over the sealed interface, so a new EditLabelEvent type will not
        // compile until it gets a branch here.
        when (event) {
            is EditLabelEvent.SelectColor -> stateHolder.setLabelColorIndex(event.colorIndex)
            is EditLabelEvent.SelectIcon -> stateHolder.setIconId(event.iconId)
            is EditLabelEvent.UpdateName -> stateHolder.setName(event.name)
            EditLabelEvent.PersistEdits -> stateHolder.persistEdits()
        }
    }
}
