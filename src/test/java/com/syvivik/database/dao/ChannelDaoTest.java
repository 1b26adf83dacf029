package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvivik.model.StoreMasterAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelDaoTest {

    /**
     * The channel list and the single lookup give the channel with its project, active, so the store's saved channel
     * (built as ModifyOutletActivity builds it) is the one selected in the list.
     */
    @Test
    public void storedChannelsCarryTheirProject() {
        StoreMasterAttributes.Channel retail = new StoreMasterAttributes.Channel(21, "Retail", 501, 1);
        new ChannelDao().insertMasterLocal(Collections.singletonList(retail));

        List<StoreMasterAttributes.Channel> list = new ChannelDao().fetchChannelList(501, 0, 0);
        assertTrue(list.contains(retail));
        assertEquals(501, list.get(list.indexOf(retail)).getProjectId());
        assertEquals(1, list.get(list.indexOf(retail)).getActive());
        StoreMasterAttributes.Channel one = new ChannelDao().fetchChannel(21, 501);
        assertEquals(501, one.getProjectId());
        assertEquals(1, one.getActive());
    }
}
