/*
 * Wraps the app's default SharedPreferences in typed getters and setters, each bound to one fixed
 * key, with every write committed in the background through apply(). The constructor stores itself
 * in a static field, so other code reaches the same object through getInstance(). That returns
 * null until a constructor has run, and each later construction replaces it. The user name,
 * password, PIN and SQL cipher token pass through EncryptionUtil on the way in and out, while the
 * "Unencrypted" getters return the stored text unchanged. getPrice reads no preferences; it
 * queries project, price and SKU DAOs to pick a price.
 */
package com.syvivik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.syvivik.database.TblPrices;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblStores;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.edge.CurrentUserDetails;

import java.util.Calendar;
import java.util.Map;

/**
 * One object serves every caller through the static instance; the preference keys are plain string
 * literals repeated in each getter and setter pair, so renaming one side alone would make the
 * getter fall back to its default.
 */
public class SharedPreferenceUtil {
    SharedPreferences sharedPreferences;
    /**
     * Set by the constructor rather than created lazily, so getInstance() only works after some
     * code has called new SharedPreferenceUtil(context).
     */
    private static SharedPreferenceUtil instance;
    Context mContext;
    private static final String TAG = SharedPreferenceUtil.class.getSimpleName();
    public SharedPreferenceUtil(Context context) {
        // Assigned before the preferences are loaded; the last object constructed is the one every
        // getInstance() caller shares.
        instance = this;
        mContext = context;
        // The default preferences file is shared by any context in the app, so replacing the
        // instance with one built from a different context still reads and writes the same values.
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public static SharedPreferenceUtil getInstance() {
        return instance;
    }


    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Removes every key at once, including the encrypted credentials, the date-keyed flags and
     * LOG_OUT, so getLogOutStatus() afterwards returns its default of true.
     */
    public void clearData(){
        sharedPreferences.edit().clear().apply();
    }

    public void setMinimumApkVersion(int value) {
        sharedPreferences.edit().putInt("MINIMUM_APK_VERSION", value).apply();
    }

    public int getMinimumApkVersion() {
        return sharedPreferences.getInt("MINIMUM_APK_VERSION", 0);
    }

    public void setFirebaseToken(String value){
        sharedPreferences.edit().putString("FIREBASE_TOKEN", value).apply();
    }

    public String getFirebaseToken(){
        return sharedPreferences.getString("FIREBASE_TOKEN", "");
    }

    /**
     * Store ids are kept under the key "TaskActivity", so anything that reads or writes that key
     * directly shares this value.
     */
    public void setStoreIdsPref(String value){
        sharedPreferences.edit().putString("TaskActivity",value).apply();
    }

    public String getStoreIdsPref() {
        return sharedPreferences.getString("TaskActivity","");
    }

    public void setLastSyncTime(String value) {
        sharedPreferences.edit().putString("last_sync_time", value).apply();
    }

    public String getLastSyncTime() {
        // Returns "NA" rather than an empty string when no sync time was saved, so callers cannot
        // assume the result parses as a time.
        return sharedPreferences.getString("last_sync_time", "NA");
    }

    public void setTodaySyncPref(boolean value){
        // The key is today's date as text, so each day writes a fresh key and the getter returns
        // false again once the date changes; keys for past days remain until clearData().
        sharedPreferences.edit().putBoolean(String.valueOf(DateUtil.getCurrntDate()),value).apply();
    }

    public boolean getTodaySyncPref() {
        return sharedPreferences.getBoolean(String.valueOf(DateUtil.getCurrntDate()),false);
    }

    public void setTodayDeletePref(boolean value){
        // Keyed by today's date formatted with getMarketApiDateFormatString, read again at call
        // time by the getter, so the flag resets each new day like the sync flag.
        sharedPreferences.edit().putBoolean(DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()),value).apply();
    }

    public boolean getTodayDeletePref() {
        return sharedPreferences.getBoolean(DateUtil.getMarketApiDateFormatString(Calendar.getInstance().getTime()),false);
    }

