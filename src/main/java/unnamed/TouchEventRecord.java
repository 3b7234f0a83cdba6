/*
 * Holds one touch snapshot: a timestamp and pointer list fixed at construction, plus a MotionEvent
 * that setEvent can replace later. The list and event are stored as given, not copied, so they
 * stay shared with the caller.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

public final class TouchEventRecord {
    public final long timestamp;
    public final List pointers;
    public MotionEvent event;

    public TouchEventRecord(long timestamp, List pointers, MotionEvent event) {
        this.timestamp = timestamp;
        this.pointers = pointers;
        this.event = event;
    }

    public final List getPointers() {
        return this.pointers;
    }

    public final MotionEvent getEvent() {
        return this.event;
    }

    public final void setEvent(MotionEvent event) {
        this.event = event;
    }
}
