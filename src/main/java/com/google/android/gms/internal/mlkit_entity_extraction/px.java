package com.google.android.gms.internal.mlkit_entity_extraction;

public final class px extends hu implements iv {
  private static final px zza;
  private static volatile ov zze;
  private int zzf;
  private int zzg;

  static {
    px defaultInstance = new px();
    zza = defaultInstance;
    hu.w(px.class, defaultInstance);
  }

  public static ox C() {
    return (ox) zza.o();
  }

  public static void D(px value, int kind) {
    value.zzg = kind - 1;
    value.zzf |= 1;
  }

  @Override // com.google.android.gms.internal.mlkit_entity_extraction.hu
  public final Object z(int method, hu argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", nd_2.e};
        px defaultInstance = zza;
        return new sv(defaultInstance, "", objects);
      case 3:
        return new px();
      case 4:
        return new ox(zza);
      case 5:
        return zza;
      case 6:
        ov parser = zze;
        if (parser == null) {
          synchronized (px.class) {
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
