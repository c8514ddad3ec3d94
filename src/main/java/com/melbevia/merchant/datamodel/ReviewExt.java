/*
 * Extends the generated Review model with a message manager linked back to this review, a fixed
 * list of network task slots whose changes are broadcast to observers, parsing of the order date,
 * and builders for sized image URLs. The constructor and readObject both run init, because the
 * connection list and flags are transient and are not restored by default deserialization.
 * Replacing a task in a slot cancels the one already there, then notifies observers with the old
 * and new values. getOrderDate stays null until updateOrderDate has parsed a date successfully.
 */
package com.melbevia.merchant.datamodel;

import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.ScreenUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.managers.MessagesDataManager;
import com.melbevia.merchant.model.generated.Common.Review;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Extended Review object with useful functionality.
 */
public class ReviewExt extends Review implements IConst, com.melbevia.merchant.constants.IConst {
    private static final String TAG = ReviewExt.class.getSimpleName();
    private static final long serialVersionUID = 1L;

    /**
     * Size of the connection list; k_newMessageConnection is index 0, the only valid slot, and any
     * other index throws from the list.
     */
    private static final int k_totalConnections = 1;
    private transient ArrayList<ConnectionTaskInterface> connections;

    public static final int k_newMessageConnection = 0;

    public static final int k_maxMessageTextLength = 5000;

    private transient boolean isExtendable;
    private transient boolean isExtended;

    private transient Date orderDate;

    /**
     * Its parentObject is set to this review in the constructor.
     */
    public MessagesDataManager messagesDataManager;

    public static final int k_statusOk = 1;
    public static final int k_statusWaitingForResponse = 6;
    public static final int k_statusWaitingForResolution = 7;

    public ReviewExt() {
        super();

        messagesDataManager = new MessagesDataManager();
        messagesDataManager.parentObject = this;

        init();
    }

    private void init(){
        messagesDataManager.init(0, BaseDataManager.k_totalConnections);

        // The list is pre-filled with nulls so get and set on each slot index work; an empty
        // ArrayList would throw on set.
        connections = new ArrayList<>(Collections.nCopies(k_totalConnections, (ConnectionTaskInterface)null));
        isExtended = false;
        isExtendable = false;
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        init();
    }

    public void cancelConnection(int connectionNum){
        cancelConnection(connectionNum, true);
    }

    /**
     * When shouldClearConnection is false, the slot keeps the cancelled task because the caller is
     * about to overwrite it; clearing goes through setConnection so observers also hear about the
     * removal.
     */
    private void cancelConnection(int connectionNum, boolean shouldClearConnection){
        if (connections.get(connectionNum) != null){
            connections.get(connectionNum).cancelTask();
            if (shouldClearConnection) {
                setConnection(null, connectionNum);
            }
            MyLog.d(TAG, null);
        }
    }

    public ConnectionTaskInterface connection(int connectionNum){
        return connections.get(connectionNum);
    }

    public void setConnection(ConnectionTaskInterface connection, int connectionNum){
        ConnectionTaskInterface oldValue = connection(connectionNum);

        HashMap<String, Object> changeParams = new HashMap<>();
        changeParams.put("oldValueParamName", oldValue);
        changeParams.put("newValueParamName", connection);
        changeParams.put("notificationTypeParamName", "connection_name" + connectionNum);

        // Cancelling without clearing avoids calling back into setConnection and sending a second
        // notification for the same slot.
        if (connection != null) {
            cancelConnection(connectionNum, false);
        }
        connections.set(connectionNum, connection);

        // setChanged must come first, or Observable's notifyObservers sends nothing.
        setChanged();
        notifyObservers(changeParams);
    }

    public boolean isExtendable() {
        return isExtendable;
    }

    public boolean isExtended(){
        return isExtended;
    }

    public void updateOrderDate(){
        // Dates are read as GMT with millisecond precision, for example 2020-01-31T12:00:00.000.
        TimeZone tz = TimeZone.getTimeZone("GMT");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
        sdf.setTimeZone(tz);

        try {
            orderDate = sdf.parse(orderDateStr());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String orderDateStr(){
        // The last message date wins when present and non-empty; otherwise the posted date is
        // used.
        if (LastMessageDate_ != null && LastMessageDate_.length() > 0){
            return LastMessageDate_;
        }
        else{
            return PostedDate_;
        }
    }

    public Date getOrderDate(){
        return orderDate;
    }

    public String authorImageFullURL(){
        return authorImageFullURLFromBaseURL(AuthorPictureURL_);
    }

    public String domainImageFullURL(){
        return domainImageFullURLFromBaseURL(DomainLogoURL_);
    }

    public String mainImageThumbFullURL(){
        return mainImageThumbFullURLFromBaseURL(ImageURL_);
    }

    public String mainImageFullURL(){
        return mainImageFullURLFromBaseURL(ImageURL_);
    }

    public static String authorImageFullURLFromBaseURL(String imageUrl){
        // All four builders scale base pixel sizes by the rounded screen density; with a scale of
        // 2.0 this one asks for a 140 by 140 cropped image.
        float scale = ScreenUtils.getScreenDensityRounded(3);
        HashMap<String, Object> param = new HashMap<String, Object>();

        int dimen = (int)(scale * 70.0F);
        param.put("Width", dimen);
        param.put("Height", dimen);
        param.put("Size", "Crop");

        return HTTPTask.getFullURL(imageUrl, param);
    }

    public static String domainImageFullURLFromBaseURL(String imageUrl){
        float scale = ScreenUtils.getScreenDensityRounded(3);
        HashMap<String, Object> param = new HashMap<String, Object>();

        // With a scale of 2.0 the logo is requested at 180 by 60, fitted inside that box.
        int width = (int)(90.0F * scale);
        int height = (int)(scale * 30.0F);

        param.put("Width", width);
        param.put("Height", height);
        param.put("Size", "Fit");
        return HTTPTask.getFullURL(imageUrl, param);
    }

    public static String mainImageThumbFullURLFromBaseURL(String imageUrl){
        float scale = ScreenUtils.getScreenDensityRounded(3);
        HashMap<String, Object> param = new HashMap<String, Object>();

        // The thumbnail uses the same 70-unit square as the author image, but with FitWidth sizing
        // instead of a crop.
        int width = (int)(scale * 70.0F);

        param.put("Width", width);
        param.put("Height", width);
        param.put("Size", "FitWidth");

        return HTTPTask.getFullURL(imageUrl, param);
    }

    public static String mainImageFullURLFromBaseURL(String imageUrl){
        float scale = ScreenUtils.getScreenDensityRounded(3);
        HashMap<String, Object> param = new HashMap<String, Object>();

        // With a scale of 1.5 the full image is requested at 540 by 360, sized to fit the width.
        int width = (int)(360.0F * scale);
        int height = (int)(scale * 240.0F);

        param.put("Width", width);
        param.put("Height", height);
        param.put("Size", "FitWidth");

        return HTTPTask.getFullURL(imageUrl, param);
    }
}
