/*
 * Maps one package record from a response object onto public fields. Both constructors first call
 * clear() to give every field a zero, empty or false default. The response constructor then reads
 * properties by name through ResponseWrapper. It overwrites only those whose value
 * isValidStringValue accepts, parsing numbers and flags from the value's string form. The
 * PackagePrices property becomes an array of PackagePrice objects, one per indexed entry, each
 * read the same way. A field the response lacks keeps its default, and a malformed number throws
 * out of the constructor, so no object is produced.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Package extends BaseModel implements Serializable
{
	/**
	 * A fixed serialization version lets instances written by Java serialization be read back by a
	 * build whose fields are compatible.
	 */
	private static final long serialVersionUID = 1L;

	public int PackageID_;
	public String PackageName_;
	public String Description_;
	public String PictureURL_;
	public boolean UserCanChangeBudget_;
	/**
	 * Held as a signed byte, so the parsed value must lie within -128 to 127.
	 */
	public byte PackagePaymentMethodsBitMask_;
	public int PackageFreeTrialExpireDaysLeft_;
	public String PackageEndDate_;
	public boolean IsPrepaid_;
	public String Budget_;
	public String PackagePeriodSpend_;
	public int UserPackageStatusID_;
	public boolean IsRepeatable_;
	public String AnnyversaryDate_;
	public boolean UserHasFailedPayment_;
	public boolean IsBudget_;
	public String PackageBudgetDescription_;
	public String PackageChargesDescription_;
	/**
	 * This null initializer does not survive construction: field initializers run before the
	 * constructor body, and both constructors call clear(), which replaces it with an empty array.
	 */
	public PackagePrice[] PackagePrices_ = null;
	public int SelectedPriceID_;
	public String CustomBudgetField_;
	public boolean CustomBudgetFieldVisible_;
	public boolean PrepopulateCustomBudgetField_;
	public boolean IsOneBudget_;
	public int Period_;

	public Package() { clear(); }

	public Package(Object aResponse) 
	{
		// Defaults must be set before the reads because each read below is conditional; any
		// property that is absent or rejected keeps its clear() value.
		clear();

		Object tValue;

		// PackageID
		tValue = ResponseWrapper.getProperty(aResponse, "PackageID");
		// Integer.valueOf parses the string and the result is unboxed to int; text such as "12a"
		// throws NumberFormatException, which leaves the constructor and discards the whole
		// object.
		if (ResponseWrapper.isValidStringValue(tValue))
			PackageID_ = Integer.valueOf(tValue.toString());

		// PackageName
		if (ResponseWrapper.hasProperty(aResponse, "PackageName"))
		{
			// String fields like this one are read only after hasProperty finds the name, while
			// fields such as PackageEndDate are read directly; in both forms a value
			// isValidStringValue rejects keeps the empty string.
			tValue = ResponseWrapper.getProperty(aResponse, "PackageName");
			if (ResponseWrapper.isValidStringValue(tValue))
				PackageName_ = tValue.toString();
		}

		// Description
		if (ResponseWrapper.hasProperty(aResponse, "Description"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "Description");
			if (ResponseWrapper.isValidStringValue(tValue))
				Description_ = tValue.toString();
		}

		// PictureURL
		if (ResponseWrapper.hasProperty(aResponse, "PictureURL"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "PictureURL");
			if (ResponseWrapper.isValidStringValue(tValue))
				PictureURL_ = tValue.toString();
		}

		// UserCanChangeBudget
		tValue = ResponseWrapper.getProperty(aResponse, "UserCanChangeBudget");
		// Boolean.valueOf yields true only for "true" in any letter case; "1" or "yes" become
		// false rather than failing.
		if (ResponseWrapper.isValidStringValue(tValue))
			UserCanChangeBudget_ = Boolean.valueOf(tValue.toString());

		// PackagePaymentMethodsBitMask
		tValue = ResponseWrapper.getProperty(aResponse, "PackagePaymentMethodsBitMask");
		// Byte.valueOf accepts only decimal -128 to 127: "5" gives 5, but "200" throws
		// NumberFormatException and aborts construction.
		if (ResponseWrapper.isValidStringValue(tValue))
			PackagePaymentMethodsBitMask_ = Byte.valueOf(tValue.toString());

		// PackageFreeTrialExpireDaysLeft
		tValue = ResponseWrapper.getProperty(aResponse, "PackageFreeTrialExpireDaysLeft");
		if (ResponseWrapper.isValidStringValue(tValue))
			PackageFreeTrialExpireDaysLeft_ = Integer.valueOf(tValue.toString());

		// PackageEndDate
		tValue = ResponseWrapper.getProperty(aResponse, "PackageEndDate");
		if (ResponseWrapper.isValidStringValue(tValue))
			PackageEndDate_ = tValue.toString();

		// IsPrepaid
		tValue = ResponseWrapper.getProperty(aResponse, "IsPrepaid");
		if (ResponseWrapper.isValidStringValue(tValue))
			IsPrepaid_ = Boolean.valueOf(tValue.toString());

		// Budget
		if (ResponseWrapper.hasProperty(aResponse, "Budget"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "Budget");
			if (ResponseWrapper.isValidStringValue(tValue))
				Budget_ = tValue.toString();
		}

		// PackagePeriodSpend
		if (ResponseWrapper.hasProperty(aResponse, "PackagePeriodSpend"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "PackagePeriodSpend");
			if (ResponseWrapper.isValidStringValue(tValue))
				PackagePeriodSpend_ = tValue.toString();
		}

		// UserPackageStatusID
		tValue = ResponseWrapper.getProperty(aResponse, "UserPackageStatusID");
		if (ResponseWrapper.isValidStringValue(tValue))
			UserPackageStatusID_ = Integer.valueOf(tValue.toString());

		// IsRepeatable
		tValue = ResponseWrapper.getProperty(aResponse, "IsRepeatable");
		if (ResponseWrapper.isValidStringValue(tValue))
			IsRepeatable_ = Boolean.valueOf(tValue.toString());

		// AnnyversaryDate
		tValue = ResponseWrapper.getProperty(aResponse, "AnnyversaryDate");
		if (ResponseWrapper.isValidStringValue(tValue))
			AnnyversaryDate_ = tValue.toString();

		// UserHasFailedPayment
		tValue = ResponseWrapper.getProperty(aResponse, "UserHasFailedPayment");
		if (ResponseWrapper.isValidStringValue(tValue))
			UserHasFailedPayment_ = Boolean.valueOf(tValue.toString());

		// IsBudget
		tValue = ResponseWrapper.getProperty(aResponse, "IsBudget");
		if (ResponseWrapper.isValidStringValue(tValue))
			IsBudget_ = Boolean.valueOf(tValue.toString());

		// PackageBudgetDescription
		if (ResponseWrapper.hasProperty(aResponse, "PackageBudgetDescription"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "PackageBudgetDescription");
			if (ResponseWrapper.isValidStringValue(tValue))
				PackageBudgetDescription_ = tValue.toString();
		}

		// PackageChargesDescription
		if (ResponseWrapper.hasProperty(aResponse, "PackageChargesDescription"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "PackageChargesDescription");
			if (ResponseWrapper.isValidStringValue(tValue))
				PackageChargesDescription_ = tValue.toString();
		}

		// PackagePrices
		if (ResponseWrapper.hasProperty(aResponse, "PackagePrices"))
		{
			// No isValidStringValue check is made here: once the name exists, the empty array is
			// replaced by one sized from getPropertiesCount. For example, a count of 3 gives
			// indices 0, 1 and 2, each parsed by the PackagePrice response constructor.
			tValue = ResponseWrapper.getProperty(aResponse, "PackagePrices");
			int tCount = ResponseWrapper.getPropertiesCount(tValue);
			PackagePrices_ = new PackagePrice[tCount];
			for (int i = 0; i < tCount; i++)
				PackagePrices_[i] = new PackagePrice(ResponseWrapper.getProperty(tValue, i));
		}

		// SelectedPriceID
		tValue = ResponseWrapper.getProperty(aResponse, "SelectedPriceID");
		if (ResponseWrapper.isValidStringValue(tValue))
			SelectedPriceID_ = Integer.valueOf(tValue.toString());

		// CustomBudgetField
		if (ResponseWrapper.hasProperty(aResponse, "CustomBudgetField"))
		{
			tValue = ResponseWrapper.getProperty(aResponse, "CustomBudgetField");
			if (ResponseWrapper.isValidStringValue(tValue))
				CustomBudgetField_ = tValue.toString();
		}

		// CustomBudgetFieldVisible
		tValue = ResponseWrapper.getProperty(aResponse, "CustomBudgetFieldVisible");
		if (ResponseWrapper.isValidStringValue(tValue))
			CustomBudgetFieldVisible_ = Boolean.valueOf(tValue.toString());

		// PrepopulateCustomBudgetField
		tValue = ResponseWrapper.getProperty(aResponse, "PrepopulateCustomBudgetField");
		if (ResponseWrapper.isValidStringValue(tValue))
			PrepopulateCustomBudgetField_ = Boolean.valueOf(tValue.toString());

		// IsOneBudget
		tValue = ResponseWrapper.getProperty(aResponse, "IsOneBudget");
		if (ResponseWrapper.isValidStringValue(tValue))
			IsOneBudget_ = Boolean.valueOf(tValue.toString());

		// Period
		tValue = ResponseWrapper.getProperty(aResponse, "Period");
		if (ResponseWrapper.isValidStringValue(tValue))
			Period_ = Integer.valueOf(tValue.toString());

	}

	/**
	 * Resets every field and gives PackagePrices_ a fresh zero-length array, so code iterating the
	 * prices never sees null after clear(); the previous array is dropped, not emptied.
	 */
	public void clear() 
	{ 
		PackageID_ = 0;
		PackageName_ = "";
		Description_ = "";
		PictureURL_ = "";
		UserCanChangeBudget_ = false;
		PackagePaymentMethodsBitMask_ = 0;
		PackageFreeTrialExpireDaysLeft_ = 0;
		PackageEndDate_ = "";
		IsPrepaid_ = false;
		Budget_ = "";
		PackagePeriodSpend_ = "";
		UserPackageStatusID_ = 0;
		IsRepeatable_ = false;
		AnnyversaryDate_ = "";
		UserHasFailedPayment_ = false;
		IsBudget_ = false;
		PackageBudgetDescription_ = "";
		PackageChargesDescription_ = "";
		PackagePrices_ = new PackagePrice[0];
		SelectedPriceID_ = 0;
		CustomBudgetField_ = "";
		CustomBudgetFieldVisible_ = false;
		PrepopulateCustomBudgetField_ = false;
		IsOneBudget_ = false;
		Period_ = 0;
	}

}
