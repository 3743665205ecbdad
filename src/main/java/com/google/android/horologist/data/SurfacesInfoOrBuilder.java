/*
 * Read-only view of a protobuf lite message with repeated tile and complication entries and
 * singular activity-launch and usage-info fields.
 */
package com.google.android.horologist.data;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SurfacesInfoOrBuilder extends MessageLiteOrBuilder {

    ActivityLaunched getActivityLaunched();

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * Valid indexes run from zero to getTilesCount() minus one.
     */
    TileInfo getTiles(int index);

    int getTilesCount();

    List<ComplicationInfo> getComplicationsList();

    UsageInfo getUsageInfo();

    /**
     * Tells an unset field apart from one holding default values.
     */
    boolean hasActivityLaunched();

    boolean hasUsageInfo();

    @Override
    boolean isInitialized();

    int getComplicationsCount();

    List<TileInfo> getTilesList();

    ComplicationInfo getComplications(int index);
}
