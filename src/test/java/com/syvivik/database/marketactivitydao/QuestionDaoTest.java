package com.syvivik.database.marketactivitydao;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvivik.model.QuestionDetail;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionDaoTest {

    /** The back end's market-activity masters (questionnaire 121: questions 131 yes/no, 132 numeric), stored as Sync.saveGetActivityData does. */
    private static void syncMarketActivity(JsonObject extraQuestion) throws IOException {
        JsonObject masters;
        try (Reader in = new FileReader("stubs/com/syvivik/backend/masterdata.json")) {
            masters = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("marketActivity");
        }
        if (extraQuestion != null) masters.getAsJsonArray("questionList").add(extraQuestion);
        MarketActivityInboundSyncResponse r = new Gson().fromJson(masters, MarketActivityInboundSyncResponse.class);
        new QuestionDao().updateData(r.getQuestionList(), DateUtil.getCurrentDateWithTime());
        new TblAnswerOptionDao().updateData(r.getAnswerOptionList(), 0);
    }

    private static List<String> describe(List<QuestionDetail> questions) {
        List<String> out = new ArrayList<>();
        for (QuestionDetail q : questions) {
            StringBuilder s = new StringBuilder(q.getQuestionId() + " " + q.getAnswerValidationType());
            for (AnswerOption o : q.getAnswerOptionList()) s.append(' ').append(o.getOptionText());
            out.add(s.toString());
        }
        return out;
    }

    /** QuestionActivity reads the synced questionnaire back in sequence, each question with its options and validation. */
    @Test
    public void syncedQuestionnaireIsReadBackInSequenceWithOptions() throws IOException {
        syncMarketActivity(null);
        List<QuestionDetail> questions = new QuestionDao().fetchListOfQuestionWithDetails(121, 0, 1);
        assertEquals(List.of("131 NONE Yes No", "132 NUMBER"), describe(questions));
        assertEquals("Is the brand block on the eye-level shelf?", questions.get(0).getQuestionName());
    }

    /** A question that depends on an option of another is left out of the first page and comes with its parent's options. */
    @Test
    public void aDependentQuestionComesOnlyWithItsParent() throws IOException {
        JsonObject why = new JsonObject();
        why.addProperty("questionId", 133);
        why.addProperty("questionName", "Why not?");
        why.addProperty("questionnairId", 121);
        why.addProperty("questionSequence", "3");
        why.addProperty("isActive", 1);
        why.addProperty("depQuestionFlag", 1);
        why.addProperty("depQuestionId", 131);
        why.addProperty("depOptionId", 142);
        syncMarketActivity(why);

        assertEquals(List.of("131 NONE Yes No", "132 NUMBER"), describe(new QuestionDao().fetchListOfQuestionWithDetails(121, 0, 1)));
        assertEquals(List.of("133 NONE"), describe(new QuestionDao().fetchListOfDependentQuestionWithDetails(131, "141,142,0", "0", 121, 0, 1)));
    }

    /** The store activity's list (CompActivityListAdapter) shows the key questions it answered: an unanswered one is left out. */
    @Test
    public void keyQuestionsAreOnlyThoseTheActivityAnswered() throws IOException {
        JsonObject key = new JsonObject();
        key.addProperty("questionId", 134);
        key.addProperty("questionName", "Shelf share?");
        key.addProperty("questionnairId", 121);
        key.addProperty("questionSequence", "3");
        key.addProperty("isActive", 1);
        key.addProperty("keyQuestionFlag", 1);
        syncMarketActivity(key);
        MarketActivityModel activity = new MarketActivityModel();
        activity.setQuestionnairId(121);
        assertEquals(List.of(), describe(new QuestionDao().fetchKeyQuestions(1, activity, 0)));
    }
}
