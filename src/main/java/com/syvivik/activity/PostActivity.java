/*
 * Shows a paged feed of posts in two tabs, everyone's posts (ALL) and the current user's posts
 * (SELF), and lets the user like, delete or edit posts and compose new ones from the camera, the
 * gallery or a picked video. Network calls run off the main thread in small AsyncTask subclasses
 * that hold the activity weakly. Loading goes FetchPost → fetchAllPost, which fills postList →
 * moveNext, which merges that page into the per-tab cache and calls updateUI. In swag mode,
 * FetchSwagCampaign runs first and its moveNext starts the first post fetch. The maps keyed by
 * ALL/SELF (post, order, filter, fetchedPost) hold per-tab state, and the field type picks which
 * entry every method reads. The composer is a PostFragment added under the tag "PostFragment", and
 * its callbacks remove it and bring the feed back. Fetches return status codes: 1 data, 2 no
 * network or failed call, 3 empty success, 4 empty with a server error, 0 task failure.
 */
package com.syvivik.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvivik.R;
import com.syvivik.adapter.GenericDialogAdapter;
import com.syvivik.adapter.LikeDialogAdapter;
import com.syvivik.adapter.PostAdapter;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.fragment.PostFragment;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.BaseRequest;
import com.syvivik.webservice.apimodel.CommonResponse;
import com.syvivik.webservice.apimodel.post.Like;
import com.syvivik.webservice.apimodel.post.Post;
import com.syvivik.webservice.apimodel.post.PostFetchRequest;
import com.syvivik.webservice.apimodel.post.SwagCampaign;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the context-menu item listener for the camera, gallery and video choices, and the
 * composer's OnPostUpdate callbacks, which report add, edit, cancel and invalid results back to
 * the feed.
 */
