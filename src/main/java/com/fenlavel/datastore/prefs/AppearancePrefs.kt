/*
 * Declares the app's appearance settings as fields of a singleton, each built by one of four
 * private factories that fix the category to APPEARANCE, the kind to APP_PREFERENCE and the
 * channel to PRODUCTION. Each factory call also adds an entry for the new preference to allPrefs:
 * a plain wrapper, or whatever the caller's toEntry lambda builds. Property initializers run top
 * to bottom, so allPrefs must stay above the factory calls, and a preference named in another's
 * dependencies must be declared first. The two nested objects initialize only on first access, so
 * their entries join allPrefs only then.
 */
package com.fenlavel.datastore.prefs

import androidx.annotation.StringRes
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.AndroidCustomization
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperColorPref
import com.fenlavel.datastore.BeeperIntPref
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.NoPrefInfo
import com.fenlavel.datastore.NotPrefDependency
import com.fenlavel.datastore.PrefDependency
import com.fenlavel.datastore.ResourcePreferenceInfo
import com.fenlavel.datastore.PrefEnabledDependency

object AppearancePrefs {

    /**
     * Filled only as a side effect of the factories below. It holds the outer fields' entries once
     * AppearancePrefs is initialized, and each nested object's entries only after that object has
     * been touched.
     */
    val allPrefs = mutableSetOf<PrefEntry>()

    /**
     * Builds a boolean preference through PrefRegistry with a default of false, using
     * developerTitle as the analytics title and turning a null dependency list into an empty one.
     * If toEntry is given, it runs with the new preference as receiver to produce the registered
     * entry; otherwise the preference is wrapped in PrefEntry.Plain. The typed preference is
     * returned, while allPrefs keeps the entry.
     */
    private fun booleanPref(
        key: String,
        @StringRes titleRes: Int,
        @StringRes summaryRes: Int? = null,
        developerTitle: String,
        dependency: List<PrefDependency>? = null,
        toEntry: (BeeperPreference<*>.() -> PrefEntry)? = null,
        exported: Boolean = true
    ) = PrefRegistry.createBoolPref(
        name = key,
        titleRes = titleRes,
        summaryRes = summaryRes,
        defaultValue = false,
        titleForAnalytics = developerTitle,
        dependencies = dependency.orEmpty(),
        category = BeeperPreferenceCategory.APPEARANCE,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        availableToChannel = UserReleaseChannel.PRODUCTION,
        isDebugOnly = false,
        sessionProperty = false,
    ).also { pref ->
        allPrefs.add(toEntry?.invoke(pref) ?: PrefEntry.Plain(pref))
    }

    /**
     * Constructs BeeperIntPref directly rather than through PrefRegistry. A null titleRes gives
     * NoPrefInfo, and the bounds default to the whole Int range, so a caller passing neither bound
     * leaves the value unlimited.
     */
    private fun intPref(
        key: String,
        @StringRes titleRes: Int?,
        defaultValue: Int,
        dependencies: List<PrefDependency>? = null,
        toEntry: (BeeperPreference<*>.() -> PrefEntry)? = null,
        minimum: Int = Int.MIN_VALUE,
        maximum: Int = Int.MAX_VALUE,
    ) = BeeperIntPref(
        sKey = key,
        info = titleRes?.let { ResourcePreferenceInfo(it, null) } ?: NoPrefInfo,
        defaultValue = defaultValue,
        dependencies = dependencies.orEmpty(),
        category = BeeperPreferenceCategory.APPEARANCE,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        channel = UserReleaseChannel.PRODUCTION,
        minValue = minimum,
        maxValue = maximum
    ).also { pref ->
        allPrefs.add(toEntry?.invoke(pref) ?: PrefEntry.Plain(pref))
    }

    /**
     * The title is always wrapped in ResourcePreferenceInfo with a null second argument, and a
     * null developerTitle is passed on unchanged as the analytics title.
     */
    private fun stringPref(
        key: String,
        @StringRes titleRes: Int,
        defaultValue: String,
        developerTitle: String? = null,
        dependencies: List<PrefDependency>? = null,
        toEntry: (BeeperPreference<*>.() -> PrefEntry)? = null
    ) = PrefRegistry.createStringPref(
        name = key,
        displayInfo = ResourcePreferenceInfo(titleRes, null),
        defaultValue = defaultValue,
        titleForAnalytics = developerTitle,
        dependencies = dependencies.orEmpty(),
        category = BeeperPreferenceCategory.APPEARANCE,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        availableToChannel = UserReleaseChannel.PRODUCTION
    ).also { pref ->
        allPrefs.add(toEntry?.invoke(pref) ?: PrefEntry.Plain(pref))
    }

