package com.syvivik.util;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import com.syvivik.R;
import com.syvivik.activity.AirportVisitActivity;
import com.syvivik.activity.ApprovalTabActivity;
import com.syvivik.activity.AssetMgmtActivity;
import com.syvivik.activity.BadgesActivity;
import com.syvivik.activity.BaseActivity;
import com.syvivik.activity.BeatManagementActivity;
import com.syvivik.activity.CampaignConsumptionAuditActivity;
import com.syvivik.activity.ClaimManagementActivity;
import com.syvivik.activity.CompetitionSelectionActivity;
import com.syvivik.activity.DemoActivity;
import com.syvivik.activity.FutureAttendanceActivity;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.activity.LeaderBoardActivity;
import com.syvivik.activity.MarketWorkingStoreActivity;
import com.syvivik.activity.MerchandisingVisitActivityNew;
import com.syvivik.activity.NearByPlaceActivityNew;
import com.syvivik.activity.NewOrderFulfillmentActivity;
import com.syvivik.activity.NonMarketFOSActivity;
import com.syvivik.activity.PostActivity;
import com.syvivik.activity.PrimarySaleActivity;
import com.syvivik.activity.ProductExpiryActivity;
import com.syvivik.activity.ProjectDocumentActivity;
import com.syvivik.activity.QuotationMgmtActivity;
import com.syvivik.activity.SalesReturnActivity;
import com.syvivik.activity.SecondarySaleActivity;
import com.syvivik.activity.SellInEntitySelectionActivity;
import com.syvivik.activity.SellInSaleActivity;
import com.syvivik.activity.StockActivity;
import com.syvivik.activity.StoreSelectionActivity;
import com.syvivik.activity.SubmenuSelectionActivity;
import com.syvivik.activity.TLBeatPlanActivity;
import com.syvivik.activity.TaskActivity;
import com.syvivik.activity.TeamAttendanceActivity;
import com.syvivik.activity.VendorActivity;
import com.syvivik.activity.reports.DailyVisitSummaryReportActivity;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblPrices;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.ProjectDocumentStructureDao;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblPricesDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblSuggestedQuantityDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.MenuOption;
import com.syvivik.model.ApproveRejectModel.ApproveRejectRequestModel;
import com.syvivik.model.ApproveRejectModel.ApproveRejectResponseModel;
import com.syvivik.temp.LeaveMgmtTabActivity;
import com.syvivik.webservice.apimodel.PriceDataListRequest;
import com.syvivik.webservice.apimodel.parijat.DepotRequest;
import com.syvivik.webservice.apimodel.parijat.DepotResponse;
import com.syvivik.webservice.apimodel.parijat.ParijatDistStock;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges calls from the Flutter side into native menu building, approval, stock and price
 * handling. mContext is used to launch screens and open DAOs, so it must be set before any method
 * here runs.
 */
public class FlutterUtils extends BaseActivity {

    public Context mContext;
    private ArrayList<MenuOption> menuOptionList;
    private List<TblMenus> menus;
    private TblMenusDao menuDao = new TblMenusDao();
    private TblProjects projects;
    public String projectStatus;
    /**
     * Overwritten by menu ids 50 and 74 in setMenuOptions, so its final value depends on which of
     * the two is processed last.
     */
    private boolean isViewOnly = false;

    /**
     * Loads projects before the option list is built, because case 79 of setMenuOptions reads
     * projects.getProjectName().
     */
    private void onCreate() {

        projects = new TblProjectsDao(mContext).fetchProjectDetailsForReporting(CurrentUserDetails.getProjectId());
        refreshOptionList();

    }

    public void onResumeFromFlutter() {
        deleteApprovalActivityModuleData();
    }


    //<editor-fold desc="Approve reject APIs">

