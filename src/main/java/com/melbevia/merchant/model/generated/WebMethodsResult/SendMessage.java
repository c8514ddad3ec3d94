/*
 * Holds the result of sending a message: a single nested Message carrying the assigned ID and the
 * date text. The nested model is built only if the response has a TheMessage property; otherwise
 * the field stays null.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class SendMessage extends BaseModel implements Serializable {

    public Message TheMessage_;
    
    public SendMessage() {
        clear();
    }

    public SendMessage(Object aResponse) {
        clear();
        Object aValue;

        if (ResponseWrapper.hasProperty(aResponse, "TheMessage")) {
            aValue = ResponseWrapper.getProperty(aResponse, "TheMessage");
            TheMessage_ = new Message(aValue);
        }
    }//end-generated-class-constructors
    
    /**
     * An inner, non-static class, so each Message is tied to an enclosing SendMessage instance.
     * FillServerObject copies its two fields onto the Common.Message model.
     */
    public class Message extends BaseModel implements Serializable {
    
        public long MessageID_;
        public String Date_;
        
        public Message() {
            clear();
        }
    
        public Message(Object aResponse) {
            clear();
            Object aValue;
    
           // An ID whose text is not a whole number within long range makes Long.valueOf throw. A
           // missing or invalid value leaves the ID at 0 and the date empty.
           aValue = ResponseWrapper.getProperty(aResponse, "MessageID");
           if (ResponseWrapper.isValidStringValue(aValue)) {
                MessageID_ = Long.valueOf(aValue.toString());
            }
            aValue = ResponseWrapper.getProperty(aResponse, "Date");
            if (ResponseWrapper.isValidStringValue(aValue)) {
                Date_ = aValue.toString();
            }
        }//end-generated-class-constructors
        
        public void clear() {
    
            MessageID_ = 0;
    
            Date_ = "";
    
        }
    
        public void FillServerObject(com.melbevia.merchant.model.generated.Common.Message aObj) {
            aObj.MessageID_ = this.MessageID_;
            aObj.Date_ = this.Date_;
        }
    }
    public void clear() {
        if(TheMessage_ != null) {
            TheMessage_.clear();
        }
    }
}
