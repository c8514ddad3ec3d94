/*
 * Holds the numeric error codes shared between the server and this client as int constants,
 * grouped in blocks by their comments and name prefixes. ResponseWrapper.getErrorMessage turns a
 * code into a message through its own map. 100, 102, 107, 108, 205 and 209 have no entry there, so
 * they get the generic Error_1 text.
 */
package com.melbevia;

public interface IErrorCodes
{
	/**
	 * Fields of an interface are implicitly public, static and final, so these bare int
	 * declarations are constants just like the explicit public static final ones further down. Any
	 * class that implements this interface can use them unqualified.
	 */
	int k_noRedemptionCode = 100;
	int k_cantCreateOrChangePassword = 101;
	int k_invalidApplicationKey = 102;
	int k_registeringExistingUserName = 103;
	int k_resetPasswordOfUnexistitngUser = 104;
	int k_missingUserFirstNameNewFind = 105;
	int k_missingUserFirstNameAddComment = 106;
	int k_minimumPasswordStrengthRequirementsNotMet = 107;
	int k_invalidEmail = 108;
	int k_fbAccountLinksToAnotherUser = 109;
	int k_twAccountLinksToAnotherUser = 110;
	int k_invalidEmailFormat = 170;
	int k_promoExpired = 181;
	int k_noBusinessLocationOrOfferMatchingQrCode = 191;
	int k_promoIsAlreadyUsed = 192;
	int k_promoIsOneTimePunchAndIsAlreadyUsed = 193;
	int k_promoUrlNoOfferFound = 194;
	int k_promoLastPunchTooSoon = 195;
	
	int k_promoURLDoestMatchPromoID = 196;
	int k_promoIsNotPunchCard = 197;
	
	int k_noAssociatedPromoToUrl = 198;
	
	int k_nonExistantPromo = 199;
	
	int k_smartDealUsesExceeded = 200;
	int k_smartDealTotalCountExceeded = 201;
	int k_smartDealMaxUserPurchasesExceeded = 202;
	
	int k_insufficientMelbeviaDollars = 203;
	int k_maxPromoMelbeviaDollarsExceeded = 204;
	int k_missingCreditCard = 205;
	int k_invalidCreditCardNumber = 206;
	
	/**
	 * Declared out of numeric order, between 206 and 207. Only the values matter, so when adding a
	 * code, check the whole interface for clashes rather than just the neighbouring lines.
	 */
	int k_promoCannotBeRefunded = 209;
	
	int k_paymentTransactionFailed = 207;
	int k_promoPurchaseRefunded = 208;
	int k_creditCardAlreadyInUse = 210;
	
	int k_userIsNotAdvertiser = 20001;
	
	//Leads Market error codes
	int k_leadNoLongerAvailable = 60001;
	int k_leadNotFound = 60002;
	int k_leadsMarket_GeneratingPayment = 60003;
	int k_leadsMarket_FailedPayment = 60004;
	
	//local application error codes
	int k_wrongTestPassword = -102;
	/**
	 * The negative sign keeps these apart from positive codes with the same digits, so -102 and
	 * 102 are different entries. ResponseWrapper maps -101, -102 and -103 to its Error__
	 * resources, while 101 and 103 use Error_.
	 */
	int k_noInternetConnectionMarkAsUsed = -101;
	int k_wrongChangePasswordCurrentPass = -103;
	
	
	int k_displayNameNotPresent = 30001;
    int k_firstNameAndDisplayNameNotPresent = 30002;
    int k_nonExistingReview = 30003;
    
    int k_businessLocationIsNotActive = 30004;
    int k_noBusinessLocationMatchingQRCode = 30005;
    
	int k_deleteLocationPermissionDenied = 30010;
	int k_deleteLocationFailed = 30011;
	int k_locationNotFound = 30012;
	int k_canNotDeleteDefaultLocation = 30013;
	
	
	
	
	
	
	//Errors in payment information save that affect upgrading of the user
	public static final int k_errorPackageUpgradePaymentInfoSave_SelectedPackageSameAsCurrent = 10004;
	public static final int k_errorPackageUpgradePaymentInfoSave_InvalidSate = 10010;
	public static final int k_errorPackageUpgradePaymentInfoSave_InvalidSecurityCode = 10011;
	public static final int k_errorPackageUpgradePaymentInfoSave_NotSuppoertedCreditCardType = 10012;
	public static final int k_errorPackageUpgradePaymentInfoSave_InvalidCreditCardExpirtationDate = 10013;
	public static final int k_errorPackageUpgradePaymentInfoSave_InvalidCustomuserBudget = 10014;
	public static final int k_errorPackageUpgradePaymentInfoSave_InvalidEcheckAccountNumber = 10015;
	public static final int k_errorPackageUpgradePaymentInfoSave_InvalidEcheckRoutingNumber = 10016;
	public static final int k_errorPackageUpgradePaymentInfoSave_EchekValidationFailed = 10017;
	public static final int k_errorPackageUpgradePaymentInfoSave_CreditCardValidationFailed = 10018;
	
	public static final int k_errorPackageUpgradePaymentInfoSave_CurrentPackageHasFailedPayment = 10019;
	public static final int k_errorPackageUpgradePaymentInfoSave_CurrentPacakgeIsPostpaid = 10020;
	
	
	
	
	/**
	 * 10003 sits apart from the 10004 to 10020 block, but ResponseWrapper maps it to Error_10003
	 * next to them.
	 */
	public static final int k_noPackageForPromoCodeFound = 10003;
	
	
	
	//Error codes related to contacts[social networks]
	public static final int k_errorSyncSocialNetworkNoFBPages = 11003;
	public static final int k_errorSyncSocialNetworkNoGoogleLocations = 11004;
	
	
	//Error codes related to changing the package budget
	public static final int k_errorUpdatingUserPackageBudget_PaymentPlanHasEnded = 10050;
	public static final int k_errorUpdatingUserPackageBudget_PaymentPlanDoesntSupportBudgetChange = 10051;
	public static final int k_errorUpdatingUserPackageBudget_CreditCardInfoMissing = 10052;
	public static final int k_errorUpdatingUserPackageBudget_InsuficientFundsInCard = 10053;
	public static final int k_errorUpdatingUserPackageBudget_BudgetTooLow = 10054;
	public static final int k_errorUpdatingUserPackageBudget_BudgetTooHigh = 10055;
	
	
	
	
	
	
	
	
	
	
	//Payment transaction error codes
	int k_paymentTransactionFailedInvalidNumber = 300;
	int k_paymentTransactionFailedExpired = 301;
	int k_paymentTransactionFailedDeclined = 302;
	int k_paymentTransactionFailedAVSMismatch = 303;
	int k_paymentTransactionSuccessfulFailureToProcess = 304;
	int k_paymentTransactionFailedDuplicateTransaction = 305;
	int k_paymentTransactionCannotBeRemitted = 306;
	int k_paymentTransactionFailedInvalidCVV = 307;
	
	
	/**
	 * The largest code, mapped to Error_999999 in ResponseWrapper like any other.
	 */
	int k_versionNotSupported = 999999;

}
