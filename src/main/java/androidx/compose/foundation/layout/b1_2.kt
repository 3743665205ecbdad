/*
 * Bundles many unrelated callbacks into one function object: the constructor stores two captured
 * values, d and f, plus a selector c, and invoke runs the branch numbered c on the argument p1,
 * with any number outside 0 to 16 falling to the last branch. The branches share no state, and
 * each one casts d, f and p1 to the types it expects. They cover layout and placement callbacks, a
 * semantics block, guarded sheet and inbox actions, Koin and WorkManager startup, message-composer
 * text handling with autocomplete, a change-set filter, and Room queries and writes run on a
 * SQLiteConnection. Each instance uses only its own branch, so c fixes the meaning of d and f.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package androidx.compose.foundation.layout


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.compose.material3.lb_2
import androidx.compose.material3.SheetState
import androidx.compose.runtime.m0_2
import androidx.compose.ui.layout.n1_2
import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.semantics.z_2
import androidx.compose.ui.text.p0_2
import androidx.collection.i_2
import androidx.sqlite.SQLiteConnection
import autocomplete.AutocompleteMode
import com.fenlavel.chat.booper.connect.model.CNDBottomSheetViewModel
import com.fenlavel.chat.booper.connect.ui.connectNetworkScreenEffect
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.core.di.appModules
import com.fenlavel.chat.booper.inbox.view.InboxItemAction
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.settings.SettingsContextLambda
import com.fenlavel.conversation.ui.components.lightbox.FsvEvent
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.commands.Autocompleter
import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.FullReload
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageDaoImpl
import com.google.android.gms.internal.mlkit_vision_label.db_2
import composer.ComposerEvent
import composer.ComposerTextValue
import dao.RelationsDaoImpl
import geometry.Bounds
import inbox.InboxItem
import logging.AppLog
import org.koin.android.logger.AndroidLogger
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.logger.d
import org.koin.core.logger.k
import org.koin.core.module.Module
import selection.selectionRange

/**
 * Merged lambda: [c] selects which body runs, [d] and [f] are the values it captured.
 */
