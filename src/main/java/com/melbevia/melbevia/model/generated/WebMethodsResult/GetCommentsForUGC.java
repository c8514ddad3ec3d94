/*
 * Turns a response holding the comments on one UGC into fields. The top-level constructor builds a
 * Comment for each element of "Comments" and a User for each element of "Users", and reads the
 * "HasMore" flag. Each constructor starts from clear(), so a property that is absent or rejected
 * by ResponseWrapper.isValidStringValue keeps its empty-string, false, 0 or empty-array default.
 * Comment and User are inner classes bound to the result object that creates them. Their
 * FillServerObject methods copy fields into the matching Common types.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class GetCommentsForUGC extends BaseModel implements Serializable
{
    public Comment[] Comments_;
    public User[] Users_;
    public boolean HasMore_;

    public GetCommentsForUGC()
    {
        /// Set the default object values
        this.Comments_ = null;
        this.Users_ = null;
        // clear() overwrites the nulls just assigned with zero-length arrays, so a default-built
        // object never exposes null arrays.
        this.clear();
        return;
    }

    public GetCommentsForUGC(final Object aResponse)
    {
        // Resets first, so a missing "Comments" or "Users" list leaves a zero-length array rather
        // than null.
        this.clear();

        Object subProperty;
        int propIndex;

        // The array is sized from the list's property count and slot i holds element i; two
        // entries give Comments_ a length of 2 in response order.
        if (ResponseWrapper.hasProperty(aResponse, "Comments")) {

            final Object soapProperty = ResponseWrapper.getProperty(aResponse, "Comments");
            final int propertiesCount = ResponseWrapper.getPropertiesCount(soapProperty);
            this.Comments_ = new Comment[propertiesCount];

            for (int propIndex1 = 0; propIndex1 < propertiesCount; propIndex1++) {
                subProperty = ResponseWrapper.getProperty(soapProperty, propIndex1);
                // An exception from the Comment constructor, such as one from a non-numeric
                // CommentID, propagates out and no result object is built.
                this.Comments_[propIndex1] = new Comment(subProperty);
            }
        }

        if (ResponseWrapper.hasProperty(aResponse, "Users")) {

            subProperty = ResponseWrapper.getProperty(aResponse, "Users");
            final int propertiesCount2 = ResponseWrapper.getPropertiesCount(subProperty);
            this.Users_ = new User[propertiesCount2];

            for (propIndex = 0; propIndex < propertiesCount2; propIndex++) {
                final Object prop = ResponseWrapper.getProperty(subProperty, propIndex);
                this.Users_[propIndex] = new User(prop);
            }
        }

        // Read without hasProperty and assigned only when isValidStringValue accepts it; only the
        // text "true", in any case, makes HasMore_ true.
        subProperty = ResponseWrapper.getProperty(aResponse, "HasMore");
        if (ResponseWrapper.isValidStringValue(subProperty)) {
            this.HasMore_ = Boolean.valueOf(subProperty.toString());
        }
    }

    /**
     * Installs new zero-length arrays instead of emptying the old ones, and sets HasMore_ to
     * false.
     */
    public void clear()
    {
        this.Comments_ = new Comment[0];
        this.Users_ = new User[0];
        this.HasMore_ = false;
    }

    /**
     * Carries five fields, without the IsFriend_ that the User in GetCommentsForLocation_20150507
     * has, although both fill the same Common.User type.
     */
    public class User extends BaseModel implements Serializable
    {
        public String FirstName_;
        public String LastName_;
        public String UserID_;
        public String PictureURL_;
        public boolean IsExpert_;

        public User()
        {
            this.clear();
        }

        public User(final Object aResponse)
        {
            this.clear();
            Object prop;

            if (ResponseWrapper.hasProperty(aResponse, "FirstName")) {
                prop = ResponseWrapper.getProperty(aResponse, "FirstName");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.FirstName_ = prop.toString();
                }
            }

            if (ResponseWrapper.hasProperty(aResponse, "LastName")) {
                prop = ResponseWrapper.getProperty(aResponse, "LastName");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.LastName_ = prop.toString();
                }
            }

            // UserID and IsExpert are read without hasProperty; IsExpert becomes true only for the
            // text "true" in any case.
            prop = ResponseWrapper.getProperty(aResponse, "UserID");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.UserID_ = prop.toString();
            }

            if (ResponseWrapper.hasProperty(aResponse, "PictureURL")) {
                prop = ResponseWrapper.getProperty(aResponse, "PictureURL");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.PictureURL_ = prop.toString();
                }
            }

            prop = ResponseWrapper.getProperty(aResponse, "IsExpert");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.IsExpert_ = Boolean.valueOf(prop.toString());
            }
        }

        public void clear()
        {
            this.FirstName_ = "";
            this.LastName_ = "";
            this.UserID_ = "";
            this.PictureURL_ = "";
            this.IsExpert_ = false;
        }

        /**
         * Sets only five fields of the Common.User, so the target's IsFriend_ keeps whatever value
         * it already had; a null serverObject throws NullPointerException.
         */
        public void FillServerObject(final com.melbevia.melbevia.model.generated.Common.User serverObject)
        {
            serverObject.FirstName_ = this.FirstName_;
            serverObject.LastName_ = this.LastName_;

            serverObject.UserID_ = this.UserID_;

            serverObject.PictureURL_ = this.PictureURL_;

            serverObject.IsExpert_ = this.IsExpert_;

        }
    }

    public class Comment extends BaseModel implements Serializable
    {
        public long CommentID_;
        public String Text_;
        public String PostedDate_;
        public String AuthorID_;

        public Comment()
        {
            this.clear();
        }

        public Comment(final Object aResponse)
        {
            this.clear();
            Object prop;

            // Long.valueOf parses the ID text, so "77" gives 77; non-numeric text throws
            // NumberFormatException out of the constructor.
            prop = ResponseWrapper.getProperty(aResponse, "CommentID");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.CommentID_ = Long.valueOf(prop.toString());
            }

            if (ResponseWrapper.hasProperty(aResponse, "Text")) {
                prop = ResponseWrapper.getProperty(aResponse, "Text");
                if (ResponseWrapper.isValidStringValue(prop)) {
                    this.Text_ = prop.toString();
                }
            }

            // PostedDate and AuthorID are read without hasProperty, and PostedDate stays raw text.
            prop = ResponseWrapper.getProperty(aResponse, "PostedDate");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.PostedDate_ = prop.toString();
            }

            prop = ResponseWrapper.getProperty(aResponse, "AuthorID");
            if (ResponseWrapper.isValidStringValue(prop)) {
                this.AuthorID_ = prop.toString();
            }
        }

        public void clear()
        {
            this.CommentID_ = 0;
            this.Text_ = "";
            this.PostedDate_ = "";
            this.AuthorID_ = "";
        }

        /**
         * Copies the four fields into the Common.Comment by plain assignment.
         */
        public void FillServerObject(final com.melbevia.melbevia.model.generated.Common.Comment serverObject)
        {
            serverObject.CommentID_ = this.CommentID_;

            serverObject.Text_ = this.Text_;

            serverObject.PostedDate_ = this.PostedDate_;

            serverObject.AuthorID_ = this.AuthorID_;

        }
    }
}
