/*
 * Reads and writes versioned-parcel fields on an Android Parcel, framing each field with an int
 * size followed by an int id so a reader can skip fields it does not want. A writer calls n to
 * open a field, then the typed writers, and closeField backpatches that field's size once it ends.
 * A reader calls h to leave the Parcel just past the wanted field's header, then the matching
 * typed reader. The offsets map, currentFieldId, position and readFieldId carry this state between
 * calls, and a() opens a child over the same Parcel.
 */
package app.session;

import app.media.BuilderUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {
    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    /**
     * Read cursor: the offset of the next field header h will examine, starting at startOffset.
     */
    public int position;
    public final String prefix;
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * -1 means no field is open, so closeField does nothing.
     */
    public int currentFieldId = -1;
    /**
     * Id from the last header h read; -1 until the first header is read.
     */
    public int readFieldId = -1;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the Parcel from its current data position to the end of its data.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel, int startOffset, int endOffset, String prefix,
            ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.position = startOffset;
        this.prefix = prefix;
    }

    @Override
    public final ParcelVersionedParcel a() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int next = this.position;
        // If h has not moved the cursor yet, the child runs to this parcel's end; otherwise it
        // stops at the next field header.
        if (next == this.startOffset) {
            next = this.endOffset;
        }
        return new ParcelVersionedParcel(parcel, dataPosition, next, BuilderUtils.o(this.prefix, "  ", new StringBuilder()), this.a, this.b, this.c);
    }

    @Override
    public final boolean e() {
        // Any nonzero int reads as true, matching the 1/0 that o writes.
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] f() {
        Parcel parcel = this.parcel;
        int length = parcel.readInt();
        // The -1 that p writes for a null array comes back as null; a length of 0 yields an empty
        // array.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence g() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Skips forward field by field until the requested id is reached or passed.
    @Override
    public final boolean h(int fieldId) {
        while (this.position < this.endOffset) {
            int currentId = this.readFieldId;
            if (currentId == fieldId) {
                return true;
            }
            // Stops early once the last read id, compared as decimal strings, sorts after the
            // requested one.
            if (String.valueOf(currentId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            int fieldPosition = this.position;
            Parcel parcel = this.parcel;
            // Reading the header leaves the data position just past the id, so when the loop then
            // matches, the field's payload is what the next typed read sees.
            parcel.setDataPosition(fieldPosition);
            int size = parcel.readInt();
            this.readFieldId = parcel.readInt();
            // The stored size includes the 8-byte header, so a header at 100 with size 12 moves
            // position to 112, the next header.
            this.position += size;
        }
        return this.readFieldId == fieldId;
    }

    @Override
    public final int i() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T k() {
        // Unmarshals with this class's class loader.
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public final String l() {
        return this.parcel.readString();
    }

    @Override
    public final void n(int fieldId) {
        // Must run before currentFieldId is replaced, or the previous field's size slot would stay
        // 0.
        closeField();
        this.currentFieldId = fieldId;
        int dataPosition = this.parcel.dataPosition();
        this.offsets.put(fieldId, dataPosition);
        // The 0 reserves the size slot that closeField later overwrites; the id follows it.
        r(0);
        r(fieldId);
    }

    @Override
    public final void o(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public final void p(byte[] bytes) {
        Parcel parcel = this.parcel;
        if (bytes == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        }
    }

    @Override
    public final void q(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void r(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public final void t(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void u(String value) {
        this.parcel.writeString(value);
    }

    // Writes the size of the field just completed into its reserved header slot.
    public final void closeField() {
        int fieldId = this.currentFieldId;
        if (fieldId >= 0) {
            int fieldStart = this.offsets.get(fieldId);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            // The size counts from the header start, so a field opened at 100 holding one int ends
            // at 112 and records 8 + 4 = 12.
            parcel.writeInt(dataPosition - fieldStart);
            parcel.setDataPosition(dataPosition);
        }
    }
}
