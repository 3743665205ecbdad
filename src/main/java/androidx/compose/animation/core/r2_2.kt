/*
 * Turns one class into many single-argument callbacks. The behaviour is chosen by a case index
 * that is fixed at construction. The branches cover Compose layout, semantics and animated-content
 * callbacks, Ktor logging setup, and Koin module registration for navigation destinations and
 * rageshake components. Others filter change sets, convert values, or read SQLite tables into
 * entity lists. The same instance runs the same branch on every call, and the caller must pass the
 * type that branch casts to. Each database branch opens a prepared statement and closes it before
 * returning, including when reading fails.
 */
package androidx.compose.animation.core

import androidx.compose.animation.togetherWith
import com.fenlavel.chat.booper.core.di.KtorLogger
import com.fenlavel.chat.booper.core.di.CoreModules.MapSingletonFactory1
import com.fenlavel.chat.booper.core.di.CoreModules.MapSingletonFactory2
import com.fenlavel.chat.booper.core.di.CoreModules.MapSingletonFactory3
import com.fenlavel.chat.booper.core.di.CoreModules.MapSingletonFactory4
import com.fenlavel.chat.booper.core.di.ChatRouteRegistrar
import com.fenlavel.conversation.ui.ChatRoute
import com.fenlavel.chat.booper.core.di.CoreModules.MapSingletonFactory5
import com.fenlavel.chat.booper.core.di.CoreModules.MapSingletonFactory6
import com.fenlavel.chat.booper.core.di.CoreModules.MapSingletonFactory7
import com.fenlavel.chat.booper.core.di.CoreModules.MapSingletonFactory8
import com.fenlavel.chat.booper.core.di.DiskUsageCollectorDefinition
import com.fenlavel.chat.booper.core.di.LogCollectorDefinition
import com.fenlavel.chat.booper.core.di.DeviceInfoCollectorDefinition
import com.fenlavel.chat.booper.core.di.DataCollectorDefinition
import com.fenlavel.chat.booper.core.di.SdkMatrixDataCollectorDefinition
import com.fenlavel.chat.booper.core.di.ClientCollectorDefinition
import com.fenlavel.chat.booper.core.di.RageshakeWorkerDefinition
import com.fenlavel.chat.booper.core.rageshake.RageshakeDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeDiskUsageDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeLogCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeSdkMatrixDataCollector
import com.fenlavel.chat.booper.core.rageshake.RageshakeUploader
import com.fenlavel.chat.booper.core.rageshake.RageshakeMediaProcessor
import com.fenlavel.chat.booper.core.work.RageshakeWorker
import com.fenlavel.chat.booper.ui.navigation.ConversationSearchDestination
import com.fenlavel.chat.booper.ui.navigation.ListDetailSceneStrategy
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDetailsDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelMembersDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditMeltaVikDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route
import com.fenlavel.conversation.ui.components.lightbox.TransformState
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChatChangedEvent
import com.fenlavel.core.changes.Receipt
import com.fenlavel.core.changes.RoomChangedEvent
import com.fenlavel.core.changes.TypingEvent
import com.fenlavel.database.persistent.bridges.BridgeStateEntity
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackGlobalSelectionEntity
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.perf.AppUsageClass
import com.fenlavel.stickers.ImagePackImportTarget
import com.google.android.gms.internal.mlkit_vision_label.db_2
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.HttpRequestBuilder
import java.io.File
import kotlin.reflect.KClass
import org.koin.core.definition.Kind
import org.koin.dsl.bind
import org.koin.core.registry.ScopeRegistry
import `as`.rootScopeQualifier
import org.koin.core.definition.BeanDefinition
import koin.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import xr.ModuleDefinition
import androidx.sqlite.SQLiteConnection
import org.koin.core.qualifier.TypeQualifier

