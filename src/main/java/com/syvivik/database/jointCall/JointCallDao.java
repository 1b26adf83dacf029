/*
 * Stores joint calls in SQLite as one header row in tbl_joint_call plus detail rows written
 * through JointCallDetailDao, and reads them back by joining the two tables. Each read builds a
 * JointCall from the header columns. It then sorts each detail row into the store id list when its
 * joint id is empty, and into the joint id and name set otherwise. Sync reads rows with sent_flag
 * 0 and marks them with updateSentFlag; deleteOldSyncedSaleTransaction later removes rows with
 * sent_flag 1, together with their details and image files.
 */
package com.syvivik.database.jointCall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.database.BaseDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.model.JointCallMapModel;
import com.syvivik.model.UnsyncedDataDetail;
import com.syvivik.util.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class JointCallDao extends BaseDao<JointCall>{

    private static final String TABLE_JOINT_CALL = "tbl_joint_call";

    private static final String ID = "_id";
    private static final String JOINT_ID = "joint_id";
    private static final String USER_ID = "user_id";
    private static final String STORE_ID = "store_id";
    private static final String PROJECT_ID = "project_id";
    private static final String RH_NAME = "rh_name";
    private static final String IN_TIME = "in_time";
    private static final String OUT_TIME = "out_time";
    private static final String IMAGE = "image";
    private static final String GPS = "gps";
    private static final String GPS_ACCURACY = "gps_accuracy";
    private static final String CREATED_DATE = "created_date";
    private static final String SENT_FLAG = "sent_flag";
    /**
     * created_date is matched elsewhere with LIKE on a date prefix, so the stored text must begin
     * in the form that DateUtil.getCurrentDateString produces. reqType, storeIds, appVersion and
     * deviceName have no columns here.
     */
    public static final String CREATED_TABLE_JOINT_CALL = "create table if not exists " + TABLE_JOINT_CALL
            + "(" + ID + " integer primary key autoincrement, "
            + JOINT_ID + " integer not null, "
            + USER_ID + " integer not null, "
            + PROJECT_ID + " integer not null, "
            + RH_NAME + " text not null, "
            + IN_TIME + " text not null, "
            + OUT_TIME + " text not null, "
            + IMAGE + " text null, "
            + GPS + " text null, "
            + GPS_ACCURACY + " float null, "
            + CREATED_DATE + " text not null, "
            + SENT_FLAG +" integer, "
            + STORE_ID + " integer not null);";

    public JointCallDao(Context context){
        super(context);
    }

    public JointCallDao(){}
    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_JOINT_CALL);
    }

    /**
     * Writes the header row before the detail rows, because the id that the header write returns
     * becomes joint_call_id for every detail row.
     */
    public void insertLocal(JointCall data) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(JOINT_ID,data.getJointId());
        initialValues.put(USER_ID,data.getUserId());
        initialValues.put(STORE_ID,data.getStoreId());
        initialValues.put(RH_NAME,data.getRhName());
        initialValues.put(PROJECT_ID,data.getProjectId());
        initialValues.put(IN_TIME,data.getInTime());
        initialValues.put(OUT_TIME,data.getOutTime());
        initialValues.put(IMAGE,data.getImage());
        initialValues.put(GPS,data.getGps());
        initialValues.put(GPS_ACCURACY,data.getGpsAccuracy());
        initialValues.put(CREATED_DATE,data.getCreatedDate());
        initialValues.put(SENT_FLAG,data.getSentFlag());
        // The value WriteSingleRecord returns is cast to int and used as the detail rows'
        // joint_call_id.
        int jointCallId = (int)objDatabase.WriteSingleRecord(initialValues, TABLE_JOINT_CALL);
            // Each store id becomes a detail row with an empty joint id and name, and each map
            // entry becomes a detail row with store id 0.
            new JointCallDetailDao().insert(data.getStoreIds(),jointCallId,data.getJointIdRhNameMap());
    }

    /**
     * Returns today's joint calls for the current project, with detail rows folded in. The LEFT
     * JOIN yields one row per detail row, or one row with null detail columns for a header that
     * has none, so rows merge by JointCall.equals on createdDate and jointId, and headers that
     * share both values fold into one object. Example: a header with store ids 4 and 7 gives two
     * joined rows. The first creates the JointCall with [4], and the second finds it through
     * contains and adds 7, giving [4, 7].
     */
    public List<JointCall> fetchJointCalls(){
        // The detail columns are aliased because both tables have store_id, joint_id and rh_name,
        // so the unaliased names read below resolve to the header's columns.
        String sql = "Select JC.*, JCD."+ STORE_ID + " AS details_store_id, JCD."+ JOINT_ID + " AS details_joint_id, JCD." + RH_NAME+ " AS details_rh_name from "+ TABLE_JOINT_CALL + " JC LEFT JOIN "+
                " tbl_joint_call_detail JCD ON JC." + ID + " = JCD.joint_call_id WHERE JC."+ CREATED_DATE + " LIKE '"+DateUtil.getCurrentDateString()+"%' " +
                "AND JC."+ PROJECT_ID +" = "+ CurrentUserDetails.getProjectId() + ";";
        Cursor mCursor = objDatabase.execRawQuery(sql);
        ArrayList<JointCall> jointCalls = new ArrayList<>();
        // The do-while reads the current row before its first moveToNext, so it depends on the
        // cursor from execRawQuery already being on its first row when getCount is positive.
        if(mCursor.getCount() > 0){
			do{
				JointCall jointCall = new JointCall();
				jointCall.setJointId(mCursor.getInt(mCursor.getColumnIndexOrThrow(JOINT_ID)));
				jointCall.setUserId(mCursor.getInt(mCursor.getColumnIndexOrThrow(USER_ID)));
				jointCall.setProjectId(mCursor.getInt(mCursor.getColumnIndexOrThrow(PROJECT_ID)));
				jointCall.setGpsAccuracy(mCursor.getFloat(mCursor.getColumnIndexOrThrow(GPS_ACCURACY)));
				jointCall.setGps(mCursor.getString(mCursor.getColumnIndexOrThrow(GPS)));
				jointCall.setRhName(mCursor.getString(mCursor.getColumnIndexOrThrow(RH_NAME)));
				jointCall.setImage(mCursor.getString(mCursor.getColumnIndexOrThrow(IMAGE)));
				jointCall.setCreatedDate(mCursor.getString(mCursor.getColumnIndexOrThrow(CREATED_DATE)));
				jointCall.setOutTime(mCursor.getString(mCursor.getColumnIndexOrThrow(OUT_TIME)));
				jointCall.setInTime(mCursor.getString(mCursor.getColumnIndexOrThrow(IN_TIME)));
				jointCall.setJointCallId(mCursor.getInt(mCursor.getColumnIndexOrThrow(ID)));
				jointCall.setSentFlag(mCursor.getInt(mCursor.getColumnIndexOrThrow(SENT_FLAG)));
                jointCall.setStoreId(mCursor.getInt(mCursor.getColumnIndexOrThrow(STORE_ID)));

                // A fresh set is made for every row. When the row merges into an existing
                // JointCall, this object is dropped and only the list's instance is updated.
                jointCall.setJointIdRhNameMap(new HashSet<>());

                if(jointCalls.contains(jointCall)){ //check if joint call is present, if present then add the detail row to it, else add jointCall
                    String jointId = mCursor.getString(mCursor.getColumnIndexOrThrow("details_joint_id")); //if joint id is empty add the store id, else create JointCallMapModel
                    String rhName = mCursor.getString(mCursor.getColumnIndexOrThrow("details_rh_name"));
                    if(jointId == null || jointId.equals("")){
                        jointCalls.get(jointCalls.indexOf(jointCall)).getStoreIds().add(mCursor.getInt(mCursor.getColumnIndexOrThrow("details_store_id")));
                    }
                    else{
                        JointCallMapModel jointCallMapModel = new JointCallMapModel();
                        jointCallMapModel.setJointId(jointId);
                        jointCallMapModel.setRhName(rhName);
                        jointCalls.get(jointCalls.indexOf(jointCall)).getJointIdRhNameMap().add(jointCallMapModel);
                    }
                }
                else {
                    String jointId = mCursor.getString(mCursor.getColumnIndexOrThrow("details_joint_id"));
                    String rhName = mCursor.getString(mCursor.getColumnIndexOrThrow("details_rh_name"));
                    if(jointId == null || jointId.equals("")){
                        // A header with no detail rows arrives with null detail columns, and this
                        // check keeps that null store id out of storeIds.
                        if(!mCursor.isNull(mCursor.getColumnIndexOrThrow("details_store_id"))){
                            jointCall.getStoreIds().add(mCursor.getInt(mCursor.getColumnIndexOrThrow("details_store_id")));
                        }
                    }
                    else{
                        JointCallMapModel jointCallMapModel = new JointCallMapModel();
                        jointCallMapModel.setJointId(jointId);
                        jointCallMapModel.setRhName(rhName);
                        jointCall.getJointIdRhNameMap().add(jointCallMapModel);
                    }
                    // Only the first joined row of each header reaches this add; later rows for it
                    // take the contains branch.
                    jointCalls.add(jointCall);
                }
		}while (mCursor.moveToNext());
	}
        mCursor.close();
        return jointCalls;    }

    /**
     * For each header marked sent, removes its detail rows, then its image file, then the header
     * row itself by _id.
     */
    public void deleteOldSyncedSaleTransaction(){
        String query = "Select * from "+ JointCallDao.TABLE_JOINT_CALL + " WHERE "+ SENT_FLAG + " = 1;";
        Cursor c = objDatabase.execRawQuery(query);
        if(c.getCount() > 0){
            do{
                // Detail rows are deleted by the header _id before the header row goes.
                new JointCallDetailDao().deleteLocal(c.getInt(c.getColumnIndexOrThrow(ID)));
                deleteSentImage(c.getString(c.getColumnIndexOrThrow(IMAGE)));
                query = "Delete from "+ JointCallDao.TABLE_JOINT_CALL + " WHERE "+ID+" = "+c.getInt(c.getColumnIndexOrThrow(ID));
                objDatabase.executeUpdate(query);
            }while(c.moveToNext());
        }
        c.close();
    }

    /**
     * Builds unsent calls the same way fetchJointCalls does, but with no date or project filter.
     * It also fills the sync-only fields: the image passes through Sync.getImageString with the
     * "JC_Images" name, device name and app version come from Gac, and reqType is set.
     */
    public List<JointCall> getUnsentData(){
        String sql = "Select JC.*, JCD."+ STORE_ID + " AS details_store_id, JCD."+ JOINT_ID + " AS details_joint_id, JCD." + RH_NAME+ " AS details_rh_name from "+ TABLE_JOINT_CALL + " JC LEFT JOIN "+
                " tbl_joint_call_detail JCD ON JC." + ID + " = JCD.joint_call_id WHERE JC."+SENT_FLAG + " = 0;";

        Cursor mCursor  = objDatabase.execRawQuery(sql);
        ArrayList<JointCall> jointCalls = new ArrayList<>();
        if(mCursor.getCount() > 0){
            do{
                JointCall jointCall = new JointCall();
                jointCall.setJointId(mCursor.getInt(mCursor.getColumnIndexOrThrow(JOINT_ID)));
                jointCall.setUserId(mCursor.getInt(mCursor.getColumnIndexOrThrow(USER_ID)));
                jointCall.setProjectId(mCursor.getInt(mCursor.getColumnIndexOrThrow(PROJECT_ID)));
                jointCall.setGpsAccuracy(mCursor.getFloat(mCursor.getColumnIndexOrThrow(GPS_ACCURACY)));
                jointCall.setGps(mCursor.getString(mCursor.getColumnIndexOrThrow(GPS)));
                jointCall.setRhName(mCursor.getString(mCursor.getColumnIndexOrThrow(RH_NAME)));
                jointCall.setImage(Sync.getInstance().getImageString(mCursor.getString(mCursor.getColumnIndexOrThrow(IMAGE)),"JC_Images"));
                jointCall.setCreatedDate(mCursor.getString(mCursor.getColumnIndexOrThrow(CREATED_DATE)));
                jointCall.setOutTime(mCursor.getString(mCursor.getColumnIndexOrThrow(OUT_TIME)));
                jointCall.setInTime(mCursor.getString(mCursor.getColumnIndexOrThrow(IN_TIME)));
                jointCall.setJointCallId(mCursor.getInt(mCursor.getColumnIndexOrThrow(ID)));
                jointCall.setDeviceName(Gac.getInstance().deviceName());
                jointCall.setAppVersion(Gac.getInstance().appVersion());
                jointCall.setStoreId(mCursor.getInt(mCursor.getColumnIndexOrThrow(STORE_ID)));
                // A header with jointId 0 gets reqType 1; any other jointId gets 0.
                if(jointCall.getJointId()==0){
                    jointCall.setReqType(1);
                }else{
                    jointCall.setReqType(0);
                }
                jointCall.setJointIdRhNameMap(new HashSet<>());
                // As in fetchJointCalls, a row whose createdDate and jointId match an earlier one
                // adds only its detail columns to that earlier object.
                if(jointCalls.contains(jointCall)){ //check if joint call is present, if present then add the detail row to it, else add jointCall
                    String jointId = mCursor.getString(mCursor.getColumnIndexOrThrow("details_joint_id")); //if joint id is empty add the store id, else create JointCallMapModel
                    String rhName = mCursor.getString(mCursor.getColumnIndexOrThrow("details_rh_name"));
                    if(jointId == null || jointId.equals("")){
                        jointCalls.get(jointCalls.indexOf(jointCall)).getStoreIds().add(mCursor.getInt(mCursor.getColumnIndexOrThrow("details_store_id")));
                    }
                    else{
                        JointCallMapModel jointCallMapModel = new JointCallMapModel();
                        jointCallMapModel.setJointId(jointId);
                        jointCallMapModel.setRhName(rhName);
                        jointCalls.get(jointCalls.indexOf(jointCall)).getJointIdRhNameMap().add(jointCallMapModel);
                    }
                }
                else {
                    String jointId = mCursor.getString(mCursor.getColumnIndexOrThrow("details_joint_id"));
                    String rhName = mCursor.getString(mCursor.getColumnIndexOrThrow("details_rh_name"));
                    if(jointId == null || jointId.equals("")){
                        jointCall.getStoreIds().add(mCursor.getInt(mCursor.getColumnIndexOrThrow("details_store_id")));
                    }
                    else{
                        JointCallMapModel jointCallMapModel = new JointCallMapModel();
                        jointCallMapModel.setJointId(jointId);
                        jointCallMapModel.setRhName(rhName);
                        jointCall.getJointIdRhNameMap().add(jointCallMapModel);
                    }
                    jointCalls.add(jointCall);
                }
            }while (mCursor.moveToNext());
        }
        mCursor.close();
        return jointCalls;
    }

    /**
     * Marks one header as sent by its _id. getUnsentData and fetchUnsentDataDetail then stop
     * returning it, and deleteOldSyncedSaleTransaction can later remove it.
     */
    public void updateSentFlag(int id){
        ContentValues updateValues = new ContentValues();
        updateValues.put(SENT_FLAG, 1);
        objDatabase.UpdateSingleRecord(id, ID, updateValues, TABLE_JOINT_CALL);
    }

    /**
     * Acts only on names containing the 23-character prefix "data:image/jpeg;base64,".
     * substring(23) drops those first 23 characters, then the rest is looked up as a file name in
     * the private "JC_Images" directory, and that file is deleted at once.
     */
    private void deleteSentImage(String imageName){
        if(imageName != null && imageName.contains("data:image/jpeg;base64,")){
            imageName = imageName.substring(23, imageName.length());
            File directory = Gac.getInstance().getApplicationContext().getDir("JC_Images", Context.MODE_PRIVATE);
            File file = new File(directory, imageName);
            file.delete();
        }
    }
    /**
     * Counts the current user's unsent headers in the current project per joint_id, ordered by
     * created_date, and passes the cursor to BaseDao's converter.
     */
    public List<UnsyncedDataDetail> fetchUnsentDataDetail(){
        String query = "SELECT created_date as created_Date , joint_id , count(joint_id) as count FROM tbl_joint_call WHERE sent_flag=0 AND user_id="+ CurrentUserDetails.getUserId()
                +" AND project_id="+CurrentUserDetails.getProjectId()+" group by joint_id order by created_date asc";

        Cursor unsyncedTransaction = objDatabase.execRawQuery(query);
        return convertUnsentDataCursorToObjectList(unsyncedTransaction,false);

    }

    /**
     * Returns true when a header already exists today for the same joint id, store id, project and
     * user. The cursor is closed on both return paths.
     */
    public boolean isDataPresent(JointCall jointCall){
        String query = "SELECT * FROM "+TABLE_JOINT_CALL + " WHERE " + JOINT_ID + " = " + jointCall.getJointId() +
                " AND " + STORE_ID + " = "+jointCall.getStoreId() +
                " AND " + PROJECT_ID + " = "+jointCall.getProjectId() +
                " AND " + USER_ID + " = "+jointCall.getUserId() +
                " AND "+CREATED_DATE+" LIKE '"+DateUtil.getCurrentDateString() + "%';";

        Cursor c = objDatabase.execRawQuery(query);
        if(c.getCount() > 0){
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    /**
     * Loads one call by header _id, or returns null when no row matches. Every joined row belongs
     * to the same header, so no equals-based merging is needed. Unlike getUnsentData, the image is
     * returned as stored.
     */
    public JointCall getJointCallDetails(int jointCallId){
        String sql = "Select JC.*, JCD."+ STORE_ID + " AS details_store_id, JCD."+ JOINT_ID + " AS details_joint_id, JCD." + RH_NAME+ " AS details_rh_name "+
                "from "+ TABLE_JOINT_CALL + " JC LEFT JOIN tbl_joint_call_detail JCD ON JC." + ID + " = JCD.joint_call_id"+
                " WHERE JC."+ ID + " = "+jointCallId;
        Cursor mCursor = objDatabase.execRawQuery(sql);
        JointCall jointCall = null;
        if(mCursor.getCount() > 0){
            do{
                // Header fields are read from the first row only; each later row contributes just
                // its detail columns.
                if(jointCall == null){
                    jointCall = new JointCall();
                    jointCall.setJointId(mCursor.getInt(mCursor.getColumnIndexOrThrow(JOINT_ID)));
                    jointCall.setUserId(mCursor.getInt(mCursor.getColumnIndexOrThrow(USER_ID)));
                    jointCall.setProjectId(mCursor.getInt(mCursor.getColumnIndexOrThrow(PROJECT_ID)));
                    jointCall.setGpsAccuracy(mCursor.getFloat(mCursor.getColumnIndexOrThrow(GPS_ACCURACY)));
                    jointCall.setGps(mCursor.getString(mCursor.getColumnIndexOrThrow(GPS)));
                    jointCall.setRhName(mCursor.getString(mCursor.getColumnIndexOrThrow(RH_NAME)));
                    jointCall.setImage(mCursor.getString(mCursor.getColumnIndexOrThrow(IMAGE)));
                    jointCall.setCreatedDate(mCursor.getString(mCursor.getColumnIndexOrThrow(CREATED_DATE)));
                    jointCall.setOutTime(mCursor.getString(mCursor.getColumnIndexOrThrow(OUT_TIME)));
                    jointCall.setInTime(mCursor.getString(mCursor.getColumnIndexOrThrow(IN_TIME)));
                    jointCall.setJointCallId(mCursor.getInt(mCursor.getColumnIndexOrThrow(ID)));
                    jointCall.setDeviceName(Gac.getInstance().deviceName());
                    jointCall.setAppVersion(Gac.getInstance().appVersion());
                    jointCall.setSentFlag(mCursor.getInt(mCursor.getColumnIndexOrThrow(SENT_FLAG)));
                    jointCall.setStoreId(mCursor.getInt(mCursor.getColumnIndexOrThrow(STORE_ID)));
                    jointCall.setJointIdRhNameMap(new HashSet<>());
                }
                String jointId = mCursor.getString(mCursor.getColumnIndexOrThrow("details_joint_id"));
                String rhName = mCursor.getString(mCursor.getColumnIndexOrThrow("details_rh_name"));
                if(jointId == null || jointId.equals("")){
                    if(!mCursor.isNull(mCursor.getColumnIndexOrThrow("details_store_id"))){
                        jointCall.getStoreIds().add(mCursor.getInt(mCursor.getColumnIndexOrThrow("details_store_id")));
                    }
                }
                else{
                    JointCallMapModel jointCallMapModel = new JointCallMapModel();
                    jointCallMapModel.setJointId(jointId);
                    jointCallMapModel.setRhName(rhName);
                    jointCall.getJointIdRhNameMap().add(jointCallMapModel);
                }
            }while (mCursor.moveToNext());
        }
        mCursor.close();
        return jointCall;
    }


    /**
     * Overwrites every stored header column of row jointCallId from the model, then replaces its
     * detail rows. The delete must run before the insert, or the old and new detail rows would
     * both remain.
     */
    public void updateJointCallData(JointCall jointCallModel, int jointCallId){
        ContentValues initialValues = new ContentValues();
        initialValues.put(JOINT_ID,jointCallModel.getJointId());
        initialValues.put(USER_ID,jointCallModel.getUserId());
        initialValues.put(PROJECT_ID,jointCallModel.getProjectId());
        initialValues.put(RH_NAME,jointCallModel.getRhName());
        initialValues.put(IN_TIME,jointCallModel.getInTime());
        initialValues.put(OUT_TIME,jointCallModel.getOutTime());
        initialValues.put(IMAGE,jointCallModel.getImage());
        initialValues.put(GPS,jointCallModel.getGps());
        initialValues.put(GPS_ACCURACY,jointCallModel.getGpsAccuracy());
        initialValues.put(CREATED_DATE,jointCallModel.getCreatedDate());
        initialValues.put(SENT_FLAG,jointCallModel.getSentFlag());
        initialValues.put(STORE_ID, jointCallModel.getStoreId());
        objDatabase.UpdateSingleRecord(jointCallId,ID, initialValues, JointCallDao.TABLE_JOINT_CALL);
        // Both detail DAO instances take their Context from JointCallActivityNew.getInstance().
        new JointCallDetailDao(JointCallActivityNew.getInstance()).deleteLocal(jointCallId);
        new JointCallDetailDao(JointCallActivityNew.getInstance()).insert(jointCallModel.getStoreIds(), jointCallId,jointCallModel.getJointIdRhNameMap());
    }

}
