/*
 * Decodes a buffer laid out as two strings, two longs and a trailing payload into one
 * DecodedMessage inside a DecodeResult2. A single ByteReader reads the fields in that order, and
 * where it stops after the second long is where the payload begins.
 */
package app.decoder;

import app.media.util.ByteReader;

import decoding.DecodeInput;
import decoding.DecodeResult2;

import java.nio.ByteBuffer;
import java.util.Arrays;

import app.filecache.BaseDecoder;

public final class ByteBufferDecoder extends BaseDecoder {
   @Override
   public final DecodeResult2 decode(DecodeInput input, ByteBuffer data) {

      ByteReader byteReader = new ByteReader(data.limit(), data.array());

      String name = byteReader.readString();
      // A missing string makes throw null raise a NullPointerException, so the decode stops there.
      if (name == null) throw null;

      String root = byteReader.readString();
      if (root == null) throw null;

      long filterId = byteReader.readLong();
      long timestamp = byteReader.readLong();

      // The payload is every byte left between the reader's current offset and its end.
      byte[] payload = Arrays.copyOfRange(byteReader.data, byteReader.offset, byteReader.end);

      return new DecodeResult2(new DecodeResult2.DecodedItem[] {
          new DecodedMessage(name, root, filterId, timestamp, payload)
      });
   }

   public ByteBufferDecoder() {
      super(0);
   }
}
