package com.syvivik.util;
import android.content.Context;
import android.content.Intent;
import com.syvivik.R;
import com.syvivik.activity.AirportVisitActivity;
import com.syvivik.activity.ApprovalTabActivity;
import com.syvivik.activity.AttendanceActivityNew;
import com.syvivik.activity.BadgesActivity;
import com.syvivik.activity.BaseActivity;
import com.syvivik.activity.BeatManagementActivity;
import com.syvivik.activity.ClaimManagementActivity;
import com.syvivik.activity.FutureAttendanceActivity;
import com.syvivik.activity.LeaderBoardActivity;
import com.syvivik.activity.NearByPlaceActivityNew;
import com.syvivik.activity.NewOrderFulfillmentActivity;
import com.syvivik.activity.NonMarketFOSActivity;
import com.syvivik.activity.NotificationActivity;
import com.syvivik.activity.PostActivity;
import com.syvivik.activity.ProjectDocumentActivity;
import com.syvivik.activity.QuotationMgmtActivity;
import com.syvivik.activity.SecondarySaleActivity;
import com.syvivik.activity.StockActivity;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.activity.SummarySaleActivity;
import com.syvivik.activity.TLBeatPlanActivity;
import com.syvivik.activity.TaskActivity;
import com.syvivik.activity.TeamAttendanceActivity;
import com.syvivik.activity.VendorActivity;
import com.syvivik.activity.WebViewActivity;
import com.syvivik.activity.reports.DailyVisitSummaryReportActivity;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblNotify;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblLeavesDao;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.MenuOption;
import com.syvivik.temp.LeaveMgmtTabActivity;
import io.flutter.plugin.common.MethodChannel;
import java.util.List;

/**
 * Turns a menu selection coming over a Flutter MethodChannel into a native activity launch. Alerts
 * go back through _result, and the Flutter side gets one encoded string per blocked request.
 */
public class FlutterUtils extends BaseActivity {
    public Context mContext;

    private Intent intent;
    private List<TblMenus> menus;
    private TblProjects projects;
    public MethodChannel.Result _result;
    private String selectedDateForSummarySales;

    private boolean isViewOnly = false;
    private TblAttendanceDao attendanceDao = new TblAttendanceDao();

