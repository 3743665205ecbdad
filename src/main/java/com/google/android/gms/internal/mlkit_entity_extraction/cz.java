package com.google.android.gms.internal.mlkit_entity_extraction;

import androidx.activity.x_2;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

public final class cz extends OutputStream {
    public final dz g;
    public final long d;
    public final oq.g_2 f;
    public long c;

    public cz(dz owner, long expectedLength0, oq.g_2 sink) {
        this.d = expectedLength0;
        this.f = sink;
        this.g = owner;
    }

    @Override
    public final void close() throws ProtocolException {
        g.g = true;
        if (this.d != -1L && this.c < this.d) {
            long expected = this.d;
            long received = this.c;
            StringBuilder message = x_2.h(expected, "expected ", " bytes but received ");
            message.append(received);
            throw new ProtocolException(message.toString());
        } else {
            this.f.close();
        }
    }

    @Override
    public final void flush() {
        if (!g.g) {
            f.flush();
        }
    }

    @Override
    public final void write(int b) throws IOException {
        this.write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public final void write(byte[] source, int offset, int byteCount) throws IOException {
        if (g.g) {
            throw new IOException("closed");
        } else {
            if (this.d != -1L && this.c + (long) byteCount > this.d) {
                long expected = this.d;
                long received = this.c;
                StringBuilder message = x_2.h(expected, "expected ", " bytes but received ");
                message.append(received + byteCount);
                throw new ProtocolException(message.toString());
            } else {
                this.c += (long) byteCount;

                try {
                    // keeps the InterruptedIOException handler below valid for the compiler
                    if (false) {
                        throw (InterruptedIOException) null;
                    }
                    this.f.M0(offset, source, byteCount);
                } catch (InterruptedIOException interrupted) {
                    String message = interrupted.getMessage();
                    throw new SocketTimeoutException(message);
                }
            }
        }
    }
}
