package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.IOException;

public class bu<MessageType extends hu<MessageType, BuilderType>, BuilderType extends bu<MessageType, BuilderType>>
        extends us<MessageType, BuilderType> {
    public final hu c;
    public hu d;

    public bu(MessageType messageType) {
        this.c = messageType;
        if (messageType.y()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.d = messageType.r();
    }

    public static void q(Object target, Object source) {
        qv.c.a(target.getClass()).b(target, source);
    }

    @Override
    public final Object clone() {
        bu messageBuilder = (bu) this.c.z(5, null);
        messageBuilder.d = v_4();
        return messageBuilder;
    }

    @Override
    public hv f() {
        return v_4();
    }

    @Override
    public final boolean k() {
        return hu.B(this.d, false);
    }

    public final void o() {
        if (!this.d.y()) {
            p();
        }
    }

    public void p() {
        hu copy = this.c.r();
        q(copy, this.d);
        this.d = copy;
    }

    public final bu s(ht input, st registry) throws IOException {
        if (!this.d.y()) {
            p();
        }
        try {
            tv schema = qv.c.a(this.d.getClass());
            hu message = this.d;
            lt reader = input.c;
            if (reader == null) {
                reader = new lt(input);
            }
            schema.f(message, reader, registry);
            return this;
        } catch (RuntimeException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
    }

    public final void t(hu message) {
        if (!this.c.equals(message)) {
            if (!this.d.y()) {
                p();
            }
            q(this.d, message);
        }
    }

    public final MessageType u() {
        MessageType message = v_4();
        message.getClass();
        if (hu.B(message, true)) {
            return message;
        }
        throw new zzbzv(message);
    }

    public MessageType v_4() {
        if (!this.d.y()) {
            return (MessageType) this.d;
        }
        this.d.u();
        return (MessageType) this.d;
    }

    @Override
    public final hv a() {
        throw null;
    }
}
