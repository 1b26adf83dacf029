/*
 * Shows one leaderboard entry. onCreate reads a user, a level name and a list of scores from the
 * launching intent, then fills the header views with the name, score, rank and an ordinal suffix.
 * It picks one of three avatar loaders and lists the scores in a vertical RecyclerView. Tapping
 * the avatar, the home button or back closes the screen.
 */
package com.syvivik.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvivik.R;
import com.syvivik.adapter.LeaderBoardScoreCustomAdapter;
import com.syvivik.edge.Gac;
import com.syvivik.model.LBParameter;
import com.syvivik.model.LBUser;
import com.syvivik.util.RoundedImageView;

import java.io.File;
import java.util.List;

public class LBUserDetailsActivity extends BaseActivity {
    @BindView(R.id.lb_header)
    LinearLayout lbHeader;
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

    @BindView(R.id.scoreList)
    RecyclerView scoreList;

    LeaderBoardScoreCustomAdapter customAdapter;

    /**
     * Ordinal suffixes indexed by the last digit of the rank, with index 0 also used for ranks
     * ending in 11 to 19; there are eleven entries, so the valid indexes are 0 to 10.
     */
    String[] sifNum;
    List<LBParameter> lbParameterList;

    LBUser lbUser;
    /**
     * Level name from the "level" extra, kept as well as shown in levelName.
     */
    String currentLevelName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lbuser_details);
        // Binding must come before any use of the annotated views below, which are null until
        // then.
        ButterKnife.bind(this);
        sifNum = new String[]{getString(R.string.th),
                getString(R.string.st),
                getString(R.string.nd),
                getString(R.string.rd),
                getString(R.string.th),
                getString(R.string.th),
                getString(R.string.th),
                getString(R.string.th),
                getString(R.string.th),
                getString(R.string.th),
                getString(R.string.th),
        };
        // The intent must carry a "user" extra, since lbUser is used without a null check; a
        // missing "scores" list only skips the list setup.
        lbParameterList = getIntent().getParcelableArrayListExtra("scores");
        lbUser = (LBUser) getIntent().getSerializableExtra("user");
        levelName.setText(currentLevelName= getIntent().getStringExtra("level"));
        userName.setText(lbUser.getUserName());
        score.setText(String.valueOf(lbUser.getScore()));
        rank.setText(String.valueOf(lbUser.getRank()));
        try {
            // Teens take index 0, and other ranks take their last digit. For 12, 12%100/10 is 1,
            // so index 0. For 23 it is 2, so index 23%10 = 3. For 101 it is 0, so index 1. A
            // negative rank gives a negative index, which throws and falls to the catch.
            rankSif.setText(sifNum[lbUser.getRank() % 100 / 10 == 1 ? 0 : lbUser.getRank() % 10]);
        } catch (Exception e) {
            // Index 5 is one of the th entries, used as the fallback suffix.
            rankSif.setText(sifNum[5]);
        }
        // With no image string, none of the three loaders runs and the view keeps whatever the
        // layout gives it.
        if (lbUser.getUserImage() != null && lbUser.getUserImage().length() > 0) {
            if (lbUser.getUserImage().contains("data:image/jpeg;base64,")) {
                showOfflineImage();
            } else {
                // Only remote images need the network check; offline ones come from local storage.
                if (Gac.getInstance().isNetworkAvailable()) {

                    showOnlineImage();
                } else {
                    showDefaultImage();
                }
            }
        }
        // The layout manager and adapter are attached only for a non-empty list, so an empty or
        // missing list leaves the RecyclerView without an adapter.
        if (lbParameterList!=null&&lbParameterList.size()>0) {
            scoreList.setLayoutManager(new LinearLayoutManager(this));
            scoreList.setItemAnimator(new DefaultItemAnimator());
            scoreList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            customAdapter = new LeaderBoardScoreCustomAdapter(lbParameterList);
            scoreList.setAdapter(customAdapter);
        }
    }

    /**
     * Each loader resizes to 64dp square, converted to pixels, and center-crops into the rounded
     * avatar view.
     */
    public void showDefaultImage() {
        Glide.with(LBUserDetailsActivity.this)
                .load(R.drawable.ic_profile_white)
                .override(Gac.getInstance().convertDptoPixles(64),
                        Gac.getInstance().convertDptoPixles(64))
                .centerCrop()
                .into(userImage);
    }

    /**
     * Loads the image string itself as the source, used when it does not contain the embedded data
     * prefix.
     */
    public void showOnlineImage() {
        Glide.with(LBUserDetailsActivity.this)
                .load(lbUser.getUserImage())
                .override(Gac.getInstance().convertDptoPixles(64),
                        Gac.getInstance().convertDptoPixles(64))
                .centerCrop()
                .into(userImage);
    }

    public void showOfflineImage() {
        // strip the 23-character "data:image/jpeg;base64," prefix to get the stored file name
        String fileNAme = lbUser.getUserImage()
                .substring(23, lbUser.getUserImage().length());
        // The file is looked up by that name in the app's private User_Image directory.
        Glide.with(LBUserDetailsActivity.this)
                .load(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("User_Image", Context.MODE_PRIVATE), fileNAme)))
                .override(Gac.getInstance().convertDptoPixles(64),
                        Gac.getInstance().convertDptoPixles(64))
                .centerCrop()
                .into(userImage);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up button closes the screen; other items go to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tapping the avatar closes this screen, returning to the previous one.
     */
    @OnClick(R.id.user_img)
    void doOpenRanks(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
