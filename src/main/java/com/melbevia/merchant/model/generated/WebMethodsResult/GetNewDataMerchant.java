/*
 * Reads a flat set of counters, identifiers, a display name and a last-get date string from a
 * generic response object. Each property is fetched and checked on its own, so one missing or
 * invalid value leaves only its own field at the default from clear(). Numeric text is parsed with
 * Integer.valueOf or Long.valueOf, while LastGetDate_ is kept as the raw string without parsing.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GetNewDataMerchant extends BaseModel implements Serializable {

    /**
     * Field initializers run before the constructor body, and clear() then writes the same zero
     * values, so both give identical defaults.
     */
    public int CNRMFR_ = (int) 0;
    public int CNRMFF_ = (int) 0;
    public int NAOR_ = (int) 0;
    public int NAOF_ = (int) 0;
    public int CNMFRD_ = (int) 0;
    public int CNMFFD_ = (int) 0;
    public int CNRRFLC_ = (int) 0;
    public int CNRFFLC_ = (int) 0;
    public String DisplayName_;
    public long LastMessageId_ = (long) 0;
    public String LastGetDate_;
    public long ReviewID_ = (long) 0;
    public long ClientFeedbackID_ = (long) 0;
    public int HotLeadsCount_ = (int) 0;

    public GetNewDataMerchant() {
        clear();
    }

    public GetNewDataMerchant(Object response) {
        clear();
        Object tmp = null;
        // Example: a property whose text is "5" sets CNRMFR_ to 5; text such as "abc", or a number
        // beyond the int range such as "3000000000", makes Integer.valueOf throw
        // NumberFormatException out of the constructor.
        tmp = ResponseWrapper.getProperty(response, "CNRMFR");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            CNRMFR_ = Integer.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "CNRMFF");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            CNRMFF_ = Integer.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "NAOR");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            NAOR_ = Integer.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "NAOF");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            NAOF_ = Integer.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "CNMFRD");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            CNMFRD_ = Integer.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "CNMFFD");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            CNMFFD_ = Integer.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "CNRRFLC");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            CNRRFLC_ = Integer.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "CNRFFLC");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            CNRFFLC_ = Integer.valueOf(tmp.toString());
        }
        // DisplayName is the only property in this constructor checked with hasProperty before it
        // is read; every other one goes straight to getProperty.
        if (ResponseWrapper.hasProperty(response, "DisplayName")) {
            tmp = ResponseWrapper.getProperty(response, "DisplayName");
            if (ResponseWrapper.isValidStringValue(tmp)) {
                DisplayName_ = tmp.toString();
            }
        }
        tmp = ResponseWrapper.getProperty(response, "LastMessageId");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            // Identifiers are parsed with Long.valueOf, so a value above the int limit, such as
            // 3000000000, parses without error.
            LastMessageId_ = Long.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "LastGetDate");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            // Stored as text exactly as received; no date format is checked.
            LastGetDate_ = tmp.toString();
        }
        tmp = ResponseWrapper.getProperty(response, "ReviewID");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            ReviewID_ = Long.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "ClientFeedbackID");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            ClientFeedbackID_ = Long.valueOf(tmp.toString());
        }
        tmp = ResponseWrapper.getProperty(response, "HotLeadsCount");
        if (ResponseWrapper.isValidStringValue(tmp)) {
            HotLeadsCount_ = Integer.valueOf(tmp.toString());
        }
    }

    /**
     * Resets every field, DisplayName_ and LastGetDate_ to the empty string and the numbers to
     * zero, so no stale value survives a call.
     */
    public void clear() {
        CNRMFR_ = 0;
        CNRMFF_ = 0;
        NAOR_ = 0;
        NAOF_ = 0;
        CNMFRD_ = 0;
        CNMFFD_ = 0;
        CNRRFLC_ = 0;
        CNRFFLC_ = 0;
        DisplayName_ = "";
        LastMessageId_ = (long) 0;
        LastGetDate_ = "";
        ReviewID_ = (long) 0;
        ClientFeedbackID_ = (long) 0;
        HotLeadsCount_ = 0;
    }
}
