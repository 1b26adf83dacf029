package com.syvivik.util;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcelable;
import android.util.Log;
import com.syvivik.R;
import com.syvivik.activity.AttendanceActivityNew;
import com.syvivik.activity.BaseActivity;
import com.syvivik.activity.EachUnitSaleActivity;
import com.syvivik.activity.EachUnitSaleFromStockActivity;
import com.syvivik.activity.StockActivity;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.activity.SummarySaleActivity;
import com.syvivik.activity.WebViewActivity;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.StoreDocumentsDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.marketactivitydao.QuestionDao;
import com.syvivik.database.marketactivitydao.TblActivityStoreMappingDao;
import com.syvivik.database.marketactivitydao.TblAnswerOptionDao;
import com.syvivik.database.marketactivitydao.TblCompleteActivityDao;
import com.syvivik.database.marketactivitydao.TblMarketActivityDao;
import com.syvivik.database.marketactivitydao.TblQrCodeDao;
import com.syvivik.database.marketactivitydao.TblQuestionCategoryDao;
import com.syvivik.database.marketactivitydao.TblQuestionaireDao;
import com.syvivik.database.marketactivitydao.TblRepetitiveActivityDao;
import com.syvivik.database.marketactivitydao.TblStoreActivityDao;
import com.syvivik.database.marketactivitydao.TblTabularQuestionDao;
import com.syvivik.database.model.StoreDocumentsModel;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.MenuOption;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds the menu options that back the Flutter menu screen and dispatches menu taps.
 * showAlertAndToast, syncData, setMenuOptions and startTargetActivity are inherited helpers, not
 * defined here.
 */
public class FlutterUtils extends BaseActivity {

    private List<TblMenus> menus;
    private ArrayList<MenuOption> menuOptionList;
    /**
     * Stays null unless getSubMenuListForReports meets menu 17 or 26. Its value is passed to
     * SubmenuSelectionActivity as the "eachUnitSale" extra.
     */
    private Boolean EachUnitSale;
    public Context mContext;
    public String projectStatus;
    private static final String TAG = FlutterUtils.class.getSimpleName();
    private Intent intent;

    private List<String> marketVisitMenu;
    private TblProjects projects;
    private List<MenuOption> reportSubMenuList;

    /**
     * These counters are fields, so they keep their values between calls. getMenuOptionGroupKeys
     * sets them back to 0 only on some branches.
     */
    private int marketVisitMenus = 0, nonMarketFosMenus = 0;
    private TblAttendanceDao attendanceDao = new TblAttendanceDao();

    private int dalsaLio = 0;
    private boolean isOneTime = false;


