/*
 * Lets a DataStore keep one LastUpdate protobuf message, reading and writing it in protobuf binary
 * form.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.fenlavel.android.GrpcProto
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object LastUpdateSerializer : Serializer<GrpcProto.LastUpdate> {
    override val defaultValue: GrpcProto.LastUpdate
        get() = GrpcProto.LastUpdate.getDefaultInstance()

    override suspend fun readFrom(stream: InputStream): GrpcProto.LastUpdate = try {
        GrpcProto.LastUpdate.parseFrom(stream)
    } catch (exception: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", exception)
    }

    override suspend fun writeTo(value: GrpcProto.LastUpdate, stream: OutputStream) {
        value.writeTo(stream)
    }
}