    public void setLanguageCode(String value) {
        sharedPreferences.edit().putString("language_code", value).apply();
    }

    public String getLanguageCode() {
        return sharedPreferences.getString("language_code", "en");
    }

    public void setFlutterScreen(String value) {
        sharedPreferences.edit().putString("FLUTTER_SCREEN", value).apply();
    }

    public String getFlutterScreen() {
        // Returns null, not an empty string, when nothing is stored; the project and menu name
        // getters behave the same way, so callers need a null check.
        return sharedPreferences.getString("FLUTTER_SCREEN", null);
    }

    public void setLogOutStatus(boolean value) {
        sharedPreferences.edit().putBoolean("LOG_OUT", value).apply();
    }

    public void setProjectName(String value) {
        sharedPreferences.edit().putString("PROJECT_NAME", value).apply();
    }

    public String getProjectName() {
        return sharedPreferences.getString("PROJECT_NAME", null);
    }

    public void setMenuName(String value) {
        sharedPreferences.edit().putString("MENU_NAME", value).apply();
    }

    public String getMenuName() {
        return sharedPreferences.getString("MENU_NAME", null);
    }

    public boolean getLogOutStatus() {
        // Defaults to true, so a fresh install or cleared store reads as logged out until
        // setLogOutStatus(false) is called.
        return sharedPreferences.getBoolean("LOG_OUT", true);
    }

    public void setForegroundStatus(boolean value) {
        sharedPreferences.edit().putBoolean("FOREGROUND", value).apply();
    }

    public boolean getForegroundStatus() {
        return sharedPreferences.getBoolean("FOREGROUND", false);
    }

    public void setGpsLocation(String value) {
        sharedPreferences.edit().putString("gps_location", value).apply();
    }

    /*
     Returns the stored location with every colon replaced by a space.
    */
    public String getGpsLocation() {
        // An unset location yields an empty string. For example a stored "12.97:77.59" comes back
        // as "12.97 77.59"; a value without a colon is returned as is.
        String gpsLocation = sharedPreferences.getString("gps_location", ""), gpsLocationRegx = ":";
        return (gpsLocation.contains(gpsLocationRegx)) ? gpsLocation.replace(gpsLocationRegx," ") : gpsLocation;
    }

    public void setGpsAccuracy(float value){
        sharedPreferences.edit().putFloat("gps_accuracy", value).apply();
    }

    public float getGpsAccuracy(){
        // -1 is returned when no accuracy has been saved, so it works as a marker for "no reading
        // yet".
        return sharedPreferences.getFloat("gps_accuracy", -1);
    }

    public String getGpsLocationWithDefault() {
        // Reads the same "gps_location" key as getGpsLocation() but returns the raw text with
        // colons kept, and "12.5" when nothing is stored.
        return sharedPreferences.getString("gps_location", "12.5");
    }

    public void setCrmProjects(String value) {
        sharedPreferences.edit().putString("CRM_PROJECTS", value).apply();
    }

    public String getCrmProjects() {
        return sharedPreferences.getString("CRM_PROJECTS", "");
    }

    public void setCrmUnsentStatus(boolean value) {
        sharedPreferences.edit().putBoolean("CRM_UNSENT_STATUS", value).apply();
    }

    public boolean getCrmUnsentStatus() {
        return sharedPreferences.getBoolean("CRM_UNSENT_STATUS", false);
    }

    public void setProjectIds(String value) {
        sharedPreferences.edit().putString("PROJECT_IDS", value).apply();
    }

    public String getProjectIds() {
        return sharedPreferences.getString("PROJECT_IDS", "");
    }

    public void setUserId(int value) {
        sharedPreferences.edit().putInt("user_id", value).apply();
    }

    public int getUserId() {
        // The id getters here return 0 when the key is missing, so 0 means "not set" to their
        // callers.
        return sharedPreferences.getInt("user_id", 0);
    }

