package com.syvivik.activity;

import static com.syvivik.MainLooper.await;
import static com.syvivik.MainLooper.idle;
import static com.syvivik.MainLooper.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.adapter.PostAdapter;
import com.syvivik.device.DeviceGallery;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.edge.Gac;
import com.syvivik.edge.Sync;
import com.syvivik.util.service.VideoUploadService;
import com.syvivik.webservice.apimodel.post.Post;
import com.syvivik.webservice.apimodel.post.PostRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The Posts screen's posts: a photo taken with the camera, uploaded with its picture; a clip picked in the device's gallery, uploaded by VideoUploadService with its thumbnail; each then listed, and under My posts only the user's own. */
@RunWith(RobolectricTestRunner.class)
public class VideoPostTest extends StartsDevice {

    @Before
    public void loggedIn() {
        assertEquals(0, Sync.getInstance().syncInboundWithLogin("ravi.kumar@example.com", "Outlet@123", false, context));
        CurrentUserDetails.setProjectId(501);
    }

    @Test
    public void aPhotoTakenWithTheCameraIsPostedWithItsPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        PostActivity posts = Robolectric.buildActivity(PostActivity.class, new Intent(context, PostActivity.class).putExtra("MENU_NAME", "Posts")).setup().get();
        posts.onMenuItemClick(null, 1); // the context menu's Camera
        ShadowActivity.IntentForResult camera = shadowOf(posts).getNextStartedActivityForResult();
        android.net.Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.FileOutputStream photo = new java.io.FileOutputStream(output.getPath())) { // as the camera writes it
            android.graphics.Bitmap.createBitmap(240, 180, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(posts).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        idle();

        Fragment editor = posts.getSupportFragmentManager().findFragmentByTag("PostFragment");
        ((EditText) editor.getView().findViewById(R.id.comment)).setText("Shelf reset done at Lakshmi");
        editor.getView().findViewById(R.id.post).performClick();

        PostAdapter listed = (PostAdapter) ((RecyclerView) posts.findViewById(R.id.recyclerView)).getAdapter();
        await(() -> listed.getItemCount() == 2); // and Meera's post of the data file
        Post post = postsOf(listed).get(0);
        assertEquals("Shelf reset done at Lakshmi", post.getPostDesc());
        PostActivity again = Robolectric.buildActivity(PostActivity.class, new Intent(context, PostActivity.class).putExtra("MENU_NAME", "Posts")).setup().get();
        PostAdapter fetched = (PostAdapter) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter();
        await(() -> fetched.getItemCount() == 2);
        post = postsOf(fetched).get(0);
        try (java.io.InputStream picture = new java.net.URL(post.getPostImage()).openStream()) {
            assertEquals(240, BitmapFactory.decodeStream(picture).getWidth());
        }
    }

    @Test
    public void aClipPickedInTheGalleryIsPostedWithItsThumbnailAndListed() throws Exception {
        PostAdapter listed = postTheGalleryClip("New cooler at the entrance");
        await(() -> listed.getItemCount() == 2); // and Meera's post of the data file
        Post post = postsOf(listed).get(0);
        assertEquals("New cooler at the entrance", post.getPostDesc());
        assertTrue(post.getPostImage(), post.getPostImage().endsWith("/VID_0001.mp4"));
        try (java.io.InputStream thumbnail = new java.net.URL(post.getPostImageThumb()).openStream()) { // the clip's frame, as the list loads it
            assertEquals(320, BitmapFactory.decodeStream(thumbnail).getWidth());
        }
    }

    @Test
    public void myPostsListsOnlyTheUsersOwnWhileAllListsTheProjectsOthersToo() throws Exception {
        PostActivity posts = postsWithRavisOwn();
        PostAdapter listed = (PostAdapter) ((RecyclerView) posts.findViewById(R.id.recyclerView)).getAdapter();
        await(() -> listed.getItemCount() == 2); // All: his and Meera's
        posts.findViewById(R.id.self_post).performClick();
        await(() -> listed.getItemCount() == 1);
        assertEquals(103, postsOf(listed).get(0).getUserId());
        assertEquals("Shelf reset done at Lakshmi", postsOf(listed).get(0).getPostDesc());
    }

    @Test
    public void aTapOnTheMenuOfAPostBeingDeletedIsIgnored() throws Exception {
        PostActivity posts = postsWithRavisOwn();
        PostAdapter listed = (PostAdapter) ((RecyclerView) posts.findViewById(R.id.recyclerView)).getAdapter();
        await(() -> listed.getItemCount() == 2);
        posts.findViewById(R.id.self_post).performClick();
        await(() -> listed.getItemCount() == 1);
        RecyclerView list = laidOut((RecyclerView) posts.findViewById(R.id.recyclerView));
        View menu = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu_imageview);
        posts.deletePost(postsOf(listed).get(0), 0); // the menu's Delete
        menu.performClick(); // the row is still shown while it is animated out
        assertEquals(0, listed.getItemCount());
    }

    @Test
    public void aClipIsPostedWhenTheUserHasNotAllowedNotifications() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        PostAdapter listed = postTheGalleryClip("New cooler at the entrance");
        await(() -> listed.getItemCount() == 2);
        assertEquals("New cooler at the entrance", postsOf(listed).get(0).getPostDesc());
    }

    /** Ravi's post of the day on the back end, then Posts opened (All). */
    private PostActivity postsWithRavisOwn() throws Exception {
        PostRequest mine = new PostRequest();
        mine.setUserId(103);
        mine.setUserName("ravi.kumar@example.com");
        mine.setProjectId(501);
        mine.setDesc("Shelf reset done at Lakshmi");
        Gac.getInstance().getApiClient().uploadPost(mine).execute();
        PostActivity posts = Robolectric.buildActivity(PostActivity.class, new Intent(context, PostActivity.class).putExtra("MENU_NAME", "Posts")).setup().get();
        return posts;
    }

    /** Posts: the context menu's Video, the gallery's clip picked, the description typed, Post; the upload service run as the system runs the foreground service. The list of posts. */
    private PostAdapter postTheGalleryClip(String description) {
        PostActivity posts = Robolectric.buildActivity(PostActivity.class, new Intent(context, PostActivity.class).putExtra("MENU_NAME", "Posts")).setup().get();
        posts.onMenuItemClick(null, 3); // the context menu's Video
        ShadowActivity.IntentForResult pick = shadowOf(posts).getNextStartedActivityForResult();
        assertEquals(DeviceGallery.class.getName(), pick.intent.resolveActivity(context.getPackageManager()).getClassName());
        DeviceGallery gallery = Robolectric.buildActivity(DeviceGallery.class, new Intent(pick.intent)).setup().get();
        ListView clips = (ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        clips.performItemClick(null, 0, 0); // the clip
        shadowOf(posts).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle();

        Fragment editor = posts.getSupportFragmentManager().findFragmentByTag("PostFragment");
        ((EditText) editor.getView().findViewById(R.id.comment)).setText(description);
        editor.getView().findViewById(R.id.post).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(VideoUploadService.class, upload).create().startCommand(0, 1);
        return (PostAdapter) ((RecyclerView) posts.findViewById(R.id.recyclerView)).getAdapter();
    }

    @SuppressWarnings("unchecked")
    private static List<Post> postsOf(PostAdapter adapter) throws Exception {
        java.lang.reflect.Field data = PostAdapter.class.getDeclaredField("mDataset");
        data.setAccessible(true);
        return (List<Post>) data.get(adapter);
    }
}
