package com.google.android.gms.internal.mlkit_entity_extraction;

public final class pn_2 extends hu implements iv {
  private static final pn_2 zza;
  private static volatile ov zze;
  private int zzf;
  private int zzg;
  private long zzh;

  static {
    pn_2 defaultInstance = new pn_2();
    zza = defaultInstance;
    hu.w(pn_2.class, defaultInstance);
  }

  @Override // com.google.android.gms.internal.mlkit_entity_extraction.hu
  public final Object z(int method, hu argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", pk_2.b, ""};
        pn_2 defaultInstance = zza;
        return new sv(defaultInstance, "", objects);
      case 3:
        return new pn_2();
      case 4:
        return new uh_2(zza);
      case 5:
        return zza;
      case 6:
        ov parser = zze;
        if (parser == null) {
          synchronized (pn_2.class) {
            parser = zze;
            if (parser == null) {
              parser = new cu(zza);
              zze = parser;
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }
}
