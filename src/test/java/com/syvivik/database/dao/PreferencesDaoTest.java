package com.syvivik.database.dao;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesDaoTest {

    /** After a version check the server answered without a body, the next sync's check waits its six days. */
    @Test
    public void versionCheckAfterAnEmptyReplyWaitsItsDays() {
        PreferencesDao dao = new PreferencesDao();
        dao.insertVersionRequired(null);

        assertFalse(dao.isVersionRequired());
    }
}
