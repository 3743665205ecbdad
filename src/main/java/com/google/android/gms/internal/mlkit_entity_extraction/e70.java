package com.google.android.gms.internal.mlkit_entity_extraction;

public interface e70 {
    vf_2 a(j00 group);

    vf_2 b(j00 group, m00 config);

    vf_2 c(zzamn filter);

    vf_2 zzo();

    vf_2 zzq();
}
