/*
 * Decodes a server response holding a list of messages and a count into typed objects. The
 * constructor walks the "Messages" list by index through ResponseWrapper, building one inner
 * Message per element, then parses "CountOld" as an int. Each Message starts from clear()'s
 * defaults and overwrites a field only when the response value passes isValidStringValue.
 * FillServerObject copies a Message onto a Common.Message.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetMessagesByID extends BaseModel implements Serializable {

  //Server Object Declaration

  public Message[] Messages_ = null;
  public int CountOld_;

  //Object Class Constructors

  public GetMessagesByID() {
    clear();
  }

  public GetMessagesByID(Object aResponse) {
    // Sets Messages_ to an empty array, so it stays non-null when the response has no "Messages"
    // property.
    clear();

    if (ResponseWrapper.hasProperty(aResponse, "Messages")) {
      Object _tmpValue = ResponseWrapper.getProperty(aResponse, "Messages");
      // The array length equals the wrapper's element count, and element i lands at index i,
      // keeping the server's order.
      int _tmpCount = ResponseWrapper.getPropertiesCount(_tmpValue);
      Messages_ = new Message[_tmpCount];
      for (int i = 0; i < _tmpCount; i++) {
        Object _tmpListValue = ResponseWrapper.getProperty(_tmpValue, i);
        Messages_[i] = new Message(_tmpListValue);
      }
    }

    Object _tmpValue = ResponseWrapper.getProperty(aResponse, "CountOld");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      // Integer.valueOf throws NumberFormatException for text that isn't a whole number within int
      // range.
      CountOld_ = Integer.valueOf(_tmpValue.toString());
    }
  }

  public void clear() {

    Messages_ = new Message[0];
    CountOld_ = 0;
  }

public class Message extends BaseModel implements Serializable {

  //Server Object Declaration

  public long MessageID_;
  public String Date_;
  public String Text_;
  public boolean IsOwn_;
  public String ImageURL_;

  //Object Class Constructors

  public Message() {
    clear();
  }

  public Message(Object aResponse) {
    clear();

    Object _tmpValue = ResponseWrapper.getProperty(aResponse, "MessageID");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      // Parsed as a long, so identifiers beyond the int range, e.g. 5000000000, still fit.
      MessageID_ = Long.valueOf(_tmpValue.toString());
    }

    // The date is kept as raw, unparsed text and is read without a hasProperty check.
    _tmpValue = ResponseWrapper.getProperty(aResponse, "Date");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      Date_ = _tmpValue.toString();
    }

    if (ResponseWrapper.hasProperty(aResponse, "Text")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "Text");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        Text_ = _tmpValue.toString();
      }
    }

    _tmpValue = ResponseWrapper.getProperty(aResponse, "IsOwn");
    if (ResponseWrapper.isValidStringValue(_tmpValue)) {
      // Only "true" in any case gives true; any other valid text leaves IsOwn_ false.
      IsOwn_ = Boolean.valueOf(_tmpValue.toString());
    }

    if (ResponseWrapper.hasProperty(aResponse, "ImageURL")) {
      _tmpValue = ResponseWrapper.getProperty(aResponse, "ImageURL");
      if (ResponseWrapper.isValidStringValue(_tmpValue)) {
        ImageURL_ = _tmpValue.toString();
      }
    }
  }

  public void clear() {

    MessageID_ = 0;
    Date_ = "";
    Text_ = "";
    IsOwn_ = false;
    ImageURL_ = "";
  }

  /**
   * Copies the five fields onto the caller's Common.Message, which must be non-null.
   */
  public void FillServerObject(com.melbevia.consumer.model.generated.Common.Message aServerObject) {

    aServerObject.MessageID_ = MessageID_;
    aServerObject.Date_ = Date_;
    aServerObject.Text_ = Text_;
    aServerObject.IsOwn_ = IsOwn_;
    aServerObject.ImageURL_ = ImageURL_;
  }

}

}
