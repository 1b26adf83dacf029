package com.syvivik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.syvivik.database.dao.ProjectDocumentStructureDao;
import com.syvivik.database.model.ProjectDocumentStructure;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.start.DeviceShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/** Project Documents on the start's device: a document tapped is downloaded by the download manager and handed to a viewer when done. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.Downloads.class)
public class ProjectDocumentTest {

    @Test
    public void aTappedDocumentIsDownloadedAndOpened() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/price-list.pdf", exchange -> {
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("%PDF-1.4".getBytes());
            exchange.close();
        });
        server.start();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear(); // the provider's roots, kept for the process, lie in an earlier test's storage
        CurrentUserDetails.setProjectId(501);
        new ProjectDocumentStructureDao().insertDocumentStructureLocal(row(501, 0, "", 1, "Project Documents", ""));
        new ProjectDocumentStructureDao().insertDocumentStructureLocal(row(502, 501, "501", 0, "Price list", "http://127.0.0.1:" + server.getAddress().getPort() + "/price-list.pdf"));

        ProjectDocumentActivity screen = Robolectric.setupActivity(ProjectDocumentActivity.class);
        ArrayList<View> shown = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(shown, "Price list", View.FIND_VIEWS_WITH_TEXT);
        View node = shown.get(0);
        while (!node.hasOnClickListeners()) node = (View) node.getParent();
        node.performClick();
        for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);

        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("%PDF-1.4", Files.readString(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Price list.pdf").toPath()));
    }

    private static ProjectDocumentStructure row(int id, int parentId, String parents, int isFolder, String name, String physicalName) {
        ProjectDocumentStructure row = new ProjectDocumentStructure();
        row.setProjectId(501);
        row.setId(id);
        row.setParentId(parentId);
        row.setParents(parents);
        row.setIsFolder(isFolder);
        row.setName(name);
        row.setPhysicalName(physicalName);
        return row;
    }
}
