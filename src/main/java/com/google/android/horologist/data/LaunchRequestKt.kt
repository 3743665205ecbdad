/*
 * Wraps a LaunchRequest.Builder in a Kotlin DSL so that a LaunchRequest can be built or copied by
 * assigning properties inside a block. The companion's _create wraps a builder, the caller's block
 * reads and writes properties on it, and _build returns the finished message. Every accessor reads
 * or writes the one private _builder, so each change made in the block appears in the built
 * message. ownApp, companion and activity each pair a property with clear and has functions, and
 * launchConfigCase reports which case of the launch_config oneof the builder holds.
 */
package com.google.android.horologist.data

public object LaunchRequestKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.google.android.horologist.data.LaunchRequest.Builder
    ) {
        /**
         * PublishedApi lets the inline launchRequest and copy functions reach this factory from
         * their inlined bodies while the constructor stays private.
         */
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.google.android.horologist.data.LaunchRequest.Builder): Dsl = Dsl(builder)
        }

        /**
         * Delegates to the builder's build(), so the result reflects every edit the block made.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.google.android.horologist.data.LaunchRequest = _builder.build()

        /**
         * When ownApp is unset the getter still returns a value, the field's default instance, so
         * use hasOwnApp or ownAppOrNull to tell unset from empty.
         */
        public var ownApp: com.google.android.horologist.data.OwnAppConfig
            @JvmName("getOwnApp")
            get() = _builder.getOwnApp()
            @JvmName("setOwnApp")
            set(value) {
                _builder.setOwnApp(value)
            }
        public fun clearOwnApp() {
            _builder.clearOwnApp()
        }
        /**
         * @return Whether the ownApp field is set.
         */
        public fun hasOwnApp(): kotlin.Boolean {
            return _builder.hasOwnApp()
        }

        public var companion: com.google.android.horologist.data.CompanionConfig
            @JvmName("getCompanion")
            get() = _builder.getCompanion()
            @JvmName("setCompanion")
            set(value) {
                _builder.setCompanion(value)
            }
        public fun clearCompanion() {
            _builder.clearCompanion()
        }
        /**
         * @return Whether the companion field is set.
         */
        public fun hasCompanion(): kotlin.Boolean {
            return _builder.hasCompanion()
        }

        public var activity: com.google.android.horologist.data.ActivityConfig
            @JvmName("getActivity")
            get() = _builder.getActivity()
            @JvmName("setActivity")
            set(value) {
                _builder.setActivity(value)
            }
        public fun clearActivity() {
            _builder.clearActivity()
        }
        /**
         * @return Whether the activity field is set.
         */
        public fun hasActivity(): kotlin.Boolean {
            return _builder.hasActivity()
        }

        /**
         * Read-only view of the builder's current oneof case; clearLaunchConfig resets it to the
         * not-set case.
         */
        public val launchConfigCase: com.google.android.horologist.data.LaunchRequest.LaunchConfigCase
            @JvmName("getLaunchConfigCase")
            get() = _builder.getLaunchConfigCase()
        public fun clearLaunchConfig() {
            _builder.clearLaunchConfig()
        }
    }

}
