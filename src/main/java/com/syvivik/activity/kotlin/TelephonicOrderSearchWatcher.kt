/*
 * Refilters a picker list on every keystroke. Type 2 filters the distributors held by order, type
 * 1 queries the stores for the current project, and any other type only clears the search field's
 * drawables. Each branch builds a new adapter whose item clicks call order.storeItemClicked with
 * the same type, installs it, and toggles the no-data label. The views are wrapped in
 * Ref.ObjectRef, so element is read fresh on each change.
 */
package com.syvivik.activity.kotlin

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvivik.R
import com.syvivik.database.TblStores
import com.syvivik.database.dao.TblStoresDao
import com.syvivik.edge.CurrentUserDetails
import kotlin.jvm.internal.Ref

class TelephonicOrderSearchWatcher(
    private val etSearch: Ref.ObjectRef<EditText>,
    private val type: Int,
    private val order: TelephonicOrder,
    private val recyclerView: Ref.ObjectRef<RecyclerView?>,
    private val tvNoDataFound: Ref.ObjectRef<TextView>
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Drops leading and trailing characters up to the space, so "  abc\t" becomes "abc".
        var searchText: String = s.toString().trim { it <= ' ' }
        // A resource id of 0 removes the drawable on all four sides.
        etSearch.element.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 )
        if (type == 2){
            order.filterDistributorList(searchText)
            val arlDistributor = order.arlDistributor
            val distributorDialogListAdapter =
                GenericDialogListAdapter(order.context, 2, arlDistributor!!) { data ->
                    order.storeItemClicked(
                        data,
                        2
                    )
                }

            // pass the current search text and results to the adapter
            distributorDialogListAdapter.setSearchText(searchText)
            distributorDialogListAdapter.setDataSet(arlDistributor)
            recyclerView.element?.adapter = distributorDialogListAdapter
            recyclerView.element?.adapter?.notifyDataSetChanged()

            // This reads order's list after filterDistributorList has replaced it with the
            // matches.
            if(order.arlDistributor!!.size > 0){
                tvNoDataFound.element?.visibility = View.GONE
            }else{
                // Only this branch sets the label text; the store branch shows the label with
                // whatever text it already holds.
                tvNoDataFound.element?.text = order.getString(R.string.no_distributor_present)
                tvNoDataFound.element?.visibility = View.VISIBLE
            }
        }else if(type == 1){
            val arlStoreListBySearch: ArrayList<TblStores>? =
                TblStoresDao().fetchStoreListBySearch(CurrentUserDetails.getProjectId(), searchText, order.arlMappedStores)
            // The store adapter is built only when order.context is non-null.
            val mStoreDialogListAdapter = order.context?.let {
                GenericDialogListAdapter(it, 1, arlStoreListBySearch!!) { data ->
                    order.storeItemClicked(
                        data,
                        1
                    )
                }
            }

            // pass the current search text and results to the adapter
            mStoreDialogListAdapter?.setSearchText(searchText)
            mStoreDialogListAdapter!!.setDataSet(arlStoreListBySearch!!)
            recyclerView.element?.adapter = mStoreDialogListAdapter
            recyclerView.element?.adapter?.notifyDataSetChanged()

            if(arlStoreListBySearch.size > 0){
                tvNoDataFound.element?.visibility = View.GONE
            }else{
                tvNoDataFound.element?.visibility = View.VISIBLE
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
