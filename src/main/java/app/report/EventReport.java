package app.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one report: client info, event batches, a report window and a name, all fixed at
 * construction. The events list is kept as passed.
 */
public final class EventReport {

  public final ClientInfo info;

  public final List<EventBatch> events;

  public final ReportWindow reportWindow;

  public final String name;

  public EventReport(ClientInfo info, List<EventBatch> events, ReportWindow reportWindow,
              String name) {
    this.info = info;
    this.events = events;
    this.reportWindow = reportWindow;
    this.name = name;
  }
  /**
   * Carries the same values as mutable public fields, with events as a raw ArrayList.
   */
  public static final class Builder {
    public ClientInfo info;
    public ReportWindow reportWindow;
    public String name;
    public ArrayList events;
  }
  public static final int NONE = 0;

  static {
    Collections.unmodifiableList(new ArrayList());
  }
}
