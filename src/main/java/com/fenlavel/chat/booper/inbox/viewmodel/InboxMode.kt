/*
 * Models the states of a conversation list screen as a sealed hierarchy, where each mode decides
 * which filters apply, whether rows can be selected, collapsed, pinned or searched, and what
 * placeholder text to show. The base class sets defaults through open properties and methods, and
 * subclasses override only what differs. SearchInboxMode adds query text and search flags; Filter
 * derives its flags from its FilterType using the companion lists. ListFilterItem and its two
 * serializable implementations are the filter values a mode holds, and their names are resolved
 * inside Compose.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.bridge.protocols.BridgeSpec
import com.fenlavel.android.R
import com.google.android.gms.internal.mlkit_common.r_2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isAvailable returns showAll and allowsEmptyQuery returns showInbox. No subclass shown overrides
 * either property, so both methods return true in HomeMode, SearchMode, PinnedMode and CustomMode.
 */
sealed class InboxMode {
    open val showAll: Boolean = true
    open val showInbox: Boolean = true
    open val showsLocalEchoLabel: Boolean = false
    open val isRemoteSearchAllowed: Boolean = false
    open val isPinnable: Boolean = false
    open val primaryFilter: ConversationListFilter = ConversationListFilter.Inbox
    open val secondaryFilter: ConversationListFilter = ConversationListFilter.All

    open fun isAvailable(): Boolean = showAll
    open fun isSelectable(): Boolean = false
    /**
     * The return type is widened to ListFilterItem so that a mode holding a label can return an
     * InboxModeOption here, while the secondary filter stays a ConversationListFilter.
     */
    open fun primaryItem(): ListFilterItem = primaryFilter
    open fun isCollapsible(): Boolean = false
    open fun secondaryConversationFilter(): ConversationListFilter = secondaryFilter
    open fun allowsEmptyQuery(): Boolean = showInbox

    /**
     * Builds a two-element list on each call and compares with equals. With CustomMode() defaults
     * of Inbox and All, containsFilter(All) is true and containsFilter(Unread) is false.
     */
    fun containsFilter(conversationListFilter: ConversationListFilter): Boolean {
        return conversationListFilter in listOf(primaryItem(), secondaryConversationFilter())
    }

    object HomeMode : InboxMode() {
        override fun equals(other: Any?): Boolean = this === other || other is HomeMode

        override fun hashCode(): Int = -112502040

        override fun toString(): String = "ChangePins"
    }

    /**
     * allowsEmptyQuery is true only while queryText is empty. ArchiveMode is the only subclass
     * shown that keeps this rule; the other search modes return false.
     */
    sealed class SearchInboxMode : InboxMode() {
        abstract val queryText: String
        open val enabled: Boolean = true

        override fun allowsEmptyQuery(): Boolean = queryText.isEmpty()

        open val isFilterable: Boolean = true
        /**
         * Set once while the base part of the object is being built. The type check still works at
         * that point because the runtime class is already fixed, so it is true for any
         * ArchiveMode. SpacesMode and DirectMode override it to true.
         */
        open val isGlobalSearch: Boolean = this is ArchiveMode
        /**
         * Evaluated once at construction. Filter replaces it with a getter, so for Filter the type
         * and isFilterable are read on every access.
         */
        open val supportsQuery: Boolean = isFilterable
        open val isMediaFilter: Boolean = false

        open fun isVisibleInList(): Boolean = true
        open fun isEnabled(): Boolean = enabled
        /**
         * Defaults to list visibility. FolderMode returns false regardless, DirectMode follows
         * whether its query is blank, and Filter hides media types.
         */
        open fun isShownInInbox(): Boolean = isVisibleInList()

        @Composable
        open fun placeholder(): String? = null

        /**
         * Only ArchiveMode and Filter return a stored flag; every other search mode returns false.
         */
        abstract fun includesPartialMatches(): Boolean
    }

    /**
     * Has no members and is implemented by CustomMode and SpacesMode, so an is ModeMarker check
     * groups exactly those two.
     */
    sealed interface ModeMarker

