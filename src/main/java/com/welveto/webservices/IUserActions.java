package com.welveto.webservices;

/**
 * User actions
 */
public interface IUserActions
{
    /**
     * User log in
     */
    int k_userActionLogin = 54;
    /**
     * User login with website
     */
    int k_userActionLoginWebsite = 58;
    /**
     * Advertiser login
     */
    int k_userActionAdvertiserLogin = 86;
    /**
     * User registration
     */
    int k_userActionRegister = 55;
    /**
     * User searched for business
     */
    int k_userActionFindBusiness = 46;
    /**
     * User searched for one business and keyword
     */
    int k_userActionFindBusinessAndKeyword = 47;
    /**
     * User adds/posts new review
     */
    int k_userActionPostReview = 48;
    /**
     * User adds/posts new feedback
     */
    int k_userActionPostFeedback = 49;
    /**
     * User loads a chat
     */
    int k_userActionLoadChat = 50;
    /**
     * User sends a chat
     */
    int k_userActionSendChat = 51;
    /**
     * User loads his own reviews
     */
    int k_userActionLoadMyReviews = 52;
    /**
     * User loads his own feedback
     */
    int k_userActionLoadMyFeedback = 53;
    /**
     * User location GPS used
     */
    int k_userActionGetLocationGPS = 56;
    /**
     * User location address used
     */
    int k_userActionGetLocationAddress = 57;
    /**
     * Invitation for a subscriber
     */
    int k_userActionInviteSubscriber = 59;
    /**
     * Single invitation for a subscriber
     */
    int k_userActionInviteSubscriber_Single = 60;
    /**
     * Mass invitation for a subscriber
     */
    int k_userActionInviteSubscriber_Mass = 61;
    /**
     * Create new offer
     */
    int k_userActionNewOffer = 62;
    /**
     * Create regular type new offer
     */
    int k_userActionNewOffer_Regular = 63;
    /**
     * Create limited use type new offer
     */
    int k_userActionNewOffer_LimitedUse = 65;
    /**
     * Create punch card type new offer
     */
    int k_userActionNewOffer_PunchCard = 64;
    /**
     * Create purchaseable type new offer
     */
    int k_userActionNewOffer_Purchasable = 66;

    /**
     * Screen view
     */
    int k_userActionScreenView = 67;
    /**
     * Screen view dashboard
     */
    int k_userActionScreenView_Dashboard = 68;
    /**
     * Screen view subscribers
     */
    int k_userActionScreenView_Subscribers = 69;
    /**
     * Screen view lost subscribers
     */
    int k_userActionScreenView_LostSubscribers = 70;
    /**
     * Screen view campaigns
     */
    int k_userActionScreenView_Campaigns = 71;
    /**
     * Screen view new campaign
     */
    int k_userActionScreenView_NewCampaign = 72;
    /**
     * Screen view edit campaign
     */
    int k_userActionScreenView_EditCampaign = 73;
    /**
     * Screen view business info
     */
    int k_userActionScreenView_BusinessInfo = 74;
    /**
     * Screen view my account
     */
    int k_userActionScreenView_MyAccount = 75;
    /**
     * Screen view billing and payment
     */
    int k_userActionScreenView_BillingAndPayment = 76;
    /**
     * Screen view purchasable offers
     */
    int k_userActionScreenView_PurchasableOffers = 77;
    /**
     * Screen view purchasable offer details
     */
    int k_userActionScreenView_PurchasableOfferDetails = 78;
    /**
     * Screen view build my network
     */
    int k_userActionScreenView_BuildMyNetwork = 79;
    /**
     * Session
     */
    int k_userActionSession = 80;
    /**
     * Responsiveness
     */
    int k_userActionResponsiveness = 81;
    /**
     * Responsiveness, review mediation
     */
    int k_userActionResponsiveness_ReviewMediationInitialResponse = 82;
    /**
     * Responsiveness, review mediation subsequent response
     */
    int k_userActionResponsiveness_ReviewMediationSubsequentResponse = 83;
    /**
     * Responsiveness, chat with customer
     */
    int k_userActionResponsiveness_ChatWithCustomerInitialResponse = 84;
    /**
     * Responsiveness, chat with customer subsequent response
     */
    int k_userActionResponsiveness_ChatWithCustomerSubsequentResponses = 85;
    /**
     * User action screen view Reviews
     */
    int k_userActionScreenView_Reviews = 87;
    /**
     * User action screen view Phone calls
     */
    int k_userActionScreenView_PhoneCalls = 89;
    /**
     * User action screen view Emails
     */
    int k_userActionScreenView_Emails = 93;
    /**
     * User action screen view Redirects
     */
    int k_userActionScreenView_Redirects = 94;
}
