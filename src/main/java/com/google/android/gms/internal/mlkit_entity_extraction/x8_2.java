package com.google.android.gms.internal.mlkit_entity_extraction;

public interface x8_2 extends m9_2 {
}
