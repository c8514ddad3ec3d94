/*
 * Parses a web-method response into a SendMessage result holding one nested Message with a numeric
 * ID and a date string. TheMessage_ is built only when the response has a TheMessage property, so
 * it stays null otherwise. The nested constructor fills each field only when its value passes
 * isValidStringValue, and FillServerObject copies both fields onto a Common.Message.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class SendMessage extends BaseModel implements Serializable {

    public Message TheMessage_;

    public SendMessage()
    {
        clear();
    }

    public SendMessage(Object aResponse)
    {
        clear();
        if( ResponseWrapper.hasProperty(aResponse, "TheMessage")) {
            Object propertyValue = ResponseWrapper.getProperty(aResponse, "TheMessage");
            TheMessage_ = new Message(propertyValue);
        }
    }

    public void clear() {
        // Resets the nested message's fields but keeps the object; when nothing was parsed the
        // field is null and this does nothing.
        if(TheMessage_ != null) TheMessage_.clear();
    }

    public class Message extends BaseModel implements Serializable {

        public long MessageID_;

        public String Date_;


        public Message()
        {
            clear();
        }
        public Message(Object aResponse)
        {
            clear();
            Object propertyValue = ResponseWrapper.getProperty(aResponse, "MessageID");
            // A value that passes this check but is not a decimal long makes Long.valueOf throw
            // NumberFormatException out of the constructor.
            if(ResponseWrapper.isValidStringValue(propertyValue))
                MessageID_ = Long.valueOf(propertyValue.toString());
            propertyValue = ResponseWrapper.getProperty(aResponse, "Date");
            if(ResponseWrapper.isValidStringValue(propertyValue))
                Date_ = propertyValue.toString();
        }

        public void clear() {
            MessageID_ = 0;
            Date_ = "";

        }


        public void FillServerObject(com.melbevia.consumer.model.generated.Common.Message aServerObject){
            aServerObject.MessageID_ = MessageID_;
            aServerObject.Date_ = Date_ ;

        }

    }

}
