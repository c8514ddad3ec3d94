/*
 * Wraps a media upload response whose only content is an UploadCredential, created from the
 * Credentials property when hasProperty finds it and left null otherwise; clear() resets an
 * existing credential in place and does nothing while it is null.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.consumer.model.generated.Common.UploadCredential;

import java.io.Serializable;

public class AddMedia extends BaseModel implements Serializable {
  // Members
  public UploadCredential Credentials_;

  // Constructors
  public AddMedia() {
    clear();
  }

  @SuppressWarnings("unchecked")
  public AddMedia(Object aResponse) {
    clear();
    if (ResponseWrapper.hasProperty(aResponse, "Credentials")) {
      Object _Credentials = ResponseWrapper.getProperty(aResponse, "Credentials");
      Credentials_ = new UploadCredential(_Credentials);
    }
  }

  public void clear() {
    if (Credentials_ != null) {
      Credentials_.clear();
    }
  }
}
