/*
 * Reads the IsRegistered property of a response into a flag that stays false unless the value is
 * accepted and its text is "true" in any letter case, as Boolean.valueOf decides.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class CheckUserIsRegistered extends BaseModel implements Serializable {
  // Members
  public boolean IsRegistered_;

  // Constructors
  public CheckUserIsRegistered() {
    clear();
  }

  @SuppressWarnings("unchecked")
  public CheckUserIsRegistered(Object aResponse) {
    clear();
    Object _IsRegistered = ResponseWrapper.getProperty(aResponse, "IsRegistered");
    if (ResponseWrapper.isValidStringValue(_IsRegistered)) {
      IsRegistered_ = Boolean.valueOf(_IsRegistered.toString());
    }
  }

  public void clear() {
    IsRegistered_ = false;
  }
}
