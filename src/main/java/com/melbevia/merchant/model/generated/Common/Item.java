/*
 * Holds a single name and value pair of strings read from a response object; either field stays an
 * empty string when its property is missing or fails the validity check.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * Represents one field item.
 */
public class Item extends BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The name of the field */
    public String Name_;

    /** The value of the field */
    public String Value_;


    public Item() {
        clear();
    }

    public Item(Object aResponse) {
        // Reset first so both fields start as empty strings, never null, before the optional
        // copies below.
        clear();
        if(ResponseWrapper.hasProperty(aResponse, "Name")) {
            Object value = ResponseWrapper.getProperty(aResponse, "Name");
            if (ResponseWrapper.isValidStringValue(value)) {
                Name_ = value.toString();
            }
        }


        if(ResponseWrapper.hasProperty(aResponse, "Value")) {
            Object value = ResponseWrapper.getProperty(aResponse, "Value");
            if (ResponseWrapper.isValidStringValue(value)) {
                Value_ = value.toString();
            }
        }
    }

    /**
     * Also usable on an existing instance to blank both fields before reuse.
     */
    public void clear() {
        Name_ = "";
        Value_ = "";
    }
}