    /**
     * Holds the selected item ids plus the filters in use. It keeps the base isPinnable of false,
     * unlike CustomMode.
     */
    data class PinnedMode(
        val selectedItems: ImmutableList<Int>,
        val markUnread: Boolean,
        val primaryConversationListFilter: ListFilterItem,
        val secondaryConversationListFilter: ConversationListFilter = ConversationListFilter.All,
        val allowLocalEchoLabelFilter: Boolean = false
    ) : InboxMode() {
        /**
         * Reads the constructor flag on each access, so equal instances always report the same
         * value.
         */
        override val showsLocalEchoLabel: Boolean
            get() = allowLocalEchoLabelFilter

        override fun primaryItem(): ListFilterItem = primaryConversationListFilter
        override fun secondaryConversationFilter(): ConversationListFilter = secondaryConversationListFilter

        override fun toString(): String =
            "MultiSelection(selectedItems=$selectedItems, markUnread=$markUnread, primaryConversationListFilter=$primaryConversationListFilter, secondaryConversationListFilter=$secondaryConversationListFilter, allowLocalEchoLabelFilter=$allowLocalEchoLabelFilter)"
    }

    data class CustomMode(
        val primaryConversationListFilter: ListFilterItem = ConversationListFilter.Inbox,
        val secondaryConversationListFilter: ConversationListFilter = ConversationListFilter.All,
        val allowLocalEchoLabelFilter: Boolean = false
    ) : InboxMode(), ModeMarker {
        override val showsLocalEchoLabel: Boolean
            get() = allowLocalEchoLabelFilter
        /**
         * CustomMode is the only mode shown that reports itself as pinnable.
         */
        override val isPinnable: Boolean
            get() = true

        override fun primaryItem(): ListFilterItem = primaryConversationListFilter
        override fun secondaryConversationFilter(): ConversationListFilter = secondaryConversationListFilter

        override fun toString(): String =
            "Regular(primaryConversationListFilter=$primaryConversationListFilter, secondaryConversationListFilter=$secondaryConversationListFilter, allowLocalEchoLabelFilter=$allowLocalEchoLabelFilter)"
    }

    object SearchMode : InboxMode() {
        override fun equals(other: Any?): Boolean = this === other || other is SearchMode

        override fun hashCode(): Int = 1392976964

        override fun toString(): String = "Hidden"
    }

    /**
     * A plain class rather than a data class, so equality, hashing and text form are written by
     * hand below. Its SearchQueryState members map onto query, isRestoringQuery and
     * queryToRestoreOnFocus.
     */
    class SpacesMode(
        val query: String,
        val queryToRestoreOnFocus: String?,
        val isInAppForward: Boolean,
        val isRestoringQuery: Boolean
    ) : SearchInboxMode(), SearchQueryState, ModeMarker {

        /**
         * Starts with an empty query, nothing to restore and no restore in progress.
         */
        constructor(isInAppForward: Boolean) : this(
            query = "",
            queryToRestoreOnFocus = null,
            isInAppForward = isInAppForward,
            isRestoringQuery = false
        )

        override val queryText: String
            get() = query

        override val isRestoring: Boolean
            get() = isRestoringQuery

        override val restoreQueryText: String?
            get() = queryToRestoreOnFocus

        override fun isAvailable(): Boolean = true
        override fun isSelectable(): Boolean = true
        override fun isCollapsible(): Boolean = true
        override fun allowsEmptyQuery(): Boolean = false
        override val isGlobalSearch: Boolean = true
        override val supportsQuery: Boolean = false
        override fun isEnabled(): Boolean = false

        override fun includesPartialMatches(): Boolean = false

        @Composable
        override fun placeholder(): String = stringResource(R.string.search_title_contacts)

        /**
         * Compares all four constructor properties. Any field added later must be included both
         * here and in hashCode, or equal objects could hash differently.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpacesMode) return false
            return isInAppForward == other.isInAppForward &&
                query == other.query &&
                queryToRestoreOnFocus == other.queryToRestoreOnFocus &&
                isRestoringQuery == other.isRestoringQuery
        }

        /**
         * Uses the 31-multiplier pattern, and a null restore text adds 0. For (false, "", null,
         * false): 1237, then 38347, then 1188757, then 36852704.
         */
        override fun hashCode(): Int {
            var result = isInAppForward.hashCode()
            result = 31 * result + query.hashCode()
            result = 31 * result + (queryToRestoreOnFocus?.hashCode() ?: 0)
            result = 31 * result + isRestoringQuery.hashCode()
            return result
        }

        override fun toString(): String =
            "ShareSheet(isInAppForward=$isInAppForward, query=$query, queryToRestoreOnFocus=$queryToRestoreOnFocus, isRestoringQuery=$isRestoringQuery)"
    }

