/*
 * Builds TblTransactionedModuleType rows and passes each one to insertMasterLocal on a new
 * TblTransactionedModuleTypeDao. The three static methods differ only in how they fill in store,
 * project, module, module type and task counts. None of them reads anything back or shares state
 * between calls.
 */
package com.syvivik.util;

import com.syvivik.database.TblTransactionedModuleType;
import com.syvivik.database.dao.TblTransactionedModuleTypeDao;

public class TransactionsUtil {

    /**
     * Marks a module as fully done by fixing both task counts at 1. The arguments run project then
     * store, the reverse of the six-argument overload, so swapped ints still compile.
     */
    public static void saveTransactionsDetailsForGreenTick(int projectId, int storeId, int moduleType, int moduleId) {
        TblTransactionedModuleType model = new TblTransactionedModuleType();
        model.setStoreId(storeId);
        model.setProjectId(projectId);
        model.setModuleId(moduleId);
        model.setModuleType(moduleType);
        model.setTaskRequired(1);
        model.setTaskCompleted(1);
        TblTransactionedModuleTypeDao transDao = new TblTransactionedModuleTypeDao();
        transDao.insertMasterLocal(model);
    }

    public static void saveDetailsForGreenTick(TblTransactionedModuleType mTransactionModel) {
        TblTransactionedModuleType model = new TblTransactionedModuleType();
        model.setStoreId(mTransactionModel.getStoreId());
        model.setProjectId(mTransactionModel.getProjectId());
        // Module id 94 is kept and every other id, including 0, is stored as 85. The module type
        // is always reset to 0.
        if (mTransactionModel.getModuleId() == 94) {
            model.setModuleId(94);
        } else {
            model.setModuleId(85);
        }
        model.setModuleType(0);
        model.setTaskRequired(mTransactionModel.getTaskRequired());
        model.setTaskCompleted(mTransactionModel.getTaskCompleted());
        TblTransactionedModuleTypeDao transDao = new TblTransactionedModuleTypeDao();
        transDao.insertMasterLocal(model);
    }

    /**
     * Takes store before project and copies the given required and completed counts unchanged.
     */
    public static void saveTransactionsDetailsForGreenTick(int storeId, int projectId, int moduleId, int moduleType, int requiredTransaction, int complatedTransaction) {
        TblTransactionedModuleType model = new TblTransactionedModuleType();
        model.setStoreId(storeId);
        model.setProjectId(projectId);
        model.setModuleId(moduleId);
        model.setModuleType(moduleType);
        model.setTaskRequired(requiredTransaction);
        model.setTaskCompleted(complatedTransaction);
        TblTransactionedModuleTypeDao transDao = new TblTransactionedModuleTypeDao();
        transDao.insertMasterLocal(model);
    }

}