    public void setProjectId(int value) {
        sharedPreferences.edit().putInt("project_id", value).apply();
    }

    public int getProjectId() {
        return sharedPreferences.getInt("project_id", 0);
    }

    public void setPlanId(int value) {
        sharedPreferences.edit().putInt("plan_id", value).apply();
    }

    public int getPlanId() {
        return sharedPreferences.getInt("plan_id", 0);
    }

    public void setUserType(int value) {
        sharedPreferences.edit().putInt("user_type", value).apply();
    }

    public int getUserType() {
        return sharedPreferences.getInt("user_type", 0);
    }

    public void setIsStoreByBeatPlan(boolean value) {
        sharedPreferences.edit().putBoolean("is_store_by_beat_plan", value).apply();
    }

    public boolean getIsStoreByBeatPlan() {
        return sharedPreferences.getBoolean("is_store_by_beat_plan", false);
    }

    public void setUserName(String value) {
        // A null name is ignored, leaving any previously stored encrypted name in place.
        if (value != null) {
            value = EncryptionUtil.getInstance().encryptString(value);
            sharedPreferences.edit().putString("USER_NAME", value).apply();
        }
    }

    public String getUserName() {
        // Decrypts whatever is stored under USER_NAME, passing the empty default straight to
        // decryptString when no name was saved.
        return EncryptionUtil.getInstance().decryptString(sharedPreferences.getString("USER_NAME", ""));
    }

    public String getUnencryptedUserName() {
        return sharedPreferences.getString("USER_NAME", "");
    }

    public void setUserPassword(String value) {
        // Unlike setUserName, there is no null check before encryptString is called.
        value = EncryptionUtil.getInstance().encryptString(value);
        sharedPreferences.edit().putString("USER_PASSWORD", value).apply();
    }

    public String getUserPassword() {
        return EncryptionUtil.getInstance().decryptString(sharedPreferences.getString("USER_PASSWORD", ""));
    }

    public String getUnencryptedUserPassword() {
        return sharedPreferences.getString("USER_PASSWORD", "");
    }

    public void setUserPin(String value) {
        value = EncryptionUtil.getInstance().encryptString(value);
        sharedPreferences.edit().putString("USER_SECURITY_PIN", value).apply();
    }

    public String getUserPin() {
        String pin = "";
        try {
            // getString throws ClassCastException when the key holds an int, which the catch below
            // handles by reading the int instead.
            pin = sharedPreferences.getString("USER_SECURITY_PIN", "");
        } catch (ClassCastException ex) {
            String pinStr = String.valueOf(sharedPreferences.getInt("USER_SECURITY_PIN", 0));
            // An int of 0 is treated as no PIN and becomes an empty string.
            pin = (!pinStr.equals("0")) ? pinStr : "";
        }
        // Only values longer than four characters are treated as cipher text and decrypted; for
        // example an int PIN 1234 read above comes back as the plain text "1234".
        return (pin != null && pin.length() > 4) ? EncryptionUtil.getInstance().decryptString(pin) : pin;
    }

    public void setFreshChatRestoreId(String restoreId) {
        sharedPreferences.edit().putString("restore_id", restoreId).apply();
    }

    public String getFreshChatRestoreId() {
        return sharedPreferences.getString("restore_id", null);
    }

    public void setB2BToken(String value) {
        sharedPreferences.edit().putString("B2B_TOKEN", value).apply();
    }

    public String getB2BToken() {
        return sharedPreferences.getString("B2B_TOKEN", "");
    }

    public void setSqlCipherToken(String value) {
        // value must be non-null, since length() is called on it before anything else.
        if (value.length() == 0) {
            sharedPreferences.edit().putString("SQL_CIPHER_TOKEN", value).apply();
        }
        // Runs for every input, empty or not, so the stored value always ends up being the output
        // of encryptString.
        value = EncryptionUtil.getInstance().encryptString(value);
        sharedPreferences.edit().putString("SQL_CIPHER_TOKEN", value).apply();
    }

