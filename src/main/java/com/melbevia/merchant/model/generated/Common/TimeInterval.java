package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/** The TimeInterval class.
  *
  * Data structure class - generated automatically
  */
public class TimeInterval extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;


    // define all member variables
    public String StartTime_;
    public String EndTime_ ;


    // define constructors
    public TimeInterval()
    {
        // clear all data
        clear();
    }

    /**
     * Start and end stay as the raw response text. Nothing parses or orders them, so EndTime_ may
     * come before StartTime_, and a value not read stays "".
     */
    public TimeInterval(Object aResponse)
    {
        // clear all data
        clear();

        Object responseVal;

        responseVal = ResponseWrapper.getProperty(aResponse, "StartTime");
        if (ResponseWrapper.isValidStringValue(responseVal))
            StartTime_ = responseVal.toString();
        responseVal = ResponseWrapper.getProperty(aResponse, "EndTime");
        if (ResponseWrapper.isValidStringValue(responseVal))
            EndTime_ = responseVal.toString();

    }

    // clear all members
    public void clear()
    {
        StartTime_ = "";
        EndTime_ = "";
    }
}
