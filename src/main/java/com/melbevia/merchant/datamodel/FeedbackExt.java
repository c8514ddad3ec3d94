/*
 * Extends the generated feedback model with a messages manager, one observable connection slot, a
 * parsed order date and image URLs sized to the screen density. The constructor and readObject
 * both end in init, which sizes the transient connection list and initialises the messages
 * manager, so created and deserialized objects start alike. setConnection cancels any task a new
 * one replaces, then notifies observers with the old and new values. getOrderDate stays null until
 * updateOrderDate has parsed the date string.
 */
package com.melbevia.merchant.datamodel;

import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.ScreenUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.managers.MessagesDataManager;
import com.melbevia.merchant.model.generated.Common.Feedback;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("serial")
public class FeedbackExt extends Feedback implements IConst, com.melbevia.merchant.constants.IConst, Serializable {

	private static final String TAG = "FeedbackExt";
	
	public static final int k_newMessageConnection = 0;
	private static final long serialVersionUID = 1L;
	
	/**
	 * Size of the connection list; k_newMessageConnection (0) is the only index that connection,
	 * setConnection and cancelConnection accept without an IndexOutOfBoundsException.
	 */
	private static final int k_totalConnections = 1;
	
	public FeedbackExt() {
		super();
		
		// The manager is created and linked back to this object before init runs, because init
		// calls messagesDataManager.init.
		messagesDataManager = new MessagesDataManager();
		messagesDataManager.parentObject = this;
		
		init();
	}
	
	private void init() {
		messagesDataManager.init(0, BaseDataManager.k_totalConnections);
		
		connections = new ArrayList<ConnectionTaskInterface>(Collections.nCopies(k_totalConnections, (ConnectionTaskInterface)null));			
	}
	
	/**
	 * defaultReadObject leaves the transient list null; init rebuilds it with an empty slot, so a
	 * restored object holds no live task.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		
		init();		
	}
	
	public void cancelConnection(int connectionIndex) {
		cancelConnection(connectionIndex, true);
	}
	
	/**
	 * setConnection passes false: the old task is cancelled but the slot is left for the caller to
	 * overwrite, so only one notification is sent.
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
	 * The notification map holds the old task, the new task and a type string built from the
	 * index, such as connection_name0. Passing null clears the slot without cancelling the
	 * previous task; cancelConnection is the call that cancels first.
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
	// Transient Order Date
	private transient Date orderDate;
	
	/**
	 * Parses the date as a GMT timestamp with milliseconds; on a ParseException the stack trace is
	 * printed and the previous orderDate is kept.
	 */
	public void updateOrderDate() {
		TimeZone tz = TimeZone.getTimeZone("GMT");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
		df.setTimeZone(tz);
		
		try {
			orderDate = df.parse(orderDateStr());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses LastMessageDate_ when it is non-null and non-empty, otherwise returns PostedDate_
	 * unchecked.
	 */
	public String orderDateStr() {
		if (LastMessageDate_ != null && LastMessageDate_.length() > 0) {
			return LastMessageDate_;
		} else {
			return PostedDate_;
		}
	}
	
	public Date getOrderDate() {
		return orderDate;
	}
	
	public MessagesDataManager messagesDataManager;
	
	public String authorImageFullURL() {
		return authorImageFullURLFromBaseURL(AuthorPictureURL_);
	}
	
	public String mainImageThumbFullURL() {
		return mainImageThumbFullURLFromBaseURL(ImageURL_);
	}
	
	public String mainImageFullURL() {
		return mainImageFullURLFromBaseURL(ImageURL_);
	}
	
	/**
	 * Square cropped image of 70 units scaled by density; a scale of 2.0 gives Width and Height
	 * 140.
	 */
	public static String authorImageFullURLFromBaseURL(String baseURL) {
		float scale = ScreenUtils.getScreenDensityRounded(3);
				
		HashMap<String, Object> params = new HashMap<String, Object>();	
		final int size = (int)(70 * scale);
		params.put("Width", size);
		params.put("Height", size);
		params.put("Size", "Crop");
		
		return HTTPTask.getFullURL(baseURL, params);
	}
	
	public static String mainImageThumbFullURLFromBaseURL(String baseURL) {
		float scale = ScreenUtils.getScreenDensityRounded(3);
				
		HashMap<String, Object> params = new HashMap<String, Object>();		
		final int size = (int)(70 * scale);
		params.put("Width", size);
		params.put("Height", size);
		params.put("Size", "FitWidth");
		
		return HTTPTask.getFullURL(baseURL, params);
	}
	
	/**
	 * A 360 by 240 box scaled by density and fitted to width; at 3.0 that is 1080 by 720.
	 */
	public static String mainImageFullURLFromBaseURL(String baseURL) {
		float scale = ScreenUtils.getScreenDensityRounded(3);
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Width", (int)(360 * scale));
		params.put("Height", (int)(240 * scale));
		params.put("Size", "FitWidth");
		
		return HTTPTask.getFullURL(baseURL, params);
	}

}