    public String getSqlCipherToken() {
        String val = sharedPreferences.getString("SQL_CIPHER_TOKEN", "");
        // An empty stored token is returned without calling decryptString; only non-empty text is
        // decrypted.
        return (val!=null&&val.length()>0)?EncryptionUtil.getInstance().decryptString(val):val;
    }

    public void setStoreIDforSkuRecommFlutterModule (int value) {
        sharedPreferences.edit().putInt("SKU_RECOMM_STORE_ID", value).apply();
    }

    public int getStoreIDforSkuRecommFlutterModule() {
        return sharedPreferences.getInt("SKU_RECOMM_STORE_ID", 0);
    }

    public void setStoreNameforSkuRecommFlutterModule (String value) {
        sharedPreferences.edit().putString("SKU_RECOMM_STORE_NAME", value).apply();
    }

    public String getStoreNameforSkuRecommFlutterModule() {
        return sharedPreferences.getString("SKU_RECOMM_STORE_NAME", "");
    }

    public void setFromDeepLink(boolean value) {
        sharedPreferences.edit().putBoolean("FROM_DEEP_LINK", value).apply();
    }

    public boolean getFromDeepLink() {
        return sharedPreferences.getBoolean("FROM_DEEP_LINK", false);
    }

    /**
     * Chooses between two pricing paths based on the current project: one reads the retailer price
     * from the price table, the other hands the store's state, channel, classification and
     * category to PriceVerification. In both paths an empty params string from fetchParamsPrices
     * skips the detailed lookup.
     */
    public String getPrice(int skuId, int storeId, int distributorId, int stateId, int storeChannelId, int storeCategoryId,int storeClassificationId){
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        int secondaryPriceTypeFlag = tblProjectsDao.fetchLabelsData(CurrentUserDetails.getProjectId())
                .getSecondaryPriceTypeFlag();
        TblProjects tblProjects = new TblProjectsDao().fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId());
        final String params = new TblPricesDao().fetchParamsPrices(skuId);
        String correctPrice;
        // Both the project id and the name check must hold for the price-table path; any other
        // project uses the SKU price path.
        if (tblProjects.getProjectId() == 433 && tblProjects.getProjectName().contains("Parijat")) {
            TblPricesDao tblPricesDao = new TblPricesDao();
            TblPrices tblPrices = new TblPrices();
            // When params is empty, tblPrices stays the newly created object, so its unset
            // retailer price is returned; "0.0" is only used when getPricesDetail returns null.
            if (!params.equals("")) {
                tblPrices = tblPricesDao.getPricesDetail(skuId, stateId, storeChannelId, storeClassificationId, storeCategoryId, params);
            }
            correctPrice = (tblPrices != null) ? String.valueOf(tblPrices.getRetailerPrice()) : "0.0";
        } else {
            // This TblStores is built only to carry the four store attributes into
            // PriceVerification and is not saved.
            TblStores tblStores = new TblStores();
            tblStores.setStateId(stateId);
            tblStores.setStoreChannelId(storeChannelId);
            tblStores.setStoreClassificationId(storeClassificationId);
            tblStores.setStoreCategoryId(storeCategoryId);
            Map<String, String> skuDetailsMap = new TblSkuDao().getSkuDetailsBySkuId(skuId, CurrentUserDetails.getProjectId(), distributorId);
            if (!params.equals("")) {
                correctPrice = PriceVerification.getCorrectPrice(secondaryPriceTypeFlag, storeId, params, skuDetailsMap.get("SKU_PRICE"), skuId, tblStores);
            } else {
                // Without price params the SKU's own price is used only when the secondary price
                // type flag is 1; for example flag 1 with SKU_PRICE "45.0" returns "45.0", and any
                // other flag returns "0".
                correctPrice = (secondaryPriceTypeFlag == 1) ? skuDetailsMap.get("SKU_PRICE") : "0";
            }
        }
        return correctPrice;
    }

    public void setInitCallFromApp(boolean value) {
        sharedPreferences.edit().putBoolean("INIT_CALL_FROM_APP", value).apply();
    }

    /**
     * Returns a boxed Boolean, though the stored value itself always resolves to true or false.
     */
    public Boolean getInitCallFromApp() {
        return sharedPreferences.getBoolean("INIT_CALL_FROM_APP", false);
    }

    public void setInitCallFromMenu(String value) {
        sharedPreferences.edit().putString("INIT_CALL_FROM_MENU", value).apply();
    }

    public String getInitCallFromMenu() {
        return sharedPreferences.getString("INIT_CALL_FROM_MENU", "");
    }

    public boolean getAlertActivity(){
        return sharedPreferences.getBoolean("AlertActivity", false);
    }

    public void setAlertActivity(boolean value){
        sharedPreferences.edit().putBoolean("AlertActivity",value).apply();
    }

    public boolean getAttendance(){
        return sharedPreferences.getBoolean("Attendance", false);
    }

    public void setAttendance(boolean value){
        sharedPreferences.edit().putBoolean("Attendance",value).apply();
    }

    public void setSelectedCalenderDate(String value){
        sharedPreferences.edit().putString("Calender_date",value).apply();
    }

    public String getSelectedCalenderDate(){
        return sharedPreferences.getString("Calender_date","");
    }

    public void setAddParentOutlet(int value){
        sharedPreferences.edit().putInt("parent_outlet",value).apply();
    }

    public int getAddParentOutlet(){
        return sharedPreferences.getInt("parent_outlet",0);
    }

    public void setAddOutlet(int value) {
        sharedPreferences.edit().putInt("_outlet", value).apply();
    }

    public int getAddOutlet(){
        return sharedPreferences.getInt("_outlet",0);
    }

    public void setIsFromNative(int value) {
        Log.d(TAG, "setIsFromNative: fromNative: " + value);
        sharedPreferences.edit().putInt("FROM_NATIVE", value).apply();
    }

    public int getIsFromNative() {
        Log.d(TAG, "getIsFromNative: ");
        return sharedPreferences.getInt("FROM_NATIVE", 0);
    }

    public void setTabIdInMWA(int value) {
        Log.d(TAG, "setTabIdInMWA: TAB_ID: " + value);
        sharedPreferences.edit().putInt("TAB_ID", value).apply();
    }

    public int getTabIdInMWA() {
        Log.d(TAG, "getTabIdInMWA: ");
        return sharedPreferences.getInt("TAB_ID", 0);
    }

    public void setStoreIdInMWA(int value) {
        Log.d(TAG, "setStoreIdInMWA: storeId: " + value);
        sharedPreferences.edit().putInt("MWA_STORE_ID", value).apply();
    }

    public int getStoreIdInMWA() {
        Log.d(TAG, "getStoreIdInMWA: ");
        return sharedPreferences.getInt("MWA_STORE_ID", 0);
    }

    public void setNewUiProjectIds(String value) {
        sharedPreferences.edit().putString("NEW_UI_PROJECT_IDS", value).apply();
    }

    public String getNewUiProjectIds() {
        return sharedPreferences.getString("NEW_UI_PROJECT_IDS", "");
    }

    public void setMWOptionMenuId(long value) {
        // Stored as a long, but the getter casts it to int, so an id beyond the int range comes
        // back changed.
        sharedPreferences.edit().putLong("MW_OPTION_MENU_ID", value).apply();
    }

    public int getMWOptionMenuId() {
        return (int) sharedPreferences.getLong("MW_OPTION_MENU_ID", 0);
    }

    public void setTimeSpentDurationOutsideOutletRadius(int value) {
        sharedPreferences.edit().putInt("TIME_SPENT_DURATION_OUTSIDE_OUTLET_RADIUS", value).apply();
    }
}
