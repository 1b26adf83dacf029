/*
 * Builds and shows a summary dialog for a sale taken by phone, listing the ordered items and their
 * totals before the user saves. A GenericSummaryDialogAdapter fills the list and supplies the
 * total value and total quantity. Header custom fields decide, through setHardCodedForPerno,
 * whether the discount and remarks lines appear. A price check decides whether the value total is
 * shown and is also passed to the adapter. Both save buttons cast the context to TelephonicOrder,
 * save the sale, close the dialog and start the upload, so callers must pass that activity as the
 * context.
 */
package com.syvivik.activity.kotlin

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvivik.R
import com.syvivik.database.TblDynamicFieldAttribute
import com.syvivik.database.TblProjects
import com.syvivik.database.dao.TblPricesDao
import com.syvivik.database.dao.TblProjectsDao
import com.syvivik.database.dao.TblSkuDao
import com.syvivik.domain.service.SecondarySaleTransactionHelper
import com.syvivik.edge.CurrentUserDetails
import com.syvivik.util.UiUtil

import java.util.ArrayList
import java.util.Locale

object CommonDialogUtil {


    /**
     * T is unconstrained because the list goes straight to the adapter. The context must be a
     * TelephonicOrder for either save button to work. It must also be an Activity for the alert's
     * OK button to finish it.
     */
    fun <T : Any?> openSummaryDialog(
        storeId: Int,
        distributorId: Int,
        context: Context,
        priceType: Int,
        lists: ArrayList<T>,
        priceEditEnabled: Boolean?,
        secondarySaleTransactionHelper: SecondarySaleTransactionHelper?,
        headerLists:  ArrayList<TblDynamicFieldAttribute>
    ) {
        val summaryDialog =
            Dialog(context, android.R.style.Theme_Material_Light_Dialog_Alert)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val orderFulfilmentLayoutView = inflater.inflate(R.layout.dialog_order_fulfilment, null)
        summaryDialog.setContentView(orderFulfilmentLayoutView)
        summaryDialog.setTitle(context.getString(R.string.secondary_sale_by_phone_summary))
        // The dialog is not cancelable, so back presses and outside touches don't close it. Only
        // Cancel or one of the save buttons dismisses it.
        summaryDialog.setCancelable(false)

        val tvTotalLinesSold: TextView = summaryDialog.findViewById(R.id.tv_total_lines_sold)
        val tvTotalValue: TextView = summaryDialog.findViewById(R.id.tv_total_value)
        val tvTotalQuantity: TextView = summaryDialog.findViewById(R.id.tv_total_quantity)
        val ivSave: TextView = summaryDialog.findViewById(R.id.iv_save)
        val ivCancel: TextView = summaryDialog.findViewById(R.id.iv_cancel)
        val tvRemarks: TextView = summaryDialog.findViewById(R.id.tv_remarks)
        val tvDiscount: TextView = summaryDialog.findViewById(R.id.tv_discount)
        val textSaveAndView: TextView = summaryDialog.findViewById(R.id.text_save_and_view)
        val orderedQuantityList: RecyclerView =
            summaryDialog.findViewById(R.id.rl_ordered_quantity)
        // Without a layout manager the RecyclerView lays out no rows.
        val layoutMgr = LinearLayoutManager(context)
        orderedQuantityList.layoutManager = layoutMgr


        // If headerLists is empty, this stays null. The discount and remarks lines then stay as
        // the layout defines them, and Save and View is shown.
        var project: TblProjects? = null
        // Each header field goes to the helper, which touches the views only when the field's id
        // matches the current project's rule.
        for(customField in headerLists){
            project = TblProjectsDao(context)
                .fetchProjectDetailsForSelection(CurrentUserDetails.getProjectId())
            setHardCodedForPerno(customField, tvDiscount, tvRemarks,project)
        }

        // A priceType of 1 asks TblSkuDao.checkPrice. Any other value asks
        // TblPricesDao.checkPrice. For example, priceType 2 takes its result only from
        // TblPricesDao.
        val isPriceSelected: Boolean =
            if (priceType == 1 && TblSkuDao(context).checkPrice()) true else priceType != 1 && TblPricesDao(
                context
            ).checkPrice()


        if (isPriceSelected)
            tvTotalValue.visibility = View.VISIBLE
        else
            tvTotalValue.visibility = View.GONE

        // A project with hideOrderPdf equal to 1 hides the option that also creates a PDF.
        if (project!=null && project!!.hideOrderPdf==1){
            textSaveAndView.visibility = View.GONE
        }else{
            textSaveAndView.visibility = View.VISIBLE
        }

        // The adapter gets type 1 and the same price flag. The totals shown below are read from it
        // after it is built.
        val genericSummaryDialogAdapter = GenericSummaryDialogAdapter(storeId, distributorId,
            context, 1, isPriceSelected, lists, priceEditEnabled, secondarySaleTransactionHelper
        )
        orderedQuantityList.adapter = genericSummaryDialogAdapter

        tvTotalLinesSold.visibility = View.VISIBLE
        tvTotalQuantity.visibility = View.VISIBLE

        context.resources
        // TLS counts list entries, not units. For example, three items of quantity 5 give TLS 3,
        // while the adapter's quantity total is used for the units.
        tvTotalLinesSold.setText("Total Lines Sold (TLS): " + lists.size)

        // The total uses two decimals in the device locale, so 12.5 shows as "12.50" or "12,50"
        // depending on the locale.
        tvTotalValue.setText(
            java.lang.String.format(
                Locale.getDefault(),
                "Total Value: %.2f", genericSummaryDialogAdapter.totalValue()
            )
        )

        tvTotalQuantity.setText("Total Quantity: " + genericSummaryDialogAdapter.totalQuantity())

        // The steps run in this order: save, dismiss, show the alert whose OK finishes the
        // activity, then start the upload. The upload starts right after the alert is shown,
        // without waiting for OK.
        ivSave.setOnClickListener {
            val telephonicOrder = context as TelephonicOrder
            telephonicOrder.saveSales()
            if (summaryDialog.isShowing) {
                summaryDialog.dismiss()
            }
            UiUtil.showAlertCancelableFalse(
                context, telephonicOrder.resources
                    .getString(R.string.alertHeader_text),
                telephonicOrder.resources
                    .getString(R.string.secondarySalesUpdated_Text)
            ) { dialog, which ->
                dialog.cancel()
                (context as Activity).finish()
            }
            telephonicOrder.testNetworkConnectionAndUploadSecondarySaleByPhone()
        }

        ivCancel.setOnClickListener {
            if (summaryDialog.isShowing) {
                summaryDialog.dismiss()
            }
        }

        // Save and View saves first, so the PDF is created after the sale is stored. It then
        // dismisses, shows the success message and starts the upload.
        textSaveAndView.setOnClickListener {
            val telephonicOrder = context as TelephonicOrder
            telephonicOrder.saveSales()
            telephonicOrder.createPdfFile()
            if (summaryDialog.isShowing) {
                summaryDialog.dismiss()
            }
            telephonicOrder.showSuccessMessageAndMoveBack()
            telephonicOrder.testNetworkConnectionAndUploadSecondarySaleByPhone()
        }
        // The guard avoids calling show on a dialog that is already showing.
        if (!summaryDialog.isShowing) {
            summaryDialog.show()
        }
    }

