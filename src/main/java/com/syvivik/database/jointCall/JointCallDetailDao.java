/*
 * Keeps tbl_joint_call_detail, where each row links a header _id to either one store id or one
 * joint id and name pair. insert expands a call's store id list and pair set into such rows, and
 * deleteLocal removes every row of one header. JointCallDao's join queries read the rows back and
 * sort them by whether joint_id is empty.
 */
package com.syvivik.database.jointCall;

import android.content.ContentValues;
import android.content.Context;

import com.syvivik.database.BaseDao;
import com.syvivik.model.JointCallMapModel;

import java.util.List;
import java.util.Set;

public class JointCallDetailDao extends BaseDao<JointCallDetail> {

    private static final String TABLE_JOINT_CALL_DETAIL = "tbl_joint_call_detail";

    private static final String ID = "_id";

    private static final String JOINT_CALL_ID = "joint_call_id";
    private static final String STORE_ID = "store_id";

    private static final String JOINT_ID = "joint_id";
    private static final String RH_NAME = "rh_name";
    /**
     * store_id is not null, so pair rows store 0 in it.
     */
    public static final String CREATED_TABLE_JOINT_CALL_DETAIL = "create table if not exists "+ TABLE_JOINT_CALL_DETAIL
            + "(" + ID + " integer primary key autoincrement, "
            + JOINT_CALL_ID + " integer not null, "
            + STORE_ID + " integer not null, "
            + JOINT_ID + " text , "
            + RH_NAME + " text);";

    public JointCallDetailDao(Context context){
        super(context);
    }

    public JointCallDetailDao(){}

    public void deleteMastLocal() {
        objDatabase.DeleteAllRecord(TABLE_JOINT_CALL_DETAIL);
    }

    public void deleteLocal(int jointCallId){
        String sql = "DELETE FROM "+ TABLE_JOINT_CALL_DETAIL + " WHERE "+ JOINT_CALL_ID + " = "+ jointCallId;
        objDatabase.executeUpdate(sql);
    }

    public void insertLocal(int jointCallId, int storeId, JointCallMapModel jointCallMapModel){
        ContentValues initialValues = new ContentValues();
        initialValues.put(JOINT_CALL_ID,jointCallId);
        initialValues.put(STORE_ID,storeId);
        // A row without a pair gets empty strings for joint_id and rh_name. The readers treat an
        // empty or null joint_id as a store-id row.
        if(jointCallMapModel == null) {
            initialValues.put(JOINT_ID,"");
            initialValues.put(RH_NAME,"");
        }
        else{
            initialValues.put(JOINT_ID,jointCallMapModel.getJointId());
            initialValues.put(RH_NAME,jointCallMapModel.getRhName());
        }

        objDatabase.WriteSingleRecord(initialValues, TABLE_JOINT_CALL_DETAIL);
    }

    /**
     * A null list or set is skipped. For example, store ids [4, 7] and one pair give three rows:
     * (4, "", ""), (7, "", "") and (0, the pair's joint id, the pair's name).
     */
    public void insert(List<Integer> storeIds, int jointCallId, Set<JointCallMapModel> jointCallIdRhNameMap){
        if(storeIds != null){
            for(int i = 0; i < storeIds.size(); i++){
                insertLocal(jointCallId, storeIds.get(i), null);
            }
        }
        if(jointCallIdRhNameMap != null){
            for(JointCallMapModel jointCallMapModel : jointCallIdRhNameMap){
                insertLocal(jointCallId, 0, jointCallMapModel);
            }
        }
    }

}
