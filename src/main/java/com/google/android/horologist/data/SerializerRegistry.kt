/*
 * Maps Kotlin classes to DataStore Serializer instances so a serializer registered once can later
 * be fetched by type. Lookups match only the exact KClass used when registering.
 */
package com.google.android.horologist.data

import androidx.datastore.core.Serializer
import kotlin.reflect.KClass

class SerializerRegistry {
    /**
     * Entries are added only through registerSerializer, whose signature pairs a KClass<T> with a
     * Serializer<T>. The unchecked cast below depends on that pairing.
     */
    private val serializers = mutableMapOf<KClass<*>, Serializer<*>>()

    fun <T : Any> registerSerializer(type: KClass<T>, serializer: Serializer<T>) {
        // Registering the same type again replaces the earlier serializer.
        serializers[type] = serializer
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> serializerForType(type: KClass<T>): Serializer<T> {
        // A missing entry gives null from the map, which becomes an IllegalStateException naming
        // the type.
        return serializers[type] as Serializer<T>?
            ?: throw IllegalStateException("Serializer for $type not registered")
    }

    /**
     * The reified T is taken from the serializer argument, so callers need not pass a KClass.
     */
    inline fun <reified T : Any> registerSerializer(serializer: Serializer<T>) {
        registerSerializer(T::class, serializer)
    }

    inline fun <reified T : Any> serializerForType(): Serializer<T> = serializerForType(T::class)
}