    /**
     * Maps each known menu id to a fixed report option id. Ids not listed in the switch are
     * skipped. Menu order is kept, because entries are appended in the order they are met.
     */
    private List<MenuOption> getSubMenuListForReports(){
        reportSubMenuList = new ArrayList<>();
        for(int i=0;i<menus.size();i++){
            TblMenus menusModels = menus.get(i);
            switch (menusModels.getMenuId()) {

                case 15:
                    reportSubMenuList.add(new MenuOption((long)100, menusModels.getMenuName()));
                    break;
                case 17:
                    reportSubMenuList.add(new MenuOption((long)101, menusModels.getMenuName()));
                    // Menu 17 and menu 26 both produce option 101. Whichever of them comes later
                    // in the list decides EachUnitSale: true for 17, false for 26.
                    EachUnitSale = true;
                    break;
                case 18:
                    reportSubMenuList.add(new MenuOption((long)102, menusModels.getMenuName()));
                    break;

                case 19:
                    reportSubMenuList.add(new MenuOption((long)107, menusModels.getMenuName()));
                    break;

                case 20:
                    reportSubMenuList.add(new MenuOption((long)105, menusModels.getMenuName()));
                    break;

                case 21:
                    reportSubMenuList.add(new MenuOption((long)106, menusModels.getMenuName()));
                    break;

                case 22:
                    reportSubMenuList.add(new MenuOption((long)108, menusModels.getMenuName()));
                    break;


                case 23:
                    reportSubMenuList.add(new MenuOption((long)109, menusModels.getMenuName()));
                    break;

                case 24:
                    reportSubMenuList.add(new MenuOption((long)110, menusModels.getMenuName()));
                    break;

                case 25:
                    reportSubMenuList.add(new MenuOption((long)104, menusModels.getMenuName()));
                    break;


                case 26://Each unit summary
                    reportSubMenuList.add(new MenuOption((long)101, menusModels.getMenuName()));
                    EachUnitSale = false;
                    break;
                case 38:
                    reportSubMenuList.add(new MenuOption((long)111, menusModels.getMenuName()));
                    break;

                case 48:
                    reportSubMenuList.add(new MenuOption((long)112, menusModels.getMenuName()));
                    break;

                case 10000://Dispatch
                    reportSubMenuList.add(new MenuOption(((long)113), menusModels.getMenuName(),R.drawable.ic_dispatch));
                    break;
                case 10001://Invoices
                    reportSubMenuList.add(new MenuOption(((long)114),menusModels.getMenuName(),R.drawable.ic_invoices));
                    break;
                case 10002://Order modification
                    reportSubMenuList.add(new MenuOption(((long)115),menusModels.getMenuName(),R.drawable.ic_order_modification));
                    break;
                case 10003:
                    reportSubMenuList.add(new MenuOption(((long)116),menusModels.getMenuName(),R.drawable.ic_report));
                    break;
                case 10004:
                    reportSubMenuList.add(new MenuOption(((long)117),menusModels.getMenuName(),R.drawable.ic_report));
                    break;

                case 10005:
                    reportSubMenuList.add(new MenuOption(((long)118),menusModels.getMenuName(),R.drawable.ic_report));
                    break;
                case 10006:
                    reportSubMenuList.add(new MenuOption(((long)119),menusModels.getMenuName(),R.drawable.ic_report));
                    break;

            }

        }
            // This entry is added after the loop, so for project 280 it is always the last item,
            // and it is added whatever menus exist.
            if (CurrentUserDetails.getProjectId() == 280)
                reportSubMenuList.add(new MenuOption((long)1111, "Target Achievement Report"));
        return reportSubMenuList;
    }

    /**
     * Build the list of top-level menu options; market visit menus are counted
     * separately and only added directly when there is exactly one of them.
     *
     * @return list of menu options
     */
    private List<MenuOption> getMenuOptionGroupKeys() {
        // The TreeSet keeps options in MenuOption's natural ordering and drops entries that
        // compare as equal. The result is sorted, not in menu order.
        Set<MenuOption> apiMenuOptionList = new TreeSet<>();
        // Holds the last market-visit menu met in the loop. It starts as an empty TblMenus so it
        // is never null when used later.
        TblMenus marketLastMenu = new TblMenus();
        marketVisitMenu = new ArrayList<>();
        for (TblMenus menus : menus) {

            switch (menus.getMenuId()) {
                case 4:
                case 6:
                case 10:
                case 30:
                case 31:
                case 33:
                case 35:
                case 37:
                case 40:
                case 55:
                case 56:
                case 69:
                case 78:
                case 80:
                case 81:
                case 82:
                case 85:
                    // Market-visit menus are only counted here, not added. Whether one of them
                    // becomes a direct option depends on the total worked out below.
                    marketVisitMenus = marketVisitMenus + 1;
                    marketLastMenu = menus;
                    marketVisitMenu.add(menus.getMenuName());
                    break;

                default:
                    // A menu is shown only when projectStatus is null or its date is still after
                    // the current date. The same guard is repeated for every addition below.
                    if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                        setMenuOptions(apiMenuOptionList, menus, menus.getMenuId());
                    }
            }


        }

        // Both activity lists are fetched once, up front. Type 1 feeds the market-visit count and
        // type 3 feeds the non-market count.
        List<MarketActivityModel> marketAater = new TblMarketActivityDao().fetchActveCompActivity(CurrentUserDetails.getProjectId(),
                1);
        List<MarketActivityModel> nonMarketActivity = new TblMarketActivityDao().fetchActveCompActivity(CurrentUserDetails.getProjectId(),
                3);

        List<StoreDocumentsModel> storeDocumentsModels = new StoreDocumentsDao(mContext).fetchDocumentsList();


