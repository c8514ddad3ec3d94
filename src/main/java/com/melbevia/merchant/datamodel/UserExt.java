/*
 * Extends BaseModel with an observable slot list of running connections that is serializable and
 * rebuilt after deserialization. A static helper turns a profile image base URL into a square crop
 * URL sized for the screen density.
 */
package com.melbevia.merchant.datamodel;

import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.ScreenUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.melbevia.BaseModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class UserExt extends BaseModel implements IConst, Serializable
{
    private static final String TAG = UserExt.class.getSimpleName();
    private static final long serialVersionUID = 1L;

    /**
     * Zero slots, so the connection list is created empty.
     */
    private static final int k_totalConnections = 0;
    private transient ArrayList<ConnectionTaskInterface> connections;

    public UserExt()
    {
        super();
        init();
    }

    private void init()
    {
        // Runs from both the constructor and readObject, since the transient list is not restored
        // by deserialization.
        connections = new ArrayList<ConnectionTaskInterface>(Collections.<ConnectionTaskInterface>nCopies(k_totalConnections, null));
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
    {
        ois.defaultReadObject();
        init();
    }

    private void cancelConnection(int connectionType)
    {
        cancelConnection(connectionType, true);
    }

    private void cancelConnection(int connectionType, boolean removeConnection)
    {
        if(connections.get(connectionType) != null)
        {
            connections.get(connectionType).cancelTask();
            if(removeConnection) setConnection(null, connectionType);
            MyLog.d(TAG, null);
        }
    }

    public ConnectionTaskInterface connection(int typeID)
    {
        return connections.get(typeID);
    }

    /**
     * Follows the same pattern as UserAccount.setConnection: it cancels the old task only when a
     * non-null connection replaces it, then notifies observers with old, new and type name.
     */
    public void setConnection(ConnectionTaskInterface conn, int connID)
    {
        ConnectionTaskInterface oldConn = connection(connID);
        HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("oldValueParamName", oldConn);
        info.put("newValueParamName", conn);
        info.put("notificationTypeParamName", "connection_name" + String.valueOf(connID));
        if(conn != null) cancelConnection(connID, false);//cancel the old connection with this id
        connections.set(connID, conn);
        //value changed, notify observers
        setChanged();
        notifyObservers(info);
    }

    /**
     * Builds a square crop request: the 70 dp side is multiplied by the rounded screen density, so
     * a density of 2 gives Width and Height of 140, and these go with Size=Crop to
     * HTTPTask.getFullURL.
     */
    public static String profileImageFullURLFromBaseURL(String baseURL)
    {
        String fullImageURL;

        HashMap<String, Object> urlParams = new HashMap<String, Object>();
        float density = ScreenUtils.getScreenDensityRounded(3);
        // The cast truncates, so a density of 2.5 gives 175 and any fractional pixel is dropped.
        int imageSize = (int) (70 * density);//square crop, 70dp per side
        urlParams.put("Width", imageSize);
        urlParams.put("Height", imageSize);
        urlParams.put("Size", "Crop");
        fullImageURL = HTTPTask.getFullURL(baseURL, urlParams);

        return fullImageURL;
    }
}
