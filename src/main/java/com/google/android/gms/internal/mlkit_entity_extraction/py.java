package com.google.android.gms.internal.mlkit_entity_extraction;

public final class py extends mq_2 {
}
