/*
 * Holds one bill read from a response object: an id, payment date and status text, a float amount,
 * and two lists of breakdown items, one billed and one not billed. Each list entry is built as a
 * UserBillDescriptionBreakdownItem. The parsing constructor resets every field through clear(),
 * converts numeric text and copies string properties. It then fills each list from the children of
 * its property. A list whose property is absent stays as the empty array that clear() set.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/** The UserBill class.
  *
  * Data structure class - generated automatically
  */
public class UserBill extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;


    // define all member variables
    public long   UserBIllId_;
    public String DateOfPayment_;
    public float  Amount_;
    public String PaymentDetails_;
    public String PaymentStatus_;
    public String NotBilledItemsTitle_;
    /**
     * Both null initializers are overwritten by clear() in each constructor, so after construction
     * these arrays are either empty or filled.
     */
    public UserBillDescriptionBreakdownItem[] BilledItems_= null;
    public UserBillDescriptionBreakdownItem[] NotBilledItems_= null;


    // define constructors
    public UserBill()
    {
        // clear all data
        clear();
    }

    public UserBill(Object aResponse)
    {
        // clear all data
        clear();

        Object responseVal;
        Object responseChildVal;
        // One loop counter serves both list loops, and each loop starts it again at 0.
        int _i;

        responseVal = ResponseWrapper.getProperty(aResponse, "UserBIllId");
        if (ResponseWrapper.isValidStringValue(responseVal))
            UserBIllId_ = Long.valueOf(responseVal.toString());

        responseVal = ResponseWrapper.getProperty(aResponse, "DateOfPayment");
        if (ResponseWrapper.isValidStringValue(responseVal))
            DateOfPayment_ = responseVal.toString();

        // Float.valueOf turns "12.50" into 12.5f, but non-numeric text throws
        // NumberFormatException and stops construction.
        responseVal = ResponseWrapper.getProperty(aResponse, "Amount");
        if (ResponseWrapper.isValidStringValue(responseVal))
            Amount_ = Float.valueOf(responseVal.toString());

        if (ResponseWrapper.hasProperty(aResponse, "PaymentDetails")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "PaymentDetails");
            if (ResponseWrapper.isValidStringValue(responseVal))
                PaymentDetails_ = responseVal.toString();
        }
        if (ResponseWrapper.hasProperty(aResponse, "PaymentStatus")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "PaymentStatus");
            if (ResponseWrapper.isValidStringValue(responseVal))
                PaymentStatus_ = responseVal.toString();
        }
        if (ResponseWrapper.hasProperty(aResponse, "NotBilledItemsTitle")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "NotBilledItemsTitle");
            if (ResponseWrapper.isValidStringValue(responseVal))
            NotBilledItemsTitle_ = responseVal.toString();
        }

        // For a property with three children, the array gets length 3 and the child at index i
        // becomes BilledItems_[i]; a property with no children leaves a zero-length array.
        if (ResponseWrapper.hasProperty(aResponse, "BilledItems")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "BilledItems");
            int responseChildCount = ResponseWrapper.getPropertiesCount(responseVal);
            BilledItems_ = new UserBillDescriptionBreakdownItem[responseChildCount];
            for (_i = 0; _i < responseChildCount; _i++) {
                responseChildVal = ResponseWrapper.getProperty(responseVal, _i);
                BilledItems_[_i] = new UserBillDescriptionBreakdownItem(responseChildVal);
            }
        }

        // This follows the same pattern as BilledItems but fills NotBilledItems_ on its own, so
        // one list can be empty while the other is not.
        if (ResponseWrapper.hasProperty(aResponse, "NotBilledItems")) {
            responseVal = ResponseWrapper.getProperty(aResponse, "NotBilledItems");
            int responseChildCount = ResponseWrapper.getPropertiesCount(responseVal);
            NotBilledItems_ = new UserBillDescriptionBreakdownItem[responseChildCount];
            for (_i = 0; _i < responseChildCount; _i++) {
                responseChildVal = ResponseWrapper.getProperty(responseVal, _i);
                NotBilledItems_[_i] = new UserBillDescriptionBreakdownItem(responseChildVal);
            }
        }
    }

    // clear all members
    public void clear()
    {
        UserBIllId_ = 0;
        DateOfPayment_ = "";
        Amount_ = 0;
        PaymentDetails_ = "";
        PaymentStatus_ = "";
        NotBilledItemsTitle_ = "";
        BilledItems_ = new UserBillDescriptionBreakdownItem[0];
        NotBilledItems_ = new UserBillDescriptionBreakdownItem[0];
    }
}
