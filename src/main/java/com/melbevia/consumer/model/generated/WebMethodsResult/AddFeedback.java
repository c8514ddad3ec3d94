/*
 * Turns a feedback submission response into a feedback ID and, when the response has a Credentials
 * property, an UploadCredential built from that nested value.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.consumer.model.generated.Common.UploadCredential;

import java.io.Serializable;

public class AddFeedback extends BaseModel implements Serializable {
  // Members
  public long FeedbackID_;
  public UploadCredential Credentials_;

  // Constructors
  public AddFeedback() {
    clear();
  }

  @SuppressWarnings("unchecked")
  public AddFeedback(Object aResponse) {
    clear();
    Object _FeedbackID = ResponseWrapper.getProperty(aResponse, "FeedbackID");
    if (ResponseWrapper.isValidStringValue(_FeedbackID)) {
      FeedbackID_ = Long.valueOf(_FeedbackID.toString());
    }
    if (ResponseWrapper.hasProperty(aResponse, "Credentials")) {
      Object _Credentials = ResponseWrapper.getProperty(aResponse, "Credentials");
      Credentials_ = new UploadCredential(_Credentials);
    }
  }

  public void clear() {
    FeedbackID_ = 0;
    // Credentials_ is still null when the constructors call this, so only a later clear() reaches
    // it, resetting the existing credential in place instead of discarding it.
    if (Credentials_ != null) {
      Credentials_.clear();
    }
  }
}
