/*
 * Shows order lines in a RecyclerView for a summary dialog and lets the user edit a line's unit
 * price. For the telephonic-order type, onBindViewHolder fills a row from an OrderSummaryModel,
 * derives the line value as price times quantity, and writes both back into the model. A per-row
 * TextWatcher repeats that work each time the price is edited, and also syncs the price into any
 * matching entry of the SecondarySaleTransactionHelper, marked UPDATE or INSERT according to
 * TblSecondarySaleDao. totalValue and totalQuantity then sum over the same model objects, so they
 * see prices written during binding and editing.
 */
package com.syvivik.activity.kotlin

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvivik.R
import com.syvivik.database.dao.TblSecondarySaleDao
import com.syvivik.domain.service.SecondarySaleTransaction
import com.syvivik.domain.service.SecondarySaleTransactionHelper
import com.syvivik.model.OrderSummaryModel
import java.util.Locale

/**
 * Elements of lists are cast to OrderSummaryModel on the telephonic path, in the price watcher
 * when editing is enabled, and in both totals, so callers must supply that type there. A null
 * priceEditEnabled is treated like false.
 */
class GenericSummaryDialogAdapter<T>(
    var storeId: Int,
    var distributorId: Int,
    var context: Context,
    var type: Int,
    var priceType: Boolean,
    private var lists: ArrayList<T>,
    var priceEditEnabled: Boolean?,
    var secondarySaleTransactionHelper: SecondarySaleTransactionHelper?
) : RecyclerView.Adapter<GenericSummaryDialogAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // All types share one row layout; parts of it are shown or hidden per row in
        // onBindViewHolder and ViewHolder.bind.
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.row_order_sku, parent, false
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled holder still carries the watcher from its previous position, and the setText
        // calls below would fire it and write this row's price into the other row's model. It is
        // detached first, and a fresh watcher is attached at the end.
        holder.priceWatcher?.let { holder.etPriceEdit?.removeTextChangedListener(it) }
        if (type == TYPE_TELEPHONIC_ORDER) {
            // Only the first row shows the column header, so the list reads as one table.
            if (position == 0) {
                holder.llHeader?.visibility = View.VISIBLE
                holder.viewH?.visibility = View.VISIBLE
                holder.tvProductH?.text = context.resources.getString(R.string.item)
                holder.tvQuantityH?.text = context.resources.getString(R.string.qty_text)
                holder.tvValueH?.text = context.resources.getString(R.string.value)
            } else {
                holder.llHeader?.visibility = View.GONE
                holder.viewH?.visibility = View.GONE
            }
            // Quantity is display-only here; only the price field may be edited.
            holder.etQuantity?.isEnabled = false
            holder.etQuantity?.isFocusable = false
            holder.etQuantity?.isCursorVisible = false
            holder.etQuantity?.isClickable = false
            holder.etQuantity?.isFocusableInTouchMode = false
            holder.etQuantity?.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color_black
                )
            )
            holder.etPriceEdit?.setText((lists[position] as OrderSummaryModel).skuPrice.toString())
            // Editing is enabled or disabled on every bind, because a recycled view may keep the
            // state set for another row.
            if (priceEditEnabled == true) {
                holder.etPriceEdit?.setBackgroundResource(R.drawable.edit_text_border_round)
                holder.etPriceEdit?.isFocusable = true
                holder.etPriceEdit?.isEnabled = true
                holder.etPriceEdit?.isClickable = true
            } else {
                holder.etPriceEdit?.background =
                    ContextCompat.getDrawable(context, R.drawable.border_white)
                holder.etPriceEdit?.isFocusable = false
                holder.etPriceEdit?.isEnabled = false
                holder.etPriceEdit?.isClickable = false
            }
            var priceEditText = holder.etPriceEdit?.text.toString()
            if (priceEditText.isNotEmpty() && priceEditText[priceEditText.length - 1] === '.') priceEditText =
                priceEditText.substring(0, priceEditText.length - 1)
            if (priceEditText == "") {
                priceEditText = "0"
            }
            // The value is price times quantity with two decimals in the default locale. For
            // example, price 12.5 and quantity 3 give "37.50".
            holder.etValue?.setText(
                String.format(
                    Locale.getDefault(), "%.2f", priceEditText.toDouble() * (lists[position] as OrderSummaryModel).quantity
                )
            )
            holder.etValue?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            (lists[position] as OrderSummaryModel).skuPrice = priceEditText.toDouble()
            (lists[position] as OrderSummaryModel).totalPrice =
                priceEditText.toDouble() * (lists[position] as OrderSummaryModel).quantity
            // A transaction is only updated when the helper already holds one for this SKU; no new
            // entry is created here.
            val existingTransaction = secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)
            if (existingTransaction != null) {
                secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)?.price =
                    (lists[position] as OrderSummaryModel).skuPrice
                // The status depends on whether the DAO already has a record for today for this
                // store, distributor and SKU: UPDATE if it does, INSERT if not.
                val tblSecondarySaleDao = TblSecondarySaleDao()
                if (tblSecondarySaleDao.isTodayTransactionExists(
                        storeId,
                        distributorId,
                        (lists[position] as OrderSummaryModel).skuId,
                        1
                    )
                ) {
                    secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)
                        ?.apply { transactionStatus = SecondarySaleTransaction.TransactionStatus.UPDATE }
                } else {
                    secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)
                        ?.apply { transactionStatus = SecondarySaleTransaction.TransactionStatus.INSERT }
                }
                // The updated transaction is stored again under the same SKU key.
                secondarySaleTransactionHelper?.add(
                    (lists[position] as OrderSummaryModel).skuId,
                    secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)
                )
            }
            // The value column is derived, so it is locked against input, like quantity.
            holder.etValue?.isEnabled = false
            holder.etValue?.isFocusable = false
            holder.etValue?.isCursorVisible = false
            holder.etValue?.isClickable = false
            holder.etValue?.isFocusableInTouchMode = false
            holder.etValue?.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color_black
                )
            )
            holder.tvProduct?.text = (lists[position] as OrderSummaryModel).skuName
            holder.etQuantity?.setText((lists[position] as OrderSummaryModel).quantity.toString())
            // bind runs only for the telephonic type; other types get no row data filled in.
            holder.bind(lists[position], type, priceType)
        }
        // The watcher is created per bind and captures this holder and position. It is attached
        // after all programmatic setText calls, so it reacts only to later changes.
        val priceWatcher = object : TextWatcher {
            var isTextChanged = false
            var curPos = 0
            var beforePrice = ""
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
                Log.d("beforeTextChanged", "before text Changed Called")
                // When onTextChanged reverts invalid input, setText runs this watcher again with
                // isTextChanged already true. Skipping the capture then keeps the last valid text
                // and cursor.
                if (!isTextChanged) {
                    beforePrice = s.toString()
                    curPos = holder.etPriceEdit!!.selectionStart
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Log.d("OnTextChanged", "On text Changed Called")
                isTextChanged = true
                val text = s.toString()
                // Up to 7 integer digits and up to 2 decimals; anything else restores the previous price
                val regex = "\\d{0,7}+(\\.\\d{0,2})?"
                // The text != beforePrice check stops a revert to identical text from looping. For
                // example, "1234.5" passes, while "1.234" or an eight-digit integer part restores
                // the earlier text and cursor.
                if (!text.matches(regex.toRegex()) && text != beforePrice) {
                    holder.etPriceEdit?.setText(beforePrice)
                    holder.etPriceEdit?.setSelection(curPos)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // The flag lets only passes started by onTextChanged recompute. After a revert,
                // the nested pass clears it, so the outer call, which still holds the old
                // Editable, does nothing.
                if (isTextChanged) {
                    isTextChanged = false
                    // A field bound while editing was disabled can still change programmatically;
                    // the model and value are then left alone.
                    if (priceEditEnabled == true) {
                        var editText = s.toString()
                        // The same trailing-dot and empty-text rules as at bind time apply, so a
                        // partial entry such as "5." is priced as 5.0 while the user keeps typing.
                        if (editText.isNotEmpty() && editText[editText.length - 1] === '.') editText =
                            editText.substring(
                                0, editText.length - 1
                            )
                        if (editText == "") {
                            editText = "0"
                        }
                        holder.etValue?.setText(
                            String.format(
                                Locale.getDefault(),
                                "%.2f",
                                editText.toDouble() * (lists[position] as OrderSummaryModel).quantity
                            )
                        )
                        holder.etValue?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                        (lists[position] as OrderSummaryModel).skuPrice = editText.toDouble()
                        (lists[position] as OrderSummaryModel).totalPrice =
                            editText.toDouble() * (lists[position] as OrderSummaryModel).quantity
                        // Mirrors the bind-time sync: the edited price goes into an existing
                        // transaction and its status is set again from today's record in the DAO.
                        val existingTransaction = secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)
                        if (existingTransaction != null) {
                            secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)?.price =
                                (lists[position] as OrderSummaryModel).skuPrice
                            val tblSecondarySaleDao = TblSecondarySaleDao()
                            if (tblSecondarySaleDao.isTodayTransactionExists(
                                    storeId,
                                    distributorId,
                                    (lists[position] as OrderSummaryModel).skuId,
                                    1
                                )
                            ) {
                                secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)
                                    ?.apply { transactionStatus = SecondarySaleTransaction.TransactionStatus.UPDATE }
                            } else {
                                secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)
                                    ?.apply { transactionStatus = SecondarySaleTransaction.TransactionStatus.INSERT }
                            }
                            secondarySaleTransactionHelper?.add(
                                (lists[position] as OrderSummaryModel).skuId,
                                secondarySaleTransactionHelper?.get((lists[position] as OrderSummaryModel).skuId)
                            )
                        }
                    }
                }
            }
        }
        // The watcher is kept so the next bind of this holder can remove it before rebinding.
        holder.priceWatcher = priceWatcher
        holder.etPriceEdit?.addTextChangedListener(priceWatcher)
    }

    /**
     * Caches the row's child views once per inflated layout. Fields are nullable but assigned in
     * init, and bind relies on them with !!.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvProductH: TextView? = null
        var tvQuantityH: TextView? = null
        var tvValueH: TextView? = null
        var llRoot: LinearLayout? = null
        var llHeader: LinearLayout? = null
        var llValues: LinearLayout? = null
        var tvPriceEdit: TextView? = null
        var tvProduct: TextView? = null
        var etQuantity: EditText? = null
        var etPriceEdit: EditText? = null
        var etValue: EditText? = null
        /**
         * view_order and view_orderH are divider views, toggled together with the price and value
         * columns.
         */
        var view_order: View? = null
        var view_orderH: View? = null
        var viewH: View? = null
        /**
         * Holds the watcher currently attached to etPriceEdit, so it can be detached before the
         * holder is reused.
         */
        var priceWatcher: TextWatcher? = null

        init {
            // The value header is looked up under the tvFulfilledQuantityH id, and the value field
            // under etFulfilledQuantity.
            tvProductH = itemView.findViewById<View>(R.id.tvProductH) as TextView
            tvQuantityH = itemView.findViewById<View>(R.id.tvOrderedQuantityH) as TextView
            tvValueH = itemView.findViewById<View>(R.id.tvFulfilledQuantityH) as TextView
            tvPriceEdit = itemView.findViewById<View>(R.id.tv_priceEdit) as TextView
            tvProduct = itemView.findViewById<View>(R.id.tvProduct) as TextView
            etQuantity = itemView.findViewById<View>(R.id.etOrderedQuantity) as EditText
            etPriceEdit = itemView.findViewById<View>(R.id.et_priceEdit) as EditText
            etValue = itemView.findViewById<View>(R.id.etFulfilledQuantity) as EditText
            llHeader = itemView.findViewById<View>(R.id.llHeader) as LinearLayout
            llRoot = itemView.findViewById<View>(R.id.llRoot) as LinearLayout
            llValues = itemView.findViewById<View>(R.id.llValues) as LinearLayout
            viewH = itemView.findViewById(R.id.view)
            view_orderH = itemView.findViewById(R.id.view_orderH)
            view_order = itemView.findViewById(R.id.view_order)
        }

        /**
         * Only priceType affects this method: true shows the price and value columns with their
         * dividers, false hides them.
         */
        fun <T> bind(dataObject: T, type: Int, priceType: Boolean) {
            if (priceType) {
                tvValueH!!.visibility = View.VISIBLE
                etValue!!.visibility = View.VISIBLE
                tvPriceEdit!!.visibility = View.VISIBLE
                etPriceEdit!!.visibility = View.VISIBLE
                view_orderH!!.visibility = View.VISIBLE
                view_order!!.visibility = View.VISIBLE
            } else {
                tvValueH!!.visibility = View.GONE
                etValue!!.visibility = View.GONE
                tvPriceEdit!!.visibility = View.GONE
                etPriceEdit!!.visibility = View.GONE
                view_orderH!!.visibility = View.GONE
                view_order!!.visibility = View.GONE
            }
        }
    }

    /**
     * Sums totalPrice over every element, including rows not yet bound, which keep whatever
     * totalPrice they already held. An empty list gives 0.0.
     */
    fun totalValue(): Double {
        var totalValue = 0.0
        for (i in lists.indices) {
            totalValue += (lists[i] as OrderSummaryModel).totalPrice
        }
        return totalValue
    }

    /**
     * Adds up the integer quantity of every element; an empty list gives 0.
     */
    fun totalQuantity(): Int {
        var totalQuantity = 0
        for (i in lists.indices) {
            totalQuantity += (lists[i] as OrderSummaryModel).quantity
        }
        return totalQuantity
    }

    companion object {
        private val TAG = GenericSummaryDialogAdapter::class.java.name
        /**
         * The only type value the binding code checks; rows of any other type are bound with just
         * the price watcher attached.
         */
        private const val TYPE_TELEPHONIC_ORDER = 1
        private const val TYPE_SUMMARY_SALE = 2
        private const val TYPE_PRIMARY_SALE = 3
        private const val TYPE_SECONDARY_SALE = 4
        private const val TYPE_STORE_VISIT_DETAIL_REPORT = 5
    }
}
