/*
 * Builds the app's main tile grid and navigation drawer for the current user and project, and
 * routes each tap to a native screen, a Flutter screen or a chat screen. onCreate loads the
 * project row and menu rows once. Every onResume rebuilds the tiles through refreshOptionList,
 * getMenuOptionGroupKeys and createMenuOptions, repaints the outbox button, restarts the
 * random-attendance countdowns and the banner carousel, and registers the broadcast and EventBus
 * listeners. Tile taps that reach onClick are handled by id there, or passed to
 * startTargetActivity, which applies the sync, attendance, cut-off, leave and GPS rules before
 * opening a screen. The shared intent field carries a prepared launch from startTargetActivity
 * through the sales-date dialog and onDateSet, and listeners and timers are released again in
 * onPause and onStop.
 */
package com.syvivik.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.navigation.NavigationView;
import com.syvivik.R;
import com.syvivik.activity.reports.DailyVisitSummaryReportActivity;
import com.syvivik.adapter.BannerImageViewPageAdapter;
import com.syvivik.adapter.MenuSelectionAdapter;
import com.syvivik.database.TblCustomBanners;
import com.syvivik.database.TblMenus;
import com.syvivik.database.TblNotify;
import com.syvivik.database.TblProjects;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.ProjectDocumentStructureDao;
import com.syvivik.database.dao.ProjectWiseUserDao;
import com.syvivik.database.dao.RandomAttendanceDao;
import com.syvivik.database.dao.ScheduleSavedRandomAttendanceDao;
import com.syvivik.database.dao.StoreDocumentsDao;
import com.syvivik.database.dao.TblActiveInactiveDao;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.database.dao.TblCustomBannersDao;
import com.syvivik.database.dao.TblExceptionUsersDao;
import com.syvivik.database.dao.TblLeavesDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.dao.TblNotifyDao;
import com.syvivik.database.dao.TblProjectSyncDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.database.dao.UserImageValidationDao;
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
import com.syvivik.database.model.RandomAttendanceList;
import com.syvivik.database.model.ScheduledRandomAttendanceModel;
import com.syvivik.database.model.StoreDocumentsModel;
import com.syvivik.edge.AlarmManagerHelper;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.MenuOption;
import com.syvivik.edge.Sync;
import com.syvivik.edge.workManager.WorkRequestHelper;
import com.syvivik.model.RefreshTimeEvent;
import com.syvivik.dalsalio.activity.LiquidationActivity;
import com.syvivik.dalsalio.activity.OneTimeLiquidationActivity;
import com.syvivik.dalsalio.activity.aso.LiquidationASOActivity;
import com.syvivik.dalsalio.activity.aso.LiquidationMonthlyASOActivity;
import com.syvivik.temp.LeaveMgmtTabActivity;
import com.syvivik.util.AppExecutors;
import com.syvivik.util.AsyncUploadDataUtil;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.DeviceUtils;
import com.syvivik.util.DialogUtil;
import com.syvivik.util.FlutterUtils;
import com.syvivik.util.FreshChatUtil;
import com.syvivik.util.RoundedImageView;
import com.syvivik.util.SharedPreferenceUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.util.Uploadable;
import com.syvivik.view.LogOutConfirmationDialog;
import com.syvivik.webservice.TrackerName;
import com.syvivik.webservice.WebServiceGateway;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import com.syvivik.zensavio.QRCodeScanActivity;

import io.flutter.embedding.android.FlutterFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DatePickerDialog.OnDateSetListener so the sales-date picker built in
 * showSelectSalesDateDialog can report back to onDateSet. It also implements View.OnClickListener
 * so tile views tagged with a MenuOption can be dispatched through onClick.
 */
