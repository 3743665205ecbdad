/*
 * Declares flex layout values: grow and shrink factors, basis percent, order, self alignment,
 * wrap-before, sizes, min and max bounds and direction. Only order and min height have setters.
 * The interface extends Parcelable, so implementations must also be parcelable.
 */
package app.layout;

import android.os.Parcelable;

public interface LayoutParams extends Parcelable {

    public abstract int getChildCount();

    public abstract float getFlexGrow();

    public abstract boolean isWrapBefore();

    public abstract void setOrder(int order);

    public abstract int getContentWidth();

    public abstract int getMaxHeight();

    public abstract int getMaxWidth();

    public abstract float getFlexShrink();

    public abstract int getLayoutDirection();

    public abstract int getAlignSelf();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract int getOrder();

    public abstract int getMinWidth();

    public abstract int getMinHeight();

    public abstract void setMinHeight(int minHeight);

    public abstract float getFlexBasisPercent();
}