    /**
     * Arguments go to BeeperColorPref by position, so their order must match that constructor.
     * Only the key, title, exported flag and dependencies vary per caller. exported has no
     * default, so every color preference states it.
     */
    private fun colorPref(
        key: String,
        @StringRes titleRes: Int,
        dependencies: List<PrefDependency>? = null,
        toEntry: (BeeperPreference<*>.() -> PrefEntry)? = null,
        exported: Boolean,
    ) = BeeperColorPref(
        key,
        ResourcePreferenceInfo(titleRes, null),
        1,
        1,
        exported,
        null,
        dependencies.orEmpty(),
        null,
        BeeperPreferenceCategory.APPEARANCE,
        BeeperPreferenceKind.APP_PREFERENCE,
        UserReleaseChannel.PRODUCTION,
        false,
        false
    ).also { pref ->
        allPrefs.add(toEntry?.invoke(pref) ?: PrefEntry.Plain(pref))
    }

    val expressiveColors = booleanPref(
        key = "EXPRESSIVE_COLORS",
        developerTitle = "Expressive colors",
        titleRes = R.string.pref_expressive_colors_title,
        summaryRes = R.string.pref_expressive_colors_summary,
        dependency = null
    )

    val highContrast = booleanPref(
        key = "HIGH_CONTRAST",
        titleRes = R.string.pref_high_contrast_title,
        developerTitle = "High Contrast",
        dependency = null,
    )

    val pureBlack = booleanPref(
        key = "PURE_BLACK",
        titleRes = R.string.pref_pure_black_title,
        summaryRes = R.string.pref_pure_black_description,
        developerTitle = "Pure black",
        dependency = null,
    )

    val followSystemDarkMode = booleanPref(
        key = "FOLLOW_SYSTEM_DARK_MODE",
        titleRes = R.string.pref_follow_system_dark_mode_title,
        summaryRes = R.string.pref_follow_system_dark_mode_description,
        developerTitle = "Follow system dark mode",
        dependency = null,
    )

    /**
     * The dependency wraps followSystemDarkMode's enabled dependency in NotPrefDependency, tying
     * this toggle to the opposite of that one.
     */
    val manualDarkMode = booleanPref(
        key = "MANUAL_DARK_MODE",
        titleRes = R.string.pref_manual_dark_mode_title,
        summaryRes = R.string.pref_manual_dark_mode_description,
        developerTitle = "Manual dark mode",
        dependency = listOf(NotPrefDependency(PrefEnabledDependency(followSystemDarkMode)))
    )

    val appColorTheme = intPref(
        key = "APP_COLOR_THEME",
        titleRes = null,
        defaultValue = 5,
    )

    val customColorHex = stringPref(
        key = "CUSTOM_COLOR_HEX_STRING",
        titleRes = R.string.pref_category_colors,
        defaultValue = "FF734EF3",
        developerTitle = null,
    )

    /**
     * The default is the name of AvatarShape.DEFAULT, so the stored value is a constant's name
     * string rather than the enum itself.
     */
    val avatarShape = stringPref(
        key = "AVATAR_SHAPE",
        titleRes = R.string.avatar_shape,
        defaultValue = AvatarShape.DEFAULT.name,
        developerTitle = null,
        dependencies = listOf(PrefEnabledDependency(AndroidCustomization))
    )

    val conversationShader = stringPref(
        key = "CONVERSATION_SHADER",
        titleRes = R.string.pref_conversation_shader_title,
        defaultValue = "",
        developerTitle = "Conversation shader",
    )

    val conversationBackgroundColor = colorPref(
        key = "CONVERSATION_BACKGROUND_COLOR",
        titleRes = R.string.pref_conversation_background_color_title,
        exported = false,
    )

    val conversationBackgroundImage = stringPref(
        key = "CONVERSATION_BACKGROUND_IMAGE",
        titleRes = R.string.pref_conversation_background_image_title,
        defaultValue = "",
        developerTitle = "Conversation background image",
    )

