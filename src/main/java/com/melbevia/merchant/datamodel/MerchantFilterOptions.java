/*
 * Holds the option lists shown by filter pickers, each a map from a key string to a display label,
 * fetched by filter type through getOptions. All maps are transient. The constructor builds the
 * timeframe, grouping, campaign status and lead type maps from app resources, and readObject
 * builds them again. The two location maps are filled only by initLocationOptions from a caller's
 * locations. Sort keys are plain strings pairing a field with a direction.
 */
package com.melbevia.merchant.datamodel;

import android.content.Context;

import com.welveto.OrderedHashMap;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Observable;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("serial")
public class MerchantFilterOptions extends Observable implements IConst, Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public MerchantFilterOptions() {
		super();
		
		initDashboardFilters();
	}
	
	/**
	 * Only the resource-based maps come back after a restore; the location maps stay null until
	 * initLocationOptions runs again.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		
		initDashboardFilters();
	}
	
	/**
	 * Indices for getOptions; k_sortBy, k_fromDate and k_toDate have no map there and yield null.
	 */
	public interface Type {
		public static final int k_locations = 0;
		public static final int k_locationsNoAll = 1;
		public static final int k_chartTimeframe = 2;
		public static final int k_chartGrouping = 3;
		public static final int k_campaignStatuses = 4;
		public static final int k_sortBy = 5;
		public static final int k_leadTypes = 6;
		
		public static final int k_fromDate = 7;
		public static final int k_toDate = 8;
	}

	/**
	 * Each value is a lowercase field name plus a boolean after the colon, true for ascending and
	 * false for descending.
	 */
	public interface SortBy {
		public static final String nameAsc = "name:true";
		public static final String nameDesc = "name:false";
		public static final String businessNameAsc = "businessname:true";
		public static final String businessNameDesc = "businessname:false";
		public static final String channelAsc = "channel:true";
		public static final String channelDesc = "channel:false";
		
		public static final String dateAsc = "date:true";
		public static final String dateDesc = "date:false";
		public static final String dateAddedAsc = "dateadded:true";
		public static final String dateAddedDesc = "dateadded:false";
		
		public static final String fromAsc = "from:true";
		public static final String fromDesc = "from:false";
		public static final String toAsc = "to:true";
		public static final String toDesc = "to:false";
		
		public static final String callerNameAsc = "callername:true";
		public static final String callerNameDesc = "callername:false";
		public static final String answeredByAsc = "answeredby:true";
		public static final String answeredByDesc = "answeredby:false";
		
		public static final String visitorAsc = "visitor:true";
		public static final String visitorDesc = "visitor:false";
		
		public static final String zipCodeAsc = "zipcode:true";
		public static final String zipCodeDesc = "zipcode:false";
		
		public static final String phoneAsc = "phone:true";
		public static final String phoneDesc = "phone:false";
		public static final String emailAsc = "email:true";
		public static final String emailDesc = "email:false";
		
		public static final String durationTimeAsc = "durationtime:true";
		public static final String durationTimeDesc = "durationtime:false";
		
		public static final String stateAsc = "state:true";
		public static final String stateDesc = "state:false";
		
		public static final String startTimeAsc = "starttime:true";
		public static final String startTimeDesc = "starttime:false";
		
		public static final String statusAsc = "status:true";
		public static final String statusDesc = "status:false";

		public static final String destinationAsc = "destination:true";
		public static final String destinationDesc = "destination:false";
	}
	
	private transient OrderedHashMap<String, String> locationFilterOptions;
	private transient OrderedHashMap<String, String> locationNoAllFilterOptions;
	private transient OrderedHashMap<String, String> chartTimeframeFilterOptions;
	private transient OrderedHashMap<String, String> chartGroupingFilterOptions;
	private transient OrderedHashMap<String, String> campaignStatusesFilterOptions;
	private transient OrderedHashMap<String, String> leadTypesFilterOptions;
	
	private void initDashboardFilters() {
		Context context = MelbeviaApplication.getAppContext();
		// Without an application context nothing is built, and getOptions returns null for these
		// four types; each map is built only while null, so a filled map is never replaced.
		if (context != null) {
			
			if (chartTimeframeFilterOptions == null) {
				chartTimeframeFilterOptions = new OrderedHashMap<String, String>();
				
				// The array is read at the same index i that becomes the key, so it needs at least
				// k_timeframeOptionsCount entries.
				final String[] filterNames = context.getResources().getStringArray(R.array.timeframe_filters);
				
				for (int i = 0; i < k_timeframeOptionsCount; i++) {
					// The custom timeframe is left out, so the key sequence has a gap at
					// k_timeframeCustom.
					if (i != k_timeframeCustom)
						chartTimeframeFilterOptions.put(String.valueOf(i), filterNames[i]);
				}
			}
			
			if (chartGroupingFilterOptions == null) {
				chartGroupingFilterOptions = new OrderedHashMap<String, String>();
				
				// StringUtils.capitalize upper-cases the first letter; entries go in as days,
				// months, weeks.
				final String daysFilterName = StringUtils.capitalize(context.getResources().getString(R.string.days));
				chartGroupingFilterOptions.put(String.valueOf(k_chartGroupingDays), daysFilterName);
				final String monthsFilterName = StringUtils.capitalize(context.getResources().getString(R.string.months));
				chartGroupingFilterOptions.put(String.valueOf(k_chartGroupingMonths), monthsFilterName);
				final String weeksFilterName = StringUtils.capitalize(context.getResources().getString(R.string.weeks));
				chartGroupingFilterOptions.put(String.valueOf(k_chartGroupingWeeks), weeksFilterName);
			}
			
			if (campaignStatusesFilterOptions == null) {
				campaignStatusesFilterOptions = new OrderedHashMap<String, String>();
				
				campaignStatusesFilterOptions.put(String.valueOf(k_campaignStatusAll), context.getResources().getString(R.string.campaign_status_all));
				campaignStatusesFilterOptions.put(String.valueOf(k_campaignStatusActive), context.getResources().getString(R.string.campaign_status_active));
				// The inactive status is shown with the paused label.
				campaignStatusesFilterOptions.put(String.valueOf(k_campaignStatusInactive), context.getResources().getString(R.string.campaign_status_paused));
				campaignStatusesFilterOptions.put(String.valueOf(k_campaignStatusPendingApprove), context.getResources().getString(R.string.campaign_status_pendingApproval));
				campaignStatusesFilterOptions.put(String.valueOf(k_campaignStatusRejected), context.getResources().getString(R.string.campaign_status_rejected));
			}
			
			if (leadTypesFilterOptions == null) {
				leadTypesFilterOptions = new OrderedHashMap<String, String>();
				
				leadTypesFilterOptions.put(String.valueOf(k_leadTypeAll), context.getResources().getString(R.string.lead_type_all));
				leadTypesFilterOptions.put(String.valueOf(k_leadTypeNew), context.getResources().getString(R.string.lead_type_new));
				leadTypesFilterOptions.put(String.valueOf(k_leadTypeMy), context.getResources().getString(R.string.lead_type_my));
			}
		}
	}
	
	/**
	 * Returns the stored map itself, or null for an unlisted type or a map not yet built.
	 */
	public OrderedHashMap<String, String> getOptions(int filterType) {
		switch (filterType) {
		case Type.k_locations:
			return locationFilterOptions;
		case Type.k_locationsNoAll:
			return locationNoAllFilterOptions;
		case Type.k_chartTimeframe:
			return chartTimeframeFilterOptions;
		case Type.k_chartGrouping:
			return chartGroupingFilterOptions;
		case Type.k_campaignStatuses:
			return campaignStatusesFilterOptions;
		case Type.k_leadTypes:
			return leadTypesFilterOptions;
		}
		
		return null;
	}

	/**
	 * Each call replaces both maps. The full map starts with the empty key labelled All Locations,
	 * then both maps get each location's name under its UserLocationID_. With null input the full
	 * map holds only that first entry and the other is empty. No observers are notified.
	 */
	void initLocationOptions(LinkedHashMap<String, LocationExt> locations) {
		locationFilterOptions = new OrderedHashMap<String, String>();	
		locationNoAllFilterOptions= new OrderedHashMap<String, String>();
		
		locationFilterOptions.put("", "All Locations");
		
		if (locations != null) {
			for (LocationExt location : locations.values()) {
				locationFilterOptions.put(location.UserLocationID_, location.LocationName_);
				locationNoAllFilterOptions.put(location.UserLocationID_, location.LocationName_);
			}
		}
	}
}
