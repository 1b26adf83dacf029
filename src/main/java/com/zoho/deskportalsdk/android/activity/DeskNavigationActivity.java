/*
 * Hosts the portal's screens in one content container, with a drawer on the END edge for switching
 * between help center, community, ticket history, new ticket and live chat. onCreate hides the
 * drawer entries that the configuration or the sign-in state rule out, then opens the screen the
 * launching intent asks for. Drill-down screens (sub-category, article, topic, ticket details) are
 * added over the current fragment with a back stack entry, and the covered fragment's options menu
 * is hidden. onBackPressed pops a screen, then reads the top fragment again to restore the title
 * and menu. Switching module clears the back stack and replaces the content, and the title and
 * selected module id are saved across recreation.
 */
package com.zoho.deskportalsdk.android.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityArchCategoryFragment;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicDetailsArchFragment;
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicsListArchFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArchBaseFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArchCategoryFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArchSubCategoryFragment;
import com.zoho.deskportalsdk.android.fragment.DeskKBArticleDetailsFragment;
import com.zoho.deskportalsdk.android.fragment.DeskTicketDetailsFragment;
import com.zoho.deskportalsdk.android.fragment.DeskTicketsListFragment;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.TypefaceUtils;

import java.util.List;

/**
 * Acts as the drawer's item listener and as the callback target of the ticket, community and help
 * center fragments, which call back into it to open the next screen.
 */