    /**
     * Selection depends on having a group target, and the placeholder depends on the optional
     * network filter.
     */
    data class DirectMode(
        val networkFilter: BridgeSpec? = null,
        val query: String = "",
        val createGroupChat: Boolean = false,
        val addMembersToRoomId: String? = null
    ) : SearchInboxMode() {

        override val queryText: String
            get() = query

        /**
         * The only mode shown that allows remote search.
         */
        override val isRemoteSearchAllowed: Boolean = true
        override fun isAvailable(): Boolean = true
        override fun isSelectable(): Boolean = hasGroupTarget()
        override fun isCollapsible(): Boolean = true
        override fun allowsEmptyQuery(): Boolean = false
        /**
         * The mode is listed only while the query is blank, which includes a query of spaces only.
         */
        override fun isVisibleInList(): Boolean = query.isBlank()
        override val isGlobalSearch: Boolean = true
        override val supportsQuery: Boolean = false
        override fun isEnabled(): Boolean = false

        override fun includesPartialMatches(): Boolean = false

        fun roomIdToAddMembers(): String? = addMembersToRoomId
        fun isCreatingGroup(): Boolean = createGroupChat
        /**
         * True when creating a group or adding members to a room. For example,
         * DirectMode(addMembersToRoomId = "x") becomes selectable.
         */
        fun hasGroupTarget(): Boolean = createGroupChat || addMembersToRoomId != null

        /**
         * Falls back to the contacts search title when networkFilter is null.
         */
        @Composable
        override fun placeholder(): String = networkFilter?.getDisplayName()
            ?: stringResource(R.string.search_title_contacts)

        override fun toString(): String =
            "StartNewChat(networkFilter=$networkFilter, query=$query, createGroupChat=$createGroupChat, addMembersToRoomId=$addMembersToRoomId)"
    }

    /**
     * Never shown in the inbox, disabled, and does not support a query, whatever the query text
     * is.
     */
    data class FolderMode(
        val query: String = ""
    ) : SearchInboxMode() {

        override val queryText: String
            get() = query

        override fun allowsEmptyQuery(): Boolean = false
        override fun isEnabled(): Boolean = false
        override val supportsQuery: Boolean = false

        override fun includesPartialMatches(): Boolean = false
        override fun isShownInInbox(): Boolean = false

        override fun toString(): String = "ManageLabel(query=$query)"

        @Composable
        override fun placeholder(): String = stringResource(R.string.search_chats_for_label_hint)
    }

    /**
     * Keeps the base allowsEmptyQuery, so ArchiveMode("", false) allows an empty query.
     * isGlobalSearch is true through the base type check.
     */
    data class ArchiveMode(
        val query: String,
        val includePartialMessageMatches: Boolean
    ) : SearchInboxMode() {

        override val queryText: String
            get() = query

        override fun includesPartialMatches(): Boolean = includePartialMessageMatches

        override fun toString(): String =
            "GlobalSearch(query=$query, includePartialMessageMatches=$includePartialMessageMatches)"
    }

