package com.google.android.gms.internal.mlkit_entity_extraction;

public final class d10 implements se_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public d10(Object first, int kind, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final vf_2 zza(Object input) {
        switch (this.a) {
            case 0:
                v10 mddm = (v10) this.b;
                d00 mdpj = (d00) this.c;
                sz request = (sz) input;
                je_2 lf2 = mddm.b.a(mdpj, true);

                q4_2 dataFunction = (result) -> {
                    return new k70(request, (sz) result);
                };
                int unused = f4.a;
                return of_2.l(lf2, new d4_2(e3_2.b(), dataFunction), mddm.f);
            case 1:
                return ((z40) this.b).j((n90) this.c, (n90) input);
            default:
                s60 userFile = (s60) this.b;
                zzoy configuration = (zzoy) this.c;
                Boolean supportsTargetingAttributes = (Boolean) input;
                userFile.e(configuration);
                return of_2.i(supportsTargetingAttributes);
        }
    }
}
