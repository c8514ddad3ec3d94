/*
 * Converts a loosely typed response object into typed arrays of locations, offers, reviews and
 * review authors, plus a total count. The outer constructor first calls clear() so every field
 * holds an empty or zero default. It then fills each list whose key is present by reading its
 * element count, sizing the array and building each element with the matching nested class's
 * constructor. Each nested class follows the same pattern: it resets its defaults, copies each
 * property that isValidStringValue accepts, and parses numbers and booleans from their string
 * form. FillServerObject copies a parsed element onto the corresponding Common model type.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetBusinessLocationsInRadius  extends BaseModel implements Serializable
{
    /**
     * The null initializers never survive construction, because both constructors call clear(),
     * which replaces each array with an empty one; a list missing from the response therefore ends
     * as a zero-length array.
     */
    public Location[] Locations_ = null;
    public Offer[] Offers_ = null;
    public Review[] Reviews_ = null;
    public User[] Authors_ = null;
    /**
     * Read separately from the arrays, and nothing here ties it to their lengths.
     */
    public int TotalCount_ ;

    /**
     * Builds an empty result: four zero-length arrays and TotalCount_ set to 0.
     */
    public GetBusinessLocationsInRadius()
    {
        clear();
    }

    /**
     * Parses a response object; each list is filled only when hasProperty reports its key, so an
     * absent list stays empty rather than null.
     */
    public GetBusinessLocationsInRadius(Object obj)
    {
        clear();

        if (ResponseWrapper.hasProperty(obj,"Locations"))
        {
            Object prop = ResponseWrapper.getProperty(obj,"Locations");
            // The count sizes the array exactly, and element i of the property lands at index i,
            // so the response's order is kept; a count of 0 gives an empty array.
            int i,  count = ResponseWrapper.getPropertiesCount(prop);
            Locations_ = new Location[count];

            // Location is an inner, non-static class, so each element created here is bound to
            // this outer instance; code elsewhere would need an enclosing instance to construct
            // one.
            for (i = 0; i < count; i++)
                Locations_[i] = new Location(ResponseWrapper.getProperty(prop, i));
        }
        if (ResponseWrapper.hasProperty(obj,"Offers"))
        {
            Object prop = ResponseWrapper.getProperty(obj,"Offers");
            int i,  count = ResponseWrapper.getPropertiesCount(prop);
            Offers_ = new Offer[count];

            for (i = 0; i < count; i++)
                Offers_[i] = new Offer(ResponseWrapper.getProperty(prop, i));
        }
        if (ResponseWrapper.hasProperty(obj,"Reviews"))
        {
            Object prop = ResponseWrapper.getProperty(obj,"Reviews");
            int i,  count = ResponseWrapper.getPropertiesCount(prop);
            Reviews_ = new Review[count];

            for (i = 0; i < count; i++)
                Reviews_[i] = new Review(ResponseWrapper.getProperty(prop, i));
        }
        if (ResponseWrapper.hasProperty(obj,"Authors"))
        {
            Object prop = ResponseWrapper.getProperty(obj,"Authors");
            int i,  count = ResponseWrapper.getPropertiesCount(prop);
            Authors_ = new User[count];

            for (i = 0; i < count; i++)
                Authors_[i] = new User(ResponseWrapper.getProperty(prop, i));
        }

        // TotalCount is fetched without a hasProperty check and parsed only when
        // isValidStringValue accepts it, otherwise TotalCount_ keeps the 0 from clear(); "12"
        // gives 12, while non-numeric text such as "12a" throws NumberFormatException out of this
        // constructor.
        Object prop = ResponseWrapper.getProperty(obj,"TotalCount");
        if (ResponseWrapper.isValidStringValue(prop))
            TotalCount_ =  Integer.valueOf(prop.toString()); 
    }

    /**
     * Both constructors call this first, so parsing only overwrites defaults and any field without
     * a usable value stays empty or zero.
     */
    public void clear()
    {
        Locations_ = new Location[0];
        Offers_ = new Offer[0];
        Reviews_ = new Review[0];
        Authors_ = new User[0];
        TotalCount_ = 0;
    }

    /**
     * Author of a review; both fields default to empty strings, and a key that is absent or
     * rejected by isValidStringValue leaves its default in place.
     */
    public class User extends BaseModel implements Serializable
    {
        public String UserID_;
        public String Name_;

        public User()
        {
            clear();
        }

        public User(Object obj)
        {
            clear();

            if (ResponseWrapper.hasProperty(obj,"UserID"))
            {
                Object prop = ResponseWrapper.getProperty(obj,"UserID");
                if (ResponseWrapper.isValidStringValue(prop))
                    UserID_ = prop.toString();
            }
            if (ResponseWrapper.hasProperty(obj,"Name"))
            {
                Object prop = ResponseWrapper.getProperty(obj,"Name");
                if (ResponseWrapper.isValidStringValue(prop))
                    Name_ = prop.toString();
            }
        }

        public void clear()
        {
            UserID_ = "";
            Name_ = "";
        }

        /**
         * Copies both fields onto the given Common.User, which must be non-null or the first
         * assignment throws NullPointerException.
         */
        public void FillServerObject(com.melbevia.consumer.model.generated.Common.User obj)
        {
            obj.UserID_ = UserID_;
            obj.Name_ = Name_;
        }
    }

    /**
     * One review. The numeric fields and PostedDate are fetched without hasProperty and kept only
     * when isValidStringValue accepts them, while the other text fields are also guarded by
     * hasProperty.
     */
    public class Review extends BaseModel implements Serializable
    {
        public long ReviewID_;
        public int BusinessLocationID_;
        public String Text_;
        public int Rating_;
        public String PostedDate_;
        public String ImageURL_;
        public String AuthorName_;
        public String AuthorID_;

        public Review()
        {
            clear();
        }

        public Review(Object obj)
        {
            clear();

            // ReviewID is parsed as a long, so a value above Integer.MAX_VALUE such as
            // "3000000000" fits; non-numeric text throws NumberFormatException out of this
            // constructor and the outer one.
            Object prop = ResponseWrapper.getProperty(obj,"ReviewID");
            if (ResponseWrapper.isValidStringValue(prop))
                ReviewID_ =  Long.valueOf(prop.toString()); 
            prop = ResponseWrapper.getProperty(obj,"BusinessLocationID");
            if (ResponseWrapper.isValidStringValue(prop))
                BusinessLocationID_ =  Integer.valueOf(prop.toString()); 
            if (ResponseWrapper.hasProperty(obj,"Text"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"Text");
                if (ResponseWrapper.isValidStringValue(prop2))
                    Text_ = prop2.toString();
            }
            // A rating of "4" becomes 4, but a decimal such as "4.5" throws NumberFormatException,
            // because Integer.valueOf accepts only whole numbers.
            prop = ResponseWrapper.getProperty(obj,"Rating");
            if (ResponseWrapper.isValidStringValue(prop))
                Rating_ =  Integer.valueOf(prop.toString()); 
            prop = ResponseWrapper.getProperty(obj,"PostedDate");
            if (ResponseWrapper.isValidStringValue(prop))
                PostedDate_ = prop.toString();
            if (ResponseWrapper.hasProperty(obj,"ImageURL"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"ImageURL");
                if (ResponseWrapper.isValidStringValue(prop2))
                    ImageURL_ = prop2.toString();
            }
            if (ResponseWrapper.hasProperty(obj,"AuthorName"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"AuthorName");
                if (ResponseWrapper.isValidStringValue(prop2))
                    AuthorName_ = prop2.toString();
            }
            if (ResponseWrapper.hasProperty(obj,"AuthorID"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"AuthorID");
                if (ResponseWrapper.isValidStringValue(prop2))
                    AuthorID_ = prop2.toString();
            }
        }

        public void clear()
        {
            ReviewID_ = 0;
            BusinessLocationID_ = 0;
            Text_ = "";
            Rating_ = 0;
            PostedDate_ = "";
            ImageURL_ = "";
            AuthorName_ = "";
            AuthorID_ = "";
        }

        /**
         * Copies every field onto the Common.Review as already parsed; the response is not read
         * again.
         */
        public void FillServerObject(com.melbevia.consumer.model.generated.Common.Review obj)
        {
            obj.ReviewID_ = ReviewID_;
            obj.BusinessLocationID_ = BusinessLocationID_;
            obj.Text_ = Text_;
            obj.Rating_ = Rating_;
            obj.PostedDate_ = PostedDate_;
            obj.ImageURL_ = ImageURL_;
            obj.AuthorName_ = AuthorName_;
            obj.AuthorID_ = AuthorID_;
        }
    }

    /**
     * One offer; Price is parsed as a float and Discount as an int, and each stays 0 when its
     * value is rejected.
     */
    public class Offer extends BaseModel implements Serializable
    {
        public int OfferID_;
        public int BusinessLocationID_;
        public String Title_;
        public String Text_;
        public float Price_;
        public int Discount_;
        public String EndDate_;

        public Offer()
        {
            clear();
        }

        public Offer(Object obj)
        {
            clear();

            Object prop = ResponseWrapper.getProperty(obj,"OfferID");
            if (ResponseWrapper.isValidStringValue(prop))
                OfferID_ =  Integer.valueOf(prop.toString()); 
            prop = ResponseWrapper.getProperty(obj,"BusinessLocationID");
            if (ResponseWrapper.isValidStringValue(prop))
                BusinessLocationID_ =  Integer.valueOf(prop.toString()); 
            if (ResponseWrapper.hasProperty(obj,"Title"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"Title");
                if (ResponseWrapper.isValidStringValue(prop2))
                    Title_ = prop2.toString();
            }
            if (ResponseWrapper.hasProperty(obj,"Text"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"Text");
                if (ResponseWrapper.isValidStringValue(prop2))
                    Text_ = prop2.toString();
            }
            // Float.valueOf("9.99") gives the nearest float to 9.99; text that is not a number
            // throws NumberFormatException.
            prop = ResponseWrapper.getProperty(obj,"Price");
            if (ResponseWrapper.isValidStringValue(prop))
                Price_ =  Float.valueOf(prop.toString()); 
            prop = ResponseWrapper.getProperty(obj,"Discount");
            if (ResponseWrapper.isValidStringValue(prop))
                Discount_ =  Integer.valueOf(prop.toString()); 
            prop = ResponseWrapper.getProperty(obj,"EndDate");
            if (ResponseWrapper.isValidStringValue(prop))
                EndDate_ = prop.toString();
        }

        public void clear()
        {
            OfferID_ = 0;
            BusinessLocationID_ = 0;
            Title_ = "";
            Text_ = "";
            Price_ = 0;
            Discount_ = 0;
            EndDate_ = "";
        }

        /**
         * Copies every field onto the given Common.Offer, which must be non-null.
         */
        public void FillServerObject(com.melbevia.consumer.model.generated.Common.Offer obj)
        {
            obj.OfferID_ = OfferID_;
            obj.BusinessLocationID_ = BusinessLocationID_;
            obj.Title_ = Title_;
            obj.Text_ = Text_;
            obj.Price_ = Price_;
            obj.Discount_ = Discount_;
            obj.EndDate_ = EndDate_;
        }
    }

    /**
     * One business location with its coordinates, rating, review count, descriptive text and image
     * URLs, parsed with the same reset-then-copy pattern as the other nested classes.
     */
    public class Location extends BaseModel implements Serializable
    {
        public int BusinessLocationID_;
        public String LocationName_;
        public float Longitude_;
        public float Latitude_;
        public float Rating_;
        public int ReviewsCount_;
        public String AboutUs_;
        public String PreviewImageUrl_;
        public boolean HasPremiumSiteFeature_;
        public String HeroImageUrl_;
        public String LocationLogoImageUrl_;

        public Location()
        {
            clear();
        }

        public Location(Object obj)
        {
            clear();

            Object prop = ResponseWrapper.getProperty(obj,"BusinessLocationID");
            if (ResponseWrapper.isValidStringValue(prop))
                BusinessLocationID_ =  Integer.valueOf(prop.toString()); 
            if (ResponseWrapper.hasProperty(obj,"LocationName"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"LocationName");
                if (ResponseWrapper.isValidStringValue(prop2))
                    LocationName_ = prop2.toString();
            }
            // The coordinates are floats, so "-37.8136" becomes the nearest float, which keeps
            // about seven significant digits.
            prop = ResponseWrapper.getProperty(obj,"Longitude");
            if (ResponseWrapper.isValidStringValue(prop))
                Longitude_ =  Float.valueOf(prop.toString()); 
            prop = ResponseWrapper.getProperty(obj,"Latitude");
            if (ResponseWrapper.isValidStringValue(prop))
                Latitude_ =  Float.valueOf(prop.toString()); 
            prop = ResponseWrapper.getProperty(obj,"Rating");
            if (ResponseWrapper.isValidStringValue(prop))
                Rating_ =  Float.valueOf(prop.toString()); 
            prop = ResponseWrapper.getProperty(obj,"ReviewsCount");
            if (ResponseWrapper.isValidStringValue(prop))
                ReviewsCount_ =  Integer.valueOf(prop.toString()); 
            if (ResponseWrapper.hasProperty(obj,"AboutUs"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"AboutUs");
                if (ResponseWrapper.isValidStringValue(prop2))
                    AboutUs_ = prop2.toString();
            }
            if (ResponseWrapper.hasProperty(obj,"PreviewImageUrl"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"PreviewImageUrl");
                if (ResponseWrapper.isValidStringValue(prop2))
                    PreviewImageUrl_ = prop2.toString();
            }
            // Boolean.valueOf gives true only for "true" in any letter case; "1" or "yes" give
            // false, the same as the cleared default.
            prop = ResponseWrapper.getProperty(obj,"HasPremiumSiteFeature");
            if (ResponseWrapper.isValidStringValue(prop))
                HasPremiumSiteFeature_ =  Boolean.valueOf(prop.toString()); 
            if (ResponseWrapper.hasProperty(obj,"HeroImageUrl"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"HeroImageUrl");
                if (ResponseWrapper.isValidStringValue(prop2))
                    HeroImageUrl_ = prop2.toString();
            }
            if (ResponseWrapper.hasProperty(obj,"LocationLogoImageUrl"))
            {
                Object prop2 = ResponseWrapper.getProperty(obj,"LocationLogoImageUrl");
                if (ResponseWrapper.isValidStringValue(prop2))
                    LocationLogoImageUrl_ = prop2.toString();
            }
        }

        /**
         * Empty strings rather than nulls, so the string fields are non-null unless they are later
         * set directly.
         */
        public void clear()
        {
            BusinessLocationID_ = 0;
            LocationName_ = "";
            Longitude_ = 0;
            Latitude_ = 0;
            Rating_ = 0;
            ReviewsCount_ = 0;
            AboutUs_ = "";
            PreviewImageUrl_ = "";
            HasPremiumSiteFeature_ = false;
            HeroImageUrl_ = "";
            LocationLogoImageUrl_ = "";
        }

        /**
         * Copies all eleven fields onto the given Common.Location, which must be non-null.
         */
        public void FillServerObject(com.melbevia.consumer.model.generated.Common.Location obj)
        {
            obj.BusinessLocationID_ = BusinessLocationID_;
            obj.LocationName_ = LocationName_;
            obj.Longitude_ = Longitude_;
            obj.Latitude_ = Latitude_;
            obj.Rating_ = Rating_;
            obj.ReviewsCount_ = ReviewsCount_;
            obj.AboutUs_ = AboutUs_;
            obj.PreviewImageUrl_ = PreviewImageUrl_;
            obj.HasPremiumSiteFeature_ = HasPremiumSiteFeature_;
            obj.HeroImageUrl_ = HeroImageUrl_;
            obj.LocationLogoImageUrl_ = LocationLogoImageUrl_;
        }
    }
}
