package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.syvivik.database.TblPrimarySale;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.ActiveStatusList;
import com.syvivik.webservice.apimodel.SavedDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TblPrimarySaleDaoTest {

    /** An uploaded order line deleted on the day the user's assignment to the project ends is still sent as a deletion. */
    @Test
    public void aDeletionOnTheAssignmentsLastDayIsSent() {
        CurrentUserDetails.setUserId(103);
        CurrentUserDetails.setProjectId(501);
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        new TblActiveInactiveDao().insertRecord(Collections.singletonList(new Gson().fromJson(
                "{\"userId\": 103, \"projectId\": 501, \"projectName\": \"FreshCo Beverages\", \"projectActive\": 1,"
                        + " \"assignActive\": 0, \"assignInactiveDate\": \"" + today + "\"}", ActiveStatusList.class)));

        TblPrimarySale sale = new TblPrimarySale(51, 24, "12.971650 77.594600", 5f);
        sale.setUserId(103);
        sale.setProjectId(501);
        sale.setDistributorId(301);
        sale.setCreatedDate(DateUtil.getCurrentDateWithTime());
        TblPrimarySaleDao dao = new TblPrimarySaleDao();
        dao.insertMasterLocal(sale);
        SavedDataModel saved = new SavedDataModel(301, 51, 801, 9001); // the back end's reply to the upload
        saved.setProjectId(501);
        dao.updateRecord(saved, 0);

        dao.markForDelete(dao.getHighestId());
        List<TblPrimarySale> deletions = dao.fetchUnsentDataToDelete();
        assertEquals(1, deletions.size());
        assertEquals(51, deletions.get(0).getSkuId());
    }
}