    // Message bubble
    object MessageBubbleColorPrefs {
        // Its registered entry comes from a new AppearanceUseNativeColorsMapper applied to the
        // preference. It must stay first here, because both bubble colors and the stroke colour in
        // MessageBubbleShapePrefs build dependencies from it.
        val USE_NATIVE_COLORS = booleanPref(
            key = "MESSAGE_BUBBLE_USE_NATIVE_COLORS",
            titleRes = R.string.pref_message_bubble_use_native_colors_title,
            developerTitle = "Use native message bubble colors",
            dependency = listOf(PrefEnabledDependency(AndroidCustomization)),
            toEntry = { AppearanceUseNativeColorsMapper()(this) },
            exported = false,
        )

        // Appending the negated USE_NATIVE_COLORS dependency to the one-element
        // AndroidCustomization list gives a two-element dependency list.
        val BUBBLE_BG = colorPref(
            key = "MESSAGE_BUBBLE_BG",
            titleRes = R.string.pref_message_bubble_color_title,
            dependencies = listOf(PrefEnabledDependency(AndroidCustomization)) + NotPrefDependency(PrefEnabledDependency(USE_NATIVE_COLORS)),
            toEntry = { MessageBubbleBgColorMapper()(this) },
            exported = true,
        )

        val BUBBLE_FG = colorPref(
            key = "MESSAGE_BUBBLE_FG",
            titleRes = R.string.pref_message_text_color_title,
            dependencies = listOf(PrefEnabledDependency(AndroidCustomization)) + NotPrefDependency(PrefEnabledDependency(USE_NATIVE_COLORS)),
            toEntry = { MessageBubbleFgColorMapper()(this) },
            exported = false,
        )

        // Relies on both colors being declared above it in this object.
        val bubbleColors = listOf(BUBBLE_BG, BUBBLE_FG)
    }

    /**
     * Every preference here depends on AndroidCustomization and registers an entry built by its
     * own mapper rather than a plain one.
     */
    object MessageBubbleShapePrefs {
        val MESSAGE_BUBBLE_SHAPE = stringPref(
            key = "MESSAGE_BUBBLE_SHAPE",
            titleRes = R.string.pref_message_bubble_shape_title,
            developerTitle = "Message bubble shape",
            defaultValue = "DEFAULT",
            dependencies = listOf(PrefEnabledDependency(AndroidCustomization)),
            toEntry = { MessageBubbleShapeMapper()(this) },
        )


        /**
         * The default of 18 equals the maximum, so a fresh value sits at the top of the 0 to 18
         * range.
         */
        val MESSAGE_BUBBLE_CORNER_RADIUS = intPref(
            key = "MESSAGE_BUBBLE_CORNER_RADIUS",
            titleRes = R.string.pref_message_bubble_corner_radius_title,
            defaultValue = 18,
            dependencies = listOf(PrefEnabledDependency(AndroidCustomization)),
            toEntry = { MessageBubbleCornerRadiusMapper()(this) },
            minimum = 0,
            maximum = 18,
        )

        val MESSAGE_BUBBLE_STROKE_STYLE = stringPref(
            key = "MESSAGE_BUBBLE_STROKE_STYLE",
            titleRes = R.string.pref_message_bubble_stroke_title,
            developerTitle = "Message bubble stroke",
            defaultValue = "NONE",
            dependencies = listOf(PrefEnabledDependency(AndroidCustomization)),
            toEntry = { MessageBubbleStrokeStyleMapper()(this) },
        )

        /**
         * Reading MessageBubbleColorPrefs.USE_NATIVE_COLORS initializes that object if it has not
         * been initialized yet. Its three entries are then added to allPrefs while this object is
         * still initializing.
         */
        val MESSAGE_BUBBLE_STROKE_COLOR = colorPref(
            key = "MESSAGE_BUBBLE_STROKE_COLOR",
            titleRes = R.string.pref_message_bubble_stroke_color_title,
            dependencies = listOf(PrefEnabledDependency(AndroidCustomization)) +
                NotPrefDependency(PrefEnabledDependency(MessageBubbleColorPrefs.USE_NATIVE_COLORS)),
            toEntry = { MessageBubbleStrokeColorMapper()(this) },
            exported = true,
        )
    }
}
