/*
 * Decodes one server response of counters, identifiers and text into flat fields. The constructor
 * first calls clear() to set defaults of 0 and empty strings, then reads each property in turn
 * through ResponseWrapper. It replaces a default only when the value passes isValidStringValue.
 * There is no nested type or list, and no method here copies the values elsewhere.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetNewDataConsumer extends BaseModel implements Serializable {

  //Server Object Declaration

  public int CRWNRM_;
  public int CFWNRM_;
  public int CNRMFR_;
  public int CNRMFF_;
  public int CNMFRD_;
  public int CNMFFD_;
  public String DisplayName_;
  public long LastMessageId_;
  public String LastGetDate_;
  public long ReviewID_;
  public long ClientFeedbackID_;

  //Object Class Constructors

  public GetNewDataConsumer() {
    clear();
  }

  public GetNewDataConsumer(Object aResponse) {
    clear();

    // The six int counters share one pattern: no hasProperty check, then Integer.valueOf on the
    // text, so "7" gives 7 while "7.0" throws NumberFormatException and aborts construction.
    Object _tmpValue = ResponseWrapper.getProperty(aResponse, "CRWNRM");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      CRWNRM_ = Integer.valueOf(_tmpValue.toString());
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "CFWNRM");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      CFWNRM_ = Integer.valueOf(_tmpValue.toString());
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "CNRMFR");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      CNRMFR_ = Integer.valueOf(_tmpValue.toString());
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "CNRMFF");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      CNRMFF_ = Integer.valueOf(_tmpValue.toString());
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "CNMFRD");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      CNMFRD_ = Integer.valueOf(_tmpValue.toString());
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "CNMFFD");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      CNMFFD_ = Integer.valueOf(_tmpValue.toString());
    }

    // DisplayName is the only field guarded by hasProperty; when it is absent it keeps the empty
    // string.
    if (ResponseWrapper.hasProperty(aResponse, "DisplayName")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "DisplayName");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        DisplayName_ = _tmpValue.toString();
      }
    }

    // Identifiers are parsed as long, so values above 2147483647 still fit.
    _tmpValue = ResponseWrapper.getProperty(aResponse, "LastMessageId");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      LastMessageId_ = Long.valueOf(_tmpValue.toString());
    }

    // The date is kept as unparsed text.
    _tmpValue = ResponseWrapper.getProperty(aResponse, "LastGetDate");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      LastGetDate_ = _tmpValue.toString();
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "ReviewID");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      ReviewID_ = Long.valueOf(_tmpValue.toString());
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "ClientFeedbackID");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      ClientFeedbackID_ = Long.valueOf(_tmpValue.toString());
    }
  }

  /**
   * The constructor relies on this method for defaults, so any new field must be reset here too,
   * or it keeps Java's own default, which is null for a String.
   */
  public void clear() {

    CRWNRM_ = 0;
    CFWNRM_ = 0;
    CNRMFR_ = 0;
    CNRMFF_ = 0;
    CNMFRD_ = 0;
    CNMFFD_ = 0;
    DisplayName_ = "";
    LastMessageId_ = 0;
    LastGetDate_ = "";
    ReviewID_ = 0;
    ClientFeedbackID_ = 0;
  }

}
