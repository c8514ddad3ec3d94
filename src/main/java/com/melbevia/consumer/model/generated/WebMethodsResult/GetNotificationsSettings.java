/*
 * Wraps the notification settings from a server response in a single field, passing the nested
 * "UserNotificationsSettings" value to the constructor of the shared Common.NotificationsSettings
 * type. The field stays null when the response lacks that property.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.consumer.model.generated.Common.NotificationsSettings;

import java.io.Serializable;

public class GetNotificationsSettings extends BaseModel implements Serializable {

  //Server Object Declaration

  public NotificationsSettings UserNotificationsSettings_;

  //Object Class Constructors

  public GetNotificationsSettings() {
    clear();
  }

  public GetNotificationsSettings(Object aResponse) {
    clear();

    if (ResponseWrapper.hasProperty(aResponse, "UserNotificationsSettings")) {
      Object _tmpValue = ResponseWrapper.getProperty(aResponse, "UserNotificationsSettings");
      UserNotificationsSettings_ = new NotificationsSettings(_tmpValue);
    }
  }

  /**
   * Resets the existing settings in place; when no settings exist yet, as during construction,
   * nothing happens.
   */
  public void clear() {

    if (UserNotificationsSettings_ != null) {
      UserNotificationsSettings_.clear();
    }
  }

}
