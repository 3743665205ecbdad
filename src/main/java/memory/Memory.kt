/*
 * Wraps a ByteBuffer and provides companion helpers that copy a byte range from one buffer into
 * another. copyBytesLong narrows its Long arguments to Int and hands them to copyBytes. copyBytes
 * copies directly between backing arrays when both buffers have writable arrays, and otherwise
 * copies through duplicated buffer views.
 */
package memory

import numbers.failLongToIntConversion
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class Memory(val buffer: ByteBuffer) {

    companion object {

        /**
         * A shared zero-capacity, big-endian buffer that can hold no bytes.
         */
        val EMPTY: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)


        fun copyBytes(
            source: ByteBuffer,
            destination: ByteBuffer,
            sourceOffset: Int,
            length: Int,
            destinationOffset: Int
        ) {
            // Only buffers that are array-backed and not read-only allow array() to be called, so
            // both conditions are checked before using it.
            if (
                source.hasArray()
                &&
                destination.hasArray()
                &&
                !source.isReadOnly
                &&
                !destination.isReadOnly
            ) {
                // arrayOffset is added because a buffer's index zero may sit partway into its
                // backing array.
                System.arraycopy(
                    source.array(),
                    source.arrayOffset() + sourceOffset,
                    destination.array(),
                    destination.arrayOffset() + destinationOffset,
                    length
                )
            } else {
                // A duplicate shares content but has its own position and limit, so the caller's
                // buffers keep theirs; for example, sourceOffset 4 and length 3 select bytes 4 to
                // 6.
                val sourceDuplicate = source.duplicate()
                    .also {
                        it.position(sourceOffset)
                        it.limit(sourceOffset + length)
                    }

                // put copies every remaining source byte starting at destinationOffset, and fails
                // if the destination lacks room.
                destination.duplicate()
                    .also {
                        it.position(destinationOffset)
                    }.put(
                        sourceDuplicate
                    )
            }
        }


        fun copyBytesLong(
            source: ByteBuffer,
            destination: ByteBuffer,
            offset: Long,
            length: Long,
            destinationOffset: Long
        ) {
            // Every value has to fit in an Int before copying
            if (offset >= Int.MAX_VALUE) failLongToIntConversion(offset, "offset")
            if (length >= Int.MAX_VALUE) failLongToIntConversion(length, "length")
            if (destinationOffset >= Int.MAX_VALUE) failLongToIntConversion(destinationOffset, "destinationOffset")
            copyBytes(
                source,
                destination,
                offset.toInt(),
                length.toInt(),
                destinationOffset.toInt(),
            )
        }

    }

}
