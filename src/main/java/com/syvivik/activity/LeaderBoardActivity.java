/*
 * Shows a leaderboard for the signed-in user, with one ranking per level, switchable between two
 * periods and between levels from an options submenu. On creation and on each period change, an
 * AsyncTask either calls three API endpoints per level when the network is up and then writes the
 * results to local tables, or reads the last saved rows back from those tables. Both paths fill
 * the shared fields levelResponse, levelRankResponse and levelScoreResponse, pick currentLevel,
 * and end in updateUI, which draws the header and list for currentLevel. A horizontal progress
 * dialog is shown before each task and dismissed after it.
 */
package com.syvivik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvivik.R;
import com.syvivik.adapter.LeaderBoardRankCustomAdapter;
import com.syvivik.database.dao.TblLBLevelsDao;
import com.syvivik.database.dao.TblLBParameterDao;
import com.syvivik.database.dao.TblLBUserDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.model.LBLevelResponse;
import com.syvivik.model.LBLevels;
import com.syvivik.model.LBParameter;
import com.syvivik.model.LBParametersResponse;
import com.syvivik.model.LBRankRequest;
import com.syvivik.model.LBRankResponse;
import com.syvivik.util.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderBoardActivity extends BaseActivity {

    @BindView(R.id.error)
    TextView notAvailable;
    @BindView(R.id.lb_header)
    LinearLayout lbHeader;
    @BindView(R.id.change_period)
    Button periodChangeButton;
    @BindView(R.id.user_img)
    RoundedImageView userImage;
    @BindView(R.id.rank_num)
    TextView rank;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.score_num)
    TextView score;
    @BindView(R.id.rank_num_suf)
    TextView rankSif;
    @BindView(R.id.lb_name)
    TextView levelName;
    @BindView(R.id.userList)
    RecyclerView usersList;
    private LeaderBoardRankCustomAdapter customAdapter;
    /**
     * Progress dialog for the running fetch task. showProgressDialog sets it and
     * checkAndHideProgressDialog nulls it again, so the fetch loops test it for null before
     * reporting progress.
     */
    private ProgressDialog pd;

    /**
     * Level list from the last load; onPrepareOptionsMenu and onOptionsItemSelected read it to
     * build the level menu and to match menu items back to levels.
     */
    LBLevelResponse levelResponse;
    /**
     * Per-level rank data and score parameters. Each fetch rebuilds them from scratch, keyed by
     * the LBLevels objects of levelResponse, and they are read with currentLevel as the key.
     */
    HashMap<LBLevels, LBRankResponse> levelRankResponse;
    HashMap<LBLevels, List<LBParameter>> levelScoreResponse;
    LBRankResponse rankResponse;
    LBParametersResponse parametersResponse;
    TblLBLevelsDao tblLBLevelsDao;
    TblLBUserDao tblLBUserDao;
    TblLBParameterDao tblLBParameterDao;
    /**
     * Either 1 or 2; toggleCurrentLevel flips it and each fetch task is created with its value.
     */
    int currentPeriod = 1;
    /**
     * Ordinal suffixes indexed by the last digit of a rank (0 to 9), with index 0 also used for
     * ranks ending in 11 to 13.
     */
    String[] sifNum;
    /**
     * Level whose board is on screen. It starts as an empty LBLevels until a fetch picks the level
     * flagged as default or the user chooses one from the menu.
     */
    LBLevels currentLevel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        ButterKnife.bind(this);
        sifNum = new String[]{getString(R.string.th), getString(R.string.st), getString(R.string.nd),
                getString(R.string.rd), getString(R.string.th), getString(R.string.th), getString(R.string.th),
                getString(R.string.th), getString(R.string.th), getString(R.string.th), getString(R.string.th)};
        tblLBLevelsDao = new TblLBLevelsDao(this);
        tblLBUserDao = new TblLBUserDao(this);
        tblLBParameterDao = new TblLBParameterDao(this);
        currentLevel = new LBLevels();
        levelRankResponse = new HashMap<>();
        levelScoreResponse = new HashMap<>();
        // Header and list stay hidden until updateUI finds data for the current level.
        lbHeader.setVisibility(View.GONE);
        usersList.setVisibility(View.GONE);
        usersList.setLayoutManager(new LinearLayoutManager(this));
        usersList.setItemAnimator(new DefaultItemAnimator());
        usersList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        customAdapter = new LeaderBoardRankCustomAdapter(this);
        usersList.setAdapter(customAdapter);
        // Network state decides whether the first load comes from the API or from the tables saved
        // by an earlier online load.
        if (Gac.getInstance().isNetworkAvailable()) {
            new FetchLeaderBoardData(currentPeriod).execute();
        } else {
            new FetchLeaderBoardOfflineData(currentPeriod).execute();
        }
    }


    /**
     * Shows the header and list only when the current level has a non-empty user list and a
     * current-user entry with a name; otherwise shows the not-available text.
     */
    private void updateUI() {
        if (levelRankResponse.get(currentLevel) != null && levelRankResponse.get(currentLevel).getLBUserList().size() > 0
                && levelRankResponse.get(currentLevel).getLBUser() != null
                && levelRankResponse.get(currentLevel).getLBUser().getUserName() != null) {
            levelName.setText(currentLevel.getGeoLevelName());
            lbHeader.setVisibility(View.VISIBLE);
            usersList.setVisibility(View.VISIBLE);
            notAvailable.setVisibility(View.GONE);
            //Values
            userName.setText(levelRankResponse.get(currentLevel).getLBUser().getUserName());
            rank.setText(String.valueOf(levelRankResponse.get(currentLevel).getLBUser().getRank()));
            // Suffix index: rank 112 gives 112 % 100 = 12, which is inside 11 to 13, so index 0
            // (th); rank 23 gives 23 % 10 = 3 (rd). A negative rank gives a negative index, and
            // the resulting exception falls back to sifNum[5].
            try {
                //Sif
                rankSif.setText(sifNum[(levelRankResponse.get(currentLevel).getLBUser().getRank() % 100 >= 11 && levelRankResponse.get(currentLevel).getLBUser().getRank() % 100 <= 13) ? 0 : levelRankResponse.get(currentLevel).getLBUser().getRank() % 10]);
            } catch (Exception e) {
                rankSif.setText(sifNum[5]);
            }
            //Image
            if (levelRankResponse.get(currentLevel).getLBUser().getUserImage() != null && levelRankResponse.get(currentLevel).getLBUser().getUserImage().length() > 0) {
                //Offline or online Image
                if (levelRankResponse.get(currentLevel).getLBUser().getUserImage().contains("data:image/jpeg;base64,")) {
                    // A value containing the base64 data prefix names a locally saved file. Any
                    // other value is loaded as a URL only when the network is up; otherwise the
                    // default profile icon is drawn. A null or empty image leaves the previous
                    // picture in place.
                    showOfflineImage(this, userImage, levelRankResponse.get(currentLevel).getLBUser().getUserImage());
                } else {
                    if (Gac.getInstance().isNetworkAvailable()) {
                        showOnlineImage(this, userImage, levelRankResponse.get(currentLevel).getLBUser().getUserImage());
                    } else {
                        showDefaultImage(this, userImage, R.drawable.ic_profile_white);
                    }
                }
            }
            score.setText(String.valueOf(levelRankResponse.get(currentLevel).getLBUser().getScore()));
            // The adapter gets both the full list and the current user's entry before being told
            // to redraw.
            customAdapter.setUserList(levelRankResponse.get(currentLevel).getLBUserList());
            customAdapter.setCurrentUser(levelRankResponse.get(currentLevel).getLBUser());
            customAdapter.notifyDataSetChanged();

        } else {
            lbHeader.setVisibility(View.GONE);
            usersList.setVisibility(View.GONE);
            notAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the three image helpers loads into a 64 dp square, converted to pixels and
     * center-cropped, with the Glide request tied to this activity.
     */
    public void showDefaultImage(Context context, RoundedImageView imageView, int resID) {
        Glide.with(this)
                .load(resID)
                .override(Gac.getInstance().convertDptoPixles(64),
                        Gac.getInstance().convertDptoPixles(64))
                .centerCrop()
                .into(imageView);
    }

    public void showOnlineImage(Context context, RoundedImageView imageView, String imageUrl) {
        Glide.with(this)
                .load(imageUrl)
                .override(Gac.getInstance().convertDptoPixles(64),
                        Gac.getInstance().convertDptoPixles(64))
                .centerCrop()
                .into(imageView);
    }

    /**
     * Resolves the name left after the prefix as a file inside the app-private User_Image
     * directory and loads it through a file Uri.
     */
    public void showOfflineImage(Context context, RoundedImageView imageView, String imageUrl) {
        // strip the 23-character "data:image/jpeg;base64," prefix to get the local file name
        String filename = imageUrl.substring(23, imageUrl.length());
        File directory = Gac.getInstance().getApplicationContext().getDir("User_Image", Context.MODE_PRIVATE);
        File myFile = new File(directory, filename);
        Glide.with(this)
                .load(Uri.fromFile(myFile))
                .override(Gac.getInstance().convertDptoPixles(64),
                        Gac.getInstance().convertDptoPixles(64))
                .centerCrop()
                .into(imageView);
    }

    /**
     * Runs on the UI thread after a successful online fetch. It removes saved rows for the period,
     * then writes the level list and, per level, its user ranks, the current user's own rank and
     * the score parameters under the given period and level id, then redraws. The last level with
     * isDefault 1 becomes currentLevel. Any failure is reported to Crashlytics, the saved rows are
     * cleared again and the not-available text is shown.
     */
    private void saveData(int period) {
        try {
            //Deleting
            clearSavedData();
            tblLBLevelsDao.insertLevels(levelResponse.getLBLevelList());
            for (LBLevels levels : levelResponse.getLBLevelList()) {
                if (levels.getIsDefault() == 1) {
                    currentLevel = levels;
                }
                // A level missing from the map, because its rank list came back empty, saves
                // nothing here.
                if (levelRankResponse.get(levels) != null && levelRankResponse.get(levels).getLBUserList() != null && levelRankResponse.get(levels).getLBUserList().size() > 0) {
                    tblLBUserDao.insertRanks(levelRankResponse.get(levels).getLBUserList(), period, levels.getId());
                }
                if (levelRankResponse.get(levels) != null && levelRankResponse.get(levels).getLBUser() != null
                        && levelRankResponse.get(levels).getLBUser().getUserName() != null) {
                    tblLBUserDao.insertRankLocal(levelRankResponse.get(levels).getLBUser(), period, levels.getId(), 1);
                }
                if (levelScoreResponse.get(levels) != null && levelScoreResponse.get(levels).size() > 0) {
                    tblLBParameterDao.insertParameters(levelScoreResponse.get(levels), period, levels.getId());
                }
            }
            updateUI();
        } catch (Exception e) {
            e.printStackTrace();
            Gac.getInstance().getCrashlytics().recordException(e);
            clearSavedData();
            notAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes user and parameter rows for currentPeriod only, so rows saved for the other period
     * stay available to offline mode; level rows are not touched here.
     */
    private void clearSavedData() {
        tblLBUserDao.deleteAllUserLocalForSpecificPeriod(currentPeriod);
        tblLBParameterDao.deleteAllParameterLocalForSpecificPeriod(currentPeriod);
    }

    /**
     * Flips the period first, so the new task is created with the new value.
     */
    @OnClick({R.id.change_period})
    void doPeriodChangeDataAction(View view) {
        toggleCurrentLevel();
        //Network based triggers
        if (Gac.getInstance().isNetworkAvailable()) {
            new FetchLeaderBoardData(currentPeriod).execute();
        } else {
            new FetchLeaderBoardOfflineData(currentPeriod).execute();
        }
    }

    /**
     * Opens the details screen only when the current level has score parameters and a non-empty
     * rank list. The scores list is cast to ArrayList so it can go in as a parcelable list extra,
     * and the user entry and level name go alongside it.
     */
    @OnClick({R.id.user_img})
    void doOpenDetails(View view) {
        if (levelScoreResponse.get(currentLevel) != null && levelScoreResponse.get(currentLevel).size() > 0
                && levelRankResponse.get(currentLevel) != null && levelRankResponse.get(currentLevel).getLBUserList().size() > 0) {
            Intent intent = new Intent(this, LBUserDetailsActivity.class);
            intent.putParcelableArrayListExtra("scores", (ArrayList<? extends Parcelable>) levelScoreResponse.get(currentLevel));
            intent.putExtra("user", levelRankResponse.get(currentLevel).getLBUser());
            intent.putExtra("level", currentLevel.getGeoLevelName());
            startActivity(intent);
        }else{
            Toast.makeText(this, getString(R.string.there_is_no_details_for_the_moment), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Flips between periods 1 and 2 and relabels the button to offer the other one. While period 2
     * is shown it reads as the current-period option; while period 1 is shown it reads as the
     * previous-period option.
     */
    private void toggleCurrentLevel() {
        currentPeriod = (currentPeriod == 1) ? 2 : 1;
        if (currentPeriod == 2) {
            periodChangeButton.setText(R.string.show_current_period);
        } else {
            periodChangeButton.setText(R.string.show_previous_period);
        }
    }

    /**
     * Runs on the worker thread. It fetches the level list, then for each level the rank data and
     * score parameters for the given period, storing only non-empty results in fresh maps. Returns
     * true when at least one level came back, and false on an empty level list or any exception,
     * for example a null response body.
     */
    private boolean syncLB(int period) {
        int userID = CurrentUserDetails.getUserId();
        String token = CurrentUserDetails.getUserName();
        levelResponse = new LBLevelResponse();
        levelRankResponse = new HashMap<>();
        levelScoreResponse = new HashMap<>();
        try {
            levelResponse = Gac.getInstance().getApiClient()
                    .uploadLevelData(new LBRankRequest(userID, CurrentUserDetails.getProjectId(), token)).execute().body();
            if (levelResponse != null && levelResponse.getLBLevelList() != null && levelResponse.getLBLevelList().size() > 0) {
                // Progress rises by 100 / levelCount per level: 3 levels give 33, 66, 99 and then
                // 100 at the end. With more than 100 levels the step is 0, so the bar jumps
                // straight to 100.
                int progressCount = (100 / levelResponse.getLBLevelList().size());
                for (LBLevels levels : levelResponse.getLBLevelList()) {
                    rankResponse = Gac.getInstance().getApiClient()
                            .uploadRankScore(new LBRankRequest(userID, CurrentUserDetails.getProjectId(), levels.getId(), token, period)).execute().body();
                    parametersResponse = Gac.getInstance().getApiClient()
                            .uploadParamsData(new LBRankRequest(userID, CurrentUserDetails.getProjectId(), levels.getId(), token, period)).execute().body();
                    if (pd != null) {
                        pd.setProgress(progressCount);
                    }
                    progressCount = progressCount + (100 / levelResponse.getLBLevelList().size());
                    if (rankResponse.getLBUserList() != null && rankResponse.getLBUserList().size() > 0) {
                        levelRankResponse.put(levels, rankResponse);
                    }
                    if (parametersResponse.getLBParameterList() != null && parametersResponse.getLBParameterList().size() > 0) {
                        levelScoreResponse.put(levels, parametersResponse.getLBParameterList());
                    }
                }
                if (pd != null) {
                    pd.setProgress(100);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Rebuilds the level submenu from levelResponse each time the menu is prepared. Each item's id
     * is the level's geoLevelId, which onOptionsItemSelected matches back, and names are cut at
     * the first hyphen, so Zone-7 becomes Zone.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemPost = menu.findItem(R.id.subMenu);
        SubMenu subMenu = itemPost.getSubMenu();
        if (levelResponse != null && levelResponse.getLBLevelList() != null && levelResponse.getLBLevelList().size() > 0) {
            if (subMenu != null) {
                subMenu.clear();
            }
            for (LBLevels levels : levelResponse.getLBLevelList()) {
                String geoLevelName = levels.getGeoLevelName();
                if (geoLevelName != null && geoLevelName.contains("-")) {
                    geoLevelName = geoLevelName.substring(0, geoLevelName.indexOf('-'));
                }
                if (subMenu != null) {
                    subMenu.add(0, levels.getGeoLevelId(), 0, geoLevelName);
                }
            }
        }

        invalidateOptionsMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lb_menu_drawer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home and details items are checked first, so a level whose geoLevelId equals either id is
     * never selected. Once levels exist, any other item returns true even when no level matches
     * it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.nav_details) {
            doOpenDetails(item.getActionView());
            return true;
        } else if (levelResponse != null && levelResponse.getLBLevelList() != null && levelResponse.getLBLevelList().size() > 0) {
            for (LBLevels levels : levelResponse.getLBLevelList()) {
                if (item.getItemId() == levels.getGeoLevelId()) {
                    currentLevel = levels;
                    updateUI();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Worker-thread counterpart of syncLB that reads saved rows. It fills the maps for every
     * stored level under currentPeriod, empty results included, using the same progress steps, and
     * returns false when no levels are stored.
     */
    public boolean offlineModeData() {
        levelResponse = new LBLevelResponse();
        levelRankResponse = new HashMap<>();
        levelScoreResponse = new HashMap<>();
        levelResponse.setLBLevelList(tblLBLevelsDao.fetchLevelList());
        if (levelResponse != null && levelResponse.getLBLevelList() != null && levelResponse.getLBLevelList().size() > 0) {
            int progressCount = (100 / levelResponse.getLBLevelList().size());
            for (LBLevels levels : levelResponse.getLBLevelList()) {
                if (levels.getIsDefault() == 1) {
                    currentLevel = levels;
                }
                levelRankResponse.put(levels, tblLBUserDao.fetchUsersRankList(currentPeriod, levels.getId()));
                levelScoreResponse.put(levels, tblLBParameterDao.fetchParameterList(currentPeriod, levels.getId()));
                if (pd != null) {
                    pd.setProgress(progressCount);
                }
                progressCount = progressCount + (100 / levelResponse.getLBLevelList().size());
            }
            if (pd != null) {
                pd.setProgress(100);
            }
            return true;
        }
        return false;
    }

    /**
     * Skipped while the activity is finishing. Otherwise it dismisses a showing dialog, logs any
     * dismissal exception, and clears pd in finally.
     */
    private void checkAndHideProgressDialog() {
        if (!isFinishing()) {
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pd = null;
            }
        }
    }

    /**
     * Dismisses any earlier dialog first so only one is kept in pd, then shows a non-cancelable
     * horizontal bar with a 0 to 100 range matching the fetch loops' progress values.
     */
    private void showProgressDialog() {
        checkAndHideProgressDialog();

        pd = new ProgressDialog(LeaderBoardActivity.this);
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMax(100);
        pd.show();
    }

    /**
     * Online load with the period fixed when the task is created. On the UI thread, success hands
     * off to saveData, and failure clears the shared data and shows the no-data message; the
     * dialog is hidden in both cases.
     */
    class FetchLeaderBoardData extends AsyncTask<Void, Void, Boolean> {

        int period;

        private FetchLeaderBoardData(int period) {
            this.period = period;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            // Exceptions from syncLB are logged and reported as false.
            try {
                return syncLB(period);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            if (status) {
                saveData(period);
            } else {
                // The level list is cleared in place, so the options menu handlers find no levels
                // and fall through to default handling.
                if (levelResponse != null && levelResponse.getLBLevelList() != null)
                    levelResponse.getLBLevelList().clear();
                if (levelRankResponse != null)
                    levelRankResponse.clear();
                if (levelScoreResponse != null)
                    levelScoreResponse.clear();
                lbHeader.setVisibility(View.GONE);
                usersList.setVisibility(View.GONE);
                notAvailable.setVisibility(View.VISIBLE);
                notAvailable.setText(R.string.no_data_present_leaderboard);
            }
            checkAndHideProgressDialog();
        }
    }

    /**
     * Offline load. On success it shows a toast saying the data is the last retrieved, then
     * redraws; on failure it clears the shared data and shows the offline message.
     */
    class FetchLeaderBoardOfflineData extends AsyncTask<Void, Void, Boolean> {

        int period;

        private FetchLeaderBoardOfflineData(int period) {
            this.period = period;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            try {
                return offlineModeData();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            if (status) {
                Toast.makeText(LeaderBoardActivity.this, getString(R.string.data_shown_here_is_last_retrieved_data), Toast.LENGTH_SHORT).show();
                updateUI();
            } else {
                if (levelResponse != null && levelResponse.getLBLevelList() != null)
                    levelResponse.getLBLevelList().clear();
                if (levelRankResponse != null)
                    levelRankResponse.clear();
                if (levelScoreResponse != null)
                    levelScoreResponse.clear();
                lbHeader.setVisibility(View.GONE);
                usersList.setVisibility(View.GONE);
                notAvailable.setVisibility(View.VISIBLE);
                notAvailable.setText(R.string.no_leaderboard_data_offline);
            }
            checkAndHideProgressDialog();
        }
    }

}
