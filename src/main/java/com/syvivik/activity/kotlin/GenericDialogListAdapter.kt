/*
 * Lists entities by name in a selection dialog and reports a tapped item through clickListener.
 * The type value picks which entity class each element is cast to and which name field is read.
 * onBindViewHolder rewrites each row's text: it strips "(C)" and bolds the first case-insensitive
 * match of the current search text. setSearchText and setDataSet only replace stored state and
 * call no notify method, so rows redraw only when the caller refreshes the adapter.
 */
package com.syvivik.activity.kotlin

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvivik.R
import com.syvivik.database.TblBrands
import com.syvivik.database.TblDistributor
import com.syvivik.database.TblProduct
import com.syvivik.database.TblProductCategory
import com.syvivik.database.TblStores
import com.syvivik.widget.CustomTypefaceSpan

import java.util.ArrayList
import java.util.Locale

/**
 * Every element of lists must be the class that matches type, or the casts in bind and
 * onBindViewHolder throw ClassCastException.
 */
class GenericDialogListAdapter<T>(
    var context: Context?,
    var type: Int,
    private var lists: ArrayList<T>,
    private val clickListener: (T) -> Unit
) : RecyclerView.Adapter<GenericDialogListAdapter.ViewHolder>() {

    companion object {
        private const val TYPE_STORE = 1
        private const val TYPE_DISTRIBUTOR = 2
        private const val TYPE_BRAND = 3
        private const val TYPE_PRODUCT = 4
        private const val TYPE_CATEGORY = 5
        private const val TYPE_SKU = 6

        const val TAG: String = "GenericDialogListAdapter"
    }

    /**
     * This is scratch state, overwritten on every bind with the name of the row being bound.
     */
    private var selectedItemName: String? = null
    private var searchText: String? = ""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.display_text)
        /**
         * This sets the plain name and the click handler. onBindViewHolder then replaces the text
         * right away. type is Any, so the comparisons are equality checks against the Int
         * constants.
         */
        fun <T> bind(part: T, clickListener: (T) -> Unit, type: Any) {
            if (type == TYPE_STORE) {
                textView.text = (part as TblStores).storeName
            } else if (type == TYPE_DISTRIBUTOR) {
                textView.text = (part as TblDistributor).name
            } else if (type == TYPE_BRAND) {
                textView.text = (part as TblBrands).brandName
            } else if (type == TYPE_PRODUCT) {
                textView.text = (part as TblProduct).productName
            } else if (type == TYPE_CATEGORY) {
                textView.text = (part as TblProductCategory).productCategoryName
            } else if(type == TYPE_SKU){
            }
            // The handler receives the bound item itself, not its position.
            textView.setOnClickListener { clickListener(part) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(parent.inflate(R.layout.generic_dialog_item))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(lists[position], clickListener, type)
        when (type) {
            TYPE_STORE -> {
                selectedItemName = (lists[position] as TblStores).storeName
            }

            TYPE_DISTRIBUTOR -> {
                selectedItemName = (lists[position] as TblDistributor).name
            }

            TYPE_BRAND -> {
                selectedItemName = (lists[position] as TblBrands).brandName
            }

            TYPE_PRODUCT -> {
                selectedItemName = (lists[position] as TblProduct).productName
            }

            TYPE_CATEGORY -> {
                selectedItemName = (lists[position] as TblProductCategory).productCategoryName
            }
        }
        //Outlet name should not contain (C)
        if (selectedItemName!!.contains("(C)")) {
            selectedItemName = selectedItemName?.replace("(C)", "")
        }

        //Highlight search text in list
        if (searchText != null && searchText != "") {
            // Both strings are lowercased before the search. For example, the name "Main Road"
            // with the search "road" gives index 5, so characters 5 to 9 are bolded.
            val index = selectedItemName!!.lowercase(Locale.getDefault())
                .indexOf(searchText!!.lowercase(Locale.getDefault()))
            val highlightedName = SpannableString(selectedItemName)
            if (index != -1) {
                highlightedName.setSpan(
                    CustomTypefaceSpan("", Typeface.DEFAULT_BOLD),
                    index,
                    index + searchText!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // When there is no match, the name is still set as an unstyled SpannableString.
            viewHolder.textView.text = highlightedName
        } else {
            viewHolder.textView.text = selectedItemName
        }
    }

    override fun getItemCount() = lists.size

    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }
    fun setDataSet(listStores: ArrayList<T>) {
        lists = listStores
    }

    /**
     * The inflater uses the adapter's context. attachToRoot defaults to false because RecyclerView
     * attaches the rows itself.
     */
    fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }
}
