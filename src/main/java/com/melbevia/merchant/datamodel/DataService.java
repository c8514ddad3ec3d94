/*
 * Holds the merchant's account, nine data managers, a campaign table and the alert frequency as
 * one shared instance reached through sharedManager. Construction maps server error codes, loads
 * the private cache file, then indexes the managers by ID. readMainSave and readArchivedData
 * rebuild state in the order persistToDiskMain writes it, and fall back to new objects when the
 * file is missing, unreadable or from another cache version. After every load,
 * initDataManagersParams gives each manager a fixed ID, and needToReloadAllData flags everything
 * for refetch.
 */
package com.melbevia.merchant.datamodel;

import android.content.Context;

import com.welveto.MyLog;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.BuildConfig;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.managers.CampaignsDataManager;
import com.melbevia.merchant.datamodel.managers.CustomerEmailsDataManager;
import com.melbevia.merchant.datamodel.managers.CustomerFollowersDataManager;
import com.melbevia.merchant.datamodel.managers.CustomerPhoneCallsDataManager;
import com.melbevia.merchant.datamodel.managers.CustomerRedirectsDataManager;
import com.melbevia.merchant.datamodel.managers.LeadsOnDemandDataManager;
import com.melbevia.merchant.datamodel.managers.ReviewsDataManager;
import com.melbevia.merchant.model.generated.Common.UploadCredential;
import com.melbevia.merchant.services.MediaService;
import com.melbevia.merchant.utils.MelbeviaApplication;

import config.IEnvironmentConfig;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;

public class DataService extends Observable implements IConst, com.welveto.IConst, IEnvironmentConfig {
	
	private static final String TAG = "DataService";
	/**
	 * Keyed by each manager's ID, so the IDs 1 to 9 from initDataManagersParams must stay
	 * distinct, or a later put replaces an earlier manager.
	 */
	public Hashtable<Integer, BaseDataManager> allDataManagers;
    public UserAccount userAccount;
    public int alertFrequencyApp;
    public ReviewsDataManager reviewsPublicDataMngr;
    public ReviewsDataManager reviewsMediatedDataMngr;
    public ReviewsDataManager feedbackDataMngr;
    public CampaignsDataManager campaignsDataMngr;
    public CustomerEmailsDataManager customerEmailsDataManager;
    public CustomerFollowersDataManager customerFollowersDataManager;
    public CustomerRedirectsDataManager customerRedirectsDataManager;
    public CustomerPhoneCallsDataManager customerPhoneCallsDataManager;
    public LeadsOnDemandDataManager leadsOnDemandDataManager;
    /**
     * Campaigns keyed by their ID as a decimal string; this table is written to and read from the
     * cache.
     */
    private Hashtable<String, CampaignExt >	commonCampaigns;
    private static DataService sharedDataServiceManager = null; 
    /**
     * cacheVersion is what this build writes; oldCacheVersion is what the file on disk held.
     */
    private static int cacheVersion = 0;
    private static int oldCacheVersion = 0;

    /**
     * Synchronized, so two first callers cannot both build an instance through this method.
     */
    public static synchronized DataService sharedManager() {
        if (sharedDataServiceManager == null) {
      	  sharedDataServiceManager = new DataService();
        }
        return sharedDataServiceManager;
    }

    private Context getContext() {
        return MelbeviaApplication.getAppContext();
    }

