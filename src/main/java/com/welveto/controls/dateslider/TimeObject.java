package com.welveto.controls.dateslider;

/**
 * The values a TimeView shows: its text and the start and end of the time it stands for.
 */
public class TimeObject {

    public final CharSequence text;
    public final long startTime;
    public final long endTime;

    public TimeObject(CharSequence text, long startTime, long endTime) {
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
