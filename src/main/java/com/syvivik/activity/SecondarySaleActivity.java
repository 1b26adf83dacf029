package com.syvivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.syvivik.R;
import com.syvivik.database.TblDistributor;
import com.syvivik.database.TblSecondarySale;
import com.syvivik.database.TblSku;
import com.syvivik.database.dao.TblDistributorDao;
import com.syvivik.database.dao.TblSecondarySaleDao;
import com.syvivik.database.dao.TblSkuDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.ModuleIdentifierForTransaction;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Secondary sale (order) of one store: the user picks the distributor, enters a quantity per SKU
 * and saves; the order is uploaded and an order PDF is written and opened. Extras:
 * SELECTED_STORE_ID, SELECTED_STORE_NAME, MENU_NAME, TIME_SPENT_ON_STORE_ENABLED, IS_NEW_ORDER,
 * SHOW_EXISTING_ORDER with SELECTED_ORDER_CODE.
 */
public class SecondarySaleActivity extends BaseActivity {

    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.activity_sec_sales_order_info_parent_ll)
    LinearLayout parentAdditionalInfoLl;
    @BindView(R.id.activity_sec_sales_order_info_os_tv)
    TextView orderInfoOsTv;
    @BindView(R.id.activity_sec_sales_order_info_cr_lt_tv)
    TextView orderInfoCrLtTv;
    @BindView(R.id.activity_sec_sales_order_info_cr_overdue_os_tv)
    TextView orderInfoOverdueOsTv;
    @BindView(R.id.activity_sec_sales_order_info_av_p3m_tar_tv)
    TextView orderInfoAvP3MTarTv;
    @BindView(R.id.activity_sec_sales_order_info_av_p3m_ach_tv)
    TextView orderInfoAvP3MAchTv;
    @BindView(R.id.activity_sec_sales_order_info_target_tv)
    TextView orderInfoTargetTv;
    @BindView(R.id.activity_sec_sales_order_info_mtd_ach_tv)
    TextView orderInfoMtdAchTv;
    @BindView(R.id.circular_progress_bar)
    CircularProgressBar circularProgressBar;

    private int storeId;
    private String storeName;
    private boolean newOrder;
    private int orderCode;
    private TblDistributor distributor;
    private List<TblSku> skuList;
    private final Map<Integer, EditText> quantityFields = new HashMap<>();
    private final Map<Integer, TblSecondarySale> savedLines = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_secondary_sale_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        storeId = intent.getIntExtra("SELECTED_STORE_ID", 0);
        storeName = intent.getStringExtra("SELECTED_STORE_NAME");
        timeSpentOnStoreEnabled = intent.getBooleanExtra("TIME_SPENT_ON_STORE_ENABLED", false);
        newOrder = intent.getBooleanExtra("IS_NEW_ORDER", false);
        if (intent.getBooleanExtra("SHOW_EXISTING_ORDER", false))
            orderCode = intent.getIntExtra("SELECTED_ORDER_CODE", 0);
        setTitle(intent.getStringExtra("MENU_NAME") != null ? intent.getStringExtra("MENU_NAME") : storeName);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        parentAdditionalInfoLl.setVisibility(View.GONE);
        circularProgressBar.setVisibility(View.GONE);
        for (int id : new int[]{R.id.selectStoreBtn, R.id.selectBrandBtn, R.id.selectProductBtn, R.id.selectProductCatBtn,
                R.id.select_reason_button, R.id.addHeaderLevelFieldId, R.id.loadMore, R.id.labelLayout, R.id.salesDoneToggleBtn})
            findViewById(id).setVisibility(View.GONE);
        skuList = new TblSkuDao(this).fetchAllSkuByProjectId(CurrentUserDetails.getProjectId());
        findViewById(R.id.selectDistributer).setOnClickListener(v -> showDistributorDialog(this, storeId, R.string.no_distributor_present, this::selectDistributor));
        btnSave.setOnClickListener(v -> saveOrder());
        List<TblDistributor> distributors = new TblDistributorDao().fetchDistributors(storeId);
        if (distributors.size() == 1) selectDistributor(distributors.get(0));
        else showSkuList();
    }

    interface DistributorPicked {
        void select(TblDistributor distributor);
    }

    interface SavedQuantity {
        Integer of(int skuId);
    }

    /** The store's distributors to pick from in a dialog (SalesReturnActivity's too); none: the emptyMessage toast. */
    static void showDistributorDialog(Activity activity, int storeId, int emptyMessage, DistributorPicked picked) {
        final List<TblDistributor> distributors = new TblDistributorDao().fetchDistributors(storeId);
        if (distributors.isEmpty()) {
            Toast.makeText(activity, emptyMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[distributors.size()];
        for (int i = 0; i < names.length; i++) names[i] = distributors.get(i).getName();
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> picked.select(distributors.get(which))).show();
    }

    /**
     * One row per SKU: its name and a quantity field showing the saved quantity; the empty message
     * instead while no distributor is chosen (SalesReturnActivity's list too).
     */
    static void showSkuRows(Activity activity, LinearLayout container, View emptyMessage, List<TblSku> skuList, boolean distributorChosen,
                            Map<Integer, EditText> quantityFields, SavedQuantity saved) {
        container.removeAllViews();
        quantityFields.clear();
        boolean empty = !distributorChosen || skuList.isEmpty();
        emptyMessage.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) return;
        int pad = Gac.getInstance().convertDptoPixles(8);
        for (TblSku sku : skuList) {
            LinearLayout row = new LinearLayout(activity);
            row.setPadding(pad, pad, pad, pad);
            TextView name = new TextView(activity);
            name.setText(sku.getSkuName());
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));
            EditText quantity = new EditText(activity);
            quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            Integer savedQuantity = saved.of(sku.getSkuId());
            if (savedQuantity != null) quantity.setText(String.valueOf(savedQuantity));
            row.addView(quantity, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            container.addView(row);
            quantityFields.put(sku.getSkuId(), quantity);
        }
    }

    /** Loads the lines of the order being shown (or today's open order unless a new one is asked for). */
    private void selectDistributor(TblDistributor selected) {
        distributor = selected;
        ((Button) findViewById(R.id.selectDistributer)).setText(selected.getName());
        savedLines.clear();
        TblSecondarySaleDao dao = new TblSecondarySaleDao();
        List<TblSecondarySale> lines = orderCode != 0 ? dao.fetchAllCurrentDateTransactions(storeId, selected.getDistributorId(), 0, orderCode)
                : newOrder ? new ArrayList<>() : dao.fetchAllCurrentDateTransactions(storeId, selected.getDistributorId(), 0);
        for (TblSecondarySale line : lines) savedLines.put(line.getSkuId(), line);
        showSkuList();
    }

    private void showSkuList() {
        showSkuRows(this, findViewById(R.id.skuListContainer), findViewById(R.id.empty_list_message), skuList, distributor != null, quantityFields, skuId -> {
            TblSecondarySale line = savedLines.get(skuId);
            return line == null ? null : line.getQuantity();
        });
    }

    private void saveOrder() {
        if (distributor == null) {
            Toast.makeText(this, R.string.please_select_distributor, Toast.LENGTH_SHORT).show();
            return;
        }
        for (EditText field : quantityFields.values()) {
            String text = field.getText().toString().trim();
            try {
                if (!text.isEmpty()) Integer.parseInt(text);
            } catch (NumberFormatException e) {
                field.setError(getString(R.string.enter_valid_qty));
                field.requestFocus();
                return;
            }
        }
        TblSecondarySaleDao dao = new TblSecondarySaleDao();
        int distributorId = distributor.getDistributorId();
        int lineOrderCode = orderCode != 0 ? orderCode : savedLines.isEmpty() ? dao.fetchMinimumOrderId() : savedLines.values().iterator().next().getOrderCode();
        int orderIndex = savedLines.isEmpty() ? dao.fetchMaxOrderIndex(CurrentUserDetails.getProjectId(), storeId, distributorId) : savedLines.values().iterator().next().getOrderIndex();
        int changed = 0;
        for (Map.Entry<Integer, EditText> field : quantityFields.entrySet()) {
            String text = field.getValue().getText().toString().trim();
            int quantity = text.isEmpty() ? 0 : Integer.parseInt(text);
            TblSecondarySale line = savedLines.get(field.getKey());
            int oldQuantity = line == null || line.getQuantity() == null ? 0 : line.getQuantity();
            if (quantity == oldQuantity) continue;
            changed++;
            if (line == null) {
                double price = new TblSkuDao().getSkuPriceBySkuId(field.getKey(), CurrentUserDetails.getProjectId(), distributorId);
                line = new TblSecondarySale(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), CurrentUserDetails.getGpsLocation(),
                        CurrentUserDetails.getGpsAccuracy(), 0, storeId, field.getKey(), 0, distributorId, DateUtil.getCurrentDateWithTime(), quantity, price, 0);
                line.setPlanId(CurrentUserDetails.getPlanId());
                line.setOrderCode(lineOrderCode);
                line.setOrderIndex(orderIndex);
                line.setTotalPrice(price * quantity);
                line.setId(dao.insertMasterLocal(line));
                savedLines.put(field.getKey(), line);
            } else if (quantity == 0) {
                dao.markForDelete(line.getId());
                savedLines.remove(field.getKey());
            } else {
                line.setQuantity(quantity);
                line.setTotalPrice(line.getPrice() * quantity);
                line.setSentFlag(0);
                dao.updateCurrentDateTransaction(line);
            }
        }
        if (changed == 0) {
            Toast.makeText(this, R.string.no_data_to_submit, Toast.LENGTH_SHORT).show();
            return;
        }
        int moduleId = ModuleIdentifierForTransaction.SECONDARY_SALE.getFieldTypeValue();
        saveDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, moduleId);
        if (timeSpentOnStoreEnabled) processTimeSpentOnStore(moduleId, storeId);
        if (Gac.getInstance().isNetworkAvailable()) {
            circularProgressBar.setVisibility(View.VISIBLE);
            btnSave.setEnabled(false);
            new AsyncUploadDataUtil(this, () -> {
                Sync.getInstance().syncOutboundSecondarySale(SecondarySaleActivity.this);
                return true;
            }, true).execute("");
        } else {
            createPdfFile(false);
        }
    }

    /**
     * Writes the order of the chosen distributor as a PDF (with the server's order code once the
     * upload gave one), opens it and closes the screen. Called by AsyncUploadDataUtil after upload.
     */
    public void createPdfFile(boolean isOrderCodeAvailable) {
        circularProgressBar.setVisibility(View.GONE);
        TblSecondarySaleDao dao = new TblSecondarySaleDao();
        int code = isOrderCodeAvailable ? dao.getOrderCode(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), storeId,
                distributor.getDistributorId(), Long.parseLong(DateUtil.getCurrntDate() + "000000")) : 0;
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                CurrentUserDetails.getUserId() + "_" + storeId + "_" + DateUtil.getCurrntDate() + ".pdf");
        Document document = new Document(PageSize.A4);
        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            String[] header = {storeName, distributor.getName(), "Order Code : " + (code == 0 ? "Not Available" : code),
                    "Date : " + DateUtil.getCurrntDate(), " "};
            for (String text : header) document.add(new Paragraph(text == null ? "" : text));
            PdfPTable table = new PdfPTable(3);
            int totalQuantity = 0;
            double totalValue = 0;
            for (TblSku sku : skuList) {
                TblSecondarySale line = savedLines.get(sku.getSkuId());
                if (line == null || line.getQuantity() == null) continue;
                totalQuantity += line.getQuantity();
                totalValue += line.getPrice() * line.getQuantity();
                table.addCell(sku.getSkuName());
                table.addCell(String.valueOf(line.getQuantity()));
                table.addCell(String.format("%.2f", line.getPrice() * line.getQuantity()));
            }
            document.add(table);
            document.add(new Paragraph("Total order qty : " + totalQuantity + "    Total order value : " + String.format("%.2f", totalValue)));
            document.close();
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".b.provider", file), "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        Toast.makeText(this, R.string.secondarySalesUpdated_Text, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Asked by CustomFieldUtils before it offers a photo field. */
    public boolean checkCameraPermission() {
        return checkIfCameraPermissionsGranted();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
