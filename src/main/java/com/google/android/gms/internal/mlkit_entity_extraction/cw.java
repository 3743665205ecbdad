package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Arrays;

public final class cw {
    public static final cw f = new cw(0, new int[0], new Object[0], false);
    public int a;
    public int[] b;
    public Object[] c;
    public boolean e;
    public int d = -1;

    public cw() {
        this(0, new int[8], new Object[8], true);
    }

    public cw(int count, int[] tags, Object[] values, boolean isMutable) {
        this.a = count;
        this.b = tags;
        this.c = values;
        this.e = isMutable;
    }

    public static cw b() {
        return new cw(0, new int[8], new Object[8], true);
    }

    // Serialized size of all stored fields, computed once and cached in d.
    public final int a() {
        int cachedSize = this.d;
        if (cachedSize != -1) {
            return cachedSize;
        }
        int size = 0;

        for (int i = 0; i < this.a; ++i) {
            int tag = this.b[i];
            int fieldNumber = tag >>> 3;
            // the low three bits of a tag hold the wire type
            switch (tag & 7) {
                case 0:
                    size += ot.d(fieldNumber << 3) + ot.e((Long) this.c[i]);
                    break;
                case 1:
                    ((Long) this.c[i]).longValue();
                    size += ot.d(fieldNumber << 3) + 8;
                    break;
                case 2:
                    zzbwe value = (zzbwe) this.c[i];
                    int tagSize = ot.d(fieldNumber << 3);
                    int valueSize = value.zzd();
                    size = androidx.camera.core.k0_2.a(valueSize, valueSize, tagSize, size);
                    break;
                case 3:
                    int innerTagSize = ot.d(fieldNumber << 3);
                    size += innerTagSize + innerTagSize + ((cw) this.c[i]).a();
                    break;
                case 4:
                default:
                    throw new IllegalStateException(new zzbxw("Protocol message tag had invalid wire type."));
                case 5:
                    ((Integer) this.c[i]).intValue();
                    size += ot.d(fieldNumber << 3) + 4;
            }
        }

        this.d = size;
        return size;
    }

    public final void c(int tag, Object fieldValue) {
        if (!this.e) {
            throw new UnsupportedOperationException();
        }
        int oldCount = this.a;
        this.e(oldCount + 1);
        this.b[oldCount] = tag;
        this.c[oldCount] = fieldValue;
        this.a = oldCount + 1;
    }

    public final void d(kw writer) {
        if (this.a != 0) {
            for (int i = 0; i < this.a; ++i) {
                int tag = this.b[i];
                Object value = this.c[i];
                int fieldNumber = tag >>> 3;
                switch (tag & 7) {
                    case 0:
                        long longValue0 = (Long) value;
                        ((pt) writer).a.C(fieldNumber, longValue0);
                        break;
                    case 1:
                        long longValue1 = (Long) value;
                        ((pt) writer).a.p(fieldNumber, longValue1);
                        break;
                    case 2:
                        zzbwe byteString = (zzbwe) value;
                        ((pt) writer).a.l(fieldNumber, byteString);
                        break;
                    case 3:
                        pt groupWriter = (pt) writer;
                        groupWriter.a.z(fieldNumber, 3);

                        cw unknown = (cw) value;
                        unknown.d(writer);

                        groupWriter.a.z(fieldNumber, 4);
                        break;
                    case 5:
                        int intValue = (Integer) value;
                        ((pt) writer).a.n(fieldNumber, intValue);
                        break;
                    case 4:
                    default:
                        throw new RuntimeException(new zzbxw("Protocol message tag had invalid wire type."));
                }
            }
        }
    }

    public final void e(int minCapacity) {
        if (minCapacity > this.b.length) {
            int newCapacity = this.a / 2 + this.a;
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }

            if (newCapacity < 8) {
                newCapacity = 8;
            }

            this.b = Arrays.copyOf(this.b, newCapacity);
            this.c = Arrays.copyOf(this.c, newCapacity);
        }

    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof cw)) {
            return false;
        } else {
            cw other = (cw) obj;
            if (this.a == other.a) {
                int[] tags = this.b;
                int[] otherTags = other.b;

                int i;
                for (i = 0; i < this.a; ++i) {
                    if (tags[i] != otherTags[i]) {
                        return false;
                    }
                }

                Object[] values;
                Object[] otherValues;
                for (values = this.c,
                        otherValues = other.c,
                        i = 0;
                     i < this.a;
                     ++i) {
                    if (!values[i].equals(otherValues[i])) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        int count = this.a;
        int result0 = count + 527;
        int[] tags = this.b;
        int tagsHash = 17;

        for (int i = 0; i < count; ++i) {
            tagsHash = tagsHash * 31 + tags[i];
        }

        result0 = (result0 * 31 + tagsHash) * 31;

        Object[] values = this.c;
        int result = 17;
        for (int i = 0; i < this.a; ++i) {
            result = result * 31 + values[i].hashCode();
        }

        return result0 + result;
    }
}
