/*
 * Registers ImagePackPreviewViewModel as a Koin view model, wiring in the database, image pack and
 * room DAOs, space resolution, network capabilities, the SDK, context and analytics.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.stickers.ImagePackPreviewViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

fun imagePackPreviewViewModelPlatformModule(): Module = module {
    // Arguments are passed by position, so reordering the constructor's parameters means
    // reordering these get calls; any unbound dependency fails at resolution.
    viewModel { ImagePackPreviewViewModel(get<BeeperRoomDatabase>(), get<ImagePackDao>(), get<ImagePackReferenceDao>(), get<RoomDao2>(), get<SpaceHierarchyResolver>(), get<NetworkCapabilitiesRepository>(), get<BeeperSdk>(), get<Context>(), get<Analytics>()) }
}
