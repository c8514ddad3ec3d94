/*
 * Maps a response object onto a category record with an id, a name and eight image address
 * strings, reading each key by the field name without its trailing underscore. Construction always
 * runs clear() first, so every field starts at 0 or "" and keeps that default when its key is
 * absent or its value fails ResponseWrapper.isValidStringValue. The id is fetched without a
 * presence check, while each text field is fetched only after ResponseWrapper.hasProperty finds
 * its key.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/*
 * This is a generated file. Don't change it manually
*/
public class CategoryWithImages extends BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * A byte holds -128 to 127, so a response value of "100" parses to 100, but "200" makes
	 * Byte.valueOf throw NumberFormatException and the constructor fails.
	 */
	public byte CategoryID_;
	public String Name_;
	public String AppMdpi_;
	public String AppHdpi_;
	public String AppXhdpi_;
	public String AppXxhdpi_;
	public String AppWhiteMdpi_;
	public String AppWhiteHdpi_;
	public String AppWhiteXhdpi_;
	public String AppWhiteXxhdpi_;

	public CategoryWithImages() {
		clear();
	}

	public CategoryWithImages(Object aResponse) {
		// The reset must come before the reads, because Java leaves unset object fields null and
		// any string key the response lacks would otherwise stay null instead of "".
		clear();
		Object property = null;
		property = ResponseWrapper.getProperty(aResponse, "CategoryID");
		if (ResponseWrapper.isValidStringValue(property)) {
			CategoryID_ = Byte.valueOf(property.toString());
		}
				if (ResponseWrapper.hasProperty(aResponse, "Name")) {
					property = ResponseWrapper.getProperty(aResponse, "Name");
					if (ResponseWrapper.isValidStringValue(property))
						Name_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "AppMdpi")) {
					property = ResponseWrapper.getProperty(aResponse, "AppMdpi");
					if (ResponseWrapper.isValidStringValue(property))
						AppMdpi_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "AppHdpi")) {
					property = ResponseWrapper.getProperty(aResponse, "AppHdpi");
					if (ResponseWrapper.isValidStringValue(property))
						AppHdpi_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "AppXhdpi")) {
					property = ResponseWrapper.getProperty(aResponse, "AppXhdpi");
					if (ResponseWrapper.isValidStringValue(property))
						AppXhdpi_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "AppXxhdpi")) {
					property = ResponseWrapper.getProperty(aResponse, "AppXxhdpi");
					if (ResponseWrapper.isValidStringValue(property))
						AppXxhdpi_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "AppWhiteMdpi")) {
					property = ResponseWrapper.getProperty(aResponse, "AppWhiteMdpi");
					if (ResponseWrapper.isValidStringValue(property))
						AppWhiteMdpi_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "AppWhiteHdpi")) {
					property = ResponseWrapper.getProperty(aResponse, "AppWhiteHdpi");
					if (ResponseWrapper.isValidStringValue(property))
						AppWhiteHdpi_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "AppWhiteXhdpi")) {
					property = ResponseWrapper.getProperty(aResponse, "AppWhiteXhdpi");
					if (ResponseWrapper.isValidStringValue(property))
						AppWhiteXhdpi_ = property.toString();
				}
				if (ResponseWrapper.hasProperty(aResponse, "AppWhiteXxhdpi")) {
					property = ResponseWrapper.getProperty(aResponse, "AppWhiteXxhdpi");
					if (ResponseWrapper.isValidStringValue(property))
						AppWhiteXxhdpi_ = property.toString();
				}
			}

	/**
	 * This also lets one instance be reset in place, returning the id to 0 and all nine strings to
	 * "" rather than null.
	 */
	public void clear() {
		CategoryID_ = 0;
		Name_ = "";
		AppMdpi_ = "";
		AppHdpi_ = "";
		AppXhdpi_ = "";
		AppXxhdpi_ = "";
		AppWhiteMdpi_ = "";
		AppWhiteHdpi_ = "";
		AppWhiteXhdpi_ = "";
		AppWhiteXxhdpi_ = "";
	}
}
