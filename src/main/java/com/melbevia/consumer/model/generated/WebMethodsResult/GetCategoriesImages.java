/*
 * Turns a loosely typed response into an array of CategoryWithImages, one per element of its
 * Categories list and in the response's order. clear() runs first, so the array is empty rather
 * than null when the key is absent.
 */
package com.melbevia.consumer.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.consumer.model.generated.Common.CategoryWithImages;

import java.io.Serializable;

public class GetCategoriesImages  extends BaseModel implements Serializable
{
    public CategoryWithImages[] Categories_ = null;

    public GetCategoriesImages()
    {
        clear();
    }

    public GetCategoriesImages(Object obj)
    {
        clear();

        if (ResponseWrapper.hasProperty(obj,"Categories"))
        {
            Object prop = ResponseWrapper.getProperty(obj,"Categories");
            // Each element is parsed by CategoryWithImages's own constructor; a count of 0 gives
            // an empty array.
            int i,  count = ResponseWrapper.getPropertiesCount(prop);
            Categories_ = new CategoryWithImages[count];

            for (i = 0; i < count; i++)
                Categories_[i] = new CategoryWithImages(ResponseWrapper.getProperty(prop, i));
        }
    }

    public void clear()
    {
        Categories_ = new CategoryWithImages[0];
    }
}
