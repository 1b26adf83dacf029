package com.syvivik.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.syvivik.database.dao.SellInDao;
import com.syvivik.database.model.SellInParentTransactionModel;

import java.util.List;

/** Reads the sell-in targets and transactions for the sell-in screen. */
public class SellInViewModel extends AndroidViewModel {
    private final SellInDao sellInDao = new SellInDao();

    public SellInViewModel(@NonNull Application application) {
        super(application);
    }

    public List<SellInParentTransactionModel> getSellInModelForParent(int parentId, String parentName) {
        return sellInDao.getSellInModelForParent(parentId, parentName);
    }

    public List<SellInParentTransactionModel> getSellInModelsForProduct(int productId) {
        return sellInDao.getSellInModelsForProduct(productId);
    }
}
