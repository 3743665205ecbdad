/*
 * Runs message search inside a single chat. One query state feeds three search pipelines from the
 * base class: sender, text-like and media. Each pipeline maps the query into its own request type.
 * Text and media results are merged into one result state, along with the query that produced
 * them, so the UI can tell which input a result belongs to. The chat title is loaded into the same
 * state by refreshChatTitle.
 */
package com.fenlavel.chat.booper.search.viewmodel

import androidx.lifecycle.viewModelScope
import app.chatpreview.ChatPreviewDao
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.perf.SearchPerf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import logging.Logger2

class SearchInChatViewModel(
    parameters: Parameters,
    private val repository: ChatPreviewDao
) : AbstractMessageSearchViewModel() {
    val chatId = parameters.chatId
    val allowLocationSearch = parameters.allowLocationSearch
    val queryState = MutableStateFlow(ConversationSearchViewQuery())
    val queryFlow: StateFlow<ConversationSearchViewQuery> = queryState.asStateFlow()
    private val resultState = MutableStateFlow(ConversationSearchViewState())
    val resultFlow: StateFlow<ConversationSearchViewState> = resultState.asStateFlow()
    /**
     * The filter is built once from chatId and shared by the text and media requests, so both stay
     * scoped to this chat.
     */
    private val filters = ChatCategoryFilter(filterChatId = chatId)

    init {
        // A blank query is turned into null for sender search. This flow is launched, but its
        // output is not merged into resultState here.
        senderSearchFlow(chatId, queryFlow.map { SenderSearchQuery(it.query?.takeIf { it.isNotBlank() }, it.isActive) }).launchIn(viewModelScope)
        textMessageSearchFlow(queryFlow.map {
            // The Audio filter keeps the raw query, even a blank or null one, and forces AUDIO
            // mode whatever isActive is.
            if (it.filter == InboxMode.Filter.FilterType.Audio) {
                TextMessageLikeSearchQuery(it.query,it.includePartialMessageMatches, filters,
                    TextMessageLikeSearchQuery.Mode.AUDIO
                )
            } else {
                // Examples: "hi" with no filter stays "hi", "hi" with the Media filter becomes
                // null, and "  " becomes null.
                val queryText = it.query?.takeIf { it.isNotBlank() }?.takeUnless { _ -> it.filter != null } // Ignore any query if there is a filter active
                TextMessageLikeSearchQuery(queryText,it.includePartialMessageMatches, filters, if(it.isActive) TextMessageLikeSearchQuery.Mode.ALL else TextMessageLikeSearchQuery.Mode.NONE)
            }
        }).onEach {
            // Emissions with no result are skipped, so the last text results stay shown.
            val result = it.result ?: return@onEach
            SearchPerf.logCheckpoint("messagesearch-text-collect", it.query, it.startTs, result, requestCounter.get())
            resultState.update { state ->
                state.copy(
                    textMessageSearch = result,
                    finishedTextQuery = it.query,
                    finishedTextSearchMode = it.mode)
            }
        }.launchIn(viewModelScope)

        mediaMessageSearchFlow(queryFlow.map {
            val query = it.query
            // With no filter and a null or blank query, Media is the default filter. For "cat"
            // with no filter, the filter stays null.
            val filter = it.filter ?: InboxMode.Filter.FilterType.Media.takeIf { query.isNullOrBlank() }
            MediaMessageSearchQuery(query, filter, filters, it.isActive)
        }).onEach { (searchResult, queryAndFilter, startTs) ->
            val (query, filter) = queryAndFilter
            val result = searchResult ?: return@onEach
            SearchPerf.logCheckpoint("messagesearch-media-collect", query, startTs, result, requestCounter.get())
            // Only the attachment fields are replaced, so text results written by the other
            // pipeline are kept.
            resultState.update { state ->
                state.copy(
                    attachmentSearch = result,
                    finishedAttachmentQuery = query,
                    finishedAttachmentFilter = filter)
            }
        }.launchIn(viewModelScope)
    }

    fun resetState() {
        Logger2.tag("InChatSearchViewModel")
        Logger2.debug("Manually clearing search VM for chat $chatId")
        // Only reset query for this VM
        queryState.value = ConversationSearchViewQuery()
    }

    /**
     * A null query becomes "" and isActive becomes true. StateFlow emits only if this changes the
     * current value.
     */
    fun refreshChatTitle() {
        // Touch the query so the searches run again, then load the chat title.
        queryState.update { oldState ->
            oldState.copy(
                query = oldState.query ?: "",
                isActive = true
            )
        }

        viewModelScope.launch {
            // chatTitle is written only when both the preview and its title are non-null.
            // Otherwise the old title stays.
            repository.loadChatPreviewById(chatId)?.title?.let { title ->
                resultState.update {
                    it.copy(
                        chatTitle = title
                    )
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        Logger2.tag("InChatSearchViewModel")
        Logger2.debug("Cleared search VM for chat $chatId")
        // Only the query is reset. Result and title state are left as they are.
        resetState()
    }

    /**
     * chatId scopes every search, and allowLocationSearch is only exposed, not used in this class.
     */
    @Serializable
    data class Parameters(
        val chatId: Int,
        val allowLocationSearch: Boolean
    )
}