    /*
    Shows the discount and remarks header fields for specific projects
     */
    private fun setHardCodedForPerno(
        customField: TblDynamicFieldAttribute,
        tvDiscount: TextView,
        tvRemarks: TextView,
        project: TblProjects?
    ) {

        // For project 185, when the name contains the fixed marker text, field 3 fills the
        // discount line and field 1 fills the remarks line. A null value shows the label with
        // nothing after it. This method only ever makes these views visible and never hides them.
        if(project!=null && project.projectId==185 ){
            val projectName = project.projectName
            if (projectName.contains("Hawkeye")) {
                if (customField.fieldId == 3) {
                    tvDiscount.visibility = View.VISIBLE
                    tvDiscount.text =
                        "Cash Discount: ${if (customField.fieldValue == null) "" else customField.fieldValue}"
                }
                if (customField.fieldId == 1) {
                    tvRemarks.visibility = View.VISIBLE
                    tvRemarks.text =
                        "Remarks: ${if (customField.fieldValue == null) "" else customField.fieldValue}"
                }
            }
        }
        // Project 188 follows the same rule but reads field 6 for the discount and field 5 for the
        // remarks.
        if(project!=null && project.projectId==188 ){
            val projectName = project.projectName
            if (projectName.contains("Hawkeye")) {
                if (customField.fieldId == 6) {
                    tvDiscount.visibility = View.VISIBLE
                    tvDiscount.text =
                        "Cash Discount: ${if (customField.fieldValue == null) "" else customField.fieldValue}"
                }
                if (customField.fieldId == 5) {
                    tvRemarks.visibility = View.VISIBLE
                    tvRemarks.text =
                        "Remarks: ${if (customField.fieldValue == null) "" else customField.fieldValue}"
                }
            }
        }
    }

}
