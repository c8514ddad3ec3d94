/*
 * Loads reviews or feedback depending on reviewsType and reloads automatically every 15000 ms.
 */
package com.melbevia.merchant.datamodel.managers;

import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.FeedbackService;
import com.melbevia.merchant.services.ReviewService;

import java.io.IOException;
import java.io.ObjectInputStream;

public class ReviewsDataManager extends BaseDataManager {
    private static final int k_autoReloadIntervalMills = 15000;
    private static final long serialVersionUID = 1L;

    /**
     * Chooses the service in getItemsFromServer; it is serialized with the manager.
     */
    public int reviewsType;

    public ReviewsDataManager(){
        super();
        setAutoReloadInterval(k_autoReloadIntervalMills);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();

        // The reload interval is set again after deserialization, as the constructor does.
        setAutoReloadInterval(k_autoReloadIntervalMills);
    }

    @Override
    public boolean getItemsFromServer() {

        switch (reviewsType)
        {
            // Public and mediated rated reviews both go to ReviewService.
            case UserAccount.k_reviewTypeRatedPublic:
            case UserAccount.k_reviewTypeRatedMediated:
                ReviewService.GetReviews(this);
                return true;
            case UserAccount.k_reviewTypeFeedback:
                FeedbackService.GetFeedback(this);
                return true;
            // Any other reviewsType value sends no request and returns false.
            default:
                return false;
        }
    }
}
