/*
 * Builds the Koin definition chosen by kind, taking dependencies from the given scope and runtime
 * arguments from the parameters holder by position and type. Kinds 0, 3 and 4 throw, 1 and 2 give
 * database DAOs, 5 a network connector, and 6 and 7 view models. Any other kind gives an audio
 * player that uses the avatars-qualified image loader.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.animation.core.q2_2
import coil3.ImageLoader
import com.fenlavel.chat.booper.connect.model.NetworkConnector
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.lag.LagDatabase
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesDao
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.chat.booper.util.ImageTransformer
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.perf.database.BeeperPerfDatabase
import com.fenlavel.stickers.ImagePackImportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Its invoke matches Koin's definition signature, so one instance per kind can serve as a factory
 * body, with kind fixed at construction.
 */
class ModuleDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        // The throw happens at resolution, not registration, so these kinds fail only when
        // something requests them.
        0, 3, 4 -> throw IllegalArgumentException("ModuleDefinitions: kinds 0, 3 and 4 are built by nothing (ModuleDefinitionsUnbuilt.kt)")
        // Cases 1 and 2 resolve a database from the scope and return a single DAO from it.
        1 -> scope.get<BeeperPerfDatabase>(BeeperPerfDatabase::class, null, null).dao()
        // The database must itself resolve from this scope, or Koin's get throws before any DAO is
        // read.
        2 -> scope.get<LagDatabase>(LagDatabase::class, null, null).getFirstDao()
        // A new connector is built on each call, with no dependencies.
        5 -> NetworkConnector()
        // Needs a String at parameter position 0, while the remaining six arguments, including the
        // application, come from the scope.
        6 -> GroupInfoViewModel(
            params.elementAt<String>(0, String::class),
            scope.get<RoomDao2>(RoomDao2::class, null, null),
            scope.get<RoomFeaturesDao>(RoomFeaturesDao::class, null, null),
            scope.get<RoomPowerLevelRepository>(RoomPowerLevelRepository::class, null, null),
            scope.get<BooperDataStore>(BooperDataStore::class, null, null),
            scope.get<ImageTransformer>(ImageTransformer::class, null, null),
            scope.androidApplication(),
        )
        // Reads three Strings at positions 0 to 2 and an ImagePackUsage at 3. Because elementAt
        // only checks types, swapping two of the Strings goes unnoticed.
        7 -> ImagePackImportViewModel(
            params.elementAt<String>(0, String::class),
            params.elementAt<String>(1, String::class),
            params.elementAt<String>(2, String::class),
            params.elementAt<ImagePackUsage>(3, ImagePackUsage::class),
            scope.androidContext(),
            scope.get<BeeperSdk>(BeeperSdk::class, null, null),
            scope.get<ImagePackDao>(ImagePackDao::class, null, null),
            scope.get<SpaceHierarchyResolver>(SpaceHierarchyResolver::class, null, null),
        )
        else -> Media3AudioPlayer(
            scope.androidContext(),
            scope.get<SenderDao>(SenderDao::class, null, null),
            scope.get<AttachmentRepository>(AttachmentRepository::class, null, null),
            scope.get<ImageLoader>(ImageLoader::class, named("avatars"), null),
        )
    }
}
