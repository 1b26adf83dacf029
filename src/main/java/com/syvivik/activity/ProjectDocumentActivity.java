/*
 * Shows a tree of documents read from the local database: the files linked to one store when the
 * SELECTED_STORE_ID extra is non-zero, otherwise the project's folder hierarchy, starting from the
 * entries whose parent id is 0. Tapping a file node downloads it through DownloadManager into the
 * public Downloads folder, or offers to open a copy already saved there. A receiver registered in
 * onResume opens the file once the download whose id was remembered completes. Each change to the
 * search text rebuilds the whole tree, and the builders drop nodes whose names do not contain that
 * text. Opening a file also records a transaction when the target activity is a market or
 * non-market visit.
 */
package com.syvivik.activity;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;

import com.syvivik.R;
import com.syvivik.adapter.IconTreeItemHolder;
import com.syvivik.database.dao.ProjectDocumentStructureDao;
import com.syvivik.database.dao.StoreDocumentsDao;
import com.syvivik.database.dao.TblMenusDao;
import com.syvivik.database.model.ProjectDocumentStructure;
import com.syvivik.database.model.StoreDocumentsModel;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.ModuleIdentifierForTransaction;
import com.syvivik.util.TransactionsUtil;
import com.syvivik.util.UiUtil;
import com.syvivik.webservice.TrackerName;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.io.File;
import java.util.List;