    /**
     * type drives the search flags below, and the optional ids and overrides narrow the filter and
     * change how it is shown.
     */
    data class Filter(
        val type: FilterType,
        val network: BridgeSpec?,
        val query: String = "",
        val includePartialMessageMatches: Boolean = true,
        val bridgeId: String? = null,
        val accountId: String? = null,
        val matrixSpaceId: String? = null,
        val bridgeSpaceItem: BridgeSpaceFilterItem? = null,
        val titleOverride: String? = null,
        val iconOverride: String? = null,
        val primaryConversationListFilter: ListFilterItem = ConversationListFilter.Inbox,
        val secondaryConversationListFilter: ConversationListFilter = ConversationListFilter.All,
        val allowLocalEchoLabelFilter: Boolean = false
    ) : SearchInboxMode() {

        override val queryText: String
            get() = query

        override val showsLocalEchoLabel: Boolean
            get() = allowLocalEchoLabelFilter

        override fun primaryItem(): ListFilterItem = primaryConversationListFilter
        override fun secondaryConversationFilter(): ConversationListFilter = secondaryConversationListFilter
        override fun allowsEmptyQuery(): Boolean = false
        /**
         * Both flags are computed once from the companion lists. MatrixSpace is missing from
         * searchableTypes, so it is not filterable.
         */
        override val isFilterable: Boolean = type in searchableTypes
        override val isMediaFilter: Boolean = type in mediaTypes

        /**
         * Media-type filters (Images, Files, Links and the others in mediaTypes) are hidden from
         * the list.
         */
        override fun isVisibleInList(): Boolean = !isMediaFilter
        override fun includesPartialMatches(): Boolean = includePartialMessageMatches

        /**
         * Draft and Reminders are in searchableTypes but still return false. So Filter(Images)
         * gives true, Filter(Draft) gives false, and Filter(MatrixSpace) gives false because it is
         * not filterable.
         */
        override val supportsQuery: Boolean
            get() = when (type) {
                FilterType.Draft, FilterType.Reminders -> false
                else -> isFilterable
            }

        @Composable
        override fun placeholder(): String? {
            val override = titleOverride
            return when (type) {
                FilterType.MatrixSpace, FilterType.BridgeSpace -> override ?: stringResource(type.filterName)
                FilterType.Network -> network?.getDisplayName()
                else -> stringResource(type.filterName)
            }
        }

        /**
         * Each entry carries its display string resource; MatrixSpace and BridgeSpace share the
         * same one.
         */
        enum class FilterType(@StringRes val filterName: Int) {
            Reminders(R.string.filter_reminders),
            Draft(R.string.filter_drafts),
            Network(R.string.filter_category_network),
            MatrixSpace(R.string.filter_matrix_space),
            BridgeSpace(R.string.filter_matrix_space),
            Images(R.string.filter_images),
            Videos(R.string.filter_videos),
            Locations(R.string.filter_locations),
            Links(R.string.filter_links),
            Files(R.string.filter_files),
            Media(R.string.filter_media),
            Audio(R.string.filter_audio),
            ;
        }

        data class BridgeSpaceFilterItem(
            val id: String,
            val protocol: String?,
            val accountId: String?
        )

        companion object {
            /**
             * Membership here sets isFilterable; supportsQuery then excludes Draft and Reminders.
             */
            val searchableTypes: List<FilterType> = listOf(
                FilterType.Network,
                FilterType.BridgeSpace,
                FilterType.Draft,
                FilterType.Media,
                FilterType.Images,
                FilterType.Videos,
                FilterType.Audio,
                FilterType.Links,
                FilterType.Files,
                FilterType.Locations,
                FilterType.Reminders
            )

            val networkTypes: List<FilterType> = listOf(
                FilterType.Network,
                FilterType.BridgeSpace
            )

            /**
             * Every entry is also in searchableTypes, so each media filter is both filterable and
             * hidden from the list.
             */
            val mediaTypes: List<FilterType> = listOf(
                FilterType.Media,
                FilterType.Images,
                FilterType.Videos,
                FilterType.Audio,
                FilterType.Locations,
                FilterType.Files,
                FilterType.Links
            )
        }
    }

    // Serial name kept stable for stored and transferred values.
    @SerialName("com.fenlavel.chat.booper.inbox.viewmodel.InboxMode.AbstractConversationListFilter")
    @Serializable
    sealed interface ListFilterItem {
        /**
         * Composable, so it can only be called during composition. Enum entries resolve a string
         * resource, while labels return their stored title.
         */
        @Composable
        fun getName(): String
    }

    /**
     * kotlinx.serialization encodes enum entries by name, so renaming an entry changes the stored
     * form.
     */
    @SerialName("ConversationListFilter")
    @Serializable
    enum class ConversationListFilter(@StringRes val filterName: Int) : ListFilterItem {
        Inbox(R.string.filter_inbox),
        Requests(R.string.filter_requests),
        LowPriority(R.string.filter_low_priority),
        Archive(R.string.filter_archive),
        All(R.string.filter_all),
        Unread(R.string.filter_unread),
        /**
         * Shares its display text with Unread even though it is a separate value.
         */
        UnreadAndNotArchived(R.string.filter_unread),
        Waiting(R.string.filter_unanswered),
        Draft(R.string.filter_drafts);

        @Composable
        override fun getName(): String = stringResource(filterName)

        companion object {
            // Five entries in a fixed order; they are a subset of the enum that leaves out
            // Requests, All, Unread and Draft.
            val LEGACY_ITEMS: List<ConversationListFilter> = listOf(
                Inbox,
                UnreadAndNotArchived,
                Waiting,
                LowPriority,
                Archive
            )
        }
    }

    /**
     * A user label used as a filter. getName returns title directly, with no resource lookup.
     */
    @SerialName("LabelFilter")
    @Serializable
    data class InboxModeOption(
        val labelId: String,
        val title: String,
        val labelShowsInInbox: Boolean
    ) : ListFilterItem {
        @Composable
        override fun getName(): String = title

        override fun toString(): String =
            "LabelConversationListFilter(labelId=$labelId, title=${r_2.w(title)})"
    }

    /**
     * SpacesMode is the only implementation shown. restoreQueryText is null when there is nothing
     * to restore on focus.
     */
    interface SearchQueryState {
        val queryText: String
        val isRestoring: Boolean
        val restoreQueryText: String?
    }
}
