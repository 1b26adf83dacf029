/*
 * Lets the user capture one photo for a joint call and finish the call with it. Images are files
 * in the app-private "JC_Images" directory, and only their file names are passed around.
 * onCreateView shows an existing image, preferring the one on JointCallActivityNew's in-progress
 * joint call object over the one stored in the database for the joint call id. doTakePhoto picks a
 * new file name, keeps it in pendingImageFileName, which survives instance state, and starts
 * TakePhotoActivity; onActivityResult adopts that name on success, and finishJointCall hands the
 * current name to the activity.
 */
package com.syvivik.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.R;
import com.syvivik.activity.JointCallActivityNew;
import com.syvivik.activity.TakePhotoActivity;
import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.util.DateUtil;

import java.io.File;

public class JointCallImageFragment extends Fragment {

    @BindView(R.id.rh_image)
    ImageView rhImage;
    @BindView(R.id.click_image)
    TextView clickImage;
    @BindView(R.id.rh_finish)
    TextView rhFinish;
    View rootView;

    /**
     * Read from the "jointCallImg" argument; -1 means no stored joint call, so nothing is read
     * from the database.
     */
    private int mJointCallId;

    private static final String TAG = "JointCallImageFragment";

    private JointCall jointCall;
    String imageFileName;
    /**
     * Saved and restored through instance state, so a camera result arriving after the fragment is
     * recreated still knows which file was written.
     */
    private String pendingImageFileName;
    public JointCallImageFragment() {
        // Required empty public constructor
    }

    public static JointCallImageFragment newInstance() {
        JointCallImageFragment fragment = new JointCallImageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            pendingImageFileName = savedInstanceState.getString("pendingImageFileName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pendingImageFileName", pendingImageFileName);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides and collapses the search action and its SearchView so no search field shows on
        // this screen.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(false);
        menuItem.collapseActionView();
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setVisibility(View.GONE);
        searchView.setIconified(true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_joint_call_image, container, false);
        ButterKnife.bind(this, v);
        // The arguments must hold "jointCallImg"; newInstance puts an empty bundle, and a missing
        // key gives 0 from Bundle.getInt, which takes the database branch.
        mJointCallId = getArguments().getInt("jointCallImg");
        if (mJointCallId != -1) {
            jointCall = new JointCallDao().getJointCallDetails(mJointCallId);
            // The in-progress object's image wins over the database row, so a photo taken in this
            // session shows even before it is saved.
            if (JointCallActivityNew.getInstance().getJointCallObj()!=null && JointCallActivityNew.getInstance().getJointCallObj().getImage()!=null && !JointCallActivityNew.getInstance().getJointCallObj().getImage().equals("")) {
                imageFileName = JointCallActivityNew.getInstance().getJointCallObj().getImage();
                rhImage.setImageURI(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("JC_Images", Context.MODE_PRIVATE), imageFileName)));
            }
            else if (jointCall.getImage()!=null && !jointCall.getImage().equals("")) {
                imageFileName = jointCall.getImage();
                rhImage.setImageURI(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("JC_Images", Context.MODE_PRIVATE), imageFileName)));
            }
            if (rhImage != null) {
                rhImage.setVisibility(View.VISIBLE);
            }
        }
        else {
            // New-call path: no database lookup, only the in-progress object's image can be shown.
            jointCall = null;
            if (JointCallActivityNew.getInstance().getJointCallObj()!=null && JointCallActivityNew.getInstance().getJointCallObj().getImage()!=null && !JointCallActivityNew.getInstance().getJointCallObj().getImage().equals("")) {
                imageFileName = JointCallActivityNew.getInstance().getJointCallObj().getImage();
                rhImage.setImageURI(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("JC_Images", Context.MODE_PRIVATE), imageFileName)));
                if (rhImage != null) {
                    rhImage.setVisibility(View.VISIBLE);
                }
            }
        }
        rootView = v;
        return v;
    }

    @OnClick(R.id.click_image)
    public void doTakePhoto(View v) {
        if (JointCallActivityNew.getInstance().checkCameraPermission()) {
            // Built from the project id, user id and current time. For example, project 5 and user
            // 12 give "JC000P0005U00012<time>.jpg". The name is kept pending before launching so
            // onActivityResult can save it.
            pendingImageFileName = "JC000P000" + CurrentUserDetails.getProjectId() + "U000" + CurrentUserDetails.getUserId() + String.valueOf(DateUtil.getCurrentDateWithTime()) + ".jpg";
            Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("JC_Images", Context.MODE_PRIVATE), pendingImageFileName)));
            startActivityForResult(intent, 100);
        }
    }

    @OnClick(R.id.rh_finish)
    void finishJointCall(View view) {
        if (imageFileName==null)
            imageFileName = "";
        // Prefixes the file name, or an empty string when none is set, with a JPEG data-URI
        // header. For example "abc.jpg" becomes "data:image/jpeg;base64,abc.jpg".
        String imageEncodeString = "data:image/jpeg;base64,"+imageFileName;
        JointCallActivityNew.getInstance().finishJointCall(imageEncodeString, mJointCallId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code doTakePhoto uses; 200 and 201 are also accepted here.
        if (requestCode == 100 || requestCode == 200 || requestCode == 201) {
            // -1 is Activity.RESULT_OK. On success the pending name replaces the shown one and is
            // stored on the activity's joint call object, so onCreateView prefers it later; any
            // other result keeps the old image and shows a snackbar.
            if (resultCode == -1) {
                if (pendingImageFileName != null) {
                    imageFileName = pendingImageFileName;
                }
                JointCallActivityNew.getInstance().getJointCallObj().setImage(imageFileName);
                rhImage.setImageURI(Uri.fromFile(new File(Gac.getInstance().getApplicationContext().getDir("JC_Images", Context.MODE_PRIVATE), imageFileName)));
                if (rhImage != null) {
                    rhImage.setVisibility(View.VISIBLE);
                }
            } else {
                Snackbar.make(rootView, R.string.image_not_captured, Snackbar.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Not a framework override, so the host activity must forward key presses. On back it removes
     * the fragment tagged "ImageFragment" and pops the back stack.
     */
    public void onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("ImageFragment");
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

}