public class ProjectDocumentActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private AndroidTreeView tView;
    private MenuItem itemSearch;
    private SearchView searchView;
    /**
     * Current filter shared by every tree builder; the empty string means no filtering, because
     * every name contains "".
     */
    private String searchText = "";
    /**
     * Zero selects project mode; any other value selects store mode, in both onCreate and
     * refreshTreeView.
     */
    private int storeId;
    private String menuName = "";
    private String targetActivityName = "";
    private DownloadManager downloadManager;
    /**
     * Id returned by the latest enqueue. Each new download overwrites it, so the completion
     * receiver ignores any earlier download that finishes later.
     */
    private long myDownloadReference;
    private BroadcastReceiver receiverNotificationClicked;
    private BroadcastReceiver receiverDownloadComplete;
    /**
     * Saved name plus extension of the latest download, which the completion receiver uses on
     * Android N and above to rebuild the local path.
     */
    private String fileName;

     /**
      * The target file is Downloads/<item.text><extension of physicalName>. For example, text
      * "Site Plan" with physicalName "docs/plan.pdf" gives "Site Plan.pdf", the same name that
      * downloadFile writes to.
      */
     private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            final IconTreeItemHolder.IconTreeItem item = (IconTreeItemHolder.IconTreeItem) value;

            // Folders built with an empty physical name, such as the store root node, do nothing
            // on tap.
            if (item.physicalName != null && item.physicalName.length() > 0) {

                final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),item.text+item.physicalName.substring(item.physicalName.lastIndexOf("."), item.physicalName.length()));
                if(file.exists()) {

                    // The first listener deletes the existing copy before downloading again. This
                    // lets the new download take the same name that the completion receiver
                    // rebuilds from fileName. The second listener opens the copy that is already
                    // saved.
                    UiUtil.showAlert(ProjectDocumentActivity.this,getString(R.string.file_already_present_for_the_given_name_press_show_to_view_the_downloaded_file_or_press_download_to_download_latest_file),getString(R.string.download),getString(R.string.show),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            try {
                                file.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            downloadFile(item.physicalName,item.text);
                        }
                    },new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openFile(file.getPath());
                        }
                    });

                }else {
                    downloadFile(item.physicalName,item.text);
                }

            }
        }
    };



    /**
     * Returns true, so a long press is consumed and triggers nothing else.
     */
    private TreeNode.TreeNodeLongClickListener nodeLongClickListener = new TreeNode.TreeNodeLongClickListener() {
        @Override
        public boolean onLongClick(TreeNode node, Object value) {
            IconTreeItemHolder.IconTreeItem item = (IconTreeItemHolder.IconTreeItem) value;

           return true;
        }
    };

    /**
     * Dialog listener that leaves the screen through onBackPressed.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            onBackPressed();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_document);

        storeId = getIntent().getIntExtra("SELECTED_STORE_ID",0);
        targetActivityName = getIntent().getStringExtra("TARGET_ACTIVITY_NAME");

        // For any other target name, menuName stays "". The store-mode title and the store root
        // folder label are then empty.
        if(activityType() == 1){
            menuName = new TblMenusDao(ProjectDocumentActivity.this).isMenuPresent(53,CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId());
        }
        else if(activityType() == 3){
            menuName = new TblMenusDao(ProjectDocumentActivity.this).isMenuPresent(100,CurrentUserDetails.getUserId(),CurrentUserDetails.getProjectId());
        }
        // Store mode uses a custom action bar whose arrow finishes the activity. Project mode uses
        // the root folder name as its title.
        if(storeId != 0) {
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.action_bar_layout);

            ((TextView)findViewById(R.id.tvTitle)).setText(menuName);
            ((ImageView)findViewById(R.id.arrow)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        }else {
            setTitle(new ProjectDocumentStructureDao(ProjectDocumentActivity.this).fetchRootFolderName(CurrentUserDetails.getProjectId()));
        }
        Gac.sendGaData(((Gac) getApplication()).getTracker(TrackerName.APP_TRACKER), getClass().getCanonicalName());

        ViewGroup containerView = (ViewGroup) findViewById(R.id.container);

        TreeNode root = TreeNode.root();

        // The builders fill root in place with a single top-level folder node.
        if(storeId != 0) {
           createStoreDocumentsView(root);
        }else {
           createProjectDocumentsView(root);
        }

        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);
        tView.setDefaultNodeLongClickListener(nodeLongClickListener);
        // Opens the first level so the top folder's contents are visible on start.
        tView.expandLevel(1);
        try {
            containerView.addView(tView.getView());
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }

        // A saved expansion state replaces the default expansion after a configuration change.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state)) {
                tView.restoreState(state);
            }
        }
    }
    /**
     * If the store has no documents the tree stays empty. Unlike project mode, there is no toast
     * and the activity does not finish.
     */
    public void createStoreDocumentsView(TreeNode root){

        List<StoreDocumentsModel> storeDocumentsModelList = new StoreDocumentsDao(ProjectDocumentActivity.this).fetchDocumentDetails(storeId);

       if(storeDocumentsModelList != null && storeDocumentsModelList.size() > 0){

           addStoreDocsItemToRoot(root);
       }

    }
    /**
     * Wraps the store's files in one folder node labelled menuName, with id 0, parent 0 and
     * isFolder 1. Its children are filtered by searchText.
     */
    private void addStoreDocsItemToRoot(TreeNode root){

        TreeNode child0 =  fetchSearchedStoreDocuments(new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, menuName, 0,0,1,"","",searchText)));
        root.addChildren(child0);
    }
    /**
     * When there is no top-level entry, the user sees a toast and the activity closes.
     */
    public void createProjectDocumentsView(TreeNode root){

        final List<ProjectDocumentStructure> dataList = new ProjectDocumentStructureDao(ProjectDocumentActivity.this).fetchChild(0);
        if (dataList != null && dataList.size() != 0){
            addProjectDocsItemToRoot(root,dataList);
        }else{
            Toast.makeText(getApplicationContext(),"No Document Present",Toast.LENGTH_SHORT).show();
            finish();
        }

    }
    /**
     * Only the first top-level entry becomes the root folder. Its subtree is built recursively by
     * fetchChildren.
     */
    private void addProjectDocsItemToRoot(TreeNode root,List<ProjectDocumentStructure> dataList){

        TreeNode folder = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, dataList.get(0).getName(), dataList.get(0).getId(),dataList.get(0).getParentId(),dataList.get(0).getIsFolder(),dataList.get(0).getPhysicalName(),dataList.get(0).getParents(),searchText));
        TreeNode child0 =  fetchChildren(dataList.get(0).getId(),folder);
        root.addChildren(child0);
    }
    /**
     * Rebuilds the view from scratch with a new AndroidTreeView, so the previous expansion state
     * is lost. The rebuild uses the searchText field, which the caller sets first.
     */
    private void refreshTreeView(String query) {
        ViewGroup containerView = (ViewGroup) findViewById(R.id.container);
        containerView.removeAllViews();
        TreeNode root = TreeNode.root();

        if(storeId != 0) {
            addStoreDocsItemToRoot(root);
        }else {
            final List<ProjectDocumentStructure> dataList = new ProjectDocumentStructureDao(ProjectDocumentActivity.this).fetchChild(0);
            addProjectDocsItemToRoot(root,dataList);
        }

        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);
        tView.setDefaultNodeLongClickListener(nodeLongClickListener);
        try {
            containerView.addView(tView.getView());
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }
        // With a non-empty query every node is expanded so matches are visible. With an empty
        // query the new tree stays collapsed, because expandLevel is not called here.
        if (query != null && !query.equals("")) {
            tView.expandAll();

        }
    }
    /**
     * Adds to parent, in place, the children of parentId that pass the filter, recursing into each
     * one kept. A folder is kept if its own name matches, in which case its descendants are still
     * filtered, or if checkForChildren finds a match anywhere below it. A file is kept if its name
     * matches or the search is empty. Example: with search "plan", a folder "Drawings" holding
     * "Floor Plan.pdf" and "Notes.txt" is kept, but only "Floor Plan.pdf" appears under it.
     */
    private TreeNode fetchChildren(int parentId, TreeNode parent) {
        TreeNode toReturn = parent;
        System.out.println(parentId);
        List<ProjectDocumentStructure> dataList = new ProjectDocumentStructureDao(ProjectDocumentActivity.this).fetchChild(parentId);
        for (ProjectDocumentStructure s : dataList) {
            TreeNode nodeItem;
            // isFolder 0 gets the file icon; any other value gets the folder icon.
            if(s.getIsFolder() == 0){
                 nodeItem = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_drive_file, s.getName(), s.getId(),s.getParentId(),s.getIsFolder(),s.getPhysicalName(),s.getParents(),searchText) );
            }else{
                 nodeItem = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_folder, s.getName(), s.getId(),s.getParentId(),s.getIsFolder(),s.getPhysicalName(),s.getParents(),searchText) );

            }

            // Matching is a case-insensitive substring test. With an empty search this branch
            // admits every folder.
            if(s.getIsFolder() != 0 && s.getName().toLowerCase().contains(searchText.toLowerCase())){
                parent.addChildren(fetchChildren(s.getId(), (nodeItem)));
            } else if(s.getIsFolder() != 0){
                if(checkForChildren(s.getId())){
                    parent.addChildren(fetchChildren(s.getId(), (nodeItem)));
                }
            }else if(searchText.equals("") == false && s.getIsFolder()==0 && s.getName().toLowerCase().contains(searchText.toLowerCase())){
                // Kept files also go through fetchChildren, which looks up entries under the
                // file's own id and attaches whatever it finds.
                parent.addChildren(fetchChildren(s.getId(), (nodeItem)));
            }else if(searchText.equals("")){
                parent.addChildren(fetchChildren(s.getId(), (nodeItem)));
            }
        }
        return toReturn;
    }
    /**
     * Turns every document of the store into a file node with parent 0, isFolder 0 and no parents
     * string. With an empty search all are added; otherwise only those whose name contains
     * searchText, ignoring case.
     */
    private TreeNode fetchSearchedStoreDocuments(TreeNode parent) {
        TreeNode toReturn = parent;
        List<StoreDocumentsModel> dataList = new StoreDocumentsDao(ProjectDocumentActivity.this).fetchDocumentDetails(storeId);
        for (StoreDocumentsModel s : dataList) {
            TreeNode nodeItem;
             nodeItem = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.string.ic_drive_file, s.getName(), s.getId(),0,0,s.getPhysicalName(),"",searchText) );

            if(searchText.equals("") == false && s.getName().toLowerCase().contains(searchText.toLowerCase())){
                parent.addChildren((nodeItem));
            }else if(searchText.equals("")){
                parent.addChildren((nodeItem));
            }
        }
        return toReturn;
    }

    /**
     * Depth-first search that returns true as soon as any descendant, file or folder, at any depth
     * has a name containing searchText. It returns false for an id with no children. With an empty
     * search it is true whenever at least one child exists.
     */
    private boolean checkForChildren(int parentId) {
        List<ProjectDocumentStructure> dataList = new ProjectDocumentStructureDao(ProjectDocumentActivity.this).fetchChild(parentId);
        boolean toReturn = false;
        for (ProjectDocumentStructure s : dataList) {
            if (s.getName().toLowerCase().contains(searchText.toLowerCase())) {
                toReturn = true;
                break;
            } else {
                toReturn = checkForChildren(s.getId());
                if (toReturn == true)
                    break;
            }
        }

        return toReturn;

    }
    /**
     * Takes the text after the last dot as the extension to find a MIME type, then wraps the path
     * in a FileProvider content URI under the package name plus ".b.provider". The receiving app
     * is granted read and write access. An unknown extension gives a null MIME type.
     */
    private void openFile(String physicalName) {

        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        String extension = physicalName.substring(physicalName.lastIndexOf(".") + 1);

        String mimeType = myMime.getMimeTypeFromExtension(extension);

        File createFile = new File(physicalName);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".b.provider", createFile);

        browserIntent.setDataAndType(uri, mimeType);
        browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        try {
            startActivity(browserIntent);

            // The transaction is saved only if startActivity returned without throwing, and only
            // for market or non-market visits.
            if (activityType() == 1) {
                TransactionsUtil.saveTransactionsDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.DOCS_MARKET_VISIT.getFieldTypeValue());
            } else if (activityType() == 3) {
                TransactionsUtil.saveTransactionsDetailsForGreenTick(CurrentUserDetails.getProjectId(), storeId, 0, ModuleIdentifierForTransaction.DOCS_NON_MARKET_VISIT_FOS.getFieldTypeValue());
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(ProjectDocumentActivity.this, getString(R.string.please_install_relevant_application_to_open_this_file), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enqueues a download only when Gac reports a network; otherwise an alert is shown and nothing
     * is queued. physicalName is parsed as the source URI, and its extension is appended to
     * filename for the saved name.
     */
    private void downloadFile(String physicalName,String filename){

        if (Gac.getInstance().isNetworkAvailable()) {

            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

            Uri uri = Uri.parse(physicalName);

            fileName = filename +physicalName.substring(physicalName.lastIndexOf("."), physicalName.length());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(filename);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saving into public Downloads under this name lets a later tap find the file in
            // nodeClickListener and offer to show it.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename + physicalName.substring(physicalName.lastIndexOf("."), physicalName.length()));
            request.setVisibleInDownloadsUi(true);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

            // The returned id is what the completion receiver compares against.
            myDownloadReference = downloadManager.enqueue(request);
        }else {
            UiUtil.showAlert(ProjectDocumentActivity.this,getString(R.string.alert),getString(R.string.no_network_present_to_download_file));
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Persists expansion state so onCreate can restore it with restoreState.
        outState.putString("tState", tView.getSaveState());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies a non-empty search, which rebuilds and expands the filtered tree.
        if(searchText.equals("") == false) {
            onQueryTextChange(searchText);
        }

        final IntentFilter filter = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        receiverNotificationClicked = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long[] extras = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            }
        };
        // On API 33 and above the receiver is registered with an explicit flag that marks it as
        // not exported.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            registerReceiver(receiverNotificationClicked, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiverNotificationClicked, filter);

        //broadcast receiver for download complete notification their actions
        final IntentFilter filterDownloadComplete = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receiverDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //check status of successful download
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                    // Completions of other downloads, including earlier ones from this screen, are
                    // ignored.
                    if (myDownloadReference == downloadId) {
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        Cursor c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            try {
                                int columnIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                                int status = c.getInt(columnIndex);
                                String uriString = "";
                                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    String st = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                                    st = st.replace("file://", "");
                                    uriString = st.substring(0, st.lastIndexOf("/")) + "/" + fileName;
                                } else
                                    uriString = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_FILENAME));
                                // The reason code is appended to the non-success toasts.
                                int reason = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                                switch (status) {
                                    //Download is successful
                                    case DownloadManager.STATUS_SUCCESSFUL:
                                        // A successful download is opened immediately through the
                                        // same path as the show button.
                                        openFile(uriString);
                                        break;
                                    case DownloadManager.STATUS_PENDING:
                                        Toast.makeText(ProjectDocumentActivity.this, "PENDING! " + reason, Toast.LENGTH_LONG).show();
                                        break;
                                    case DownloadManager.STATUS_PAUSED:
                                        Toast.makeText(ProjectDocumentActivity.this, "PAUSED: " + reason, Toast.LENGTH_LONG).show();
                                        break;
                                    case DownloadManager.STATUS_FAILED:
                                        Toast.makeText(ProjectDocumentActivity.this, "FAILED: " + reason, Toast.LENGTH_LONG).show();
                                        break;
                                    case DownloadManager.STATUS_RUNNING:
                                        Toast.makeText(ProjectDocumentActivity.this, "RUNNING! " + reason, Toast.LENGTH_LONG).show();
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Closes the cursor whether or not a row was found.
                        c.close();


                    }
            }
        };
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            registerReceiver(receiverDownloadComplete, filterDownloadComplete, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiverDownloadComplete, filterDownloadComplete);
    }

    /**
     * Receivers registered in onResume are removed here, so a download that completes while the
     * screen is paused is not auto-opened. The catch covers unregistering a receiver that is not
     * registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(receiverDownloadComplete);
            unregisterReceiver(receiverNotificationClicked);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        itemSearch = menu.findItem(R.id.action_search);
        // The search item stays hidden until a tree view exists.
        if (tView == null)
            itemSearch.setVisible(false);
        else {
            searchView = (SearchView) itemSearch.getActionView();
            searchView.setOnQueryTextListener(this);

            itemSearch.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Collapsing the search clears the query. That fires onQueryTextChange with
                    // "", which rebuilds the unfiltered tree.
                    searchView.setQuery("",false);
                    return true;
                }
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }
            });

        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_demo, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Submitting does nothing extra, because filtering already happens on each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }
    /**
     * Every keystroke stores the text and rebuilds the whole tree from the database.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchText = newText;
        refreshTreeView(newText);
        return true;
    }

    /**
     * Maps the target activity name to 1 for a market visit and 3 for a non-market visit. Null,
     * empty or any other name gives 0, which disables the menu lookup and transaction recording.
     */
    private int activityType(){

        int value = 0;
        if(targetActivityName != null && targetActivityName.equals("") == false){
            if(targetActivityName.equals("market_visit_activity")){
                value = 1;
            }else if(targetActivityName.equals("non_market_visit_activity")){
                value = 3;
            }
        }

        return value;
    }
}
