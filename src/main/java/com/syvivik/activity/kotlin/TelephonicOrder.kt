/*
 * Runs a phone-order screen: the user picks a store and distributor, narrows the SKU list by
 * brand, category, product or a search word, and types a quantity per SKU. Each quantity edit
 * becomes a SecondarySaleTransaction in a SecondarySaleTransactionHelper. That helper sits in the
 * transactions map under a key built from the current store and distributor ids, so every lookup
 * follows whatever those ids hold at that moment. Saving validates selections and transactions,
 * checks GPS against the store and shows a brand-grouped summary dialog. Other entry points write
 * the transactions and their dynamic fields to local tables, start an upload and render the
 * summary as a PDF.
 */
package com.syvivik.activity.kotlin

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.syvivik.R
import com.syvivik.activity.BaseActivity
import com.syvivik.activity.StoreImageCaptureActivity
import com.syvivik.database.TblBrands
import com.syvivik.database.TblDistributor
import com.syvivik.database.TblDynamicFieldAttribute
import com.syvivik.database.TblDynamicFieldDataStorage
import com.syvivik.database.TblProduct
import com.syvivik.database.TblProductCategory
import com.syvivik.database.TblProjects
import com.syvivik.database.TblSecondarySale
import com.syvivik.database.TblSku
import com.syvivik.database.TblStores
import com.syvivik.database.dao.TblBrandsDao
import com.syvivik.database.dao.TblDistributorDao
import com.syvivik.database.dao.TblDynamicFieldAttributeDao
import com.syvivik.database.dao.TblDynamicFieldDataStorageDao
import com.syvivik.database.dao.TblMenusDao
import com.syvivik.database.dao.TblPricesDao
import com.syvivik.database.dao.TblProductCategoryDao
import com.syvivik.database.dao.TblProductDao
import com.syvivik.database.dao.TblProjectsDao
import com.syvivik.database.dao.TblSecondarySaleDao
import com.syvivik.database.dao.TblSkuDao
import com.syvivik.database.dao.TblStoresDao
import com.syvivik.database.dao.TblUsersDao
import com.syvivik.databinding.TelephonicOrderBinding
import com.syvivik.domain.service.SecondarySaleKey
import com.syvivik.domain.service.SecondarySaleTransaction
import com.syvivik.domain.service.SecondarySaleTransactionHelper
import com.syvivik.domain.service.TransactionFinder
import com.syvivik.edge.CurrentUserDetails
import com.syvivik.edge.Gac
import com.syvivik.edge.PlannedStoreListHelper
import com.syvivik.edge.Sync
import com.syvivik.model.OrderSummaryModel
import com.syvivik.model.SecondarySaleRefreshEvent
import com.syvivik.util.AsyncUploadDataUtil
import com.syvivik.util.CommonUtil
import com.syvivik.util.DatePickerDialogHelper
import com.syvivik.util.DateUtil
import com.syvivik.util.DialogComponentValidator
import com.syvivik.util.DynamicFieldTypeForScreen
import com.syvivik.util.ElementValidator
import com.syvivik.util.ModuleIdentifierForTransaction
import com.syvivik.util.PriceVerification
import com.syvivik.util.SearchSkus
import com.syvivik.util.StoreValidateUtil
import com.syvivik.util.UiUtil
import com.syvivik.widget.CustomTypefaceSpan
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.properties.Delegates

/**
 * Handles clicks for its own selector buttons through onClick and receives picked dates through
 * onSetDate; onCreate registers this activity as the click listener of every selector button
 * except the store button.
 */
class TelephonicOrder : BaseActivity(), View.OnClickListener, DatePickerDialogHelper.IDatePickerInterface {

    val value : String? = null
    var example : String = "abc"
    lateinit var context: Context
    private lateinit var binding: TelephonicOrderBinding
    private var pd: ProgressDialog? = null
    /**
     * One transaction helper per store and distributor pair; the key getter builds the pair from
     * storeId and distributerId, and onEvent can replace the whole map.
     */
    var transactions: MutableMap<SecondarySaleKey, SecondarySaleTransactionHelper> = HashMap()
    var resource: Resources? = null
    private var tvNoData: TextView? = null
    /**
     * Resource id values reused as numeric offsets for SKU row ids; fetchSkuData adds the SKU id
     * to them, and newIdPrefix carries the last row id forward between load-more batches.
     */
    private var newIdPrefix = R.font.roboto_medium_numbers
    private var idPrefix = R.font.roboto_medium_numbers
    /**
     * Flattened order summary, rebuilt on each save attempt in brand order and read afterwards by
     * createPDF.
     */
    private val arlOrderSummary = ArrayList<OrderSummaryModel>()
    private val dynamicElementList = ArrayList<DialogComponentValidator>()
    private val imageFieldList = HashMap<Int, String>()
    private val imageFieldButton = HashMap<Int, Button>()
    private var searchWord = ""
    /**
     * Project flag read in onCreate; when set, getDetailsData prefers the price already sold to
     * this store and distributor over the computed price.
     */
    private var priceEditEnabled = true
    private val headerFieldData = java.util.ArrayList<TblDynamicFieldAttribute>()
    /**
     * Picked dates go to the custom-field helper, which owns the date fields; the trailing 4 is
     * passed along with the picker id and date parts.
     */
    override fun onSetDate(id: Int, year: Int, month: Int, day: Int) {
        customFieldUtils?.onSetDate(id, year, month, day, 4)
    }
    /**
     * The clicked view must be a TextView, because the cast throws ClassCastException for any
     * other view type.
     */
    private val dateDialogPickerListener =
        View.OnClickListener { v -> // Shows a date picker for the clicked text view
            val showButton = v as TextView
            val datePickerInterface =
                DatePickerDialogHelper(context, null, null, showButton)
            datePickerInterface.showDatePickerDialog(this, null)
        }
    /**
     * SKUs matching the current filter ids, and the search-filtered subset of them that
     * fetchSkuData pages through 50 at a time.
     */
    private var skuListByCategory: List<TblSku> = ArrayList()
    private var arlSku: List<TblSku> = ArrayList()
    var name: String by Delegates.notNull()
    private var storeId = 0
    private var brandId = 0
    private var productCategoryId = 0
    private var productId = 0
    /**
     * Number of entries of arlSku already rendered; the next load-more batch starts at this index.
     */
    private var skuShown = 0
    private var params: String? = ""
    /**
     * Secondary price type flag from the project labels, passed into PriceVerification; when no
     * price parameters exist, a value of 1 makes price lookups use the SKU table price.
     */
    private var typePrice = 0
    /**
     * Assignment id from the launching intent, used only as a filter in the SKU query.
     */
    private var storeAssignId = 0
    private var arlStores: ArrayList<TblStores>? = null
    var arlMappedStores: String? = null
    private var arlBrands: ArrayList<TblBrands>? = null
    private var tblBrands: TblBrands? = null
    private var tblCategory: TblProductCategory? = null
    private var tblProduct: TblProduct? = null
    private var tblStores: TblStores? = null
    private var tblDistributor: TblDistributor? = null
    private var arlCategory: ArrayList<TblProductCategory>? = null
    private var arlProduct: ArrayList<TblProduct>? = null
    private var loadMore = false
    private var llRowBrand: LinearLayout? = null
    private var llSkuContainer: LinearLayout? = null
    private var btnLoadMore: Button? = null
    private var llFocusedSkuContainer: LinearLayout? = null
    private var btnSelectBrand: TextView? = null
    private var btnSelectProduct: Button? = null
    private var btnSelectCategory: Button? = null
    private var projectsLabels: TblProjects? = null
    private var btnSelectDistributor: Button? = null
    private var btnHeaderFields: Button? = null
    private var llHeaderBrand: LinearLayout? = null
    private var customFieldUtils : CustomFieldUtils?=null
    private var tvBrandLabel: TextView? = null
    private var tvCategoryLabel: TextView? = null
    private var tvProductLabel: TextView? = null
    /**
     * Detail columns of the SKU last passed to getDetailsData, including the PRICE entry that
     * method adds; setOrderSummaryFromStoredTransaction reads it right after filling it.
     */
    private var skuDetailMaps: MutableMap<String, String> = HashMap()
    /**
     * Selection dialog opened by showNewDialog; storeItemClicked dismisses whatever dialog is
     * stored here, so a selection must come through that dialog.
     */
    private var dialog: Dialog? = null
    private var project: TblProjects? = null
    /**
     * Set once a SecondarySaleRefreshEvent arrives; both this and isOrderStatus are handed to
     * CustomFieldUtils.getDataSet.
     */
    private var isOfflineSave = false
    private var isOrderStatus = false
    /**
     * Cell shared by the PDF helpers, each of which replaces it with a new cell before adding it
     * to a table.
     */
    private var cell: PdfPCell? = null
    private var file: File? = null
    /**
     * Validators for the two mandatory selectors, store then distributor; validate walks them in
     * this order and stops at the first failure.
     */
    private fun getValidateElementList(): MutableList<ElementValidator> {
        val elementValidators =
            ArrayList<ElementValidator>()
        elementValidators.add(
            ElementValidator(
                this,
                R.id.btn_select_store,
                R.string.selectStoreOption,
                R.string.pleaseSelectStore_text
            )
        )
        elementValidators.add(
            ElementValidator(
                this,
                R.id.btn_select_distributor,
                R.string.selectDistrbuterOption,
                R.string.pleaseSelectDistributer_text
            )
        )
        return elementValidators
    }

