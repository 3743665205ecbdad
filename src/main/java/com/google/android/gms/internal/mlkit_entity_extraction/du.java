package com.google.android.gms.internal.mlkit_entity_extraction;

public class du extends bu implements iv {
    public final int f;

    public du(int kind, hu message) {
        super(message);
        f = kind;
    }

    @Override
    public hv f() {
        switch (this.f) {
            case 0:
                return x();
            default:
                return super.f();
        }
    }

    @Override
    public void p() {
        switch (this.f) {
            case 0:
                super.p();
                hu message = this.d;
                if (((eu) message).zza != xt.d) {
                    eu extendable = (eu) message;
                    extendable.zza = extendable.zza.clone();
                    break;
                }
                break;
            default:
                super.p();
                break;
        }
    }

    @Override
    public hu v_4() {
        switch (this.f) {
            case 0:
                return x();
            default:
                return super.v_4();
        }
    }

    public void w(gu extension, hu value) {
        Object fieldValue;
        int unused = hu.zzd;
        if (extension.a != this.c) {
            throw new IllegalArgumentException("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
        }
        if (!this.d.y()) {
            p();
        }
        xt extensions = ((eu) this.d).zza;
        if (extensions.b) {
            extensions = extensions.clone();
            ((eu) this.d).zza = extensions;
        }
        fu descriptor = extension.d;
        if (descriptor.d.zzb() == zzcai.ENUM) {
            fieldValue = Integer.valueOf(((ju) value).zza());
        } else {
            fieldValue = value;
        }
        extensions.f(descriptor, fieldValue);
    }

    public eu x() {
        if (!((eu) this.d).y()) {
            return (eu) this.d;
        }
        ((eu) this.d).zza.e();
        return (eu) super.v_4();
    }
}
