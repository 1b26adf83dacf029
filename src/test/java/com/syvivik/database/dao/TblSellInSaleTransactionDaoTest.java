package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.syvivik.model.sellinsale.SellInSaleTransactionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblSellInSaleTransactionDaoTest {

    /** As SellInSaleActivity saves an agreement's tie-up. */
    private static SellInSaleTransactionModel tieUp(int sellInSaleId, String value) {
        return new SellInSaleTransactionModel(null, sellInSaleId, 101, 501, value, "", "2026-12", 0, 1001);
    }

    /** A tie-up saved while the upload is under way stays unsent for the next upload. */
    @Test
    public void aSaleSavedDuringTheUploadStaysUnsent() {
        TblSellInSaleTransactionDao dao = new TblSellInSaleTransactionDao();
        dao.insertUploadSingleRecord(tieUp(11, "40"), "2026-12", 0);
        assertEquals(1, dao.fetchUnsentData().size());
        dao.insertUploadSingleRecord(tieUp(12, "25"), "2026-12", 0);
        dao.updateSentFlag();

        List<SellInSaleTransactionModel> unsent = new TblSellInSaleTransactionDao().fetchUnsentData();
        assertEquals(1, unsent.size());
        assertEquals(12, unsent.get(0).getSellInSaleId().intValue());
    }
}
