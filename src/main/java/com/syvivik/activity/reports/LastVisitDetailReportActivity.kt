/*
 * Shows a last-visit detail report for one store. onCreate reads the store id from the launching
 * intent, binds the progress bar and container, and then requests the report straight away.
 * callApi posts a request built from the current user's details, today's date string and the store
 * id. Retrofit's asynchronous callback then either hands the response data to CustomReportView to
 * fill the container or shows a retry snackbar. The views must be bound before callApi runs,
 * because showProgress and dismissProgress dereference progressBar with !!.
 */
package com.syvivik.activity.reports

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.syvivik.R
import com.syvivik.activity.BaseActivity
import com.syvivik.edge.CurrentUserDetails
import com.syvivik.edge.Gac
import com.syvivik.model.DailyVisitSummaryModel
import com.syvivik.util.DateUtil
import com.syvivik.webservice.apimodel.AbstractBaseResponse
import com.syvivik.webservice.apimodel.reports.LastVisitDetailModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LastVisitDetailReportActivity : BaseActivity() {

    private var mContext: Context? = null
    private var storeId: Int? = 0
    private var userStoreAssignId: Int? = 0
    private var progressBar: ProgressBar? = null
    private var lastVisitDetailModel: LastVisitDetailModel? = null
    private var rvLastVisitDetail: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_last_visit_detail)
        mContext = this
        // getIntExtra returns 0 when the extra is missing, so a launch without store_id still
        // sends a request with store id 0.
        storeId = intent.getIntExtra("store_id", 0)
        userStoreAssignId = intent.getIntExtra("user_store_assign_id", 0)
        // getIds has to come first, because callApi calls showProgress, which would throw on a
        // null progressBar.
        getIds()
        callApi()
    }


    private fun getIds() {
        progressBar = findViewById(R.id.progressBar)
        rvLastVisitDetail = findViewById(R.id.rlv_last_visit_detail)
    }

    private fun showProgress() {
        progressBar!!.visibility = View.VISIBLE
    }

    private fun dismissProgress() {
        progressBar!!.visibility = View.GONE
    }

    private fun callApi() {
        if (Gac.getInstance().isNetworkAvailable) {
            showProgress()
            // The request body holds user name, user id, project id, the current date string and
            // storeId in that order, plus a fixed 0 as the last argument.
            val call = Gac.getInstance().apiClient.getPernoLastVisit(
                DailyVisitSummaryModel(
                    CurrentUserDetails.getUserName(), CurrentUserDetails.getUserId(),
                    CurrentUserDetails.getProjectId(), DateUtil.getCurrentDateString(),
                    storeId, 0
                )
            );
            call.enqueue(object : Callback<AbstractBaseResponse<LastVisitDetailModel>> {
                override fun onResponse(
                    call: Call<AbstractBaseResponse<LastVisitDetailModel>>,
                    response: Response<AbstractBaseResponse<LastVisitDetailModel>>
                ) {
                    dismissProgress()
                    // A report is drawn only when the body exists, statusCode is 200 and status
                    // equals SUCCESS; any other reply only hides the progress bar and shows no
                    // message.
                    if (response.body() != null && response.body()!!.statusCode == 200L && response.body()!!.status == "SUCCESS") {
                        // A successful reply with null responseData also leaves the container
                        // empty.
                        if (response.body()!!.responseData != null) {
                            Log.e(TAG, "success " + response.body())
                            lastVisitDetailModel = response.body()!!.responseData
                            val customReportView = CustomReportView(
                                mContext,
                                lastVisitDetailModel,
                                rvLastVisitDetail
                            )
                            customReportView.createReportView()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<AbstractBaseResponse<LastVisitDetailModel>>,
                    t: Throwable
                ) {
                    call.cancel()
                    dismissProgress()
                    Gac.getInstance().showSnackBarMessage(
                        this@LastVisitDetailReportActivity.getString(R.string.please_try_again_),
                        this@LastVisitDetailReportActivity.findViewById(R.id.ll_root)
                    )
                    Log.e(TAG, "failure " + t.message)
                }

            })
        } else {
            // The bar was never shown on this path, so hiding it only makes sure it is not
            // visible.
            dismissProgress()
            Gac.getInstance().showSnackBarMessage(
                this@LastVisitDetailReportActivity.getString(R.string.network_not_available),
                this@LastVisitDetailReportActivity.findViewById(R.id.ll_root)
            )

        }
    }

    companion object {
        private val TAG = LastVisitDetailReportActivity::class.java.simpleName
    }

}