    /**
     * Dynamic fields defined for individual SKU lines; queried fresh on every call, so
     * createSkuRow reaches the DAO once per rendered row.
     */
    private fun getDynamicFields(): MutableList<TblDynamicFieldAttribute> {
        val tblDynamicFieldAttributeDao = TblDynamicFieldAttributeDao(this)
        return tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.SECONDARY_SALE)
    }

    /**
     * Dynamic fields for the order header, which is stored as a transaction under the pseudo SKU
     * id -5.
     */
    private fun getDynamicFieldsForHeader(): MutableList<TblDynamicFieldAttribute>? {
        val tblDynamicFieldAttributeDao = TblDynamicFieldAttributeDao(this)
        return tblDynamicFieldAttributeDao.getDynamicFieldList(DynamicFieldTypeForScreen.SECONDARY_SALE_HEADER)
    }

    private var distributerId = 0
    private val selectedOptions: ArrayList<String> = ArrayList<String>()
    /**
     * Distributors shown by the dialog: starts as a copy of arlStoreDistributor and is rebuilt by
     * filterDistributorList as the user types.
     */
    var arlDistributor: java.util.ArrayList<com.syvivik.database.TblDistributor> = java.util.ArrayList()
    private var arlStoreDistributor: java.util.ArrayList<com.syvivik.database.TblDistributor> = java.util.ArrayList()

    /**
     * Each selector reloads its list from the DAO on every click, so the product list reflects the
     * current category and brand ids and the category list the current brand id.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        when (viewId) {
            R.id.btn_select_distributor -> {
                doShowDistributorList(TYPE_DISTRIBUTOR)
            }
            R.id.btn_select_brand -> {
                val tblBrandsDao = TblBrandsDao(context)
                arlBrands = tblBrandsDao.fetchOwnBrandListDataWithAllOption(
                    CurrentUserDetails.getProjectId()
                )
                showNewDialog<TblBrands>(arlBrands!!, TYPE_BRAND, tblBrands)
            }
            R.id.btn_select_product -> {
                val tblProductDao = TblProductDao(context)
                arlProduct = tblProductDao.fetchProductListCursorWithAllOptionData(
                    productCategoryId,
                    brandId
                )
                showNewDialog<TblProduct>(arlProduct!!, TYPE_PRODUCT, tblProduct)
            }
            R.id.btn_select_category -> {
                val tblProductCategoryDao = TblProductCategoryDao(
                    context
                )
                arlCategory = tblProductCategoryDao.fetchProductCategoryByBrandWithAllOptionData(
                    CurrentUserDetails.getProjectId(), brandId
                )
                showNewDialog<TblProductCategory>(
                    arlCategory!!,
                    TYPE_CATEGORY,
                    tblCategory
                )
            }
            // Header fields are opened under the same pseudo SKU id -5 that
            // initialiseTransactionHelper uses for the header transaction.
            R.id.btn_header_fields -> customFieldUtils?.getDataSet(DynamicFieldTypeForScreen.SECONDARY_SALE_HEADER.fieldTypeValue, binding.btnHeaderFields, -5, null, transactions, TYPE_DISTRIBUTOR, storeId, distributerId, isOfflineSave, isOrderStatus)
            // Appends the next page instead of rebuilding the list; fetchSkuData clears loadMore
            // once the batch is added.
            R.id.btn_load_more -> {
                loadMore = true
                fetchSkuData()
            }
        }
    }

    /**
     * Loads the distributors of the current store into both lists; with no store selected (id 0)
     * nothing changes. Only a call from the distributor button opens the dialog, while a store
     * pick calls it just to refresh the lists for auto-selection.
     */
    private fun doShowDistributorList(clickedFrom: Int) {
        if (storeId != 0) {
            arlDistributor = java.util.ArrayList()
            arlStoreDistributor = java.util.ArrayList()
            val tblDistributorDao = TblDistributorDao(
                this@TelephonicOrder
            )
            arlStoreDistributor = tblDistributorDao.fetchAllDistributors(
                storeId
            )
            arlDistributor.addAll(arlStoreDistributor)
            if (clickedFrom == TYPE_DISTRIBUTOR) {
                showNewDialog<TblDistributor>(
                    arlDistributor,
                    TYPE_DISTRIBUTOR, tblDistributor
                )
            }
        }
    }

    /**
     * Setup order matters: EventBus registration comes before any store pre-selection, so a sticky
     * SecondarySaleRefreshEvent posted earlier is delivered during registration on the main thread
     * and its transactions are in place before a store is chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TelephonicOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this@TelephonicOrder
        resource = context.resources

        // Read once per activity instance; both the summary dialog and getDetailsData use this
        // value.
        priceEditEnabled= TblProjectsDao().fetchPriceEditFlag(CurrentUserDetails.getProjectId())

        customFieldUtils = CustomFieldUtils(context)
        EventBus.getDefault().register(this)

        // The title is whatever isMenuPresent returns for menu 36 with the current user and
        // project.
        title = TblMenusDao().isMenuPresent(36, CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
        val tblProjectsDao = TblProjectsDao(this)
        project = tblProjectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId())
        llHeaderBrand = findViewById<View>(R.id.ll_header_brand) as LinearLayout
        tvBrandLabel = findViewById<View>(R.id.tv_brand_label) as TextView
        tvCategoryLabel = findViewById<View>(R.id.tv_category_label) as TextView
        tvProductLabel = findViewById<View>(R.id.tv_product_label) as TextView
        llRowBrand = findViewById<View>(R.id.ll_row_brand) as LinearLayout

        btnSelectBrand = findViewById<View>(R.id.btn_select_brand) as TextView
        btnLoadMore = findViewById<View>(R.id.btn_load_more) as Button
        tvNoData = findViewById<View>(R.id.tv_no_data) as TextView
        btnSelectDistributor = findViewById<View>(R.id.btn_select_distributor) as Button

        btnHeaderFields = findViewById<View>(R.id.btn_header_fields) as Button

        btnSelectCategory = findViewById<View>(R.id.btn_select_category) as Button
        btnSelectProduct = findViewById<View>(R.id.btn_select_product) as Button
        btnSelectDistributor?.setOnClickListener(this)
        btnHeaderFields?.setOnClickListener(this)
        btnSelectBrand?.setOnClickListener(this)
        btnSelectCategory?.setOnClickListener(this)
        btnSelectProduct?.setOnClickListener(this)
        btnLoadMore?.setOnClickListener(this)
        binding.btnSelectStore.setOnClickListener {
        }
        // Labels are loaded once per activity instance; typePrice is taken from them here and must
        // be set before any price lookup runs.
        if (projectsLabels == null) {
            projectsLabels = TblProjectsDao().fetchLabelsData(CurrentUserDetails.getProjectId())
            typePrice = projectsLabels!!.secondaryPriceTypeFlag
        }

        // A launching screen may pass a preselected store; arlStores is loaded here from the
        // project and the MAPPED_STORES extra whether or not a store was passed.
        if (intent != null) {
            val storeName = intent.getStringExtra("SELECTED_STORE_NAME")
            val selectedStoreId = intent.getIntExtra("SELECTED_STORE_ID", 0)
            storeAssignId = intent.getIntExtra("SELECTED_USER_STORE_ASSIGN_ID", 0)
            arlMappedStores = intent.getStringExtra("MAPPED_STORES")
            val tblStoresDao = TblStoresDao(context)
            arlStores = tblStoresDao.fetchAllListDataStores(
                CurrentUserDetails.getProjectId(), arlMappedStores
            )
            // A store is preselected only when both a name and a non-zero id arrive;
            // resetViewsText then clears the distributor and every filter below it.
            if (storeName != null && selectedStoreId != 0) {
                storeId = selectedStoreId
                binding.btnSelectStore.text = storeName
                resetViewsText(R.id.btn_select_store)
            }
        }
        // With exactly one store available it is chosen automatically, replacing any store passed
        // in the intent.
        if (arlStores!!.size == 1) {
            storeId = arlStores!![0].storeId
            binding.btnSelectStore.text = arlStores!![0].storeName
            resetViewsText(R.id.btn_select_store)
        }

    }

    private var itemSearch: MenuItem? = null
    private var searchView: SearchView? = null

    /**
     * fetchSkuData dereferences itemSearch with !!, so SKU lists can only be fetched after this
     * menu has been created.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_telephonic_order, menu)

        itemSearch = menu?.findItem(R.id.action_search)
        searchView = itemSearch?.actionView as SearchView
        //set query listener
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            // Every keystroke rebuilds the SKU list from the database with the new word; an empty
            // word shows the unfiltered list.
            override fun onQueryTextChange(newText: String): Boolean {
                searchWord = newText
                fetchSkuData()
                return true
            }
        })

        itemSearch?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Clearing the query fires onQueryTextChange with an empty string, which restores the
            // unfiltered SKU list.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchView?.setQuery("", false)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                saveSecondarySalesByPhone()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs three gates in order: both selectors chosen, the transactions acceptable, and the
     * current GPS position accepted for the store by StoreValidateUtil. Only when all three pass
     * is the summary built.
     */
    private fun saveSecondarySalesByPhone() {
        if (validate()) {// Step - 1 Validating Control IDs
            if (validateTransactions()) { //After validating Control IDs had entered values (Validating Multiple Transactions)
                val storeValidator = StoreValidateUtil(
                    storeId,
                    this@TelephonicOrder
                )
                val validateResult =
                    storeValidator.validateGpsLocation(CurrentUserDetails.getGpsLocation())
                if (validateResult) { //After Validating Multiple Transactions, checking the GPS location against the store.
                    if (arlOrderSummary.size > 0) {
                        arlOrderSummary.clear()
                    }
                    // Building the summary reads the SKU, price and sale tables for every line, so
                    // it runs on a background thread behind a progress dialog that cannot be
                    // cancelled.
                    object : AsyncTask<Void?, Void?, Int>() {
                        protected override fun onPreExecute() {
                            pd = ProgressDialog.show(
                                context,
                                null,
                                context.getString(R.string.please_wait),
                                true,
                                false
                            )
                        }

                        protected override fun doInBackground(vararg arg0: Void?): Int {
                            val status = 0
                            // Lines are grouped by brand name in a TreeMap, so brands come out in
                            // ascending string order of their names.
                            val orderSummaryTreeMap: TreeMap<String, ArrayList<OrderSummaryModel>> =
                                TreeMap()
                            val transactionHelper = transactions[key]
                            for (storedTransaction in transactionHelper!!.all) {
                                val orderSummaryModel = OrderSummaryModel()
                                setOrderSummaryFromStoredTransaction(
                                    storedTransaction,
                                    orderSummaryModel
                                )
                                val arlTemp = ArrayList<OrderSummaryModel>()

                                // The header transaction (SKU id -5) has no SKU row and is left
                                // out of the summary.
                                if (storedTransaction.skuId != -5) {
                                    val tblSkuDao = TblSkuDao()
                                    val skuDetailsBySkuId =
                                        tblSkuDao.getSkuDetailsBySkuId(storedTransaction.skuId)
                                    val brandName = skuDetailsBySkuId["BRAND_NAME"]
                                    // Copies the brand's existing list, appends the new line and
                                    // stores the copy back; for example a third SKU of one brand
                                    // replaces the two-item list with a new three-item list.
                                    if (orderSummaryTreeMap.keys.contains(brandName)) {
                                        arlTemp.addAll(orderSummaryTreeMap[brandName]!!)
                                    }
                                    arlTemp.add(orderSummaryModel)
                                    orderSummaryTreeMap[brandName!!] = arlTemp
                                }

                            }
                            // Sorting within brands and flattening must follow the loop, because
                            // the map is complete only then; the flattened result replaces
                            // arlOrderSummary.
                            sortBrandWiseAndSKUAlphabeticalNames(orderSummaryTreeMap)
                            addAllItemsToARLOrderSummary(orderSummaryTreeMap)

                            return status
                        }


                        /**
                         * When no SKU lines were summarised, for example only the header line
                         * exists, the progress dialog closes and nothing else is shown.
                         */
                        protected override fun onPostExecute(connStatus: Int) {
                            pd!!.dismiss()

                            if (arlOrderSummary.size > 0) {

                                CommonDialogUtil.openSummaryDialog(
                                    storeId,
                                    distributerId,
                                    context,
                                    typePrice,
                                    arlOrderSummary,
                                    priceEditEnabled,transactions[key],headerFieldData
                                )
                            }
                        }
                    }.execute()
                }
            }
        }
    }

    /**
     * Orders each brand's lines by SKU name with String.compareTo, which compares character codes,
     * so "Zeta" sorts before "alpha".
     */
    private fun sortBrandWiseAndSKUAlphabeticalNames(orderSummaryTreeMap: TreeMap<String, ArrayList<OrderSummaryModel>>) {
        for (key in orderSummaryTreeMap.keys) {
            Collections.sort(
                orderSummaryTreeMap[key]!!
            ) { skuModel1, skuModel2 -> skuModel1.skuName.compareTo(skuModel2.skuName) }
        }
    }

    /**
     * Fills the model for one stored line from the shared map that getDetailsData has just loaded,
     * so skuDetailMaps must not change between that call and these reads; the header line leaves
     * the model empty.
     */
    private fun setOrderSummaryFromStoredTransaction(
        storedTransaction: SecondarySaleTransaction,
        orderSummaryModel: OrderSummaryModel
    ) {
        if (storedTransaction.skuId != -5) {
            getDetailsData(storedTransaction.skuId)
            orderSummaryModel.skuName = skuDetailMaps["SKU_NAME"]
            orderSummaryModel.skuPrice =
                java.lang.Double.valueOf(skuDetailMaps["PRICE"]!!)
            orderSummaryModel.skuId = storedTransaction.skuId
            orderSummaryModel.quantity = storedTransaction.currentQuantityOfSku
            orderSummaryModel.taxPercent = skuDetailMaps["TAX_PERCENTAGE"]
            // Worked example: PRICE "0.335" and quantity 3 give 1.005 in BigDecimal, rounded
            // half-up to 1.01; PRICE "12.5" and quantity 4 give 50.00, stored as 50.0.
            orderSummaryModel.totalPrice = BigDecimal.valueOf(
                skuDetailMaps["PRICE"]!!.toDouble()
            )
                .multiply(BigDecimal(storedTransaction.currentQuantityOfSku))
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toDouble()
        }
    }

    /**
     * Concatenates the per-brand lists in the TreeMap's key order; the clear at the start keeps
     * repeated saves from doubling the list.
     */
    private fun addAllItemsToARLOrderSummary(orderSummaryTreeMap: TreeMap<String, ArrayList<OrderSummaryModel>>) {
        arlOrderSummary.clear()
        for (key in orderSummaryTreeMap.keys) {
            arlOrderSummary.addAll(orderSummaryTreeMap[key]!!)
        }
    }

    /**
     * <h1>showNewDialog</h1>
     * The showNewDialog method Displays Lists of Store, Distributor, Category, Product, Brand
     * in Dialog and based on the item Clicked that selected value display in their respective places.
     *
     * @param listItems -> List of data to be displayed on Dialog.
     * @param type      -> Type to Identify from which method it is called
     * @param obj       -> Currently selected item of this type
     */
    private fun <T> showNewDialog(listItems: List<T>, type: Int, obj: T?) {

        // Each call replaces the dialog field with a new dialog; storeItemClicked later dismisses
        // whichever one is stored here.
        dialog = Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert)
        dialog!!.setContentView(R.layout.generic_dialog_new)
        val listViewDialog = dialog?.findViewById<View>(R.id.recycler_view_dialog) as RecyclerView?
        val etSearch = dialog?.findViewById<View>(R.id.et_search) as EditText?
        val tvNoData = dialog?.findViewById<View>(R.id.tv_no_data_found) as TextView?

        listViewDialog?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        listViewDialog?.hasFixedSize()

        when (type) {


            // The store list shows the stores loaded in onCreate; the search watcher further down
            // reacts only to the distributor type.
            TYPE_STORE -> {
                dialog?.setTitle(resource?.getString(R.string.outlets))
                etSearch?.visibility = View.VISIBLE
                listViewDialog?.adapter =
                    GenericDialogListAdapter(context, type, arlStores!!) { storeItem ->
                        storeItemClicked(storeItem, TYPE_STORE)
                    }

                if (arlStores!!.size > 0) {
                    tvNoData?.visibility = View.GONE
                } else {
                    tvNoData?.visibility = View.VISIBLE
                }
            }

            // Opens on the full distributor list of the store; typing swaps in a new adapter over
            // the filtered arlDistributor.
            TYPE_DISTRIBUTOR -> {
                dialog?.setTitle(resource?.getString(R.string.distributorHeaderText))
                etSearch?.visibility = View.VISIBLE
                listViewDialog?.adapter =
                    GenericDialogListAdapter<TblDistributor>(context, type, arlStoreDistributor) { storeItem ->
                        storeItemClicked(
                            storeItem,
                            TYPE_DISTRIBUTOR
                        )
                    }
            }

            // Brand, product and category lists have no search box; a null list leaves the adapter
            // null.
            TYPE_BRAND -> {

                dialog?.setTitle(resource?.getString(R.string.brand_HeaderText))
                etSearch?.visibility = View.GONE
                listViewDialog?.adapter = arlBrands?.let {
                    GenericDialogListAdapter<TblBrands>(context, type, it) { brandItem ->
                        storeItemClicked(
                            brandItem,
                            TYPE_BRAND
                        )
                    }
                }
            }

            TYPE_PRODUCT -> {

                etSearch?.visibility = View.GONE
                dialog?.setTitle(resource?.getString(R.string.product_HeaderText))
                listViewDialog?.adapter = arlProduct?.let {
                    GenericDialogListAdapter<TblProduct>(context, type, it) { storeItem ->
                        storeItemClicked(
                            storeItem,
                            TYPE_PRODUCT
                        )
                    }
                }
            }

            TYPE_CATEGORY -> {

                etSearch?.visibility = View.GONE
                dialog?.setTitle(resource?.getString(R.string.productCategory_HeaderText))
                listViewDialog?.adapter = arlCategory?.let {
                    GenericDialogListAdapter<TblProductCategory>(context, type, it) { storeItem ->
                        storeItemClicked(
                            storeItem,
                            TYPE_CATEGORY
                        )
                    }
                }
            }

            // The SKU type only sets a title and attaches no adapter.
            TYPE_SKU -> dialog?.setTitle(resource?.getString(R.string.sku_text))
        }
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                // do nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


                // do nothing
            }

            // Each change rebuilds the filtered list and creates a new adapter over it, so the
            // click callback receives an item from the list currently shown.
            override fun afterTextChanged(s: Editable) {
                when (type) {

                    TYPE_DISTRIBUTOR -> {
                        filterDistributorList(s.toString())
                        listViewDialog?.adapter =
                            GenericDialogListAdapter<TblDistributor>(context, type, arlDistributor) { storeItem ->
                                storeItemClicked(
                                    storeItem,
                                    TYPE_DISTRIBUTOR
                                )
                            }
                    }
                }
            }
        })
        dialog?.show()
    }

    /**
     * Parses the id with toInt, which throws NumberFormatException for text that is not a whole
     * number.
     */
    private fun createNewStoreValidator(storeIdStr: String): StoreValidateUtil {
        return StoreValidateUtil(storeIdStr.toInt(), this@TelephonicOrder)
    }

    /**
     * Recomputed on every read from the current storeId and distributerId, so the helper in use
     * changes as soon as either id is reassigned; store 12 with distributor 0 and with distributor
     * 7 build keys from two different pairs.
     */
    private val key: SecondarySaleKey
        private get() = SecondarySaleKey(storeId, distributerId)

    /**
     * <h1>storeItemClicked</h1>
     * The storeItemClicked method
     *
     * on selecting item against the Store,Distributor,Category,Product etc..
     * 1. Reset dependent views when selecting a new item in the DropDown
     * 2. Based on the selection, fetch and show the matching SKUs
     *
     * @param selectedItem -> Selected Items from the Lists (Store, Distributor)
     * @param type         -> Type to Identify from which method it is called
     */
    internal fun <T> storeItemClicked(selectedItem: T, type: Int) {
        // Requires that showNewDialog has run at least once, since dialog is null before that and
        // the !! would throw.
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        when (type) {
            // Picking a store clears the distributor and filters, reloads its distributors without
            // opening a dialog, and when exactly one exists selects it straight away and loads the
            // SKUs.
            TYPE_STORE -> {
                val store = selectedItem as TblStores
                createNewStoreValidator(store.storeId.toString())
                storeId = store.storeId
                binding.btnSelectStore.text = store.storeName
                resetViewsText(R.id.btn_select_store)
                doShowDistributorList(TYPE_STORE)
                if (arlDistributor.size == 1) {
                    distributerId = arlDistributor[0].distributorId
                    binding.btnSelectDistributor.text = arlDistributor[0].name
                    resetViewsText(R.id.btn_select_distributor)
                    // The helper must exist for the new key before fetchSkuData and
                    // restoreOldData, which look it up to restore quantities and button colours.
                    initialiseTransactionHelper()
                    removeColor(binding.btnHeaderFields)
                    fetchSkuData()
                    restoreOldData()
                }
            }
            TYPE_DISTRIBUTOR -> {
                // Resetting runs before the new distributor id is assigned; it clears the filter
                // ids and shows the header and filter rows but leaves distributerId itself
                // untouched.
                resetViewsText(R.id.btn_select_distributor)
                val distributor = selectedItem as TblDistributor
                distributerId = distributor.distributorId

                binding.btnSelectDistributor.text = distributor.name
                // initialiseTransactionHelper reads the key, so distributerId has to be assigned
                // before this call.
                initialiseTransactionHelper()
                removeColor(binding.btnHeaderFields)
                fetchSkuData()
                restoreOldData()
            }
            TYPE_BRAND -> {
                // Resetting first clears brandId and the dependent category and product ids; the
                // picked brand id is assigned afterwards so it survives the reset.
                resetViewsText(R.id.btn_select_brand)

                val brands = selectedItem as TblBrands
                brandId = brands.brandId

                binding.btnSelectBrand.text = brands.brandName
                binding.llSkuContainer.visibility = View.VISIBLE
                filterSelected = true
                fetchSkuData()
            }
            TYPE_PRODUCT -> {
                // Same order as for brands: the reset clears productId, then the picked product id
                // is stored.
                resetViewsText(R.id.btn_select_product)
                val product = selectedItem as TblProduct
                productId = product.productId

                binding.btnSelectProduct.text = product.productName
                binding.llSkuContainer.visibility = View.VISIBLE
                filterSelected = true
                fetchSkuData()
            }
            TYPE_CATEGORY -> {
                // The reset clears the category and product ids, then the picked category id is
                // stored while the product filter stays cleared.
                resetViewsText(R.id.btn_select_category)

                val category = selectedItem as TblProductCategory
                productCategoryId = category.productCategoryId

                binding.btnSelectCategory.text = category.productCategoryName

                binding.llSkuContainer.visibility = View.VISIBLE
                filterSelected = true
                fetchSkuData()
            }
        }
    }

    private var filterSelected = true

    /**
     * Renders SKU rows in pages of 50. A fresh fetch clears both containers and starts from the
     * first SKU; a load-more call appends the next 50 to the existing rows. With 120 SKUs, the
     * first call shows 0 to 49 with Load More visible, the next shows 50 to 99, and the third
     * shows 100 to 119 and hides the button. Both paths end in restoreOldData so typed quantities
     * reappear in rebuilt rows.
     */
    private fun fetchSkuData() {
        // Search is offered only once a distributor is chosen.
        itemSearch!!.isVisible = distributerId != 0
        if (!loadMore) {
            skuShown = 0
            skuListByCategory = getSkuListFromLocalDatabase()
            if (searchWord != "") {
                binding.scrollView.scrollTo(0, binding.scrollView.bottom)
                arlSku = SearchSkus.searchSkusByWord(skuListByCategory, searchWord)
                tvNoData!!.visibility = if (arlSku.isEmpty()) View.VISIBLE else View.GONE
            } else {
                arlSku = skuListByCategory
                tvNoData!!.visibility = View.GONE
            }
            llSkuContainer = getDynamicComponentHolderView()
            llFocusedSkuContainer = getFocusedSkuComponentHolderView()

            var idPrefix = idPrefix


            var toIndex = 0
            // The first page holds at most 50 rows, and the Load More button shows only when more
            // than 50 SKUs match.
            toIndex = if (arlSku.size <= 50) {
                arlSku.size
            } else {
                50
            }

            if (arlSku.size > 50) {

                btnLoadMore!!.visibility = View.VISIBLE
            } else {
                btnLoadMore!!.visibility = View.GONE
            }
            var i = skuShown
            while (i < toIndex) {
                val sku = arlSku[i]

                val layoutParams = createLayoutParamForSkuRow()
                val row = createSkuRow(sku.skuId, sku.skuName)
                // Row ids are the idPrefix offset plus the SKU id; the quantity box inside keeps
                // the bare SKU id, which restoreOldData and checkOrderStatus use to find it.
                row.id = this.idPrefix + sku.skuId
                // Focused SKUs (non-zero focusedSku) go to the separate focused container, which
                // gets its line background and becomes visible only when at least one such row is
                // added.
                if (sku.focusedSku == 0) {

                    llSkuContainer!!.addView(row, layoutParams)
                } else {
                    llFocusedSkuContainer!!.setBackgroundResource(R.drawable.new_line)
                    llFocusedSkuContainer!!.visibility = View.VISIBLE
                    llFocusedSkuContainer!!.addView(row)
                }
                idPrefix = this.idPrefix + sku.skuId

                i++
            }

            skuShown = toIndex
            filterSelected = false
            // Records the last row id of this page so the load-more path has an offset to continue
            // from.
            newIdPrefix = idPrefix
        } else {
            var idPrefix = newIdPrefix
            var toIndex = 50
            // Worked example with 120 SKUs and skuShown 50: 120 is not within 50 to 100, so
            // toIndex becomes 100 and the button stays; next time skuShown is 100 and 120 lies
            // within 100 to 150, so toIndex becomes 120 and the button hides.
            if (skuShown <= arlSku.size && arlSku.size <= skuShown + 50) {
                toIndex = arlSku.size

                btnLoadMore!!.visibility = View.GONE
            } else {
                toIndex = skuShown + 50

                btnLoadMore!!.visibility = View.VISIBLE
            }
            var i = skuShown
            while (i < toIndex) {
                val sku = arlSku[i]


                val layoutParams = createLayoutParamForSkuRow()
                val row = createSkuRow(sku.skuId, sku.skuName)
                // Load-more rows use newIdPrefix, which holds the last row id of the previous
                // batch, as their offset.
                row.id = newIdPrefix + sku.skuId
                if (sku.focusedSku == 0) {

                    llSkuContainer!!.addView(row, layoutParams)
                } else {
                    llFocusedSkuContainer!!.setBackgroundResource(R.drawable.new_line)
                    llFocusedSkuContainer!!.visibility = View.VISIBLE
                    llFocusedSkuContainer!!.addView(row)
                }
                idPrefix = newIdPrefix + sku.skuId

                i++
            }
            skuShown = toIndex
            loadMore = false
            newIdPrefix = idPrefix

        }

        // Restoring after rendering writes each stored quantity into its new box, which in turn
        // fires that box's text watcher.
        restoreOldData()
    }


    /**
     * Clears the selections below the given view, cascading down: store clears everything below
     * it, distributor clears brand, category and product, brand clears category and product,
     * category clears product. Callers assign the new id for the clicked level only after this
     * returns.
     */
    private fun resetViewsText(currentViewId: Int) {
        when (currentViewId) {
            R.id.btn_select_store -> {
                distributerId = 0
                binding.btnSelectDistributor.text =
                    resource?.getString(R.string.selectDistrbuterOption)
                binding.btnSelectBrand.text = resource?.getString(R.string.brandText)
                brandId = 0

                binding.btnSelectCategory.text = resource?.getString(R.string.categoryText)
                productCategoryId = 0
                binding.btnSelectProduct.text = resource?.getString(R.string.productText)
                productId = 0

                // With no distributor the header button, filter rows, SKU list, search item and
                // Load More are all hidden until a distributor is picked.
                binding.btnHeaderFields.visibility = View.GONE
                binding.llHeaderBrand.visibility = View.GONE
                binding.llRowBrand.visibility = View.GONE
                binding.llSkuContainer.visibility = View.GONE
                itemSearch?.isVisible = distributerId != 0
                binding.btnLoadMore.visibility = View.GONE
                btnSelectDistributor?.visibility = View.VISIBLE

            }

            R.id.btn_select_distributor -> {
                binding.llHeaderBrand.visibility = View.VISIBLE
                binding.llRowBrand.visibility = View.VISIBLE


                binding.btnSelectBrand.text = resource?.getString(R.string.brandText)
                brandId = 0

                binding.btnSelectCategory.text = resource?.getString(R.string.categoryText)
                productCategoryId = 0
                binding.btnSelectProduct.text = resource?.getString(R.string.productText)
                productId = 0

                // The header-fields button appears only when the project defines header dynamic
                // fields; the !! expects the DAO to return a list.
                val dynamicFields = getDynamicFieldsForHeader()
                if (dynamicFields!!.isEmpty()) {

                    binding.btnHeaderFields.visibility = View.GONE
                } else {
                    binding.btnHeaderFields.visibility = View.VISIBLE
                }
                binding.llFocusedSku.visibility = View.VISIBLE
                binding.llSkuContainer.visibility = View.VISIBLE
            }

            R.id.btn_select_brand -> {
                brandId = 0
                binding.btnSelectCategory.text = resource?.getString(R.string.categoryText)
                productCategoryId = 0
                binding.btnSelectProduct.text = resource?.getString(R.string.productText)
                productId = 0
            }

            R.id.btn_select_category -> {
                productCategoryId = 0
                binding.btnSelectProduct.text = resource?.getString(R.string.productText)
                productId = 0
            }

            R.id.btn_select_product -> productId = 0
        }
    }

    /**
     * <h1>filterDistributorList</h1>
     * The filterDistributorList method iterates over the store's distributors and rebuilds
     * arlDistributor with the ones whose name contains the search text.
     *
     * @param searchText -> According to this String, it will search the distributor Name.
     */
    internal fun filterDistributorList(searchText: String) {
        // Rebuilds rather than filtering in place, so arlStoreDistributor stays the full source;
        // the match ignores case in the default locale, and an empty search text matches every
        // distributor.
        arlDistributor = ArrayList()
        for (distributor in arlStoreDistributor) {
            // Compare the String in EditText with Names in the ArrayList
            if (distributor.name.lowercase(Locale.getDefault())
                    .contains(searchText.lowercase(Locale.getDefault()))
            ) {
                arlDistributor.add(distributor)
            }
        }
    }

    /**
     * Full-width row with side margins taken from dimension resources, 5 px above and none below.
     */
    private fun createLayoutParamForSkuRow(): LinearLayout.LayoutParams {

        val skuRowParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        skuRowParam.setMargins(resources.getDimensionPixelSize(R.dimen.sku_row_left_margin), 5, resources.getDimensionPixelSize(R.dimen.sku_row_right_margin), 0)
        return skuRowParam
    }

    /**
     * Builds one SKU row: a vertical wrapper around a horizontal row of name button, quantity box
     * and custom-field button. The quantity box id is the SKU id and the button id is
     * customFieldButtonIdPrefix plus the SKU id; other methods find both views by those ids.
     */
    private fun createSkuRow(skuId: Int, skuName: String?): LinearLayout {

        val singleSkuRowLayout = createSingleSkuMainLayout()
        val skuRow = createSingleSkuRow()
        val main_Product = createSkuLabel(skuId, skuName!!)
        val qtyInput = createQuantityInputBox(skuId)
        val customDataButton = createCustomFieldButton(skuId, skuName, qtyInput)

        // Without SKU dynamic fields the name and quantity take 0.75 and 0.25 of the row weight;
        // with them the add button is made visible explicitly.
        val dynamicFields = getDynamicFields()
        if (dynamicFields.isEmpty()) {
            //Setting Width of children views.
            val skuBtnParam = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.75f)
            main_Product.layoutParams = skuBtnParam
            val qtyBtnParam = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.25f)
            qtyInput.layoutParams = qtyBtnParam

        } else {
            customDataButton.visibility = View.VISIBLE
        }

        skuRow.addView(main_Product)
        skuRow.addView(qtyInput)
        skuRow.addView(customDataButton)
        singleSkuRowLayout.addView(skuRow)
        return singleSkuRowLayout
    }

    private fun createSingleSkuMainLayout(): LinearLayout {

        val rowMain = LinearLayout(this)
        rowMain.orientation = LinearLayout.VERTICAL
        rowMain.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return rowMain
    }

    private fun createSingleSkuRow(): LinearLayout {

        val rowMain = LinearLayout(this)
        rowMain.orientation = LinearLayout.HORIZONTAL
        rowMain.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rowMain.weightSum = 1f
        rowMain.setPadding(0, 0, 0, 0)
        return rowMain
    }

    /**
     * When a search word is set, its first case-insensitive match in the name is bolded; for the
     * name "Green Tea 1kg" and the word "tea" the span covers indices 6 to 9.
     */
    private fun createSkuLabel(skuId: Int, skuName: String): Button {

        val main_Product = Button(this)
        val skuBtnParam = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.6f)
        main_Product.layoutParams = skuBtnParam
        if (searchWord != "") {
            val startIndex = skuName.lowercase(Locale.getDefault()).indexOf(searchWord.lowercase(Locale.getDefault()))
            val spannableString = SpannableString(skuName)
            if (startIndex != -1) {
                val boldSpan = CustomTypefaceSpan("", Typeface.DEFAULT_BOLD)
                spannableString.setSpan(
                    boldSpan,
                    startIndex,
                    startIndex + searchWord.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            main_Product.text = spannableString
        } else {
            main_Product.text = skuName
        }
        main_Product.setSingleLine(false)
        main_Product.ellipsize = TextUtils.TruncateAt.END
        main_Product.isClickable = true
        main_Product.textSize = 13f
        main_Product.setPadding(0, 0, 0, 0)
        main_Product.setBackgroundColor(Color.TRANSPARENT)
        main_Product.gravity = (Gravity.START or Gravity.CENTER_VERTICAL)
        // Shows the SKU details on click
        main_Product.setOnClickListener { view ->
            view.isClickable = false
            // Clicks stay disabled until the details dialog's OK button turns them back on, so
            // repeated taps cannot stack several dialogs.
            showSkuDetails(
                skuId,
                view
            )
        }
        return main_Product
    }

    /**
     * Opens a details dialog for one SKU that cannot be cancelled, titled and labelled with the
     * project's own names for SKUs, brands, categories and products; its OK button is the only way
     * out and re-enables the name button.
     */
    private fun showSkuDetails(skuid: Int, buttonView: View) {
        val dialog = Dialog(context)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val skuDetailsLayout = inflater.inflate(R.layout.sku_details, null, false)
        dialog.setContentView(skuDetailsLayout)
        dialog.setCancelable(false)
        dialog.setTitle(projectsLabels!!.skusLabel)

        val tv_sku_brand_label =
            dialog.findViewById<View>(R.id.tv_sku_brand_label) as TextView
        tv_sku_brand_label.text = projectsLabels!!.brandsLabel

        val tv_sku_product_category_label =
            dialog.findViewById<View>(R.id.tv_sku_product_category_label) as TextView
        tv_sku_product_category_label.text = projectsLabels!!.productCategoryLabel

        val ll_sku_product_label =
            dialog.findViewById<View>(R.id.ll_sku_product_label) as TextView
        ll_sku_product_label.text = projectsLabels!!.productsLabel


        val tv_sku_name_label =
            dialog.findViewById<View>(R.id.tv_sku_name_label) as TextView
        tv_sku_name_label.text = projectsLabels!!.skusLabel

        setSkuDetailsOnView(
            dialog, TblSkuDao(this).getSkuDetailsBySkuId(
                skuid, CurrentUserDetails.getProjectId(), distributerId
            ), skuid
        )

        // The price row shows when either DAO's checkPrice returns true and is hidden otherwise.
        if (TblSkuDao(this).checkPrice() || TblPricesDao(this).checkPrice()) {

            dialog.findViewById<View>(R.id.ll_sku_price).visibility = View.VISIBLE
        } else {
            dialog.findViewById<View>(R.id.ll_sku_price).visibility = View.GONE
        }


        val ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        ok.setOnClickListener {
            dialog.dismiss()
            buttonView.isClickable = true
        }
        dialog.show()
    }

    /**
     * The shown price follows the rules of getDetailsData without the sold-price step: with price
     * parameters PriceVerification decides, otherwise price type 1 uses SKU_PRICE and any other
     * type shows "0". The description and classification rows become visible only for non-empty
     * values.
     */
    private fun setSkuDetailsOnView(
        dialog: Dialog,
        skuDetailMap: Map<String, String>?,
        skuId: Int
    ) {
        val tblPricesDao = TblPricesDao()
        params = tblPricesDao.fetchParamsPrices(skuId)

        val correctPrice: String?
        if (params != "") {
            correctPrice = PriceVerification.getCorrectPrice(
                typePrice, storeId, params, skuDetailMap?.get("SKU_PRICE"), skuId, null
            )
        } else {
            correctPrice =
                if (typePrice == 1) {
                    skuDetailMap!!["SKU_PRICE"]
                } else {
                    "0"
                }
        }
        (dialog.findViewById<View>(R.id.tv_sku_name) as TextView).text =
            skuDetailMap!!["SKU_NAME"]

        if (skuDetailMap["SKU_DESC"] != null && skuDetailMap["SKU_DESC"] != "") {
            dialog.findViewById<View>(R.id.ll_sku_description).visibility = View.VISIBLE

        }
        (dialog.findViewById<View>(R.id.tv_sku_description) as TextView).text =
            skuDetailMap["SKU_DESC"]


        (dialog.findViewById<View>(R.id.tv_sku_brand) as TextView).text =
            skuDetailMap["BRAND_NAME"]

        (dialog.findViewById<View>(R.id.tv_sku_product_category) as TextView).text =
            skuDetailMap["PRODUCT_CATEGORY_NAME"]
        (dialog.findViewById<View>(R.id.tv_sku_product) as TextView).text =
            skuDetailMap["PRODUCT_NAME"]

        if (skuDetailMap["SKU_CLASSIFICATION_NAME"] != null && skuDetailMap["SKU_CLASSIFICATION_NAME"] != "") {
            dialog.findViewById<View>(R.id.ll_sku_classification).visibility = View.VISIBLE

        }

        (dialog.findViewById<View>(R.id.tv_sku_classification) as TextView).text =
            skuDetailMap["SKU_CLASSIFICATION_NAME"]



        (dialog.findViewById<View>(R.id.tv_sku_price) as TextView).text =
            correctPrice
    }

    /**
     * The box id is the SKU id; the seven-character limit with a numeric input type caps the value
     * at 9,999,999, which keeps the toInt calls in the text watcher within Int range.
     */
    private fun createQuantityInputBox(skuId: Int): EditText {

        val qtyInput = EditText(this)
        qtyInput.layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f)

        qtyInput.setSingleLine()
        qtyInput.inputType = InputType.TYPE_CLASS_NUMBER
        qtyInput.textSize = 12f
        qtyInput.gravity = Gravity.CENTER
        qtyInput.setHint(R.string.quantity_text)
        qtyInput.id = skuId
        qtyInput.setBackgroundResource(R.drawable.edit_text_border)
        qtyInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))

        return qtyInput
    }

    /**
     * The button starts disabled and the quantity text watcher enables it once a quantity is
     * typed. The focus-loss and text listeners for the quantity box are attached here as well, so
     * each row gets them exactly when its button is built.
     */
    private fun createCustomFieldButton(
        skuId: Int,
        skuName: String,
        quantityView: EditText
    ): Button {

        val customDataButton = Button(this)
        customDataButton.setText(R.string.add)
        customDataButton.textSize = 13f
        customDataButton.layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f)
        customDataButton.id = customFieldButtonIdPrefix + skuId
        customDataButton.isEnabled = false
        customDataButton.setSingleLine()
        customDataButton.isFocusable = true
        customDataButton.ellipsize = TextUtils.TruncateAt.END

        customDataButton.setOnClickListener { view ->
            if (transactions[key] != null) {
                // A helper for the current key exists only after a distributor has been chosen
                // through storeItemClicked; before that the click does nothing.
                customFieldUtils?.getDataSet(DynamicFieldTypeForScreen.SECONDARY_SALE.fieldTypeValue, view, skuId, null, transactions, TYPE_DISTRIBUTOR, storeId, distributerId, isOfflineSave, isOrderStatus)
            }
        }

        addFocusLostListener(quantityView)
        addTextChangeListener(quantityView, customDataButton, skuId, skuName)

        return customDataButton
    }

    /**
     * Copies the clicked list item's text into the target view when that view is a Button, then
     * closes the list dialog; a null item view makes the cast after findViewById throw.
     */
    private inner class DynamicElementClickListener(private val view: View, dialog: Dialog) :
        AdapterView.OnItemClickListener {


        private val dialog: Dialog

        init {

            this.dialog = dialog
        }

        override fun onItemClick(arg0: AdapterView<*>, arg1: View?, arg2: Int, arg3: Long) {

            val text =
                arg1?.findViewById<View>(R.id.listitemtext) as TextView
            val value = text.text.toString()
            if (view is Button) {
                view.text = value
            }
            dialog.dismiss()
        }
    }

    /**
     * Wraps the outbound phone-order sync in AsyncUploadDataUtil; the task body reports true once
     * the sync call returns.
     */
    fun testNetworkConnectionAndUploadSecondarySaleByPhone() {
        val asyncUploadData =
            AsyncUploadDataUtil(this@TelephonicOrder) {
                Sync.getInstance().syncOutboundSecondarySaleMarkByPhone(context)
                true
            }
        asyncUploadData.execute("")
    }


    /**
     * Either of the two image request codes hands a successful capture to CustomFieldUtils; any
     * other result code for them shows a not-captured toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 || requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                customFieldUtils?.processImage()
            } else {
                Toast.makeText(
                    applicationContext,
                    R.string.image_not_captured,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * <h1>addColor</h1>
     * The addColor will add the color to the button.
     *
     */
    private fun addColor(view: Button?) {
        // Tints the existing background green with SRC_ATOP and sets it back on the button; a null
        // view is ignored.
        if (view != null) {
            val background = view.background
            background.colorFilter =
                PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP)

            view.background = background
        }
    }

    /**
     * <h1>changeColorOfButton</h1>
     * The changeColorOfButton method returns false when the transaction is a new one, the screen has
     * dynamic fields and one of its mandatory fields has no value; otherwise it returns true.
     *
     * @param storedTransaction -> transaction whose dynamic fields are checked
     * @param noOfDynamicFields -> number of dynamic fields on the screen
     * @return -> true/false based on the available dynamic fields in the screen for a sku.
     */
    private fun changeColorOfButton(
        storedTransaction: SecondarySaleTransaction,
        noOfDynamicFields: Int
    ): Boolean {
        // Example: a new line on a screen with two dynamic fields whose mandatory field is still
        // empty returns false, so restoreOldData leaves its button untinted.
        if (storedTransaction.transactionStatus == SecondarySaleTransaction.TransactionStatus.INSERT) {
            if (noOfDynamicFields > 0) {
                val arlFiled = storedTransaction.dynamicFiledForSku
                for (field in arlFiled) {
                    if (field.mandatary == 1) {
                        val fieldValue = field.fieldValue
                        if (fieldValue.length == 0) {
                            return false
                        }
                    }
                }

                return true
            }
        }
        return true
    }

    /**
     * Loads the SKU's detail map for the current project and distributor and adds a PRICE entry.
     * With price editing on and a non-zero price already sold to this store and distributor, that
     * price wins, for example 45.0 becomes "45.0". Otherwise price parameters go through
     * PriceVerification, and without parameters type 1 copies SKU_PRICE while other types use "0".
     */
    private fun getDetailsData(skuId: Int) {

        val tblSkuDao = TblSkuDao(this)
        skuDetailMaps = tblSkuDao.getSkuDetailsBySkuId(
            skuId, CurrentUserDetails.getProjectId(), distributerId
        )

        val tblSecondarySaleDao = TblSecondarySaleDao()
        val price = tblSecondarySaleDao.fetchSoldPrice(skuId, storeId, distributerId)
        if (priceEditEnabled && price != 0.0) {
            skuDetailMaps["PRICE"] = price.toString() + ""
        } else {
            val tblPricesDao = TblPricesDao()
            params = tblPricesDao.fetchParamsPrices(skuId)



            if (params != "") {


                val latestPrice = PriceVerification.getCorrectPrice(
                    typePrice, storeId, params, skuDetailMaps["SKU_PRICE"], skuId, null
                )

                skuDetailMaps["PRICE"] = latestPrice
            } else {
                if (typePrice == 1) {
                    skuDetailMaps["PRICE"] = skuDetailMaps["SKU_PRICE"].toString()
                } else {
                    skuDetailMaps["PRICE"] = "0"
                }
            }
        }
    }

    /**
     * Alert that cannot be cancelled; its button closes the dialog and finishes the activity.
     */
    fun showSuccessMessageAndMoveBack() {
        UiUtil.showAlertCancelableFalse(this,
            resources.getString(R.string.alertHeader_text),
            resources.getString(R.string.secondarySalesUpdated_Text),
            DialogInterface.OnClickListener { dialog, id ->
                dialog.cancel()
                finish()
            })
    }

    /**
     * Runs createPDF and only prints the stack trace for its two checked exceptions; other
     * failures are handled inside createPDF.
     */
    fun createPdfFile() {

        try {
            createPDF()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: DocumentException) {
            e.printStackTrace()
        }

    }

    /**
     * Writes the order summary to an A4 PDF in the public Documents folder and opens it. A header
     * table carries order code, store, user, distributor and contact details, the body lists each
     * summary line, and the totals follow. It reads arlOrderSummary as left by the last save
     * attempt.
     */
    @Throws(FileNotFoundException::class, DocumentException::class)
    fun createPDF() {
        val mTblProjectsDao = TblProjectsDao(this)
        val mProj = mTblProjectsDao.fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId())
        // The extra discount column is produced only for the project whose id and name pass both
        // checks on this line.
        val shouldGenerateDiscPdf = mProj.projectId == 328 && mProj.projectName.contains("Rama")
        val orderCode = TblSecondarySaleDao().getOrderCode(
            CurrentUserDetails.getUserId().toLong(),
            CurrentUserDetails.getProjectId(),
            storeId,
            distributerId,
            DateUtil.getCurrentDateWithTime()
        )
        val storesDao = TblStoresDao()
        val distributorDao = TblDistributorDao()
        val tblUsersDao = TblUsersDao()

        val tblUsers = tblUsersDao.getUser(CurrentUserDetails.getUserId().toLong())
        val store = storesDao.fetchStoreDetail(storeId)


        val storeDetailCode = projectsLabels!!.outletLabel + " Code : "
        val storeDetailName = projectsLabels!!.outletLabel + " : "


        val strSE = tblUsers.firstName+" "+ tblUsers.lastName
        val strStoreCode = store.storeCode
        val strStoreName = store.storeName
        val strStoreAddress = store.storeAddress ?: ""
        val strStoreDistributor = distributorDao.fetchDistributorName(distributerId)
        val strStoreContactPerson = store.ownerName ?: ""
        val strStoreNumber = store.mobileNo ?: ""
        // An order code of 0 is printed as "Not Available".
        val strOrderCode = if (orderCode == 0) "Not Available" else orderCode.toString()
        val doc = Document(PageSize.A4)
        val font = Font(Font.FontFamily.HELVETICA, 20f)
        val secondary_new = Font(Font.FontFamily.HELVETICA, 15f)

        try {
            //Setting Document File path
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            // Named from the store code and today's date in yyyyMMdd form, so a second PDF for the
            // same store on the same day reuses the file name and replaces the first file.
            val mPdfFileName = strStoreCode + "_" + dateFormat.format(Calendar.getInstance().time) + ".pdf"
            file = File(path, mPdfFileName)
            PdfWriter.getInstance(doc, FileOutputStream(file))
            doc.open()
            try {
                // Two columns of borderless cells filled left to right, so the ten header cells
                // form five rows; the final blank cell pads the row that holds today's date.
                val table = PdfPTable(2)
                table.widthPercentage = 100f
                table.setWidths(floatArrayOf(50F, 50F))

                addHeaderCell(table, "Order Code : $strOrderCode", font)
                addHeaderCell(table, storeDetailCode + strStoreCode, font)
                addHeaderCell(table, "SE : $strSE", font)
                addHeaderCell(table, storeDetailName + strStoreName, font)
                addHeaderCell(table, "Address : $strStoreAddress", font)
                addHeaderCell(table, "Distributor : $strStoreDistributor", font)
                addHeaderCell(table, "Contact Person : $strStoreContactPerson", font)
                addHeaderCell(table, "Number : $strStoreNumber", font)
                val formatter = SimpleDateFormat("dd-MM-yyyy")
                val today: String = formatter.format(Calendar.getInstance().time)
                addHeaderCell(table, today, font)
                addHeaderCell(table, " ", font)
                doc.add(table)
                //Separating the table and the next content with a dashed line
                var line = ""
                val pagewidth = doc.pageSize.width

                var j = 0
                // Builds a dash line sized from the page width: A4 is 595 points wide, so the
                // bound is about 387.7 and j runs 0, 3, up to 387, giving 130 dashes.
                while (j < (pagewidth * 2 / 3 - 9)) {
                    line = "$line-"

                    j += 3
                }
                doc.add(Paragraph(line))

                // Lines with a positive price decide the layout: if none has one, only SKU and
                // quantity are listed and no value total is printed.
                val listHasSKUPrice: List<OrderSummaryModel> =
                    arlOrderSummary.filter { ossm -> ossm.skuPrice > 0.0 }
                var TotalOrderQty = 0
                var TotalOrderValue = 0.0
                if (listHasSKUPrice.isEmpty()) {
                    val table_qty = PdfPTable(2)
                    table_qty.widthPercentage = 100f
                    table_qty.spacingBefore = 20f
                    table_qty.spacingAfter = 20f
                    table_qty.setWidths(floatArrayOf(50F, 50F))
                    cell = PdfPCell()
                    cell!!.colspan = 2
                    addCell(table_qty, projectsLabels!!.skusLabel, secondary_new)
                    addCell(table_qty, "Qty", secondary_new)
                    cell = PdfPCell()
                    cell!!.colspan = 2
                    for (model in arlOrderSummary) {
                        TotalOrderQty = TotalOrderQty + model.quantity
                        addCell(table_qty, model.skuName, secondary_new)
                        addCell(table_qty, model.quantity.toString(), secondary_new)
                    }
                    doc.add(table_qty)
                } else {
                    // Priced layout: SKU, quantity, unit price and line total, plus the discount
                    // column for the matching project, whose widths are 36, 14, 16, 16 and 18 in
                    // that case.
                    var numberOfColumns = 4
                    if (shouldGenerateDiscPdf) {
                        numberOfColumns = 5
                    }
                    val table_brand = PdfPTable(numberOfColumns)

                    table_brand.widthPercentage = 100f
                    table_brand.spacingBefore = 20f
                    table_brand.spacingAfter = 20f
                    table_brand.setWidths(
                        if (shouldGenerateDiscPdf) floatArrayOf(
                            36F,
                            14F,
                            16F,
                            16F,
                            18F
                        ) else floatArrayOf(25F, 25F, 25F, 25F)
                    )
                    addCell(table_brand, projectsLabels!!.skusLabel, secondary_new)
                    addCell(table_brand, "Qty", secondary_new)
                    addCell(table_brand, "Price", secondary_new)
                    addCell(table_brand, "Total", secondary_new)
                    if (shouldGenerateDiscPdf) {
                        addCell(table_brand, "Additional Discount", secondary_new)
                    }
                    // Totals accumulate as rows are written; lines of 2 at 10.0 and 3 at 5.5 give
                    // a quantity of 5 and a value of 36.5.
                    for (model in arlOrderSummary) {
                        TotalOrderQty = TotalOrderQty + model.quantity
                        TotalOrderValue = TotalOrderValue + model.totalPrice
                        addCell(table_brand, model.skuName, secondary_new)
                        addCell(table_brand, model.quantity.toString(), secondary_new)
                        addCell(
                            table_brand, CommonUtil.modifyDoubleValue(
                                model.skuPrice,
                                "#.##"
                            ), secondary_new
                        )
                        addCell(
                            table_brand, CommonUtil.modifyDoubleValue(
                                model.totalPrice,
                                "#.##"
                            ), secondary_new
                        )
                        if (shouldGenerateDiscPdf) {
                            // Additional discount is the first dynamic field with id 1066
                            var discAmt = ""
                            // Uses the helper for the current key, so store and distributor must
                            // still match the summarised order; the !! needs each summarised SKU
                            // to have a line in that helper.
                            val transactionHelper = transactions[key]
                            for (d in transactionHelper!![model.skuId].dynamicFiledForSku) {
                                if (d.fieldId == 1066) {
                                    // A missing or non-numeric value leaves the discount cell
                                    // empty.
                                    discAmt = d.fieldValue?.toDoubleOrNull()?.let {
                                        CommonUtil.modifyDoubleValue(it, "#.##")
                                    } ?: ""
                                    break
                                }
                            }
                            addCell(table_brand, discAmt, secondary_new)
                        }
                    }
                    doc.add(table_brand)
                }
                doc.add(Paragraph(line))
                val table_brand_order = PdfPTable(2)
                table_brand_order.widthPercentage = 100f
                table_brand_order.spacingBefore = 20f
                table_brand_order.spacingAfter = 20f
                table_brand_order.setWidths(floatArrayOf(50F, 50F))

                // Each total sits in the right-hand column after a blank left cell.
                addBlankCell(table_brand_order)
                val strTotalOrderQty = "Total order qty : "
                addHeaderCell(table_brand_order, strTotalOrderQty + TotalOrderQty, font)
                if (listHasSKUPrice.isNotEmpty()) {
                    addBlankCell(table_brand_order)

                    val strTotalOrderValue = "Total Order value : "
                    addHeaderCell(
                        table_brand_order, strTotalOrderValue + CommonUtil.modifyDoubleValue(
                            TotalOrderValue,
                            "#.##"
                        ), font
                    )
                }
                doc.add(table_brand_order)
            } catch (fe: DocumentException) {
                Log.e("PDFCreator", "DocumentException:$fe")
            } finally {
                // The document is closed and opening is attempted even after a DocumentException,
                // so a partly written file may be shown.
                doc.close()
                openPdf(file)
            }
        } catch (ioe: Exception) {
            // File and I/O failures, such as a Documents folder that cannot be written, surface as
            // a long toast with the exception message.
            ioe.printStackTrace()
            Toast.makeText(this, ioe.message ?: ioe.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Borderless, left-aligned cell used for the header and totals rows.
     */
    private fun addHeaderCell(table: PdfPTable, text: String, font: Font) {
        cell = PdfPCell(Phrase(text, font))
        cell!!.horizontalAlignment = Element.ALIGN_LEFT
        cell!!.setPadding(10f)
        cell!!.border = 0
        table.addCell(cell)
    }

    private fun addBlankCell(table: PdfPTable) {
        cell = PdfPCell(Phrase(""))
        cell!!.horizontalAlignment = Element.ALIGN_LEFT
        cell!!.setPadding(10f)
        cell!!.border = 0
        table.addCell(cell)
    }

    /**
     * Bordered, centered cell used for the rows of the SKU tables.
     */
    private fun addCell(table: PdfPTable, text: String?, font: Font) {
        cell = PdfPCell(Phrase(text, font))
        cell!!.horizontalAlignment = Element.ALIGN_CENTER
        cell!!.setPadding(10f)
        table.addCell(cell)
    }

    /**
     * Shares the file through FileProvider with an authority of the package name plus
     * ".b.provider", which must match a provider declared for this app, and grants the viewer read
     * and write access. When no app can show PDFs, the exception message is toasted.
     */
    private fun openPdf(file: File?) {
        if (file != null && file.exists()) {
            Uri.fromFile(file)
            val target = Intent(Intent.ACTION_VIEW)
            val strAuthority = (applicationContext.packageName
                    + "" + ".b.provider")
            target.setDataAndType(
                FileProvider.getUriForFile(
                    this,  /* context */strAuthority, file
                ),
                "application/pdf"
            )
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            target.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            try {
                startActivity(target)
            } catch (e: Exception) {
                Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Persists the current key's transactions: INSERT lines become new rows, UPDATE lines rewrite
     * their stored rows, and NOT_MODIFIED lines are skipped. The header transaction (SKU id -5) is
     * saved like any other line, with its fields filed under the header field type.
     */
    fun saveSales() {
        val tblSecondarySaleDao = TblSecondarySaleDao(context)
        val dynamicFieldStorageDao = TblDynamicFieldDataStorageDao(context)
        // The !! requires a helper for the current key, which exists only after a distributor was
        // chosen.
        val allTransactions = transactions[key]!!.all
        for (storedTransaction in allTransactions) {
            if (storedTransaction.transactionStatus == SecondarySaleTransaction.TransactionStatus.INSERT) {
                insertNewRecord(tblSecondarySaleDao, dynamicFieldStorageDao, storedTransaction)
            } else if (storedTransaction.transactionStatus == SecondarySaleTransaction.TransactionStatus.UPDATE) {
                updateExistRecord(tblSecondarySaleDao, dynamicFieldStorageDao, storedTransaction)
            }
        }
    }

    /**
     * call by saveSales Method.
     */
    private fun updateExistRecord(
        tblSecondarySaleDao: TblSecondarySaleDao,
        dynamicFieldStorageDao: TblDynamicFieldDataStorageDao,
        storedTransaction: SecondarySaleTransaction
    ) {
        // Builds the sale entity with the stored row id localDbTxId, the current quantity, price,
        // GPS and a fresh created date, flagged as captured by phone, and passes it to
        // updateCurrentDateTransaction.
        val secondarySale = TblSecondarySale(
            storedTransaction.skuId, 0, Integer.valueOf(storedTransaction.currentQuantityOfSku),
            CurrentUserDetails.getGpsLocation(),
            CurrentUserDetails.getGpsAccuracy(),
            storedTransaction.price,
            storedTransaction.priceType
        )
        secondarySale.gpsLocation = CurrentUserDetails.getGpsLocation()
        secondarySale.gpsAccuracy = CurrentUserDetails.getGpsAccuracy()
        secondarySale.storeId = storeId
        secondarySale.distributorId = distributerId
        secondarySale.planId = CurrentUserDetails.getPlanId()
        secondarySale.id = storedTransaction.localDbTxId
        secondarySale.orderCaptureByPhone = 1
        secondarySale.projectId = CurrentUserDetails.getProjectId()
        secondarySale.userId = CurrentUserDetails.getUserId().toLong()
        secondarySale.createdDate = DateUtil.getCurrentDateWithTime()

        tblSecondarySaleDao.updateCurrentDateTransaction(secondarySale)
        // dynamic field
        val dynamicFields = storedTransaction.dynamicFiledForSku
        // Field rows are filed under the header type for SKU id -5 and under the SKU type for
        // every other line.
        if (null != dynamicFields && dynamicFields.size > 0) {
            if (storedTransaction.skuId == -5) {
                updateDynamicFieldDetails(
                    storedTransaction.localDbTxId,
                    dynamicFieldStorageDao,
                    dynamicFields,
                    DynamicFieldTypeForScreen.SECONDARY_SALE_HEADER.fieldTypeValue
                )
            } else {
                updateDynamicFieldDetails(
                    storedTransaction.localDbTxId,
                    dynamicFieldStorageDao,
                    dynamicFields,
                    DynamicFieldTypeForScreen.SECONDARY_SALE.fieldTypeValue
                )
            }
        }

    }

    /**
     * call by saveSales Method.
     */
    private fun insertNewRecord(
        tblSecondarySaleDao: TblSecondarySaleDao,
        dynamicFieldStorageDao: TblDynamicFieldDataStorageDao,
        storedTransaction: SecondarySaleTransaction
    ) {
        // Inserts one new sale row flagged as captured by phone, then stores its dynamic fields,
        // records the store for the completion tick and updates the store's visit status; those
        // last two steps run once per inserted line.
        val secondarySale = TblSecondarySale(
            storedTransaction.skuId, 0,
            Integer.valueOf(storedTransaction.currentQuantityOfSku),
            CurrentUserDetails.getGpsLocation(),
            CurrentUserDetails.getGpsAccuracy(),
            storedTransaction.price,
            storedTransaction.priceType
        )
        secondarySale.gpsLocation = CurrentUserDetails.getGpsLocation()
        secondarySale.gpsAccuracy = CurrentUserDetails.getGpsAccuracy()
        secondarySale.storeId = storeId
        secondarySale.distributorId = distributerId
        secondarySale.planId = CurrentUserDetails.getPlanId()
        secondarySale.projectId = CurrentUserDetails.getProjectId()
        secondarySale.userId = CurrentUserDetails.getUserId().toLong()
        secondarySale.orderCaptureByPhone = 1
        secondarySale.createdDate = DateUtil.getCurrentDateWithTime()

        // The insert has to come before the field rows, because their sale id is read from
        // highestId right after, so nothing else may insert into that table in between.
        tblSecondarySaleDao.insertMasterLocal(secondarySale)

        // dynamic field

        val dynamicFields = storedTransaction.dynamicFiledForSku
        if (null != dynamicFields && dynamicFields.size > 0) {
            if (storedTransaction.skuId == -5) {
                saveDynamicFieldDetails(
                    tblSecondarySaleDao.highestId,
                    dynamicFieldStorageDao,
                    dynamicFields,
                    DynamicFieldTypeForScreen.SECONDARY_SALE_HEADER.fieldTypeValue
                )
            } else {
                saveDynamicFieldDetails(
                    tblSecondarySaleDao.highestId,
                    dynamicFieldStorageDao,
                    dynamicFields,
                    DynamicFieldTypeForScreen.SECONDARY_SALE.fieldTypeValue
                )
            }
        }
        saveDetailsForGreenTick(
            CurrentUserDetails.getProjectId(),
            storeId, 0,
            ModuleIdentifierForTransaction.SECONDARY_SALE_BY_TELEPHONE.fieldTypeValue
        )
        PlannedStoreListHelper.updateStoreVisitStatus(this@TelephonicOrder, storeId)
    }

    /**
     * Returns false without any message when no helper exists for the current key. An empty
     * helper, or one holding only the header line, shows the empty-order alert. Each INSERT or
     * UPDATE line is then checked in turn, and the first failure shows its message and stops the
     * loop.
     */
    private fun validateTransactions(): Boolean {
        if (transactions[key] == null) {
            return false
        }

        // Example: a helper holding just the -5 header line added by initialiseTransactionHelper
        // counts as an empty order.
        if ((transactions[key] == null || transactions[key]?.all?.size == 0) || (transactions[key] != null && transactions[key]!!.all != null && transactions[key]!!.all.size == 1 && transactions[key]!!.all[0].skuId == -5)) {
            return validateEmptyPart()
        }

        for (storedTransaction in transactions[key]!!.all) {

            if (storedTransaction.transactionStatus == SecondarySaleTransaction.TransactionStatus.INSERT ||
                storedTransaction.transactionStatus == SecondarySaleTransaction.TransactionStatus.UPDATE
            ) {
                val isZeroQuantityAllowed =
                    TblProjectsDao().secondarySaleAllowZeroQuantityFlag(CurrentUserDetails.getProjectId())
                // Unless the project's zero-quantity flag is set, new and updated lines with a
                // quantity below 1 are rejected.
                if (!isZeroQuantityAllowed && storedTransaction.currentQuantityOfSku < 1
                ) {
                    val headerText = resource?.getString(R.string.alert)
                    UiUtil.showAlert(
                        this, headerText,
                        "Please fill valid quantity for the SKU  " + projectsLabels!!.skusLabel + " " + storedTransaction.skuName
                    )
                    return false
                } else {
                    // When maxSSQuantityAllowed is 0, mandatory dynamic fields are checked and a
                    // value equal to the field's label also counts as unfilled; otherwise the
                    // quantity is compared with maxSSQuantity, so 12 against a limit of 10 fails.
                    if (project != null && project!!.maxSSQuantityAllowed == 0) {
                        val attributes = storedTransaction.dynamicFiledForSku
                        if (attributes != null && !attributes.isEmpty()) {
                            for (attribute in attributes) {
                                if (attribute.mandatary == 1) {
                                    val value = attribute.fieldValue
                                    if (value.isEmpty() || attribute.fieldValue == attribute.fieldLabel) {
                                        if (storedTransaction.skuName!!.isEmpty()) {
                                            UiUtil.showAlert(
                                                this, getString(R.string.alertHeader_text)
                                                , getString(R.string.mandatory_additional_information))
                                        } else {
                                            UiUtil.showAlert(
                                                this, getString(R.string.alertHeader_text)
                                                , "Please enter mandatory additional information details for the " + projectsLabels!!.skusLabel + " " + storedTransaction.skuName
                                            )
                                        }
                                        return false
                                    }
                                }
                            }
                        }
                    } else if (storedTransaction.currentQuantityOfSku > project!!.maxSSQuantity.toInt()) {
                        Toast.makeText(this, "Maximum allowed value: " + project!!.maxSSQuantity, Toast.LENGTH_LONG).show()
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Shows the empty-order alert with the project's SKU label and returns false, so callers can
     * return its result directly.
     */
    private fun validateEmptyPart(): Boolean {
        val str = "Please enter data for at least one " + projectsLabels?.skusLabel
        UiUtil.showAlert(
            this,
            resources.getString(R.string.alertHeader_text)
            ,str)

        return false
    }

    /**
     * <h1>restoreOldData</h1>
     * The restoreOldData method iterates over the List of Sku data got from Secondary sales Transactions
     * and sets the text, color based on the Fields present for the particular Sku Id.
     *
     */
    private fun restoreOldData() {
        val dynamicFields = getDynamicFields()
        val fieldsCount = dynamicFields.size

        // set quantity text and change color if needed
        if (transactions[key] != null) {
            val transactions = transactions[key]
            for (storedTransaction in transactions!!.all) {
                // Writing the quantity into the box fires its text watcher, which calls
                // addTransactionIntoHelper again for that SKU and refreshes its price.
                UiUtil.setViewText(
                    findViewById<View>(storedTransaction.skuId),
                    storedTransaction.currentQuantityOfSku.toString() +""
                )
                if (storedTransaction.skuId != -5) {
                    if (changeColorOfButton(
                            storedTransaction,
                            fieldsCount
                        )
                    ) {// check if button colour id to be changed
                        // change the button color
                        val child = findViewById<View>(customFieldButtonIdPrefix + storedTransaction.skuId)
                        // The button is tinted when changeColorOfButton returns true; a tinted
                        // line with order status 3 also raises its own message.
                        addColor(child as? Button)
                        if (storedTransaction.orderStatus == 3) {
                            Gac.getInstance().showMessage(getString(R.string.processed_orders_cannot_be_updated))
                        }
                    }
                }
            }
        }
        // Runs last so that the quantity boxes are locked only after their values have been
        // restored.
        checkOrderStatus()
    }

    /**
     * Marks the stored row for deletion, drops the line from the helper, untints and disables its
     * button, then starts an upload. A missing transaction makes the !! throw inside the try,
     * where it is caught, and the removal still runs.
     */
    private fun markTransactionToDelete(skuid: Int) {
        val transactionHelper = transactions[key]
        val tblSecondarySaleDao = TblSecondarySaleDao(this)
        var storedTransaction: SecondarySaleTransaction?
        storedTransaction = transactionHelper?.get(skuid)
        try {
            tblSecondarySaleDao.markForDelete(storedTransaction!!.localDbTxId)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        transactionHelper!!.remove(skuid)
        val view = findViewById<View>(customFieldButtonIdPrefix + skuid)
        removeColor(view)
        view.isEnabled = false
        testNetworkConnectionAndUploadSecondarySaleByPhone()

    }

    /**
     * <h1>removeColor</h1>
     * The removeColor will remove the added color to given view.
     *
     * @param v -> view on which the color needs to be changed.
     */
    private fun removeColor(v: View?) {
        // A null view or a view without a background throws here; callers pass views found by the
        // custom-button id.
        val backgroundDrawable = v!!.background
        v.invalidateDrawable(backgroundDrawable)
        backgroundDrawable.clearColorFilter()
    }

    /**
     * Confirmation answer from removeTransactionFromHelper: yes deletes the stored line through
     * markTransactionToDelete.
     */
    private inner class YesListner(private val skuId: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            markTransactionToDelete(skuId)
        }
    }

    /**
     * Declining writes the database quantity back into the box, which fires its text watcher and
     * puts the line back into the helper.
     */
    private inner class NoListner(private val skuId: Int, private val qty: Int) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            UiUtil.setViewText(findViewById(skuId), qty.toString())
        }
    }

    /**
     * On focus loss, trims characters with code 32 or less from both ends, like String.trim; "  12
     * " gives start 2 and end 3, so "12", while an all-space entry leaves start past end and
     * yields an empty string. Empty input removes the SKU's line or asks before removing a stored
     * one.
     */
    private fun addFocusLostListener(editText: EditText?) {
        if (editText != null) {
            editText.onFocusChangeListener =
                View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                    if (!hasFocus) {
                        val qty = (v as EditText).text.toString()
                        var startIndex = 0
                        var endIndex = qty.length - 1


                        var startFound = false
                        while (startIndex <= endIndex) {
                            // The same index logic serves both passes: before the first non-blank
                            // character it reads from the front, afterwards from the back.
                            val startChar = qty[if (!startFound) startIndex else endIndex].code
                            val startStatus = startChar <= 32
                            if (!startFound) {
                                if (!startStatus) {
                                    startFound = true
                                } else {
                                    startIndex++
                                }
                            } else {
                                if (!startStatus) {
                                    break
                                }
                                endIndex--
                            }
                        }
                        // subSequence treats its end as exclusive, hence endIndex + 1.
                        val trimmedQty = qty.subSequence(startIndex, endIndex + 1).toString()


                        if (trimmedQty.isEmpty()) {
                            removeTransactionFromHelper(v.id)
                        }
                    }
                    return@OnFocusChangeListener
                }
        }
    }

    /**
     * Both callbacks parse the trimmed text and store it as the SKU's quantity, so one keystroke
     * updates the helper twice. An emptied box removes the line, or asks first for stored lines,
     * and disables the add button when that button is visible.
     */
    private fun addTextChangeListener(
        editText: EditText,
        customFieldButton: Button,
        skuId: Int,
        skuName: String
    ) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                try {

                    var qty = ""
                    if (arg0.toString().trim().isNotEmpty()) {
                        qty = arg0.toString().trim()
                    }
                    if (qty.isNotEmpty()) {
                        addTransactionIntoHelper(skuId, arg0.toString().trim().toInt(), skuName)
                        customFieldButton.isEnabled = true
                    } else if (arg0.toString().trim().isEmpty()) {// the Qty is cleared
                        if (customFieldButton.visibility == View.VISIBLE) {// meaning there are dynamic fileds
                            removeTransactionFromHelper(skuId)
                            customFieldButton.isEnabled = false
                        } else {// meaning there are no dynamic fileds
                            removeTransactionFromHelper(skuId)
                        }
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(arg0: Editable) {
                var qty = ""
                if (arg0.toString().trim().isNotEmpty()) {
                    qty = arg0.toString().trim()
                }
                if (qty.isNotEmpty()) {
                    addTransactionIntoHelper(skuId, arg0.toString().trim().toInt(), skuName)
                    customFieldButton.isEnabled = true

                    // checking qty limit
                    if (project!!.maxSSQuantityAllowed != 0) {
                        // Runs only when the project enables a maximum: values above maxSSQuantity
                        // turn red with a short toast and others turn black, while the value is
                        // still stored in the helper.
                        val quantity = arg0.toString().trim().toInt()
                        val max = project!!.maxSSQuantity.toInt()
                        if (quantity > max) {
                            editText.setTextColor(Color.RED)
                            Toast.makeText(mContext, "Maximum allowed value: " + project!!.maxSSQuantity, Toast.LENGTH_SHORT).show()
                        } else {
                            editText.setTextColor(Color.BLACK)
                        }

                    }
                }


            }
        })

    }

    /**
     * Adds or refreshes the SKU's line in the current helper; without a helper nothing happens. A
     * new line starts as INSERT with its field list loaded from the DAO, and the header line (-5)
     * gets the header fields.
     */
    private fun addTransactionIntoHelper(skuid: Int, currentQty: Int, skuName: String?) {
        val transactionHelper = transactions[key]
        if (transactionHelper != null) {
            var storedTransaction = transactionHelper[skuid]
            if (storedTransaction == null) {
                storedTransaction = SecondarySaleTransaction(0, 0, skuid, 0)
                storedTransaction.transactionStatus = SecondarySaleTransaction.TransactionStatus.INSERT

                if (skuid == -5) {
                    storedTransaction.dynamicFiledForSku = getDynamicFieldsForHeader()
                } else {
                    storedTransaction.dynamicFiledForSku = getDynamicFields()
                }
                storedTransaction.skuName = skuName
            }
            // This check compares the database quantity with the quantity stored by the previous
            // call, because the new value is assigned only afterwards.
            if (storedTransaction.transactionStatus == SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED) {
                if (storedTransaction.databaseQunatityOfSku != storedTransaction.currentQuantityOfSku) {
                    // here markstatus for update
                    storedTransaction.transactionStatus = SecondarySaleTransaction.TransactionStatus.UPDATE
                } else {
                    storedTransaction.transactionStatus = SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED
                }
            }

            // Setting current Quantity of SKU in Secondary Sale Object
            storedTransaction.currentQuantityOfSku = currentQty

            val tblSkuDao = TblSkuDao(this)
            // Price is refreshed only when either price table's checkPrice returns true: type 1
            // reads the SKU table price, other types ask PriceVerification when price parameters
            // exist and otherwise keep the line's previous price.
            if (tblSkuDao.checkPrice() || TblPricesDao(this).checkPrice()) {

                var correctPrice: String?
                if (projectsLabels?.secondaryPriceTypeFlag != null && projectsLabels?.secondaryPriceTypeFlag == 1) {

                    storedTransaction.price = TblSkuDao().getSkuPriceBySkuId(
                        storedTransaction.skuId, CurrentUserDetails.getProjectId(), distributerId
                    )
                } else {
                    val tblPricesDao = TblPricesDao()
                    params = tblPricesDao.fetchParamsPrices(storedTransaction.skuId)



                    correctPrice = if (params != "") {
                        PriceVerification.getCorrectPrice(
                            typePrice, storeId, params, null, storedTransaction.skuId, null
                        )
                    } else {
                        null
                    }
                    if (correctPrice != null) {
                        storedTransaction.price = correctPrice.toDouble()
                    }
                }

                storedTransaction.priceType = projectsLabels!!.secondaryPriceTypeFlag
            }
            transactionHelper.add(skuid, storedTransaction)
        }
    }

    /**
     * INSERT lines are dropped at once and their button untinted; NOT_MODIFIED and UPDATE lines
     * need a confirmation whose negative answer restores the database quantity. Nothing happens
     * when the SKU has no line.
     */
    private fun removeTransactionFromHelper(skuid: Int) {
        val transactionHelper = transactions[key]
        if (transactionHelper?.get(skuid) != null) {
            if (transactionHelper.get(skuid)!!.transactionStatus == SecondarySaleTransaction.TransactionStatus.INSERT) {
                transactionHelper.remove(skuid)
                val btn =
                    findViewById<View>(customFieldButtonIdPrefix + skuid)
                removeColor(btn)
            } else if (transactionHelper.get(skuid)!!.transactionStatus == SecondarySaleTransaction.TransactionStatus.NOT_MODIFIED
                || transactionHelper.get(skuid)!!.transactionStatus == SecondarySaleTransaction.TransactionStatus.UPDATE
            ) {
                val qty = transactionHelper.get(skuid)!!.databaseQunatityOfSku
                // Ask for confirmation before deleting a stored transaction
                val msgStringId = if (getDynamicFields().isNotEmpty())
                    deleteConfirmationMessage
                else
                    R.string.delete_transaction
                UiUtil.showConfirm(context, msgStringId, YesListner(skuid), NoListner(skuid, qty))
            }
        }
    }

    private val deleteConfirmationMessage: Int
        private get() = R.string.secondrySale_removeQty_msg

    /**
     * Writes each field of an existing line: fields with storage id 0 are inserted with field id,
     * label and project, others update their stored row; every written row gets sent flag 0, the
     * given type and the sale id.
     */
    private fun updateDynamicFieldDetails(
        fkSecondarySale: Long,
        dynamicFieldStorageDao: TblDynamicFieldDataStorageDao?,
        dynamicFields: List<TblDynamicFieldAttribute>,
        type: Int
    ) {
        for (dynamicFieldAttribute in dynamicFields) {
            val dynamicFieldStorage = TblDynamicFieldDataStorage()
            dynamicFieldStorage.createdDate = DateUtil.getCurrentDateWithTime()
            dynamicFieldStorage.fieldValue = dynamicFieldAttribute.fieldValue
            dynamicFieldStorage.id = dynamicFieldAttribute.id
            dynamicFieldStorage.sentFlag = 0
            dynamicFieldStorage.type = type
            dynamicFieldStorage.saleId = fkSecondarySale.toInt()
            // A storage id of 0 means the field has no stored row yet, so it needs the identifying
            // columns that an update would not set.
            if (dynamicFieldStorage.id == 0L) {
                dynamicFieldStorage.fieldId = dynamicFieldAttribute.fieldId
                dynamicFieldStorage.fieldLabel = dynamicFieldAttribute.fieldLabel
                dynamicFieldStorage.projectId = CurrentUserDetails.getProjectId()
                dynamicFieldStorageDao?.insertMasterLocal(dynamicFieldStorage)
            } else {
                dynamicFieldStorageDao?.updateCurrentDateRecored(dynamicFieldStorage)
            }
        }
    }

    /**
     * Inserts one storage row per field with sent flag 0, linked to the given sale id and type.
     */
    private fun saveDynamicFieldDetails(
        fkSecondarySale: Int,
        dynamicFieldStorageDao: TblDynamicFieldDataStorageDao?,
        dynamicFields: List<TblDynamicFieldAttribute>,
        type: Int
    ) {
        for (dynamicFieldAttribute in dynamicFields) {
            val dynamicFieldStorage = TblDynamicFieldDataStorage()
            dynamicFieldStorage.createdDate = DateUtil.getCurrentDateWithTime()
            dynamicFieldStorage.fieldId = dynamicFieldAttribute.fieldId
            dynamicFieldStorage.fieldLabel = dynamicFieldAttribute.fieldLabel
            dynamicFieldStorage.fieldValue = dynamicFieldAttribute.fieldValue
            dynamicFieldStorage.projectId = CurrentUserDetails.getProjectId()
            dynamicFieldStorage.sentFlag = 0
            dynamicFieldStorage.type = type
            dynamicFieldStorage.saleId = fkSecondarySale
            dynamicFieldStorageDao?.insertMasterLocal(dynamicFieldStorage)
        }
    }

    /**
     * Creates the helper for the current key only once per key, seeding it with the sale lines
     * already stored locally for this store and distributor; the last argument 1 is passed through
     * to TransactionFinder. With a distributor chosen, the header line -5 is added with quantity 1
     * and holds the header dynamic fields.
     */
    private fun initialiseTransactionHelper() {
        val key = key
        if (!transactions.containsKey(key)) {

            // The empty helper is passed to TransactionFinder, and the helper it returns replaces
            // it in the map.
            transactions[key] = SecondarySaleTransactionHelper.createInstance()
            transactions[key] = TransactionFinder.getOldSecondarySaleFromLocalDb(
                this,
                transactions[key],
                storeId,
                distributerId,
                1
            )


            if (distributerId > 0) {
                addTransactionIntoHelper(-5, 1, "")
            }
        }
    }

    /**
     * Drops validators built for each excluded view id, which depends on how ElementValidator
     * compares, then returns false at the first validator whose validate returns true. Called with
     * no arguments, both store and distributor are checked.
     */
    private fun validate(vararg excludeView: Int): Boolean {
        val elementValidators = getValidateElementList()
        for (arg in excludeView) {
            elementValidators.remove(ElementValidator(this, arg,0,0))
        }
        for (element in elementValidators) {
            if (element.validate()) {
                return false
            }
        }
        return true
    }

    /**
     * Starts the store image capture screen for the given store and names this activity as the
     * target; the id text must be numeric because toInt throws otherwise.
     */
    private fun callStoreImageCaptureActivity(storeId: String, textDisplay: String) {
        val intent = Intent(this@TelephonicOrder, StoreImageCaptureActivity::class.java)
        intent.putExtra("SELECTED_STORE_ID", storeId.toInt())
        intent.putExtra("SELECTED_STORE_NAME", textDisplay)
        intent.putExtra("TARGET_ACTIVITY_NAME", TelephonicOrder::class.java.canonicalName)
        startActivity(intent)
    }

    fun checkCameraPermission(): Boolean {
        return checkIfCameraPermissionsGranted()
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before this screen registers
     * still arrives at registration. It swaps in the event's transaction map and marks the screen
     * as offline-saved.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SecondarySaleRefreshEvent) {
        isOfflineSave = true
        this.transactions = HashMap()
        this.transactions = event.transactions as MutableMap<SecondarySaleKey, SecondarySaleTransactionHelper>
    }

    /**
     * Unregistering here stops EventBus from keeping a reference to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets isOrderStatus when any line of the current helper has order status 3 and its quantity
     * box is on screen, then disables every visible quantity box for the current SKU filter, not
     * only that line's.
     */
    private fun checkOrderStatus() {
        isOrderStatus = false
        if (transactions[key] != null) {
            val transactions = transactions[key]
            for (storedTransaction in transactions!!.all) {
                if (storedTransaction.orderStatus == 3 &&
                    findViewById<View?>(storedTransaction.skuId) != null &&
                    storedTransaction.currentQuantityOfSku.toString().isNotEmpty()
                ) {
                    isOrderStatus = true
                }
            }
        }
        if (isOrderStatus) {
            val skuDataList = getSkuListFromLocalDatabase()
            val skuCount = skuDataList.size

            for (index in 0 until skuCount) {
                if (findViewById<View?>(skuDataList[index].skuId) != null) {
                    val editText = findViewById<View>(skuDataList[index].skuId) as EditText
                    editText.isEnabled = false
                }
            }
        }
    }

    /**
     * Queries SKUs with the current filter ids, where resetViewsText leaves 0 for an unselected
     * filter, together with store, assignment and distributor.
     */
    private fun getSkuListFromLocalDatabase(): List<TblSku> {
        val tblSkuDao = TblSkuDao(context)
        return tblSkuDao.searchSkuByFilter(brandId, productCategoryId, productId, true, storeId, storeAssignId, context, distributerId)
    }

    /**
     * Also refreshes the focused-container field and empties the main SKU container before new
     * rows are added.
     */
    private fun getDynamicComponentHolderView(): LinearLayout? {
        llSkuContainer = findViewById<View>(R.id.ll_sku_container) as LinearLayout
        llFocusedSkuContainer = findViewById<View>(R.id.ll_focused_sku) as LinearLayout
        llSkuContainer!!.removeAllViews()
        return llSkuContainer
    }

    private fun getFocusedSkuComponentHolderView(): LinearLayout? {
        llFocusedSkuContainer = findViewById<View>(R.id.ll_focused_sku) as LinearLayout
        llFocusedSkuContainer!!.removeAllViews()
        return llFocusedSkuContainer
    }

    /**
     * The type codes tie each selector to its dialog branch and click handler;
     * customFieldButtonIdPrefix is a resource id used as an offset, so custom-field button ids
     * differ from quantity box ids, which equal the bare SKU id.
     */
    companion object {
        private const val TAG = "TelephonicOrder"
        private const val TYPE_STORE = 1
        private const val TYPE_DISTRIBUTOR = 2
        private const val TYPE_BRAND = 3
        private const val TYPE_PRODUCT = 4
        private const val TYPE_CATEGORY = 5
        private const val TYPE_SKU = 6
        private const val customFieldButtonIdPrefix: Int = R.bool.abc_action_bar_embed_tabs
        private const val SPACE = " "
        private const val COMMA = ", "
        private const val BLANK = ""
    }
}
