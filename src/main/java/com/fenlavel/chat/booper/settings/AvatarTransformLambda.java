/*
 * Turns one transform gesture, made of a zoom factor, a pan delta and a rotation delta, into a new
 * avatar transform and hands it to onTransformChanged. It starts from the stored transform and
 * clamps the new scale to its min/max range. It rotates the pan into the avatar's rotated frame
 * and adds it to the zoomed offset. LightboxKt.constrainOffset then limits that offset using the
 * square crop size, the bitmap size, the scale and boundsFactor. Rotation is passed on as old plus
 * delta.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.util.AvatarEditing;
import com.fenlavel.conversation.ui.components.lightbox.LightboxKt;

import geometry.OffsetBox;
import geometry.SizeBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import logging.Logger;

import mathutil.MathUtils;

public final class AvatarTransformLambda implements Function3 {
    /**
     * Each call starts from this stored transform, and invoke never writes its result back here,
     * so every gesture delta is applied to this snapshot.
     */
    public final AvatarEditing.AvatarTransform transform;
    public final float cropSize;
    public final androidx.compose.ui.graphics.s0_2 bitmap;
    public final float boundsFactor;
    /**
     * Receives the new scale, offsetX, offsetY and rotation, in that order, as boxed Floats.
     */
    public final kotlin.jvm.functions.Function4 onTransformChanged;

    public AvatarTransformLambda(AvatarEditing.AvatarTransform transform, float cropSize,
            androidx.compose.ui.graphics.s0_2 bitmap, float boundsFactor, kotlin.jvm.functions.Function4 onTransformChanged) {
        this.transform = transform;
        this.cropSize = cropSize;
        this.bitmap = bitmap;
        this.boundsFactor = boundsFactor;
        this.onTransformChanged = onTransformChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Rotation is in degrees, since the stored rotation, to which rotationDelta is later
        // added, goes through Math.toRadians.
        float zoom = (Float) obj;
        OffsetBox pan = (OffsetBox) obj2;
        float rotationDelta = (Float) obj3;
        AvatarEditing.AvatarTransform transform = this.transform;
        float rotation = transform.rotation;
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // Example: scale 1.5 with zoom 2 gives 3, which is kept if maxScale is at least 3; with
        // maxScale 2.5 it becomes 2.5.
        float scale = MathUtils.coerceIn(transform.scale * zoom, transform.minScale, transform.maxScale);
        float scaledOffsetX = transform.offsetX * zoom;
        // x is the float in the high 32 bits of the packed pan and y the float in the low 32 bits.
        // With rotation 90 (cos 0, sin 1), a pan of (10, 0) leaves x at offsetX·zoom and lowers y
        // by 10.
        float partialX = Float.intBitsToFloat((int) (pan.packedValue >> 32)) * cos + scaledOffsetX;
        long packedPan = pan.packedValue;
        int panYBits = (int) (packedPan & 0xffffffffL);
        float newX = Float.intBitsToFloat(panYBits) * sin + partialX;
        float partialY = transform.offsetY * zoom - Float.intBitsToFloat((int) (packedPan >> 32)) * sin;
        float newY = Float.intBitsToFloat(panYBits) * cos + partialY;
        // Rotate the pan delta into the avatar's frame and pack x/y into one long
        long offset = (long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xffffffffL;
        float size = this.cropSize;
        long sizeBits = Float.floatToRawIntBits(size);
        // The crop is square, so the same float bits fill both halves of the packed size.
        long packedSize = Float.floatToRawIntBits(size) & 0xffffffffL | sizeBits << 32;
        androidx.compose.ui.graphics.s0_2 bitmap = this.bitmap;
        long bitmapSize;
        if (bitmap != null) {
            // Width goes in the high half and height in the low half as plain ints, not as float
            // bits.
            bitmapSize = (long) bitmap.getWidth() << 32 | bitmap.getHeight() & 0xffffffffL;
        } else {
            Logger.shared.report("TransformState update for null avatar bitmap");
            // A null bitmap is reported and passed on as a zero size, and the update still goes
            // ahead.
            bitmapSize = 0L;
        }
        long constrained = LightboxKt.constrainOffset(offset, new SizeBox(packedSize), bitmapSize, scale, boundsFactor, null, 16);
        Float newScale = scale;
        // The constrained offset comes back packed like offset, with x in the high half and y in
        // the low half.
        Float offsetX = Float.intBitsToFloat((int) (constrained >> 32));
        Float offsetY = Float.intBitsToFloat((int) (constrained & 0xffffffffL));
        // Rotation accumulates with no wrapping, so 350 plus 20 gives 370.
        Float newRotation = rotation + rotationDelta;
        onTransformChanged.invoke(newScale, offsetX, offsetY, newRotation);
        return Unit.INSTANCE;
    }
}
