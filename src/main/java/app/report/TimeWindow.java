package app.report;

/**
 * Immutable start and end times; the constructor takes any two longs as given.
 */
public final class TimeWindow {

  public final long startTime;

  public final long endTime;

  public TimeWindow(long startTime, long endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
  }

}
