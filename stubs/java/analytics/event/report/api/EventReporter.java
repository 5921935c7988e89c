/*
 * Stand-in for the face SDK's analytics reporter (analytics.event.report.api.EventReporter).
 * A stand-in: the event is only logged, nothing is sent.
 */
package analytics.event.report.api;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class EventReporter {

    public static void reportEvent(Context context, String eventId, String detail, Properties properties) {
        Log.d("EventReporter", eventId + ": " + detail);
    }
}