/**
 * Each instance stands for one single-argument function, picked by caseIndex. The argument is cast
 * unchecked, so a wrong type throws ClassCastException. Cases 0, 1, 3, 5, 6 and 25 up are library
 * lambdas (r2_2Library.kt).
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class r2_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Dispatches on caseIndex alone, and param is not checked before its cast. Return types differ
     * by branch: Unit, Boolean, String, Long, a list, a TransformState, a content transform or
     * null. The result must be cast to the type its branch produces.
     */
    override fun invoke(param: Any?): Any? {
        when (caseIndex) {
            2 -> {
                param as androidx.compose.ui.layout.Placeable.PlacementScope
                return Unit
            }
            4 -> {
                // The semantics receiver and the constant 4 are passed on unchanged. Whatever that
                // call returns is dropped, and the branch yields Unit.
                androidx.compose.ui.semantics.z_2.n(param as androidx.compose.ui.semantics.c0_2, 4)
                return Unit
            }
            7 -> {
                param as HttpRequestBuilder
                return Unit
            }
            8 -> {
                val animatedContentScope = param as androidx.compose.animation.f_2<*>
                // Both halves use a 220 ms tween, and togetherWith runs them at the same time, so
                // the old content fades out while the new content fades in over the same 220 ms.
                // The scope argument is only cast.
                return androidx.compose.animation.fadeIn(tween(220)) togetherWith androidx.compose.animation.fadeOut(tween(220))
            }
            9 -> {
                val changes = param as Set<Change2>
                // An empty set means nothing relevant changed. Otherwise the loop returns true on
                // the first matching change, so order in the set does not matter. Receipts count
                // only when they include the user's own, and every change type not listed is ignored.
                if (changes is Collection<*> && changes.isEmpty()) return false
                for (it in changes) {
                    when {
                        // Messages, stickers, reactions and poll responses count. A change of any
                        // other kind returns true only if one of the conditions below matches it.
                        it is Change2.RoomEvent.MessageEvent.Message2 || it is Change2.RoomEvent.MessageEvent.Sticker || it is Change2.RoomEvent.MessageEvent.Reaction || it is Change2.RoomEvent.MessageEvent.PollResponse -> return true
                        // A receipt whose includesOwn is false is skipped. For example, a set
                        // holding only another user's receipt yields false.
                        it is Receipt && it.includesOwn -> return true
                        it is ChatChangedEvent -> return true
                        it is RoomChangedEvent -> return true
                    }
                }
                return false
            }
            10 -> {
                // Mutates the Ktor Logging plugin's configuration in place, so the Unit result
                // carries nothing.
                val config = param as LoggingConfig
                config.logger = KtorLogger()
                // Everything this client logs passes through KtorLogger at this level. Raising or
                // lowering it here changes how much detail the logger receives for each call.
                config.level = LogLevel.INFO
                return Unit
            }
            11 -> {
                val module = param as ModuleDefinition
                // All ten definitions share the root scope, the Singleton kind and an empty
                // secondary-type list. Every one declares Function1 as its primary type, so the
                // TypeQualifier built from each destination class is the only thing that tells
                // them apart in the module index. Two definitions for the same destination class
                // would share one key.
                val rootScope = ScopeRegistry.rootScopeQualifier
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                // Each list-detail destination gets its own fresh metadata() map, handed to its
                // own MapSingletonFactory. The detail-pane destinations use a literal map instead.
                val inboxMetadata = ListDetailSceneStrategy.metadata()
                // Definition<Any> is an unchecked cast. The SingleInstanceFactory builds the
                // Function1 once and reuses it on every later lookup.
                val inboxDefinition = BeanDefinition<Any>(rootScope, Function1::class, TypeQualifier(InboxDestination::class), MapSingletonFactory1(inboxMetadata) as org.koin.core.definition.Definition<Any>, kind, secondaryTypes)
                module.indexPrimaryType(SingleInstanceFactory(inboxDefinition))
                val inbox4Metadata = ListDetailSceneStrategy.metadata()
                val inbox4Definition = BeanDefinition<Any>(rootScope, Function1::class, TypeQualifier(Inbox4Route::class), MapSingletonFactory2(inbox4Metadata) as org.koin.core.definition.Definition<Any>, kind, secondaryTypes)
                module.indexPrimaryType(SingleInstanceFactory(inbox4Definition))
                // Conversation, search and the two chat pages below all carry the same one-entry
                // map, with "InboxConversationScene-Detail" set to true.
                val conversationMetadata = mapOf("InboxConversationScene-Detail" to true)
                val conversationDefinition = BeanDefinition<Any>(rootScope, Function1::class, TypeQualifier(ConversationDestination::class), MapSingletonFactory3(conversationMetadata) as org.koin.core.definition.Definition<Any>, kind, secondaryTypes)
                module.indexPrimaryType(SingleInstanceFactory(conversationDefinition))
                val searchMetadata = mapOf("InboxConversationScene-Detail" to true)
                val searchDefinition = BeanDefinition<Any>(rootScope, Function1::class, TypeQualifier(ConversationSearchDestination::class), MapSingletonFactory4(searchMetadata) as org.koin.core.definition.Definition<Any>, kind, secondaryTypes)
                module.indexPrimaryType(SingleInstanceFactory(searchDefinition))
                // The chat details' media and pinned messages pages, in the detail pane as the search.
                for ((kindOfPage, route) in listOf(0 to ChatRoute.Media::class, 1 to ChatRoute.PinnedMessages::class)) {
                    // The integer from each pair is passed as the second argument to
                    // ChatRouteRegistrar.Definition: 0 for Media and 1 for PinnedMessages. The
                    // route class becomes the qualifier.
                    val pageDefinition = BeanDefinition<Any>(rootScope, Function1::class, TypeQualifier(route), ChatRouteRegistrar.Definition(mapOf("InboxConversationScene-Detail" to true), kindOfPage) as org.koin.core.definition.Definition<Any>, kind, secondaryTypes)
                    module.indexPrimaryType(SingleInstanceFactory(pageDefinition))
                }
                val editLabelMetadata = ListDetailSceneStrategy.metadata()
                val editLabelDefinition = BeanDefinition<Any>(rootScope, Function1::class, TypeQualifier(EditLabelDestination::class), MapSingletonFactory5(editLabelMetadata) as org.koin.core.definition.Definition<Any>, kind, secondaryTypes)
                module.indexPrimaryType(SingleInstanceFactory(editLabelDefinition))
                val editLabelDetailsMetadata = ListDetailSceneStrategy.metadata()
                val editLabelDetailsDefinition = BeanDefinition<Any>(rootScope, Function1::class, TypeQualifier(EditLabelDetailsDestination::class), MapSingletonFactory6(editLabelDetailsMetadata) as org.koin.core.definition.Definition<Any>, kind, secondaryTypes)
                module.indexPrimaryType(SingleInstanceFactory(editLabelDetailsDefinition))
                val editLabelMembersMetadata = ListDetailSceneStrategy.metadata()
                val editLabelMembersDefinition = BeanDefinition<Any>(rootScope, Function1::class, TypeQualifier(EditLabelMembersDestination::class), MapSingletonFactory7(editLabelMembersMetadata) as org.koin.core.definition.Definition<Any>, kind, secondaryTypes)
                module.indexPrimaryType(SingleInstanceFactory(editLabelMembersDefinition))
                val editMeltaVikMetadata = ListDetailSceneStrategy.metadata()
                val editMeltaVikDefinition = BeanDefinition<Any>(rootScope, Function1::class, TypeQualifier(EditMeltaVikDestination::class), MapSingletonFactory8(editMeltaVikMetadata) as org.koin.core.definition.Definition<Any>, kind, secondaryTypes)
                module.indexPrimaryType(SingleInstanceFactory(editMeltaVikDefinition))
                return Unit
            }
            12 -> {
                val module = param as ModuleDefinition
                // Each collector definition object is built once and wrapped with no qualifier, so
                // these bindings are found by class alone in the root scope. Registering a second
                // one for the same class would collide with it.
                val logCollector = LogCollectorDefinition()
                val rootScope = ScopeRegistry.rootScopeQualifier
                val single = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, RageshakeLogCollector::class, null, logCollector, single, secondaryTypes)))
                val mediaProcessor = DeviceInfoCollectorDefinition()
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, RageshakeMediaProcessor::class, null, mediaProcessor, single, secondaryTypes)))
                val data = DataCollectorDefinition()
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, RageshakeDataCollector::class, null, data, single, secondaryTypes)))
                val disk = DiskUsageCollectorDefinition()
                // Disk usage is the only collector registered as Factory. Its
                // FactoryInstanceFactory builds a new instance on every lookup, while the
                // Singleton entries are created once and shared.
                val factory = Kind.Factory
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, RageshakeDiskUsageDataCollector::class, null, disk, factory, secondaryTypes)))
                val matrix = SdkMatrixDataCollectorDefinition()
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, RageshakeSdkMatrixDataCollector::class, null, matrix, single, secondaryTypes)))
                val uploader = ClientCollectorDefinition()
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, RageshakeUploader::class, null, uploader, single, secondaryTypes)))
                val worker = RageshakeWorkerDefinition()
                // Only the worker gets a qualifier, which is its own class. It is also a Factory,
                // so every request produces a new RageshakeWorker.
                val workerQualifier = TypeQualifier(RageshakeWorker::class)
                val workerFactory = FactoryInstanceFactory(BeanDefinition(rootScope, RageshakeWorker::class, workerQualifier, worker, factory, secondaryTypes))
                module.indexPrimaryType(workerFactory)
                // After indexing under RageshakeWorker, bind adds ListenableWorker as a secondary
                // type of the same factory. A lookup for ListenableWorker therefore reaches this
                // worker definition too.
                org.koin.core.definition.KoinDefinition(module, workerFactory).bind(androidx.work.ListenableWorker::class)
                return Unit
            }
            13 -> {
                val usage = param as AppUsageClass
                // True exactly when foregroundKind is set; any non-null value counts.
                return usage.foregroundKind != null
            }
            14 -> {
                val changes = param as Set<Change2>
                if (changes is Collection<*> && changes.isEmpty()) return false
                for (it in changes) {
                    // Compares each element to the TypingEvent object by equality, so only that
                    // event counts. The first match stops the loop, and an empty set or a set
                    // without it yields false.
                    if (it == TypingEvent) return true
                }
                return false
            }
            15 -> {
                param as String
                return Unit
            }
            16 -> {
                val file = param as File
                // A relative file is resolved against the process working directory, as
                // java.io.File does. An absolute file keeps its own path.
                return file.absolutePath
            }
            17 -> {
                // Components 1 and 2 become the offset, and components 3 and 4 pass straight into
                // TransformState.
                val vector = param as AnimationVector4D
                val high = vector.v1.toRawBits().toLong() shl 32
                // The mask keeps only the low 32 bits. A negative float such as -1f has raw bits
                // 0xBF800000, and as a signed int that sign-extends to 0xFFFFFFFFBF800000, which
                // would overwrite the x half in the or.
                val low = vector.v2.toRawBits().toLong() and 0xffffffffL
                // x and y packed into one long, x in the upper 32 bits
                val packedOffset = low or high
                // Unpacking reverses the packing. For v1 = 1f (bits 0x3F800000) and v2 = 2f (bits
                // 0x40000000), the packed long is 0x3F80000040000000. Shifting right by 32
                // recovers 0x3F800000, so x = 1f, and toInt keeps 0x40000000, so y = 2f, giving
                // Offset(1f, 2f).
                return TransformState(androidx.compose.ui.geometry.Offset(Float.fromBits((packedOffset shr 32).toInt()), Float.fromBits(packedOffset.toInt())), vector.v3, vector.v4)
            }
            18 -> {
                param as Int
                return null
            }
            19 -> {
                val it = param as SQLiteConnection
                // Rows come back sorted by bridge, then bridgeKey, then username, so all rows for
                // one bridge sit next to each other in the list.
                val prepare = it.prepare("SELECT * FROM BridgeState ORDER BY bridge, bridgeKey, username")
                try {
                    // Each db_2.G result is computed once per column name before the loop, and the
                    // same value is used for every row.
                    val columnIndex = db_2.G(prepare, "bridgeKey")
                    val columnIndex2 = db_2.G(prepare, "bridge")
                    val columnIndex3 = db_2.G(prepare, "bridgeType")
                    val columnIndex4 = db_2.G(prepare, "createdAt")
                    val columnIndex5 = db_2.G(prepare, "isSelfHosted")
                    val columnIndex6 = db_2.G(prepare, "reason")
                    val columnIndex7 = db_2.G(prepare, "source")
                    val columnIndex8 = db_2.G(prepare, "stateEvent")
                    val columnIndex9 = db_2.G(prepare, "username")
                    val columnIndex10 = db_2.G(prepare, "shouldShowToUser")
                    val destination = ArrayList<BridgeStateEntity>()
                    // step() returns false once rows run out, so an empty table yields an empty
                    // list.
                    while (prepare.step()) {
                        // bridgeKey, bridge, bridgeType and stateEvent are read without a null
                        // check. The other six columns go through isNull first and become Kotlin
                        // null.
                        val text = prepare.getText(columnIndex)
                        val text2 = prepare.getText(columnIndex2)
                        val text3 = prepare.getText(columnIndex3)
                        val nullableText = if (prepare.isNull(columnIndex4)) null else prepare.getText(columnIndex4)
                        val nullableInt = if (prepare.isNull(columnIndex5)) null else prepare.getLong(columnIndex5).toInt()
                        // Integers become Booleans with nonzero meaning true: 1 or 2 give true, 0
                        // gives false, and NULL stays null.
                        val boolean = nullableInt?.let { int -> int != 0 }
                        val nullableText2 = if (prepare.isNull(columnIndex6)) null else prepare.getText(columnIndex6)
                        val nullableText3 = if (prepare.isNull(columnIndex7)) null else prepare.getText(columnIndex7)
                        val text4 = prepare.getText(columnIndex8)
                        val nullableText4 = if (prepare.isNull(columnIndex9)) null else prepare.getText(columnIndex9)
                        val nullableInt2 = if (prepare.isNull(columnIndex10)) null else prepare.getLong(columnIndex10).toInt()
                        val boolean2 = nullableInt2?.let { int -> int != 0 }
                        // Arguments are positional, in the order the columns were looked up.
                        // Reordering the entity's constructor parameters would silently swap
                        // values of the same type.
                        destination.add(BridgeStateEntity(text, text2, text3, nullableText, boolean, nullableText2, nullableText3, text4, nullableText4, boolean2))
                    }
                    return destination
                } finally {
                    prepare.close()
                }
            }
            20 -> {
                val entity = param as ChatEntity
                // Produces text such as "id=c1, outgoingRoomId=r1, spaceRoomId=s1". A null field
                // would appear as the word null, since StringBuilder.append writes null that way.
                return StringBuilder().append("id=").append(entity.chatId).append(", outgoingRoomId=").append(entity.outgoingRoomId).append(", spaceRoomId=").append(entity.spaceRoomId).toString()
            }
            21 -> {
                val it = param as SQLiteConnection
                // With no ORDER BY, the list follows whatever order SQLite returns. Both columns
                // are read as non-null text.
                val prepare = it.prepare("SELECT * FROM ImagePackGlobalSelection")
                try {
                    val columnIndex = db_2.G(prepare, "roomId")
                    val columnIndex2 = db_2.G(prepare, "stateKey")
                    val destination = ArrayList<ImagePackGlobalSelectionEntity>()
                    while (prepare.step()) {
                        val text = prepare.getText(columnIndex)
                        val text2 = prepare.getText(columnIndex2)
                        destination.add(ImagePackGlobalSelectionEntity(text, text2))
                    }
                    return destination
                } finally {
                    prepare.close()
                }
            }
            22 -> {
                val it = param as SQLiteConnection
                // The filter fixes three values in every returned row. accountId is always null,
                // itsMe is 1 so its mapped flag is true, and isPerMessageProfile is 0 so its
                // Boolean is false. Rows whose roomOrScopeId is empty never appear.
                val prepare = it.prepare("SELECT * FROM Sender WHERE roomOrScopeId != '' AND itsMe = 1 AND accountId IS NULL AND isPerMessageProfile = 0")
                try {
                    val columnIndex = db_2.G(prepare, "id")
                    val columnIndex2 = db_2.G(prepare, "roomOrScopeId")
                    val columnIndex3 = db_2.G(prepare, "accountId")
                    val columnIndex4 = db_2.G(prepare, "displayName")
                    val columnIndex5 = db_2.G(prepare, "avatarKey")
                    val columnIndex6 = db_2.G(prepare, "avatarPath")
                    val columnIndex7 = db_2.G(prepare, "linkedToContacts")
                    val columnIndex8 = db_2.G(prepare, "lastUpdateMs")
                    val columnIndex9 = db_2.G(prepare, "linkedContactId")
                    val columnIndex10 = db_2.G(prepare, "shortName")
                    val columnIndex11 = db_2.G(prepare, "itsMe")
                    val columnIndex12 = db_2.G(prepare, "avatarUrl")
                    val columnIndex13 = db_2.G(prepare, "contactAvatarUrl")
                    val columnIndex14 = db_2.G(prepare, "contactDisplayName")
                    val columnIndex15 = db_2.G(prepare, "isComputedAvatar")
                    val columnIndex16 = db_2.G(prepare, "protocol")
                    val columnIndex17 = db_2.G(prepare, "isNetworkBot")
                    val columnIndex18 = db_2.G(prepare, "isBridgeBot")
                    val columnIndex19 = db_2.G(prepare, "isPerMessageProfile")
                    val destination = ArrayList<MemberEntity>()
                    while (prepare.step()) {
                        val text = prepare.getText(columnIndex)
                        val text2 = prepare.getText(columnIndex2)
                        val nullableText = if (prepare.isNull(columnIndex3)) null else prepare.getText(columnIndex3)
                        val text3 = prepare.getText(columnIndex4)
                        val nullableText2 = if (prepare.isNull(columnIndex5)) null else prepare.getText(columnIndex5)
                        val nullableText3 = if (prepare.isNull(columnIndex6)) null else prepare.getText(columnIndex6)
                        // linkedToContacts, lastUpdateMs and isPerMessageProfile are read without
                        // null checks. The nullable integer columns become Boolean? with nonzero
                        // as true, so 1 maps to true and NULL to null.
                        val boolean = prepare.getLong(columnIndex7).toInt() != 0
                        val long = prepare.getLong(columnIndex8)
                        val nullableText4 = if (prepare.isNull(columnIndex9)) null else prepare.getText(columnIndex9)
                        val nullableText5 = if (prepare.isNull(columnIndex10)) null else prepare.getText(columnIndex10)
                        val nullableInt = if (prepare.isNull(columnIndex11)) null else prepare.getLong(columnIndex11).toInt()
                        val nullableText6 = if (prepare.isNull(columnIndex12)) null else prepare.getText(columnIndex12)
                        val nullableText7 = if (prepare.isNull(columnIndex13)) null else prepare.getText(columnIndex13)
                        val nullableText8 = if (prepare.isNull(columnIndex14)) null else prepare.getText(columnIndex14)
                        val nullableInt3 = if (prepare.isNull(columnIndex15)) null else prepare.getLong(columnIndex15).toInt()
                        val nullableText9 = if (prepare.isNull(columnIndex16)) null else prepare.getText(columnIndex16)
                        val nullableInt4 = if (prepare.isNull(columnIndex17)) null else prepare.getLong(columnIndex17).toInt()
                        val nullableInt5 = if (prepare.isNull(columnIndex18)) null else prepare.getLong(columnIndex18).toInt()
                        val boolean2 = prepare.getLong(columnIndex19).toInt() != 0
                        // Nineteen positional arguments, in lookup order. The nullable flags are
                        // converted to Boolean inline here rather than in the reads above.
                        destination.add(MemberEntity(text, text2, nullableText, text3, nullableText2, nullableText3, boolean, long, nullableText4, nullableText5, nullableInt?.let { int -> int != 0 }, nullableText6, nullableText7, nullableText8, nullableInt3?.let { int -> int != 0 }, nullableText9, nullableInt4?.let { int -> int != 0 }, nullableInt5?.let { int -> int != 0 }, boolean2))
                    }
                    return destination
                } finally {
                    prepare.close()
                }
            }
            23 -> {
                val it = param as SQLiteConnection
                // COUNT(*) always produces one row, so step() succeeds in practice. The 0L
                // fallback only covers a statement that yields no row.
                val prepare = it.prepare("SELECT COUNT(*) FROM Messages WHERE lastDeletionId IS NOT NULL")
                try {
                    // Returned as a Long, for example 3 when three messages have a lastDeletionId.
                    val long = if (prepare.step()) prepare.getLong(0) else 0L
                    return long
                } finally {
                    prepare.close()
                }
            }
            24 -> {
                param as ImagePackImportTarget
                return Unit
            }
            else -> throw IllegalArgumentException("r2_2: case $caseIndex is a library lambda (r2_2Library.kt)")
        }
    }
}
