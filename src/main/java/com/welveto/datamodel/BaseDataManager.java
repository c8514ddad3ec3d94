/*
 * Holds loaded records in two keyed, de-duplicated collections and decides when the subclass's
 * getItemsFromServer should run. Records enter through the append methods, which read a public key
 * field, and optionally a field of that field, by reflection, and skip any record whose key, or
 * whose equal object when it has no key, is already stored. fillItems checks the reload flags,
 * paging state and main connection slot, saves the request in lastLoadParams, clears the flags and
 * starts the load. setConnection records each finished connection's error code, may flag a full
 * reload, and notifies Observers. init must run first, because the connection slots and timer
 * handler are transient and are only created there.
 */
package com.welveto.datamodel;

import android.os.Handler;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.connection.ConnectionTaskInterface;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Transient fields are not restored by deserialization and no field initializer runs then, so a
 * deserialized manager has null connections and handler until init is called again.
 */
public abstract class BaseDataManager extends Observable implements IConst,Serializable {
	private static final long serialVersionUID = 1L;
	private static final String TAG = BaseDataManager.class.getSimpleName();

	private static final int defaultPageSize = 20;

	/**
	 * Index of the connection slot that fillItems checks before starting a load.
	 */
	public static final int k_connectionMain = 0;
	public static final int k_totalConnections = 1;

	/**
	 * Starts at 0 for a new instance but is null after deserialization until init sets it.
	 */
	private transient Integer managerID = 0;
	/**
	 * One slot per connection index; a null slot means no connection is running there.
	 */
	private transient ArrayList<ConnectionTaskInterface> connections;
	protected transient boolean needFullReload;
	protected transient boolean needReload;
	private transient boolean hadReloadWithSuccess;
	private transient int lastErrorCode;
	/**
	 * Ignores k_canceled values, so a cancel does not hide the outcome of the last real load.
	 */
	private transient int lastErrorCodeNotCanceled;

	/**
	 * Rebuilt by fillItems for each load it starts; setConnection reads its fullReload entry to
	 * decide whether a failure needs a full reload.
	 */
	protected transient HashMap<String, Object> lastLoadParams;

	/**
	 * A copy of searchParamsCurrent taken by reset(true); reset(false) sets it to null.
	 */
	public HashMap<String, Object> searchParamsResults = null;
	public HashMap<String, Object> searchParamsCurrent = new HashMap<String, Object>();
	/**
	 * Keyed records only; itemsList keeps insertion order and also holds records without a key, so
	 * it can be longer than this map.
	 */
	public HashMap<String, Object> items = new HashMap<String, Object>();
	public ArrayList<Object> itemsList = new ArrayList<Object>();
	/**
	 * The second collection never changes itemsLoaded or the paging counters.
	 */
	public HashMap<String, Object> items2 = new HashMap<String, Object>();
	public ArrayList<Object> items2List = new ArrayList<Object>();
	public transient int pageSize = defaultPageSize;
	public int itemsLoaded = 0;

	private boolean hasMore;
	private int moreItemsCount;
	private int totalItemsCount;

	private transient Handler autoReloadHandler;
	private transient Runnable autoReloadRunnable;
	private transient int autoReloadInterval;
	private transient boolean lastNotCanceledReloadReturnedData;

	public String startParam;
	public String endParam;

	public String getDate;

	public Object parentObject;

	/**
	 * fillItems fills every one of these keys except nextPageCount.
	 */
	public static interface LoadKeys {
		public static final String fullReload = "fullReload";
		public static final String nextPage = "nextPage";
		public static final String nextPageCount = "nextPageCount";
		public static final String fromReloadTimer = "fromReloadTimer";
		public static final String requestParams = "requestParams";
	}

	public static interface SearchKeys {
		public static final String text = "text";
		public static final String radius = "radius";
		public static final String categories = "categories";
		public static final String locationName = "locationName";
		public static final String locationLon = "locationLon";
		public static final String locationLat = "locationLat";
		public static final String ratingOn = "ratingOn";
		public static final String distanceOn = "distanceOn";
	}

