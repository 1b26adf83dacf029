package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.syvivik.database.model.Location;
import com.syvivik.model.UnsyncedDataDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationDaoTest {

    /** A location fix kept at 12:30 is listed among the unsent data at 12:30, not at 00:30. */
    @Test
    public void unsentFixKeepsItsNoonHour() {
        Location.LocationData fix = new Location.LocationData();
        fix.setUserId(101);
        fix.setProjectId(501);
        fix.setGpsLocation("12.971650,77.594600");
        fix.setLocationTime("2024-03-05 12:30:00");
        new LocationDao().insertLocal(fix, "asha.rao@example.com");

        List<UnsyncedDataDetail> unsent = new LocationDao().fetchUnsentGpsData();

        Calendar shown = Calendar.getInstance();
        shown.setTime(unsent.get(0).getDate());
        assertEquals(12, shown.get(Calendar.HOUR_OF_DAY));
    }
}
