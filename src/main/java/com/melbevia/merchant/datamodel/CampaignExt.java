/*
 * Extends the campaign model with a gallery image list and observable connection slots. The
 * gallery hooks edit the local list or send add and delete calls through AccountService. The
 * connection list is transient, so the constructor and deserialization both run init to rebuild
 * it, while the gallery list survives serialization. setConnection cancels a replaced task, stores
 * the new one and notifies observers with the old and new values.
 */
package com.melbevia.merchant.datamodel;

import android.text.Html;

import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.model.generated.Common.Campaign;
import com.melbevia.merchant.services.AccountService;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CampaignExt extends Campaign implements IConst, Serializable, GalleryImageFull.GalleryImageContainer {
	private static final long serialVersionUID = 1L;

    @Override
    public void galleryImageAddForUpload(GalleryImageFull galleryImage) {
        // Recreates the list if the public field was reset to null; init normally sets it.
        if(galleryImages == null){
            galleryImages = new ArrayList<GalleryImageFull>();
        }
        galleryImages.add(galleryImage);
    }

    @Override
    public void galleryImageGetUploadCredentialsFromServer(GalleryImageFull galleryImage) {
        // Only asks the server; the image is not added to galleryImages here.
        AccountService.addOfferGalleryImage(galleryImage);
    }

    @Override
    public void galleryImageRemoveOnServer(GalleryImageFull galleryImage) {
        AccountService.deleteOfferGalleryImage(galleryImage);
    }

    @Override
    public void galleryImageRemove(GalleryImageFull galleryImage) {
        if(galleryImages != null){
            // Removes the first equal element and makes no server call; galleryImageRemoveOnServer
            // does that.
            galleryImages.remove(galleryImage);
        }
    }

	/**
	 * These limits are public, static and non-final, so any change applies to every campaign.
	 */
	public static int k_maxTitleLength = 50;
	public static int k_maxTextLength = 700;
    public static int k_maxImagesCount = 30;

	/**
	 * Number of null slots that init creates in connections.
	 */
	private static final int k_totalConnections = 0;

	/**
	 * Transient, so serialization skips it and readObject rebuilds it through init.
	 */
	private transient ArrayList<ConnectionTaskInterface> connections;
	public ArrayList<GalleryImageFull> galleryImages;
	
	public CampaignExt() {
		init();
	}
	
	private void readObject (
			ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Reads the stored fields first, so init sees a deserialized gallery list and keeps it.
		in.defaultReadObject();
		init();
	}
	
	private void init() {
		connections = new ArrayList<ConnectionTaskInterface>(Collections.nCopies(k_totalConnections,
				(ConnectionTaskInterface) null));
		if (galleryImages == null) {
            galleryImages = new ArrayList<GalleryImageFull>();
        }
	}
	
	// connection getter
	public ConnectionTaskInterface connection(int type) {
		// Throws IndexOutOfBoundsException when type is outside the slots that init created.
		return connections.get(type);
	}
	    
	// connection setter
	public void setConnection(ConnectionTaskInterface connection, int connectionName) {
		// Reads the old value before anything changes, so observers get both the old and new
		// values.
		ConnectionTaskInterface previousConnection = connection(connectionName);
		
		HashMap<String, Object> userInfo = new HashMap<String, Object>();
		userInfo.put("oldValueParamName", previousConnection);
		userInfo.put("newValueParamName", connection);
		userInfo.put("notificationTypeParamName", "connection_name" + connectionName);
	    	    
		if (connection != null) {
			// Passing false cancels the old task without clearing its slot, since clearing would
			// call setConnection again and notify twice.
			cancelConnection(connectionName, false);
		}
		
		connections.set(connectionName, connection);
		setChanged();
		notifyObservers(userInfo);
	}
	
	private void cancelConnection(int connectionName) {
		// Cancels the task, then clears the slot through setConnection(null, ...), which notifies
		// observers; an empty slot does nothing.
		cancelConnection(connectionName, true);
	}
	
	private void cancelConnection(int connectionName, boolean setToNil) {
		if (connections.get(connectionName) != null) {
			connections.get(connectionName).cancelTask();
			if (setToNil) {
				setConnection(null, connectionName);
			}
			MyLog.d("CampaignExt", null);
		}
	}
	
	@SuppressWarnings("deprecation")
	public boolean hasRichText() {
	    // The text counts as rich when what Html.fromHtml renders differs from the raw text once
	    // escapes, promotion spans and p tags are stripped and all whitespace is removed. For
	    // example, "<p>A &amp; B</p>" gives "A&B" both ways and returns false. "<b>A</b>" gives
	    // "A" against "<b>A</b>" and returns true.
	    return ! Html.fromHtml(Text_).toString().trim().replaceAll("\\s+", "").equals(
	            Text_
                .replaceAll("&quot;", "\"")
                .replaceAll("&apos;", "'")
                .replaceAll("&amp;", "&")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&nbsp;", " ")
                .replace("<span class=\"promotionfield\">", "")
                .replace("</span>", "")
                .replace("<p>", "")
                .replace("</p>", "")
                .trim()
                .replaceAll("\\s+", ""));
	}
	
}