    public DataService() {
      
        // Set before loading, so a direct new DataService() also replaces the shared instance.
        sharedDataServiceManager = this;

        ResponseWrapper.mapServerErrorCodes();
        
        cacheVersion = BuildConfig.k_mainSaveFileVersion;
        
        // read default params
        alertFrequencyApp = k_alertsDaily;
        
        // read main save file
        readMainSave();
        
        // Built only after readMainSave, which leaves every manager non-null and gives each its
        // ID.
        allDataManagers = new Hashtable<Integer, BaseDataManager>();
        allDataManagers.put(reviewsPublicDataMngr.getID(), reviewsPublicDataMngr);
        allDataManagers.put(reviewsMediatedDataMngr.getID(), reviewsMediatedDataMngr);
        allDataManagers.put(feedbackDataMngr.getID(), feedbackDataMngr);
        allDataManagers.put(campaignsDataMngr.getID(), campaignsDataMngr);
        allDataManagers.put(customerEmailsDataManager.getID(), customerEmailsDataManager);
        allDataManagers.put(customerFollowersDataManager.getID(), customerFollowersDataManager);
        allDataManagers.put(customerRedirectsDataManager.getID(), customerRedirectsDataManager);
        allDataManagers.put(customerPhoneCallsDataManager.getID(), customerPhoneCallsDataManager);
        allDataManagers.put(leadsOnDemandDataManager.getID(), leadsOnDemandDataManager);
    }
    
    /**
     * On success, readArchivedData has filled and initialized the state; otherwise every field is
     * replaced by a new object.
     */
    private void readMainSave() {
     
       boolean success = false;
       FileInputStream fis = null; 
  
       // read main save file
       try {
           // A missing file throws FileNotFoundException, which leaves fis null and sends control
           // straight to the fresh-state branch.
           fis = getContext().openFileInput(IConst.k_mainSaveFileName);       
       }
       catch (FileNotFoundException e) { 
           // no save file yet
       }
  	  
       if (fis != null) {
           
           MyLog.d(false, TAG, "Main cache file exists");
           
           try {
                      
             MyLog.d(TAG, null);
             
             ObjectInputStream is = new ObjectInputStream(fis);
             
             readArchivedData(is);
     
             is.close();
             fis.close();
             // Reached only when stream setup, reading and both closes finish; readArchivedData
             // catches its own errors, so a bad body still counts as success after its null
             // checks.
             success = true;
            }
            catch (Exception e) {
               MyLog.e(false, TAG, e.toString());
               try { fis.close(); } catch (Exception ignored) { }
            }
       }
        
       // Also runs when a close failed after reading, and overwrites whatever had been restored.
       if (!success) {
              
           MyLog.d(false, TAG, "No or corrupted main save file !!! Initializing data structures ..." );
           
           userAccount = new UserAccount();
         
           // social data managers
           reviewsPublicDataMngr = new ReviewsDataManager();
           reviewsMediatedDataMngr = new ReviewsDataManager();
           feedbackDataMngr = new ReviewsDataManager();
           campaignsDataMngr = new CampaignsDataManager();
           customerEmailsDataManager = new CustomerEmailsDataManager();
           customerFollowersDataManager = new CustomerFollowersDataManager();
           customerRedirectsDataManager = new CustomerRedirectsDataManager();
           customerPhoneCallsDataManager = new CustomerPhoneCallsDataManager();
           leadsOnDemandDataManager = new LeadsOnDemandDataManager();
           
           commonCampaigns = new Hashtable<String, CampaignExt >();
  
           initDataManagersParams();
       }
  	}
    
