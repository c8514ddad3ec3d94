/*
 * Interface that lets shared code ask whether an activity is in front and pass it keyboard and
 * layout events.
 */
package com.welveto.activity;

public interface BaseActivitiesInterface {
	boolean getIsInFront();
	void keyboardChangedState();
	void mainOnGlobalLayoutCalled();
}
