package com.fenlavel.conversation.ui.components.messagecomposer.commands

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Flattens the suggestions of all sections into a single list sorted by shortcode.
fun mapSectionsToSuggestions(sections: Flow<List<RoomContext>>): Flow<List<CustomEmojiSuggestion>> =
    sections.map { roomSections ->
        roomSections
            .flatMap { roomContext ->
                roomContext.suggestions
            }.sortedWith(SortingComparator<CustomEmojiSuggestion>(0))
    }
