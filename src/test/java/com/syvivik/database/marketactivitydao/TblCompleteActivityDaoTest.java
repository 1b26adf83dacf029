package com.syvivik.database.marketactivitydao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Base64;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DataCleanUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.QuestionApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblCompleteActivityDaoTest {

    /** An unsent answer of store activity 0 (not yet on the server), local row 7, to question 135. */
    private static CompleteActivity answer(String value) {
        CompleteActivity a = new CompleteActivity();
        a.setProjectId(501);
        a.setQuestionId(135);
        a.setAnswerValue(value);
        a.setLocalStoreActivityId(7);
        a.setCreatedDate(DateUtil.getCurrentDateTime());
        a.setSyncFlag((byte) 0);
        return a;
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /** Two documents attached to a multi-attachment question are sent each with its own type, separated by one '%'. */
    @Test
    public void attachedDocumentsAreSentWithTheirOwnTypes() throws IOException {
        CurrentUserDetails.setGpsLocation("12.97,77.59");
        QuestionApi question = new QuestionApi();
        question.setQuestionId(135);
        question.setQuestionnairId(121);
        question.setQuestionType(9); // multi-attachment
        question.setIsActive(1);
        new QuestionDao().updateData(List.of(question), 1);
        File documents = Gac.getInstance().getApplicationContext().getDir("MWA_Documents", Context.MODE_PRIVATE);
        try (FileOutputStream out = new FileOutputStream(new File(documents, "offer.docx"))) {
            out.write("offer".getBytes(StandardCharsets.UTF_8));
        }
        try (FileOutputStream out = new FileOutputStream(new File(documents, "stock.xlsx"))) {
            out.write("stock".getBytes(StandardCharsets.UTF_8));
        }
        new TblCompleteActivityDao().insertAnswer(answer("data:documentoffer.docx%data:documentstock.xlsx"));

        String sent = new TblCompleteActivityDao().fetchUnsyncedAnswerList(0, 7).get(0).getAnswerId();
        assertEquals("data:doc/docx;base64," + base64("offer") + "%data:doc/xlsx;base64," + base64("stock"), sent);
    }

    /** A document answer fetched again from the server keeps the coordinates it was taken at. */
    @Test
    public void refetchedDocumentAnswerKeepsItsCoordinates() {
        CurrentUserDetails.setGpsLocation("12.97,77.59");
        CompleteActivity fetched = answer("data:documentoffer.pdf");
        fetched.setCompActivityId(901);
        fetched.setStoreActivityId(61);
        fetched.setSyncFlag((byte) 1);
        fetched.setGpsCoordinates("12.97,77.59");
        TblCompleteActivityDao dao = new TblCompleteActivityDao();
        dao.insertUpdateDeleteList(List.of(fetched), 1);

        CurrentUserDetails.setGpsLocation("28.61,77.20");
        dao.insertUpdateDeleteList(List.of(fetched), 1);

        assertEquals("12.97,77.59", dao.fetchCompleteActivity(61).get(0).getGpsCoordinates());
    }

    /** The day's cleanup keeps an answer of ten days ago that is not sent yet. */
    @Test
    public void cleanupKeepsAnOldAnswerNotSentYet() {
        CompleteActivity old = answer("12");
        old.setCreatedDate(DateUtil.getBackDateString(10) + " 10:00:00");
        TblCompleteActivityDao dao = new TblCompleteActivityDao();
        dao.insertAnswer(old);
        DataCleanUtil.deleteOldData(Gac.getInstance().getApplicationContext());
        assertEquals(1, dao.fetchUnsyncedAnswerList(0, 7).size());
    }
}
