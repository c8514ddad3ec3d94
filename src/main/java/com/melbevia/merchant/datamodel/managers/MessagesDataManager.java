/*
 * Loads messages for parentObject through MessageService, in pages of 100, with automatic reload
 * every 4000 ms.
 */
package com.melbevia.merchant.datamodel.managers;

import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.services.MessageService;

import java.io.IOException;
import java.io.ObjectInputStream;

public class MessagesDataManager extends BaseDataManager {
    private static final int k_autoReloadIntervalMills = 4000;
    private static final long serialVersionUID = 1L;

    public MessagesDataManager(){
        super();
        pageSize = 100;
        setAutoReloadInterval(k_autoReloadIntervalMills);
        // A full reload is requested, so the first load starts from the beginning.
        setNeedFullReload(true);
    }


    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // The same settings as the constructor are applied after the default fields are read.
        in.defaultReadObject();
        //it must be set manually when object was taken from cache
        pageSize = 100;
        setAutoReloadInterval(k_autoReloadIntervalMills);
        setNeedFullReload(true);
    }

    @Override
    public boolean getItemsFromServer() {
        // Always returns true, because no parameter is checked before the request.
        MessageService.GetMessages(this, parentObject);
        return true;
    }
}