class b1_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val f: Any?,
) : (Any?) -> Any? {

    /**
     * Passing values whose types don't match the branch chosen by c throws ClassCastException at
     * the first cast. Branches 6, 10, 11, 12, 14 and 16 return a value (a delegate's result, a
     * Boolean, a list or a count); the other branches return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (c) {
            0 -> {
                // Branch 0: d holds a d1_2 that receives the result, f holds an h1_2 used through
                // its g1_2 type, and p1 is a nullable n1_2.
                val layoutInfo = this.d as d1_2
                val policy: g1_2 = this.f as h1_2
                val placeable = p1 as n1_2?
                val first: Int
                val second: Int
                // A null argument skips both policy calls and stores the pair (0, 0).
                if (placeable != null) {
                    first = policy.d(placeable)
                    second = policy.e(placeable)
                } else {
                    second = 0
                    first = 0
                }
                // The pair built from first and second is stored in f, and the argument itself in
                // c, so the same call updates both fields.
                layoutInfo.f = i_2(i_2.a(first, second))
                layoutInfo.c = placeable
                return Unit
            }
            1 -> {
                // Branch 1: d is an s2_2 whose c and d are converted with the scope's t0 before
                // being passed, and f is the n1_2 being handled.
                val offset = this.d as s2_2
                val placeable = this.f as n1_2
                val scope = p1 as n1_2.a_2
                // The flag n on the s2_2 decides between the scope's x and t calls; both get the
                // same converted values and a trailing 0f.
                if (offset.n) {
                    scope.x(placeable, scope.t0(offset.c), scope.t0(offset.d), 0f)
                } else {
                    scope.t(placeable, scope.t0(offset.c), scope.t0(offset.d), 0f)
                }
                return Unit
            }
            2 -> {
                // Branch 2: d is a label string and f a no-argument callback; the block applies
                // z_2.t, z_2.g and z_2.c to the receiver, in that order.
                val label = this.d as String
                val onClick = this.f as () -> Any?
                val receiver = p1 as c0_2
                z_2.t(receiver, 1f)
                z_2.g(receiver, label)
                z_2.c(receiver, lb_2(onClick))
                return Unit
            }
            3 -> {
                // Branch 3: the captured action runs only when state.d() returns false; otherwise
                // the call does nothing.
                val state = this.d as SheetState
                val action = this.f as () -> Any?
                if (!state.d()) {
                    action.invoke()
                }
                return Unit
            }
            4 -> {
                val dao = this.d as androidx.work.impl.model.j0_2
                val connection = this.f as SQLiteConnection
                val tmpMap = p1 as androidx.collection.a_2<*, *>
                dao.I(connection, tmpMap)
                return Unit
            }
            5 -> {
                val context = this.d as Context
                val appModule = this.f as Module
                val koinApplication = p1 as KoinApplication
                // The start time is taken before any loading, so the duration logged at the end
                // covers the context module, the app modules, the logger swap and any WorkManager
                // setup.
                val startTime = System.currentTimeMillis()
                val koinApp = koinApplication.koin
                val logger = koinApp.logger
                val level = Level.INFO
                // Level is an enum, so this compares declaration order: the INFO message is
                // written only when the logger's current level does not come after INFO.
                if ((logger.d as Level) <= level) {
                    val infoLogger = koinApp.logger
                    infoLogger.k(level, "[init] declare Android Context")
                }
                val koinApp2 = koinApplication.koin
                // A fresh module is filled by SettingsContextLambda with the Context and loaded
                // before the app modules, so the root scope can supply the Context the WorkManager
                // setup below asks for.
                val declareContext = SettingsContextLambda(context, 1)
                val contextModule = Module(false)
                declareContext.invoke(contextModule)
                koinApp2.loadModules(listOf(contextModule), true, false)
                // The app's Koin modules (the tree's appModules()) after the Application's own.
                val modules = listOf(appModule) + appModules()
                // KoinApplication.modules (inlined here) loads them with the application's
                // allowOverride and, when INFO passes the current logger level, logs
                // "Started N definitions in T ms".
                koinApplication.modules(modules)
                // The Android logger is installed only after the modules are loaded, so the
                // messages above went through whatever logger Koin had before.
                koinApp.setupLogger(AndroidLogger(Level.DEBUG))
                // A new configuration is built only when WorkManager has no instance yet.
                if (!androidx.work.WorkManager.isInitialized()) {
                    // Adding the KoinWorkerFactory to a DelegatingWorkerFactory lets WorkManager
                    // obtain workers through Koin.
                    val delegatingFactory = androidx.work.DelegatingWorkerFactory()
                    val koinWorkerFactory = KoinWorkerFactory()
                    delegatingFactory.addFactory(koinWorkerFactory)
                    val configBuilder = androidx.work.Configuration.Builder()
                    configBuilder.setWorkerFactory(delegatingFactory)
                    val configuration = configBuilder.build()
                    // The Context is read from Koin's root scope, which holds the Context declared
                    // by the module loaded first above.
                    val appContext: Context = koinApp.scopeRegistry.rootScope.get(Context::class, null, null)
                    androidx.work.WorkManager.initialize(appContext, configuration)
                }
                // Passes the logger, a tag string and the start time to i1_2.f, combines that
                // result with the message text through h_2.k, and logs the outcome.
                val appLog = AppLog
                appLog.log(
                    androidx.collection.h_2.k(
                        androidx.camera.camera2.internal.i1_2.f(appLog, "ColdStartDBG", startTime),
                        "Initializing koin modules took ",
                    ),
                )
                return Unit
            }
            6 -> {
                // Branch 6: returns whatever connectNetworkScreenEffect builds from the two
                // captured view models and the m0_2 argument.
                return connectNetworkScreenEffect(
                    this.d as CNDBottomSheetViewModel,
                    this.f as ConnectViewModel,
                    p1 as m0_2,
                )
            }
            7 -> {
                // Branch 7: stores a new InboxItemAction for the clicked item in the captured
                // state, always passing 1 as its third argument.
                val state = this.d as androidx.compose.runtime.MutableState<Any?>
                val inboxViewModel = this.f as InboxViewModel
                val item = p1 as InboxItem
                state.value = InboxItemAction(inboxViewModel, item, 1)
                return Unit
            }
            8 -> {
                // Branch 8: the bounds are read from the state when the event arrives, so the
                // callback always gets the latest stored bounds rather than those at capture time.
                val onEvent = this.d as (FsvEvent, Bounds) -> Any?
                val boundsState: androidx.compose.runtime.State<*> = this.f as androidx.compose.runtime.MutableState<*>
                onEvent.invoke(p1 as FsvEvent, boundsState.value as Bounds)
                return Unit
            }
            9 -> {
                // Branch 9 handles a new composer value. It stores the value in the UI state, lets
                // the autocomplete controller rewrite it, sends an UpdateText event only when the
                // text was rewritten, and then updates the change callback and the has-text flag.
                val holder = this.d as MessageComposerStateHolder
                val hasTextState = this.f as androidx.compose.runtime.MutableState<Any?>
                val value = p1 as ComposerTextValue
                val uiState = holder.uiState
                // The old text must be read before the copy below replaces the UI state, or the
                // comparisons later in this branch would see the new text.
                val previousText = (uiState.value as MessageComposerState).textValue().text
                uiState.value = (uiState.value as MessageComposerState).copy(value)
                val initialText = value.text
                // Comparing the string forms ignores spans, so a change in formatting alone does
                // not count as a text change.
                val isSameText = previousText.toString() == initialText.toString()
                val previousTextEmpty = previousText.length == 0
                val controller = holder.autocompleteController
                // Autocomplete runs only with a controller that has at least one autocompleter;
                // the controller is read again inside, and the inner null check guards that second
                // read.
                if (controller != null && !controller.autocompleters.isEmpty()) {
                    var selection = value.selection
                    val localController = holder.autocompleteController
                    if (localController != null) {
                        val autoCompleters = localController.autocompleters
                        val activeMode = localController.mode
                        val onAutocompleteActive = localController.onAutocompleteActive
                        val result: Pair<SpannableString, p0_2> = run {
                            // Empty text resets everything: the callback gets false, the mode
                            // becomes Cleared, and both the active autocompleter and lastText are
                            // dropped.
                            if (initialText.length == 0) {
                                onAutocompleteActive.invoke(false)
                                activeMode.value = AutocompleteMode.Cleared
                                localController.activeAutocompleter = null
                                localController.lastText = null
                                return@run Pair(initialText, p0_2(selection))
                            }
                            // The selection is a packed Long with the start in the high 32 bits
                            // and the end in the low 32. A range such as start 2, end 5 is
                            // returned untouched, without updating lastText, while start 5, end 5
                            // is a cursor and goes on.
                            val start = (selection shr 32).toInt()
                            if (start != (selection and 0xFFFFFFFFL).toInt()) {
                                return@run Pair(initialText, p0_2(selection))
                            }
                            val atEnd = start == initialText.length
                            // A missing lastText counts as length 0. For example, lastText "hey"
                            // and new text "he" give lengths 2 and 3, so the deletion path below
                            // runs.
                            val textLengthChanged = initialText.length != (localController.lastText?.length ?: 0)
                            if (textLengthChanged && initialText.length < (localController.lastText?.length ?: 0)) {
                                // Text got shorter: let the first autocompleter that changes it handle the deletion.
                                val deletedText = SpannableString(initialText)
                                // The first autocompleter whose handleDeletion returns text
                                // different from the input wins. Its result becomes lastText, and
                                // its cursor, when given, replaces the selection; if none changes
                                // the text, the code falls through to the length-change handling.
                                for (autoCompleter in autoCompleters) {
                                    val (handledText, cursor) = (autoCompleter as Autocompleter).handleDeletion(deletedText)
                                    if (handledText != initialText) {
                                        localController.lastText = handledText
                                        if (cursor != null) {
                                            selection = selectionRange(cursor, cursor)
                                        }
                                        return@run Pair(handledText, p0_2(selection))
                                    }
                                }
                            }
                            // When the length changed, the text is split at the cursor, and only
                            // the part before it is matched. With the cursor at the end, the whole
                            // text is the prefix and the suffix is empty.
                            if (textLengthChanged) {
                                val safeBeforeSelection: CharSequence =
                                    if (atEnd) initialText else initialText.subSequence(0, start)
                                val safeAfterSelection: CharSequence =
                                    if (atEnd) "" else initialText.subSequence(start, initialText.length)
                                val beforeSpanned = SpannableString(safeBeforeSelection)
                                var autocompleteMode: AutocompleteMode = AutocompleteMode.Inactive
                                // Autocompleters are tried in list order, and the first whose
                                // trigger regex finds a match in its matchTarget of the prefix is
                                // chosen.
                                val matchingAutocompleter = autoCompleters.firstOrNull {
                                    val autoCompleter = it as Autocompleter
                                    autoCompleter.trigger.containsMatchIn(autoCompleter.matchTarget(beforeSpanned))
                                } as Autocompleter?
                                if (matchingAutocompleter != null) {
                                    autocompleteMode = matchingAutocompleter.modeFor(beforeSpanned)
                                }
                                // The shared mode is written only for a non-Inactive mode, so an
                                // Inactive result leaves the previous mode in place, while the
                                // callback still gets false.
                                if (matchingAutocompleter != null && autocompleteMode !is AutocompleteMode.Inactive) {
                                    activeMode.value = autocompleteMode
                                }
                                onAutocompleteActive.invoke(
                                    matchingAutocompleter != null && autocompleteMode !is AutocompleteMode.Inactive,
                                )
                                localController.activeAutocompleter = matchingAutocompleter
                                // If the spannable prefix no longer equals the original prefix,
                                // the text is rebuilt as prefix plus suffix and the cursor goes to
                                // the end of the prefix. A 4-character prefix gives the range (4,
                                // 4).
                                if (beforeSpanned != safeBeforeSelection) {
                                    val combinedText = SpannableStringBuilder(beforeSpanned).append(safeAfterSelection)
                                    val spannableText = SpannableString(combinedText)
                                    localController.lastText = spannableText
                                    val offset = beforeSpanned.length
                                    return@run Pair(spannableText, p0_2(selectionRange(offset, offset)))
                                }
                            }
                            // On every path that reaches here, lastText becomes a copy of the
                            // current text, so the next call measures its length change against
                            // this text.
                            localController.lastText = SpannableString(initialText)
                            Pair(initialText, p0_2(selection))
                        }
                        val (resultText, resultRange) = result
                        val resultSelection = resultRange.a
                        // A text-update event is sent only when autocomplete produced different
                        // text, so plain typing does not echo back into the composer.
                        if (initialText != resultText) {
                            val composerEvents = holder.composerEvents
                            composerEvents.value = ComposerEvent.UpdateText(ComposerTextValue(resultText, resultSelection))
                        }
                    }
                }
                // onTextChanged fires only when both old and new text are non-empty and differ.
                // For example, "" to "a" does not fire, "a" to "ab" fires, and "ab" to "" does
                // not.
                if (initialText.length > 0 && !previousTextEmpty && !isSameText) {
                    holder.onTextChanged.invoke()
                }
                // The flag follows the new text, so it becomes false as soon as the composer is
                // emptied.
                hasTextState.value = initialText.length > 0
                return Unit
            }
            10 -> {
                // Branch 10 returns true if any change in the set is a full reload, an all-rooms
                // store change, or a member or info change for the captured room id; an empty set
                // gives false.
                val roomId = this.f as String
                val changes = p1 as Set<*>
                return changes.any { change ->
                    change is FullReload ||
                        change is Change.Store.Room.All ||
                        (change is Change.Store.Room.Members && change.roomId == roomId) ||
                        (change is Change.Store.Room.Info && change.roomId == roomId)
                }
            }
            11 -> {
                // Branch 11 runs the captured SQL with each parameter bound as text and maps every
                // result row to an ImagePackEntity.
                val sql = this.d as String
                val params = this.f as ArrayList<*>
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(sql)
                try {
                    // SQLite bind positions start at 1, so the first parameter goes to position 1
                    // and the nth to position n.
                    var index = 1
                    for (param in params) {
                        statement.bindText(index, param as String)
                        index++
                    }
                    // Column positions are looked up once by name before stepping, so the row loop
                    // does not depend on the column order in the SQL.
                    val _cursorIndexOfPackId = db_2.G(statement, "packId")
                    val _cursorIndexOfRoomId = db_2.G(statement, "roomId")
                    val _cursorIndexOfStateKey = db_2.G(statement, "stateKey")
                    val _cursorIndexOfEventType = db_2.G(statement, "eventType")
                    val _cursorIndexOfEventId = db_2.G(statement, "eventId")
                    val _cursorIndexOfSenderId = db_2.G(statement, "senderId")
                    val _cursorIndexOfOriginServerTs = db_2.G(statement, "originServerTs")
                    val _cursorIndexOfDisplayName = db_2.G(statement, "displayName")
                    val _cursorIndexOfAvatarUrl = db_2.G(statement, "avatarUrl")
                    val _cursorIndexOfAttribution = db_2.G(statement, "attribution")
                    val _cursorIndexOfBridgedPackNetwork = db_2.G(statement, "bridgedPackNetwork")
                    val _cursorIndexOfBridgedPackUrl = db_2.G(statement, "bridgedPackUrl")
                    val _cursorIndexOfCombinedPackKey = db_2.G(statement, "combinedPackKey")
                    val _cursorIndexOfCombinedPackIndex = db_2.G(statement, "combinedPackIndex")
                    val _cursorIndexOfCombinedPackCount = db_2.G(statement, "combinedPackCount")
                    val _cursorIndexOfRawUsageJson = db_2.G(statement, "rawUsageJson")
                    val _cursorIndexOfSupportsEmoticon = db_2.G(statement, "supportsEmoticon")
                    val _cursorIndexOfSupportsSticker = db_2.G(statement, "supportsSticker")
                    val _cursorIndexOfIsDeleted = db_2.G(statement, "isDeleted")
                    val result = ArrayList<ImagePackEntity>()
                    // Each step reads one row. Columns checked with isNull become null, integer
                    // columns become Int or Boolean, and a query with no rows returns an empty
                    // list.
                    while (statement.step()) {
                        val packId = statement.getText(_cursorIndexOfPackId)
                        val roomId = statement.getText(_cursorIndexOfRoomId)
                        val stateKey = statement.getText(_cursorIndexOfStateKey)
                        val eventType = statement.getText(_cursorIndexOfEventType)
                        val eventId = if (statement.isNull(_cursorIndexOfEventId)) null else statement.getText(_cursorIndexOfEventId)
                        val senderId = if (statement.isNull(_cursorIndexOfSenderId)) null else statement.getText(_cursorIndexOfSenderId)
                        val originServerTs = if (statement.isNull(_cursorIndexOfOriginServerTs)) null else statement.getLong(_cursorIndexOfOriginServerTs)
                        val displayName = if (statement.isNull(_cursorIndexOfDisplayName)) null else statement.getText(_cursorIndexOfDisplayName)
                        val avatarUrl = if (statement.isNull(_cursorIndexOfAvatarUrl)) null else statement.getText(_cursorIndexOfAvatarUrl)
                        val attribution = if (statement.isNull(_cursorIndexOfAttribution)) null else statement.getText(_cursorIndexOfAttribution)
                        val bridgedPackNetwork = if (statement.isNull(_cursorIndexOfBridgedPackNetwork)) null else statement.getText(_cursorIndexOfBridgedPackNetwork)
                        val bridgedPackUrl = if (statement.isNull(_cursorIndexOfBridgedPackUrl)) null else statement.getText(_cursorIndexOfBridgedPackUrl)
                        val combinedPackKey = if (statement.isNull(_cursorIndexOfCombinedPackKey)) null else statement.getText(_cursorIndexOfCombinedPackKey)
                        // The stored Long is narrowed with toInt, so a value outside the Int range
                        // would wrap.
                        val combinedPackIndex = if (statement.isNull(_cursorIndexOfCombinedPackIndex)) null else statement.getLong(_cursorIndexOfCombinedPackIndex).toInt()
                        val combinedPackCount = if (statement.isNull(_cursorIndexOfCombinedPackCount)) null else statement.getLong(_cursorIndexOfCombinedPackCount).toInt()
                        val rawUsageJson = if (statement.isNull(_cursorIndexOfRawUsageJson)) null else statement.getText(_cursorIndexOfRawUsageJson)
                        // Boolean columns are stored as integers, and any nonzero value counts as
                        // true.
                        val supportsEmoticon = statement.getLong(_cursorIndexOfSupportsEmoticon).toInt() != 0
                        val supportsSticker = statement.getLong(_cursorIndexOfSupportsSticker).toInt() != 0
                        val isDeleted = statement.getLong(_cursorIndexOfIsDeleted).toInt() != 0
                        result.add(ImagePackEntity(
                            packId,
                            roomId,
                            stateKey,
                            eventType,
                            eventId,
                            senderId,
                            originServerTs,
                            displayName,
                            avatarUrl,
                            attribution,
                            bridgedPackNetwork,
                            bridgedPackUrl,
                            combinedPackKey,
                            combinedPackIndex,
                            combinedPackCount,
                            rawUsageJson,
                            supportsEmoticon,
                            supportsSticker,
                            isDeleted
                        ))
                    }
                    return result
                } finally {
                    // The statement is closed even when binding, reading or a cast throws, so the
                    // prepared statement is released on every path.
                    statement.close()
                }
            }
            12 -> {
                // Branch 12 runs the same bind-and-map pattern as branch 11, but builds
                // MemberEntity rows from the members' columns.
                val sql = this.d as String
                val params = this.f as List<*>
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(sql)
                try {
                    var index = 1
                    for (param in params) {
                        statement.bindText(index, param as String)
                        index++
                    }
                    val _cursorIndexOfId = db_2.G(statement, "id")
                    val _cursorIndexOfRoomOrScopeId = db_2.G(statement, "roomOrScopeId")
                    val _cursorIndexOfAccountId = db_2.G(statement, "accountId")
                    val _cursorIndexOfDisplayName = db_2.G(statement, "displayName")
                    val _cursorIndexOfAvatarKey = db_2.G(statement, "avatarKey")
                    val _cursorIndexOfAvatarPath = db_2.G(statement, "avatarPath")
                    val _cursorIndexOfLinkedToContacts = db_2.G(statement, "linkedToContacts")
                    val _cursorIndexOfLastUpdateMs = db_2.G(statement, "lastUpdateMs")
                    val _cursorIndexOfLinkedContactId = db_2.G(statement, "linkedContactId")
                    val _cursorIndexOfShortName = db_2.G(statement, "shortName")
                    val _cursorIndexOfItsMe = db_2.G(statement, "itsMe")
                    val _cursorIndexOfAvatarUrl = db_2.G(statement, "avatarUrl")
                    val _cursorIndexOfContactAvatarUrl = db_2.G(statement, "contactAvatarUrl")
                    val _cursorIndexOfContactDisplayName = db_2.G(statement, "contactDisplayName")
                    val _cursorIndexOfIsComputedAvatar = db_2.G(statement, "isComputedAvatar")
                    val _cursorIndexOfProtocol = db_2.G(statement, "protocol")
                    val _cursorIndexOfIsNetworkBot = db_2.G(statement, "isNetworkBot")
                    val _cursorIndexOfIsBridgeBot = db_2.G(statement, "isBridgeBot")
                    val _cursorIndexOfIsPerMessageProfile = db_2.G(statement, "isPerMessageProfile")
                    val result = ArrayList<MemberEntity>()
                    while (statement.step()) {
                        val id = statement.getText(_cursorIndexOfId)
                        val roomOrScopeId = statement.getText(_cursorIndexOfRoomOrScopeId)
                        val accountId = if (statement.isNull(_cursorIndexOfAccountId)) null else statement.getText(_cursorIndexOfAccountId)
                        // displayName, like id and roomOrScopeId, is read without a null check,
                        // unlike most other text columns here.
                        val displayName = statement.getText(_cursorIndexOfDisplayName)
                        val avatarKey = if (statement.isNull(_cursorIndexOfAvatarKey)) null else statement.getText(_cursorIndexOfAvatarKey)
                        val avatarPath = if (statement.isNull(_cursorIndexOfAvatarPath)) null else statement.getText(_cursorIndexOfAvatarPath)
                        val linkedToContacts = statement.getLong(_cursorIndexOfLinkedToContacts).toInt() != 0
                        val lastUpdateMs = statement.getLong(_cursorIndexOfLastUpdateMs)
                        val linkedContactId = if (statement.isNull(_cursorIndexOfLinkedContactId)) null else statement.getText(_cursorIndexOfLinkedContactId)
                        val shortName = if (statement.isNull(_cursorIndexOfShortName)) null else statement.getText(_cursorIndexOfShortName)
                        // itsMe stays a nullable Boolean: SQL NULL gives null, 0 gives false and
                        // any other value gives true, and the same holds for isComputedAvatar and
                        // the two bot flags.
                        val itsMe = if (statement.isNull(_cursorIndexOfItsMe)) null else statement.getLong(_cursorIndexOfItsMe).toInt() != 0
                        val avatarUrl = if (statement.isNull(_cursorIndexOfAvatarUrl)) null else statement.getText(_cursorIndexOfAvatarUrl)
                        val contactAvatarUrl = if (statement.isNull(_cursorIndexOfContactAvatarUrl)) null else statement.getText(_cursorIndexOfContactAvatarUrl)
                        val contactDisplayName = if (statement.isNull(_cursorIndexOfContactDisplayName)) null else statement.getText(_cursorIndexOfContactDisplayName)
                        val isComputedAvatar = if (statement.isNull(_cursorIndexOfIsComputedAvatar)) null else statement.getLong(_cursorIndexOfIsComputedAvatar).toInt() != 0
                        val protocol = if (statement.isNull(_cursorIndexOfProtocol)) null else statement.getText(_cursorIndexOfProtocol)
                        val isNetworkBot = if (statement.isNull(_cursorIndexOfIsNetworkBot)) null else statement.getLong(_cursorIndexOfIsNetworkBot).toInt() != 0
                        val isBridgeBot = if (statement.isNull(_cursorIndexOfIsBridgeBot)) null else statement.getLong(_cursorIndexOfIsBridgeBot).toInt() != 0
                        val isPerMessageProfile = statement.getLong(_cursorIndexOfIsPerMessageProfile).toInt() != 0
                        result.add(MemberEntity(
                            id,
                            roomOrScopeId,
                            accountId,
                            displayName,
                            avatarKey,
                            avatarPath,
                            linkedToContacts,
                            lastUpdateMs,
                            linkedContactId,
                            shortName,
                            itsMe,
                            avatarUrl,
                            contactAvatarUrl,
                            contactDisplayName,
                            isComputedAvatar,
                            protocol,
                            isNetworkBot,
                            isBridgeBot,
                            isPerMessageProfile
                        ))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            13 -> {
                // Branch 13 writes the captured room with the DAO's upsert adapter on the given
                // connection.
                val roomDao = this.d as RoomDaoImpl
                val room = this.f as BeeperRoomEntity
                val connection = p1 as SQLiteConnection
                roomDao.upsertAdapter.upsert(connection, room)
                return Unit
            }
            14 -> {
                // Branch 14 returns whatever MessageDaoImpl.queryWithConnection produces from the
                // captured SQL, the DAO and the connection.
                return MessageDaoImpl.queryWithConnection(
                    this.d as String,
                    this.f as MessageDaoImpl,
                    p1 as SQLiteConnection,
                )
            }
            15 -> {
                // Branch 15 forwards the connection and the map given as p1 to the message DAO's
                // fetchRelationship.
                val messageDao = this.d as MessageDaoImpl
                val connection = this.f as SQLiteConnection
                val tmpMap = p1 as androidx.collection.a_2<*, *>
                messageDao.fetchRelationship(connection, tmpMap)
                return Unit
            }
            16 -> {
                // Branch 16 prepares the SQL and passes the statement to the raw query's b. It
                // returns the first column of the first row as a Long, and 0 when there is no row;
                // the statement is closed in every case.
                val sql = this.d as String
                val query = this.f as androidx.room.RoomRawQuery
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(sql)
                try {
                    query.b.invoke(statement)
                    val count = if (statement.step()) statement.getLong(0) else 0L
                    return count
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Every selector outside 0 to 16 lands here and forwards the connection and the
                // map to the relations DAO's fetchRelationship.
                val relationsDao = this.d as RelationsDaoImpl
                val connection = this.f as SQLiteConnection
                val tmpMap = p1 as androidx.collection.a_2<*, *>
                relationsDao.fetchRelationship(connection, tmpMap)
                return Unit
            }
        }
    }
}
