/*
 * Turns appearance-setting UI events into preference-store writes, each under the PreferenceScope
 * carried by the event and each run on Dispatchers.IO inside viewModelScope. From construction it
 * watches the global conversation shader preference and retains or releases the gravity sensor
 * listener to match; onCleared releases it once more. A picked wallpaper goes through
 * copyWallpaper, which reads the bounds, decodes a downsampled bitmap, applies the EXIF
 * orientation and saves a PNG in app storage before its path is stored, with uiState true
 * meanwhile. observeWallpaper parses the chat id as a room type and streams the sender's member
 * entity across the matching rooms.
 */
package com.fenlavel.chat.booper.settings.appearance

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.GravitySensorListener
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.flattenScopes
import com.fenlavel.datastore.prefs.AppearancePrefs
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class AppearanceSettingsViewModel(
    override val sharedViewModel: SharedViewModel? = null
) : ViewModel(), AppearanceSettingsViewModel2, KoinComponent {
    private val application: Application by inject()
    private val dataStore: BooperDataStore by inject()
    private val analytics: Analytics by inject()
    /**
     * These two DAOs are resolved from Koin only when observeWallpaper first reads them.
     */
    private val roomDao: RoomDao2 by lazy { get() }
    private val senderDao: SenderDao by lazy { get() }
    private val gravitySensorListener: GravitySensorListener by inject()

    init {
        // The collection lasts as long as viewModelScope. Every emitted shader value calls either
        // retain or release, so a non-empty key keeps the sensor listener held and an empty one
        // lets it go.
        viewModelScope.launch {
            dataStore.observe(AppearancePrefs.conversationShader, PreferenceScope.GlobalScope).collect { shader ->
                if (shader.isNotEmpty()) {
                    gravitySensorListener.retain()
                } else {
                    gravitySensorListener.release()
                }
            }
        }
    }

    override fun selectTheme(theme: String) {
        analytics.track("Theme Set", "theme" to theme, "bi" to true)
    }
    /**
     * True while a WallpaperSelected copy is running, and reset in its finally block.
     */
    override val uiState = MutableStateFlow(false)

    override fun trackToggle(toggle: String, newValue: Boolean, scope: PreferenceScope) {
        // The per-chat override flag is true only for a Chat scope.
        analytics.track(
            "Setting Toggled", "toggle" to toggle, "enabled" to newValue,
            "in onboarding" to false, "per-chat override" to (scope is PreferenceScope.Chat),
            "bi" to true
        )
    }

    override fun observeWallpaper(chatId: String, senderId: String): Flow<MemberEntity?> {
        return flow {
            // The chat id is used as a room type and must parse as an Int. For example, "abc"
            // makes the flow emit one null and complete.
            val roomType = chatId.toIntOrNull() ?: run {
                emit(null)
                return@flow
            }
            // The result is used as a list of rooms, giving one sender flow per roomId.
            val rooms = roomDao.getRoomCountByType(roomType)
            val flows = rooms.map { room ->
                senderDao.observeSender(senderId, room.roomId)
            }
            // No rooms gives a single null and one room passes its flow straight through. With
            // more rooms, combine emits only after every flow has produced a value.
            when (flows.size) {
                0 -> emit(null)
                1 -> emitAll(flows.first())
                // Emit the first non-null member across all matching rooms.
                else -> emitAll(combine(flows) { members ->
                    members.firstOrNull { it != null }
                })
            }
        }
    }

    override fun onEvent(event: AppearanceSettingsViewModel2.AppearanceSettingsEvent) {
        when (event) {
            is AppearanceSettingsViewModel2.AppearanceSettingsEvent.SetBoolPreference -> {
                viewModelScope.launch(Dispatchers.IO) {
                    dataStore.set(
                        event.preference,
                        event.newValue,
                        event.scope
                    )
                }
            }

            is AppearanceSettingsViewModel2.AppearanceSettingsEvent.ResetAdvancedMessageBubbleColors -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Clears every setting in the themed bubble scopes derived from the event
                    // scope. It then removes the native-colors flag from each sender-role scope,
                    // which that reset does not cover.
                    val bubblePrefs =
                        PreferenceScope.ThemedMessageBubble.createThemedMessageBubbleScopes(event.scope)
                    dataStore.resetAllScopedSettings(bubblePrefs.toTypedArray<PreferenceScope>())

                    val senderPrefs = PreferenceScope.MessageSenderRole.createMessageSenderScopes(event.scope)
                    for (prefScope in senderPrefs) {
                        dataStore.remove(
                            AppearancePrefs.MessageBubbleColorPrefs.USE_NATIVE_COLORS,
                            prefScope
                        )
                    }
                }
            }

            is AppearanceSettingsViewModel2.AppearanceSettingsEvent.ThemeSelection -> {
                viewModelScope.launch(Dispatchers.IO) {
                    Logger.d("Theme selected: ${event.index}")
                    dataStore.set(
                        AppearancePrefs.appColorTheme,
                        event.index,
                        event.scope
                    )
                }
            }

            is AppearanceSettingsViewModel2.AppearanceSettingsEvent.ShaderSelection -> {
                viewModelScope.launch(Dispatchers.IO) {
                    dataStore.set(
                        AppearancePrefs.conversationShader,
                        event.shaderKey,
                        event.scope
                    )
                }
            }

            is AppearanceSettingsViewModel2.AppearanceSettingsEvent.CustomColorSelected -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Picking a custom color removes the stored hex value for this scope instead
                    // of writing one.
                    dataStore.remove(AppearancePrefs.customColorHex, event.scope)
                }
            }

            is AppearanceSettingsViewModel2.AppearanceSettingsEvent.WallpaperSelected -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // The finally block resets the flag even if the store write throws, because
                    // copyWallpaper already catches its own errors.
                    uiState.value = true
                    try {
                        val path = copyWallpaper(event.uri)
                        if (path != null) {
                            dataStore.set(AppearancePrefs.conversationBackgroundImage, path, event.scope)
                        } else {
                            Logger.e("Failed to copy wallpaper from ${event.uri}")
                        }
                    } finally {
                        uiState.value = false
                    }
                }
            }

            is AppearanceSettingsViewModel2.AppearanceSettingsEvent.WallpaperChosen -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Stores a path that already exists and copies nothing.
                    dataStore.set(AppearancePrefs.conversationBackgroundImage, event.path, event.scope)
                }
            }

            is AppearanceSettingsViewModel2.AppearanceSettingsEvent.WallpaperDeleted -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // The current value is read before the file is deleted. The file is removed in
                    // every case, but the preference is cleared to an empty string only if it
                    // pointed at that same path, so deleting some other saved wallpaper leaves the
                    // selection alone.
                    val currentValue = dataStore.observe(AppearancePrefs.conversationBackgroundImage, event.scope).first()
                    File(event.path).delete()
                    if (currentValue == event.path) {
                        dataStore.set(AppearancePrefs.conversationBackgroundImage, "", event.scope)
                    }
                }
            }

            is AppearanceSettingsViewModel2.AppearanceSettingsEvent.ResetChatCustomizations -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // flattenScopes expands the event scope into the full set of scopes to reset.
                    dataStore.resetAllScopedSettings(event.scope.flattenScopes().toTypedArray())
                }
            }
        }
    }

    /**
     * Opens the uri three times: once for the bounds, once to decode and once inside
     * applyExifOrientation for EXIF. It returns null when the bounds can't be read or the decode
     * yields nothing, and logs any exception and returns null.
     */
    private fun copyWallpaper(uri: Uri): String? {
        return try {
            val resolver = application.contentResolver
            val options = android.graphics.BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            resolver.openInputStream(uri)?.use { android.graphics.BitmapFactory.decodeStream(it, null, options) }
            val width = options.outWidth
            val height = options.outHeight
            if (width <= 0 || height <= 0) return null

            // Downsample so that the longer side stays close to this size.
            val maxDimension = 3840
            // Integer division gives the sample factor. For 8000x6000, 8000/3840 is 2, so the
            // decode is 4000x3000. For 5000x3000 the factor is 1 and nothing shrinks.
            // BitmapFactory rounds factors that are not powers of two down, so 12000/3840 = 3 acts
            // as 2.
            val scale = maxOf(1, maxOf(width, height) / maxDimension)
            val decodeOptions = android.graphics.BitmapFactory.Options().apply {
                inSampleSize = scale
            }
            val bitmap = resolver.openInputStream(uri)
                ?.use { android.graphics.BitmapFactory.decodeStream(it, null, decodeOptions) }
                ?: return null
            val orientedBitmap = applyExifOrientation(resolver, uri, bitmap)
            // A random name gives each selection a new file in the wallpapers directory, which
            // mkdirs creates on first use. Earlier copies are not removed here.
            val file = File(File(application.filesDir, "wallpapers").apply { mkdirs() }, "${UUID.randomUUID()}.png")
            // PNG is lossless, so the quality argument has no effect, and the bitmap is recycled
            // once written.
            FileOutputStream(file).use { orientedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            orientedBitmap.recycle()
            file.absolutePath
        } catch (e: Exception) {
            Logger.e(e, "Failed to process wallpaper")
            null
        }
    }

    private fun applyExifOrientation(
        resolver: android.content.ContentResolver,
        uri: Uri,
        bitmap: Bitmap
    ): Bitmap {
        // A missing stream or any parse error falls back to ORIENTATION_NORMAL, which leaves the
        // bitmap untouched.
        val orientation = try {
            resolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            } ?: ExifInterface.ORIENTATION_NORMAL
        } catch (_: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }

        var degrees = 0
        var flipHorizontal = false
        var flipVertical = false

        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> degrees = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degrees = 180
            // Rotate-270 is expressed as -90 degrees, which is the same turn.
            ExifInterface.ORIENTATION_ROTATE_270 -> degrees = -90
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flipHorizontal = true
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> flipVertical = true
            // postScale runs after postRotate, so transpose is a 90-degree turn followed by a
            // horizontal mirror, and transverse is a -90-degree turn followed by a horizontal
            // mirror.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                degrees = 90
                flipHorizontal = true
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                degrees = -90
                flipHorizontal = true
            }
        }

        // With no transform, the input bitmap is returned as-is and no copy is made.
        if (degrees == 0 && !flipHorizontal && !flipVertical) {
            return bitmap
        }

        val matrix = Matrix().apply {
            postRotate(degrees.toFloat())
            postScale(if (flipHorizontal) -1f else 1f, if (flipVertical) -1f else 1f)
        }
        val oriented = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // createBitmap can return the source instance itself, so the source is recycled only when
        // a new bitmap was made.
        if (oriented != bitmap) {
            bitmap.recycle()
        }
        return oriented
    }

    override fun onCleared() {
        super.onCleared()
        // Balances any retain taken by the shader collector in init.
        gravitySensorListener.release()
    }
}
