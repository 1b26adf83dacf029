package com.syvivik.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.activity.QuestionActivity;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.model.Question;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.questionnaire.AbstractQuestionView;
import com.syvivik.questionnaire.AnswerOptionType;
import com.syvivik.webservice.apimodel.marketactivity.AnswerChoice;
import com.syvivik.webservice.apimodel.marketactivity.AnswerOption;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.webservice.apimodel.marketactivity.TabularQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A market activity's questions drawn on the question screen from their saved answers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionViewTest {
    private final StoreActivityUiModel storeActivity = new StoreActivityUiModel();

    /** The question screen of an activity still open (status 0), its own questionnaire empty. */
    private QuestionActivity screen() {
        MarketActivityModel activity = new MarketActivityModel();
        activity.setActivityName("Shelf check");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("market_activity", activity).putExtra("store_market_activity", storeActivity);
        return Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
    }

    /** The question of the type with its options (ids 1, 2, ...) and its saved answer, drawn on the screen. */
    private View draw(QuestionActivity screen, AnswerOptionType type, String answer, String... options) {
        Question question = new Question(9001);
        question.setQuestionName("Which products are stocked?");
        question.setQuestionType(type.getValue());
        List<AnswerOption> optionList = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            AnswerOption option = new AnswerOption();
            option.setOptionId(i + 1);
            option.setOptionText(options[i]);
            optionList.add(option);
        }
        question.setAnswerOptionList(optionList);
        CompleteActivity saved = new CompleteActivity();
        saved.setAnswerValue(answer);
        saved.setRemarks("Local brand");
        question.setAnswer(saved);
        LinearLayout container = screen.findViewById(R.id.dynamic_container);
        QuestionView.createQuestionView(screen, container, new ArrayList<>(Collections.singletonList(question)), question, storeActivity, false);
        return container.getChildAt(0);
    }

    private static EditText commentBox(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = commentBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void savedOthersKeepsItsCommentShownWhenAnOptionAfterItIsTickedToo() {
        View question = draw(screen(), AnswerOptionType.CHECKBOX, "2,3", "Cement", "Others", "Sand");
        EditText comment = commentBox(question);
        assertNotNull(comment);
        assertEquals(View.VISIBLE, comment.getVisibility());
        assertEquals("Local brand", comment.getText().toString());
    }

    @Test
    public void dropDownAnswerNamesItsOptionsStillOfferedWhenOneIsNoLonger() {
        View question = draw(screen(), AnswerOptionType.DROP_DOWN, "1,9", "Cement", "Sand"); // option 9 was withdrawn since
        assertTrue(shows(question, "Cement"));
    }

    @Test
    public void inlineBase64AnswerImageIsShown() {
        ImageView image = new ImageView(screen());
        // a one-pixel PNG as a data URI, without a line break at its end
        QuestionView.setImageFromBitmapEncodedString("data:image/jpeg;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==",
                image, null, image.getContext());
        assertNotNull(image.getDrawable());
    }

    /** Question 9100 of the type (its rows stored), drawn by the questionnaire's view into the container, with the toolbar's search bar. */
    private AbstractQuestionView questionnaire(QuestionActivity screen, AnswerOptionType type, LinearLayout container, RelativeLayout toolbar) {
        QuestionDetail question = new QuestionDetail();
        question.setQuestionId(9100);
        question.setQuestionType((byte) type.getValue());
        AbstractQuestionView view = AbstractQuestionView.createQuestionOptions(screen, container, question, storeActivity, toolbar, false);
        view.createQuestionOnScreen();
        return view;
    }

    /** The market-activity question (MarketQuestionActivity's views) of the type with its saved answer, drawn into a container. */
    private AbstractQuestionView drawMarket(QuestionActivity screen, LinearLayout container, AnswerOptionType type, int videoFlag, String answer) {
        QuestionDetail question = new QuestionDetail();
        question.setQuestionType((byte) type.getValue());
        question.setVideoFlag(videoFlag);
        CompleteActivity saved = new CompleteActivity();
        saved.setAnswerValue(answer);
        saved.setGpsCoordinates("12.97 77.59");
        question.setCompleteActivity(saved);
        if (type == AnswerOptionType.MATRIX) {
            AnswerOption taste = new AnswerOption();
            taste.setOptionText("Taste, smell");
            AnswerOption price = new AnswerOption();
            price.setOptionText("Price");
            question.setAnswerOptionList(Arrays.asList(taste, price));
            AnswerChoice low = new AnswerChoice();
            low.setChoiceText("Low");
            question.setAnswerChoiceList(Collections.singletonList(low));
        }
        RelativeLayout toolbar = View.inflate(screen, R.layout.question_activity_toolbar, null).findViewById(R.id.parent_layout);
        AbstractQuestionView view = AbstractQuestionView.createQuestionOptions(screen, container, question, storeActivity, toolbar, false);
        view.createQuestionOnScreen();
        return view;
    }

    @Test
    public void tabularAnswerClearedBeforeASearchIsSavedCleared() {
        new TblTabularQuestionDao().updateData(List.of(new Gson().fromJson("{tabQuesId:9101,fkQuestionId:9100,tabQuesText:'Shelf colour',tabQuesIsActive:1}", TabularQuestion.class)), 0);
        QuestionActivity screen = screen();
        LinearLayout container = new LinearLayout(screen);
        RelativeLayout toolbar = LayoutInflater.from(screen).inflate(R.layout.question_activity_toolbar, null).findViewById(R.id.parent_layout);
        AbstractQuestionView first = questionnaire(screen, AnswerOptionType.TABULAR, container, toolbar);
        ((EditText) container.findViewById(9101 + 200000)).setText("Blue");
        first.validateAndSaveAnswer();
        AbstractQuestionView reopened = questionnaire(screen, AnswerOptionType.TABULAR, container, toolbar);
        ((EditText) container.findViewById(9101 + 200000)).setText("");
        ((EditText) toolbar.findViewById(R.id.search_bar)).setText("Shelf");
        reopened.validateAndSaveAnswer();
        assertEquals("", new TblTabularQuestionDao().fetchListOfTabularQuestionWithDetails(0, 9100).get(0).getCompleteActivity().getAnswerValue());
    }

    @Test
    public void repetitiveRowWithoutAnAnswerInItsFirstColumnOpensForEditing() {
        new TblTabularQuestionDao().updateData(List.of(new Gson().fromJson("{tabQuesId:9101,fkQuestionId:9100,tabQuesText:'Brand',tabQuesIsActive:1}", TabularQuestion.class),
                new Gson().fromJson("{tabQuesId:9102,fkQuestionId:9100,tabQuesText:'Facings',tabQuesIsActive:1}", TabularQuestion.class)), 0);
        for (String answer : new String[]{"{questionId:9101,answerId:'Fresh',answerSetValueId:1,repetitiveParentId:9100}",
                "{questionId:9102,answerId:'4',answerSetValueId:1,repetitiveParentId:9100}", "{questionId:9102,answerId:'6',answerSetValueId:2,repetitiveParentId:9100}"}) {
            new TblRepetitiveActivityDao().insertAnswer(new Gson().fromJson(answer, CompleteActivity.class));
        }
        QuestionActivity screen = screen();
        LinearLayout container = new LinearLayout(screen);
        questionnaire(screen, AnswerOptionType.REPETITIVE, container, LayoutInflater.from(screen).inflate(R.layout.question_activity_toolbar, null).findViewById(R.id.parent_layout));
        TableLayout table = (TableLayout) ((ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getChildAt(0);
        table.getChildAt(2).performClick(); // the second set: Facings 6, no Brand
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void matrixAnswerWithACommaInAnOptionTextOpensAgain() {
        QuestionActivity screen = screen();
        LinearLayout container = new LinearLayout(screen);
        drawMarket(screen, container, AnswerOptionType.MATRIX, 0, "Taste, smell - Low,Price - Low");
        assertTrue(shows(container, "Price"));
    }

    @Test
    public void unchangedServerVideoAnswerIsSavedAgain() {
        QuestionActivity screen = screen();
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("base_url", "http://127.0.0.1:9").commit();
        assertTrue(drawMarket(screen, new LinearLayout(screen), AnswerOptionType.ATTACHMENT, 1, "VID_20240101abc.mp4").validateAndSaveAnswer());
    }

    @Test
    public void videosAnswerWithALaterVideoMissingIsRefused() throws Exception {
        new File(RuntimeEnvironment.getApplication().getDir("MWA_Videos", Context.MODE_PRIVATE), "A.mp4").createNewFile();
        QuestionActivity screen = screen();
        assertFalse(drawMarket(screen, new LinearLayout(screen), AnswerOptionType.MULTI_ATTACHMENT, 1, "data:videoA.mp4%data:videoB.mp4").validateAndSaveAnswer());
    }
}