    /**
     * Reads in the same order persistToDiskMain writes: version, alert frequency, account, the
     * three review managers, campaigns, leads, then the campaign table. The four customer managers
     * are not stored, so the null checks below always create them.
     */
    private void readArchivedData(ObjectInputStream is) {
    
        try {
           MyLog.d(false, TAG, "Reading save file ... ");
       
          oldCacheVersion = is.readInt();
           
           // A version of 0 or less means nothing else is read, and every field gets a new object
           // below.
           if (oldCacheVersion <= 0) {
              MyLog.d(false, TAG, "No save version !!!");
           }
           else {
              // For example, file version 3 with build version 4 restores only the alert frequency
              // and starts all other data fresh.
              boolean versionChanged = (oldCacheVersion != cacheVersion);
              
              // read default values
              alertFrequencyApp = is.readInt();
               
              if (!versionChanged) {
              
                // read userAccount archived data
                userAccount = (UserAccount) is.readObject();
               
             // social data managers
             reviewsPublicDataMngr = (ReviewsDataManager) is.readObject();
             reviewsMediatedDataMngr = (ReviewsDataManager) is.readObject();
             feedbackDataMngr = (ReviewsDataManager) is.readObject();
             campaignsDataMngr = (CampaignsDataManager) is.readObject();
             leadsOnDemandDataManager = (LeadsOnDemandDataManager) is.readObject();
                                             
             commonCampaigns = (Hashtable<String, CampaignExt>) is.readObject();
         }
         
         MyLog.d(false, TAG, "Restored from save file !!!");
      } 
   } 
   catch (Exception e) {
      // A read or cast error stops reading part way; fields read so far are kept, and the rest are
      // filled below.
      MyLog.e(false, TAG, e.toString());
   }

      // final check - create any object that is still null
      if (userAccount == null) { userAccount = new UserAccount(); }
      
    // social data managers
    if (reviewsPublicDataMngr == null) { reviewsPublicDataMngr = new ReviewsDataManager(); }
    if (reviewsMediatedDataMngr == null) { reviewsMediatedDataMngr = new ReviewsDataManager(); }
    if (feedbackDataMngr == null) { feedbackDataMngr = new ReviewsDataManager(); }
    if (campaignsDataMngr == null) { campaignsDataMngr = new CampaignsDataManager(); }
    
    if (customerEmailsDataManager == null) { customerEmailsDataManager = new CustomerEmailsDataManager(); }
    if (customerFollowersDataManager == null) { customerFollowersDataManager = new CustomerFollowersDataManager(); }
    if (customerRedirectsDataManager == null) { customerRedirectsDataManager = new CustomerRedirectsDataManager(); }
    if (customerPhoneCallsDataManager == null) { customerPhoneCallsDataManager = new CustomerPhoneCallsDataManager(); }
    if (leadsOnDemandDataManager == null) { leadsOnDemandDataManager = new LeadsOnDemandDataManager(); }
                             
    if (commonCampaigns == null) { commonCampaigns = new Hashtable<String, CampaignExt >(); }
   
   // Runs on every load, so restored managers also get their IDs and review types reset.
   initDataManagersParams();
}
    
    private void initDataManagersParams() {
       // INIT 9 DATAMANAGERS
        // iD, first dataIndex
        
     int nextDataManagerID = 1;
     int nextDataManagerDefaultIndexFrom = 1;

      // Post-increment gives IDs in call order: public reviews 1, mediated 2, feedback 3,
      // campaigns 4, emails 5, followers 6, redirects 7, phone calls 8, leads 9. Each manager
      // starts its data index at 1, and reordering these calls changes which ID each manager gets.
      reviewsPublicDataMngr.init(nextDataManagerID++, nextDataManagerDefaultIndexFrom);
      reviewsMediatedDataMngr.init(nextDataManagerID++, nextDataManagerDefaultIndexFrom);
      feedbackDataMngr.init(nextDataManagerID++, nextDataManagerDefaultIndexFrom);
      campaignsDataMngr.init(nextDataManagerID++, nextDataManagerDefaultIndexFrom);
      customerEmailsDataManager.init(nextDataManagerID++, nextDataManagerDefaultIndexFrom);
      customerFollowersDataManager.init(nextDataManagerID++, nextDataManagerDefaultIndexFrom);
      customerRedirectsDataManager.init(nextDataManagerID++, nextDataManagerDefaultIndexFrom);
      customerPhoneCallsDataManager.init(nextDataManagerID++, nextDataManagerDefaultIndexFrom);
      leadsOnDemandDataManager.init(nextDataManagerID++, nextDataManagerDefaultIndexFrom);
      
      // set other defaults
      reviewsPublicDataMngr.reviewsType = UserAccount.k_reviewTypeRatedPublic;
      // The review type is what tells the three ReviewsDataManager instances apart.
      reviewsMediatedDataMngr.reviewsType = UserAccount.k_reviewTypeRatedMediated;
      feedbackDataMngr.reviewsType = UserAccount.k_reviewTypeFeedback;
   }
   
