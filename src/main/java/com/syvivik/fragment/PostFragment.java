/*
 * Screen for composing a new post or editing an existing one: it shows the user's name and avatar,
 * previews the chosen image or video, takes a description and, when campaigns are enabled, lets
 * the user pick an active campaign. newInstance packs the arguments, onCreate reads them back and
 * detects video, and onCreateView binds the views and calls updateUI to fill them. Tapping post
 * runs validatePost, then sends the post one of two ways. UploadPost, an AsyncTask, calls
 * postUpload or postUpdate off the main thread and passes a status code to proceed; a new video
 * goes to VideoUploadService instead. The host activity must implement OnPostUpdate, which
 * supplies the campaign list and receives the cancel, add and update results.
 */
package com.syvivik.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.syvivik.R;
import com.syvivik.activity.PostActivity;
import com.syvivik.adapter.GenericDialogAdapter;
import com.syvivik.database.TblUsers;
import com.syvivik.database.dao.TblUsersDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;
import com.syvivik.util.RoundedImageView;
import com.syvivik.util.service.VideoUploadService;
import com.syvivik.webservice.apimodel.AbstractBaseResponse;
import com.syvivik.webservice.apimodel.BaseRequest;
import com.syvivik.webservice.apimodel.post.Post;
import com.syvivik.webservice.apimodel.post.PostRequest;
import com.syvivik.webservice.apimodel.post.SwagCampaign;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fields below hold the arguments and the user's current choices; the view fields are bound in
 * onCreateView and are used by the click handlers, the loaders and the request builders after
 * that.
 */
public class PostFragment extends Fragment {
    private static final String TAG = "PostFragment";
    static final int RC_CAMERA = 1;
    static final int RC_IMAGE_GALLERY = 2;
    /**
     * Bundle keys: newInstance writes each one and onCreate reads the same key back, so a renamed
     * key must change in both places.
     */
    private static final String ARG_IMAGE = "IMAGE";
    private static final String ARG_THUMB = "THUMB";
    private static final String ARG_DATE = "DATE";
    private static final String ARG_UPDATE = "UPDATE";
    private static final String ARG_POST = "POST";
    private static final String ARG_POST_DESC = "POST_DESC";
    private static final String ARG_SWAG_ID = "SWAG_ID";
    private static final String ARG_IS_SWAG = "IS_SWAG";
    private static final String ARG_MENU_NAME = "MENU_NAME";
    View rootView;
    private RoundedImageView userImageView;
    private ImageView postImageView;
    private TextInputEditText commentEditText;
    private ImageView retryImageView;
    private TextView userTextView;
    private TextView cancelTextView;
    private TextView postTextView;
    private TextView swagTextView;
    private TextView swagSelectTextView;
    private LinearLayout swagLayout;
    private ProgressBar progressBar;
    private ProgressBar progressBarI;
    private RecyclerView swagRecycleView;
    private TblUsers user;
    private GenericDialogAdapter<SwagCampaign> swagAdapter;
    private OnPostUpdate mListener;
    /**
     * 1 means editing an existing post: the button reads update, UploadPost calls postUpdate and
     * proceed reports onPostUpdate; any other value creates a new post.
     */
    private int toUpdate;
    /**
     * Image or video location. A value starting with the 23-character prefix
     * data:image/jpeg;base64, names a file in the private Post_Images directory, the rest of the
     * string being the file name; for videos onCreate strips the mediaType marker first.
     */
    private String imageFileName;
    private String thumbImage;
    private String postDate;
    /**
     * For an edit, the post to update; after a successful new upload postUpload overwrites it with
     * the id from the server so getPostObject can pass it on.
     */
    private int postId;
    private String postDesc;
    /**
     * Campaign id the post already has. It is used whenever swag is null, and 0 together with a
     * null swag makes validatePost ask for a choice when isSwag is set.
     */
    private int swagId;
    /**
     * Full list from the host, inactive campaigns included; getActiveCampaignList filters it by
     * status 1 each time it is needed.
     */
    private List<SwagCampaign> swagCampaignList;
    /**
     * Campaign chosen in this session through campaignSelected; once set it takes precedence over
     * swagId in every request and callback.
     */
    private SwagCampaign swag;
    private boolean isSwag;
    private String menuName;
    /**
     * Passed unchanged to VideoUploadService as the videoTempPath extra.
     */
    private final String VIDEO_OUTPUT_TEMP_PATH = "/storage/emulated/0/";
    /**
     * Filled from the upload response and copied into the Post handed to onPostAdded.
     */
    String userCity="";
    /**
     * Either image or video. onCreate switches it to video, and it then decides the preview
     * branch, the validation branch and whether a new post goes through UploadPost or
     * VideoUploadService.
     */
    String mediaType="image";

