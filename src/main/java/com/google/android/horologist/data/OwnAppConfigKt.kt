/*
 * Kotlin DSL wrapper for OwnAppConfig.Builder that offers only the create and build steps and no
 * field accessors. A block can therefore change nothing on the builder.
 */
package com.google.android.horologist.data

public object OwnAppConfigKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.google.android.horologist.data.OwnAppConfig.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.google.android.horologist.data.OwnAppConfig.Builder): Dsl = Dsl(builder)
        }

        /**
         * Returns whatever the wrapped builder already holds.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.google.android.horologist.data.OwnAppConfig = _builder.build()
    }

}
