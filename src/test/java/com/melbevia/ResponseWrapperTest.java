/*
 * Checks under Robolectric that ResponseWrapper, once mapServerErrorCodes has filled its table,
 * turns server error code 4 into the Error_4 string. It also checks that code 100, which is not
 * mapped, falls back to the Error_1 text.
 */
package com.melbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseWrapperTest
{
	@Test
	public void serverErrorCodeReadsItsStringThroughTheFixedIds()
	{
		Context context = RuntimeEnvironment.getApplication();
		ResponseWrapper.mapServerErrorCodes();

		String message = ResponseWrapper.getErrorMessage(context, 4);

		assertEquals(context.getString(com.melbevia.merchant.R.string.Error_4), message);
		// Makes sure code 4 did not land on the generic fallback message.
		assertNotEquals(context.getString(com.melbevia.merchant.R.string.Error_1), message);
		// an unmapped code falls back to the generic message
		assertEquals(context.getString(com.melbevia.merchant.R.string.Error_1), ResponseWrapper.getErrorMessage(context, 100));
	}
}
