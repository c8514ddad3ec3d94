/*
 * Builds a message list and a CountOld_ integer from a generic response object, reading each
 * property through ResponseWrapper and turning it into a typed field. Both constructors call
 * clear() first, so a property that is absent or fails isValidStringValue leaves the empty default
 * rather than null. Each entry of the Messages property becomes an inner Message, which can copy
 * itself into a Common.Message through FillServerObject.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GetMessagesByIdMerchant extends BaseModel implements Serializable {

    /**
     * Starts as null, but both constructors replace it through clear(), so a constructed object
     * always holds at least an empty array.
     */
    public Message[] Messages_ = null;
    public int CountOld_ = (int) 0;

    public GetMessagesByIdMerchant() {
        clear();
    }

    public GetMessagesByIdMerchant(Object response) {
        clear();
        if (ResponseWrapper.hasProperty(response, "Messages")) {
            Object tmp = ResponseWrapper.getProperty(response, "Messages");
            // The array is sized from the property count, and slot i is filled from index i; with
            // three entries, slots 0 to 2 each get a new Message.
            int count = ResponseWrapper.getPropertiesCount(tmp);
            Messages_ = new Message[count];
            for (int i = 0; i < count; i++) {
                Messages_[i] = new Message(ResponseWrapper.getProperty(tmp, i));
            }
        }
        Object tmp = ResponseWrapper.getProperty(response, "CountOld");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            // A non-numeric string makes Integer.valueOf throw NumberFormatException, which
            // propagates out of the constructor.
            CountOld_ = Integer.valueOf(tmp.toString());
        }
    }

    public void clear() {
        Messages_ = new Message[0];
        CountOld_ = 0;
    }

    /**
     * As a non-static inner class, each Message keeps a reference to the GetMessagesByIdMerchant
     * instance that built it.
     */
    public class Message extends BaseModel implements Serializable {
    
        public long MessageID_;
        public String Date_;
        public String Text_;
        public boolean IsOwn_;
        public String ImageURL_;
    
        public Message() {
            clear();
        }
    
        public Message(Object response) {
            clear();
            Object tmp = ResponseWrapper.getProperty(response, "MessageID");
            if (ResponseWrapper.isValidStringValue(tmp)) {
                MessageID_ = Long.valueOf(tmp.toString());
            }
            tmp = ResponseWrapper.getProperty(response, "Date");
            if (ResponseWrapper.isValidStringValue(tmp)) {
                Date_ = tmp.toString();
            }
            if (ResponseWrapper.hasProperty(response, "Text")) {
                tmp = ResponseWrapper.getProperty(response, "Text");
                if (ResponseWrapper.isValidStringValue(tmp)) {
                    Text_ = tmp.toString();
                }
            }
            tmp = ResponseWrapper.getProperty(response, "IsOwn");
            if (ResponseWrapper.isValidStringValue(tmp)) {
                // Boolean.valueOf yields true only for "true" in any letter case, so "1" or "yes"
                // give false.
                IsOwn_ = Boolean.valueOf(tmp.toString());
            }
            if (ResponseWrapper.hasProperty(response, "ImageURL")) {
                tmp = ResponseWrapper.getProperty(response, "ImageURL");
                if (ResponseWrapper.isValidStringValue(tmp)) {
                    ImageURL_ = tmp.toString();
                }
            }
        }
    
        public void clear() {
            MessageID_ = (long) 0;
            Date_ = "";
            Text_ = "";
            IsOwn_ = false;
            ImageURL_ = "";
        }
    
        /**
         * Copies every field by plain assignment into the given item, which must not be null; the
         * String references are shared, not duplicated.
         */
        public void FillServerObject(com.melbevia.merchant.model.generated.Common.Message item) {
            item.MessageID_ = MessageID_;
            item.Date_ = Date_;
            item.Text_ = Text_;
            item.IsOwn_ = IsOwn_;
            item.ImageURL_ = ImageURL_;
        }
    }
}
