/*
 * Caches campaign calendar data per month and location in LoadPeriod objects, which getPeriod
 * creates on first request under a "year_month_location" key. loadEvents clears the reload flags,
 * records the fullReload option as the last load parameters and hands one period to
 * CampaignService.getCalendarCampaigns. Inside each period, CalendarEvents are grouped into lists
 * keyed by campaign status string. The manager's campaignStatusChanged walks every cached period
 * and moves matching events between status lists. getItemsFromServer makes no request and returns
 * false; requests go through loadEvents.
 */
package com.melbevia.merchant.datamodel.managers;

import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.services.CampaignService;
import com.melbevia.merchant.ui.CalendarView.CalendarEvent;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CampaignsDataManager extends BaseDataManager {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean getItemsFromServer() {
        return false;
    }

    /**
     * One calendar month for one location. isLoaded and campaigns are public for callers to fill,
     * and reset clears them together with eventsMap.
     */
    public class LoadPeriod{
        public String locationID;
        public Calendar startDate;
        public Calendar endDate;
        public boolean isLoaded = false;
        public LinkedHashMap <String, Object> campaigns = new LinkedHashMap<String, Object>();
        public String id;

        /**
         * Keeps id, dates and locationID, so the period stays under the same key in periods while
         * its data is dropped.
         */
        public void reset(){
            isLoaded = false;
            campaigns = new LinkedHashMap<String, Object>();
            eventsMap = new HashMap<String, List<CalendarEvent>>();
        }

        /**
         * Keys are status numbers written as strings, so status 2 is key "2";
         * campaignStatusChanged builds its keys the same way.
         */
        private HashMap <String, List<CalendarEvent>> eventsMap = new HashMap<String, List<CalendarEvent>>();

        public List<CalendarEvent> getEvents(String campaignStatus){
            // Returns null, not an empty list, when no event was added for that status.
            return eventsMap.get(campaignStatus);
        }


        /**
         * A status list is created on its first event. Nothing checks for duplicates, so adding
         * the same event twice lists it twice.
         */
        public void addEvent(CalendarEvent event, String campaignStatus){
            List<CalendarEvent> list = eventsMap.get(campaignStatus);
            if (list == null) {
                list = new ArrayList<CalendarEvent>();
                eventsMap.put(campaignStatus, list);
            }
            list.add(event);

        }

        /**
         * If there is no list for the old status, nothing is moved and no list is created for the
         * new status.
         */
        void campaignStatusChanged(CampaignExt campaign, int oldStatus, int newStatus){
            List<CalendarEvent> currentList,newList;
            currentList = eventsMap.get(oldStatus + "");
            if (currentList != null){
                newList = eventsMap.get(newStatus + "");
                if (newList == null){
                    newList = new ArrayList<CalendarEvent>();
                    eventsMap.put(newStatus + "", newList);
                }
                // Matches are collected first because removing from currentList inside its
                // for-each loop would throw ConcurrentModificationException.
                ArrayList <CalendarEvent> deleteList = new ArrayList<CalendarEvent>();
                for(CalendarEvent event : currentList){
                    // Events are matched to the campaign by comparing the event id with
                    // CampaignID_ as text, ignoring case.
                    if (event.getId().equalsIgnoreCase(campaign.CampaignID_+""))
                        deleteList.add(event);
                }

                for(CalendarEvent event : deleteList){
                    newList.add(event);
                    currentList.remove(event);
                }

            }
        }

    }

    /**
     * Keyed by LoadPeriod id. Values are stored as Object, so every read casts to LoadPeriod.
     */
    public transient LinkedHashMap <String, Object> periods;

    public CampaignsDataManager()
    {
        init();
    }

    /**
     * Rebuilds periods after deserialization; as a transient field it would otherwise be null and
     * getPeriod would fail.
     */
    private void readObject(ObjectInputStream in)
    {
        init();
    }

    private void init(){
        periods = new LinkedHashMap<String, Object>();
    }

    @Override
    public void reset(boolean isTempObject){
        super.reset(isTempObject);
        // Drops every cached period, so later getPeriod calls create fresh, unloaded ones.
        periods = new LinkedHashMap<String, Object>();
    }

    public LoadPeriod getPeriod(int year, int month, String locationID){
        // Month uses Calendar's zero-based numbering, so month 0 at location A gives the key
        // year_0_A.
        String id = year + "_" + month + "_" + locationID;
        LoadPeriod result = (LoadPeriod)periods.get(id);
        if (result == null){
            result = new LoadPeriod();
            result.id = id;
            result.isLoaded = false;
            // getInstance keeps the current time of day; only year, month and day are replaced.
            result.startDate = Calendar.getInstance();
            result.startDate.set(Calendar.YEAR, year);
            result.startDate.set(Calendar.MONTH, month);
            result.startDate.set(Calendar.DAY_OF_MONTH, 1);

            result.endDate = Calendar.getInstance();
            result.endDate.set(Calendar.YEAR, year);
            result.endDate.set(Calendar.MONTH, month);
            // keep the current day from rolling the date into the next month
            result.endDate.set(Calendar.DAY_OF_MONTH, 1);
            // getActualMaximum uses the set month and year, so month 1 gives 29 in a leap year and
            // 28 otherwise.
            result.endDate.set(Calendar.DAY_OF_MONTH, result.endDate.getActualMaximum(Calendar.DAY_OF_MONTH));

            result.locationID = locationID;

            periods.put(id, result);
        }
        return result;
    }

    public void loadEvents(boolean fullReload, LoadPeriod period){
        HashMap <String,Object> params = new HashMap <String,Object>();
        params.put("fullReload", fullReload);
        // The flags are cleared before the request is sent.
        setNeedReload(false);
        setNeedFullReload(false);
        lastLoadParams = params;

        CampaignService.getCalendarCampaigns(this, period);
    }

    public void campaignStatusChanged(CampaignExt campaign, int oldStatus, int newStatus){
        // A campaign can appear in several cached months and locations, so every period is
        // updated.
        for(Object periodObj : periods.values()){
            LoadPeriod period = (LoadPeriod)periodObj;
            period.campaignStatusChanged(campaign, oldStatus, newStatus);
        }
    }
}