    private void goToQuestionScreen(int activityId, long submittedStoreActId, long userId, int selectedStoreId, MethodChannel.Result result) {

        Intent intent = new Intent(mContext, CompetitionSelectionActivity.class);
        intent.putExtra("ACTIVITY_ID", activityId);
        intent.putExtra("SUBMITTED_STORE_ACT_ID", submittedStoreActId);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("From_Approval_Screen", true);
        intent.putExtra("SELECTED_STORE_ID", selectedStoreId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Copies every field into a fresh request model before sending it. A null result is tolerated
     * in both callbacks.
     */
    public void callApproveRejectApi(ApproveRejectRequestModel approveRejectRequestModel, final MethodChannel.Result result) {

        Call<ApproveRejectResponseModel> responseCall = Gac
                .getInstance().getApiClient().callApproveReject(new ApproveRejectRequestModel(
                        approveRejectRequestModel.getUserId(),
                        approveRejectRequestModel.getUserEmail(),
                        approveRejectRequestModel.getProjectId(),
                        approveRejectRequestModel.getApprovalStatus(),
                        approveRejectRequestModel.getApprovalRemarks(),
                        approveRejectRequestModel.getGps(),
                        approveRejectRequestModel.getAppVersion(),
                        approveRejectRequestModel.getDeviceName(),
                        approveRejectRequestModel.getApprovedBy(),
                        approveRejectRequestModel.getApprovedOn(),
                        approveRejectRequestModel.getStoreActivitiesIds()));


        responseCall.enqueue(new Callback<ApproveRejectResponseModel>() {
            @Override
            public void onResponse(Call<ApproveRejectResponseModel> call,
                                   Response<ApproveRejectResponseModel> response) {

                // The result gets true only when a response body arrives. onFailure reports false
                // for transport errors.
                if (response.body() != null) {

                    if (result != null)
                        result.success(true);
                }
            }

            @Override
            public void onFailure(Call<ApproveRejectResponseModel> call, Throwable t) {
                if (result != null)
                    result.success(false);
            }
        });

    }
    //</editor-fold>

    //<editor-fold desc="Distributor stock">

    public MethodChannel.Result _result;

    public void fetchDistributorStockFromAPI(final int storeId, final int distributorId, final String distributorCode) {

        // A one-element array lets the anonymous callback replace the list while the captured
        // variable stays effectively final.
        final ArrayList<ParijatDistStock>[] parijatInventoryList = new ArrayList[]{new ArrayList<>()};

        Call<DepotResponse> depotResponseCall = Gac.getInstance().getApiClient().getParijatDistStock(new DepotRequest(distributorCode));
        depotResponseCall.enqueue(new Callback<DepotResponse>() {
            @Override
            public void onResponse(Call<DepotResponse> call, Response<DepotResponse> response) {

                if (response.body() != null) {

                    // This cast requires getItem_Table to return an ArrayList instance, or it
                    // throws ClassCastException.
                    parijatInventoryList[0] = (ArrayList) response.body().getItem_Table();
                    TblSuggestedQuantityDao sku = new TblSuggestedQuantityDao();
                    // Stock is written to the suggested-quantity table before Flutter is told
                    // true, so a reader reacting to success sees the new inventory.
                    sku.updateParijatInventory(parijatInventoryList[0], CurrentUserDetails.getProjectId(),
                            storeId, distributorId);

                    _result.success(true);
                }
                else
                    _result.success(false);
            }

            @Override
            public void onFailure(Call<DepotResponse> call, Throwable t) {

                _result.success(false);
            }
        });

    }

    /**
     * Same table update as the API path, but run on a background thread. Nothing is reported back
     * to Flutter.
     */
    public void updateSKUTableWithInventory(final ArrayList<ParijatDistStock> parijatInventoryList, final int storeId, final int distributorId) {

        new AsyncTask<Void, Void, Void>() {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                TblSuggestedQuantityDao sku = new TblSuggestedQuantityDao();
                sku.updateParijatInventory(parijatInventoryList, CurrentUserDetails.getProjectId(),
                        storeId, distributorId);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute();

    }
    //</editor-fold>

    //<editor-fold desc="Price List">

    private void fetchPriceDataList(final int distributorId, final String projectId, final int storeId, String fromDate, String toDate) {


        // When offline, no request is made and the local price table is left as it is.
        if (Gac.getInstance().isNetworkAvailable()) {
            Call<List<TblPrices>> priceDataList = Gac.getInstance().getApiClient().
                    getPriceDataList(new PriceDataListRequest(distributorId, projectId, storeId, fromDate, toDate));

            priceDataList.enqueue(new Callback<List<TblPrices>>() {
                @Override
                public void onResponse(Call<List<TblPrices>> call, Response<List<TblPrices>> response) {

                    List<TblPrices> priceDataList = response.body();
                    TblPricesDao tblPricesDao = new TblPricesDao();

                    // Local prices are replaced only by a non-empty list. A null body, an empty
                    // list or a failure keeps the previous prices.
                    if (priceDataList != null && !priceDataList.isEmpty()) {
                        // Delete before insert, so the table holds only the latest download rather
                        // than a mix of old and new rows.
                        tblPricesDao.deletePricesLocal();
                        tblPricesDao.insertPricesLocal(priceDataList);
                    }
                }

                @Override
                public void onFailure(Call<List<TblPrices>> call, Throwable t) {
                }
            });
        }
    }
    //</editor-fold>

    private void getAllMenuDetails(int projectId, int userId) {
        // These locals shadow the menuDao and menus fields, so this method leaves the field list
        // untouched.
        TblMenusDao menuDao = new TblMenusDao();
        List<TblMenus> getMenuList = menuDao.fetchMenuList(userId, projectId);
        List<TblMenus> menus = new ArrayList<TblMenus>();

        for (TblMenus menuDetails : getMenuList) {
            // 105 = project document
            if (menuDetails.getMenuId() == 105) {
                // Labels come from CurrentUserDetails.getProjectId(), not from the projectId
                // parameter.
                String projectFolderName = new ProjectDocumentStructureDao(FlutterUtils.this).fetchRootFolderName(
                        CurrentUserDetails.getProjectId());
                // With no root folder name, the project document menu is dropped entirely.
                // Otherwise the folder name becomes its title.
                if (projectFolderName != null && projectFolderName.length() > 0) {
                    menuDetails.setMenuName(projectFolderName);
                    menus.add(menuDetails);
                }

            // 106 = reports
            } else if (menuDetails.getMenuId() == 106) {
                // Reports is listed only when at least one report sub-menu exists.
                if (getSubMenuListForReports().size() > 0) {
                    menus.add(menuDetails);
                }
            // 102 = market visit
            } else if (menuDetails.getMenuId() == 102) {
                TblProjectsDao tblProjectsDao = new TblProjectsDao(FlutterUtils.this);
                menuDetails.setMenuName(tblProjectsDao.marketVisitLabel(CurrentUserDetails.getProjectId()));
                menus.add(menuDetails);

            // 103 = non-market FOS
            } else if (menuDetails.getMenuId() == 103) {
                TblProjectsDao tblProjectsDao = new TblProjectsDao(FlutterUtils.this);
                menuDetails.setMenuName(tblProjectsDao.nonMarketFosLabel(CurrentUserDetails.getProjectId()));
                menus.add(menuDetails);
            }else {
                menus.add(menuDetails);
            }
        }
        // The payload is valid JSON only if TblMenus.toString emits a JSON object, since
        // List.toString joins elements as "[a, b]".
        _result.success("{\"allMenuList\":"+menus.toString()+"}");
    }

    /**
     * Rebuilds menuOptionList from scratch. getMenuOptionList only appends, so calling it twice
     * without this reset would duplicate entries.
     */
    private void refreshOptionList() {
        menuOptionList = new ArrayList<MenuOption>();
        menus = new ArrayList<TblMenus>();

        TblActiveInactiveDao tblActiveInactiveDao = new TblActiveInactiveDao();
        // Case 35 of setMenuOptions compares projectStatus as a project end date, so it must be
        // loaded before options are built.
        projectStatus = tblActiveInactiveDao.fetchProjectActiveStatus(CurrentUserDetails.getProjectId());
        menuOptionList.clear();
        menus.clear();

        // Replaces the freshly cleared list with the menus stored for the current user and
        // project.
        menus = menuDao.fetchMenuList(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        getMenuOptionList();
    }

    private List<MenuOption> getMenuOptionList() {

        List<MenuOption> menuOptionSet = getMenuOptionGroupKeys();

        for (MenuOption menuOption : menuOptionSet) {
            // 99991 is the id given to the Reports option for menu 106, which is the only option
            // that gets its sub-menus filled here.
            if ( menuOption.getMenuId() == 99991) {
                menuOption.setSubMenu(getSubMenuListForReports());
            }
            menuOptionList.add(menuOption);
        }
        return menuOptionList;
    }

    /**
     * Maps one primary menu id to at most one option and adds it to the given set, which is also
     * returned. Ids with an empty case or no case add nothing. Several ids share an option id, for
     * example 35 and 102 (10000), 50 and 74 (11120), 76 and 77 (11135).
     */
    private Set<MenuOption> setMenuOptions(Set<MenuOption> options, TblMenus menus, int primaryMenuId) {

        switch (primaryMenuId) {
            case 1:
                options.add(createAttendanceMenu(menus, 9971));
                break;
            case 2:
            case 3:
                // Ids 2 and 3 build the same option 9992. The flag is true only for id 2.
                options.add(createSaleMenu(9992, primaryMenuId == 2, menus.getMenuName(), primaryMenuId));
                break;
            case 4:
                options.add(new MenuOption(9995, menus.getMenuName(), StockActivity.class, primaryMenuId));
                break;
            case 5:
                options.add(new MenuOption(9996, menus.getMenuName(), DemoActivity.class, primaryMenuId));
                break;
            case 6:
                options.add(new MenuOption(9997, menus.getMenuName(), MerchandisingVisitActivityNew.class, primaryMenuId));
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                options.add(new MenuOption(9999, menus.getMenuName(), SecondarySaleActivity.class, primaryMenuId));
                break;
            case 11:
                break;
            case 12:
                options.add(createInStoreStockMenu(9993, menus, primaryMenuId));
                break;
            case 13:
                options.add(createSellFromStockMenuOption(9994, menus, primaryMenuId));
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                options.add(new MenuOption(11113, menus.getMenuName(), FutureAttendanceActivity.class, primaryMenuId));
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            case 23:
                break;
            case 24:
                break;
            case 25:
                break;
            case 26:
                break;
            case 27:
                break;
            case 28:
                break;
            case 29:
                break;
            case 30:
                options.add(new MenuOption(9980, menus.getMenuName(), CampaignConsumptionAuditActivity.class, primaryMenuId));
                break;
            case 31:
                options.add(new MenuOption(9981, menus.getMenuName(), NewOrderFulfillmentActivity.class, primaryMenuId));
                break;
            case 32:
            case 52:
            case 64:
                // The probe carries only menu id 10002. Ids 32, 52 and 64 therefore yield a single
                // "Process Order" entry only if MenuOption equality compares that id.
                MenuOption menuOption32 = new MenuOption();
                menuOption32.setMenuId(10002);
                if (!(options.contains(menuOption32))) {
                    options.add(new MenuOption(10002, "Process Order", NewOrderFulfillmentActivity.class, primaryMenuId));
                }
                break;
            case 33:
                options.add(new MenuOption(9982, menus.getMenuName(), SalesReturnActivity.class, primaryMenuId));
                break;
            case 34:
                options.add(new MenuOption(11111, menus.getMenuName(), PrimarySaleActivity.class, primaryMenuId));
                break;
            case 35:

                if (projectStatus != null) {
                    String projectEndDate = projectStatus;
                    long pjctEndDate = DateUtil.convertToLongDateMonthYear(projectEndDate);
                    long CurrntDate = DateUtil.getCurrntDate();
                    // The strict comparison hides the visit entry on the end date itself. A null
                    // status shows it unconditionally.
                    if (pjctEndDate > CurrntDate) {
                        options.add(new MenuOption(10000, new TblProjectsDao(mContext).marketVisitLabel(CurrentUserDetails.getProjectId()), StoreSelectionActivity.class, primaryMenuId));
                    }
                } else {
                    options.add(new MenuOption(10000, new TblProjectsDao(mContext).marketVisitLabel(CurrentUserDetails.getProjectId()), StoreSelectionActivity.class, primaryMenuId));
                }
                break;
            case 36:
                break;
            case 37:
                options.add(new MenuOption(9998, menus.getMenuName(), ProductExpiryActivity.class, primaryMenuId));
                break;
            case 38:
                break;
            case 39:
                MenuOption menuOption = createGlobalActivityMenu(11115, menus, primaryMenuId);
                //check if sub menu size and show sub menu
                if (menuOption.getSubMenu().size() > 0){
                    options.add(menuOption);
                }
                break;
            case 40:
                break;
            case 41:
                options.add(createQlikDashboardMenu(11114, menus, primaryMenuId));
                break;
            case 42:
                options.add(new MenuOption(9970, menus.getMenuName(), TeamAttendanceActivity.class, primaryMenuId));
                break;
            case 43:
                break;
            case 44:
                options.add(new MenuOption(11116, menus.getMenuName(), LeaderBoardActivity.class, primaryMenuId));
                break;
            case 45:
                options.add(new MenuOption(11118, menus.getMenuName(), DailyVisitSummaryReportActivity.class, primaryMenuId)); //Daily Visit Summary
                break;
            case 46:
                options.add(new MenuOption(11117, menus.getMenuName(), BadgesActivity.class, primaryMenuId));
                break;
            case 47:
                break;
            case 48:
                break;
            case 49:
                options.add(new MenuOption(11119, menus.getMenuName(), JointCallActivityNew.class, primaryMenuId));
                break;
            case 50:
                options.add(new MenuOption(11120, menus.getMenuName(), PostActivity.class, primaryMenuId));
                // Id 50 gives full posting access. If id 74 is processed later it switches this
                // back to view only.
                isViewOnly = false;
                break;
            case 51:
                options.add(new MenuOption(11121, menus.getMenuName(), PostActivity.class, primaryMenuId));
                break;
            case 53:
                break;
            case 54:
                break;
            case 55:
                break;
            case 56:
                break;
            case 57:
                options.add(new MenuOption(11123, "Manage " + menus.getMenuName(), BeatManagementActivity.class, primaryMenuId));
                break;
            case 58:
                options.add(new MenuOption(11143, menus.getMenuName(), LeaveMgmtTabActivity.class, primaryMenuId));
                break;
            case 59:
                options.add(new MenuOption(11124, menus.getMenuName(), ClaimManagementActivity.class, primaryMenuId));
                break;
            case 60:
                break;
            case 61:
                break;
            case 62:
                options.add(new MenuOption(11125, menus.getMenuName(), AirportVisitActivity.class, primaryMenuId));
                break;
            case 63:
                options.add(new MenuOption(11126, menus.getMenuName(), SellInEntitySelectionActivity.class, primaryMenuId));
                break;
            case 65:
                options.add(new MenuOption(11127, menus.getMenuName(), VendorActivity.class, primaryMenuId));
                break;
            case 66:
                options.add(new MenuOption(11130, menus.getMenuName(), NearByPlaceActivityNew.class, R.drawable.ic_nearby_stores, primaryMenuId));
                break;
            case 67:
                MenuOption menuOptionExceptionalActivity = createExceptionalActivityMenu(11128, menus, primaryMenuId);
                //check if sub menu size and show sub menu
                if (menuOptionExceptionalActivity.getSubMenu().size() > 0){
                    options.add(menuOptionExceptionalActivity);
                }
                break;
            case 68:
                options.add(new MenuOption(11129, menus.getMenuName(), QuotationMgmtActivity.class, primaryMenuId));
                break;
            case 69:
                options.add(new MenuOption(9983, menus.getMenuName(), AssetMgmtActivity.class, primaryMenuId));
                break;
            case 70:
                options.add(new MenuOption(11132, menus.getMenuName(), TLBeatPlanActivity.class, primaryMenuId));
                break;
            case 71:
                // This option carries no activity class, as do 75, 83, 86, 88, 89 and 107.
                options.add(new MenuOption(11133, menus.getMenuName(), null, primaryMenuId));
                break;
            case 72:
                break;
            case 73:
                break;
            case 74:
                // The probe is keyed by title "1Connect" and primary id 50 rather than menu id. It
                // keeps a single PostActivity entry when id 50 already added one under the same
                // title.
                MenuOption menuOption74 = new MenuOption();
                menuOption74.setMenuTitle("1Connect");
                menuOption74.setPrimaryMenuId(50);
                if (!(options.contains(menuOption74))) {
                    options.add(new MenuOption(11120, menuOption74.getMenuTitle(), PostActivity.class, menuOption74.getPrimaryMenuId()));
                }
                isViewOnly = true;
                break;
            case 75:
                options.add(new MenuOption(11134, menus.getMenuName(), null, primaryMenuId));
                break;
            case 76:
                // Assigning both 76 and 77 produces one entry titled "Tasks". With 76 alone, its
                // own name is used.
                if (menuDao.isMenuEXist(76, CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getProjectId()) != 0) {
                    if (menuDao.isMenuEXist(77, CurrentUserDetails.getUserId(),
                            CurrentUserDetails.getProjectId()) != 0) {
                        options.add(new MenuOption(11135, "Tasks", TaskActivity.class, primaryMenuId));
                    } else {
                        options.add(new MenuOption(11135, menus.getMenuName(), TaskActivity.class, primaryMenuId));
                    }
                } else {
                    options.add(new MenuOption(11135, menus.getMenuName(), TaskActivity.class, primaryMenuId));
                }
                break;
            case 77:
                // Id 77 adds the task entry only when 76 is absent, so a user holding both never
                // gets two 11135 entries.
                if (menuDao.isMenuEXist(76, CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getProjectId()) == 0) {
                    options.add(new MenuOption(11135, menus.getMenuName(), TaskActivity.class, primaryMenuId));
                }
                break;
            case 78:
                break;
            case 79:
                // Restricted to project id 444 whose project name contains the checked literal.
                // projects must already be loaded, which onCreate does.
                if (CurrentUserDetails.getProjectId() == 444 && projects.getProjectName().contains("Geocycle"))
                    options.add(new MenuOption(11136, menus.getMenuName(), ApprovalTabActivity.class, primaryMenuId));
                break;
            case 80:
                break;
            case 81:
                break;
            case 82:
                options.add(new MenuOption(9985, menus.getMenuName(), SellInSaleActivity.class, primaryMenuId));
                break;
            case 83:
                options.add(new MenuOption(11137, menus.getMenuName(), null, primaryMenuId));
                break;
            case 84:
                break;
            case 85:
                break;
            case 86:
                options.add(new MenuOption(11138, menus.getMenuName(), null, primaryMenuId));
                break;
            case 87:
                break;
            case 88:
                options.add(new MenuOption(11141, menus.getMenuName(), null, primaryMenuId));
                break;
            case 89:
                options.add(new MenuOption(11140, menus.getMenuName(), null, primaryMenuId));
                break;
            case 90:
                break;
            case 91:
                break;
            case 92:
                break;
            case 93:
                break;
            case 94:
                break;
            case 95:
                break;
            case 96:
                options.add(new MenuOption(11142, menus.getMenuName(), TLBeatPlanActivity.class, primaryMenuId));
                break;
            case 97:
                break;
            case 98:
                break;
            case 99:
                break;
            case 100:
                break;
            case 101:
                break;
            case 102:
                // Unlike id 35, this adds the market visit entry without checking the project end
                // date.
                options.add(new MenuOption(10000, new TblProjectsDao(mContext).marketVisitLabel(CurrentUserDetails.getProjectId()), StoreSelectionActivity.class, primaryMenuId));
                break;
            case 103:
                options.add(new MenuOption(10004, new TblProjectsDao(mContext).nonMarketFosLabel(CurrentUserDetails.getProjectId()), NonMarketFOSActivity.class, primaryMenuId));
                break;
            case 104:
                options.add(new MenuOption(10001, menus.getMenuName(), MarketWorkingStoreActivity.class, primaryMenuId));
                break;
            case 105:
                options.add(new MenuOption(10003, menus.getMenuName(), ProjectDocumentActivity.class, primaryMenuId));
                break;
            case 106:
                options.add(new MenuOption(99991, "Reports", SubmenuSelectionActivity.class, primaryMenuId));
                break;
            case 107:
                options.add(new MenuOption(99993, "Help & Support", null, primaryMenuId));
                break;
            case 108:
                break;

        }
        return options;
    }
}