public class ReportingTypeActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {
    private static final String TAG = ReportingTypeActivity.class.getSimpleName();
    private static final String MARKET_VISIT = "Market Visit";
    private static final String NON_MARKET_FOS_ACTIVITY = "Non Market Fos Activity";
    private RecyclerView reportingOptionRecyclerView;
    /**
     * Launch intent shared across methods. startTargetActivity fills it, and when a sales or stock
     * date is still needed it is left pending. onDateSet then adds the "sales_date" extra, and the
     * dialog's save button starts it, so the intent must be assigned before the dialog is shown.
     */
    private Intent intent;
    private ArrayList<MenuOption> menuOptionList;
    /**
     * Count of new notifications for the badge. addNewToNotifications loads it,
     * startNotificationModule resets it to 0, and setupBadge renders it.
     */
    int mNotificationCount = 0;
    private MenuSelectionAdapter menuSelectionAdapter;
    /**
     * Approval sub-entries rebuilt by getSubMenuListForApproval on every tile refresh. Its size
     * decides whether an approval tile exists and which Flutter screen onClick opens for it.
     */
    private List<MenuOption> approvalSubActivityList;
    private Context mContext;
    /**
     * Assigned only in showSelectSalesDateDialog and never cleared. Once the dialog has been
     * shown, startTargetActivity stops launching SummarySaleActivity directly and leaves that
     * launch to the dialog's save button.
     */
    private Context context;
    private Dialog selectDateDialog;
    private TextView selectDate;
    /**
     * Last date picked in the sales-date dialog, formatted by onDateSet as day, month name and
     * year joined with hyphens.
     */
    private String selectedDateForSummarySales;
    private List<String> marketVisitMenu;
    /**
     * Running attendance countdowns keyed by random-attendance slot id. A slot has at most one
     * timer because setTimer skips ids already present. clearCountDownTimer cancels and empties
     * the map on pause and after a sync.
     */
    private HashMap<Integer, CountDownTimer> timers = new HashMap<>();
    @BindView(R.id.tv_app_version)
    TextView mAppVersionTextView;
    @BindView(R.id.tv_privacy_policy)
    TextView privacyTextView;
    /**
     * Badge text inside the toolbar notification action. It stays null until onCreateOptionsMenu
     * has inflated the menu, which is why setupBadge checks it for null.
     */
    TextView textCartItemCount;
    MenuItem notificationItem;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.outbox_button)
    Button outboxButton;
    /**
     * Working counters used only by getMenuOptionGroupKeys. They decide whether market-visit and
     * non-market menus appear as one grouped tile or as a single ordinary tile. Each branch that
     * emits a tile resets its counter to 0.
     */
    private int marketVisitMenus=0;
    private int nonMarketFosMenus=0;
    private TblAttendanceDao attendanceDao = new TblAttendanceDao();

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.drawer_view)
    DrawerLayout mDrawer;
    @BindView(R.id.attendanceAlert)
    LinearLayout attendanceAlert;
    private RoundedImageView userImage;
    private TextView userName;
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Project row for the current project. In onCreate it can be replaced by a minimal row built
     * from the CRM preference string when the local lookup returns project id 0.
     */
    private TblProjects projects;
    /**
     * Date string from TblActiveInactiveDao, reloaded on each refresh. When it is non-null and its
     * date is on or before today, the project is treated as closed: most tiles are not built,
     * several drawer items are hidden, and unsent data raises a sync alert.
     */
    private String projectStatus;
    /**
     * Set by getSubMenuListForReports from menu 17 (true) or 26 (false), whichever comes later in
     * the menu list. It stays null if neither is present, and is passed to the reports screen as
     * "eachUnitSale".
     */
    private Boolean EachUnitSale;

    private List<MenuOption> reportSubMenuList;
    /**
     * Menu rows for the current user and project. They are loaded in onCreate and reloaded in
     * refreshOptionList, and every tile, report and approval builder iterates over them.
     */
    private List<TblMenus> menus;
    private TblMenusDao menuDao = null;

    private BannerImageViewPageAdapter bannerImageViewPageAdapter;
    private LinearLayout banner_layout;
    private ViewPager bannerViewPager;
    private ImageView[] dots;
    private int dotscount;
    private LinearLayout sliderDotspanel;
    /**
     * Page the carousel will show next. The auto-advance runnable increments it and onPageSelected
     * overwrites it, so manual swipes continue from where the user left off.
     */
    private int currentBannerIndex;
    private TblCustomBanners tblCustomBanners;
    private Timer swipeTimer;
    private Dialog bannerDialog;
    /**
     * Set when runSync hands off to the Flutter sync screen. The next onResume consumes it to
     * rebuild today's attendance schedule and drop stale countdowns.
     */
    private boolean syncDone = false;
    /**
     * Chooses between the one-time and the regular liquidation screen when neither dalsaLio mode
     * applies. Tile 11137 sets it to true and tile 11134 sets it to false.
     */
    private boolean isOneTime = false;
    private boolean isAsoModule = false;
    /**
     * Selects a special screen in openParijatDynamicModule: 1 comes from tile 11138 and 2 from
     * tile 11140. It is set back to 0 after use, so a later tap on 11134 or 11137 is not diverted.
     */
    private int dalsaLio = 0;
    /**
     * Last value wins while tiles are built: menu 50 sets false and menu 74 sets true, so the
     * order of rows in menus decides it. It is sent as "VIEW_ONLY" when tile 11120 is opened.
     */
    private boolean isViewOnly= false;

    /*------------------------------------------Notification Count update handling---------------------------*/
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshOptionList();
        }
    };

    /*--------------------------Banner Image Flow Starts-------------------------*/

    private static void deleteImageFile(String filePath) {
        try {
            ContextWrapper cw = new ContextWrapper(Gac.getInstance().getApplicationContext());
            File directory = cw.getDir("Banner_Images", Context.MODE_PRIVATE);
            File file = new File(directory, filePath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed table of project ids and names for which the startup banner is allowed;
     * showBannerIfRequired checks it through isValueInMap. A new map is created on each call.
     */
    private Map<Integer, String> getProjectIdNameMap() {
        Map<Integer, String> projectIdNameMap = new HashMap<>();
        projectIdNameMap.put(438, "LGM Project");
        projectIdNameMap.put(439, "Power Generation");
        projectIdNameMap.put(440, "WMS");
        projectIdNameMap.put(441, "CSBU");
        projectIdNameMap.put(442, "LEBG");
        projectIdNameMap.put(443, "Agri FM");
        projectIdNameMap.put(444, "CSBU - Tractor");
        return projectIdNameMap;
    }

    /**
     * True only when the id is a key and the stored name equals projectName ignoring case. For
     * example, 440 with "wms" passes, while 440 with "CSBU" fails because 440 maps to a different
     * name. A null projectName gives false, because equalsIgnoreCase accepts null.
     */
    private boolean isValueInMap(int projectId, String projectName) {
        Map<Integer, String> projectIdNameMap = getProjectIdNameMap();

        // Check if the projectId exists as a key and if its corresponding value matches the provided projectName
        return projectIdNameMap.containsKey(projectId) && projectIdNameMap.get(projectId).equalsIgnoreCase(projectName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reporting_type_activity);

        ButterKnife.bind(this);
        setUp();

        mContext = this;

        menuDao = new TblMenusDao(this);

        projects = new TblProjectsDao(this).fetchProjectDetailsForReporting(CurrentUserDetails.getProjectId());

        // A project id of 0 means no local project row was found. The CRM preference is then
        // searched for the current project, so that CRM-only projects still get an id and a name
        // for the title and the chat screen.
        if (projects.getProjectId() == 0) {
            String crmProject = SharedPreferenceUtil.getInstance().getCrmProjects();
            if (crmProject != null && crmProject.length() > 0) {
                List<String> crmProjects = Arrays.asList(crmProject.split(","));
                // Each comma-separated entry is "id-name". For example, "12-Alpha,34-Beta" with
                // current project 34 splits into "34" and "Beta" on the second entry, builds a
                // TblProjects row with those values and stops searching.
                for (String s : crmProjects) {
                    String[] projectData = s.split("-");
                    if (CurrentUserDetails.getProjectId() == Integer.valueOf(projectData[0])) {
                        projects = new TblProjects();
                        projects.setProjectId(Integer.valueOf(projectData[0]));
                        projects.setProjectName(projectData[1]);
                        break;
                    }
                }
            }
        }

        setTitle("");

        Gac.sendGaData(((Gac)getApplication()).getTracker(
                TrackerName.APP_TRACKER), this.getClass().getCanonicalName());

        // Initial menu load. It is also needed because initializeModuleList runs before the first
        // onResume, and onResume's refreshOptionList replaces this list anyway.
        menus = menuDao.fetchMenuList(CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId());

        reportingOptionRecyclerView = findViewById(R.id.reportingOptionRecyclerView);

        /*-----banner up---*/
        banner_layout = findViewById(R.id.ll_layout_banners);
        bannerViewPager = findViewById(R.id.banner_view_pager);
        sliderDotspanel = findViewById(R.id.sliderDots);
        /*-------banner up end---*/
        setText();
        // The adapter is created here with an empty list. onResume fills it later, so the grid has
        // no tiles until the first refresh.
        initializeModuleList();
        // The full-screen banner dialog is a one-off on creation. The rotating carousel is a
        // separate feature driven from onResume.
        showBannerIfRequired();
    }

    /**
     * Starts a java.util.Timer that fires after 500 ms and then every 10 s. Because the timer
     * thread cannot touch views, it posts the page change to a Handler created on the calling
     * (main) thread. It needs bannerImageViewPageAdapter to exist, so onResume calls it only after
     * checkAndCreateBannerDisplay, and onPause cancels the timer.
     */
    private void setBannerTimer() {
        currentBannerIndex = 0;

        final Handler handler = new Handler();

        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps to the first page once the index reaches the page count. With 3 images,
                // the pages shown are 0, 1, 2, 0, 1, and so on.
                if (currentBannerIndex == bannerImageViewPageAdapter.getCount()) {
                    currentBannerIndex = 0;
                }
                bannerViewPager.setCurrentItem(currentBannerIndex, true);
                currentBannerIndex++;
            }
        };

        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 500, 10000);


    }

    /**
     * The banner dialog is skipped when the screen is opened with "FromAttendanceActivity" set to
     * true. Otherwise it appears only for the project id and name pairs in getProjectIdNameMap.
     */
    private void showBannerIfRequired() {
        if(!getIntent().getBooleanExtra("FromAttendanceActivity",false)) {
            if(isValueInMap(CurrentUserDetails.getProjectId(), projects.getProjectName()))
                setUpBanner();
        }
    }

    /**
     * Looks up banners by the user's role in the current project and caches the row in
     * tblCustomBanners for checkAndCreateBannerDisplay. A null or empty image list means no
     * carousel.
     */
    private boolean checkIfBannerDisplayRequired() {
        int roleId = new ProjectWiseUserDao(this).getUserRoleId(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());

        tblCustomBanners = new TblCustomBannersDao(this).getCustomBannersByRoleId(CurrentUserDetails.getProjectId(), roleId);

        return tblCustomBanners.getImages() != null && !tblCustomBanners.getImages().equals("");
    }

    private void checkAndCreateBannerDisplay() {
        if (checkIfBannerDisplayRequired()) {
            List<String> img = new ArrayList<>();

            // The images field is a comma-separated list, so "a.jpg,b.jpg" gives two pages and two
            // dots.
            img.addAll(Arrays.asList(tblCustomBanners.getImages().split(",")));

            bannerImageViewPageAdapter = new BannerImageViewPageAdapter(this, img);
            bannerViewPager.setAdapter(bannerImageViewPageAdapter);
            // Dots are rebuilt on every resume. Clearing the panel first keeps dots from earlier
            // resumes from piling up next to the new ones.
            sliderDotspanel.removeAllViews();

            //Initialize dots
            dotscount = bannerImageViewPageAdapter.getCount();
            dots = new ImageView[dotscount];

            for (int i = 0; i < dotscount; i++) {

                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.inactive_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.setMargins(8, 0, 8, 0);

                //Add dots to banner view pager
                sliderDotspanel.addView(dots[i], params);
            }

            //Set current dot by default
            dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

            /* ViewPagerOnScrollChange Listener*/
            bannerViewPager.clearOnPageChangeListeners();
            bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    // Syncing the index here lets the auto-advance timer continue from a page the
                    // user swiped to by hand.
                    currentBannerIndex = i;
                    for (int j = 0; j < dotscount; j++) {
                        dots[j].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.inactive_dot));
                    }

                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            banner_layout.setVisibility(View.VISIBLE);
        } else {
            banner_layout.setVisibility(View.GONE);
        }
    }

    private void dismissBanner() {
        if (bannerDialog != null && bannerDialog.isShowing())
            bannerDialog.dismiss();
    }

    /**
     * Picks 3 grid columns for screens whose diagonal is 6.5 inches or more and 2 otherwise. It
     * then attaches an adapter bound to the shared menuOptionList, which later refreshes fill in
     * place.
     */
    private void initializeModuleList() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Physical size is pixels divided by dpi. For example, 1080 x 2340 px at 400 dpi gives 2.7
        // x 5.85 in and a diagonal of about 6.44 in, so 2 columns. 1600 x 2560 px at 240 dpi gives
        // about 12.6 in, so 3 columns.
        float heightInches = metrics.heightPixels / metrics.ydpi;
        float widthInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));

        if (diagonalInches >= 6.5) {
            reportingOptionRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        } else {
            reportingOptionRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        }

        menuOptionList = new ArrayList<>();

        menuSelectionAdapter = new MenuSelectionAdapter(mContext, menuOptionList,false);
        reportingOptionRecyclerView.setAdapter(menuSelectionAdapter);
        TblNotifyDao tblNotifyDao = new TblNotifyDao();
        TblNotify tblNotify = tblNotifyDao.fetchUnreadNotification();
        // Only an unread notification whose flag is "P" opens the blocking dialog. Other flags are
        // left for the notification list.
        if (tblNotify != null) {
            if (tblNotify.getNotifyFlag().equals("P")) {
                showUnreadNotificationDialog(tblNotify);
            }
        }
    }

    /**
     * Shows a non-cancellable dialog with the notification's subject and message. The only way out
     * is the OK button, which records status 3 for the notification on a background executor and
     * dismisses the dialog.
     */
    private void showUnreadNotificationDialog(final TblNotify tblNotify) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.dialogWithShadowTheme);
        final AlertDialog alertDialog;
        dialogBuilder.setCancelable(false);
        View layout = View.inflate(mContext, R.layout.notification_in_dialog_layout, null);
        dialogBuilder.setView(layout);
        TextView header = layout.findViewById(R.id.notification_header);
        TextView message = layout.findViewById(R.id.notification_msg);
        Button okay_button = layout.findViewById(R.id.okay_button);
        header.setText(tblNotify.getNotifySubject());
        message.setText(tblNotify.getNotifyMessage());
        alertDialog = dialogBuilder.create();
        okay_button.setOnClickListener(view -> {
            // The database update runs off the main thread, and the dialog is dismissed without
            // waiting for it.
            AppExecutors.getInstance().getRunInParallel().execute(() -> {
                TblNotifyDao tblNotifyDao = new TblNotifyDao();
                tblNotifyDao.updateMessage(tblNotify.getId(), 3);
            });
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        });
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        alertDialog.show();
    }

    /**
     * Wires the toolbar to the drawer through an ActionBarDrawerToggle and then fills the drawer.
     * onPostCreate syncs the toggle's icon state afterwards.
     */
    protected void setUp() {
        setSupportActionBar(mToolbar);
        //activate hamburger button and notify it to toolbar
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar, R.string.open_drawer, R.string.close_drawer) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };
        mDrawer.addDrawerListener(mDrawerToggle);
        setupNavMenu();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after creation lets the hamburger icon match the drawer's restored open or
        // closed state.
        mDrawerToggle.syncState();
    }

    /*Function to  Setup navigation menu*/
    @SuppressLint("SetTextI18n")
    void setupNavMenu() {
        View headerView = mNavigationView.getHeaderView(0);
        userImage = headerView.findViewById(R.id.iv_profile_pic);
        userName = headerView.findViewById(R.id.user_name);
        // The user row is kept in a field because showUserImage reads it right after.
        user = new TblUsersDao().getUser(CurrentUserDetails.getUserId());
        userName.setText("Hi " + user.getFirstName() + " " + user.getLastName());

        showUserImage();
        headerView.findViewById(R.id.nav_header_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileIntent = new Intent(mContext, ProfileActivity.class);
                mDrawer.closeDrawer(GravityCompat.START);
                startActivity(profileIntent);
            }
        });

        mAppVersionTextView.setText("Version 24.7.2");

        privacyTextView.setText(R.string.privacy_policy);
        privacyTextView.setOnClickListener(view -> {
            Uri privacyUri = Uri.parse("https://app.example/privacy/Privacy-Data-Protection-Policy.html");
            Intent privacyIntent = new Intent(Intent.ACTION_VIEW, privacyUri);
            startActivity(privacyIntent);
        });

        // The notification drawer entry is taken by position 6 in the drawer menu, so reordering
        // the menu resource would retitle a different item.
        notificationItem = mNavigationView.getMenu().getItem(6);
        addNewToNotifications();
        hideShowDrawerItems();
        // Each handled selection closes the drawer first and returns true. Unknown ids return
        // false, so the item is not shown as selected.
        mNavigationView.setNavigationItemSelectedListener(menuItem -> {
            mDrawer.closeDrawer(GravityCompat.START);
            switch (menuItem.getItemId()) {
                case R.id.nav_daily_visit_report:
                    Intent reportIntent = new Intent(mContext, DailyVisitSummaryReportActivity.class);
                    startActivity(reportIntent);
                    return true;
                case R.id.nav_notification:
                    startNotificationModule();
                    return true;
                case R.id.nav_about_us:
                    Intent aboutusIntent = new Intent(mContext, AboutUsActivity.class);
                    startActivity(aboutusIntent);
                    return true;
                case R.id.nav_attendance_summary:
                    Intent intent = new Intent(mContext, AttendanceSummaryActivityNew.class);
                    startActivity(intent);
                    return true;
                case R.id.nav_sync:
                    runSync();
                    return true;
                case R.id.nav_help_support:
                    FreshChatUtil.getInstance().openChatScreen(projects.getProjectId(), projects.getProjectName());
                    return true;
                case R.id.nav_log_out:
                    LogOutConfirmationDialog dialog = new LogOutConfirmationDialog(mContext);
                    dialog.showDialog();
                    return true;
                case R.id.nav_leaderboard:
                    Intent leaderboardIntent = new Intent(mContext, LeaderBoardActivity.class);
                    startActivity(leaderboardIntent);
                    return true;
                case R.id.nav_leave_management:
                    Intent leaveTabIntent = new Intent(mContext, LeaveMgmtTabActivity.class);
                    startActivity(leaveTabIntent);
                    return true;
                case R.id.nav_badges:
                    Intent badgesActivityIntent = new Intent(mContext, BadgesActivity.class);
                    startActivity(badgesActivityIntent);
                    return true;
                case R.id.nav_claim_management:
                    Intent claimActivityIntent = new Intent(mContext, ClaimManagementActivity.class);
                    startActivity(claimActivityIntent);
                    return true;
                case R.id.nav_profile:
                    Intent profileIntent = new Intent(mContext, ProfileActivity.class);
                    startActivity(profileIntent);
                    return true;
            }
            return false;
        });
    }

    private void authenticateAndProceed() {
        // Screen key and project name are stored before the cached Flutter engine is initialised
        // and launched, so they are already in place when the Flutter activity opens.
        SharedPreferenceUtil.getInstance().setFlutterScreen("Home");
        SharedPreferenceUtil.getInstance().setProjectName(projects.getProjectName());

        FlutterUtils.getInstance().initFlutterEngine(getBaseContext());

        startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).
                build(mContext));
    }


    private ProgressDialog progressDialog;

    /**
     * Shows a non-cancellable progress dialog with the fetching text and keeps it in
     * progressDialog for dismissLoadingDialog.
     */
    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(this, null,
                getString(R.string.fetching), false, false);
    }

    /**
     * Dismisses the dialog if it is showing and always clears the field. A call without a dialog
     * hits a NullPointerException, which the generic catch absorbs.
     */
    private void dismissLoadingDialog() {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    private TblUsers user;

    /**
     * When the project's status date has passed, drawer items 1, 2, 4 and 7 are hidden outright.
     * Otherwise each item follows whether its menu row exists. isMenuPresent returns the menu
     * name, or "NA" when it is absent, so items 1 and 7 also take their titles from menus 44 and
     * 59.
     */
    private void hideShowDrawerItems() {
        if (projectStatus != null && DateUtil.convertToLongDateMonthYear(projectStatus) <= DateUtil.getCurrntDate()) {
            Menu menu;
            menu = mNavigationView.getMenu();
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(false);
            menu.getItem(4).setVisible(false);
            menu.getItem(7).setVisible(false);
        } else {
            Menu menu;
            menu = mNavigationView.getMenu();
            String menuName = "";
            String leaveMenuName = "";
            menuName = new TblMenusDao().isMenuPresent(44,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
            leaveMenuName = new TblMenusDao().isMenuPresent(59,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
            // Both checks are needed: an empty name and the "NA" marker each mean there is no
            // usable menu row.
            if (menuName.length() > 0 && !menuName.equals("NA")) {

                menu.getItem(1).setTitle(menuName);
                menu.getItem(1).setVisible(true);
            } else {
                menu.getItem(1).setVisible(false);
            }

            if (!new TblMenusDao().isMenuPresent(46,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                menu.getItem(2).setVisible(true);
            } else {
                menu.getItem(2).setVisible(false);
            }

            if (!new TblMenusDao().isMenuPresent(72,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                menu.getItem(3).setVisible(true);
            } else {
                menu.getItem(3).setVisible(false);
            }

            if (!new TblMenusDao().isMenuPresent(45,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                menu.getItem(4).setVisible(true);
            } else {
                menu.getItem(4).setVisible(false);
            }

            if (leaveMenuName.length() > 0 && !leaveMenuName.equals("NA")) {
                menu.getItem(7).setTitle(leaveMenuName);
                menu.getItem(7).setVisible(true);
            } else {
                menu.getItem(7).setVisible(false);
            }

            if (!new TblMenusDao().isMenuPresent(58,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                menu.getItem(8).setVisible(true);
            } else {
                menu.getItem(8).setVisible(false);
            }
        }
    }

    /**
     * Opening notifications resets the count and hides the badge at once, instead of waiting for
     * the next refresh. textCartItemCount must already be inflated, because it is used here
     * without a null check.
     */
    private void startNotificationModule() {
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("TARGET_ACTIVITY_NAME", NotificationActivity.class.getCanonicalName());
        intent.putExtra("MENU_NAME", R.string.notifications);
        mNotificationCount = 0;
        textCartItemCount.setVisibility(View.GONE);
        if (notificationItem != null) {
            notificationItem.setTitle(getString(R.string.notifications));
        }
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume, so the receiver is not active while the screen
        // is stopped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /*----set title for tool bar----*/
    private void setText() {
        // Project 444 gets a fixed title only when its name contains a specific word. Every other
        // project is titled with its own name.
        if (CurrentUserDetails.getProjectId() == 444 && projects.getProjectName().contains("Geocycle")) {
            setTitle("Project Portal");
        } else {
            setTitle(projects.getProjectName());
        }
    }

    /**
     * Decides whether a tile may open its screen and builds the launch intent. The checks run in a
     * fixed order: attendance cut-off, unsynced data, then the attendance state for screens that
     * need it, and finally leave and GPS rules. Screens that need a sales or stock date are not
     * started here; the prepared intent waits in the intent field for the date dialog.
     */
    private void startTargetActivity(String targetActivityName, MenuOption menuOption) {

        boolean isSignedOutForToday = attendanceDao.isSignedOutForToday();
        boolean isAttendanceForTodayMarked = attendanceDao.isTodayPresentExist();

        TblProjects tblProjects = new TblProjectsDao().fetchProjectDetails(CurrentUserDetails.getProjectId());
        int forDeviationFlag = tblProjects.getForDeviationFlag();
        String yesterdayPresent = attendanceDao.isYesterdayPresentExist(CurrentUserDetails.getProjectId());
        boolean gpsDetectStatus;
        String cutOffTime = "";
        boolean isCutOffTimeOver = false;
        TblProjects tblProject = new TblProjectsDao().fetchAttendenceCutOff(CurrentUserDetails.getProjectId());

        // Cut-off mode 0 means none, mode 1 uses the project's own cut-off time, and mode 2 uses
        // the smallest store cut-off for the project. cutOffTime stays empty for any other mode,
        // so isCutOffTimeOver stays false.
        int attendanceCutOf = tblProject.getAttendanceCutOff();
        if (attendanceCutOf != 0) {
            if (tblProject.getAttendanceCutOff() == 1) {
                cutOffTime = tblProject.getProjectCutOffTime();
            } else if (tblProject.getAttendanceCutOff() == 2) {
                cutOffTime = new TblStoresDao().fetchStoreCutoffTimeMin(CurrentUserDetails.getProjectId());
            }

            if (cutOffTime != null && !cutOffTime.isEmpty() && CommonUtil.isCutOffTimeOver(cutOffTime)) {
                isCutOffTimeOver = true;
            }
        }

        // A detect-GPS status of 1 makes the result depend on the project's GPS rule. For any
        // other status, GPS is treated as satisfied and never blocks.
        int isDetectGps = new TblUsersDao().fetchDetectGpsStatus();
        if (isDetectGps == 1) {
            gpsDetectStatus = new TblProjectsDao().checkGpsMandatory();
        } else {
            gpsDetectStatus = true;
        }
        boolean flag = false;
        // These screens are exempt from the unsynced-data block and from the attendance
        // requirement, so they stay reachable even when the user has not marked attendance or
        // still has data to sync.
        if (targetActivityName.equals(NotificationActivity.class.getCanonicalName()) || targetActivityName.equals(PostActivity.class.getCanonicalName()) ||
                targetActivityName.equals(WebViewActivity.class.getCanonicalName()) || targetActivityName.equals(ProjectDocumentActivity.class.getCanonicalName()) ||
                targetActivityName.equals(DailyVisitSummaryReportActivity.class.getCanonicalName())
                || targetActivityName.equals(BadgesActivity.class.getCanonicalName()) || targetActivityName.equals(BeatManagementActivity.class.getCanonicalName())
                || targetActivityName.equals(TLBeatPlanActivity.class.getCanonicalName()) || targetActivityName.equals(LeaderBoardActivity.class.getCanonicalName())
                || targetActivityName.equals(ClaimManagementActivity.class.getCanonicalName()) || targetActivityName.equals(NearByPlaceActivityNew.class.getCanonicalName())
                || targetActivityName.equals(QuotationMgmtActivity.class.getCanonicalName())) {
            flag = true;
        }
        // Attendance counts as done only once the cut-off has passed and either today's attendance
        // is marked or the project does not allow deviation (flag 0). For example, after the
        // cut-off with attendance unmarked and flag 1, it is false, so the attendance tile shows
        // the cut-off alert.
        boolean isAttendanceDone = isCutOffTimeOver && (isAttendanceForTodayMarked || (forDeviationFlag == 0));
        // Only the attendance screen itself is refused after the cut-off. Other tiles fall through
        // to the checks below.
        if (targetActivityName.equals(AttendanceActivityNew.class.getCanonicalName()) && isCutOffTimeOver && !isAttendanceDone) {
            UiUtil.showAlert(this, getResources().getString(R.string.alert), getString(R.string.attendence_cut_off_alert) + cutOffTime);
        } else if (syncData() && !flag) {
            UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.data_not_synced));
        } else if (!flag && !targetActivityName.equals(AttendanceActivityNew.class.getCanonicalName()) &&
                !targetActivityName.equals(FutureAttendanceActivity.class.getCanonicalName()) && !targetActivityName.equals(TeamAttendanceActivity.class.getCanonicalName()) && (!targetActivityName.equals(SummarySaleActivity.class.getCanonicalName()) || yesterdayPresent == null) && isAttendanceModuleExist() && (isSignedOutForToday || !isAttendanceForTodayMarked)) {
            // Reached for non-exempt screens other than attendance, future attendance and team
            // attendance when an attendance tile exists and the user has signed out or not yet
            // marked attendance today. The summary-sale screen also lands here when there was no
            // attendance yesterday. Two specific project ids whose name contains a fixed word may
            // still open store selection or secondary sales without attendance.
            if (!isAttendanceForTodayMarked && ((CurrentUserDetails.getProjectId() == 433 && this.projects.getProjectName().contains("Parijat") ||
                    CurrentUserDetails.getProjectId() == 1011 && this.projects.getProjectName().contains("Parijat"))) && (targetActivityName.equals(StoreSelectionActivity.class.getCanonicalName()) || targetActivityName.equals(SecondarySaleActivity.class.getCanonicalName()))) {
                try {
                    // The class is resolved by name only to compare canonical names, and the
                    // intent is built for StoreSelectionActivity. A ClassNotFoundException is
                    // printed and nothing opens.
                    Class<?> targetClass = Class.forName(targetActivityName);
                    if (menuOption.getMenuId() >= 9995 && menuOption.getMenuId() <= 9999) {
                        intent = new Intent(this, StoreSelectionActivity.class);
                        intent.putExtra("TARGET_ACTIVITY_NAME", targetClass.getCanonicalName());
                        intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                        intent.putExtra("stores_to_shown", 0);
                    } else if (targetClass.getCanonicalName().equals(StoreSelectionActivity.class.getCanonicalName())) {
                        intent = new Intent(this, StoreSelectionActivity.class);
                        if (menuOption.getMenuId() == 10000) {
                            intent.putExtra("TARGET_ACTIVITY_NAME", "market_visit_activity");
                            intent.putExtra("stores_to_shown", 0);
                        } else {
                            intent.putExtra("TARGET_ACTIVITY_NAME", StockActivity.class.getCanonicalName());
                            intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                            intent.putExtra("stores_to_shown", 2);
                        }
                    }
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (menuOption.getMenuId() == 9993 && yesterdayPresent != null) {
                intent = new Intent(this, StockActivity.class);
                intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                showSelectSalesDateDialog(isAttendanceForTodayMarked, getString(R.string.please_select_the_stock_date_to_proceed));
            } else if (isSignedOutForToday) {
                UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.signed_out_for_today_message));
            } else {
                UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.attendance_not_marked_message));
            }
        } else if (targetActivityName != null) {
            // Main launch path, reached when the attendance and sync checks above allowed it. The
            // intent is chosen by tile id and target class, common extras are added, and then the
            // leave and GPS rules decide whether it starts.
            try {
                Class<?> targetClass = Class.forName(targetActivityName);
                // Stock, demo, merchandising, product-expiry and secondary-sales tiles (9995 to
                // 9999), together with tiles 9980 to 9986, first go through store selection. The
                // real target travels as "TARGET_ACTIVITY_NAME". For example, tile 9995 gives
                // StoreSelectionActivity with StockActivity's name and stores_to_shown 0.
                if ((menuOption.getMenuId() >= 9995 && menuOption.getMenuId() <= 9999) || (menuOption.getMenuId() >= 9980 && menuOption.getMenuId() <= 9986)) {
                    intent = new Intent(this, StoreSelectionActivity.class);
                    intent.putExtra("TARGET_ACTIVITY_NAME", targetClass.getCanonicalName());
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                    intent.putExtra("stores_to_shown", 0);
                } else if (targetClass.getCanonicalName().equals(StoreSelectionActivity.class.getCanonicalName())) {
                    intent = new Intent(this, StoreSelectionActivity.class);
                    if (menuOption.getMenuId() == 10000) {
                        intent.putExtra("TARGET_ACTIVITY_NAME", "market_visit_activity");
                        intent.putExtra("stores_to_shown", 0);
                    } else {
                        intent.putExtra("TARGET_ACTIVITY_NAME", StockActivity.class.getCanonicalName());
                        intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                        intent.putExtra("stores_to_shown", 2);
                    }
                } else if (targetClass.getCanonicalName().equals(NonMarketFOSActivity.class.getCanonicalName())) {
                    intent = new Intent(this, NonMarketFOSActivity.class);
                    if (menuOption.getMenuId() == 10004) {
                        intent.putExtra("TARGET_ACTIVITY_NAME", "non_market_visit_activity");
                        intent.putExtra("stores_to_shown", 0);
                    }
                }else if (menuOption.getMenuId() == 10002 && targetClass.getCanonicalName().equals(NewOrderFulfillmentActivity.class.getCanonicalName())) {
                    intent = new Intent(this, NewOrderFulfillmentActivity.class);
                } else if (targetClass.getCanonicalName().equals(SummarySaleActivity.class.getCanonicalName())) {
                    intent = new Intent(this, SummarySaleActivity.class);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                    if (yesterdayPresent != null) {
                        showSelectSalesDateDialog(isAttendanceForTodayMarked, getString(R.string.please_select_the_summary_sales_date_to_proceed));
                    }
                } else if (menuOption.getMenuId() == 11124 && targetClass.getCanonicalName().equals(ClaimManagementActivity.class.getCanonicalName())) {
                    intent = new Intent(this, ClaimManagementActivity.class);
                } else if (menuOption.getMenuId() == 11127 && targetClass.getCanonicalName().equals(VendorActivity.class.getCanonicalName())) {
                    intent = new Intent(this, VendorActivity.class);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11125 && targetClass.getCanonicalName().equals(AirportVisitActivity.class.getCanonicalName())) {
                    intent = new Intent(this, AirportVisitActivity.class);
                } else if (menuOption.getMenuId() == 11130 && targetClass.getCanonicalName().equals(NearByPlaceActivityNew.class.getCanonicalName())) {
                    intent = new Intent(this, NearByPlaceActivityNew.class);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                } else if ((menuOption.getMenuId() == 11132 || menuOption.getMenuId() == 11142) && targetClass.getCanonicalName().equals(TLBeatPlanActivity.class.getCanonicalName())) {
                    intent = new Intent(this, TLBeatPlanActivity.class);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                    intent.putExtra("MODULE_ID", (menuOption.getMenuId() == 11132 ? 70 : 96));
                } else if (menuOption.getMenuId() == 11129 && targetClass.getCanonicalName().equals(QuotationMgmtActivity.class.getCanonicalName())) {
                    intent = new Intent(this, QuotationMgmtActivity.class);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11135 && targetClass.getCanonicalName().equals(TaskActivity.class.getCanonicalName())) {
                    intent = new Intent(this, TaskActivity.class);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11136 && targetClass.getCanonicalName().equals(ApprovalTabActivity.class.getCanonicalName())) {
                    intent = new Intent(this, ApprovalTabActivity.class);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                } else {
                    // Fallback for every other target: the class resolved from the tile is opened
                    // directly, and only tiles 9993, 11112 and 11123 also receive their menu
                    // title.
                    if (menuOption.getMenuId() == 9993) {
                        intent = new Intent(this, targetClass);
                        intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                    } else {
                        intent = new Intent(this, targetClass);
                    }

                    if (menuOption.getMenuId() == 11112 || menuOption.getMenuId() == 11123) {
                        intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                    }
                }

                // Post tiles 11120 and 11121 share PostActivity. SWAG is 0 or 1 to tell them
                // apart, and only 11120 carries the view-only flag from menu 74.
                if (menuOption.getMenuId() == 11120) {
                    intent.putExtra("SWAG", 0);
                    intent.putExtra("VIEW_ONLY", this.isViewOnly);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                } else if (menuOption.getMenuId() == 11121) {
                    intent.putExtra("SWAG", 1);
                    intent.putExtra("MENU_NAME", menuOption.getMenuTitle());
                }

                // A probe TblMenus carrying only the tile's primary menu id is used to find the
                // source row in menus by contains and indexOf. Its store list is passed on as
                // "MAPPED_STORES". If no row matches, the extra is simply omitted.
                TblMenus tempMenu = new TblMenus();
                tempMenu.setMenuId(menuOption.getPrimaryMenuId());
                if (menus.contains(tempMenu)) {
                    intent.putExtra("MAPPED_STORES", menus.get(menus.indexOf(tempMenu)).getMenuStoreList());
                }
                boolean isLeaveModuleActive = true;
                // For project 433 with a name containing a fixed word, the attendance screen opens
                // only if isTodaysLeaveAbsent returns true. Otherwise the leave-already-applied
                // alert is shown.
                if (projects.getProjectId() == 433 && projects.getProjectName().toLowerCase().contains("parijat")) {
                    if (targetActivityName.equals(AttendanceActivityNew.class.getCanonicalName())) {
                        isLeaveModuleActive = new TblLeavesDao().isTodaysLeaveAbsent();
                    }
                }

                if (isLeaveModuleActive) {
                    // The summary-sale launch is skipped here once the date dialog has ever been
                    // shown, because that launch belongs to the dialog's save button.
                    if (context == null || !targetActivityName.equals(SummarySaleActivity.class.getCanonicalName())) {
                        // Information screens open regardless of GPS. Every other screen needs the
                        // GPS condition computed above, or the GPS-mandatory alert is shown
                        // instead.
                        if (targetActivityName.equals(NotificationActivity.class.getCanonicalName()) ||
                                targetActivityName.equals(PostActivity.class.getCanonicalName()) ||
                                targetActivityName.equals(WebViewActivity.class.getCanonicalName()) ||
                                targetActivityName.equals(ProjectDocumentActivity.class.getCanonicalName()) ||
                                targetActivityName.equals(DailyVisitSummaryReportActivity.class.getCanonicalName()) ||
                                targetActivityName.equals(LeaderBoardActivity.class.getCanonicalName()) ||
                                gpsDetectStatus) {
                            startActivity(intent);
                        } else {
                            UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.gps_mandatory_for_transaction));
                        }
                    }
                } else {
                    UiUtil.showAlert(this, getResources().getString(R.string.alert), getString(R.string.leave_already_applied_for_today));
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Treats the user as having an attendance module when the first tile is attendance (9971) or
     * team attendance (9970). Only the first tile of the sorted list is inspected. The list is not
     * empty after a refresh, because the help tile is always added.
     */
    private boolean isAttendanceModuleExist() {
        return menuOptionList.get(0).getMenuId() == 9971 || menuOptionList.get(0).getMenuId() == 9970;
    }

    /**
     * Turns the menu rows into the set of top-level tiles. Market-visit menu rows are counted
     * instead of added and become one grouped tile when there are several; the other rows go to
     * createMenuOptions. Synthetic tiles for approvals, reports, documents, CRM, notifications and
     * help are added afterwards. Most tiles are built only while the project's status date has not
     * passed. The TreeSet removes duplicates by MenuOption's comparison and fixes the order.
     */
    private List<MenuOption> getMenuOptionGroupKeys() {
        Set<MenuOption> menuKeyList = new TreeSet<>();

        TblMenus tblMenus = new TblMenus();
        marketVisitMenu = new ArrayList<>();

        // Rows with the listed ids count as market-visit entries. The last one seen is kept in
        // tblMenus, so that a lone entry can still be shown as its own tile.
        for (TblMenus menu : menus) {
            if (menu.getMenuId() == 4 || menu.getMenuId() == 6 || menu.getMenuId() == 10
                    || menu.getMenuId() == 30 || menu.getMenuId() == 31 || menu.getMenuId() == 33 || menu.getMenuId() == 35
                    || menu.getMenuId() == 37 || menu.getMenuId() == 40 || menu.getMenuId() == 55 || menu.getMenuId() == 56 || menu.getMenuId() == 69 || menu.getMenuId() == 78
                    || menu.getMenuId() == 80 || menu.getMenuId() == 81 || menu.getMenuId() == 82 || menu.getMenuId() == 85) {
                marketVisitMenus++;
                marketVisitMenu.add(menu.getMenuName());
                tblMenus = menu;
            } else if (projectStatus == null ||
                    DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate()) {
                createMenuOptions(menuKeyList, menu, menu.getMenuId());
            }
        }

        List<MarketActivityModel> activeActivityList = new TblMarketActivityDao()
                .fetchActveCompActivity(CurrentUserDetails.getProjectId(), 1);
        List<MarketActivityModel> fosActiveActivityList = new TblMarketActivityDao()
                .fetchActveCompActivity(CurrentUserDetails.getProjectId(), 3);
        List<StoreDocumentsModel> activeDocumentList = new StoreDocumentsDao(this).fetchDocumentsList();
        // The count grows by the number of active market activities when menu 9 exists and by the
        // number of active store documents when menu 53 exists. For example, one market-visit row
        // plus 2 active activities gives 3, so a grouped tile appears.
        if (marketVisitMenus != 0) {
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                marketVisitMenus += activeActivityList.size();
            }

            if (!new TblMenusDao().isMenuPresent(53,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                marketVisitMenus += activeDocumentList.size();
            }

            // A total of exactly 1 means one market-visit row and no activities or documents. That
            // row becomes its own ordinary tile; for example, menu 4 alone becomes the stock tile
            // 9995.
            if (marketVisitMenus == 1) {

                if (projectStatus == null ||
                        DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate()) {
                    createMenuOptions(menuKeyList, tblMenus, tblMenus.getMenuId());
                }
                marketVisitMenus = 0;
                marketVisitMenu.remove(0);
            } else {
                // Several entries collapse into one grouped tile with id 10000. Its title comes
                // from the project's market-visit label.
                if (projectStatus == null ||
                        DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate()) {
                    marketVisitMenus = 0;
                    MenuOption menuOption = createMarketVisitMenu(10000, MARKET_VISIT);

                    menuKeyList.add(menuOption);
                }
            }
        } else {
            // Without market-visit rows, active activities or documents alone can still create the
            // grouped tile.
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                marketVisitMenus += activeActivityList.size();
            }

            if (!new TblMenusDao().isMenuPresent(53,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                marketVisitMenus += activeDocumentList.size();
            }

            if (marketVisitMenus != 0) {
                if (projectStatus == null ||
                        DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate()) {
                    marketVisitMenus = 0;
                    MenuOption menuOption = createMarketVisitMenu(10000, "Market Visit");

                    menuKeyList.add(menuOption);
                }
            }

        }

        // Same grouping rule for non-market activities. Only active activities of type 3 count,
        // and only when menu 9 exists.
        if (nonMarketFosMenus != 0) {
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                nonMarketFosMenus += fosActiveActivityList.size();
            }
            if (nonMarketFosMenus == 1) {
                if (projectStatus == null ||
                        DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate()) {
                    createMenuOptions(menuKeyList, tblMenus, tblMenus.getMenuId());
                }
                nonMarketFosMenus = 0;
            } else {
                if (projectStatus == null ||
                        DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate()) {
                    nonMarketFosMenus = 0;
                    MenuOption menuOption = createNonMarketFosMenu(10004, NON_MARKET_FOS_ACTIVITY);
                    menuKeyList.add(menuOption);
                }
            }
        } else {
            if (!new TblMenusDao().isMenuPresent(9,
                    CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId())
                    .equalsIgnoreCase("NA")) {
                nonMarketFosMenus += fosActiveActivityList.size();
            }
            if (nonMarketFosMenus != 0) {
                if (projectStatus == null ||
                        DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate()) {
                    nonMarketFosMenus = 0;
                    MenuOption menuOption = createNonMarketFosMenu(10004, NON_MARKET_FOS_ACTIVITY);
                    menuKeyList.add(menuOption);
                }
            }
        }

        // Refreshes approvalSubActivityList from menus 97, 98, 117 and 118 before deciding on the
        // approval tile.
        getSubMenuListForApproval();
        if (approvalSubActivityList.size() > 0) {
            // One approval entry gives a tile titled after that entry; several give a generic
            // "Approvals" tile. Both use id 99989, and onClick picks the Flutter screen from the
            // list.
            if (approvalSubActivityList.size() == 1) {
                // If only one activity for approval
                MenuOption menuOption = createApprovalMenu(99989, approvalSubActivityList.get(0).getMenuTitle());
                menuKeyList.add(menuOption);

            } else {
                MenuOption menuOption = createApprovalMenu(99989, "Approvals");
                menuKeyList.add(menuOption);
            }
        }
        //Add list of reports options to the list
        if (getSubMenuListForReports().size() > 0) {
            // Tile 99991 is added only when at least one report row exists. Its sub-menu is
            // attached later, in getMenuOptionList.
            MenuOption menuOption = createReportsMenu(99991, getString(R.string.reports));
            menuKeyList.add(menuOption);
        }

        // A document tile appears only when the project has a non-empty root folder name, and that
        // name is the tile's title.
        ProjectDocumentStructureDao projectDocumentStructureDao = new ProjectDocumentStructureDao(this);
        String folderName = projectDocumentStructureDao.fetchRootFolderName(CurrentUserDetails.getProjectId());
        if (folderName != null && folderName.length() > 0) {
            MenuOption menuOption = createDocumentMenu(10003, folderName);
            menuKeyList.add(menuOption);
        }

        // The same "id-name" CRM preference parsed in onCreate decides whether the CRM tile
        // (99990) appears for this project.
        String crmProject = SharedPreferenceUtil.getInstance().getCrmProjects();
        if (crmProject != null && crmProject.length() > 0) {
            List<String> crmProjects = Arrays.asList(crmProject.split(","));
            for (String s : crmProjects) {
                String[] projectData = s.split("-");
                if (CurrentUserDetails.getProjectId() == Integer.valueOf(projectData[0])) {
                    MenuOption menuOption = createCRMMenuOption(99990, "CRM");
                    menuKeyList.add(menuOption);
                    break;
                }
            }
        }

        //Notifications are shown only when there is no CRM option
        if (!menuKeyList.contains(createCRMMenuOption(99990, "CRM"))) {
            MenuOption menuOption = createNotificationMenuOption(99992, getString(R.string.notifications));
            menuKeyList.add(menuOption);
        }

        //Add help and support options to the list
        MenuOption menuOption = createSupportMenu(99993, getString(R.string.help_support));
        // The help tile is added unconditionally, so the returned list is never empty.
        menuKeyList.add(menuOption);
        return new ArrayList<>(menuKeyList);
    }


    /**
     * Builds the CRM tile with no target class; onClick handles id 99990 itself.
     */
    private MenuOption createCRMMenuOption(int id, String menuTitle) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(menuTitle);
        menuOption.setMenuId(id);
        menuOption.setMenuIconResourceId(R.drawable.ic_crm);
        return menuOption;
    }

    /**
     * Builds a tile whose sub-menu lists the project's active global activities. The caller adds
     * it only when that list is non-empty.
     */
    private MenuOption createGlobalActivityMenu(int id, TblMenus menu) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(menu.getMenuName());
        menuOption.setMenuId(id);
        menuOption.setMenuIconResourceId(R.drawable.ic_market_activity);
        List<MenuOption> list = getSubMenuListForGlobalActivity();

        menuOption.setSubMenu(list);
        return menuOption;
    }

    /**
     * Each active global activity becomes a sub-entry keyed by its activity id with the
     * market-activity icon. If there are none, the list is empty.
     */
    private List<MenuOption> getSubMenuListForGlobalActivity() {
        List<MarketActivityModel> activeActivityList = new TblMarketActivityDao()
                .fetchActiveGlobalActivity(CurrentUserDetails.getProjectId());
        List<MenuOption> submenuList = new ArrayList<>();

        if (activeActivityList.size() > 0) {
            for (MarketActivityModel activity : activeActivityList) {
                submenuList.add(new MenuOption(activity.getActivityId(), activity.getActivityName(), R.drawable.ic_market_activity));
            }
        }
        return submenuList;
    }

    /**
     * Document tile opening ProjectDocumentActivity, one of the screens exempt from sync and
     * attendance checks.
     */
    private MenuOption createDocumentMenu(int id, String folderName) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(folderName);
        menuOption.setMenuId(id);
        menuOption.setTargetClass(ProjectDocumentActivity.class);
        menuOption.setMenuIconResourceId(R.drawable.ic_folder);
        return menuOption;
    }

    /**
     * Help tile without a target class; onClick opens the chat screen for id 99993.
     */
    private MenuOption createSupportMenu(int id, String supportTitle) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(supportTitle);
        menuOption.setMenuId(id);
        menuOption.setMenuIconResourceId(R.drawable.ic_helpdesk);
        return menuOption;
    }

    /**
     * Reports tile without a target class; onClick opens the sub-menu screen for id 99991.
     */
    private MenuOption createReportsMenu(int id, String reports) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(reports);
        menuOption.setMenuId(id);
        menuOption.setMenuIconResourceId(R.drawable.ic_report);
        return menuOption;
    }

    /**
     * Approval tile without a target class; onClick routes id 99989 to a Flutter approval screen.
     */
    private MenuOption createApprovalMenu(int id, String approj) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(approj);
        menuOption.setMenuId(id);
        menuOption.setMenuIconResourceId(R.drawable.approve_activity);
        return menuOption;
    }

    /**
     * Grouped market-visit tile aimed at store selection. The title comes from the project's
     * market-visit label, not from the passed string.
     */
    private MenuOption createMarketVisitMenu(int id, String marketVisit) {
        MenuOption menuOption = new MenuOption();
        String projectName = new TblProjectsDao(this).marketVisitLabel(CurrentUserDetails.getProjectId());
        menuOption.setMenuTitle(projectName);
        menuOption.setMenuId(id);
        menuOption.setTargetClass(StoreSelectionActivity.class);
        menuOption.setMenuIconResourceId(R.drawable.ic_beat);
        return menuOption;
    }

    /**
     * Grouped non-market tile aimed at NonMarketFOSActivity. The title comes from the project's
     * non-market label.
     */
    private MenuOption createNonMarketFosMenu(int id, String nonmarketFosActivity) {
        MenuOption menuOption = new MenuOption();
        String projectName = new TblProjectsDao(this).nonMarketFosLabel(CurrentUserDetails.getProjectId());
        menuOption.setMenuTitle(projectName);
        menuOption.setMenuId(id);
        menuOption.setTargetClass(NonMarketFOSActivity.class);
        menuOption.setMenuIconResourceId(R.drawable.non_market_fos);
        return menuOption;
    }

    /**
     * Sell-from-stock tile. The primary menu id lets startTargetActivity find the source row and
     * pass its mapped stores.
     */
    private MenuOption createSellFromStockMenuOption(int id, TblMenus menu, int menuof) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(menu.getMenuName());
        menuOption.setPrimaryMenuId(menuof);
        menuOption.setTargetClass(EachUnitSaleFromStockActivity.class);
        menuOption.setMenuId(id);
        menuOption.setMenuIconResourceId(R.drawable.ic_in_store_sales);
        return menuOption;
    }

    /**
     * The notification tile's title shows the new-message count. For example, 4 unread gives
     * "Notifications (4 New)", and 0 gives the plain string resource.
     */
    private MenuOption createNotificationMenuOption(int id, String nmenuTitle) {
        TblNotifyDao tblNotifyDao = new TblNotifyDao(this);
        int notificationCount = tblNotifyDao.fetchNewNotifyCount(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuId(id);
        if (notificationCount > 0) {
            String title = "Notifications (" + notificationCount + " New)";
            menuOption.setMenuTitle(title);
        } else {
            menuOption.setMenuTitle(getString(R.string.notifications));
        }
        menuOption.setTargetClass(NotificationActivity.class);
        menuOption.setMenuIconResourceId(R.drawable.ic_notification);

        return menuOption;
    }

    /**
     * Maps one menu row type to its tile. The tile ids chosen here are the ids that onClick and
     * startTargetActivity branch on. Types without a case add nothing. Tiles created with a null
     * target class are all intercepted by id in onClick before any class is needed.
     */
    private void createMenuOptions(Set<MenuOption> menuList, TblMenus menu, int menuOfType) {

        switch (menuOfType) {
            // The attendance tile gets id 9971, which isAttendanceModuleExist looks for.
            case 1:
                MenuOption menuOption1 = createAttendanceMenu(menu, 9971);

                menuList.add(menuOption1);
                break;
            // Types 2 and 3 share tile id 9992 and differ only in the target: per-unit sale for 2,
            // summary sale for 3.
            case 2:
                menuList.add(createSaleMenu(9992, true, menu.getMenuName(), menuOfType));
                break;
            case 3:
                menuList.add(createSaleMenu(9992, false, menu.getMenuName(), menuOfType));
                break;
            case 4:
                menuList.add(new MenuOption(9995L, menu.getMenuName(), StockActivity.class, R.drawable.ic_stock, menuOfType));
                break;
            case 5:
                menuList.add(new MenuOption(9996L, menu.getMenuName(), DemoActivity.class, R.drawable.ic_demo, menuOfType));
                break;
            case 6:
                menuList.add(new MenuOption(9997L, menu.getMenuName(), MerchandisingVisitActivityNew.class, R.drawable.ic_vm, menuOfType));
                break;
            case 10:
                menuList.add(new MenuOption(9999L, menu.getMenuName(), SecondarySaleActivity.class, R.drawable.ic_secondary_sales, menuOfType));
                break;
            case 12:
                menuList.add(createInStoreStockMenu(9993, menu, menuOfType));
                break;
            case 13:
                menuList.add(createSellFromStockMenuOption(9994, menu, menuOfType));
                break;
            case 16:
                menuList.add(new MenuOption(11113L, menu.getMenuName(), FutureAttendanceActivity.class, R.drawable.ic_future_attendance, menuOfType));
                break;
            case 27:
                menuList.add(new MenuOption(10001L, menu.getMenuName(), MarketWorkingStoreActivity.class, R.drawable.market_tl_image, menuOfType));
                break;
            case 30:
                menuList.add(new MenuOption(9980L, menu.getMenuName(), CampaignConsumptionAuditActivity.class, R.drawable.ic_vm, menuOfType));
                break;
            case 31:
                menuList.add(new MenuOption(9981L, menu.getMenuName(), NewOrderFulfillmentActivity.class, R.drawable.ic_demo, menuOfType));
                break;
            case 32:
            // Three row types share one "Process Order" tile. The probe with id 10002 keeps it
            // from being added twice, through the set's comparison.
            case 52:
            case 64:
                MenuOption activityMenu = new MenuOption();
                activityMenu.setMenuId(10002L);
                if (!menuList.contains(activityMenu))
                    menuList.add(new MenuOption(10002L, "Process Order", NewOrderFulfillmentActivity.class, R.drawable.ic_order_modification, menuOfType));
                break;
            case 33:
                menuList.add(new MenuOption(9982L, menu.getMenuName(), SalesReturnActivity.class, R.drawable.sales_return1, menuOfType));
                break;
            case 34:
                menuList.add(new MenuOption(11111L, menu.getMenuName(), PrimarySaleActivity.class, R.drawable.ic_primary_sale, menuOfType));
                break;
            // Type 35 is itself a market-visit row, so this case is reached only when it is the
            // lone one. Its tile is still suppressed once the project's status date has passed.
            case 35:
                if (projectStatus == null ||
                        DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate()) {
                    Log.d("Tag37", "clicked");
                    MenuOption marketVisitOption = createMarketVisitMenu(10000, MARKET_VISIT);

                    menuList.add(marketVisitOption);
                }
                break;
            case 36:
                if(projectStatus == null ||
                        DateUtil.convertToLongDateMonthYear(projectStatus) > DateUtil.getCurrntDate()) {
                    MenuOption nonMarketFosOption =  createNonMarketFosMenu(10004, NON_MARKET_FOS_ACTIVITY);
                    menuList.add(nonMarketFosOption);
                }
                break;
            case 37:
                menuList.add(new MenuOption(9998L, menu.getMenuName(), ProductExpiryActivity.class, R.drawable.ic_expiry_product, menuOfType));
                break;
            case 39:
                // Global activity tile 11115 is dropped when no global activities are active.
                MenuOption globalmenu = createGlobalActivityMenu(11115, menu);
                if (globalmenu.getSubMenu().size() > 0) {
                    menuList.add(globalmenu);
                }
                break;
            case 41:
                menuList.add(createQlikDashboardMenu(11114, menu));
                break;
            case 42:
                menuList.add(new MenuOption(9970L, menu.getMenuName(), TeamAttendanceActivity.class, R.drawable.team_attendance, menuOfType));
                break;
            case 44:
                menuList.add(new MenuOption(11116L, menu.getMenuName(), LeaderBoardActivity.class, R.drawable.ic_leaderboard, menuOfType));
                break;
            case 45:
                menuList.add(new MenuOption(11118L, menu.getMenuName(), DailyVisitSummaryReportActivity.class, R.drawable.schedule, menuOfType));
                break;
            case 46:
                menuList.add(new MenuOption(11117L, menu.getMenuName(), BadgesActivity.class, R.drawable.badge, menuOfType));
                break;
            case 49:
                menuList.add(new MenuOption(11119L, menu.getMenuName(), JointCallActivityNew.class, R.drawable.ic_joint_call, menuOfType));
                break;
            case 50:
                menuList.add(new MenuOption(11120L, menu.getMenuName(), PostActivity.class, R.drawable.ic_1connect, menuOfType));
                // Any later type-74 row in menus turns this back to view-only.
                isViewOnly = false;
                break;
            case 51:
                menuList.add(new MenuOption(11121L, menu.getMenuName(), PostActivity.class, R.drawable.ic_swag, menuOfType));
                break;
            case 57:
                menuList.add(new MenuOption(11123L, "Manage " + menu.getMenuName(), BeatManagementActivity.class, R.drawable.ic_distance, menuOfType));
                break;
            case 59:
                menuList.add(new MenuOption(11124L, menu.getMenuName(), ClaimManagementActivity.class, R.drawable.ic_expense_management, menuOfType));
                break;
            case 62:
                menuList.add(new MenuOption(11125L, menu.getMenuName(), AirportVisitActivity.class, R.drawable.ic_beat, menuOfType));
                break;
            case 63:
                menuList.add(new MenuOption(11126L, menu.getMenuName(), SellInEntitySelectionActivity.class, R.drawable.ic_demo, menuOfType));
                break;
            case 65:
                menuList.add(new MenuOption(11127L, menu.getMenuName(), VendorActivity.class, R.drawable.ic_beat, menuOfType));
                break;
            case 66:
                menuList.add(new MenuOption(11130L, menu.getMenuName(), NearByPlaceActivityNew.class, R.drawable.ic_nearby_stores, menuOfType));
                break;
            case 67:
                MenuOption exceptionalmenu = createExceptionalActivityMenu(11128, menu);
                if (exceptionalmenu.getSubMenu().size() > 0) {
                    menuList.add(exceptionalmenu);
                }
                break;
            case 68:
                menuList.add(new MenuOption(11129L, menu.getMenuName(), QuotationMgmtActivity.class, R.drawable.ic_quotation_mgmt, menuOfType));
                break;
            case 69:
                menuList.add(new MenuOption(9983L, menu.getMenuName(), AssetMgmtActivity.class, R.drawable.ic_asset_mgmt, menuOfType));
                break;
            case 70:
                menuList.add(new MenuOption(11132L, menu.getMenuName(), TLBeatPlanActivity.class, R.drawable.ic_distance, menuOfType));
                break;
            case 71:
                // No target class: onClick handles id 11133 by opening the QR scanner.
                menuList.add(new MenuOption(11133L, menu.getMenuName(), null, R.drawable.ic_qr_code_scanner, menuOfType));
                break;
            case 74:
                // View-only access to the same screen as menu 50
                MenuOption connectMenu = new MenuOption();
                // A probe with the 1Connect title and primary id 50 is tested against the set, so
                // that a tile already added by type 50 is not duplicated.
                connectMenu.setMenuTitle("1Connect");
                connectMenu.setPrimaryMenuId(50);
                if (!menuList.contains(connectMenu)) {
                    menuList.add(new MenuOption(11120L, connectMenu.getMenuTitle(), PostActivity.class, R.drawable.ic_1connect, connectMenu.getPrimaryMenuId()));
                }
                // Set even when the tile already exists, which makes tile 11120 open in view-only
                // mode.
                isViewOnly = true;
                break;
            case 75:
                menuList.add(new MenuOption(11134L, menu.getMenuName(), null, R.drawable.ic_notepad, menuOfType));
                break;
            case 76:
                // Types 76 and 77 share tile 11135. When both rows exist, type 76 adds a combined
                // "Tasks" tile and type 77 adds nothing.
                if(menuDao.isMenuEXist(76, CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getProjectId()) != 0 && menuDao.isMenuEXist(77,
                        CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId()) != 0) {
                    menuList.add(new MenuOption(11135L, "Tasks", TaskActivity.class, R.drawable.ic_task, menuOfType));
                } else {
                    menuList.add(new MenuOption(11135L, menu.getMenuName(), TaskActivity.class, R.drawable.ic_task, menuOfType));
                }
                break;
            // Type 77 adds its own tile only when no type-76 row exists.
            case 77:
                if(menuDao.isMenuEXist(76, CurrentUserDetails.getUserId(),
                        CurrentUserDetails.getProjectId()) == 0)
                    menuList.add(new MenuOption(11135L, menu.getMenuName(), TaskActivity.class, R.drawable.ic_task, menuOfType));
                break;
            case 79:
                // The approvals tab tile is offered only for project 444 when its name contains a
                // specific word.
                if (CurrentUserDetails.getProjectId() == 444 && projects.getProjectName().contains("Geocycle")) {
                    menuList.add(new MenuOption(11136L, menu.getMenuName(), ApprovalTabActivity.class, R.drawable.ic_approvals, menuOfType));
                }
                break;
            case 82:
                menuList.add(new MenuOption(9985L, menu.getMenuName(), SellInSaleActivity.class, R.drawable.ic_sell_in_sales, menuOfType));
                break;
            case 83:
                menuList.add(new MenuOption(11137L, menu.getMenuName(), null, R.drawable.ic_notepad, menuOfType));
                break;
            case 84:
                menuList.add(new MenuOption(33333L, menu.getMenuName(), null, R.drawable.non_market_fos, menuOfType));
                break;
            case 86:
                menuList.add(new MenuOption(11138L, menu.getMenuName(), null, R.drawable.ic_notepad, menuOfType));
                break;
            case 87:
                menuList.add(new MenuOption(11139L, menu.getMenuName(), null, R.drawable.ic_notepad, menuOfType));
                break;
            case 88:
                menuList.add(new MenuOption(11141L, menu.getMenuName(), null, R.drawable.campaign_black_24dp_1, menuOfType));
                break;
            case 89:
                menuList.add(new MenuOption(11140L, menu.getMenuName(), null, R.drawable.ic_notepad, menuOfType));
                break;
            case 96:
                menuList.add(new MenuOption(11142L, menu.getMenuName(), TLBeatPlanActivity.class, R.drawable.ic_distance, menuOfType));
                break;
            case 99:
                menuList.add(new MenuOption(11143L, menu.getMenuName(), null, R.drawable.ic_perno_leaderboard, menuOfType));
                break;
            case 101:
                menuList.add(new MenuOption(11144L, menu.getMenuName(), SelectDistributorActivity.class, R.drawable.ic_primary_sale, menuOfType));
                break;
            case 109:
                menuList.add(new MenuOption(11145L, menu.getMenuName(), null, R.drawable.ic_task, menuOfType));
                break;
            case 112:
                menuList.add(new MenuOption(11146L, menu.getMenuName(), null, R.drawable.task_manager, menuOfType));
                break;
            default:
                break;
        }
    }

    /**
     * Builds exceptional-activity tile 11128 with active exceptional activities as its sub-menu.
     * The caller drops it when the list is empty.
     */
    private MenuOption createExceptionalActivityMenu(int id, TblMenus menu) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuTitle(menu.getMenuName());
        menuOption.setMenuId(id);
        menuOption.setMenuIconResourceId(R.drawable.ic_market_activity);
        List<MenuOption> list = getSubMenuListForExceptionalActivity();

        menuOption.setSubMenu(list);
        return menuOption;
    }

    /**
     * Each active exceptional activity becomes a sub-entry keyed by its activity id.
     */
    private List<MenuOption> getSubMenuListForExceptionalActivity() {
        List<MarketActivityModel> activeActivityList = new TblMarketActivityDao()
                .fetchActiveExceptionalActivity(CurrentUserDetails.getProjectId());
        List<MenuOption> submenuList = new ArrayList<>();

        if (activeActivityList.size() > 0) {
            for (MarketActivityModel activity : activeActivityList) {
                submenuList.add(new MenuOption(activity.getActivityId(), activity.getActivityName(), R.drawable.ic_market_activity));
            }
        }
        return submenuList;
    }

    /**
     * Dashboard tile opened in WebViewActivity, one of the screens exempt from sync and GPS
     * checks. The parameter is the tile id.
     */
    private MenuOption createQlikDashboardMenu(int menuOfType, TblMenus menu) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuId(menuOfType);
        menuOption.setMenuTitle(menu.getMenuName());
        menuOption.setTargetClass(WebViewActivity.class);
        menuOption.setMenuIconResourceId(R.drawable.ic_dashboard);
        return menuOption;
    }

    /**
     * In-store stock tile 9993. startTargetActivity gives it the yesterday-date path and the
     * menu-title extra.
     */
    private MenuOption createInStoreStockMenu(int id, TblMenus menu, int menuOfType) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuId(id);
        menuOption.setPrimaryMenuId(menuOfType);
        menuOption.setMenuTitle(menu.getMenuName());
        menuOption.setTargetClass(StockActivity.class);
        menuOption.setMenuIconResourceId(R.drawable.ic_stock);
        return menuOption;
    }

    /**
     * Attendance tile aimed at AttendanceActivityNew, titled from its menu row.
     */
    private MenuOption createAttendanceMenu(TblMenus menu, int id) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuId(id);
        menuOption.setMenuTitle(menu.getMenuName());
        menuOption.setTargetClass(AttendanceActivityNew.class);
        menuOption.setMenuIconResourceId(R.drawable.ic_attendance);
        return menuOption;
    }

    /**
     * One builder for both sale types: isEach picks per-unit sale, otherwise summary sale, whose
     * launch may wait for the date dialog.
     */
    private MenuOption createSaleMenu(int id, boolean isEach, String saletitle, int menuOfType) {
        MenuOption menuOption = new MenuOption();
        menuOption.setMenuId(id);
        menuOption.setPrimaryMenuId(menuOfType);
        menuOption.setMenuTitle(saletitle);
        if (isEach)
            menuOption.setTargetClass(EachUnitSaleActivity.class);
        else
            menuOption.setTargetClass(SummarySaleActivity.class);
        menuOption.setMenuIconResourceId(R.drawable.ic_in_store_sales);
        return menuOption;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.project_list, menu);
        final MenuItem icon = menu.findItem(R.id.action_notification);
        View actionView = icon.getActionView();
        textCartItemCount = actionView.findViewById(R.id.cart_badge);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(icon);
            }
        });
        // The badge view exists only from here on, so the count loaded earlier by setupNavMenu is
        // rendered now.
        setupBadge();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notification) {
            startNotificationModule();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a Flutter store-list screen only when the network is available; otherwise shows the
     * no-internet alert.
     */
    void openTanScreenFromB2B() {
        if (Gac.getInstance().isNetworkAvailable()) {
            SharedPreferenceUtil.getInstance().setFlutterScreen("StoreList");

            FlutterUtils.getInstance().initFlutterEngine(getBaseContext());

            startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
        } else
            UiUtil.createAlertDialog(this, getString(R.string.ok), getString(R.string.err_msg_no_internet));

    }

    @OnClick(R.id.outbox_button)
    void showOutbox(View view){
        view.setEnabled(false);
        SharedPreferenceUtil.getInstance().setFlutterScreen("Outbox");

        FlutterUtils.getInstance().initFlutterEngine(getBaseContext());

        startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
    }

    /**
     * Hands the sync to the Flutter screen and finishes this activity. syncDone tells the next
     * onResume to rebuild the attendance schedule.
     */
    private void runSync(){
        if (Gac.getInstance().isNetworkAvailable()) {
            syncDone = true;
            SharedPreferenceUtil.getInstance().setFlutterScreen("ReportingTypeSync");
            FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
            Intent intent = FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext);
            startActivity(intent);
            ReportingTypeActivity.this.finish();
        }else {
            UiUtil.createAlertDialog(this, getString(R.string.ok),
                    getString(R.string.err_msg_no_internet));
        }
    }

    /*-----------------------------on resume handling-------------------------*/

    private void refreshOptionList() {
        // Rebuilds everything that depends on the menu rows, in order: status date, fresh menu
        // rows, new tile list, adapter refresh and drawer. The status date comes first because the
        // tile builders read it.
        projectStatus = new TblActiveInactiveDao().fetchProjectActiveStatus(CurrentUserDetails.getProjectId());
        // menuOptionList is shared with the adapter and filled in place by getMenuOptionList, so
        // it must be emptied first or tiles would repeat.
        menuOptionList.clear();
        menus.clear();
        menus = menuDao.fetchMenuList(CurrentUserDetails.getUserId(),
                CurrentUserDetails.getProjectId());
        getMenuOptionList();
        menuSelectionAdapter.setMenuOptionList(menuOptionList);
        menuSelectionAdapter.notifyDataSetChanged();
        setupNavMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        outboxButton.setEnabled(true);
        // Consumed once: the schedule is rebuilt and old countdowns are dropped before
        // checkAndCreateTimer recreates them from saved schedules.
        if (syncDone) {
            syncDone = false;
            resetAttendanceSchedule(CurrentUserDetails.getProjectId());
            clearCountDownTimer();
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("MyData"));


        // A date dialog left from before the screen was paused is closed, so that a save cannot
        // start an intent that is out of date.
        if(selectDateDialog !=null && selectDateDialog.isShowing())
            selectDateDialog.dismiss();

        // Resets the beat-plan store filter each time this screen comes back.
        CurrentUserDetails.setIsStoreByBeatPlan(false);
        refreshOptionList();

        /*-refresh outbox color and last sync time--*/
        setOutboxColor();
        // Approval-module rows are cleared from eleven tables on every resume.
        deleteApprovalActivityModuleData();

        try {
            // Guarded because EventBus rejects a second registration of the same subscriber;
            // onPause unregisters it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recreates countdowns for the active random-attendance schedules of the current project.
        checkAndCreateTimer();
        checkAndCreateBannerDisplay();

        // The same banner check as in checkAndCreateBannerDisplay: the timer starts only when an
        // adapter with pages was just built.
        if(checkIfBannerDisplayRequired())
            setBannerTimer();

        checkIfRestartRequired();

        // Projects that require image validation need the validation model file before the
        // reference-photo check can run.
        if(new TblProjectsDao().isImageValidationRequired()) {
            checkAndDownloadModel();
        }
    }

    /**
     * Calls each DAO's deleteApprovalActivityModuleData in turn, covering the activity, mapping,
     * store, QR, completion, repetition, question, questionnaire, category, tabular question and
     * answer option tables.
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

    private void checkAndDownloadModel() {
        // A missing model file triggers a download when online or a connect-to-internet dialog
        // when offline. The reference-photo check runs only once the file is present.
        if(!DeviceUtils.checkIfFilePresent("User_Reference", "face_feature.tflite"))
        {
            if(Gac.getInstance().isNetworkAvailable())
            {
                // Unique work with KEEP means repeated resumes while a download is queued or
                // running do not enqueue a second one.
                WorkManager.getInstance(getApplicationContext()).beginUniqueWork("MODEL_DOWNLOAD",
                        ExistingWorkPolicy.KEEP,
                        WorkRequestHelper.getModelDownloadRequest("MODEL_DOWNLOAD", "VALIDATION MODEL")).enqueue();
            }else {
                DialogUtil.createNetworkConnectDialog(this,"Please connect to internet as this step required network connectivity.");
            }
        }else {
            checkAndShowImageValidationDialog();
        }
    }

    /**
     * Both ids at 0 means the session details are gone. The app restarts at the splash screen in a
     * new, cleared task.
     */
    private void checkIfRestartRequired() {
        if(CurrentUserDetails.getProjectId() == 0 && CurrentUserDetails.getUserId() == 0)
            startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Asks for a reference photo only when the project has attendance image validation set to 1
     * and no validation images are stored for it. The dialog cannot be cancelled, and OK leads to
     * UserReferenceImageActivity.
     */
    private void checkAndShowImageValidationDialog() {
        if(projects.getAttendanceImageValidation() == 1) {
            if(new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId())
            .size() == 0) {
                final Dialog infoDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);

                infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                infoDialog.setContentView(R.layout.alert_dialog_view);
                infoDialog.setCancelable(false);
                infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                TextView infoMsg = infoDialog.findViewById(R.id.info_msg);

                // When images with status 2 exist for the project, the default text is replaced
                // with the rejected-photo message.
                if(new UserImageValidationDao().getUserValidationImages(CurrentUserDetails.getProjectId(),
                        2).
                        size() > 0){
                    infoMsg.setText("Your previous profile photo has been rejected. Please take your own photograph for user validation");
                }

                TextView buttonOK = infoDialog.findViewById(R.id.action_submit);

                buttonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog.dismiss();
                        startActivity(new Intent(ReportingTypeActivity.this,
                                UserReferenceImageActivity.class));
                    }
                });

                infoDialog.show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        clearCountDownTimer();
        if(swipeTimer != null)
            swipeTimer.cancel();
    }

    /**
     * Cancels each countdown before clearing the map; removing the map entries alone would leave
     * them ticking. The alert views are removed as well.
     */
    private void clearCountDownTimer() {
        if (timers != null) {
            for (Integer key : timers.keySet()) {
                CountDownTimer timer = timers.get(key);
                timer.cancel();
            }
            timers.clear();
            attendanceAlert.removeAllViews();
            attendanceAlert.setVisibility(View.GONE);
        }
    }

    /**
     * The outbox is green when there is neither unsent local data nor unsent CRM data, and red
     * otherwise. Its text is the upper-cased outbox label, a line break and the last sync time.
     */
    private void setOutboxColor() {
        boolean hasUnsentCrmData = SharedPreferenceUtil.getInstance().getCrmUnsentStatus();
        if (!Gac.getInstance().checkUnSentData() && !hasUnsentCrmData) {
            outboxButton.setBackground(ContextCompat.getDrawable(this, R.drawable.green_button_background_with_shadow));
        } else {
            // For a project whose status date has passed, unsent data also raises an alert asking
            // the user to sync.
            if (projectStatus != null && DateUtil.convertToLongDateMonthYear(projectStatus) <= DateUtil.getCurrntDate())
                UiUtil.showAlert(mContext, getString(R.string.sync_data), getString(R.string.please_sync_records));
            outboxButton.setBackground(ContextCompat.getDrawable(this, R.drawable.red_button_with_shadow));
        }
        outboxButton.setText(getString(R.string.menu_text_outbox).toUpperCase() + "\n" +
                getString(R.string.last_sync_date_title) +
                SharedPreferenceUtil.getInstance().getLastSyncTime());
    }


    /*---------------------------------set menu option--------------------------*/
    private List<MenuOption> getMenuOptionList() {

        /*---Add menuoption to list-------------------------*/
        for (MenuOption menuOption : getMenuOptionGroupKeys()) {
            // Only the reports tile receives its sub-menu here. The entries are rebuilt from the
            // current menu rows.
            if (menuOption.getMenuId() == 99991) {
                /*>>>>>Add sub menu list in list*/
                menuOption.setSubMenu(getSubMenuListForReports());
            }
            menuOptionList.add(menuOption);
        }

        return menuOptionList;
    }

    /* Prepared list of options for Reports */
    private List<MenuOption> getSubMenuListForReports() {
        //Creating a menu list
        reportSubMenuList = new ArrayList<>();
        // Maps report menu rows to report sub-entry ids; unlisted ids add nothing. Rows 17 and 26
        // both map to entry 101 and differ only in EachUnitSale, so if both exist the later row
        // decides it.
        for (TblMenus menu : menus) {
            int menuId = menu.getMenuId();

            switch (menuId) {
                case 15:
                    reportSubMenuList.add(new MenuOption(100L, menu.getMenuName()));
                    break;
                case 17:
                    reportSubMenuList.add(new MenuOption(101L, menu.getMenuName()));
                    EachUnitSale = true;
                    break;
                case 18:
                    reportSubMenuList.add(new MenuOption(102L, menu.getMenuName()));
                    break;
                case 19:
                    reportSubMenuList.add(new MenuOption(107L, menu.getMenuName()));
                    break;
                case 20:
                    reportSubMenuList.add(new MenuOption(105L, menu.getMenuName()));
                    break;
                case 21:
                    reportSubMenuList.add(new MenuOption(106L, menu.getMenuName()));
                    break;
                case 22:
                    reportSubMenuList.add(new MenuOption(108L, menu.getMenuName()));
                    break;
                case 23:
                    reportSubMenuList.add(new MenuOption(109L, menu.getMenuName()));
                    break;
                case 24:
                    reportSubMenuList.add(new MenuOption(110L, menu.getMenuName()));
                    break;
                case 25:
                    reportSubMenuList.add(new MenuOption(104L, menu.getMenuName()));
                    break;
                case 26:
                    reportSubMenuList.add(new MenuOption(101L, menu.getMenuName()));
                    EachUnitSale = false;
                    break;
                case 38:
                    reportSubMenuList.add(new MenuOption(111L, menu.getMenuName()));
                    break;
                case 48:
                    reportSubMenuList.add(new MenuOption(112L, menu.getMenuName()));
                    break;
                case 10000:
                    reportSubMenuList.add(new MenuOption(113L, menu.getMenuName(), R.drawable.ic_dispatch));
                    break;
                case 10001:
                    reportSubMenuList.add(new MenuOption(114L, menu.getMenuName(), R.drawable.ic_invoices));
                    break;
                case 10002:
                    reportSubMenuList.add(new MenuOption(115L, menu.getMenuName(), R.drawable.ic_order_modification));
                    break;
                case 10003:
                    reportSubMenuList.add(new MenuOption(116L, menu.getMenuName(), R.drawable.ic_report));
                    break;
                case 10004:
                    reportSubMenuList.add(new MenuOption(117L, menu.getMenuName(), R.drawable.ic_report));
                    break;
                case 10005:
                    reportSubMenuList.add(new MenuOption(118L, menu.getMenuName(), R.drawable.ic_report));
                    break;
                case 10006:
                    reportSubMenuList.add(new MenuOption(119L, menu.getMenuName(), R.drawable.ic_report));
                    break;
            }
        }

        // Project 280 always gets an extra target achievement report entry, id 1111.
        if (CurrentUserDetails.getProjectId() == 280) {
            reportSubMenuList.add(new MenuOption(1111L, "Target Achievement Report"));
        }

        return reportSubMenuList;
    }

    /*------------------------------------back button press override---------------------------------------*/
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else
            super.onBackPressed();
    }

    /**
     * Loads the new-notification count, writes it into the drawer title (for example, 3 gives
     * "Notifications(3 New)") and refreshes the toolbar badge.
     */
    private void addNewToNotifications() {
        TblNotifyDao tblNotifyDao = new TblNotifyDao();
        mNotificationCount = tblNotifyDao.fetchNewNotifyCount(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        if (mNotificationCount > 0) {
            String title = "Notifications(" + mNotificationCount + " New)";
            notificationItem.setTitle(title);
        } else {
            notificationItem.setTitle(getString(R.string.notifications));
        }
        setupBadge();
    }

    private void setupBadge() {
        if (textCartItemCount != null) {
            if (mNotificationCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                // The badge shows at most 99; a count of 150 displays "99".
                textCartItemCount.setText(String.valueOf(Math.min(mNotificationCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * An image string containing the JPEG data-URI prefix holds a file name after that prefix. The
     * file is loaded from the app-private "User_Image" directory, centre-cropped to 64 dp. Any
     * other non-empty value is handed to WebServiceGateway.saveUserImage.
     */
    void showUserImage() {
        if (user != null && user.getUserImage() != null && user.getUserImage().length() > 0) {
            if (user.getUserImage().contains("data:image/jpeg;base64,")) {
                // Everything after the prefix is used as the file name, so
                // "data:image/jpeg;base64,abc.jpg" loads the file "abc.jpg".
                String imageName = user.getUserImage().substring("data:image/jpeg;base64,".length(), user.getUserImage().length());
                ContextWrapper cw = new ContextWrapper(Gac.getInstance().getApplicationContext());
                File directory = cw.getDir("User_Image", Context.MODE_PRIVATE);
                File file = new File(directory, imageName);
                Glide.with(this)
                        .load(Uri.fromFile(file))
                        .centerCrop().override(Gac.getInstance().convertDptoPixles(64), Gac.getInstance().convertDptoPixles(64))
                        .into(userImage);

            } else
                new WebServiceGateway().saveUserImage(user.getUserImage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The returned value is used as a project count. Zero projects together with an
            // "Attendance" extra sends Back to the project list and closes this screen; otherwise
            // normal back handling runs.
            int count = new TblProjectsDao().getProjectId(CurrentUserDetails.getUserId());
            if (count == 0 && getIntent() != null && getIntent().getBooleanExtra("Attendance", false)) {
                startActivity(new Intent(this, ProjectListActivity.class));
                this.finish();
            } else
                onBackPressed();
        }
        return false;
    }

    /**
     * Creates a countdown for every active saved schedule. If any of them is still unsent (sent
     * flag 0), an upload of the schedules is started.
     */
    private void checkAndCreateTimer() {
        boolean hasPendingTimer = false;
        ScheduleSavedRandomAttendanceDao saveDetailsDao = new ScheduleSavedRandomAttendanceDao(this);
        List<ScheduledRandomAttendanceModel> savedDetailsList = saveDetailsDao.fetchActiveSchedules(CurrentUserDetails.getProjectId());
        for (ScheduledRandomAttendanceModel details : savedDetailsList) {
            setTimer(Long.valueOf(details.getScheduledTime()), details.getDuration(), details.getPrimarySlotId());
            if (details.getSentFlag() == 0)
                hasPendingTimer = true;
        }
        if (hasPendingTimer) {
            testNetworkConnectionAndUploadScheduleRandomAttendance();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshTimeEvent refreshTimeEvent) {
        // Events for other projects, or for slots already completed, are ignored. setTimer also
        // ignores a slot that already has a running countdown.
        if (refreshTimeEvent.getScheduledRandomAttendanceModel() != null && refreshTimeEvent.getScheduledRandomAttendanceModel().getProjectId() == CurrentUserDetails.getProjectId()
                && refreshTimeEvent.getScheduledRandomAttendanceModel().isCompleted() == 0)
            setTimer(Long.parseLong(refreshTimeEvent.getScheduledRandomAttendanceModel().getScheduledTime()),
                    refreshTimeEvent.getScheduledRandomAttendanceModel().getDuration(),
                    refreshTimeEvent.getScheduledRandomAttendanceModel().getPrimarySlotId());
    }

    /**
     * Shows a countdown banner per slot until the slot's window closes. The window ends duration
     * minutes after scheduledTime. Zero or negative inputs do nothing, and a window already closed
     * is marked with status 2 and has its alarm cancelled.
     */
    private void setTimer(long scheduledTime, int duration, final int slotId) {
        if (scheduledTime > 0 && duration > 0) {
            // For example, a 15-minute slot adds 900000 ms. If the slot started 5 minutes ago,
            // millisInFuture is 600000, so 10 minutes remain.
            long scheduledFinishTime = scheduledTime + (duration * 60 * 1000);
            final long millisInFuture = scheduledFinishTime - System.currentTimeMillis();
            if (millisInFuture > 0) {
                attendanceAlert.setVisibility(View.VISIBLE);
                final TextView alert = new TextView(this);
                alert.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The view id is the slot id, so each slot's banner can be told apart.
                alert.setId(slotId);
                final int textPadding = 10;
                alert.setPadding(textPadding, textPadding, textPadding, textPadding);
                alert.setBackgroundColor(getResources().getColor(R.color.synced_background_color_));
                alert.setTextColor(getResources().getColor(R.color.white));
                CountDownTimer timer = new CountDownTimer(millisInFuture, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Whole seconds left are split into minutes and seconds; 125000 ms left
                        // shows 2 mins 5 secs.
                        int mins = (int) (l / 1000) / 60;
                        int secs = (int) (l / 1000) % 60;
                        alert.setText("Mark your attendance once again within next " + mins + " mins " + secs + " secs");
                    }

                    @Override
                    public void onFinish() {
                        alert.setVisibility(View.GONE);
                        updateSchedule(slotId);
                        timers.remove(slotId);
                        if (timers.size() == 0) {
                            attendanceAlert.setVisibility(View.GONE);
                        }
                    }
                };
                // A slot that already has a timer keeps it; the new timer is never started and its
                // banner is never added.
                if (timers.get(slotId) == null) {
                    attendanceAlert.addView(alert);
                    timers.put(slotId, timer);
                    timer.start();
                }
            } else {
                // The slot has already expired, so it is stored with status 2 and its alarm
                // notification is cancelled.
                ScheduledRandomAttendanceModel savedDetails = new ScheduleSavedRandomAttendanceDao().fetchScheduled(CurrentUserDetails.getProjectId(), slotId);
                new ScheduleSavedRandomAttendanceDao().updateData(savedDetails.getProjectId(), savedDetails.getPrimarySlotId(), 2);
                AlarmManagerHelper.cancelAlarmNotification(this, savedDetails);
            }
        }
    }

    /**
     * Re-checks a slot when its countdown ends. A running slot (isRunningSlot 1) that is not
     * completed and has a scheduled time is marked completed, and its alarm cancelled, once no
     * time remains.
     */
    private void updateSchedule(int slotId) {
        ScheduledRandomAttendanceModel savedDetails = new ScheduleSavedRandomAttendanceDao().fetchScheduled(CurrentUserDetails.getProjectId(), slotId);
        if (savedDetails.isRunningSlot() == 1 && savedDetails.getScheduledTime() != null
                && !savedDetails.getScheduledTime().isEmpty() && savedDetails.isCompleted() == 0) {
            long scheduledTime = Long.parseLong(savedDetails.getScheduledTime());
            int min;
            int sec;
            if (scheduledTime > 0) {
                // For example, 30 seconds left gives min 0 and sec 30, so the slot stays open.
                // Zero or negative seconds close it.
                int remainingSecs = (int) ((scheduledTime + savedDetails.getDuration() * 60000 - System.currentTimeMillis()) / 1000);
                min = remainingSecs / 60;
                sec = remainingSecs - min * 60;
            } else {
                min = 0;
                sec = 0;
            }

            // The slot's time is over: mark it completed and cancel its alarm
            if (min <= 0 && sec <= 0) {
                new ScheduleSavedRandomAttendanceDao().updateData(savedDetails.getProjectId(), savedDetails.getPrimarySlotId(), 2);
                Log.e("AlarmManager: ", "Cancelled from ReportingActivity - updateSchedule");
                AlarmManagerHelper.cancelAlarmNotification(this, savedDetails);
            }
        }
    }

    /**
     * After a sync, today's slots for the project are stored as fresh schedules, then the
     * schedules are uploaded. A project id of 0 or less does nothing.
     */
    private void resetAttendanceSchedule(int projectId) {
        if (projectId > 0) {
            RandomAttendanceDao dao = new RandomAttendanceDao();
            List<RandomAttendanceList> randomAttendanceSlot = dao.fetchTodaySlotByProject(projectId);
            ScheduleSavedRandomAttendanceDao saveDetailsDao = new ScheduleSavedRandomAttendanceDao(this);
            if (randomAttendanceSlot.size() > 0) {
                saveDetailsDao.createAndSaveSchedule(projectId, randomAttendanceSlot);
            }
            testNetworkConnectionAndUploadScheduleRandomAttendance();
        }
    }

    /**
     * Runs the schedule and random-attendance sync through AsyncUploadDataUtil. The Uploadable
     * always reports success after calling Sync.
     */
    private void testNetworkConnectionAndUploadScheduleRandomAttendance() {
        new AsyncUploadDataUtil(this, new Uploadable() {
            @Override
            public boolean sendLocalDataOnServer() {
                Sync.getInstance().syncScheduleAndRandomAttendance(ReportingTypeActivity.this);
                return true;
            }
        }).execute("");
    }

    /*----select date dialogue for summary sales and stock section----*/
    private void showSelectSalesDateDialog(boolean isMarked, String msg) {
        // Dialog for picking the sales or stock date. The pending launch is already stored in the
        // intent field. This activity is the picker's listener, so onDateSet receives the choice.
        selectDateDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        // Setting context here also changes how startTargetActivity handles later summary-sale
        // taps.
        context = this;
        selectDateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectDateDialog.setContentView(R.layout.select_sales_date_dialog);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        selectDateDialog.getWindow().setGravity(Gravity.CENTER);
        selectDateDialog.getWindow().setBackgroundDrawableResource(R.drawable.border_gray);
        selectDate = selectDateDialog.findViewById(R.id.select_date);
        TextView save_button = selectDateDialog.findViewById(R.id.save_button);

        final DatePickerDialog datePickerDialog;
        Calendar newCalendar = Calendar.getInstance();
        // The calendar is moved back one day, so the picker's range starts at yesterday.
        newCalendar.add(Calendar.DATE, -1);
        if (isMarked) {
            // With attendance marked today, the user may choose yesterday or today. The range runs
            // from yesterday up to now, and the picker opens one day after yesterday's date.
            datePickerDialog = new DatePickerDialog(context, (DatePickerDialog.OnDateSetListener) context, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH) + 1);
            Date date = newCalendar.getTime();
            datePickerDialog.getDatePicker().setMinDate(date.getTime());
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
        } else {
            // Without attendance today, minimum and maximum are both yesterday, so yesterday is
            // the only date allowed.
            datePickerDialog = new DatePickerDialog(context, (DatePickerDialog.OnDateSetListener) context, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            Date date = newCalendar.getTime();
            datePickerDialog.getDatePicker().setMinDate(date.getTime());
            datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTime().getTime());
        }

        save_button.setOnClickListener(view -> {
            // Nothing starts until a date is picked, because onDateSet is what adds "sales_date"
            // to the pending intent. Until then the toast shows the caller's message.
            if (selectDate.getText().toString().trim().equals("")) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                startActivity(intent);
            }
        });


        selectDate.setOnClickListener(view -> datePickerDialog.show());
        selectDateDialog.show();

    }

    /*------------checks whether the sync schedule requires a sync------*/
    private boolean syncData() {
        // Returns true when the project's sync schedule says a sync is due. Exempt users are never
        // blocked. The day-of-month schedule and the periodic schedule are each checked when
        // configured, and the periodic check can only turn the result on.
        boolean syncExempt = new TblExceptionUsersDao().isExceptionUser(CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId());
        if (syncExempt) {
            return false;
        }

        boolean isUnsent = Gac.getInstance().checkUnSentData();
        boolean syncRequired = false;
        TblProjectSyncDao dao = new TblProjectSyncDao();
        String specificDays = dao.getDateWiseDate();
        String[] periodWise = dao.getPeriodWiseDate();
        Calendar lastSyncCalendar = Calendar.getInstance();
        String lastSyncTime = SharedPreferenceUtil.getInstance()
                .getLastSyncTime();


        // "NA" means no sync has happened yet, and that is not treated as overdue.
        if (lastSyncTime.equals("NA")) {
            return false;
        }
        // The stored time is expected as a date, a space and a time; only the date part is parsed,
        // with the "dd-MMM-yyyy" pattern.
        String lastSyncDate = lastSyncTime.substring(0, lastSyncTime.indexOf(" "));
        try {
            lastSyncCalendar.setTime(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).
                    parse(lastSyncDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Day-of-month schedule: the most recent occurrence of that day is the checkpoint. For
        // example, with day 5, on the 12th it is the 5th of this month and on the 2nd it is the
        // 5th of last month.
        if (specificDays != null) {
            Calendar calendar = Calendar.getInstance();
            Calendar dateCalender = Calendar.getInstance();
            int prevMonthDate = Integer.parseInt(specificDays);
            if (calendar.get(Calendar.DAY_OF_MONTH) >= prevMonthDate) {
                dateCalender.set(Calendar.DAY_OF_MONTH, prevMonthDate);
            } else {
                dateCalender.set(Calendar.DAY_OF_MONTH, prevMonthDate);
                dateCalender.add(Calendar.MONTH, -1);
            }
            // A sync is due when the checkpoint is not after today and is after the last sync
            // date. Dates are compared as numbers formatted by DateUtil. For example, with
            // checkpoint the 5th and last sync the 3rd, a sync is due.
            boolean systemDateCheck = Long.valueOf(DateUtil.getApiDateFormatString(calendar.getTime())) >=
                    Long.valueOf(DateUtil.getApiDateFormatString(dateCalender.getTime()));
            systemDateCheck = systemDateCheck
                    && (Long.valueOf(DateUtil.getApiDateFormatString(dateCalender.getTime()))
                    > Long.valueOf(DateUtil.getApiDateFormatString(lastSyncCalendar.getTime())) ||
                    Long.valueOf(DateUtil.getApiDateFormatString(dateCalender.getTime()))
                            > Long.valueOf(DateUtil.getApiDateFormatString(lastSyncCalendar.getTime())) && isUnsent);
            syncRequired = systemDateCheck;
        }


        // Periodic schedule: the entries are the period in days and a start date in "yyyy-MM-dd"
        // form. Nothing is checked until today reaches the start date.
        if (periodWise != null) {
            Calendar currentCalender = Calendar.getInstance();
            Calendar dateCalender = Calendar.getInstance();
            int period = Integer.parseInt(periodWise[0]);
            String fromDate = periodWise[1];
            Date date = new Date();
            try {
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fromDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateCalender.setTime(date);
            // The start day is moved into the current month, or into the previous month when that
            // day has not come yet. Checkpoints then step forward by the period until they pass
            // today.
            if (currentCalender.compareTo(dateCalender) >= 0) {
                if (dateCalender.get(Calendar.DAY_OF_MONTH) <= currentCalender.get(Calendar.DAY_OF_MONTH))
                    dateCalender.set(Calendar.MONTH, currentCalender.get(Calendar.MONTH));
                else
                    dateCalender.set(Calendar.MONTH, (currentCalender.get(Calendar.MONTH) - 1));
                // The first checkpoint after the last sync means a sync is due. For example, with
                // period 7 and start day 10, on the 20th the checkpoints are the 10th and the
                // 17th; if the last sync was on the 15th, the 17th makes it due.
                while (dateCalender.compareTo(currentCalender) <= 0) {
                    if (dateCalender.compareTo(lastSyncCalendar) > 0 ||
                            ((lastSyncCalendar.compareTo(dateCalender) < 0 && isUnsent))) {
                        syncRequired = true;
                        break;
                    }
                    dateCalender.add(Calendar.DATE, period);
                }
            }
        }
        return syncRequired;
    }

    /*---------------onDateSet listener---------------*/
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Month names come from string resources so the date text follows the app's language.
        String[] monthNames = {getString(R.string.jan), getString(R.string.feb), getString(R.string.mar), getString(R.string.apr), getString(R.string.may), getString(R.string.jun),
                getString(R.string.jul), getString(R.string.aug), getString(R.string.sept), getString(R.string.oct), getString(R.string.nov), getString(R.string.dec)};

        // The picker's month is zero-based, so index 1 picks the second name. Day 7 of month index
        // 1 gives "7-" plus that name plus "-" plus the year.
        selectedDateForSummarySales = dayOfMonth + "-" + monthNames[month] + "-" + year;
        // The date goes straight into the pending intent, so the dialog's save button launches
        // with it.
        intent.putExtra("sales_date", selectedDateForSummarySales);
        selectDate.setText(selectedDateForSummarySales);
    }

    @Override
    public void onClick(View view) {
        // Only taps on a tile's text, image or image container are handled, and the view's tag
        // must be its MenuOption. Special tile ids are handled here, and everything else goes to
        // startTargetActivity with the tile's target class.
        if (view.getId() == R.id.textView1 || view.getId() == R.id.imageview1 || view.getId() == R.id.imageview_parent) {
            MenuOption menuOption = (MenuOption) view.getTag();
            boolean isSignedOutForToday = attendanceDao.isSignedOutForToday();
            boolean isAttendanceForTodayMarked = attendanceDao.isTodayPresentExist();
            // The help tile opens the chat screen with the project id and name.
            if (menuOption.getMenuId() == 99993) {
                FreshChatUtil.getInstance().openChatScreen(projects.getProjectId(), projects.getProjectName());
            } else if (menuOption.getMenuId() == 99991) {
                Intent reportIntent = new Intent(this, SubmenuSelectionActivity.class);
                reportIntent.putParcelableArrayListExtra("MenuOptionsList", (ArrayList<? extends Parcelable>) menuOption.getSubMenu());
                reportIntent.putExtra("eachUnitSale", EachUnitSale);
                startActivity(reportIntent);
            } else if (menuOption.getMenuId() == 11115) {
                int isDetectGps = new TblUsersDao().fetchDetectGpsStatus();
                boolean gpsDetectMandatory;
                if (isDetectGps == 1) {
                    gpsDetectMandatory = new TblProjectsDao().checkGpsMandatory();
                } else {
                    gpsDetectMandatory = true;
                }
                if (!gpsDetectMandatory) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.gps_mandatory_for_transaction));
                } else if (syncData()) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.data_not_synced));
                } else if (isSignedOutForToday && isAttendanceModuleExist()) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.signed_out_for_today_message));
                } else if (!isAttendanceForTodayMarked && isAttendanceModuleExist()) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.attendance_not_marked_message));
                } else {
                    Intent reportIntent = new Intent(this, SubmenuSelectionActivity.class);
                    reportIntent.putParcelableArrayListExtra("MenuOptionsList", (ArrayList<? extends Parcelable>) menuOption.getSubMenu());
                    reportIntent.putExtra("isGlobalActivity", true);
                    startActivity(reportIntent);
                }
            } else if (menuOption.getMenuId() == 11128) {
                // The exceptional-activity tile is blocked only by an overdue sync; GPS and
                // attendance are not checked.
                if (syncData()) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.data_not_synced));
                } else {
                    Intent reportIntent = new Intent(this, SubmenuSelectionActivity.class);
                    reportIntent.putParcelableArrayListExtra("MenuOptionsList", (ArrayList<? extends Parcelable>) menuOption.getSubMenu());
                    reportIntent.putExtra("isExceptionalActivity", true);
                    startActivity(reportIntent);
                }
            } else if (menuOption.getMenuId() == 11133) {
                openQRScanActivity();
            } else if (menuOption.getMenuId() == 11134) {
                    // Tiles 11134 and 11137 require exactly one entry in the city list. Zero
                    // entries and more than one each get their own toast, and the flag set before
                    // dispatch chooses the one-time or regular screen.
                    Cursor cursor = new TblStoresDao().fetchCityList();
                    int count = cursor.getCount();
                    cursor.close();
                    if (count == 0) {
                        Toast.makeText(this, R.string.no_customer_assign_liq_data_section_alert, Toast.LENGTH_SHORT).show();
                    } else if (count != 1) {
                        Toast.makeText(this, R.string.multiple_store_assign_liq_data_section_alert, Toast.LENGTH_SHORT).show();
                    } else {
                        isOneTime = false;
                        openParijatDynamicModule();
                    }
            } else if (menuOption.getMenuId() == 11137) {
                Cursor cursor = new TblStoresDao().fetchCityList();
                int count = cursor.getCount();
                cursor.close();
                if (count == 0) {
                    Toast.makeText(this, R.string.no_customer_assign_liq_data_section_alert, Toast.LENGTH_SHORT).show();
                } else if (count != 1) {
                    Toast.makeText(this, R.string.multiple_store_assign_liq_data_section_alert, Toast.LENGTH_SHORT).show();
                } else {
                    isOneTime = true;
                    openParijatDynamicModule();
                }
            } else if (menuOption.getMenuId() == 11138) {
                    Cursor cursor = new TblStoresDao().fetchCityList();
                    cursor.close();
                    // Tile 11138 opens the first dalsaLio screen without the single-entry check.
                    dalsaLio = 1;
                    openParijatDynamicModule();
            }else if (menuOption.getMenuId() == 11139) {
                if (Gac.getInstance().isNetworkAvailable()) {
                    SharedPreferenceUtil.getInstance().setFlutterScreen("PriceSummary");
                    SharedPreferenceUtil.getInstance().setMenuName(menuOption.getMenuTitle());
                    FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
                    startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
                } else {
                    UiUtil.createAlertDialog(this, getString(R.string.ok),
                            getString(R.string.err_msg_no_internet));
                }
            }else if (menuOption.getMenuId() == 11145) {
                if (Gac.getInstance().isNetworkAvailable()) {
                    SharedPreferenceUtil.getInstance().setFlutterScreen("WorkManagerHome");
                    SharedPreferenceUtil.getInstance().setMenuName(menuOption.getMenuTitle());
                    FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
                    startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
                } else {
                    UiUtil.createAlertDialog(this, getString(R.string.ok),
                            getString(R.string.err_msg_no_internet));
                }
            } else if (menuOption.getMenuId() == 11141) {
                openOutletSelectionModule();
            }else if (menuOption.getMenuId() == 11140) {
                Cursor cursor = new TblStoresDao().fetchCityList();
                cursor.close();
                // Tile 11140 opens the second dalsaLio screen.
                dalsaLio = 2;
                openParijatDynamicModule();
            } else if (menuOption.getMenuId() == 99990) {
                int isDetectGps = new TblUsersDao().fetchDetectGpsStatus();
                boolean gpsDetectMandatory;
                if (isDetectGps == 1) {
                    gpsDetectMandatory = new TblProjectsDao().checkGpsMandatory();
                } else {
                    gpsDetectMandatory = true;
                }
                if (!gpsDetectMandatory) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.gps_mandatory_for_transaction));
                } else if (syncData()) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.data_not_synced));
                } else if (isSignedOutForToday && isAttendanceModuleExist()) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.signed_out_for_today_message));
                } else if (!isAttendanceForTodayMarked && isAttendanceModuleExist()) {
                    UiUtil.showAlert(this, getString(R.string.alertHeader_text), getString(R.string.attendance_not_marked_message));
                } else {
                    authenticateAndProceed();
                }
            }  else if (menuOption.getMenuId() == 33333) {
                openTanScreenFromB2B();
            } else if (menuOption.getMenuId() == 99989) {
                Log.d(TAG, "onClick: " + menuOption.getMenuTitle() + ", id: " + menuOption.getMenuId());

                // Approvals need the network. A single approval entry opens the Flutter screen for
                // its menu id (97, 98, 117 or 118); several entries open the combined approval
                // screen.
                if (Gac.getInstance().isNetworkAvailable()) {
                    if (approvalSubActivityList.size() > 0) {
                        SharedPreferenceUtil.getInstance().setProjectName(projects.getProjectName());
                        if (approvalSubActivityList.size() == 1) {
                            if (approvalSubActivityList.get(0).getMenuId() == 97) {
                                SharedPreferenceUtil.getInstance().setFlutterScreen("ApproveActivityScreen");
                                SharedPreferenceUtil.getInstance().setMenuName(menuOption.getMenuTitle());
                                FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
                                startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
                            } else if (approvalSubActivityList.get(0).getMenuId() == 98) {
                                SharedPreferenceUtil.getInstance().setFlutterScreen("ApproveSecondarySale");
                                SharedPreferenceUtil.getInstance().setMenuName(menuOption.getMenuTitle());
                                FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
                                startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
                            } else if (approvalSubActivityList.get(0).getMenuId() == 117) {
                                SharedPreferenceUtil.getInstance().setFlutterScreen("TaskApproval");
                                SharedPreferenceUtil.getInstance().setMenuName(menuOption.getMenuTitle());
                                FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
                                startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
                            } else if (approvalSubActivityList.get(0).getMenuId() == 118) {
                                SharedPreferenceUtil.getInstance().setFlutterScreen("PJPApprovalScreen");
                                SharedPreferenceUtil.getInstance().setMenuName(menuOption.getMenuTitle());
                                FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
                                startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
                            }
                        } else {
                            SharedPreferenceUtil.getInstance().setFlutterScreen("ApprovalScreen");
                            SharedPreferenceUtil.getInstance().setMenuName(menuOption.getMenuTitle());
                            FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
                            startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
                        }
                    }
                } else
                    Toast.makeText(getApplicationContext(), R.string.no_network_connection, Toast.LENGTH_SHORT).show();

            } else if (menuOption.getMenuId() == 11143) {
                if (Gac.getInstance().isNetworkAvailable()) {
                    SharedPreferenceUtil.getInstance().setFlutterScreen("leaderBoardScreen");
                    SharedPreferenceUtil.getInstance().setMenuName(menuOption.getMenuTitle());
                    FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
                    startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
                } else {
                    UiUtil.createAlertDialog(this, getString(R.string.ok),
                            getString(R.string.err_msg_no_internet));
                }
            } else if (menuOption.getMenuId() == 11146) {
                    // Tile 11146 opens its Flutter screen without a network check.
                    SharedPreferenceUtil.getInstance().setFlutterScreen("TaskManagerHome");
                    SharedPreferenceUtil.getInstance().setMenuName(menuOption.getMenuTitle());
                    FlutterUtils.getInstance().initFlutterEngine(getBaseContext());
                    startActivity(FlutterFragmentActivity.withCachedEngine(FlutterUtils.ENGINE_ID).build(mContext));
            } else
                startTargetActivity(menuOption.getTargetClass().getCanonicalName(), menuOption);
        }
    }

    /**
     * Bottom-anchored banner dialog covering the full screen width and height. Online, it loads
     * the remote poster and also saves a copy; offline, it shows the last saved copy. Each
     * successful load dismisses the dialog after 3 seconds, and the close button dismisses it at
     * once.
     */
    private void setUpBanner() {
        bannerDialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        bannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bannerDialog.setContentView(R.layout.banner_dialog);
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;


        bannerDialog.getWindow().setLayout(10 * screenWidth / 10, screenHeight);

        bannerDialog.setTitle(getString(R.string.select_filter));
        if (bannerDialog.getWindow() != null) {
            bannerDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        bannerDialog.getWindow().getAttributes().windowAnimations = R.style.banner_animation;

        ImageView bannerImage = bannerDialog.findViewById(R.id.banner_image_id);
        ImageButton closeButton = bannerDialog.findViewById(R.id.close_button);
        ProgressBar progressBar = bannerDialog.findViewById(R.id.progress_bar);

        if (Gac.getInstance().isNetworkAvailable()) {
            Glide.with(this)
                    .load("https://images.example/images/banner_poster.jpg")
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Auto-dismiss is scheduled only after the image has loaded, so a slow
                            // download does not close an empty dialog early.
                            new Handler().postDelayed(() -> dismissBanner(),3000);
                            return false;
                        }
                    })
                    .into(bannerImage);

            // A second, bitmap-only load of the same poster is saved to disk for offline use.
            setImageUsingTarget("https://images.example/images/banner_poster.jpg");

        } else {

            // The cache file name joins the project and user ids; project 12 and user 7 give
            // "P00012U0007.jpg".
            final String imageName = "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + ".jpg";
            ContextWrapper cw = new ContextWrapper(Gac.getInstance().getApplicationContext());

            File directory = cw.getDir("Banner_Images", Context.MODE_PRIVATE);

            File file = new File(directory, imageName);

                /*-load image in image view----*/
            Glide.with(this)
                    .load(file)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), R.string.image_not_found, Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            new Handler().postDelayed(() -> dismissBanner(),3000);
                            return false;
                        }
                    })
                    .into(bannerImage);
        }

        closeButton.setOnClickListener(view -> dismissBanner());

        bannerDialog.show();
    }

    /**
     * Loads the poster as a Bitmap and writes it on a new thread, so disk I/O stays off the main
     * thread. The old file is deleted first, then a JPEG at quality 100 is written to the same
     * name setUpBanner reads offline.
     */
    private void setImageUsingTarget(String imageUrl) {
        Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                //Save the image on a background thread
                new Thread(() -> {
                    try {
                        final String imageName = "P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + ".jpg";
                        // The name must match the offline path in setUpBanner exactly, or the
                        // cached file would never be found.
                        deleteImageFile(imageName);

                        ContextWrapper cw = new ContextWrapper(Gac.getInstance().getApplicationContext());
                        File directory = cw.getDir("Banner_Images", Context.MODE_PRIVATE);

                        // getDir normally creates the directory already; mkdirs is a fallback for
                        // the case where it does not exist.
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }

                        File myPath = new File(directory, imageName);
                        myPath.createNewFile();

                        // Any failure while writing is logged, and the offline banner then shows
                        // the image-not-found toast.
                        FileOutputStream fos = new FileOutputStream(myPath);
                        // Use the compress method on the BitMap object to write image to the OutputStream
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        fos.flush();
                        fos.close();

                    } catch (Exception e) {
                        Log.e("Exception", e.getLocalizedMessage());
                    }

                }).start();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * dalsaLio takes precedence over isOneTime and is reset to 0 after use.
     */
    private void openParijatDynamicModule() {
        // dalsaLio is set by tile 11138 (1) or tile 11140 (2), while isOneTime is set by tiles
        // 11134 and 11137.
        if(dalsaLio == 1) {
            openParijatLiquidationASOModule();
            dalsaLio = 0;
        }  else if(dalsaLio == 2) {
            openASOMonthlyModule();
            dalsaLio = 0;
        } else if (isOneTime) {
            openONETIMEParijatLiquidationModule();
        } else {
            openParijatLiquidationModule();
        }
    }

    private void openASOMonthlyModule() {
        startActivity(new Intent(mContext, LiquidationMonthlyASOActivity.class));
    }

    private void openParijatLiquidationASOModule() {
        startActivity(new Intent(mContext, LiquidationASOActivity.class));
    }

    private void openParijatLiquidationModule() {
        startActivity(new Intent(mContext, LiquidationActivity.class));
    }

    private void openOutletSelectionModule(){
        // The outlet selection screen is resolved by its fully qualified class name, not by a
        // class reference.
        startActivity(new Intent(Intent.ACTION_VIEW).setClassName(this, "com.syvivik.activity.OutletSelectionActivity"));

    }

    private void openONETIMEParijatLiquidationModule() {
        startActivity(new Intent(mContext, OneTimeLiquidationActivity.class));
    }

    private void downloadXiaomiDynamicModule() {
        openQRScanActivity();
    }

    private void openQRScanActivity() {
        startActivity(new Intent(mContext, QRCodeScanActivity.class));

    }

    /**
     * Rebuilds the approval entries from menu rows 97, 98, 117 and 118, keeping each row's own id
     * so onClick can pick the matching Flutter screen. A new list replaces the old one on every
     * call.
     */
    private void getSubMenuListForApproval() {
        //Creating a menu list
        approvalSubActivityList = new ArrayList<>();
        for (TblMenus menu : menus) {
            int menuId = menu.getMenuId();

            switch (menuId) {
                case 97:
                    approvalSubActivityList.add(new MenuOption(97L, menu.getMenuName()));
                    break;
                case 98:
                    approvalSubActivityList.add(new MenuOption(98L, menu.getMenuName()));
                    break;
                case 117:
                    approvalSubActivityList.add(new MenuOption(117L, menu.getMenuName()));
                    break;
                case 118:
                    approvalSubActivityList.add(new MenuOption(118L, menu.getMenuName()));
                    break;
            }
        }
    }
}