	public BaseDataManager() {
		super();
	}
	
	/**
	 * Android's no-argument Handler binds to the calling thread's Looper, so the auto-reload ticks
	 * run on that thread. For example, init(id, k_totalConnections) creates a single null slot.
	 */
	public void init(Integer theManagerID,int theConnectionsCount) {
		managerID = theManagerID;
		connections = new ArrayList<ConnectionTaskInterface>(Collections.nCopies(theConnectionsCount, (ConnectionTaskInterface)null));
		autoReloadHandler = new Handler();
		lastErrorCode = k_errorNotSet;
		lastErrorCodeNotCanceled = k_errorNotSet;
	}

	@SuppressWarnings("unused")
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
	    stream.defaultReadObject();
	    // Without this, the transient pageSize would be 0 after deserialization.
	    pageSize = defaultPageSize;
	}

	/**
	 * The collections are replaced, not cleared, so lists fetched before the reset keep their old
	 * contents. Connections, reload flags and lastLoadParams are left as they are.
	 */
	public void reset(boolean setSearchParamsFromCurrent) {
		if (setSearchParamsFromCurrent) {
			searchParamsResults = new HashMap<String, Object>(searchParamsCurrent);
		}
		else {
			searchParamsResults = null;
		}
		items = new HashMap<String, Object>();
		itemsList = new ArrayList<Object>();
		items2 = new HashMap<String, Object>();
		items2List = new ArrayList<Object>();
		hasMore = false;
		moreItemsCount = 0;
		totalItemsCount = 0;
		itemsLoaded = 0;
		hadReloadWithSuccess = false;
		setLastErrorCode(k_errorNotSet);

		getDate = startParam = endParam = null;
	}

	/**
	 * Returning null when the object or field is null lets a missing key field lead to a missing
	 * sub key, which ends in a record without a key.
	 */
	private Object getFieldValue(Object theObject, Field theField) {
		Object retV = null;
		if (theObject != null && theField != null) {
			try {
				retV = theField.get(theObject);
			} catch (IllegalAccessException|IllegalArgumentException e) {
				MyLog.e(false, TAG, e.toString());
			}
		}
		return retV;
	}

	/**
	 * getField finds only public fields, and the sub key field is looked up on the key field's
	 * declared type. For example, with keyFieldName "id" and item.id 42, the key is "42", and a
	 * second record with id 42 is skipped without changing itemsLoaded. If the key object is null,
	 * the record is treated as having no key.
	 */
	private void appendItem(Map<String,Object> toItems,List<Object> toItemsList,Object item,boolean placeFirst,
			boolean addToItemsLoadedIfMainItems,String keyFieldName,String subKeyFieldName) {
		Field keyField = null;
		Field subKeyField = null;
		String key = null;

		if (keyFieldName != null) {
			try {
				keyField = item.getClass().getField(keyFieldName);
				if (subKeyFieldName != null) {
					subKeyField = keyField.getType().getField(subKeyFieldName);
				}
			} catch (NoSuchFieldException e) {
				MyLog.e(false, TAG, e.toString());
			}
		}

		// the sub key value wins over the key value
		Object keyValue = getFieldValue(item, keyField);
		Object subKeyValue = getFieldValue(keyValue, subKeyField);
		if (subKeyValue != null) {
			key = subKeyValue.toString();
		}
		else if (keyValue != null) {
			key = keyValue.toString();
		}

		boolean toAppendRecords = false;
		// The map has no order, so placeFirst only affects the list.
		int appendToIndex = !placeFirst ? toItemsList.size() : 0;

		if (key != null && !key.isEmpty()) {
			if (!toItems.containsKey(key)) {
				toItems.put(key, item);
				toItemsList.add(appendToIndex,item);
				toAppendRecords = true;
			}
		}
		else {
			// Without a key, duplicates are detected with equals by a linear scan of the list.
			if (!toItemsList.contains(item)) {
				toItemsList.add(appendToIndex,item);
				toAppendRecords = true;
			}
		}

		// An identity check, so only the main collection ever changes itemsLoaded.
		boolean isMainItems = (toItems == items);
		if (addToItemsLoadedIfMainItems && isMainItems && toAppendRecords) {
			itemsLoaded++;
		}
	}

	private void appendItem(Map<String,Object> toItems,List<Object> toItemsList,Object item,boolean placeFirst,boolean addToItemsLoadedIfMainItems,String keyFieldName) {
		appendItem(toItems,toItemsList,item,placeFirst,addToItemsLoadedIfMainItems,keyFieldName,null);
	}

	public void appendItemMain(Object item, boolean placeFirst,boolean addToItemsLoadedIfMainItems, String keyFieldName) {
		appendItem(items,itemsList, item, placeFirst,addToItemsLoadedIfMainItems,keyFieldName);
	}

	public void appendItemMain(Object item, boolean placeFirst,boolean addToItemsLoadedIfMainItems, String keyFieldName,String subKeyFieldName) {
		appendItem(items, itemsList, item, placeFirst, addToItemsLoadedIfMainItems,keyFieldName,subKeyFieldName);
	}

	public void appendItemSecond(Object item, boolean placeFirst,String keyFieldName) {
		appendItem(items2,items2List, item, placeFirst,false,keyFieldName);
	}

	public void appendItemSecond(Object item, boolean placeFirst,String keyFieldName,String subKeyFieldName) {
		appendItem(items2, items2List, item, placeFirst,false,keyFieldName,subKeyFieldName);
	}

	/**
	 * Records are always added at the end.
	 */
	private void appendItems(Map<String,Object> toItems,List<Object> toItemsList,List<Object> items_,String keyFieldName,String subKeyFieldName) {
		boolean isMainItems = (toItems == items);

		Field keyField = null;
		Field subKeyField = null;
		boolean getKeyField = true;

		String key = null;
		boolean toAppendRecords = false;

		for (Object item : items_) {
			// the key fields are looked up on the first item only
			if (getKeyField) {
				getKeyField = false;
				if (keyFieldName != null) {
					try {
						keyField = item.getClass().getField(keyFieldName);
						if (subKeyFieldName != null) {
							subKeyField = keyField.getType().getField(subKeyFieldName);
						}
					} catch (NoSuchFieldException e) {
						MyLog.e(false, TAG, e.toString());
					}
				}
			}

			// If a later record is not an instance of the first record's class, Field.get throws
			// IllegalArgumentException, which getFieldValue logs, and that record is treated as
			// having no key.
			Object keyValue = getFieldValue(item, keyField);
			Object subKeyValue = getFieldValue(keyValue, subKeyField);
			if (subKeyValue != null) {
				key = subKeyValue.toString();
			}
			else if (keyValue != null) {
				key = keyValue.toString();
			}
			else {
				// key is shared across iterations, so it must be cleared or the previous record's
				// key would be reused.
				key = null;
			}

			if (key != null && !key.isEmpty()) {
				if (!toItems.containsKey(key)) {
					toItems.put(key, item);
					toItemsList.add(item);
					toAppendRecords = true;
				}
			}
			else {
				if (!toItemsList.contains(item)) {
					toItemsList.add(item);
					toAppendRecords = true;
				}
			}
		}

		// When at least one record is new, the whole batch size is added, skipped duplicates
		// included. For example, 20 records with 5 already present add 20.
		if (isMainItems) {
			if (toAppendRecords) {
				itemsLoaded += items_.size();
			}
			else {
				// An empty batch, or one with no new records, ends paging. totalItemsCount becomes
				// the map size, which is never more than itemsList.size(), so hasMore() turns
				// false.
				hasMore = false;
				moreItemsCount = 0;
				totalItemsCount = items.size();
			}
		}
	}

	private void appendItems(Map<String,Object> toItems,List<Object> toItemsList,List<Object> items_,String keyFieldName) {
		appendItems(toItems, toItemsList, items_, keyFieldName, null);
	}

	public void appendItemsMain(List<Object> items_, String keyFieldName) {
		appendItems(items,itemsList, items_, keyFieldName);
	}

	public void appendItemsMain(List<Object> items_, String keyFieldName, String subKeyFieldName) {
		appendItems(items,itemsList, items_, keyFieldName, subKeyFieldName);
	}

	public void appendItemsSecond(List<Object> items_, String keyFieldName) {
		appendItems(items2, items2List, items_, keyFieldName);
	}

	public void appendItemsSecond(List<Object> items_, String keyFieldName, String subKeyFieldName) {
		appendItems(items2, items2List, items_, keyFieldName, subKeyFieldName);
	}

	/**
	 * Removes the passed object from the list with equals, not the object stored under its key.
	 * itemsLoaded drops by one when the key was in the map, even if the list held no equal object.
	 */
	private void deleteItem(Map<String,Object> fromItems,List<Object> fromItemsList,Object item,String keyFieldName,String subKeyFieldName,boolean removeFromItemsCountIfMainItems) {
		boolean keyExists = false;
		boolean isMainItems = (fromItems == items);

		Field keyField = null;
		Field subKeyField = null;
		String key = null;

		if (keyFieldName != null) {
			try {
				keyField = item.getClass().getField(keyFieldName);
				if (subKeyFieldName != null) {
					subKeyField = keyField.getType().getField(subKeyFieldName);
				}
			} catch (NoSuchFieldException e) {
				MyLog.e(false, TAG, e.toString());
			}
		}

		Object keyValue = getFieldValue(item, keyField);
		Object subKeyValue = getFieldValue(keyValue, subKeyField);
		if (subKeyValue != null) {
			key = subKeyValue.toString();
		}
		else if (keyValue != null) {
			key = keyValue.toString();
		}

		if (key != null && !key.isEmpty()) {
			if (fromItems.containsKey(key)) {
				fromItems.remove(key);
				fromItemsList.remove(item);
				keyExists = true;
			}
		}
		else {
			if (fromItemsList.contains(item)) {
				fromItemsList.remove(item);
				keyExists = true;
			}
		}

		if (removeFromItemsCountIfMainItems && isMainItems && keyExists) {
			itemsLoaded--;
		}
	}

	private void deleteItem(Map<String,Object> fromItems,List<Object> fromItemsList,Object item,String keyFieldName,boolean removeFromItemsCountIfMainItems) {
		deleteItem(fromItems,fromItemsList, item, keyFieldName,null,removeFromItemsCountIfMainItems);
	}

	public void deleteItemMain(Object item, String keyFieldName,String subKeyFieldName,boolean removeFromItemsCountIfMainItems) {
		deleteItem(items,itemsList, item, keyFieldName,subKeyFieldName,removeFromItemsCountIfMainItems);
	}

	public void deleteItemMain(Object item, String keyFieldName,boolean removeFromItemsCountIfMainItems) {
		deleteItem(items,itemsList, item, keyFieldName,removeFromItemsCountIfMainItems);
	}

	public void deleteItemSecond(Object item, String keyFieldName,String subKeyFieldName) {
		deleteItem(items2, items2List, item, keyFieldName,subKeyFieldName,false);
	}

	public void deleteItemSecond(Object item, String keyFieldName) {
		deleteItem(items2, items2List, item, keyFieldName,false);
	}

	public boolean fillItems(boolean nextPage, HashMap<String, Object> requestParams) {
		return fillItems(nextPage, false, requestParams);
	}

	private boolean fillItems(boolean nextPage,boolean fromReloadTimer, HashMap<String, Object> requestParams) {
		// Without auto-reload, every call that is not for the next page is a full reload, and
		// getNeedFullReload also counts needReload.
		boolean getFullReload = (getNeedFullReload() || (!supportAutoReload() && !nextPage));

		// only a full reload may begin while another loading is in progress
		if (getFullReload || connection(k_connectionMain) == null) {
			// A load starts only when a reload was requested, auto-reload is on, the list is empty
			// and no load has succeeded yet or the last non-cancelled one failed, or a next page
			// is asked for while hasMore() is true.
			if (getNeedReload() || getNeedFullReload() || supportAutoReload() || (!nextPage && items.size() == 0 && (lastNotCanceledReloadFailed() || !hadReloadWithSuccess))
					|| (nextPage && hasMore())) {
				lastLoadParams = new HashMap<String, Object>();
				lastLoadParams.put(LoadKeys.fullReload, getFullReload);
				lastLoadParams.put(LoadKeys.nextPage, nextPage);
				lastLoadParams.put(LoadKeys.fromReloadTimer, fromReloadTimer);
				lastLoadParams.put(LoadKeys.requestParams, requestParams);

				// Clearing the flags before the load lets a failing load set needFullReload again
				// through setConnection.
				setNeedReload(false);
				setNeedFullReload(false);

				return getItemsFromServer();
			}
		}
		return false;
	}

	/**
	 * Called only from fillItems, after lastLoadParams is filled; its return value becomes
	 * fillItems' result.
	 */
	public abstract boolean getItemsFromServer();

	public void cancelConnection(int connectionIndex, boolean cancelOwnedObjects) {
		cancelConnection(connectionIndex, cancelOwnedObjects, true);
	}

	/**
	 * With setToNull, the slot is cleared through setConnection, so the error code is recorded and
	 * observers are told. setConnection passes false to avoid calling itself again.
	 */
	private void cancelConnection(int connectionIndex, boolean cancelOwnedObjects, boolean setToNull) {
		if (connections.get(connectionIndex) != null) {
			connections.get(connectionIndex).cancelTask();
			if (setToNull) {
				setConnection(null, connectionIndex);
			}
			MyLog.d(TAG, null);
		}
		if (cancelOwnedObjects) {
			MyLog.d(TAG, null);
		}
	}

	/**
	 * The first post runs fillItems at once. Each tick then posts the current autoReloadRunnable
	 * again after autoReloadInterval milliseconds.
	 */
	private void initReloadTimer() {
		if (autoReloadInterval <= 0) return;

		autoReloadRunnable = new Runnable() {
			@Override public void run() {
				fillItems(false, true, null);
				autoReloadHandler.postDelayed(autoReloadRunnable, autoReloadInterval);
			}
		};
		autoReloadHandler.post(autoReloadRunnable);
	}

	public void setAutoReloadIntervalEnabled(boolean enabled) {
		// Enabling twice has no effect, and enabling with an interval of 0 or less leaves the
		// timer off.
		if (enabled && autoReloadRunnable == null) {
			initReloadTimer();
		}
		else if(!enabled && autoReloadRunnable != null) {
			autoReloadHandler.removeCallbacks(autoReloadRunnable);
			autoReloadRunnable = null;
		}
	}

	public Integer getID() {
		return managerID;
	}

	public ConnectionTaskInterface connection(int connectionIndex) {
		return connections.get(connectionIndex);
	}

	/**
	 * Order matters. The running connection is cancelled before its slot is replaced. Its error
	 * code is recorded before the full-reload check reads lastErrorCode. setChanged must come
	 * before notifyObservers, or Observable sends nothing. For slot 0 the notification type is
	 * "connection_name0".
	 */
	public void setConnection(ConnectionTaskInterface value, int connectionIndex) {
		ConnectionTaskInterface oldValue = connection(connectionIndex);

		HashMap<String,Object> confirmationParams = new HashMap<String,Object>();
		confirmationParams.put("oldValueParamName", oldValue);
		confirmationParams.put("newValueParamName", value);
		confirmationParams.put("notificationTypeParamName", "connection_name" + connectionIndex);

		if (value != null) {
			cancelConnection(connectionIndex, false, false);
		}

		if (oldValue != null) {
			setLastErrorCode(oldValue.getErrorCode());
		}

		boolean mainConnection = BoolUtils.hasTrueValue(lastLoadParams, LoadKeys.fullReload);

		// a failed full reload is marked to be done again
		if (value == null && lastErrorCode != k_noError && lastErrorCode != k_canceled && mainConnection) {
			setNeedFullReload(true);
		}

		connections.set(connectionIndex, value);
		setChanged();
		notifyObservers(confirmationParams);
	}

	/**
	 * Merges the given values into searchParamsCurrent; keys missing from newParams keep their
	 * values.
	 */
	public void updateSearchParams(HashMap<String, Object> newParams) {
		for (String key : newParams.keySet()) {
			Object newValue = newParams.get(key);
			searchParamsCurrent.put(key, newValue);
		}
	}

	public void updateSearchParam(String key, Object newValue) {
		searchParamsCurrent.put(key, newValue);
	}

	public boolean supportAutoReload() {
		return (autoReloadInterval > 0);
	}

	public boolean getNeedFullReload() {
		// For example, with autoReloadInterval 0 and only needReload set, this returns true.
		return supportAutoReload() ? needFullReload : (needFullReload || needReload);
	}

	public void setNeedFullReload(boolean value) {
		needFullReload = value;
	}

	public boolean getNeedReload() {
		return needReload;
	}

	public void setNeedReload(boolean value) {
		needReload = value;
	}

	/**
	 * A running timer is restarted, which runs fillItems at once. A timer that is not running
	 * stays off, and a new interval of 0 or less turns it off.
	 */
	public void setAutoReloadInterval(int autoReloadInt) {
		boolean needRestartTimer = (autoReloadRunnable != null);

		if (needRestartTimer) {
			autoReloadHandler.removeCallbacks(autoReloadRunnable);
			autoReloadRunnable = null;
		}

		this.autoReloadInterval = autoReloadInt;

		if (needRestartTimer) {
			initReloadTimer();
		}
	}

	public void setHasMore(boolean value) {
		this.hasMore = value;
	}

	public boolean hasMore() {
		// For example, totalItemsCount 50 with 40 listed records returns true even when hasMore is
		// false.
		return hasMore || moreItemsCount > 0 || totalItemsCount > itemsList.size();
	}

	public void setMoreItemsCount(int value) {
		moreItemsCount = value;
	}

	public void setTotalItemsCount(int value) {
		totalItemsCount = value;
	}

	public int getTotalItemsCount() {
		return totalItemsCount;
	}

	// Integer.MAX_VALUE marks a successful load, 2147483646 a cancelled one
	private void setLastErrorCode(int value) {
		lastErrorCode = value;

		if (value != k_canceled) {
			lastErrorCodeNotCanceled = value;
		}

		if (!hadReloadWithSuccess && value == k_noError) {
			hadReloadWithSuccess = true;
		}

		boolean hadFailure = (value != k_canceled && value != k_noError);
		if (hadFailure) {
			lastNotCanceledReloadReturnedData = false;
		}
	}

	public boolean hadReloadWithSuccess() {
		return hadReloadWithSuccess;
	}

	public boolean lastNotCanceledReloadFailed() {
		// This is false while lastErrorCodeNotCanceled still holds the starting value set by init or reset.
		return (lastErrorCodeNotCanceled != k_noError && lastErrorCodeNotCanceled != k_errorNotSet);
	}

	public HashMap<String, Object> getLastLoadParams() {
		return lastLoadParams;
	}

	public void setLastNotCanceledReloadReturnedData(boolean value) {
		lastNotCanceledReloadReturnedData = value;
	}

	public boolean getLastNotCanceledReloadReturnedData() {
		return lastNotCanceledReloadReturnedData;
	}
}