   /**
    * Writes the version, alert frequency, account, five managers and campaign table to the private
    * file. It returns without saving when there is no context, and a failure is only logged.
    */
   public void persistToDiskMain() {
      // persist data to DISK - main save 
      // 1 file 
      
      if (getContext() == null) return; 
      
      MyLog.d(false, TAG, "Saving main data tree ...");
      FileOutputStream fos = null;
   
      try {
      
         // MODE_PRIVATE truncates any existing file, so a failure part way leaves an incomplete
         // file that the next load restores only partly or not at all.
         fos = getContext().openFileOutput(IConst.k_mainSaveFileName, Context.MODE_PRIVATE);         
         ObjectOutputStream os = new ObjectOutputStream(fos);
         
         // store_version & default_values
         os.writeInt(cacheVersion);
         // default integers and strings
         os.writeInt(alertFrequencyApp);
          
         // store userAccount data
         os.writeObject(userAccount);
          
          // social data managers
          os.writeObject(reviewsPublicDataMngr);
          // This order must match readArchivedData; changing it while k_mainSaveFileVersion stays
          // the same would load old files into the wrong fields or fail their casts.
          os.writeObject(reviewsMediatedDataMngr);
          os.writeObject(feedbackDataMngr);
          os.writeObject(campaignsDataMngr);
          os.writeObject(leadsOnDemandDataManager);
          os.writeObject(commonCampaigns);
          
         os.close();
         fos.close();

         MyLog.d(false, TAG, "Main data tree saved !!!");
      }
      catch (Exception e) { 
         MyLog.e(false, TAG, e.toString());
         if (fos != null) {
            try { fos.close(); } catch (Exception ignored) { }
         }
       }
   }
  	  
    public CampaignExt getCommonCampaign(String campaignId) {
  	 // Keys are decimal strings, so campaign 42 is looked up as "42"; an unknown key gives null.
  	 return commonCampaigns.get(campaignId);
  	}
  	  
    public void addCommonCampaign(CampaignExt commonCampaign) {
     // IDs of zero or less are ignored, and an existing entry is never replaced, so the first
     // campaign added for an ID wins; Locale.ENGLISH keeps the key digits ASCII.
     if (commonCampaign.CampaignID_ > 0) {
		 if (!commonCampaigns.containsKey(String.format(Locale.ENGLISH, "%d", commonCampaign.CampaignID_))) {
         	commonCampaigns.put(String.format(Locale.ENGLISH, "%d", commonCampaign.CampaignID_), commonCampaign);
      	}
  	    }
  	}
    
    /**
     * Package-private alias with the same effect as needToReloadAllData.
     */
    void refreshAll() {
      needToReloadAllData();
    }
  	 
    public void needToReloadAllData() {
      // Only sets flags; no data is cleared here.
      userAccount.needMyDashboardDataUpdate = true;

      userAccount.needSocialMediaInfoUpdate = true;

      reviewsPublicDataMngr.setNeedFullReload(true);
      reviewsMediatedDataMngr.setNeedFullReload(true);
      feedbackDataMngr.setNeedFullReload(true);
      campaignsDataMngr.setNeedFullReload(true);
      
      customerEmailsDataManager.setNeedFullReload(true);
      customerFollowersDataManager.setNeedFullReload(true);
      customerRedirectsDataManager.setNeedFullReload(true);
      customerPhoneCallsDataManager.setNeedFullReload(true);
      leadsOnDemandDataManager.setNeedFullReload(true);
    }

    String generatePictureUrl(UploadCredential uploadCredential){
        // With download URL U and GUID G, the result is U?gid=G; the GUID is inserted without
        // encoding.
        return String.format(Locale.ENGLISH, "%s?gid=%s", MediaService.getDownloadUrl(), uploadCredential.MediaGUID_);
    }

}