public class DeskNavigationActivity extends DeskBaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, DeskFragmentInteraction, DeskCommunityContract,
        DeskKBArchBaseFragment.HelpCenterBaseInterfaceInteraction {
    /**
     * Every open and close call on this drawer uses GravityCompat.END, matching the side its panel
     * opens from.
     */
    private DrawerLayout mDeskNavDrawer;
    private NavigationView mDeskNavigationView;
    /**
     * Menu item id of the module last chosen in the drawer, 0 until the first selection. It stops
     * an already shown module from being opened again and is saved in onSaveInstanceState.
     */
    private int mSelectedModuleId = 0;
    /**
     * Title of the topics list opened last, reused as the toolbar title when a topic's details are
     * opened from that list.
     */
    private String mCurrentSubCategoryTitle;
    /**
     * Filled only when state is restored, holding the title saved before recreation.
     */
    private String mCurrentTitle;
    /**
     * Custom toolbar title view; the action bar's own title is switched off below.
     */
    private TextView mDeskTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!TypefaceUtils.isLoaded) {
            TypefaceUtils.setDefaultFont();
        }
        setContentView(R.layout.activity_desk_navigation);
        mDeskTitle = findViewById(R.id.desk_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mDeskNavDrawer = findViewById(R.id.drawer_layout);
        mDeskNavigationView = findViewById(R.id.nav_view);
        mDeskNavigationView.setNavigationItemSelectedListener(this);
        // The up arrow is routed to onBackPressed in onOptionsItemSelected, so it behaves like the
        // back button.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Community stays visible only when the configuration shows it, forums are visible, and
        // the help center is public or the user is signed in. For example, a private help center
        // with no signed-in user hides it.
        if(!(DeskUtil.getInstance(getApplicationContext()).isShowCommunity()
                && DeskFileHandler.getInstance(getApplicationContext()).isForumVisible()
                && (DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic()
                || ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()))) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_community).setVisible(false);
        }
        // Live chat is shown only when it has been initiated and chat is also allowed.
        if(!(DeskFileHandler.getInstance(getApplicationContext()).isLiveChatInitiated()
             && DeskUtil.getInstance(getApplicationContext()).isChatAllowed())) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_live_chat).setVisible(false);
        }
        // The help center follows the same rule as community, with knowledge base visibility in
        // place of forum visibility.
        if(!(DeskUtil.getInstance(getApplicationContext()).isShowKB()
              && DeskFileHandler.getInstance(getApplicationContext()).isKBVisisble()
              && (DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic()
              || ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()))) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_help_center).setVisible(false);
        }
        if(!DeskUtil.getInstance(getApplicationContext()).isShowCreateTicket()) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_add_ticket).setVisible(false);
        }
        // Ticket history also requires a signed-in user, whatever the configuration says.
        if(!(DeskUtil.getInstance(getApplicationContext()).isShowMyTickets()
                && ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_tickets_history).setVisible(false);
        }

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.colorPrimaryDark,typedValue, true);
            int color = typedValue.data;
            getWindow().setStatusBarColor(color);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // -1 and an empty permalink mean that no deep link was requested.
        long categoryID = -1;
        long articleID = -1;
        String articlePermalink = "";

        // On recreation the FragmentManager restores the fragments itself, so only the saved title
        // and fields are reapplied. Returning here avoids adding a second screen over the restored
        // one.
        if (savedInstanceState != null) {
            setTitleOnOrientationChange(savedInstanceState);
            return;
        } else {
            categoryID = getIntent().getLongExtra("helpCenterCategoryId", -1);
            articleID = getIntent().getLongExtra("helpCenterArticleId", -1);
            articlePermalink = getIntent().getStringExtra("helpcenterArticlePermalink");
        }
        // moduleToBeOpened is a position in the drawer menu, not an item id; 0 selects the first
        // item.
        int module = getIntent().getIntExtra("moduleToBeOpened", 0);

        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().getItem(module).getItemId());
        // With the drawer locked closed it cannot be swiped open, and onPrepareOptionsMenu also
        // hides the toolbar button that toggles it.
        if(!(DeskUtil.getInstance(getApplicationContext()).showNavDrawer())) {
            mDeskNavDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Deep links are checked in this order: article id, category id, article permalink, and
        // only then the module. No fragment is on screen yet, so the article and category handlers
        // make the new screen the root, with no back stack entry and the help center title.
        if(articleID!=-1) {
            onHelpCenterArticleItemSelected(articleID);
        }
        else if(categoryID!=-1){
            onHelpCenterCategoryItemSelected(getIntent().getStringExtra("helpCenterCategoryTitle"),categoryID);
        } else if(!TextUtils.isEmpty(articlePermalink)) {
            openHCArticleWithPermalink(articlePermalink);
        } else {
            onNavigationItemSelected(mDeskNavigationView.getMenu().getItem(module));
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        // When a ticket or topic detail screen reports changed data, the list it was opened from
        // gets onActivityResult with RESULT_OK before the details are popped. That list is the
        // target set in onTicketItemSelected or onCommunityTopicItemSelected, with request code
        // -1.
        if((currentFragment instanceof DeskTicketDetailsFragment && ((DeskTicketDetailsFragment) currentFragment).shouldNotifyList())
                || (currentFragment instanceof DeskCommunityTopicDetailsArchFragment && ((DeskCommunityTopicDetailsArchFragment) currentFragment).shouldNotifyList())) {
            if(currentFragment.getTargetFragment()!=null) {
                currentFragment.getTargetFragment().onActivityResult(currentFragment.getTargetRequestCode(),
                        RESULT_OK, null);
            }
        }
        // An open drawer absorbs the back press. Otherwise the default handling pops the back
        // stack or finishes the activity.
        if(drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
        // The top fragment is read again after the pop, to restore the title and the options menu
        // that was hidden when a screen was added over it. A help center fragment now on top is
        // also told to check its search.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if(currentFragment instanceof DeskCommunityArchCategoryFragment) {
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_community_title));
        } else if(currentFragment instanceof DeskKBArchBaseFragment ) {
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
            currentFragment.setMenuVisibility(true);
            ((DeskKBArchBaseFragment) currentFragment).checkAndShowSearch();
        } else if(currentFragment instanceof DeskTicketsListFragment) {
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_myticket_title));
            currentFragment.setMenuVisibility(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_desk_navigation, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Without the drawer, the toolbar button that toggles it is hidden as well.
        if(!(DeskUtil.getInstance(getApplicationContext()).showNavDrawer())) {
            menu.findItem(R.id.nav_menu).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow shares the back button's path, including the list notification and the
        // title restore.
        if(item.getItemId() == android.R.id.home ) {
            onBackPressed();
            return true;
        }
        if(item.getItemId() == R.id.nav_menu) {
            if(mDeskNavDrawer.isDrawerOpen(GravityCompat.END)) {
                mDeskNavDrawer.closeDrawer(GravityCompat.END);
            } else {
                mDeskNavDrawer.openDrawer(GravityCompat.END);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The top fragment decides whether a module is already on screen, for example when one of
        // its detail screens is open.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);

        // New ticket and live chat are not screens in this container. The chosen id is recorded,
        // the action runs after 100 ms, and after 200 ms the previous item is checked and selected
        // again. For example, from the help center the new ticket activity starts; reselecting the
        // help center then finds a help center fragment on top, so nothing is replaced and only
        // mSelectedModuleId returns to the help center id. If prevId matches no menu item, nothing
        // is reselected.
        if ( id == R.id.desk_nav_add_ticket && mSelectedModuleId != R.id.desk_nav_add_ticket) {
            final int moduleId = id;
            final int prevId = mSelectedModuleId;
            mSelectedModuleId = moduleId;
            Handler deskHandler = new Handler();
            // Restore the previous selection after the new-ticket screen is launched
            deskHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mDeskNavigationView.getMenu().findItem(prevId)!=null) {
                        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().findItem(prevId).getItemId());
                        onNavigationItemSelected(mDeskNavigationView.getMenu().findItem(prevId));
                    }
                }
            }, 200);
            // Scheduled at 100 ms, so the launch comes before the restore that is scheduled at 200
            // ms.
            deskHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(DeskNavigationActivity.this, DeskNewTicketArchActivity.class);
                    startActivity(intent);
                }
            }, 100);
        } else if (id == R.id.desk_nav_community && mSelectedModuleId!=R.id.desk_nav_community
                && (currentFragment==null || !(currentFragment instanceof DeskCommunityArchCategoryFragment
                    || currentFragment instanceof DeskCommunityTopicsListArchFragment
                    || currentFragment instanceof DeskCommunityTopicDetailsArchFragment))) {
            // Skipped when one of community's own screens is already on top, so choosing it again
            // keeps the user's place. Otherwise the back stack is emptied first, so back from the
            // new root does not return into the previous module.
            clearBackStack();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, new DeskCommunityArchCategoryFragment(), null).commit();
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_community_title));
        } else if (id == R.id.desk_nav_live_chat && mSelectedModuleId!=R.id.desk_nav_live_chat ) {
            final int moduleId = id;
            final int prevId = mSelectedModuleId;
            mSelectedModuleId = moduleId;
            Handler deskHandler = new Handler();
            // Restore the previous selection after live chat is started
            deskHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mDeskNavigationView.getMenu().findItem(prevId)!=null) {
                        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().findItem(prevId).getItemId());
                        onNavigationItemSelected(mDeskNavigationView.getMenu().findItem(prevId));
                    }
                }
            }, 200);
            deskHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The SDK starts live chat; this activity shows no live chat screen of its
                    // own.
                    ZohoDeskPortalSDK.getInstance(getApplication()).startLiveChat();
                }
            }, 100);
        } else if (id == R.id.desk_nav_help_center && mSelectedModuleId!=R.id.desk_nav_help_center
                && (currentFragment==null || !(currentFragment instanceof DeskKBArchBaseFragment
                    || currentFragment instanceof DeskKBArticleDetailsFragment))) {
            // Same pattern as community: skipped when a help center list or article is on top,
            // otherwise the category screen becomes the root.
            clearBackStack();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, new DeskKBArchCategoryFragment(), null).commit();
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_helpcenter_title));
        } else if (id == R.id.desk_nav_tickets_history && mSelectedModuleId!=R.id.desk_nav_tickets_history
                && (currentFragment==null || !(currentFragment instanceof DeskTicketsListFragment
                || currentFragment instanceof DeskTicketDetailsFragment))) {
            // Likewise for ticket history, with the ticket list and ticket detail screens.
            clearBackStack();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, new DeskTicketsListFragment(),null).commit();
            setDeskTitle(getText(R.string.DeskPortal_Dashboard_myticket_title));
        }

        // Every path, including one that skips, closes the drawer and records the item. That is
        // how the delayed reselection above resets mSelectedModuleId to the previous module.
        mDeskNavDrawer.closeDrawer(GravityCompat.END);
        mSelectedModuleId = item.getItemId();
        return true;
    }

    @Override
    public void onCommunityCategoryItemSelected(long categoryId, String categoryTitle,int permission, int type, boolean isSubscribed) {
        // Topics opened from the category list get a back stack entry, so back returns to the
        // categories.
        openTopicsList(categoryId, categoryTitle, permission, isSubscribed,true);
        setDeskTitle(categoryTitle);
    }

    @Override
    public void onCommunitySubCategoryItemSelected(long id, String title, int permission) {

    }

    @Override
    public void onCommunityTopicItemSelected(long topicId, boolean isAuthorized, long scopeID, long scopeType, String forumSubject) {
        // The details screen shows the title of the topics list it was opened from.
        setDeskTitle(mCurrentSubCategoryTitle);
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        DeskCommunityTopicDetailsArchFragment fragment = DeskCommunityTopicDetailsArchFragment.newInstance(topicId, isAuthorized, scopeID, scopeType, forumSubject);
        // Only a topics list becomes the target, so only that list is notified on back when the
        // details report changes.
        if(currentFragment != null && currentFragment instanceof DeskCommunityTopicsListArchFragment) {
            fragment.setTargetFragment(currentFragment, -1);
        }
        // Added rather than replaced, so the list keeps its state beneath the details and
        // reappears on back.
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment )
                .addToBackStack(null).commit();
    }

    @Override
    public void onHelpCenterCategoryItemSelected(String categoryTitle, long categoryID) {
        // Taps in the category list add the sub-category screen with a back stack entry.
        onHelpCenterCategoryItemSelected(categoryTitle, categoryID, true);
    }

    @Override
    public void onHelpCenterArticleItemSelected(long articleID) {
        // With no fragment on screen, as when the article id came from the launching intent, the
        // article becomes the root with no back stack entry. Otherwise it covers the current
        // screen, whose options menu stays hidden until onBackPressed shows it again.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        DeskKBArticleDetailsFragment fragment = DeskKBArticleDetailsFragment.newInstance(articleID);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, fragment);
        if(currentFragment!=null) {
            currentFragment.setMenuVisibility(false);
            transaction.addToBackStack(null);
        } else {
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }
        transaction.commit();
    }

    /**
     * popBackStack is asynchronous, so the entry count does not drop during the loop. One pop is
     * queued for each entry present when the loop started.
     */
    private void clearBackStack() {
        for (int count=0; count<getSupportFragmentManager().getBackStackEntryCount();count++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The title is parsed as HTML, so entities and markup in titles are rendered rather than shown
     * literally. toString is called on it, so it must be non-null.
     */
    public void setDeskTitle(CharSequence title) {
        mDeskTitle.setText(Html.fromHtml(title.toString()));
        mDeskTitle.setVisibility(View.VISIBLE);
    }

    /**
     * setCommunityList, setForumList and showError come from DeskCommunityContract and do nothing
     * in this activity.
     */
    @Override
    public void setCommunityList(List<DeskCommunityResponse> categoryList) {

    }

    @Override
    public void setForumList(List<DeskForumResponse> forumResponses, int operation, String forumType) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Records the title for onCommunityTopicItemSelected, then adds the topics list over the
     * current screen. shouldAddToBackstack decides whether a back stack entry is recorded for it.
     */
    private void openTopicsList(long categoryID,String title,int permission, boolean isSubscribed, boolean shouldAddToBackstack) {
        mCurrentSubCategoryTitle = title;
        DeskCommunityTopicsListArchFragment fragment = DeskCommunityTopicsListArchFragment.newInstance(categoryID, title, permission, isSubscribed);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_container, fragment);
        if(shouldAddToBackstack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The title is read from the title view itself, so it covers every screen's title,
        // including ticket numbers.
        super.onSaveInstanceState(outState);
        outState.putString("currentSubCategoryTitle", mCurrentSubCategoryTitle);
        outState.putString("currentTitle", mDeskTitle.getText().toString());
        outState.putInt("selectedModuleId", mSelectedModuleId);
    }

    /**
     * Counterpart of onSaveInstanceState, using the same keys.
     */
    private void setTitleOnOrientationChange(Bundle bundle) {
        mCurrentSubCategoryTitle = bundle.getString("currentSubCategoryTitle");
        mCurrentTitle = bundle.getString("currentTitle");
        mSelectedModuleId = bundle.getInt("selectedModuleId");
        setDeskTitle(mCurrentTitle);
    }

    /**
     * A help center fragment calls this to learn whether it is the fragment on top of the
     * container.
     */
    @Override
    public boolean isItInTop(DeskKBArchBaseFragment fragmentInTop) {
        return fragmentInTop.equals(getSupportFragmentManager().findFragmentById(R.id.content_container));
    }

    @Override
    public void onTicketItemSelected(DeskTicketResponse ticketResponse) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        DeskTicketDetailsFragment fragment = DeskTicketDetailsFragment.newInstance(ticketResponse);
        if(currentFragment != null && currentFragment instanceof DeskTicketsListFragment) {
            fragment.setTargetFragment(currentFragment, -1);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // For example, ticket number 101 appears as #101 in the title.
        setDeskTitle("#"+ticketResponse.getTicketNumber());
    }

    @Override
    public void showHideToolbarProgress(final boolean showOrHide, boolean animationEnabled) {
        // The view starts at the opposite alpha and is made visible, then fades and scales to 1 or
        // 0 over 300 ms, or at once when animationEnabled is false.
        final View progressView = findViewById(R.id.tool_bar_progress_bar);
        if (progressView != null) {
            progressView.setAlpha(showOrHide ? 0.0f : 1.0f);
            progressView.setVisibility(View.VISIBLE);
            progressView.animate().alpha(showOrHide ? 1.0f : 0.0f)
                    .scaleX(showOrHide ? 1.0f : 0.0f).scaleY(showOrHide ? 1.0f : 0.0f)
                    .setDuration(animationEnabled ? 300 : 0)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Once shown, the spinner turns 360 degrees about its centre every
                            // 1100 ms at constant speed, repeating until it is hidden. Hiding sets
                            // GONE and stops the rotation.
                            if(showOrHide) {
                                final RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f,
                                        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                                rotateAnim.setDuration(1100);
                                rotateAnim.setInterpolator(new LinearInterpolator());
                                rotateAnim.setRepeatCount(Animation.INFINITE);
                                progressView.startAnimation(rotateAnim);
                            } else {
                                progressView.setVisibility(View.GONE);
                                progressView.clearAnimation();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
        }
    }

    @Override
    public void openHelpcenterSubCategory(String title, long categoryId) {
        // A sub-category opened from inside the help center gets its own back stack entry, so back
        // returns to the screen beneath it.
        onHelpCenterCategoryItemSelected(title, categoryId, true);
    }

    /**
     * Adds the sub-category screen over the current one. If nothing is on screen yet, as when the
     * category came from the intent, it becomes the root with the help center title.
     */
    private void onHelpCenterCategoryItemSelected(String categoryTitle, long categoryID, boolean shouldAddToBackstack) {
        final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        DeskKBArchSubCategoryFragment fragment = DeskKBArchSubCategoryFragment.newInstance(categoryTitle, categoryID);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, fragment);
        if(currentFragment != null) {
            currentFragment.setMenuVisibility(false);

            // Hide the previous fragment's menu again once the transaction has settled
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    currentFragment.setMenuVisibility(false);
                }
            };
            Handler handler = new Handler();
            handler.postDelayed(runnable, 50);

            // Even without a back stack entry, the covered fragment stays in the container beneath
            // the new one, because the transaction adds rather than replaces.
            if(shouldAddToBackstack) {
                transaction.addToBackStack(null);
            }
        } else {
            setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        }
        transaction.commit();
    }

    /**
     * Called only from onCreate for a permalink in the launching intent, so the article is always
     * the root: no back stack entry and no covered menu to hide.
     */
    private void openHCArticleWithPermalink(String permalink) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DeskKBArticleDetailsFragment baseFragment =DeskKBArticleDetailsFragment.newInstance(permalink);
        transaction.add(R.id.content_container, baseFragment);
        setDeskTitle(getString(R.string.DeskPortal_Dashboard_helpcenter_title));
        transaction.commit();
    }

    /**
     * Unlike onCommunityCategoryItemSelected, no back stack entry is recorded for this topics
     * list.
     */
    @Override
    public void openCommunityTopics(long forumID, String title,int permission, int type, boolean isSubscribed) {
        openTopicsList(forumID, title, permission, isSubscribed,false);
        setDeskTitle(title);
    }
}