public class PostActivity extends BaseActivity implements OnMenuItemClickListener, PostFragment.OnPostUpdate {
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mNavigationView;
    @BindView(R.id.message)
    TextView mTextMessage;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.retry)
    ImageView refreshImageView;
    @BindView(R.id.post_layout)
    RelativeLayout postLayout;
    @BindView(R.id.new_post_layout)
    FrameLayout newPostLayout;
    /**
     * One adapter serves both tabs, and its backing list is swapped with setPosts whenever the
     * visible tab or its cache changes.
     */
    PostAdapter mAdapter;
    /**
     * Kept from onCreateOptionsMenu so that the paths that close the composer can call
     * onPrepareOptionsMenu again directly.
     */
    Menu menu;
    /**
     * Keys of every per-tab map and the possible values of type; the tab value is also passed to
     * the adapter through setType.
     */
    static final int ALL = 0;
    static final int SELF = 1;
    /**
     * The current tab; as an int field it starts at 0, which is ALL.
     */
    private int type;
    private ContextMenuDialogFragment mMenuDialogFragment;
    private FragmentManager fragmentManager;
    private TblUsers users;
    /**
     * order holds each tab's selected sort label. fetchedPost holds, per tab, the comma-separated
     * ids already received, sent with each request, and has no entry (null) until a sort or filter
     * change sets one. filter holds each tab's selected campaign.
     */
    private HashMap<Integer, String> order, fetchedPost;
    private HashMap<Integer, SwagCampaign> filter;
    private Dialog dialog;
    /**
     * Per-tab post cache; moveNext can replace an entry with a new list object, so references to
     * the old list are not kept.
     */
    private HashMap<Integer, List<Post>> post;
    /**
     * Result of the last fetchAllPost. It is written on the worker thread and read by moveNext on
     * the main thread after onPostExecute.
     */
    private List<Post> postList;
    private List<String> orderList;
    private List<SwagCampaign> swagCampaignList;
    private static final String TAG = "PostActivity";
    /**
     * Request code for the video picker; the camera uses 100 and the gallery uses 200.
     */
    private final int SELECT_VIDEO = 300;
    /**
     * imageFileName is generated just before the camera or gallery opens and reset to "" when
     * capture or copying fails. menuName is an optional label from the intent, used in titles and
     * toasts.
     */
    private String imageFileName = "", menuName;
    /**
     * isAtBottom is set once the server returns an empty successful page, and it stops loadMore.
     * isViewOnly hides the SELF tab and the compose menu.
     */
    private boolean isAtBottom = false, isViewOnly;
    /**
     * Created when the activity is constructed on the main thread, so runnables posted from
     * saveGalleryImage's worker thread run on the UI thread.
     */
    private Handler mUiHandler = new Handler();

    /**
     * isSwag comes from the SWAG extra being 1 and turns on campaign fetching and filtering.
     * forceUpdate makes the next moveNext replace the tab's list even when its first post is
     * unchanged.
     */
    private boolean isSwag = false, forceUpdate = false;

    /**
     * The order of the setup calls matters. Views must be bound before listeners are attached, and
     * initializeDataSet must run before any FetchPost because createFetchPostRequest reads filter
     * and fetchedPost for the current tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        getCurrentPlace();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Only an int extra equal to 1 counts as swag mode; a missing extra falls back to 0.
            isSwag = getIntent().getIntExtra("SWAG", 0) == 1;
            isViewOnly = getIntent().getBooleanExtra("VIEW_ONLY", false);
            menuName = getIntent().getStringExtra("MENU_NAME");
        }
        mNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        if (isViewOnly) {
            mNavigationView.getMenu().findItem(R.id.self_post).setVisible(false);
        }
        fragmentManager = getSupportFragmentManager();
        initToolbar();
        initMenuFragment();
        initializeDataSet();
        initializeAdapter();
        // Pull-to-refresh asks for the first page again with refresh=1, so FetchPost neither shows
        // the progress bar nor disables swiping. While a progress-bar load is running, the gesture
        // only stops the spinner.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    if (type == ALL) {
                        new FetchPost(PostActivity.this, 0, 0, 1).execute();
                    } else {
                        new FetchPost(PostActivity.this, 0, CurrentUserDetails.getUserId(), 1).execute();
                    }
                } else {
                    swipeContainer.setRefreshing(false);
                }

            }
        });
        // The composer container stays hidden until a capture, pick or edit opens a PostFragment
        // in it.
        newPostLayout.setVisibility(View.GONE);
        // The local user row supplies the ids for like and delete requests and the name and image
        // shown on a new like.
        users = new TblUsersDao(this).getUser();
        // In swag mode, posts are loaded only after campaigns arrive, because moveNext(status)
        // builds the filter list and then starts FetchPost.
        if (isSwag) {
            new FetchSwagCampaign(this).execute();
        } else {
            new FetchPost(this, 0, 0, 0).execute();
        }
        // Listens for results from the video upload service; the matching unregister is in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("video_upload_service"));
    }

    /**
     * Switching tabs clears the visible list and the shared paging flags, then shows the tab's
     * cached list or fetches its first page when that cache is empty.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            mTextMessage.setVisibility(View.GONE);
            refreshImageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mAdapter.setPosts(new ArrayList<Post>());
            mAdapter.notifyDataSetChanged();
            // isAtBottom and forceUpdate are shared by both tabs, so they are reset here so that
            // the previous tab's state does not block paging in the new one.
            isAtBottom = false;
            forceUpdate = false;

            switch (item.getItemId()) {
                case R.id.all_post:
                    type = ALL;
                    if (post.get(type) == null || post.get(type).size() == 0) {
                        new FetchPost(PostActivity.this, 0, 0, 0).execute();
                    } else {
                        updateUI(0, post.get(type));
                    }
                    return true;
                case R.id.self_post:
                    type = SELF;
                    if (post.get(type) == null || post.get(type).size() == 0) {
                        // A non-zero userId is what moveNext uses to recognise a SELF result, so
                        // this request must carry the current user's id.
                        new FetchPost(PostActivity.this, 0, CurrentUserDetails.getUserId(), 0).execute();
                    } else {
                        updateUI(0, post.get(type));
                    }
                    return true;
            }
            return false;
        }

    };

    /**
     * Each tab gets an empty list so that post.get(type) has a list to read and append to. Sort
     * defaults to index 0, "Most Recent", and index 1, "Most Liked", is the value checked
     * elsewhere. The filter defaults to the "All" campaign with id -1.
     */
    private void initializeDataSet() {
        post = new HashMap<>();
        post.put(ALL, new ArrayList<Post>());
        post.put(SELF, new ArrayList<Post>());
        orderList = new ArrayList<>();
        orderList.add("Most Recent");
        orderList.add("Most Liked");
        fetchedPost = new HashMap<>();
        swagCampaignList = new ArrayList<>();
        order = new HashMap<>();
        order.put(ALL, orderList.get(0));
        order.put(SELF, orderList.get(0));
        filter = new HashMap<>();
        filter.put(ALL, getDefault());
        filter.put(SELF, getDefault());
    }

    /**
     * Expects the stored location as latitude and longitude separated by one space, for example
     * "1.5 2.5" gives 1.5 and 2.5. An empty or null value skips the address lookup.
     */
    private void getCurrentPlace() {
        String gpsLocation = CurrentUserDetails.getGpsLocation();
        if (gpsLocation != null && gpsLocation.length() > 0) {
            String latitude = gpsLocation.split(" ")[0];
            String longitude = gpsLocation.split(" ")[1];
            CommonUtil.getCurrentAddress(Double.valueOf(latitude), Double.valueOf(longitude));
        }
    }

    /**
     * Builds the compose menu once. Taps outside do not close it, and item taps arrive in
     * onMenuItemClick with positions that follow the order of getMenuObjects.
     */
    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.menu_object_size));
        menuParams.setMenuObjects(getMenuObjects());
        menuParams.setClosableOutside(false);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
        invalidateOptionsMenu();
    }

    /**
     * Sort opens the dialog with code 6 and filter with code 7. Filter needs at least one
     * campaign; otherwise it shows a toast, falls into default and returns false.
     */
    public void onOptionMenuClick(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.option_popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.sort:
                        openFilterSortDialog(6);
                        return true;
                    case R.id.filter:
                        if (swagCampaignList != null && swagCampaignList.size() > 0) {
                            openFilterSortDialog(7);
                            return true;
                        } else {
                            Toast.makeText(getApplicationContext(), "No " + (menuName != null ? menuName : "swag") + " present.", Toast.LENGTH_SHORT).show();
                        }
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * The dialog is stored in a field so that updateData can dismiss it after a choice. The
     * adapter gets the tab's current sort or filter value along with the list.
     */
    private void openFilterSortDialog(int which) {
        dialog = new Dialog(PostActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.generic_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(PostActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(PostActivity.this, DividerItemDecoration.VERTICAL));
        GenericDialogAdapter adapter = null;

        switch (which) {
            case 6:
                title.setText(getString(R.string.please_select));
                adapter = new GenericDialogAdapter(PostActivity.this, orderList, which, order.get(type), -1);
                break;
            case 7:
                title.setText("Please select " + (menuName == null ? "swag" : menuName));
                adapter = new GenericDialogAdapter(PostActivity.this, swagCampaignList, which, filter.get(type), -1);
                break;
        }
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    //Menu data to be added in the context menu
    private List<MenuObject> getMenuObjects() {
        // Index 0 is a close entry with no title, then 1 camera, 2 gallery and 3 video, the same
        // positions handled in onMenuItemClick.
        List<MenuObject> menuObjects = new ArrayList<>();

        MenuObject close = new MenuObject();
        close.setResource(R.drawable.ic_close);

        MenuObject camera = new MenuObject("Camera");
        camera.setResource(R.drawable.ic_camera);

        MenuObject gallery = new MenuObject("Gallery");
        gallery.setResource(R.drawable.ic_gallery);

        MenuObject cameraVideo = new MenuObject("Video");
        cameraVideo.setResource(R.drawable.ic_gallery_video);

        menuObjects.add(close);
        menuObjects.add(camera);
        menuObjects.add(gallery);
        menuObjects.add(cameraVideo);
        return menuObjects;
    }

    /**
     * The toolbar title is hidden, and the arrow calls onBackPressed so that it closes menus and
     * the composer in the same order as the hardware back key.
     */
    private void initToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView textViewToolbarTitle = findViewById(R.id.text_view_toolbar_title);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The menu reference is stored here because later visibility updates call onPrepareOptionsMenu
     * with it directly.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_menu, menu);
        if (isViewOnly) {
            menu.findItem(R.id.context_menu).setVisible(false);
        }
        this.menu = menu;
        return true;
    }

    /**
     * Visibility is computed again on every call: the compose entry is hidden in view-only mode,
     * and the sort/filter entry is shown only in swag mode.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isViewOnly) {
            menu.findItem(R.id.context_menu).setVisible(false);
        } else {
            menu.findItem(R.id.context_menu).setVisible(true);
        }
        if (isSwag) {
            menu.findItem(R.id.option_menu).setVisible(true);
        } else {
            menu.findItem(R.id.option_menu).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The popup is anchored to the view found under the menu item's id. The compose dialog is
     * shown only when no fragment with its tag is present, so repeated taps do not add it twice.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.option_menu:
                onOptionMenuClick(findViewById(item.getItemId()));
                break;
            case R.id.context_menu:
                if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                    mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A successful upload reloads silently, in swag mode starting from campaigns so that the
     * filter list is rebuilt too, and returns before the toast. A failure or any other action
     * shows the broadcast message.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("video_upload_service")) {
                String message = intent.getStringExtra("message");
                String action = intent.getStringExtra("action");
                switch (action) {
                    case "videoUploadSuccess":
                        if (isSwag) {
                            new FetchSwagCampaign(PostActivity.this).execute();
                        } else {
                            // refresh=1 means the reload leaves the progress bar and swipe state
                            // alone.
                            if (type == ALL)
                                new FetchPost(PostActivity.this, 0, 0, 1).execute();
                            else
                                new FetchPost(PostActivity.this, 0, CurrentUserDetails.getUserId(), 1).execute();
                        }
                        return;
                    case "videoUploadFailed":
                        break;
                }
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Back works in three levels: first close the compose menu, then close a visible composer and
     * restore the feed, and only then finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (mMenuDialogFragment != null && mMenuDialogFragment.isAdded()) {
            mMenuDialogFragment.dismiss();
        } else {
            if (fragmentManager.findFragmentByTag("PostFragment") != null && fragmentManager.findFragmentByTag("PostFragment").isVisible()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragmentManager.findFragmentByTag("PostFragment"));
                fragmentTransaction.commit();
                onPrepareOptionsMenu(menu);
                postLayout.setVisibility(View.VISIBLE);
                newPostLayout.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
    }

    /**
     * Retries the failed page by continuing after the id of the last cached post, so the tab's
     * list must not be empty here.
     */
    @OnClick(R.id.retry)
    void retry(View view) {
        refreshImageView.setVisibility(View.GONE);
        loadMore(post.get(type).get(post.get(type).size() - 1).getPostId());
    }

    /**
     * Position 0, the close entry, does nothing. Each other action starts only when the matching
     * permission check returns true.
     */
    @Override
    public void onMenuItemClick(View clickedView, int position) {
        switch (position) {
            case 1:
                if (checkIfVideoAndRecordAudioPermissionsGranted()) {
                    startCamera();
                }
                break;
            case 2:
                if (checkIfReadImagePermissionsFromExternalMemoryGrantedForImageUpload()) {
                    startGallery();
                }
                break;
            case 3:
                if (checkIfReadVideoPermissionsFromExternalMemoryGrantedForVideoUpload()) {
                    startGalleryForVideoPick();
                }
                break;
        }
    }

    private void startGalleryForVideoPick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        // The picker is launched only if some activity can resolve it, so a device without one
        // gets a toast instead.
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            //this package manager able to perform action for given intent
            startActivityForResult(intent, SELECT_VIDEO);
        } else {
            //not supporting for given intent
            Toast.makeText(this, "No supporting application found in your phone", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The target name is fixed before picking so that saveGalleryImage knows where to write. For
     * project 5 and user 42 it reads "PO000P0005U00042" followed by the timestamp and ".jpg".
     */
    private void startGallery() {
        imageFileName = "PO000P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + DateUtil.getCurrentDateWithTime() + ".jpg";

        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        in.setType("image/*");

        if (getPackageManager().queryIntentActivities(in, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            startActivityForResult(in, 200);
        } else {
            Gac.getInstance().showMessage(getString(R.string.no_gallery_application_installed_on_phone));
        }
    }

    /**
     * TakePhotoActivity gets a file Uri inside the private "Post_Images" directory as its output.
     * The result comes back under request code 100.
     */
    private void startCamera() {
        imageFileName = "PO000P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + DateUtil.getCurrentDateWithTime() + ".jpg";

        Intent intent = new Intent(this, TakePhotoActivity.class);
        File photo = new File(Gac.getInstance().getApplicationContext().getDir("Post_Images", Context.MODE_PRIVATE), imageFileName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        intent.putExtra("HIGHLIGHT_IMAGE", 0);
        startActivityForResult(intent, 100);
    }

    /**
     * Runs on FetchPost's worker thread with a blocking execute. postList is reset first so that
     * an older page is never reused. A non-empty page returns 1. An empty success returns 3 and
     * marks the feed as ended, or returns 4 when the body carries an error. No network, an
     * IOException or a non-SUCCESS body all end in 2.
     */
    private int fetchAllPost(int postId, int userId) {
        postList = new ArrayList<>();
        if (Gac.getInstance().isNetworkAvailable()) {
            Call<CommonResponse<Post>> call = Gac.getInstance().getApiClient().getPosts(createFetchPostRequest(postId, userId));
            try {
                Response<CommonResponse<Post>> response = call.execute();
                if (response.body() != null && response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                    if (response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                        postList = response.body().getResponseData();
                        return 1;
                    } else {
                        if (response.body().getError() == null) {
                            isAtBottom = true;
                        }
                        // Only an error-free empty page sets isAtBottom; an empty page with an
                        // error leaves paging open.
                        return response.body().getError() == null ? 3 : 4;
                    }
                }
            } catch (IOException e) {
                call.cancel();
                e.printStackTrace();
            }
        }
        return 2;
    }

    /**
     * Uses the same status codes as fetchAllPost. The list is stored through the weak reference
     * only while the activity exists, and an empty result leaves the previous list unchanged.
     */
    private int fetchSwagCampaign(WeakReference<PostActivity> mActivityRef) {
        if (Gac.getInstance().isNetworkAvailable()) {
            Call<CommonResponse<SwagCampaign>> call = Gac.getInstance().getApiClient().getSwagCampaign(new BaseRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId()));
            try {
                Response<CommonResponse<SwagCampaign>> response = call.execute();
                if (response.body() != null && response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                    if (response.body().getResponseData() != null && response.body().getResponseData().size() > 0) {
                        if (mActivityRef.get() != null) {
                            mActivityRef.get().swagCampaignList = response.body().getResponseData();
                        }
                        return 1;
                    } else {
                        return response.body().getError() == null ? 3 : 4;
                    }
                }
            } catch (IOException e) {
                call.cancel();
                e.printStackTrace();
            }
        }
        return 2;
    }

    /**
     * postId 0 asks for the first page, and any other value continues after that post. userId 0
     * asks for everyone's posts. The default filter id of -1 is sent as swagId 0, so a filter on
     * campaign 7 sends 7 and "All" sends 0.
     */
    private PostFetchRequest createFetchPostRequest(int postId, int userId) {
        PostFetchRequest request = new PostFetchRequest();
        request.setPostId(postId);
        request.setUserId(userId);
        request.setProjectId(CurrentUserDetails.getProjectId());
        request.setUserName(CurrentUserDetails.getUserName());
        request.setFetchedPost(fetchedPost.get(type));
        request.setSwagId(filter.get(type).getCampaignId() == getDefault().getCampaignId() ? 0 : filter.get(type).getCampaignId());
        request.setIsSwag(isSwag ? 1 : 0);
        request.setAppVersion(Gac.getInstance().appVersion());
        return request;
    }

    /**
     * Replaces the list with a text message; updateUI and moveNext make the list visible again
     * when data arrives.
     */
    private void showErrorMessage(String error, int type) {
        mTextMessage.setText(error);
        mTextMessage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The retry icon and the progress bar are never shown together.
     */
    public void showProgress() {
        refreshImageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismissProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The adapter is created only once, starting empty, and later loads swap its list instead of
     * creating a new adapter.
     */
    private void initializeAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(PostActivity.this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (mAdapter == null) {
            mAdapter = new PostAdapter(new ArrayList<Post>(), PostActivity.this);
        }
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The parameter type means 0 to replace the list and scroll to the top, or 1 to append a page;
     * the tab itself is read from this.type. When appending 10 posts to make 20, the inserted
     * range starts at 20 - 10 = 10 with count 10. An empty result shows the no-data message only
     * when the tab has nothing cached, so a failed later page keeps the posts on screen.
     */
    private void updateUI(int type, List<Post> posts) {
        if (posts != null && posts.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mTextMessage.setVisibility(View.GONE);
            if (type == 0) {
                mAdapter.setPosts(posts);
                mAdapter.setType(this.type);
                mAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            } else {
                mAdapter.addPosts(posts);
                mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - posts.size(), posts.size());
            }
        } else {
            if (post.get(this.type) == null || post.get(this.type).size() == 0) {
                showErrorMessage(getString(R.string.no_data_present), 1);
            }
        }
    }

    /**
     * Closes the composer in the same way as back, then puts the new post at the top of the feed.
     */
    @Override
    public void onPostAdded(Post post) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragmentManager.findFragmentByTag("PostFragment"));
        fragmentTransaction.commit();
        onPrepareOptionsMenu(menu);
        postLayout.setVisibility(View.VISIBLE);
        newPostLayout.setVisibility(View.GONE);
        mTextMessage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        addNewPost(post);
    }

    /**
     * Closes the composer and shows the list again without changing any data.
     */
    public void onPostInvalid() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragmentManager.findFragmentByTag("PostFragment"));
        fragmentTransaction.commit();
        onPrepareOptionsMenu(menu);
        postLayout.setVisibility(View.VISIBLE);
        newPostLayout.setVisibility(View.GONE);
        mTextMessage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The cached post is changed before the feed is shown again, so the item refresh in updatePost
     * already sees the new text.
     */
    @Override
    public void onPostUpdate(String postDesc, int postId, int swagId, String postDate) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragmentManager.findFragmentByTag("PostFragment"));
        fragmentTransaction.commit();
        onPrepareOptionsMenu(menu);
        updatePost(postDesc, postId, swagId, postDate);
        postLayout.setVisibility(View.VISIBLE);
        newPostLayout.setVisibility(View.GONE);
        mTextMessage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Separate copies go into each cache, so a like change made through one list's object does not
     * affect the other's. The adapter then shows the current tab's list from the top.
     */
    private void addNewPost(Post post) {
        this.post.get(SELF).add(0, getPost(post));
        this.post.get(ALL).add(0, getPost(post));
        mAdapter.setPosts(this.post.get(type));
        mAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    /**
     * Finds the edited post through Post.equals, using a probe that carries the user id, date and
     * post id. The SELF cache is expected to hold it, while the ALL cache is checked first. The
     * refresh is sent at the post's position in the current tab.
     */
    private void updatePost(String postDesc, int postId, int swagId, String postDate) {
        Post p = new Post();
        p.setUserId(CurrentUserDetails.getUserId());
        p.setPostDate(postDate);
        p.setPostId(postId);

        this.post.get(SELF).get(this.post.get(SELF).indexOf(p)).setPostDesc(postDesc);
        this.post.get(SELF).get(this.post.get(SELF).indexOf(p)).setSwagId(swagId);
        if (this.post.get(ALL).contains(p)) {
            this.post.get(ALL).get(this.post.get(ALL).indexOf(p)).setPostDesc(postDesc);
            this.post.get(ALL).get(this.post.get(ALL).indexOf(p)).setSwagId(swagId);
        }
        mAdapter.notifyItemChanged(this.post.get(type).indexOf(p));
    }

    /**
     * Copies the display fields into a new Post with its own empty like list, so that later like
     * changes start from zero.
     */
    private Post getPost(Post post) {
        Post p = new Post();
        p.setPostId(post.getPostId());
        p.setLikeDetails(new ArrayList<Like>());
        p.setPostCity(post.getPostCity());
        p.setUserCity(post.getUserCity());
        p.setPostDate(post.getPostDate());
        p.setPostDesc(post.getPostDesc());
        p.setPostImage(post.getPostImage());
        p.setUserId(post.getUserId());
        p.setUserImage(post.getUserImage());
        p.setUserName(post.getUserName());
        p.setSwagId(post.getSwagId());
        return p;
    }

    /**
     * Closes the composer without changing the feed or restoring the message and list visibility.
     */
    @Override
    public void onPostCancel() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragmentManager.findFragmentByTag("PostFragment"));
        fragmentTransaction.commit();
        onPrepareOptionsMenu(menu);
        postLayout.setVisibility(View.VISIBLE);
        newPostLayout.setVisibility(View.GONE);
    }

    /**
     * Lets the composer read the same campaign list that the filter dialog uses, including the
     * "All" entry added in moveNext.
     */
    @Override
    public List<SwagCampaign> getCampaignList() {
        return swagCampaignList;
    }

    /**
     * Back is handled here and the key is reported as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles the current user's like. A probe Like with only the user id is matched through
     * Like.equals. The server call (0 to remove, 1 to add) is started, and both caches are updated
     * at once without waiting for its result, because the same post can appear in both lists as
     * different objects.
     */
    public void onUpdateLike(int position) {
        if (Gac.getInstance().isNetworkAvailable()) {
            Like like = new Like();
            like.setUserId(CurrentUserDetails.getUserId());
            Post p = post.get(type).get(position);
            if (post.get(type).get(position).getLikeDetails().contains(like)) {
                new UpdatePost(this, post.get(type).get(position).getPostId(), CurrentUserDetails.getUserId(), 0).execute();

                if (post.get(SELF).contains(p)) {
                    post.get(SELF).get(post.get(SELF).indexOf(p)).getLikeDetails().remove(like);
                }
                if (post.get(ALL).contains(p)) {
                    post.get(ALL).get(post.get(ALL).indexOf(p)).getLikeDetails().remove(like);
                }
                mAdapter.setPosts(post.get(type));
                mAdapter.notifyItemChanged(position);
            } else {
                new UpdatePost(this, post.get(type).get(position).getPostId(), CurrentUserDetails.getUserId(), 1).execute();

                // The display name is built as first name, a space and last name from the local
                // user row.
                like.setUserImage(users.getUserImage());
                like.setUserName(users.getFirstName() + " " + users.getLastName());
                if (post.get(SELF).contains(p)) {
                    post.get(SELF).get(post.get(SELF).indexOf(p)).getLikeDetails().add(like);
                }
                if (post.get(ALL).contains(p)) {
                    post.get(ALL).get(post.get(ALL).indexOf(p)).getLikeDetails().add(like);
                }
                mAdapter.setPosts(post.get(type));
                mAdapter.notifyItemChanged(position);
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.please_connect_to_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called with the id of the last visible post. refresh=0 shows the progress bar and turns off
     * swiping, and nothing is requested once the end of the feed has been reached.
     */
    public void loadMore(int postId) {
        FetchPost fetchPost;
        if (!isAtBottom) {
            fetchPost = new FetchPost(this, postId, type == SELF ? CurrentUserDetails.getUserId() : 0, 0);
            fetchPost.execute();
        }
    }

    /**
     * Called from UpdatePost's worker thread, but the request itself is queued asynchronously. A
     * successful response is only logged, and failures are ignored. The request identifies the
     * user from the local user row.
     */
    private void updatePost(int postId, int userId, int like) {
        if (Gac.getInstance().isNetworkAvailable()) {
            Call<AbstractBaseResponse<Integer>> call = Gac.getInstance().getApiClient().uploadLike(postId, like, new BaseRequest(users.getUserId(), users.getUserName(), CurrentUserDetails.getProjectId()));
            try {
                call.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                        if (response.body() != null && response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                            if (response.body().getResponseData() != null && response.body().getResponseData() != null && response.body().getResponseData() > 0) {
                                Log.e("updatePost", "upload successfull");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
                call.cancel();
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as the like request: it is queued asynchronously, success is only logged, and
     * the local lists have already been changed by the public deletePost.
     */
    private void deletePost(int postId) {
        if (Gac.getInstance().isNetworkAvailable()) {
            Call<AbstractBaseResponse<Integer>> call = Gac.getInstance().getApiClient().deletePost(postId, new BaseRequest(users.getUserId(), users.getUserName(), CurrentUserDetails.getProjectId()));
            try {
                call.enqueue(new Callback<AbstractBaseResponse<Integer>>() {
                    @Override
                    public void onResponse(Call<AbstractBaseResponse<Integer>> call, Response<AbstractBaseResponse<Integer>> response) {
                        if (response.body() != null && response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                            if (response.body().getResponseData() != null && response.body().getResponseData() != null && response.body().getResponseData() > 0) {
                                Log.e("updatePost", "upload successfull");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AbstractBaseResponse<Integer>> call, Throwable t) {
                    }
                });
            } catch (Exception e) {
                call.cancel();
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the adapter and the broadcast receiver before the activity goes away, matching the
     * registration in onCreate.
     */
    @Override
    public void onDestroy() {
        clearImages();
        recyclerView.setAdapter(null);
        System.gc();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Marks the files in "Post_Images" for deletion when the Java runtime exits normally, so they
     * are not removed right away. The directory listing runs on a separate thread.
     */
    private void clearImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = Gac.getInstance().getApplicationContext().getDir("Post_Images", Context.MODE_PRIVATE).toString();
                File fileList[] = new File(path).listFiles();

                // Mark all files for deletion on exit
                for (File file : fileList) {
                    file.deleteOnExit();
                }
            }
        }).start();
    }

    /**
     * Opens a dialog that lists the like details of the post at this position in the current tab.
     */
    public void showLikes(int position) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.generic_dialog);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(PostActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(PostActivity.this, DividerItemDecoration.VERTICAL));
        LikeDialogAdapter adapter = new LikeDialogAdapter(post.get(type).get(position).getLikeDetails(), PostActivity.this);
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Deletes a post from the local caches and the adapter immediately while the server call runs
     * in the background. List.remove(Object) has no effect when the post is absent, and position
     * is used only for the removal notification.
     */
    public void deletePost(Post p, int position) {
        if (Gac.getInstance().isNetworkAvailable()) {
            new DeletePost(this, p.getPostId()).execute();
            post.get(SELF).remove(p);
            if (post.get(ALL).contains(p)) {
                post.get(ALL).remove(p);
            }
            mAdapter.setPosts(post.get(type));
            mAdapter.notifyItemRemoved(position);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.please_connect_to_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Per-post popup: edit opens the composer with the post's values, and delete removes it.
     */
    public void onMenuOptionClick(View view, final Post p, final int adapterPosition) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.edit:
                        updatePostDesc(p, adapterPosition);
                        return true;
                    case R.id.delete:
                        deletePost(p, adapterPosition);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Opens the composer in edit mode (value 1) with the post's image, thumbnail, date, id, text
     * and campaign, and adds a back-stack entry.
     */
    private void updatePostDesc(Post p, int position) {
        postLayout.setVisibility(View.GONE);
        newPostLayout.setVisibility(View.VISIBLE);
        PostFragment postFragment = PostFragment.newInstance(p.getPostImage(), p.getPostImageThumb(), p.getPostDate(), 1, p.getPostId(), p.getPostDesc(), p.getSwagId(), isSwag, menuName);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.new_post_layout, postFragment, "PostFragment");
        fragmentTransaction.addToBackStack(getString(R.string.post));
        fragmentTransaction.commit();
    }

    /**
     * Code 100 opens the composer when the camera succeeded. Code 200 reads the MediaStore DATA
     * column of the picked image and copies that file. SELECT_VIDEO resolves a file path before
     * opening the composer. Each failure clears imageFileName.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                moveToFragment();
            } else {
                Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_SHORT).show();
                imageFileName = "";
            }
        } else if (requestCode == 200 && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                String[] filePath = {MediaStore.Images.Media.DATA};

                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                if (c != null) {
                    c.moveToFirst();

                    String picturePath = c.getString(c.getColumnIndexOrThrow(filePath[0]));

                    c.close();

                    saveGalleryImage(picturePath);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_SHORT).show();
                    imageFileName = "";
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.image_not_captured, Toast.LENGTH_SHORT).show();
                imageFileName = "";
            }
        } else if (requestCode == SELECT_VIDEO && data != null) {
            //user selected his video
            Uri selectedVideoUri = data.getData();
            String filePath = getFilePathFromContentUri(selectedVideoUri);
            // Size is converted to whole kilobytes: a 250 MB file is 256000 KB, which is over the
            // 200000 limit and is rejected.
            int fileSizeInKB = Integer.parseInt(String.valueOf(new File(filePath).length() / 1024));
            if (fileSizeInKB > 200000) {
                Toast.makeText(this, "Please select a video with file size less than 200MB", Toast.LENGTH_SHORT).show();
                return;
            }
            if (filePath == null) {
                Log.e(TAG, "onActivityResult: Video Path -> NULL");
                Toast.makeText(this, "Unable to load video, please try again!", Toast.LENGTH_SHORT).show();
            } else {
                Log.e(TAG, "onActivityResult: Video Path -> " + filePath);
                moveToFragment(filePath);
            }
        }
    }

    /**
     * Returns the DATA column of the first row for the Uri, or null when the query gives no
     * cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else {
            return null;
        }
    }

    /**
     * Tries three sources in turn: the document-id lookup, then the DATA column of the Uri itself,
     * and finally the raw path of the Uri.
     */
    private String getFilePathFromContentUri(Uri selectedVideoUri) {
        String filePath;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        filePath = generateFromKitkat(selectedVideoUri, this);

        if (filePath != null) {
            return filePath;
        }

        Cursor cursor = getContentResolver().query(selectedVideoUri, filePathColumn, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath == null ? selectedVideoUri.getPath() : filePath;
    }

    /**
     * Get uri related content real local file path.
     *
     * @param uri     content uri
     * @param context caller activity reference
     * @return file path or null
     */
    private String generateFromKitkat(Uri uri, final Context context) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeId = DocumentsContract.getDocumentId(uri);
            // Split at colon.
            if (!wholeId.contains(":")) {
                return null;
            }
            // A document id such as "video:123" gives "123", which is then matched against the _ID
            // of external video media. An id without a colon or a query without a cursor returns
            // null.
            String id = wholeId.split(":")[1];

            String[] column = {MediaStore.Video.Media.DATA};
            String sel = MediaStore.Video.Media._ID + "=?";

            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, column, sel,
                    new String[]{id}, null);
            if (cursor == null) {
                return null;
            }
            int columnIndex = cursor.getColumnIndexOrThrow(column[0]);

            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }

        return filePath;
    }

    /**
     * Opens the player with the video name, the post id and an end action of 1.
     */
    public void startPlayingVideo(int postId, String videoName) {
        startActivity(new Intent(this, VideoPlayerActivity.class)
                .putExtra("videoUrl", videoName)
                .putExtra("videoEndAction", 1)
                .putExtra("postId", postId));
    }

    /**
     * On a worker thread, decodes the picked image, scales it down to fit the screen and writes it
     * to imageFileName in "Post_Images". It then opens the composer on the UI thread through
     * mUiHandler.
     */
    private void saveGalleryImage(String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File imgFile = new File(picturePath);

                    FileInputStream fileInputStream = new FileInputStream(imgFile);
                    Bitmap myBitmap;
                    try {
                        myBitmap = BitmapFactory.decodeStream(fileInputStream, null, null);
                    } finally {
                        fileInputStream.close();
                    }

                    File photo = new File(Gac.getInstance().getApplicationContext().getDir("Post_Images", Context.MODE_PRIVATE), imageFileName);

                    FileOutputStream fileOutputStream = new FileOutputStream(photo);
                    try {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;

                    Bitmap bitmap;
                    // Images no larger than the screen are kept as they are. Otherwise the longer
                    // side fits the screen and the other side keeps the aspect ratio: on a
                    // 1080x1920 screen, 4000x3000 becomes 1080x810 and 1500x4000 becomes 720x1920.
                    if (myBitmap.getWidth() > width || myBitmap.getHeight() > height) {
                        if (myBitmap.getWidth() > myBitmap.getHeight()) {
                            height = (int) (width * ((double) myBitmap.getHeight() / (double) myBitmap.getWidth()));
                        } else {
                            width = (int) (height * ((double) myBitmap.getWidth() / (double) myBitmap.getHeight()));
                        }
                        bitmap = Bitmap.createScaledBitmap(myBitmap, width, height, true);
                    } else {
                        bitmap = myBitmap;
                    }

                    // Writes at quality 100 and falls back to PNG only when JPEG compression
                    // reports failure.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    }

                    } finally {
                        fileOutputStream.close();
                    }

                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            moveToFragment();
                        }
                    });
                } catch (FileNotFoundException e) {
                    // Any failure clears the file name and the composer is never opened.
                    e.printStackTrace();
                    imageFileName = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    imageFileName = "";
                }
            }
        }).start();
    }

    /**
     * Opens the composer for a new image post (value 0), passing the saved file name behind a
     * fixed string prefix, with empty date and text and no campaign.
     */
    private void moveToFragment() {
        postLayout.setVisibility(View.GONE);
        newPostLayout.setVisibility(View.VISIBLE);
        PostFragment postFragment = PostFragment.newInstance("data:image/jpeg;base64," + imageFileName, "", "", 0, 0, "", 0, isSwag, menuName);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.new_post_layout, postFragment, "PostFragment");
        fragmentTransaction.addToBackStack(getString(R.string.post));
        fragmentTransaction.commit();
    }

    /**
     * Opens the composer for a new video post, passing the picked path behind the fixed
     * "mediaType:video, " prefix.
     */
    private void moveToFragment(String videoPath) {
        postLayout.setVisibility(View.GONE);
        newPostLayout.setVisibility(View.VISIBLE);
        PostFragment postFragment = PostFragment.newInstance("mediaType:video, " + videoPath, "", "", 0, 0, "", 0, isSwag, menuName);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.new_post_layout, postFragment, "PostFragment");
        fragmentTransaction.addToBackStack(getString(R.string.post));
        fragmentTransaction.commit();
    }

    /**
     * Holds the activity only weakly so that a pending task does not keep a closed activity alive.
     * The background step only queues the like request.
     */
    static class UpdatePost extends AsyncTask<Void, Void, Boolean> {
        int postId, userId, liked;
        private final WeakReference<PostActivity> mActivityRef;

        private UpdatePost(PostActivity context, int postId, int userId, int liked) {
            this.postId = postId;
            this.userId = userId;
            this.liked = liked;
            mActivityRef = new WeakReference<PostActivity>(context);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if (mActivityRef.get() != null) {
                    mActivityRef.get().updatePost(postId, userId, liked);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Same pattern as UpdatePost: the background step only queues the delete request for the given
     * post id.
     */
    static class DeletePost extends AsyncTask<Void, Void, Boolean> {
        int postId;
        private final WeakReference<PostActivity> mActivityRef;

        private DeletePost(PostActivity context, int postId) {
            mActivityRef = new WeakReference<PostActivity>(context);
            this.postId = postId;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if (mActivityRef.get() != null) {
                    mActivityRef.get().deletePost(postId);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Loads one page of posts. postId 0 means the first page, and userId 0 means everyone's posts.
     * refresh 0 is a normal load with the progress bar, and refresh 1 is a pull-to-refresh that
     * uses the swipe spinner instead.
     */
    static class FetchPost extends AsyncTask<Void, Void, Integer> {
        int postId, userId, refresh;
        private final WeakReference<PostActivity> mActivityRef;

        private FetchPost(PostActivity context, int postId, int userId, int refresh) {
            mActivityRef = new WeakReference<PostActivity>(context);
            this.postId = postId;
            this.userId = userId;
            this.refresh = refresh;
        }

        /**
         * A normal load shows progress and turns off swipe-to-refresh so that two first-page loads
         * cannot start together.
         */
        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null) {
                if (refresh == 0) {
                    mActivityRef.get().showProgress();
                    mActivityRef.get().swipeContainer.setEnabled(false);
                }
            }
        }

        /**
         * Returns 0 when the activity is gone or the fetch throws, and moveNext handles 0 like
         * other non-data codes but shows no toast.
         */
        @Override
        protected Integer doInBackground(Void... params) {
            try {
                if (mActivityRef.get() != null) {
                    return mActivityRef.get().fetchAllPost(postId, userId);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Restores whichever indicator the load used, then hands the result to moveNext.
         */
        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            if (mActivityRef.get() != null) {
                if (refresh == 0) {
                    mActivityRef.get().dismissProgress();
                    mActivityRef.get().swipeContainer.setEnabled(true);
                } else {
                    mActivityRef.get().swipeContainer.setRefreshing(false);
                }
                mActivityRef.get().moveNext(status, userId, postId, refresh);
            }
        }
    }

    /**
     * A result is applied only if it matches the current tab (userId 0 with ALL, non-zero with
     * SELF), so a response that arrives after a tab switch is dropped.
     */
    private void moveNext(Integer status, int userId, int postId, int refresh) {
        if (status == 1) {
            if ((userId == 0 && type == ALL) || (userId != 0 && type == SELF)) {
                if (postList.size() > 0) {
                    // A first page replaces the cache when the tab is empty, when its first post
                    // differs from the new first post, or when forced. A first page that starts
                    // with the same post as the cache changes nothing, and later pages are
                    // appended.
                    if ((postId == 0 && (post.get(type) == null || post.get(type).size() == 0 || !post.get(type).get(0).equals(postList.get(0)))) || forceUpdate) {
                        forceUpdate = false;
                        post.get(type).clear();
                        post.put(type, postList);
                        updateUI(postId == 0 ? 0 : 1, postList);
                    } else if (postId != 0) {
                        post.get(type).addAll(postList);
                        updateUI(postId == 0 ? 0 : 1, postList);
                    }
                    // Under "Most Liked", every id now cached is sent back on later requests:
                    // posts 5, 9 and 12 give "5,9,12".
                    if (order.get(type).equals(orderList.get(1))) {
                        String fetchedId = "";
                        for (Post p : post.get(type)) {
                            fetchedId += p.getPostId() + ",";
                        }
                        fetchedPost.put(type, fetchedId.substring(0, fetchedId.length() - 1));
                    }
                }
            }
        } else {
            // An empty or failed first page, or a forced reload, clears the tab and shows the
            // no-data message. An empty or failed later page keeps the list and offers retry only
            // for normal loads while the end has not been reached.
            if (((postId == 0 && (post.get(type) == null || post.get(type).size() == 0))) || forceUpdate) {
                forceUpdate = false;
                mAdapter.setPosts(new ArrayList<Post>());
                post.put(type, new ArrayList<Post>());
                showErrorMessage(getString(R.string.no_data_present), userId == 0 ? 0 : 1);
                if (order.get(type).equals(orderList.get(1))) {
                    fetchedPost.put(type, "");
                }
            } else {
                if (refresh == 0) {
                    if (!isAtBottom) {
                        refreshImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Code 3, an empty page at the end, shows no toast.
            if (status == 4) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            } else if (status == 2) {
                Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads campaigns with the progress bar shown, and its moveNext then starts the first post
     * fetch.
     */
    static class FetchSwagCampaign extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<PostActivity> mActivityRef;

        private FetchSwagCampaign(PostActivity context) {
            mActivityRef = new WeakReference<PostActivity>(context);
        }

        @Override
        protected void onPreExecute() {
            if (mActivityRef.get() != null) {
                mActivityRef.get().showProgress();
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                if (mActivityRef.get() != null) {
                    return mActivityRef.get().fetchSwagCampaign(mActivityRef);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            if (mActivityRef.get() != null) {
                mActivityRef.get().dismissProgress();
                mActivityRef.get().moveNext(status);
            }
        }
    }

    /**
     * A server error (4) or a network failure (2) closes the activity. Any other code adds the
     * "All" entry at index 0 unless it is already first, so reloads after an upload do not add it
     * twice, and then gives the list to the adapter and fetches the first page.
     */
    private void moveNext(Integer status) {
        if (status == 4) {
            Toast.makeText(getApplicationContext(), getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            finish();
        } else if (status == 2) {
            Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (swagCampaignList.isEmpty() || swagCampaignList.get(0).getCampaignId() != getDefault().getCampaignId()) {
                swagCampaignList.add(0, getDefault());
            }
            mAdapter.setSwagCampaignList(swagCampaignList);
            new FetchPost(this, 0, type == ALL ? 0 : CurrentUserDetails.getUserId(), 0).execute();
        }
    }

    /**
     * Choices from the dialog: code 6 changes the sort and code 7 changes the filter. A new choice
     * resets paging, forces the next first page to replace the list and starts a fetch. The dialog
     * is dismissed in every case.
     */
    public void updateData(int which, int position) {
        switch (which) {
            case 6:
                if (Gac.getInstance().isNetworkAvailable()) {
                    if (!order.get(type).equals(orderList.get(position))) {
                        FetchPost fetchPost;
                        isAtBottom = false;
                        forceUpdate = true;
                        order.put(type, orderList.get(position));
                        // "Most Recent" sends no id list, while "Most Liked" starts from an empty
                        // one that moveNext then fills.
                        if (position == 0) {
                            fetchedPost.put(type, null);
                        } else {
                            fetchedPost.put(type, "");
                        }
                        fetchPost = new FetchPost(this, 0, type == ALL ? 0 : CurrentUserDetails.getUserId(), 0);
                        fetchPost.execute();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
            case 7:
                if (Gac.getInstance().isNetworkAvailable()) {
                    // Campaigns are compared with SwagCampaign.equals, and the id list is reset to
                    // match the current sort.
                    if (!filter.get(type).equals(swagCampaignList.get(position))) {
                        filter.put(type, swagCampaignList.get(position));
                        if (order.get(type).equals(orderList.get(1))) {
                            fetchedPost.put(type, "");
                        } else {
                            fetchedPost.put(type, null);
                        }
                        FetchPost fetchPost;
                        isAtBottom = false;
                        forceUpdate = true;
                        fetchPost = new FetchPost(this, 0, type == ALL ? 0 : CurrentUserDetails.getUserId(), 0);
                        fetchPost.execute();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.network_connection_error_message, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
        }
    }

    /**
     * Forwards the type value to the composer, which is found by its tag.
     */
    public void campaignSelected(int campiagnId, int type) {
        PostFragment postFragment = (PostFragment) getSupportFragmentManager().findFragmentByTag("PostFragment");
        postFragment.campaignSelected(type);
    }

    /**
     * Returns a new instance on every call, so the code compares its campaign id of -1, not the
     * object itself.
     */
    public SwagCampaign getDefault() {
        SwagCampaign defaultSwagCampaign = new SwagCampaign();
        defaultSwagCampaign.setCampaignId(-1);
        defaultSwagCampaign.setCampaignName("All");
        defaultSwagCampaign.setStatus(0);
        return defaultSwagCampaign;
    }
}
