/*
 * Provides a process-wide, name-keyed publish and subscribe hub built on java.util.Observable.
 * getInstance lazily creates the single instance. addObserver creates one observable per
 * notification name on first use, and postNotification passes its argument synchronously to that
 * name's observers on the caller's thread.
 */
package com.welveto;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class ObservingUtils {

    private static ObservingUtils _instance = null;
    private HashMap<String, UtilsObservable> observables;

    private ObservingUtils() {
        observables = new HashMap<String, UtilsObservable>();
    }

    public static synchronized ObservingUtils getInstance() {
        if (_instance == null) {
            _instance = new ObservingUtils();
        }
        return _instance;
    }

    public void addObserver(String notificationName, Observer aObserver) {
        UtilsObservable tmpObservable = observables.get(notificationName);
        if (tmpObservable == null) {
            tmpObservable = new UtilsObservable();
            observables.put(notificationName, tmpObservable);
        }
        tmpObservable.addObserver(aObserver);
    }

    public void removeObserver(String notificationName, Observer aObserver) {
        UtilsObservable tmpObservable = observables.get(notificationName);
        if (tmpObservable != null) {
            tmpObservable.deleteObserver(aObserver);
        }
    }

    /**
     * Posting a name that nobody ever registered for does nothing.
     */
    public void postNotification(String notificationName, Object arg) {
        UtilsObservable tmpObservable = observables.get(notificationName);
        if (tmpObservable != null) {
            tmpObservable.notifyObserversWithInfo(arg);
        }
    }

    /**
     * The subclass is needed because setChanged is protected. notifyObservers does nothing unless
     * the changed flag is set first, and it clears the flag afterwards.
     */
    private class UtilsObservable extends Observable {

        private void notifyObserversWithInfo(Object arg) {
            setChanged();
            notifyObservers(arg);
        }
    }
}
