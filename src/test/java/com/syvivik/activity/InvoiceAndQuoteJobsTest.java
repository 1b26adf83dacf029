package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static com.syvivik.MainLooper.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.backend.BackEnd;
import com.syvivik.database.dao.TblInvoiceCollectionDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.device.DeviceGallery;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Sync;
import com.syvivik.model.StoreActivityUiModel;
import com.syvivik.start.AppStart;
import com.syvivik.start.DeviceShadows;
import com.syvivik.util.DateUtil;
import com.syvivik.util.StoreInfoDialogCreationUtil;
import com.syvivik.webservice.apimodel.WQFandQuotation.WQFandQuotationData;
import com.syvivik.webservice.apimodel.marketactivity.CompleteActivity;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityInboundSyncResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

/** The dealer's invoices, a collection against an invoice, a store quote saved and the quotes a lead approves, each on its screen. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAndQuoteJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void keyStore() {
        AppStart.keyStore();
    }

    @Before
    public void startBackEnd() throws Exception {
        System.setProperty("base_url", BackEnd.start(0, Paths.get("stubs/com/syvivik/backend/masterdata.json")));
    }

    @After
    public void stopBackEnd() {
        BackEnd.stop();
        System.clearProperty("base_url");
    }

    private void logIn(String user, String password, int project) {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin(user, password, false, context));
        CurrentUserDetails.setProjectId(project);
    }

    @Test
    public void dealersInvoiceOfHisPartlyDeliveredOrderIsListed() throws Exception {
        InvoiceActivity invoices = dealersInvoicesFetched();
        RecyclerView list = invoices.findViewById(R.id.rlInvoiceList);
        assertEquals("25", ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tv_product_qty_value)).getText().toString());
    }

    @Test
    public void fetchedInvoicesAreSearchedFromTheToolbar() throws Exception {
        InvoiceActivity invoices = dealersInvoicesFetched();
        idle(); // the menu prepared again
        invoices.findViewById(R.id.action_search).performClick();
        ((EditText) invoices.findViewById(androidx.appcompat.R.id.search_src_text)).setText("Nagpur"); // no invoice's number, party or city
        assertEquals(0, invoices.<RecyclerView>findViewById(R.id.rlInvoiceList).getAdapter().getItemCount());
    }

    /** Rohan's invoices of the last five days for his customer, fetched. */
    private InvoiceActivity dealersInvoicesFetched() throws InterruptedException {
        logIn("rohan.mehta@example.com", "Dealer@123", 2);
        InvoiceActivity invoices = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        invoices.onSetDate(R.id.to_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, -5);
        invoices.onSetDate(R.id.from_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        invoices.findViewById(R.id.btnSelectCustomer).performClick();
        Dialog customers = ShadowDialog.getLatestDialog();
        RecyclerView rows = laidOut(customers.findViewById(R.id.recycler_view_dialog));
        rows.getChildAt(0).findViewById(R.id.rb_select).performClick(); // Ganesh Building Materials
        customers.findViewById(R.id.ok_action).performClick();
        invoices.findViewById(R.id.btnFetchInvoices).performClick();
        RecyclerView list = invoices.findViewById(R.id.rlInvoiceList);
        await(() -> list.getAdapter() != null);
        return invoices;
    }

    @Test
    public void cashCollectedAgainstAnInvoiceLowersWhatItStillOwes() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501); // his partly fulfilled order is invoiced
        CurrentUserDetails.setGpsLocation("12.971650 77.594600"); // at the store
        NewCollectionActivity collection = collectionAtTheStore();
        TableRow invoice = (TableRow) ((TableLayout) collection.findViewById(R.id.main_table)).getChildAt(1);
        double owed = Double.parseDouble(((TextView) invoice.getChildAt(3)).getText().toString());
        ((CheckBox) invoice.getChildAt(0)).setChecked(true);
        ((EditText) invoice.getChildAt(4)).setText("100");
        collection.findViewById(R.id.cb_cash).performClick();
        shadowOf(collection).clickMenuItem(R.id.action_save);
        await(() -> new TblInvoiceCollectionDao().fetchUnsentData().isEmpty()); // the screen uploads it
        invoice = (TableRow) ((TableLayout) collectionAtTheStore().findViewById(R.id.main_table)).getChildAt(1);
        assertEquals(owed - 100, Double.parseDouble(((TextView) invoice.getChildAt(3)).getText().toString()), 0.001);
    }

    @Test
    public void anInvoiceUncheckedAfterItsAmountWasTypedAddsNothingToTheTotal() throws Exception {
        logIn("ravi.kumar@example.com", "Outlet@123", 501);
        NewCollectionActivity collection = collectionAtTheStore();
        TableRow invoice = (TableRow) ((TableLayout) collection.findViewById(R.id.main_table)).getChildAt(1);
        ((CheckBox) invoice.getChildAt(0)).setChecked(true);
        ((EditText) invoice.getChildAt(4)).setText("100");
        assertEquals("100", ((TextView) collection.findViewById(R.id.et_amount)).getText().toString());
        ((CheckBox) invoice.getChildAt(0)).setChecked(false);
        assertEquals("0", ((TextView) collection.findViewById(R.id.et_amount)).getText().toString());
    }

    /** The store's Collection with its distributor picked and the pending invoices fetched. */
    private NewCollectionActivity collectionAtTheStore() throws InterruptedException {
        NewCollectionActivity collection = Robolectric.buildActivity(NewCollectionActivity.class, new Intent(context, NewCollectionActivity.class)
                .putExtra("SELECTED_STORE_ID", 1001).putExtra("SELECTED_STORE_NAME", "Lakshmi General Stores")).setup().get();
        collection.findViewById(R.id.btn_select_distributor).performClick();
        ListView distributors = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        distributors.performItemClick(distributors.getAdapter().getView(0, null, distributors), 0, 0); // Riverside Distributors Bengaluru
        TableLayout table = collection.findViewById(R.id.main_table);
        await(() -> table.getChildCount() > 1);
        return collection;
    }

    @Test
    public void storeQuoteFilledPageByPageIsSavedAndTheStoreThenListsIt() throws Exception {
        WQFandQuotationActivity quote = surveyedStoreQuote();
        View page = quote.findViewById(R.id.dynamic_container);
        assertTrue(shows(page, "Alternative fuel")); // Waste Details, from the survey
        tap(quote.findViewById(R.id.act_question_next_btn));
        typeIntoEmptyFields(page, "900"); // WQF
        tap(quote.findViewById(R.id.act_question_next_btn));
        tap(quote.findViewById(R.id.act_question_next_btn));
        typeIntoEmptyFields(page, "900"); // Quote
        tap(quote.findViewById(R.id.submit));
        await(quote::isFinishing);
        WQFandQuotationActivity again = storeQuote();
        await(() -> shadowOf(again).peekNextStartedActivity() != null); // a store with quotes goes to their list
        WQFQuoteListActivity quotes = Robolectric.buildActivity(WQFQuoteListActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView list = quotes.findViewById(R.id.rv_quoteList);
        await(() -> list.getAdapter() != null);
        assertEquals("Pending", ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tv_approval)).getText().toString()); // nobody acted on it yet
    }

    @Test
    public void wqfPageNumbersItsQuestionsInOrder() throws Exception {
        WQFandQuotationActivity quote = surveyedStoreQuote();
        View page = quote.findViewById(R.id.dynamic_container);
        tap(quote.findViewById(R.id.act_question_next_btn));
        assertTrue(shows(page, "4*: Service charge (INR/T)"));
        assertTrue(shows(page, "6: GAV potential (INR/T)")); // the WQF page's sixth question (the fifth, transportation cost, waits for question 30)
    }

    /** A picture picked from the gallery that cannot be read (gone from the device by then) is not shown as the question's picture nor taken as its answer; the screen says so. */
    @Test
    public void galleryPictureThatCannotBeReadIsNeitherShownNorAnswered() throws Exception {
        WQFandQuotationActivity quote = surveyedStoreQuote();
        DeviceShadows.gallery(RuntimeEnvironment.getApplication());
        WQFandQuotationData question = new WQFandQuotationData(9, 21, 4, "Plant photo", 0, "WQF");
        question.setAnswer("");
        ImageView preview = new ImageView(quote);
        preview.setVisibility(View.GONE);
        quote.showListViewAlert(question, preview, null, new Button(quote)); // a question of one picture
        quote.imageFromGalleryIntent(); // the upload type dialog's Gallery
        ShadowActivity.IntentForResult pick = shadowOf(quote).getNextStartedActivityForResult();
        DeviceGallery gallery = Robolectric.buildActivity(DeviceGallery.class, new Intent(pick.intent)).setup().get();
        ((ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0); // IMG_0001.jpg
        Files.delete(new File(DeviceGallery.folder(false), "IMG_0001.jpg").toPath()); // removed from the device before the screen reads it
        shadowOf(quote).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle();
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals("", question.getAnswer());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    /** Dev's quote screen for Sangareddy Ready Mix, on its first page once the store's Waste survey is submitted. */
    private WQFandQuotationActivity surveyedStoreQuote() throws Exception {
        logIn("dev.sharma@example.com", "Quote@123", 444);
        Sync.getInstance().saveGetActivityData(new Gson().fromJson(AppStart.activityData(System.getProperty("base_url")), MarketActivityInboundSyncResponse.class),
                110, "dev.sharma@example.com"); // the activities the Dart side hands over
        StoreActivityUiModel survey = new StoreActivityUiModel(); // the Waste survey at Sangareddy Ready Mix, as QuestionActivity submits it
        survey.setActivityId(1);
        survey.setStoreId(2302);
        TblStoreActivityDao.createStoreActivity(survey);
        new TblCompleteActivityDao().insertRow(new CompleteActivity(110, 444, 0, 2, "145", DateUtil.getCurrentDateTimeString(), survey.getLocalRowId(), "", (byte) 0), 110); // Alternative fuel
        TblStoreActivityDao.markActivityAsFinished(survey.getLocalRowId(), 1, 0, 0, 0);
        Sync.syncOutboundMarketActivity(survey.getLocalRowId(), 0);
        WQFandQuotationActivity quote = storeQuote();
        await(() -> quote.isFinishing() || shows(quote.findViewById(R.id.dynamic_container), "Alternative fuel"));
        return quote;
    }

    private WQFandQuotationActivity storeQuote() {
        return Robolectric.buildActivity(WQFandQuotationActivity.class,
                new Intent(context, WQFandQuotationActivity.class).putExtra("SELECTED_STORE_ID", 2302)).setup().get();
    }

    @Test
    public void quoteWaitingForTheLeadIsListedUnderHisPendingApprovals() throws Exception {
        logIn("arjun.das@example.com", "Plant@123", 444); // Dev's quote of yesterday waits for him
        ApprovalTabActivity approvals = Robolectric.buildActivity(ApprovalTabActivity.class).setup().get();
        RecyclerView pending = approvals.findViewById(R.id.frag_approval_pending_rv);
        await(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() > 0);
        // the row's tap box (ApprovalPendingAdapter's parentLl) holds its words
        assertTrue(shows(laidOut(pending).getChildAt(0).findViewById(R.id.rv_items_approval_data_parent_ll), "Quote No.: 900004"));
    }

    /** A tap, then the main looper's work (the screen's buttons take one tap at a time). */
    private static void tap(View button) {
        button.performClick();
        idle();
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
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

    /** Types the text into each empty field that takes typing under the view. */
    private static void typeIntoEmptyFields(View view, String text) {
        if (view instanceof EditText && view.isEnabled() && ((EditText) view).getText().length() == 0) {
            ((EditText) view).setText(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                typeIntoEmptyFields(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The info dialog of Dev's store that is no lead (a store row's info icon) is headed by the store's name. */
    @Test
    public void storeInfoOfAStoreThatIsNoLeadShowsItsName() {
        logIn("dev.sharma@example.com", "Quote@123", 444);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StoreInfoDialogCreationUtil.showOutletInfoDialogNew(host, new TblStoresDao().fetchStoreDetail(2302), false, false);
        assertEquals("Sangareddy Ready Mix", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.outlet_store_name)).getText().toString());
    }
}
