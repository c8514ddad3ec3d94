/*
 * Adds nine observable connection slots to the generated location model, one for each index
 * constant below: three that set sync, three that set a location and three that remove sync. The
 * constructor and readObject both rebuild the transient list with empty slots. setConnection
 * cancels any task a new one replaces, then notifies observers with old and new values.
 */
package com.melbevia.merchant.datamodel;

import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.model.generated.Common.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@SuppressWarnings("serial")
public class LocationExt extends Location implements IConst, com.melbevia.merchant.constants.IConst {
	
	private static final String TAG = "LocationExt";
	private static final long serialVersionUID = 1L;
	
	public static final int k_setFacebookSync = 0;
	public static final int k_setTwitterSync = 1;
	public static final int k_setGoogleSync = 2;
	public static final int k_setFacebookLocation = 3;
	public static final int k_setTwitterLocation = 4;
	public static final int k_setGoogleLocation = 5;
	public static final int k_removeFacebookSync = 6;
	public static final int k_removeTwitterSync = 7;
	public static final int k_removeGoogleSync = 8;
	
	/**
	 * Must match the index constants; valid indices run 0 to 8.
	 */
	private static final int k_totalConnections = 9;
	
	public LocationExt() {
		super();
		
		init();
	}
	
	private void init() {
		connections = new ArrayList<ConnectionTaskInterface>(Collections.nCopies(k_totalConnections, (ConnectionTaskInterface)null));			
	}
	
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		
		init();		
	}
	
	public void cancelConnection(int connectionIndex) {
		cancelConnection(connectionIndex, true);
	}
	
	/**
	 * setConnection passes false: cancel only, leaving the store and the single notification to
	 * the caller.
	 */
	private void cancelConnection(int connectionIndex, boolean setToNull) {
		if (connections.get(connectionIndex) != null) {
			connections.get(connectionIndex).cancelTask();	
			if (setToNull) setConnection(null, connectionIndex);
			MyLog.d(TAG, null);
		}
	}
	
	//Transient
	private transient ArrayList<ConnectionTaskInterface> connections;
	public ConnectionTaskInterface connection(int connectionIndex) {
		return connections.get(connectionIndex);
	}
	/**
	 * The notification carries the old and new task and a type such as connection_name3 for
	 * k_setFacebookLocation; null clears the slot without cancelling.
	 */
	public void setConnection(ConnectionTaskInterface connection, int connectionIndex) {
		ConnectionTaskInterface oldValue = connection(connectionIndex);
		
		HashMap<String, Object> userInfo = new HashMap<String, Object>();
		userInfo.put("oldValueParamName", oldValue);
		userInfo.put("newValueParamName", connection);
		userInfo.put("notificationTypeParamName", "connection_name"+connectionIndex);

		if (connection != null) {
			cancelConnection(connectionIndex, false);
		}
		
		connections.set(connectionIndex, connection);
		
		setChanged();
		notifyObservers(userInfo);
	}

}
