/*
 * Merges a page of merchant chat messages from the server into the messages data manager. Each
 * server message is copied into the cached Message with the same ID when one exists, or into a new
 * one. The batch is appended, the list is sorted newest ID first, and the paging bounds and
 * older-message count are updated from the result. Both callbacks free the manager's main
 * connection slot, and errors are shown unless the load came from the reload timer.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.managers.MessagesDataManager;
import com.melbevia.merchant.model.generated.Common.Message;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetMessagesByIdMerchant;
import com.melbevia.merchant.services.ServiceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GetChatMessages implements IConst, ConnectionTaskDelegate
{
	/**
	 * Manager that issued the load; its last load params decide full reload and timer handling.
	 */
	public MessagesDataManager messagesDataManager;

	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
		boolean fullReload = BoolUtils.hasTrueValue(messagesDataManager.getLastLoadParams(), "fullReload");

		Object response = connectionTask.getResponse();

		ArrayList<Object> messages = null;

		if (response != null) {

			messages = new ArrayList<Object>();

			GetMessagesByIdMerchant result = new GetMessagesByIdMerchant(response);

			for (int i = 0; i < result.Messages_.length; i++)
			{
				GetMessagesByIdMerchant.Message serverMessage = result.Messages_[i];

				Message msg = null;
				String messageKey = Long.toString(serverMessage.MessageID_);
				// Looked up before any full-reload reset, so an already cached message object is
				// refilled in place rather than duplicated.
				msg = (Message)messagesDataManager.items.get(messageKey);
				if (msg == null)
					msg = new Message();

				serverMessage.FillServerObject(msg);

				messages.add(msg);
			}

			if (fullReload)
				messagesDataManager.reset(true);

			if (messages.size() > 0) {

				messagesDataManager.appendItemsMain(messages, "MessageID_");

				// Descending by MessageID_: IDs 5, 9, 7 sort to 9, 7, 5; a pair with a null
				// compares as equal.
				Collections.sort(messagesDataManager.itemsList, new Comparator<Object>() {
					@Override
					public int compare(final Object o1, final Object o2) {

						Message po1 = (Message)o1;
						Message po2 = (Message)o2;

						if (po1 != null && po2 != null) {

							if (po2.MessageID_ != po1.MessageID_)
								return po2.MessageID_ > po1.MessageID_ ? 1 : -1;
							else
								return 0;
						}

						return 0;
					}
				});

				DataService.sharedManager().userAccount.getNewDataInfo();
			}

			Message lastMessage = messagesDataManager.itemsList.size() > 0 ? (Message)messagesDataManager.itemsList.get(0) : null;
			Message firstMessage = messagesDataManager.itemsList.size() > 0 ? (Message)messagesDataManager.itemsList.get(messagesDataManager.itemsList.size() - 1) : null;

			messagesDataManager.setMoreItemsCount(result.CountOld_);
			// With that order startParam is the highest ID and endParam the lowest, 9 and 5 in the
			// example; both are null for an empty list.
			messagesDataManager.startParam = lastMessage != null ? Long.toString(lastMessage.MessageID_) : null;
			messagesDataManager.endParam = firstMessage != null ? Long.toString(firstMessage.MessageID_) : null;
			// True when the reply brought messages or was a full reload, even an empty one.
			messagesDataManager.setLastNotCanceledReloadReturnedData(messages.size() > 0 || fullReload);
		}

		messagesDataManager.setConnection(null, BaseDataManager.k_connectionMain);
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
		messagesDataManager.setConnection(null, BaseDataManager.k_connectionMain);

		boolean fromReloadTimer = BoolUtils.hasTrueValue(messagesDataManager.getLastLoadParams(), "fromReloadTimer");

		// Reloads started by the timer fail without showing an error.
		if (!fromReloadTimer)
			ServiceUtils.showError(connectionTask.getErrorCode());
	}

}
