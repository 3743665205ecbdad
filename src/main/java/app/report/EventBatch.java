package app.report;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable pairing of a source string with its dropped log events. The constructor stores the
 * given list reference as is, so later changes to that list show through here.
 */
public final class EventBatch {

  public final String source;

  public final List<LogEventDropped> droppedEvents;

  public EventBatch(String source, List<LogEventDropped> droppedEvents) {
    this.source = source;
    this.droppedEvents = droppedEvents;
  }

  public static final int NONE = 0;

  static {
    Collections.unmodifiableList(new ArrayList());
  }
}
