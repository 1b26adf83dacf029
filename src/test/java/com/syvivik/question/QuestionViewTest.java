package com.syvivik.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.syvivik.R;
import com.syvivik.activity.MarketQuestionActivity;
import com.syvivik.activity.QuestionActivity;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.model.Question;
import com.syvivik.model.QuestionDetail;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.questionnaire.AbstractQuestionView;
import com.syvivik.questionnaire.AnswerOptionType;
import com.syvivik.questionnaire.AnswerValidationType;
import com.syvivik.questionnaire.BarCodeScanView;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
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
        question.setAnswerOptionList(options(options));
        CompleteActivity saved = new CompleteActivity();
        saved.setAnswerValue(answer);
        saved.setRemarks("Local brand");
        question.setAnswer(saved);
        LinearLayout container = screen.findViewById(R.id.dynamic_container);
        QuestionView.createQuestionView(screen, container, new ArrayList<>(Collections.singletonList(question)), question, storeActivity, false);
        return container.getChildAt(0);
    }

    /** Options of those texts, ids 1, 2, ... */
    private static List<AnswerOption> options(String... texts) {
        List<AnswerOption> optionList = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            AnswerOption option = new AnswerOption();
            option.setOptionId(i + 1);
            option.setOptionText(texts[i]);
            optionList.add(option);
        }
        return optionList;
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

    /** Question 9100 of the type as the market activity screen holds it: its options (ids 1, 2, ...) and its saved answer, which saving updates. */
    private static QuestionDetail marketQuestion(AnswerOptionType type, CompleteActivity saved, String... options) {
        QuestionDetail question = new QuestionDetail();
        question.setQuestionId(9100);
        question.setQuestionType((byte) type.getValue());
        question.setAnswerOptionList(options(options));
        saved.setGpsCoordinates("12.97,77.59");
        question.setCompleteActivity(saved);
        return question;
    }

    private static CompleteActivity answer(String value) {
        CompleteActivity saved = new CompleteActivity();
        saved.setAnswerValue(value);
        return saved;
    }

    /** The market activity screen's toolbar with its search bar. */
    private static RelativeLayout toolbar(Context context) {
        return View.inflate(context, R.layout.question_activity_toolbar, null).findViewById(R.id.parent_layout);
    }

    /** The question as the market activity screen draws it (questionnaire views) into the container, with the toolbar's search bar. */
    private AbstractQuestionView drawOnMarketScreen(QuestionDetail question, LinearLayout container, RelativeLayout toolbar) {
        AbstractQuestionView view = AbstractQuestionView.createQuestionOptions(container.getContext(), container, question, storeActivity, toolbar, false);
        view.createQuestionOnScreen();
        return view;
    }

    private AbstractQuestionView drawOnMarketScreen(QuestionDetail question) {
        LinearLayout container = new LinearLayout(screen());
        return drawOnMarketScreen(question, container, toolbar(container.getContext()));
    }

    @Test
    public void checkboxDefaultOptionUntickedLeavesNoneSelected() {
        QuestionDetail question = marketQuestion(AnswerOptionType.CHECKBOX, answer(null), "Cement", "Sand");
        question.getAnswerOptionList().get(0).setOptionConfig(1); // Cement ticked by default
        LinearLayout container = new LinearLayout(screen());
        AbstractQuestionView view = drawOnMarketScreen(question, container, toolbar(container.getContext()));
        assertTrue(((CheckBox) container.getChildAt(0)).isChecked());
        container.getChildAt(0).performClick(); // Cement unticked
        assertFalse(((CheckBox) container.getChildAt(0)).isChecked());
        assertTrue(view.validateAndSaveAnswer());
        assertEquals("", question.getCompleteActivity().getAnswerValue());
    }

    @Test
    public void tabularAnswerClearedBeforeASearchIsSavedCleared() {
        new TblTabularQuestionDao().updateData(List.of(new Gson().fromJson("{tabQuesId:9101,fkQuestionId:9100,tabQuesText:'Shelf colour',tabQuesIsActive:1}", TabularQuestion.class)), 0);
        LinearLayout container = new LinearLayout(screen());
        RelativeLayout toolbar = toolbar(container.getContext());
        AbstractQuestionView first = drawOnMarketScreen(marketQuestion(AnswerOptionType.TABULAR, answer(null)), container, toolbar);
        ((EditText) container.findViewById(9101 + 200000)).setText("Blue");
        first.validateAndSaveAnswer();
        AbstractQuestionView reopened = drawOnMarketScreen(marketQuestion(AnswerOptionType.TABULAR, answer(null)), container, toolbar);
        ((EditText) container.findViewById(9101 + 200000)).setText("");
        ((EditText) toolbar.findViewById(R.id.search_bar)).setText("Shelf");
        reopened.validateAndSaveAnswer();
        assertEquals("", new TblTabularQuestionDao().fetchListOfTabularQuestionWithDetails(0, 9100).get(0).getCompleteActivity().getAnswerValue());
    }

    @Test
    public void tabularRowsHiddenByASearchAreCheckedAndSaved() {
        new TblTabularQuestionDao().updateData(List.of(new Gson().fromJson("{tabQuesId:9101,fkQuestionId:9100,tabQuesText:'Shelf colour',tabQuesIsActive:1}", TabularQuestion.class),
                new Gson().fromJson("{tabQuesId:9102,fkQuestionId:9100,tabQuesText:'Facings',tabQuesMandFlag:1,tabQuesIsActive:1}", TabularQuestion.class)), 0);
        LinearLayout container = new LinearLayout(screen());
        RelativeLayout toolbar = toolbar(container.getContext());
        EditText search = toolbar.findViewById(R.id.search_bar);
        AbstractQuestionView view = drawOnMarketScreen(marketQuestion(AnswerOptionType.TABULAR, answer(null)), container, toolbar);
        ((EditText) container.findViewById(9101 + 200000)).setText("Blue");
        search.setText("colour"); // hides the mandatory Facings, still empty
        assertFalse(view.validateAndSaveAnswer());
        ((EditText) container.findViewById(9102 + 200000)).setText("4");
        search.setText("Facings"); // hides Shelf colour, answered
        assertTrue(view.validateAndSaveAnswer());
        assertEquals("Blue", new TblTabularQuestionDao().fetchListOfTabularQuestionWithDetails(0, 9100).get(0).getCompleteActivity().getAnswerValue());
    }

    @Test
    public void repetitiveRowWithoutAnAnswerInItsFirstColumnOpensForEditing() {
        new TblTabularQuestionDao().updateData(List.of(new Gson().fromJson("{tabQuesId:9101,fkQuestionId:9100,tabQuesText:'Brand',tabQuesIsActive:1}", TabularQuestion.class),
                new Gson().fromJson("{tabQuesId:9102,fkQuestionId:9100,tabQuesText:'Facings',tabQuesIsActive:1}", TabularQuestion.class)), 0);
        for (String answer : new String[]{"{questionId:9101,answerId:'Fresh',answerSetValueId:1,repetitiveParentId:9100}",
                "{questionId:9102,answerId:'4',answerSetValueId:1,repetitiveParentId:9100}", "{questionId:9102,answerId:'6',answerSetValueId:2,repetitiveParentId:9100}"}) {
            new TblRepetitiveActivityDao().insertAnswer(new Gson().fromJson(answer, CompleteActivity.class));
        }
        LinearLayout container = new LinearLayout(screen());
        drawOnMarketScreen(marketQuestion(AnswerOptionType.REPETITIVE, answer(null)), container, toolbar(container.getContext()));
        TableLayout table = (TableLayout) ((ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getChildAt(0);
        table.getChildAt(2).performClick(); // the second set: Facings 6, no Brand
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void matrixAnswerWithACommaInAnOptionTextOpensAgain() {
        QuestionDetail question = marketQuestion(AnswerOptionType.MATRIX, answer("Taste, smell - Low,Price - Low"), "Taste, smell", "Price");
        AnswerChoice low = new AnswerChoice();
        low.setChoiceText("Low");
        question.setAnswerChoiceList(Collections.singletonList(low));
        LinearLayout container = new LinearLayout(screen());
        drawOnMarketScreen(question, container, toolbar(container.getContext()));
        assertTrue(shows(container, "Price"));
    }

    @Test
    public void unchangedServerVideoAnswerIsSavedAgain() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("base_url", "http://127.0.0.1:9").commit();
        QuestionDetail question = marketQuestion(AnswerOptionType.ATTACHMENT, answer("VID_20240101abc.mp4"));
        question.setVideoFlag(1);
        assertTrue(drawOnMarketScreen(question).validateAndSaveAnswer());
    }

    @Test
    public void videosAnswerWithALaterVideoMissingIsRefused() throws Exception {
        new File(RuntimeEnvironment.getApplication().getDir("MWA_Videos", Context.MODE_PRIVATE), "A.mp4").createNewFile();
        QuestionDetail question = marketQuestion(AnswerOptionType.MULTI_ATTACHMENT, answer("data:videoA.mp4%data:videoB.mp4"));
        question.setVideoFlag(1);
        assertFalse(drawOnMarketScreen(question).validateAndSaveAnswer());
    }

    @Test
    public void reopenedTimeAnswerIsSavedAgainAsItWas() {
        QuestionDetail question = marketQuestion(AnswerOptionType.OPEN_ENDED, answer("10:30"));
        question.setAnswerValidationType(AnswerValidationType.TIME_FLAG);
        assertTrue(drawOnMarketScreen(question).validateAndSaveAnswer());
        assertEquals("10:30", question.getCompleteActivity().getAnswerValue());
    }

    @Test
    public void cancelledDropDownPickKeepsTheSavedOptionShownAndSaved() {
        QuestionDetail question = marketQuestion(AnswerOptionType.DROP_DOWN, answer("1"), "Cement", "Sand");
        question.setAnswerValidationType(AnswerValidationType.NONE);
        LinearLayout container = new LinearLayout(screen());
        AbstractQuestionView view = drawOnMarketScreen(question, container, toolbar(container.getContext()));
        TextView field = (TextView) container.getChildAt(0);
        field.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_drop_down_ques_search_lv);
        list.getAdapter().getView(1, null, list).findViewById(R.id.lv_items_drop_down_search_rb).performClick(); // Sand
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_drop_down_ques_search_cancel_btn).performClick();
        assertEquals("Cement", field.getText().toString());
        assertTrue(view.validateAndSaveAnswer());
        assertEquals("1", question.getCompleteActivity().getAnswerValue());
    }

    @Test
    public void quoteImagesAnswerOfOneImageIsListedForEditing() {
        WQFandQuotationData question = new WQFandQuotationData();
        question.setSequence(21);
        question.setQuesType(3);
        question.setIsEditable(1);
        question.setTabType("WQF");
        question.setLabel("Site photos");
        question.setAnswer("data:image/jpeg;base64,IMG_0001.jpg"); // one image, saved as the screen joins a list of one
        LinearLayout container = new LinearLayout(screen());
        QuestionViewForWQF.createQuestionView(container.getContext(), container, new ArrayList<>(Collections.singletonList(question)), question, 1);
        RecyclerView images = container.findViewById(R.id.rv_images);
        assertEquals(1, images.getAdapter().getItemCount());
    }

    @Test
    public void mandatoryScanWhoseValidationRequestFailedIsRefused() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("base_url", "http://127.0.0.1:9").commit();
        MarketQuestionActivity screen = Robolectric.buildActivity(MarketQuestionActivity.class).get();
        screen.marketActivity = new MarketActivityModel(); // not an asset activity (type 8): the code is checked by the back end
        QuestionDetail question = marketQuestion(AnswerOptionType.BAR_CODE_SCAN, answer(null));
        question.setMandatoryFlag((byte) 1);
        question.setDbFlag(1);
        LinearLayout container = new LinearLayout(screen);
        BarCodeScanView view = (BarCodeScanView) drawOnMarketScreen(question, container, toolbar(screen));
        view.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "QR-0042"));
        for (long end = System.currentTimeMillis() + 10_000; !"Network Error Occurred".equals(ShadowToast.getTextOfLatestToast()); Thread.sleep(20)) { // the request fails
            assertTrue("the validation request did not fail", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(view.validateAndSaveAnswer());
    }
}
