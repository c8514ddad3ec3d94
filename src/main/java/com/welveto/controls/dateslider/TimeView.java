/*
 * Declares a time span with start and end times, display text, value copying and an out-of-bounds
 * flag.
 */
package com.welveto.controls.dateslider;

public interface TimeView {

    public long getStartTime();

    public long getEndTime();

    public String getTimeText();

    public void setVals(TimeObject timeObject);

    public void setVals(TimeView timeView);

    boolean isOutOfBounds();

    void setOutOfBounds(boolean outOfBounds);
}
