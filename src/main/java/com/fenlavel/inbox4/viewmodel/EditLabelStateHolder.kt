/*
 * Holds one label's editable fields (name, icon id, color index and member chats) in state flows
 * and exposes them combined as a stream of EditLabelState. For an existing label,
 * loadInitialStateIfRequired must run first: it reads the label and its chats through the DAO,
 * seeds the flows and records a baseline in currentState. persistEdits then writes on the
 * application-wide scope. For an existing label it writes only what differs from the baseline and
 * marks it with local-echo flags; a new label is inserted and handed to a unique WorkManager job.
 * Both paths end by notifying ChangeDelegateRegistry of a Space state change for the label.
 */
package com.fenlavel.inbox4.viewmodel

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.work.CreatePendingLabelWorker
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.perf.withTransactionLogged
import com.fenlavel.util.toChatPreview
import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.velsavio.SpaceLabelDao
import app.velsavio.SpaceLabelEntity
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class EditLabelStateHolder(private val args: EditLabelArgs) :
    KoinComponent {

    /**
     * Dependencies are resolved from Koin only on first use; the SYNCHRONIZED lazies run each
     * initializer once, even when the UI and the persisting coroutine reach them together.
     */
    private val contextLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<Context>() }
    private val appCoroutineScopeLazy: Lazy<CoroutineScope> = inject(named("appCoroutineScope"))
    private val databaseLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<BeeperRoomDatabase>() }
    private val labelDaoLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<SpaceLabelDao>() }
    private val chatPreviewRepositoryLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<ChatPreviewRepository>() }
    private val inboxSpaceStoreLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<InboxFilterStateHolder>() }

    private val nameFlow = MutableStateFlow("")
    /**
     * Starts at the same icon id that loading falls back to when a stored label has no icon.
     */
    private val identifierFlow = MutableStateFlow("3257-5964")
    private val sortOrderFlow = MutableStateFlow<Int?>(null)
    /**
     * Null means the members are not loaded yet. A new label starts with an empty list and so
     * counts as initialized at once, while an existing label waits for loadInitialStateIfRequired.
     */
    val membersState =
        MutableStateFlow<ImmutableList<InboxPreview>?>(if (args.isNewLabel) persistentListOf() else null)
    val membersFlow = membersState.asStateFlow()
    /**
     * Emits again whenever any of the four flows changes; previews without a roomId are dropped,
     * so members [A with "!a", B with null] give childRoomIds {"!a"} and isInitialized true.
     */
    val state = combine(nameFlow, identifierFlow, sortOrderFlow, membersFlow) { name, identifier, sortOrder, members ->
        EditLabelState(
            name = name,
            iconId = identifier,
            labelColorIndex = sortOrder,
            childRoomIds = members?.mapNotNull { it.roomId }?.toImmutableSet() ?: persistentSetOf(),
            isInitialized = members != null,
        )
    }

    /**
     * Baseline for persistEditsForExisting's diff; it is reset after each save, so a second save
     * writes only changes made since the first. It stays null for new labels.
     */
    private var currentState: EditLabelState? = null

    suspend fun loadInitialStateIfRequired() {
        val labelId = args.labelId
        // Returning once a baseline exists keeps repeated calls from overwriting the user's edits
        // with database values.
        if (args.isNewLabel || currentState != null) return

        val labelWithChildren = getLabelDao().getLabelWithChildren(labelId)
        // On this path members stays null, so state keeps reporting isInitialized false and a
        // later save stops for lack of a baseline.
        if (labelWithChildren == null) {
            Timber.tag(TAG).e("Tried to edit label $labelId but not found in the DB")
            return
        }

        val label = labelWithChildren.label

        val resolvedChildIds = labelWithChildren.chatPreviews
            .mapNotNull { it.roomId }
            .toImmutableSet()

        // The baseline matches the values pushed into the flows below, so saving without edits
        // finds no difference.
        currentState = EditLabelState(
            name = label.name ?: "",
            iconId = label.iconId ?: "3257-5964",
            labelColorIndex = label.labelColorIndex,
            childRoomIds = resolvedChildIds,
            isInitialized = true,
        )

        nameFlow.value = label.name ?: ""
        identifierFlow.value = label.iconId ?: "3257-5964"
        sortOrderFlow.value = label.labelColorIndex

        // Members are set last, so the first emission with isInitialized true already carries the
        // loaded name, icon and color.
        membersState.value = labelWithChildren.chatPreviews
            .map { it.toChatPreview() }
            .toImmutableList()
    }

    fun persistEdits() {
        // The application scope, not the caller's, runs the save, so it continues after the screen
        // is gone; persistEdits returns before anything is written.
        appCoroutineScopeLazy.value.launch {
            if (args.isNewLabel) {
                createLabel()
            } else {
                persistEditsForExisting()
            }
        }
    }

    private suspend fun persistEditsForExisting() {
        val labelId = args.labelId

        val originalState = currentState ?: run {
            Timber.tag(TAG).e("Tried to persist edits for $labelId without original state")
            return
        }
        // Snapshot taken before the transaction; edits made while it runs fall into the next
        // save's diff.
        val newState = buildCurrentState()

        // Each changed field ORs in its own bit: 4 for name, 8 for icon, 0x10 for color. Changing
        // name and color gives 4 or 0x10 = 0x14.
        var metadataEchoFlags = 0L
        val childRoomIds = chatPreviewRepositoryLazy.value.getChatPreviewsForLabel(labelId)

        Timber.tag(TAG).i("Persisting local echo edits for $labelId...")

        // All DAO writes below commit together. The block yields the database id of the edited
        // row, or null when none exists.
        val realLabelId = withTransactionLogged(databaseLazy.value, "EditLabelStateHolder.persistEdits") {
            // Prefer the entry whose id differs from its local echo id, i.e. the one already created remotely.
            val entity = getLabelDao().getVelsaVio(args.labelId)
                .minByOrNull { if (it.roomId == it.echoId) 1 else 0 }
            if (entity == null) {
                Timber.tag(TAG).e("Cannot edit label ${args.labelId}, not found in the DB!")
                return@withTransactionLogged null
            }

            // The chosen row's id, not args.labelId, is used for every write here and for the work
            // and notification after the transaction.
            val dbId = entity.roomId

            if (newState.name != originalState.name) {
                // A blank name is stored as null.
                getLabelDao().updateLabelName(dbId, newState.name.takeUnless { it.isBlank() })
                metadataEchoFlags = metadataEchoFlags or 4L
            }
            if (newState.iconId != originalState.iconId) {
                getLabelDao().updateIconId(dbId, newState.iconId)
                metadataEchoFlags = metadataEchoFlags or 8L
            }
            if (newState.labelColorIndex != originalState.labelColorIndex) {
                getLabelDao().updateLabelColorIndex(dbId, newState.labelColorIndex)
                metadataEchoFlags = metadataEchoFlags or 0x10L
            }

            // Set differences: original {a, b} and new {b, c} give added {c} and removed {a}, and
            // b is left alone.
            val added = newState.childRoomIds - originalState.childRoomIds
            val removed = originalState.childRoomIds - newState.childRoomIds

            for (childId in added) {
                // An existing child row is copied, so fields such as order survive and only
                // isDeleted and isLocalEcho change; otherwise a new row is created.
                val existing = getLabelDao().getAllSpaceChildren()
                    .firstOrNull { it.parentRoomId == dbId && it.childRoomId == childId }
                getLabelDao().upsertSpaceChild(
                    existing?.copy(isDeleted = false, isLocalEcho = true)
                        ?: MatrixSpaceChildEntity(dbId, childId, order = null, via = listOf("fenlavel.com"), isLocalEcho = true)
                )
            }
            for (childId in removed) {
                val existing = getLabelDao().getAllSpaceChildren()
                    .firstOrNull { it.parentRoomId == dbId && it.childRoomId == childId }
                // Removal only flags the row as deleted. When no row exists yet, a deleted
                // local-echo row is still written.
                getLabelDao().upsertSpaceChild(
                    existing?.copy(isDeleted = true, isLocalEcho = true)
                        ?: MatrixSpaceChildEntity(dbId, childId, order = null, via = emptyList(), isDeleted = true, isLocalEcho = true)
                )
            }

            // Member changes alone leave the flags untouched; only the metadata bits are written
            // here.
            if (metadataEchoFlags != 0L) {
                // The new bits are added to the flags the label already carries.
                getLabelDao().updateLocalEchoFlags(entity.localEchoFlags or metadataEchoFlags, dbId)
            }

            dbId
        }

        // Even with no row found, the baseline moves to the new state.
        if (realLabelId == null) {
            currentState = newState
            return
        }

        Timber.tag(TAG).i("Local echo edits for $realLabelId ($args) stored in the database!")

        // These run only after the transaction has committed.
        chatPreviewRepositoryLazy.value.setChatPreviewsForLabel(realLabelId, childRoomIds)
        WorkRequests.PushPendingLabelState.enqueuePushPendingLabelState(contextLazy.value)
        ChangeDelegateRegistry.notifyAll(setOf(Change2.RoomEvent.StateEvent.Space(realLabelId)))

        currentState = newState
    }

    private suspend fun createLabel() {
        val labelId = args.labelId
        // A single snapshot feeds the row, the selected space and the child rows, so all three
        // agree.
        val label = buildCurrentState()

        withTransactionLogged(databaseLazy.value, "EditLabelStateHolder.createLabel") {
            // The label's id from args serves as both roomId and echoId, the case the
            // existing-label lookup ranks last.
            getLabelDao().insertLabel(
                SpaceLabelEntity(
                    roomId = args.labelId,
                    name = label.name,
                    labelIconId = label.iconId,
                    labelColorIndex = label.labelColorIndex,
                    inboxVisibility = ChatListVisibilityRule.ALL.asJsonString(),
                    // Bit 0: a placeholder that CreatePendingLabelWorker still has to create.
                    localEchoFlags = 1L,
                    echoId = args.labelId,
                    isDeleted = false,
                )
            )
            // Each current member becomes a space child row of the new label, inside the same
            // transaction as the label.
            for (childId in label.childRoomIds) {
                getLabelDao().upsertSpaceChild(
                    MatrixSpaceChildEntity(args.labelId, childId, order = null, via = listOf("fenlavel.com"))
                )
            }
        }

        Timber.tag(TAG).i("Local echo edits for $labelId stored in the database!")
        // The new label becomes the selected inbox space right away, built from the same values as
        // the stored row.
        inboxSpaceStoreLazy.value.selectSpace(
            InboxSpace.SpaceLabel(
                spaceId = args.labelId,
                echoId = args.labelId,
                name = label.name,
                inboxVisibility = ChatListVisibilityRule.ALL,
                iconId = label.iconId,
                labelColorIndex = label.labelColorIndex,
                isMuted = false,
            )
        )
        // The label's preview cache starts out empty.
        chatPreviewRepositoryLazy.value.setChatPreviewsForLabel(labelId, emptyList())

        val applicationContext = contextLazy.value
        val workManager = WorkManager.getInstance(applicationContext)

        // Because the name includes the label id, KEEP removes duplicates per label: saving the
        // same new label again while its job is pending leaves the first request queued.
        val workName = "CreatePendingLabel:$labelId"
        val workPolicy = ExistingWorkPolicy.KEEP  // Keep policy: if work already exists, keep it instead of creating duplicate

        // The job requires a connected network and is expedited, falling back to normal work when
        // out of quota. The worker gets the label id as input, and the initAt tag records when the
        // request was built.
        val work = OneTimeWorkRequestBuilder<CreatePendingLabelWorker>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag("CreatePendingLabel")
            .addTag(workName)
            .addTag("initAt=${System.currentTimeMillis()}")
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, 0, TimeUnit.MILLISECONDS)
            .setInputData(
                workDataOf(
                    "labelId" to labelId,
                )
            )
            .build()

        Timber.tag("CreatePendingLabel").d("Created CreatePendingLabelWorker with id '${work.id}' for label '$labelId'")

        workManager.enqueueUniqueWork(workName, workPolicy, work)

        ChangeDelegateRegistry.notifyAll(setOf(Change2.RoomEvent.StateEvent.Space(labelId)))
    }

    /**
     * Reads the flows' current values synchronously, mapped the same way as state, for the save
     * paths, which cannot wait on the combined flow.
     */
    fun buildCurrentState(): EditLabelState {
        val members = membersState.value
        return EditLabelState(
            name = nameFlow.value,
            iconId = identifierFlow.value,
            labelColorIndex = sortOrderFlow.value,
            childRoomIds = members?.mapNotNull { it.roomId }?.toImmutableSet() ?: persistentSetOf(),
            isInitialized = members != null,
        )
    }

    /** The edits the label screen dispatches: each sets its field of the state. */
    fun setName(name: String) { nameFlow.value = name }

    fun setIconId(iconId: String) { identifierFlow.value = iconId }

    fun setLabelColorIndex(colorIndex: Int?) { sortOrderFlow.value = colorIndex }

    /**
     * Every DAO call in this class goes through this accessor, so the DAO is resolved once, on
     * first use.
     */
    private fun getLabelDao(): SpaceLabelDao = labelDaoLazy.value

    private companion object {
        const val TAG = "EditLabelStateHolder"
    }
}
