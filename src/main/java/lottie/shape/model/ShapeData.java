package lottie.shape.model;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape data defines an initial point, a list of curves and whether the shape is closed or not.
 */
public final class ShapeData {
  /**
   * A raw list. The second constructor copies the given curves, so later changes to the caller's
   * list do not show here.
   */
  public final ArrayList curves;
  public PointF initialPoint;
  public boolean closed;

  /**
   * initialPoint stays null until it is set.
   */
  public ShapeData() {
    this.curves = new ArrayList<>();
  }

	public ShapeData(PointF initialPoint, boolean closed, List<curve.CubicCurveData> curves) {
    this.initialPoint = initialPoint;
    this.closed = closed;
    this.curves = new ArrayList<>(curves);
  }

  /*
   * Sets the initial point, creating it if need be.
   */
  public void setInitialPoint(float x, float y) {
    // Reuses an existing point, which also changes a point that was handed to the constructor.
    if (initialPoint == null) {
      initialPoint = new PointF();
    }
    initialPoint.set(x, y);
  }

	@Override
  public String toString() {
    return "ShapeData{" +
        "numCurves=" + curves.size() +
        "closed=" + closed +
        '}';
  }
}