    /**
     * imageFileName is the image path or URL and thumbImage the video thumbnail. postDate is the
     * post date and toUpdate is 1 when editing. postId is the post id, postDesc the existing
     * description and swagId the campaign id. isSwag enables campaign selection and menuName
     * replaces the word "swag" in prompts.
     */
    public static PostFragment newInstance(String imageFileName, String thumbImage, String postDate, int toUpdate, int postId,
                                           String postDesc, int swagId, boolean isSwag, String menuName) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE, imageFileName);
        args.putString(ARG_THUMB, thumbImage);
        args.putString(ARG_DATE, postDate);
        args.putInt(ARG_UPDATE, toUpdate);
        args.putInt(ARG_POST, postId);
        args.putInt(ARG_SWAG_ID, swagId);
        args.putBoolean(ARG_IS_SWAG, isSwag);
        args.putString(ARG_POST_DESC, postDesc);
        args.putString(ARG_MENU_NAME, menuName);
        // The values travel in the arguments bundle so they are restored if the system recreates
        // the fragment; onCreate copies them back into fields.
        fragment.setArguments(args);
        return fragment;
    }

    public PostFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageFileName = getArguments().getString(ARG_IMAGE);
            if (imageFileName != null) {
                // A value counts as video if it carries the mediaType:video, marker or contains
                // .mp4 anywhere; the marker is then removed, so mediaType:video, /storage/clip.mp4
                // becomes /storage/clip.mp4 with mediaType video.
                if ((imageFileName.contains("mediaType:video, ") || imageFileName.contains(".mp4"))) {
                    mediaType = "video";
                    Log.e(TAG, "onCreate: "+mediaType);
                    imageFileName = imageFileName.replace("mediaType:video, ", "");
                }
            }
            thumbImage = getArguments().getString(ARG_THUMB);
            postDate = getArguments().getString(ARG_DATE);
            toUpdate = getArguments().getInt(ARG_UPDATE);
            postId = getArguments().getInt(ARG_POST);
            postDesc = getArguments().getString(ARG_POST_DESC);
            swagId = getArguments().getInt(ARG_SWAG_ID);
            isSwag = getArguments().getBoolean(ARG_IS_SWAG);
            menuName = getArguments().getString(ARG_MENU_NAME);
        }
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        // The signed-in user's row feeds the avatar, the name line and the user fields of the Post
        // returned after a new upload.
        user = new TblUsersDao(getActivity()).getUser();

        getCurrentPlace();

    }

    /**
     * The stored location is a latitude and a longitude separated by one space, so 12.97 77.59 is
     * read as the doubles 12.97 and 77.59; nothing is requested when no location is stored.
     */
    private void getCurrentPlace() {
        String gps = CurrentUserDetails.getGpsLocation();
        if (gps != null && gps.length() > 0) {
            String latitude = gps.split(" ")[0];
            String longitude = gps.split(" ")[1];
            CommonUtil.getCurrentAddress(Double.valueOf(latitude), Double.valueOf(longitude));
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides both host menu entries while the composer is shown.
        menu.findItem(R.id.context_menu).setVisible(false);
        menu.findItem(R.id.option_menu).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_post, container, false);
        userImageView = rootView.findViewById(R.id.iv_profile);
        postImageView = rootView.findViewById(R.id.imageView);
        retryImageView = rootView.findViewById(R.id.retry);
        commentEditText = rootView.findViewById(R.id.comment);
        userTextView = rootView.findViewById(R.id.name);
        cancelTextView = rootView.findViewById(R.id.cancel);
        postTextView = rootView.findViewById(R.id.post);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressBarI = rootView.findViewById(R.id.progress_bar);
        swagLayout = rootView.findViewById(R.id.swag_view);
        swagSelectTextView = rootView.findViewById(R.id.select_swag);
        swagTextView = rootView.findViewById(R.id.swag);
        swagRecycleView = rootView.findViewById(R.id.swag_campaign);

        // Campaign picking exists only when isSwag is set; otherwise the whole campaign block is
        // removed from the layout.
        if (isSwag) {
            swagSelectTextView.setVisibility(View.VISIBLE);
            swagSelectTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doShowSwagCampaignList(view);
                }
            });
            // With vertical scrolling switched off here and nested scrolling disabled below, the
            // campaign list does not scroll on its own inside the form.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    //Disable vertical scrolling
                    return false;
                }
            };
            swagRecycleView.setHasFixedSize(true);
            swagRecycleView.setLayoutManager(mLayoutManager);
            swagRecycleView.setItemAnimator(new DefaultItemAnimator());
            swagRecycleView.setNestedScrollingEnabled(false);
        } else {
            swagLayout.setVisibility(View.GONE);
        }
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host decides what cancel means; a detached fragment ignores the tap.
                if (mListener != null) {
                    mListener.onPostCancel();
                }
            }
        });

        postTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validation passes; validatePost shows its own message
                // when it fails.
                if (validatePost()) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // getCurrentFocus returns null when no view has focus; the resulting
                        // NullPointerException is caught so the upload still starts.
                        try {
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    // New images go straight to UploadPost; videos go through compressVideo, which
                    // also uses UploadPost for edits and hands only new videos to the service.
                    if(mediaType.equals("image")){
                        Log.e(TAG, "onClick: "+mediaType );
                        new UploadPost(PostFragment.this).execute();
                    }else {
                        Log.e(TAG, "onClick: "+mediaType );
                        compressVideo();
                    }

                }
            }
        });


        // Fills the views now that they are bound; swagMethods inside it needs mListener, which
        // onAttach has set before this point.
        updateUI();
        return rootView;
    }

    /**
     * An edit sends only the description and campaign through postUpdate, so no video is
     * processed. A new video is passed to VideoUploadService as a foreground service together with
     * its path, the temp path and a PostRequest built now from the form; then the host, which must
     * be a PostActivity, is told through onPostInvalid.
     */
    private void compressVideo() {
        if(toUpdate==1){
            new UploadPost(this).execute();
        }else {
            Intent videoService = new Intent(getActivity(), VideoUploadService.class);
            videoService.putExtra("imageFileName", imageFileName + "");
            videoService.putExtra("videoTempPath", VIDEO_OUTPUT_TEMP_PATH);
            videoService.putExtra("postRequest", getPostRequest());
            ContextCompat.startForegroundService(getActivity(), videoService);
            ((PostActivity) getActivity()).onPostInvalid();
        }
    }

    /**
     * Toggles the campaign list open and closed and flips the arrow icon to match. The adapter is
     * created once, from the active campaigns at first opening, and later openings only refresh
     * it. With no active campaign a snackbar names the campaign type, using menuName or swag.
     */
    public void doShowSwagCampaignList(View view) {
        if (getActiveCampaignList().size() > 0) {
            if (swagRecycleView.getVisibility() == View.VISIBLE) {
                swagRecycleView.setVisibility(View.GONE);
                swagTextView.setVisibility(View.VISIBLE);
                swagSelectTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            } else {
                swagRecycleView.setVisibility(View.VISIBLE);
                if (swagAdapter == null) {
                    swagAdapter = new GenericDialogAdapter<>(getActivity(), getActiveCampaignList(), 8, null, -1);
                    swagRecycleView.setAdapter(swagAdapter);
                }
                swagAdapter.notifyDataSetChanged();
                swagTextView.setVisibility(View.VISIBLE);
                swagSelectTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            }
        } else {
            Snackbar.make(view, "No " + (menuName == null ? "swag" : menuName) + " campaign available to select.", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in order and the first match decides: a missing campaign when one is required
     * fails; a video with a non-empty path passes without touching the file; a base64-prefixed
     * image passes only if its private file exists and decodes; any other non-empty value, such as
     * a remote URL on edit, passes; an empty value asks the user for an image.
     */
    private boolean validatePost() {
        if (isSwag && swag == null && swagId == 0) {
            Snackbar.make(rootView, "Please select a " + (menuName == null ? "swag" : menuName) + " campaign.", Snackbar.LENGTH_SHORT).show();
            return false;
        }else if (mediaType.equals("video") && imageFileName!=null && imageFileName.length() > 0 && postImageView.getVisibility() == View.VISIBLE) {
            return true;
        } else if (imageFileName.length() > 0 && imageFileName.contains("data:image/jpeg;base64,") && postImageView.getVisibility() == View.VISIBLE) {
            Bitmap bitmap;
            byte[] b;
            try {
                // Dropping the 23-character prefix data:image/jpeg;base64, leaves the file name
                // inside Post_Images.
                String realImage = imageFileName.substring(23, imageFileName.length());
                File sd = Gac.getInstance().getApplicationContext().getDir("Post_Images", Context.MODE_PRIVATE);
                File file = new File(sd, realImage);

                if (file.exists()) {
                    // If decoding fails the bitmap is null and the compress call throws; the catch
                    // below turns that into false.
                    bitmap = BitmapFactory.decodeFile(file.toString());
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Re-encoding at quality 100 only confirms the bitmap can be written out; the
                    // bytes are not kept.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    b = stream.toByteArray();

                    if (bitmap != null && b != null)
                        return true;
                    else
                        return false;
                } else {
                    return false;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Gac.getInstance().getCrashlytics().recordException(e);
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                Gac.getInstance().getCrashlytics().recordException(e);
                return false;
            }
        } else if(imageFileName.length() > 0){
            return true;
        } else {
            Snackbar.make(rootView, R.string.please_click_image, Snackbar.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Builds a new list of campaigns with status 1 on every call, in the host's order;
     * campaignSelected relies on this order matching the adapter positions.
     */
    private List<SwagCampaign> getActiveCampaignList() {
        List<SwagCampaign> campaignList = new ArrayList<>();
        for (SwagCampaign campaign : swagCampaignList) {
            if (campaign.getStatus() == 1)
                campaignList.add(campaign);
        }
        return campaignList;
    }

    /**
     * Fills the header, starts the preview load, wires the retry button to repeat that same load,
     * then sets the campaign text, the button label and any existing description.
     */
    private void updateUI() {
        showUserImage();
        userTextView.setText(user.getFirstName() + " " + user.getLastName());
        showPostImage();
        retryImageView.setOnClickListener(view -> showPostImage());

        swagMethods();
    }

    /**
     * A base64-prefixed value names a file in the private User_Image directory; any other
     * non-empty value is given to Glide as is. Both are cropped to 32dp squares with the profile
     * icon as placeholder and fallback, and an empty value leaves the view unchanged.
     */
    private void showUserImage() {
        String profileImage = user.getUserImage();
        if (profileImage != null && profileImage.length() > 0 && profileImage.contains("data:image/jpeg;base64,")) {
            String realImage = profileImage.substring(23, profileImage.length());
            File sd = Gac.getInstance().getApplicationContext().getDir("User_Image", Context.MODE_PRIVATE);
            File file = new File(sd, realImage);
            Glide.with(this)
                    .load(Uri.fromFile(file))
                    .override(Gac.getInstance().convertDptoPixles(32), Gac.getInstance().convertDptoPixles(32))
                    .centerCrop()
                    .placeholder(getActivity().getResources().getDrawable(R.drawable.ic_profile))
                    .error(getActivity().getResources().getDrawable(R.drawable.ic_profile))
                    .into(userImageView);
        } else if (profileImage != null && profileImage.length() > 0) {
            Glide.with(this)
                    .load(profileImage)
                    .override(Gac.getInstance().convertDptoPixles(32), Gac.getInstance().convertDptoPixles(32))
                    .centerCrop()
                    .placeholder(getActivity().getResources().getDrawable(R.drawable.ic_profile))
                    .error(getActivity().getResources().getDrawable(R.drawable.ic_profile))
                    .into(userImageView);
        }
    }

    /**
     * The campaign list is fetched from the host only once and then kept in the field.
     */
    private void swagMethods() {
        if (swagCampaignList == null)
            swagCampaignList = mListener.getCampaignList();

        swagSelectTextView.setText("Select " + (menuName == null ? "swag" : menuName) + " campaign.");
        if (toUpdate == 1) {
            if (isSwag) {
                swagTextView.setVisibility(View.VISIBLE);
                // A probe carrying only the id is looked up with contains and indexOf, which use
                // SwagCampaign.equals, so the name is shown only when equals matches on what the
                // probe sets.
                SwagCampaign campaign = new SwagCampaign();
                campaign.setCampaignId(swagId);
                if (swagCampaignList != null) {
                    if (swagCampaignList.contains(campaign)) {
                        swagTextView.setText(swagCampaignList.get(swagCampaignList.indexOf(campaign)).getCampaignName());
                    }
                }
            }
            postTextView.setText(getString(R.string.update));
        } else {
            postTextView.setText(getString(R.string.post));
        }

        // The preview is made visible here, which validatePost requires for image and video posts.
        if (postImageView != null)
            postImageView.setVisibility(View.VISIBLE);
        // An edit pre-fills the box with the existing description.
        if (postDesc != null && postDesc.length() > 0) {
            commentEditText.setText(postDesc);
        }
    }

    /**
     * Three sources are tested in this order: a base64-prefixed name loads the file from
     * Post_Images, a video loads a thumbnail, and anything else goes to Glide as a path or URL.
     * While Glide loads, the spinner shows and retry hides; each listener hides the spinner and
     * shows retry only on failure. Returning false from both callbacks lets Glide still apply the
     * image or error itself.
     */
    private void showPostImage() {
        if (imageFileName != null && imageFileName.length() > 0 && imageFileName.contains("data:image/jpeg;base64,")) {
            String realImage = imageFileName.substring(23, imageFileName.length());
            File sd = Gac.getInstance().getApplicationContext().getDir("Post_Images", Context.MODE_PRIVATE);
            File file = new File(sd, realImage);
            progressBarI.setVisibility(View.VISIBLE);
            retryImageView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(Uri.fromFile(file))
                    .placeholder(getActivity().getResources().getDrawable(R.drawable.placeholder))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            retryImageView.setVisibility(View.VISIBLE);
                            progressBarI.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            retryImageView.setVisibility(View.GONE);
                            progressBarI.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(postImageView);
        }else if(imageFileName!=null && imageFileName.length()>0 && mediaType.equals("video")){
            // A local video under /storage gets its thumbnail built on the main thread by
            // ThumbnailUtils, without a spinner; other videos show the thumbImage URL from the
            // arguments.
            if(imageFileName.startsWith("/storage")) {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(imageFileName,MediaStore.Images.Thumbnails.MINI_KIND);
                postImageView.setImageBitmap(bitmap);
            }else {
                progressBarI.setVisibility(View.VISIBLE);
                retryImageView.setVisibility(View.GONE);
                Glide.with(this)
                        .load(thumbImage)
                        .placeholder(getActivity().getResources().getDrawable(R.drawable.placeholder))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                retryImageView.setVisibility(View.VISIBLE);
                                progressBarI.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                retryImageView.setVisibility(View.GONE);
                                progressBarI.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(postImageView);
            }


        }else if (imageFileName != null && imageFileName.length() > 0) {
            String realImage = imageFileName;
            progressBarI.setVisibility(View.VISIBLE);
            retryImageView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(realImage)
                    .placeholder(getActivity().getResources().getDrawable(R.drawable.placeholder))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            retryImageView.setVisibility(View.VISIBLE);
                            progressBarI.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            retryImageView.setVisibility(View.GONE);
                            progressBarI.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(postImageView);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnPostUpdate or attaching throws; swagMethods and every result
        // callback depend on it.
        if (context instanceof OnPostUpdate) {
            mListener = (OnPostUpdate) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so late callbacks skip the listener; the cancel handler and proceed check it for
        // null.
        mListener = null;
    }

    /**
     * Runs on the UploadPost worker thread with a blocking Retrofit call. Returns 1 on a SUCCESS
     * body with status code 200 and data, storing the new post id and user city; 3 when that body
     * has no data; 2 on an IOException; 0 when offline or when the body is missing or not
     * successful.
     */
    private int postUpload() {
        // check network connection
        if (Gac.getInstance().isNetworkAvailable()) {
            Call<AbstractBaseResponse<Post>> getPostResponse
                    = Gac.getInstance().getApiClient().uploadPost(getPostRequest());

            try {
                Response<AbstractBaseResponse<Post>> response = getPostResponse.execute();

                if (response.body() != null) {
                    if (response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                        if (response.body().getResponseData() != null) {
                            postId = response.body().getResponseData().getPostId();
                            userCity = response.body().getResponseData().getUserCity();
                            return 1;
                        } else {
                            return 3;
                        }

                    }
                }

            } catch (IOException e) {
                // The call is cancelled after the failure; code 2 leads proceed to show the
                // generic retry message.
                getPostResponse.cancel();
                e.printStackTrace();
                return 2;
            }
        }
        return 0;
    }

    /**
     * Same blocking pattern and codes as postUpload, without code 3: it sends the post id, the
     * escaped description, the chosen or original campaign id and the user's base request. The
     * media itself is not part of this call.
     */
    private Integer postUpdate() {
        // check network connection
        if (Gac.getInstance().isNetworkAvailable()) {

            Call<AbstractBaseResponse<Integer>> updatePostResponse
                    = Gac.getInstance().getApiClient().updatePost(postId, commentEditText.getText() != null ? StringEscapeUtils.escapeJava(commentEditText.getText().toString()) : "", swag != null ? swag.getCampaignId() : swagId, new BaseRequest(CurrentUserDetails.getUserId(), CurrentUserDetails.getUserName(), CurrentUserDetails.getProjectId()));

            try {
                Response<AbstractBaseResponse<Integer>> response = updatePostResponse.execute();

                if (response.body() != null) {
                    if (response.body().getStatusCode() == 200 && response.body().getStatus().equals("SUCCESS")) {
                        if (response.body().getResponseData() != null) {
                            if (response.body().getResponseData() != null) {
                                return 1;
                            }
                        }

                    }
                }

            } catch (IOException e) {
                updatePostResponse.cancel();
                e.printStackTrace();
                return 2;
            }
        }
        return 0;
    }

    /**
     * Builds the local copy of a new post for onPostAdded, so it must run after postUpload has
     * stored postId and userCity. The description is kept unescaped, unlike the request, and the
     * date is the current device time.
     */
    private Post getPostObject() {
        Post post = new Post();
        post.setPostId(postId);
        post.setLikeDetails(new ArrayList<>());
        post.setPostCity(CurrentUserDetails.getPlace());
        post.setUserCity(userCity);
        post.setPostDate(DateUtil.getCurrentDateTime());
        post.setPostDesc(commentEditText.getText() != null ? commentEditText.getText().toString() : "");
        post.setPostImage(imageFileName);
        post.setUserId(CurrentUserDetails.getUserId());
        post.setUserImage(user.getUserImage());
        if (isSwag) {
            post.setSwagId(swag != null ? swag.getCampaignId() : swagId);
        } else {
            post.setSwagId(0);
        }
        post.setUserName(user.getFirstName() + " " + user.getLastName());
        return post;
    }

    /**
     * Assembles the upload body from the current user, location and form. The description is
     * Java-escaped, so a line break becomes the two characters backslash and n; the city falls
     * back to an empty string; the campaign id is 0 unless campaigns are enabled.
     */
    private PostRequest getPostRequest() {
        PostRequest postRequest = new PostRequest();
        postRequest.setUserId(CurrentUserDetails.getUserId());
        postRequest.setUserName(CurrentUserDetails.getUserName());
        postRequest.setCity(CurrentUserDetails.getPlace() != null ? CurrentUserDetails.getPlace() : "");
        postRequest.setGps(CurrentUserDetails.getGpsLocation());
        postRequest.setGpsAccuracy(CurrentUserDetails.getGpsAccuracy());
        postRequest.setDesc(commentEditText.getText() != null ? StringEscapeUtils.escapeJava(commentEditText.getText().toString()) : "");
        postRequest.setProjectId(CurrentUserDetails.getProjectId());
        postRequest.setDevice(Gac.getInstance().deviceName());
        postRequest.setVersion(Gac.getInstance().appVersion());
        postRequest.setPostDate(DateUtil.getCurrentDateTime());
        if (isSwag) {
            postRequest.setSwagId(swag != null ? swag.getCampaignId() : swagId);
        } else {
            postRequest.setSwagId(0);
        }
        postRequest.setImage(Sync.getInstance().getImageString(imageFileName, "Post_Images"));
        return postRequest;
    }

    /**
     * The form-wide progress bar, separate from the preview spinner progressBarI.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismissProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Receives a position in the adapter and reads it against a fresh active list, which lines up
     * with the adapter only while the host's campaign list is unchanged. Closing the list and
     * showing the name leaves the same collapsed state doShowSwagCampaignList produces.
     */
    public void campaignSelected(int position) {
        swagRecycleView.setVisibility(View.GONE);
        swagSelectTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        swag = getActiveCampaignList().get(position);
        swagTextView.setText(swag.getCampaignName());
        swagTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps UploadPost's code to an outcome: 1 reports to the host when a listener is attached, as
     * an update with the edited text and original date or as a new Post; 0 shows the network
     * message; 2, 3 or any other value shows the generic retry message.
     */
    private void proceed(Integer status) {
        if (status == 1) {
            if (mListener != null) {
                if (toUpdate == 1) {
                    mListener.onPostUpdate(commentEditText.getText() != null ? commentEditText.getText().toString() : "", postId, swag != null ? swag.getCampaignId() : swagId, postDate);
                } else {
                    mListener.onPostAdded(getPostObject());
                }
            }
        } else if (status == 0) {
            // network error
            Toast.makeText(getActivity(), getString(R.string.network_seems_disconnected_please_connect_to_network_to_post), Toast.LENGTH_SHORT).show();
        } else {
            // generic error
            Toast.makeText(getActivity(), R.string.pleae_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static and holding only weak references, so a running upload does not keep a closed fragment
     * or activity in memory; each step checks that the fragment still exists.
     */
    static class UploadPost extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<PostFragment> mFragmentRef;
        private WeakReference<Activity> mActivityRef;
        private UploadPost(PostFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            if (mFragmentRef.get() != null) {
                mFragmentRef.get().showProgress();
                // Blocks all touches on the window while the request runs, so the user cannot post
                // twice or edit the form mid-request. onPostExecute clears the flag on the same
                // activity while that activity is still reachable.
                mFragmentRef.get().getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The activity is kept separately so onPostExecute can lift the touch block even
                // if the fragment has been released by then.
                mActivityRef = new WeakReference<>(mFragmentRef.get().getActivity());
            }
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                if (mFragmentRef.get() != null) {
                    // Edits go through postUpdate for both media types; new posts go through
                    // postUpload only when they are images.
                    if (mFragmentRef.get().toUpdate == 1) {
                        return mFragmentRef.get().postUpdate();
                    } else {
                        if(mFragmentRef.get().mediaType.equals("image")) {
                            return mFragmentRef.get().postUpload();
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on any exception and also for a new video, which compressVideo never sends
            // here; code 2 gives the generic message.
            return 2;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            // The touch block is cleared first, so the window becomes usable again even when the
            // fragment is gone.
            Activity activity = mActivityRef != null ? mActivityRef.get() : null;
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            if (mFragmentRef.get() != null) {
                mFragmentRef.get().dismissProgress();
                // proceed is skipped once the fragment has left its activity, since it shows
                // toasts and calls the listener.
                if (mFragmentRef.get().getActivity() != null) {
                    mFragmentRef.get().proceed(status);
                }
            }
        }
    }

    /**
     * Host contract: getCampaignList supplies every campaign, active or not, and onPostCancel,
     * onPostAdded and onPostUpdate receive the result of the form; onPostUpdate gets the edited
     * text unescaped.
     */
    public interface OnPostUpdate {
        void onPostCancel();

        void onPostUpdate(String desc, int postId, int swagId, String postDate);

        void onPostAdded(Post post);

        List<SwagCampaign> getCampaignList();
    }
}
