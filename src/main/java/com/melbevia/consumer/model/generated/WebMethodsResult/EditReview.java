/*
 * Turns an edit-review response into the review ID and, when a Credentials property is present, an
 * UploadCredential built from it; otherwise Credentials_ stays null.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.consumer.model.generated.Common.UploadCredential;

import java.io.Serializable;

public class EditReview extends BaseModel implements Serializable {
  // Members
  public long ReviewID_;
  public UploadCredential Credentials_;

  // Constructors
  public EditReview() {
    clear();
  }

  @SuppressWarnings("unchecked")
  public EditReview(Object aResponse) {
    clear();
    Object _ReviewID = ResponseWrapper.getProperty(aResponse, "ReviewID");
    if (ResponseWrapper.isValidStringValue(_ReviewID)) {
      // Long.valueOf accepts text such as "42"; non-numeric or out-of-range text throws
      // NumberFormatException and aborts construction.
      ReviewID_ = Long.valueOf(_ReviewID.toString());
    }
    if (ResponseWrapper.hasProperty(aResponse, "Credentials")) {
      Object _Credentials = ResponseWrapper.getProperty(aResponse, "Credentials");
      Credentials_ = new UploadCredential(_Credentials);
    }
  }

  public void clear() {
    ReviewID_ = 0;
    if (Credentials_ != null) {
      Credentials_.clear();
    }
  }
}
