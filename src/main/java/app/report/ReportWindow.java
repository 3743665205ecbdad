package app.report;

/**
 * Holds one TimeWindow reference, final after construction.
 */
public final class ReportWindow {

  public final TimeWindow window;

  public ReportWindow(TimeWindow timeWindow) {
    this.window = timeWindow;
  }
}
