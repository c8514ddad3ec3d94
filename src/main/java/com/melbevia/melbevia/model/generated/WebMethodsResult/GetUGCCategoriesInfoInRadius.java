/*
 * Parses a response into a list of Category entries, each pairing a category id with a promotion
 * count. The constructor clears to an empty array. If a Categories key exists, it then sizes the
 * array from that key's property count and builds each entry by index. Each Category parses its
 * two integers only when isValidStringValue accepts them.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetUGCCategoriesInfoInRadius extends BaseModel implements Serializable {
    /**
     * Replaced by an empty array in clear(), so it is never null after construction.
     */
    public Category[] Categories_ = null;
    
    public class Category extends BaseModel implements Serializable {
        public int CategoryID_; // Default=0
        public int PromosCount_; // Default=0

        public Category() {
            clear();
        }

        public Category(Object aResponse) {
            clear();

            final Object fld425 = ResponseWrapper.getProperty(aResponse, "CategoryID");
            if(ResponseWrapper.isValidStringValue(fld425)) {
                // Integer.valueOf turns "12" into 12; non-integer text that passes the check
                // throws NumberFormatException.
                CategoryID_ = Integer.valueOf(fld425.toString());
            }
            final Object fld564 = ResponseWrapper.getProperty(aResponse, "PromosCount");
            if(ResponseWrapper.isValidStringValue(fld564)) {
                PromosCount_ = Integer.valueOf(fld564.toString());
            }
        }

        public void clear() {
            CategoryID_ = 0; // Default Value
            PromosCount_ = 0; // Default Value
        }
        public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Category serverObject) {
            serverObject.CategoryID_ = CategoryID_;
            serverObject.PromosCount_ = PromosCount_;
        }
    }

    public GetUGCCategoriesInfoInRadius() {
        clear();
    }

    public GetUGCCategoriesInfoInRadius(Object aResponse) {
        clear();

        // Array: Categories
        if (ResponseWrapper.hasProperty(aResponse, "Categories")) {
            final Object array_response_property = ResponseWrapper.getProperty(aResponse, "Categories");
            int count = ResponseWrapper.getPropertiesCount(array_response_property);
            // A count of 0 yields an empty array, the same result as a missing key.
            Categories_ = new Category[count];

            for (int i=0; i<count; i++) {
                final Object obj = ResponseWrapper.getProperty(array_response_property, i);
                Categories_[i] = new Category(obj);
            }
        }
    }

    // Initialize Fields
    public void clear() {
        Categories_ = new Category[0];
    }
}
