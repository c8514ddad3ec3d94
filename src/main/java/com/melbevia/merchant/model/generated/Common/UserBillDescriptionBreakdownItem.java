/*
 * Holds one line of a bill breakdown, parsed from a response object: a quantity, a description, a
 * unit price and a total, with the numbers converted from text. The parsing constructor starts
 * from clear(), so missing or invalid values leave zero or an empty string.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/** The UserBillDescriptionBreakdownItem class.
  *
  * Data structure class - generated automatically
  */
public class UserBillDescriptionBreakdownItem extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;


    // define all member variables
    public int     Quantity_;
    public String  Description_;
    public float   ItemPrice_;
    public float   Total_;


    // define constructors
    public UserBillDescriptionBreakdownItem()
    {
        // clear all data
        clear();
    }

    public UserBillDescriptionBreakdownItem(Object aResponse)
    {
        // clear all data
        clear();

        Object responseVal;

        // Integer.valueOf("3") gives 3, but a valid non-integer value such as "3.0" throws
        // NumberFormatException.
        responseVal = ResponseWrapper.getProperty(aResponse, "Quantity");
        if (ResponseWrapper.isValidStringValue(responseVal))
            Quantity_ = Integer.valueOf(responseVal.toString());
        if (ResponseWrapper.hasProperty(aResponse, "Description")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "Description");
            if (ResponseWrapper.isValidStringValue(responseVal))
                Description_ = responseVal.toString();
        }
        responseVal = ResponseWrapper.getProperty(aResponse, "ItemPrice");
        if (ResponseWrapper.isValidStringValue(responseVal))
            ItemPrice_ = Float.valueOf(responseVal.toString());
        // Total is read as sent and is not computed from Quantity and ItemPrice, so it can
        // disagree with them if the response does.
        responseVal = ResponseWrapper.getProperty(aResponse, "Total");
        if (ResponseWrapper.isValidStringValue(responseVal))
            Total_ = Float.valueOf(responseVal.toString());

    }

    // clear all members
    public void clear()
    {
        Quantity_ = 0;
        Description_ = "";
        ItemPrice_ = 0;
        Total_ = 0;
    }
}