        if (marketVisitMenus != 0) {

            // isMenuPresent returns "NA" when the menu is absent. With menu 9 present, each active
            // type-1 activity counts as one more market-visit entry.
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA")) {
                marketVisitMenus = marketVisitMenus + marketAater.size();
            }
            if (!new TblMenusDao().isMenuPresent(53
                    , CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA")) {
                // With menu 53 present, each stored document also counts. Example: 1 market menu,
                // 2 activities and 0 documents give a total of 3, so nothing is added directly.
                marketVisitMenus = marketVisitMenus + storeDocumentsModels.size();
            }
            // Only a total of exactly one promotes the last market menu to a top-level option.
            if (marketVisitMenus == 1) {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    setMenuOptions(apiMenuOptionList, marketLastMenu, marketLastMenu.getMenuId());
                }
                // The promoted menu's name is removed so it is not also listed among the grouped
                // market-visit names.
                marketVisitMenu.remove(0);
                marketVisitMenus = 0;
            } else {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    marketVisitMenus = 0;
                }

            }
        } else {

            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA"))
                marketVisitMenus = marketVisitMenus + marketAater.size();

            if (!new TblMenusDao().isMenuPresent(53
                    , CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA")) {
                marketVisitMenus = marketVisitMenus + storeDocumentsModels.size();
            }

            if (marketVisitMenus != 0) {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    marketVisitMenus = 0;
                }
            }
        }

        // Same rule for the non-market count. Only type-3 activities are added, and only when menu
        // 9 is present.
        if (nonMarketFosMenus != 0) {
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA"))
                nonMarketFosMenus = nonMarketFosMenus + nonMarketActivity.size();

            if (nonMarketFosMenus == 1) {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    setMenuOptions(apiMenuOptionList, marketLastMenu, marketLastMenu.getMenuId());
                }
                nonMarketFosMenus = 0;
            } else {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    nonMarketFosMenus = 0;
                }
            }

        } else {
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()).equalsIgnoreCase("NA"))
                nonMarketFosMenus = nonMarketFosMenus + nonMarketActivity.size();

            if (nonMarketFosMenus != 0) {
                if (projectStatus == null || (DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate())) {
                    nonMarketFosMenus = 0;
                }
            }
        }

        // The copy keeps the TreeSet's sorted order.
        return new ArrayList<>(apiMenuOptionList);
    }


    /**
     * Get the  menuOption for attendance module
     */
    private MenuOption createAttendanceMenu(TblMenus primarymenu, int menuId) {
        MenuOption attendanceMenu = new MenuOption();
        attendanceMenu.setMenuId(menuId);
        attendanceMenu.setMenuTitle(primarymenu.getMenuName());
        attendanceMenu.setPrimaryMenuId(primarymenu.getMenuId());
        attendanceMenu.setTargetClass(AttendanceActivityNew.class);
        return attendanceMenu;
    }

    /**
     * eachUnitSale chooses the screen: true opens EachUnitSaleActivity, false opens
     * SummarySaleActivity.
     */
    private MenuOption createSaleMenu(int id, boolean eachUnitSale, String title, int menuId) {
        MenuOption saleMenu = new MenuOption();
        saleMenu.setMenuId(id);
        saleMenu.setPrimaryMenuId(menuId);
        saleMenu.setMenuTitle(title);
        if (eachUnitSale)
            saleMenu.setTargetClass(EachUnitSaleActivity.class);
        else
            saleMenu.setTargetClass(SummarySaleActivity.class);

        return saleMenu;
    }


    private MenuOption createInStoreStockMenu(int menuId, TblMenus menus, int primaryMenuId) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuId(menuId);
        menuOption.setPrimaryMenuId(primaryMenuId);
        menuOption.setMenuTitle(menus.getMenuName());
        menuOption.setTargetClass(StockActivity.class);
        return menuOption;
    }

    /**
     * Create sell-from-stock menu option
     */
    private MenuOption createSellFromStockMenuOption(int menuId, TblMenus menus, int primaryMenuId) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(menus.getMenuName());
        menuOption.setPrimaryMenuId(primaryMenuId);
        menuOption.setTargetClass(EachUnitSaleFromStockActivity.class);
        menuOption.setMenuId(menuId);
        return menuOption;
    }

    /**
     * Get menuOption for global activity
     */
    private MenuOption createGlobalActivityMenu(int menuId,
                                                TblMenus menuModels,
                                                int primaryMenuId) {
        MenuOption globalActivityMenu = new MenuOption();
        globalActivityMenu.setMenuTitle(menuModels.getMenuName());
        globalActivityMenu.setMenuId(menuId);
        globalActivityMenu.setPrimaryMenuId(primaryMenuId);
        // The sub-menu is built when the option is created, so it lists the global activities that
        // are active at that moment.
        globalActivityMenu.setSubMenu(getSubMenuListForGlobalActivity());
        return globalActivityMenu;
    }

    /**
     * Get the sub menu list for global activity
     */
    private List<MenuOption> getSubMenuListForGlobalActivity() {
        // An empty result gives an empty sub-menu. Each entry uses the activity id as its menu id.
        List<MarketActivityModel> globalActivityMenus = new TblMarketActivityDao().fetchActiveGlobalActivity(CurrentUserDetails.getProjectId());
        List<MenuOption> subMenuList = new ArrayList<>();
        if (globalActivityMenus.size() > 0) {
            for (MarketActivityModel globalActivity : globalActivityMenus) {
                subMenuList.add(new MenuOption(globalActivity.getActivityId(), globalActivity.getActivityName(), R.drawable.ic_market_activity));
            }
        }
        return subMenuList;
    }

    /**
     * Create Qlik Dashboard menu
     */
    private MenuOption createQlikDashboardMenu(int menuId,
                                               TblMenus menus,
                                               int primaryMenuId) {
        MenuOption menuOption = new MenuOption();
        menuOption.setPrimaryMenuId(primaryMenuId);
        menuOption.setMenuId(menuId);
        menuOption.setMenuTitle(menus.getMenuName());
        menuOption.setTargetClass(WebViewActivity.class);
        return menuOption;
    }

    /**
     * Get menuOption for exceptional activity
     */
    private MenuOption createExceptionalActivityMenu(int menuId, TblMenus menus, int primaryMenuId) {
        MenuOption exceptionalActivityMenu = new MenuOption();
        exceptionalActivityMenu.setMenuTitle(menus.getMenuName());
        exceptionalActivityMenu.setMenuId(menuId);
        exceptionalActivityMenu.setPrimaryMenuId(primaryMenuId);
        exceptionalActivityMenu.setSubMenu(getSubMenuListForExceptionalActivity());
        return exceptionalActivityMenu;
    }

    /**
     * Get the sub menu list for exceptional activity
     */
    private List<MenuOption> getSubMenuListForExceptionalActivity() {
        // Same shape as the global list, but built from the active exceptional activities.
        List<MarketActivityModel> exceptionalActivityMenu = new TblMarketActivityDao().fetchActiveExceptionalActivity(CurrentUserDetails.getProjectId());
        List<MenuOption> subMenuList = new ArrayList<>();
        if (exceptionalActivityMenu.size() > 0) {
            for (MarketActivityModel globalActivity : exceptionalActivityMenu) {
                subMenuList.add(new MenuOption(globalActivity.getActivityId(),
                        globalActivity.getActivityName(), R.drawable.ic_market_activity));
            }
        }
        return subMenuList;
    }

    /**
     * Delete all locally stored data of the approval activity module.
     */
    private void deleteApprovalActivityModuleData() {
        new TblMarketActivityDao().deleteApprovalActivityModuleData();
        new TblActivityStoreMappingDao().deleteApprovalActivityModuleData();
        new TblStoreActivityDao().deleteApprovalActivityModuleData();
        new TblQrCodeDao().deleteApprovalActivityModuleData();
        new TblCompleteActivityDao().deleteApprovalActivityModuleData();
        new TblRepetitiveActivityDao().deleteApprovalActivityModuleData();
        new QuestionDao().deleteApprovalActivityModuleData();
        new TblQuestionaireDao().deleteApprovalActivityModuleData();
        new TblQuestionCategoryDao().deleteApprovalActivityModuleData();
        new TblTabularQuestionDao().deleteApprovalActivityModuleData();
        new TblAnswerOptionDao().deleteApprovalActivityModuleData();

    }

    /**
     * Finds the option for the tapped menu and either shows a blocking alert or opens its screen.
     */
    private void onClick(TblMenus menuClick, MethodChannel.Result result) {

        Log.d(TAG, "onClick: ");
        MenuOption menuOption = new MenuOption();
        // The first option whose primary menu id matches is used. With no match, the blank
        // MenuOption goes through the same id checks.
        for (MenuOption op : menuOptionList) {
            if (op.getPrimaryMenuId() == menuClick.getMenuId()) {
                menuOption = op;
                break;
            }
        }

        // Both attendance flags are read on every tap, but only the 11115 branch uses them.
        boolean isSignedOut = attendanceDao.isSignedOutForToday();
        boolean isPresent = attendanceDao.isTodayPresentExist();


        if (menuOption.getMenuId() == 99993L) {
            FreshChatUtil.getInstance().openChatScreen(projects.getProjectId(), projects.getProjectName());
        } else if (menuOption.getMenuId() == 99991L) {
            Intent intent = new Intent(mContext, SubmenuSelectionActivity.class);
            // The cast needs getSubMenu to return an ArrayList of Parcelable items. Any other list
            // type throws ClassCastException.
            intent.putParcelableArrayListExtra("MenuOptionsList", (ArrayList<? extends Parcelable>) menuOption.getSubMenu());
            intent.putExtra("eachUnitSale", EachUnitSale);
            // NEW_TASK is needed for startActivity when mContext is not an Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (menuOption.getMenuId() == 11115L) {

            // The checks run in order and only the first failing one is shown: GPS, then unsynced
            // data, then sign-out, then attendance. The screen opens only when all of them pass.
            if ((new TblUsersDao().fetchDetectGpsStatus() == 1) && !(new TblProjectsDao().checkGpsMandatory())) {
                showAlertAndToast(3, mContext.getString(R.string.alertHeader_text), mContext.getString(R.string.gps_mandatory_for_transaction));
            } else if (syncData()) {
                showAlertAndToast(3, mContext.getString(R.string.alertHeader_text),
                        mContext.getString(R.string.data_not_synced));
            } else {
                // The sign-out and attendance checks apply only when the attendance module exists.
                if (isSignedOut && isAttendanceModuleExist())
                    showAlertAndToast(3, mContext.getString(R.string.alertHeader_text),
                            mContext.getString(R.string.signed_out_for_today_message));
                else if (!isPresent && isAttendanceModuleExist())
                    showAlertAndToast(3, mContext.getString(R.string.alertHeader_text),
                            mContext.getString(R.string.attendance_not_marked_message));
                else {
                    Intent intent = new Intent(mContext, SubmenuSelectionActivity.class);
                    intent.putParcelableArrayListExtra("MenuOptionsList", (ArrayList<? extends Parcelable>) menuOption.getSubMenu());
                    intent.putExtra("isGlobalActivity", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        } else if (menuOption.getMenuId() == 11128L) {
            if (syncData()) {
                showAlertAndToast(3, mContext.getString(R.string.alertHeader_text),
                        mContext.getString(R.string.data_not_synced));
            } else {
                Intent intent = new Intent(mContext, SubmenuSelectionActivity.class);
                intent.putParcelableArrayListExtra("MenuOptionsList", (ArrayList<? extends Parcelable>) menuOption.getSubMenu());
                intent.putExtra("isExceptionalActivity", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } else if (menuOption.getMenuId() == 11133L) {
            // nothing to do for this menu
        } else if (menuOption.getMenuId() == 11134L) {
            // Exactly one row is required. Zero rows and several rows show different alerts, and
            // the flag is changed only on the single-row path.
            Cursor customers = new TblStoresDao().fetchCityList();
            if (customers.getCount() == 0) {
                showAlertAndToast(3, "",
                        mContext.getString(R.string.no_customer_assign_liq_data_section_alert));
            } else if (customers.getCount() != 1) {
                showAlertAndToast(3, "",
                        mContext.getString(R.string.multiple_store_assign_liq_data_section_alert));
            } else {
                // 11134 sets isOneTime to false, while 11137 below sets it to true. That flag is
                // the only difference between the two branches.
                isOneTime = false;
            }

        } else if (menuOption.getMenuId() == 11137L) {
            Cursor customers = new TblStoresDao().fetchCityList();
            if (customers.getCount() == 0) {
                showAlertAndToast(3, "",
                        mContext.getString(R.string.no_customer_assign_liq_data_section_alert));
            } else if (customers.getCount() != 1) {
                showAlertAndToast(3, "",
                        mContext.getString(R.string.multiple_store_assign_liq_data_section_alert));
            } else {
                isOneTime = true;
            }
        } else if (menuOption.getMenuId() == 11138L) {
            new TblStoresDao().fetchCityList();
            // 11138 and 11140 differ only in the value stored in dalsaLio: 1 here, 2 below.
            dalsaLio = 1;
        } else if (menuOption.getMenuId() == 11141L) {
            // nothing to do for this menu
        } else if (menuOption.getMenuId() == 11140L) {
            new TblStoresDao().fetchCityList();
            dalsaLio = 2;
        } else {
            // Every id not handled above opens the option's target class by canonical name and
            // passes the channel result along.
            startTargetActivity(menuOption.getTargetClass().getCanonicalName(), menuOption, result);
        }
    }


}