    /**
     * The checks run in a fixed order: attendance cut-off, then unsynced data, then the attendance
     * gate, then the launch. The first check that matches decides the result, so reordering
     * changes which alert the user sees.
     */
    private void startTargetActivity(String activityName, MenuOption menuOption, MethodChannel.Result result) {
        boolean isSignOutForToday = attendanceDao.isSignedOutForToday();
        boolean todayPresentExist = attendanceDao.isTodayPresentExist();
        TblProjectsDao projectsDao = new TblProjectsDao();
        int forDeviationFlag = projectsDao.fetchProjectDetails(CurrentUserDetails.getProjectId()).getForDeviationFlag();
        String yesterdayPresentExist = attendanceDao.isYesterdayPresentExist(CurrentUserDetails.getProjectId());
        TblProjects tblProjects = new TblProjectsDao().fetchAttendenceCutOff(CurrentUserDetails.getProjectId());
        boolean isCutOffTimeOver = false;
        String cutoffTimeMins = "";
        // attendanceCutOff 0 means no cut-off. 1 reads the project time and 2 reads the store
        // time. Any other value leaves cutoffTimeMins empty, so isCutOffTimeOver stays false.
        if (tblProjects.getAttendanceCutOff() != 0) {
            if (tblProjects.getAttendanceCutOff() == 1) {
                cutoffTimeMins = tblProjects.getProjectCutOffTime();
            } else if (tblProjects.getAttendanceCutOff() == 2) {
                cutoffTimeMins = new TblStoresDao().fetchStoreCutoffTimeMin(CurrentUserDetails.getProjectId());
            }
            // A null or empty cut-off time is treated as not passed. The launch is never blocked
            // on it.
            if (cutoffTimeMins != null && !cutoffTimeMins.isEmpty()) {
                isCutOffTimeOver = CommonUtil.isCutOffTimeOver(cutoffTimeMins);
            }
        }
        //check gps is mandatory for current user and project
        boolean isGpsMandatory = true;
        if (new TblUsersDao().fetchDetectGpsStatus() == 1) {
            isGpsMandatory = new TblProjectsDao().checkGpsMandatory();
        }
        // Screens in this list skip the unsynced-data check and the attendance gate below. Only
        // part of this list skips the GPS check later, so adding a screen here does not exempt it
        // from GPS.
        boolean nonMandatoryLocationFeature =

                (activityName.equals(NotificationActivity.class.getCanonicalName()) ||
                        (activityName.equals(PostActivity.class.getCanonicalName())) ||
                        (activityName.equals(WebViewActivity.class.getCanonicalName())) ||
                        activityName.equals(ProjectDocumentActivity.class.getCanonicalName()) ||
                        activityName.equals(DailyVisitSummaryReportActivity.class.getCanonicalName()) ||
                        activityName.equals(BadgesActivity.class.getCanonicalName()) ||
                        activityName.equals(BeatManagementActivity.class.getCanonicalName()) ||
                        activityName.equals(TLBeatPlanActivity.class.getCanonicalName()) ||
                        activityName.equals(LeaderBoardActivity.class.getCanonicalName()) ||
                        activityName.equals(ClaimManagementActivity.class.getCanonicalName()) ||
                        activityName.equals(NearByPlaceActivityNew.class.getCanonicalName()) ||
                        activityName.equals(LeaveMgmtTabActivity.class.getCanonicalName()) ||
                        activityName.equals(QuotationMgmtActivity.class.getCanonicalName()));

        boolean isCutOffAllowed;
        // After the cut-off, attendance stays open only when today's presence already exists or
        // forDeviationFlag is 0.
        if (isCutOffTimeOver && (todayPresentExist || forDeviationFlag == 0)) {
            isCutOffAllowed = true;
        } else {
            isCutOffAllowed = false;
        }

        // This applies only to the attendance screen. Other screens are not stopped by the cut-off
        // itself.
        if (activityName.equals(AttendanceActivityNew.class.getCanonicalName()) && isCutOffTimeOver && (!isCutOffAllowed)) {
            showAlertAndToast(
                    3,
                    mContext.getString(R.string.alert),
                    mContext.getString(R.string.attendence_cut_off_alert) + cutoffTimeMins);
        } else if (syncData() && nonMandatoryLocationFeature == false) {
            showAlertAndToast(
                    3,
                    mContext.getString(R.string.alertHeader_text),
                    mContext.getString(R.string.data_not_synced));
        } else if (nonMandatoryLocationFeature == false && !activityName.equals(AttendanceActivityNew.class.getCanonicalName()) && !activityName.equals(FutureAttendanceActivity.class.getCanonicalName()) && !activityName.equals(TeamAttendanceActivity.class.getCanonicalName()) && (!activityName.equals(SummarySaleActivity.class.getCanonicalName()) || yesterdayPresentExist == null) && isAttendanceModuleExist() && (isSignOutForToday || !todayPresentExist)) {
            // Projects 433 and 1011 with a matching name may open store selection or secondary
            // sale without today's presence.
            if (!todayPresentExist && (CurrentUserDetails.getProjectId() == 433 && projects.getProjectName().contains("Parijat")
                    || CurrentUserDetails.getProjectId() == 1011 && projects.getProjectName().contains("Parijat")) &&
                    (activityName.equals(StoreSelectionActivity.class.getCanonicalName()) ||
                            activityName.equals(SecondarySaleActivity.class.getCanonicalName()))) {
                try {
                    Class<?> targetActivityClass = Class.forName(activityName);
                    // Menu ids 9995 to 9999 go through StoreSelectionActivity, which receives the
                    // real target in TARGET_ACTIVITY_NAME.
                    if (menuOption.getMenuId() >= 9995 && menuOption.getMenuId() <= 9999) {
                        intent = new Intent(mContext, StoreSelectionActivity.class);
                        intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityClass.getCanonicalName());
                        intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                        intent.putExtra("stores_to_shown", 0);
                    } else if (targetActivityClass.getCanonicalName().equals(StoreSelectionActivity.class.getCanonicalName())) {
                        intent = new Intent(mContext, StoreSelectionActivity.class);
                        if(menuOption.getMenuId() == 10000) {
                            intent.putExtra("TARGET_ACTIVITY_NAME","market_visit_activity");
                            intent.putExtra("stores_to_shown", 0);
                        }else {
                            intent.putExtra("TARGET_ACTIVITY_NAME", StockActivity.class.getCanonicalName());
                            intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                            intent.putExtra("stores_to_shown", 2);
                        }
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (menuOption.getMenuId() == 9993 && (yesterdayPresentExist == null)) {
                intent = new Intent(mContext, StockActivity.class);
                intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                if (selectedDateForSummarySales != null && selectedDateForSummarySales != "") {
                    String monthNames[] = {
                            mContext.getString(R.string.jan),
                            mContext.getString(R.string.feb),
                            mContext.getString(R.string.mar),
                            mContext.getString(R.string.apr),
                            mContext.getString(R.string.may),
                            mContext.getString(R.string.jun),
                            mContext.getString(R.string.jul),
                            mContext.getString(R.string.aug),
                            mContext.getString(R.string.sept),
                            mContext.getString(R.string.oct),
                            mContext.getString(R.string.nov),
                            mContext.getString(R.string.dec)};

                    // Input is year-month-day split on "-". Output is day-monthName-year. For
                    // month part "03", index 2 picks the R.string.mar text. A month outside 1 to
                    // 12 throws ArrayIndexOutOfBoundsException and a non-numeric part throws
                    // NumberFormatException. Neither is caught here.
                    String dateTosend = (selectedDateForSummarySales.split("-")[2] + "-" + monthNames[Integer.parseInt(selectedDateForSummarySales.split("-")[1]) - 1] + "-" + selectedDateForSummarySales.split("-")[0]);
                    intent.putExtra("sales_date", dateTosend);
                    // Cleared after use, so the next launch must supply a new date.
                    selectedDateForSummarySales = "";
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (todayPresentExist){
                    showAlertAndToast(1,mContext.getString(R.string.please_confirm_sales_date),mContext.getString(R.string.please_select_the_stock_date_to_proceed));
                } else {
                    showAlertAndToast(2,mContext.getString(R.string.please_confirm_sales_date),mContext.getString(R.string.please_select_the_stock_date_to_proceed));
                }
            } else if (isSignOutForToday) {
                showAlertAndToast(3,mContext.getString(R.string.alertHeader_text),mContext.getString(R.string.signed_out_for_today_message));
            } else {
                showAlertAndToast(3,mContext.getString(R.string.alertHeader_text),mContext.getString(R.string.attendance_not_marked_message));
            }
        } else if (activityName != null) {
            try {
                Class<?> targetActivityClass = Class.forName(activityName);
                // On this path, menu ids 9980 to 9986 also go through StoreSelectionActivity,
                // besides 9995 to 9999.
                if (menuOption.getMenuId() >= 9995 && menuOption.getMenuId() <= 9999 || menuOption.getMenuId() >= 9980 && menuOption.getMenuId() <= 9986) {
                    intent = new Intent(mContext, StoreSelectionActivity.class);
                    intent.putExtra("TARGET_ACTIVITY_NAME", targetActivityClass.getCanonicalName());
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                    intent.putExtra("stores_to_shown",  0);
                } else if (targetActivityClass.getCanonicalName().equals(StoreSelectionActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, StoreSelectionActivity.class);
                    // Menu 10000 sends a plain key instead of a class name and shows
                    // stores_to_shown 0. Every other menu targets StockActivity with
                    // stores_to_shown 2.
                    if(menuOption.getMenuId() == 10000) {
                        intent.putExtra("TARGET_ACTIVITY_NAME","market_visit_activity");
                        intent.putExtra("stores_to_shown", 0);
                    }else {
                        intent.putExtra("TARGET_ACTIVITY_NAME", StockActivity.class.getCanonicalName());
                        intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                        intent.putExtra("stores_to_shown", 2);
                    }
                } else if (targetActivityClass.getCanonicalName().equals(NonMarketFOSActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, NonMarketFOSActivity.class);
                    if(menuOption.getMenuId() == 10004) {
                        intent.putExtra("TARGET_ACTIVITY_NAME","non_market_visit_activity");
                        intent.putExtra("stores_to_shown", 0);
                    }
                } else if (menuOption.getMenuId() == 10002 && targetActivityClass.getCanonicalName().equals(NewOrderFulfillmentActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, NewOrderFulfillmentActivity.class);
                } else if (targetActivityClass.getCanonicalName().equals(SummarySaleActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, SummarySaleActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                    // SummarySaleActivity is started or alerted here and nowhere else. The launch
                    // step below skips it so it is never started twice.
                    if (yesterdayPresentExist != null){
                        if (selectedDateForSummarySales != null && selectedDateForSummarySales != ""){
                            String monthNames[] = {
                                    mContext.getString(R.string.jan),
                                    mContext.getString(R.string.feb),
                                    mContext.getString(R.string.mar),
                                    mContext.getString(R.string.apr),
                                    mContext.getString(R.string.may),
                                    mContext.getString(R.string.jun),
                                    mContext.getString(R.string.jul),
                                    mContext.getString(R.string.aug),
                                    mContext.getString(R.string.sept),
                                    mContext.getString(R.string.oct),
                                    mContext.getString(R.string.nov),
                                    mContext.getString(R.string.dec)};
                            String dateTosend = (selectedDateForSummarySales.split("-")[2] + "-" + monthNames[Integer.parseInt(selectedDateForSummarySales.split("-")[1]) - 1] + "-" + selectedDateForSummarySales.split("-")[0]);
                            intent.putExtra("sales_date", dateTosend);
                            selectedDateForSummarySales = "";
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else if (todayPresentExist){
                            showAlertAndToast(1,mContext.getString(R.string.please_confirm_sales_date),mContext.getString(R.string.please_select_the_summary_sales_date_to_proceed));
                        } else {
                            showAlertAndToast(2,mContext.getString(R.string.please_confirm_sales_date),mContext.getString(R.string.please_select_the_summary_sales_date_to_proceed));
                        }
                    }
                } else if (menuOption.getMenuId() == 11124 && targetActivityClass.getCanonicalName().equals(ClaimManagementActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, ClaimManagementActivity.class);
                } else if (menuOption.getMenuId() == 11143 && targetActivityClass.getCanonicalName().equals(LeaveMgmtTabActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, LeaveMgmtTabActivity.class);
                } else if (menuOption.getMenuId() == 11127 && targetActivityClass.getCanonicalName().equals(VendorActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, VendorActivity.class);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11125 && targetActivityClass.getCanonicalName().equals(AirportVisitActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, AirportVisitActivity.class);
                } else if (menuOption.getMenuId() == 11130 && targetActivityClass.getCanonicalName().equals(NearByPlaceActivityNew.class.getCanonicalName())) {
                    intent = new Intent(mContext, NearByPlaceActivityNew.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                } else if ((menuOption.getMenuId() == 11132 || menuOption.getMenuId() == 11142) && targetActivityClass.getCanonicalName().equals(TLBeatPlanActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, TLBeatPlanActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                    // Menu 11132 sends MODULE_ID 70, and menu 11142 sends 96.
                    intent.putExtra("MODULE_ID", (menuOption.getMenuId() == 11132) ? 70 : 96);
                } else if (menuOption.getMenuId() == 11129 && targetActivityClass.getCanonicalName().equals(QuotationMgmtActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, QuotationMgmtActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11135 && targetActivityClass.getCanonicalName().equals(TaskActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, TaskActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11136 && targetActivityClass.getCanonicalName().equals(ApprovalTabActivity.class.getCanonicalName())) {
                    intent = new Intent(mContext, ApprovalTabActivity.class);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                } else {
                    if(menuOption.getMenuId() == 9993) {
                        intent = new Intent(mContext, targetActivityClass);
                        intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                    } else {
                        intent = new Intent(mContext, targetActivityClass);
                    }
                    if (menuOption.getMenuId() == 11112 || menuOption.getMenuId() == 11123) {
                        intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                    }
                }
                // This runs after every branch above, so these extras are added to whichever
                // intent was built. 11120 sends SWAG 0 plus VIEW_ONLY, and 11121 sends SWAG 1.
                if (menuOption.getMenuId() == 11120) {
                    intent.putExtra("SWAG", 0);
                    intent.putExtra("VIEW_ONLY", isViewOnly);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                }else if (menuOption.getMenuId() == 11121) {
                    intent.putExtra("SWAG", 1);
                    intent.putExtra("MENU_NAME",menuOption.getMenuTitle());
                }

                // check activity is for display stores or not
                TblMenus tblMenus = new TblMenus();
                // List.contains and indexOf use equals. This lookup finds the menu only if
                // TblMenus equality depends on the menu id set here.
                tblMenus.setMenuId(menuOption.getPrimaryMenuId());
                if (menus.contains(tblMenus)) {
                    intent.putExtra("MAPPED_STORES", menus.get(menus.indexOf(tblMenus)).getMenuStoreList());
                }
                boolean isLeaveAbsent = true;
                // The leave check runs only for project 433 with a matching name when attendance
                // is opened. Everywhere else isLeaveAbsent stays true.
                if (projects.getProjectId() == 433 && projects.getProjectName().toLowerCase().contains("parijat") && activityName.equals(AttendanceActivityNew.class.getCanonicalName())) {
                    TblLeavesDao leavesDao = new TblLeavesDao();
                    isLeaveAbsent = leavesDao.isTodaysLeaveAbsent();
                }

                if (isLeaveAbsent) {
                    // SummarySaleActivity is excluded because its branch above already handled it.
                    if (mContext == null || !activityName.equals(SummarySaleActivity.class.getCanonicalName())) {
                        // Do not check for GPS Location for few activities
                        if (activityName.equals(NotificationActivity.class.getCanonicalName()) ||
                                (activityName.equals(PostActivity.class.getCanonicalName())) ||
                                (activityName.equals(WebViewActivity.class.getCanonicalName())) ||
                                activityName.equals(ProjectDocumentActivity.class.getCanonicalName()) ||
                                activityName.equals(DailyVisitSummaryReportActivity.class.getCanonicalName()) ||
                                activityName.equals(LeaderBoardActivity.class.getCanonicalName())) {
                            // FLAG_ACTIVITY_NEW_TASK is required when mContext is not an Activity.
                            // Without it, startActivity throws.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else if (isGpsMandatory == true) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {
                            showAlertAndToast(3,mContext.getString(R.string.alertHeader_text),mContext.getString(R.string.gps_mandatory_for_transaction));
                        }
                    }
                } else {
                    showAlertAndToast(3,mContext.getString(R.string.alert),mContext.getString(R.string.leave_already_applied_for_today));
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replies as "type||header||message". For example, type 3, header H and message M give
     * "3||H||M". A header or message that contains "||" makes the fields ambiguous. A
     * MethodChannel.Result accepts only one reply, so each request must reach exactly one success
     * call.
     */
    private void showAlertAndToast(int type, String alertHeader, String message){
        _result.success(type+"||"+alertHeader+"||"+message);
    }

    /**
     * Replies true only when the new-notification count is above 0 and the fetched unread
     * notification has flag "P". Otherwise it replies false. The return after the first reply
     * keeps the Result from being answered twice.
     */
    public void checkUnreadNotificationPresent(MethodChannel.Result result){
        boolean isUnreadNotificationPresent = false;
        if(new TblNotifyDao().fetchNewNotifyCount(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()) > 0) {
            TblNotify notify = new TblNotifyDao().fetchUnreadNotification();
            // fetchUnreadNotification may return null even when the count is positive, so null is
            // checked before the flag.
            if(notify != null && notify.getNotifyFlag().equals("P")) {
                result.success(true);
                return;
            }
        }
        result.success(isUnreadNotificationPresent);
    }
}
