/*
 * Parses a punch-reward collection response into an optional Offer holding the remaining punch
 * count and whether the award was used. ThePromo_ is built only when the response has a ThePromo
 * property and is null otherwise, and clear() resets an existing Offer in place. FillServerObject
 * copies both values onto a Common.Offer.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class CollectPunchReward extends BaseModel implements Serializable {
  public class Offer extends BaseModel implements Serializable {
    // Members
    public int RemainingPunchCount_;
    public boolean IsPunchAwardUsed_;

    // Constructors
    public Offer() {
      clear();
    }

    @SuppressWarnings("unchecked")
    public Offer(Object aResponse) {
      clear();
      Object _RemainingPunchCount = ResponseWrapper.getProperty(
          aResponse,
          "RemainingPunchCount");
      // A value such as "3" stores 3; non-numeric text makes Integer.valueOf throw
      // NumberFormatException out of the constructor.
      if (ResponseWrapper.isValidStringValue(_RemainingPunchCount)) {
        RemainingPunchCount_ = Integer.valueOf(_RemainingPunchCount.toString());
      }
      Object _IsPunchAwardUsed = ResponseWrapper.getProperty(
          aResponse,
          "IsPunchAwardUsed");
      if (ResponseWrapper.isValidStringValue(_IsPunchAwardUsed)) {
        IsPunchAwardUsed_ = Boolean.valueOf(_IsPunchAwardUsed.toString());
      }
    }

    public void clear() {
      RemainingPunchCount_ = 0;
      IsPunchAwardUsed_ = false;
    }

    /**
     * Overwrites only these two fields of aTarget, leaving any other fields as they were; aTarget
     * must not be null.
     */
    public void FillServerObject(com.melbevia.consumer.model.generated.Common.Offer aTarget) {
      aTarget.RemainingPunchCount_ = RemainingPunchCount_;
      aTarget.IsPunchAwardUsed_ = IsPunchAwardUsed_;
    }
  }

  // Members
  public Offer ThePromo_;

  // Constructors
  public CollectPunchReward() {
    clear();
  }

  @SuppressWarnings("unchecked")
  public CollectPunchReward(Object aResponse) {
    clear();
    if (ResponseWrapper.hasProperty(aResponse, "ThePromo")) {
      Object _ThePromo = ResponseWrapper.getProperty(aResponse, "ThePromo");
      ThePromo_ = new Offer(_ThePromo);
    }
  }

  public void clear() {
    if (ThePromo_ != null) {
      ThePromo_.clear();
    }
  }
}
