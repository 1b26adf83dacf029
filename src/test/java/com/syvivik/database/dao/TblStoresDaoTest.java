package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvivik.database.TblStores;
import com.syvivik.edge.CurrentUserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TblStoresDaoTest {

    /** The stores of the back end's master data (project 501), as the inbound sync reply carries them. */
    private static JsonArray storeRows() throws IOException {
        try (Reader in = new FileReader("stubs/com/syvivik/backend/masterdata.json")) {
            JsonArray rows = new JsonArray();
            for (JsonElement row : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("inbound").getAsJsonArray("storeList"))
                if (row.getAsJsonObject().get("ProjectId").getAsInt() == 501) rows.add(row);
            return rows;
        }
    }

    private static List<TblStores> stores(JsonArray rows) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(rows, TblStores[].class)));
    }

    private static List<String> namesOf(List<TblStores> stores) {
        List<String> names = new ArrayList<>();
        for (TblStores s : stores) names.add(s.getStoreId() + " " + s.getStoreName());
        return names;
    }

    /** Sync stores the user's outlets; the outlet lists read them back for that user and project only. */
    @Test
    public void syncedStoresAreListedForTheirUserAndProject() throws IOException {
        List<TblStores> synced = stores(storeRows());
        assertFalse(new TblStoresDao().insertUpdateDelete(synced, 101));

        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        assertEquals(namesOf(synced), namesOf(new TblStoresDao().fetchStoreList()));
        CurrentUserDetails.setUserId(102);
        assertTrue(new TblStoresDao().fetchStoreList().isEmpty());
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(502);
        assertTrue(new TblStoresDao().fetchStoreList().isEmpty());
    }

    /** A store sent again replaces its row; one sent as inactive is removed. */
    @Test
    public void aResentStoreReplacesItsRowAndAnInactiveOneGoes() throws IOException {
        JsonArray rows = storeRows();
        new TblStoresDao().insertUpdateDelete(stores(rows), 101);
        JsonObject renamed = rows.get(0).getAsJsonObject(), closed = rows.get(1).getAsJsonObject();
        renamed.addProperty("StoreName", "Lakshmi Super Stores");
        closed.addProperty("isActive", 0);
        JsonArray delta = new JsonArray();
        delta.add(renamed);
        delta.add(closed);
        new TblStoresDao().insertUpdateDelete(stores(delta), 101);

        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        List<String> expected = namesOf(stores(rows)), stored = namesOf(new TblStoresDao().fetchStoreList());
        expected.remove(1);
        Collections.sort(stored);
        assertEquals(expected, stored);
    }

    /** The telephonic order's store search, limited to the stores mapped to it, finds the synced store. */
    @Test
    public void storeSearchWithinMappedStoresFindsTheStore() throws IOException {
        new TblStoresDao().insertUpdateDelete(stores(storeRows()), 101);

        CurrentUserDetails.setUserId(101);
        List<TblStores> found = new TblStoresDao().fetchStoreListBySearch(501, "Lakshmi", "1001,1002");
        assertEquals(1, found.size());
        assertEquals(1001, found.get(0).getStoreId());
    }

    /** Outlet KPI titles a store "name-code", looking the code up by the store's name and id. */
    @Test
    public void clientStoreCodeIsFoundByNameAndStoreId() throws IOException {
        new TblStoresDao().insertUpdateDelete(stores(storeRows()), 101);

        assertEquals("C1001", new TblStoresDao().fetchClientStoreCode("Lakshmi General Stores", 1001));
    }
}
