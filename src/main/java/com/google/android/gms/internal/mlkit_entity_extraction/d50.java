package com.google.android.gms.internal.mlkit_entity_extraction;

public final class d50 implements se_2 {
    public final int a;
    public final Object b;

    public d50(Object state, int kind) {
        this.a = kind;
        this.b = state;
    }

    @Override
    public final vf_2 zza(Object input) {
        vf_2 lf2;
        switch (this.a) {
            case 0:
                j50 expected = (j50) this.b;
                n90 configuration = (n90) input;

                rd_2 pending = expected.e(expected.b.zzo());

                b4_2 populateFunc = new b4_2(expected, 2, configuration);

                int unused = f4.a;
                lf2 = of_2.m(pending, new b4_2(e3_2.b(), 0, populateFunc), expected.h);
                break;
            case 1:
                j60 fileGroupAccess = (j60) this.b;
                Void ignored = (Void) input;

                z50 callback = new z50(0);
                lf2 = fileGroupAccess.a.b(callback, fileGroupAccess.b);
                break;
            default:
                m00 sharedFile = (m00) input;
                if (sharedFile == null) {
                    j00 newFileKey = (j00) this.b;
                    b90.i("%s: Shared file not found, newFileKey = %s", "DownloaderCallbackImpl", newFileKey);
                    sx errorBuilder = zzcg.zza();
                    errorBuilder.a = zzce.SHARED_FILE_NOT_FOUND_ERROR;
                    lf2 = of_2.h(errorBuilder.a());
                } else {
                    lf2 = of_2.i(sharedFile);
                }
        }

        return lf2;
    }
}
