package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syvivik.database.TblNotify;
import com.syvivik.edge.CurrentUserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TblNotifyDaoTest {

    /** A pop-up notification of today that the user deleted is no longer offered as unread. */
    @Test
    public void aDeletedPopUpIsNotShownAsUnread() {
        CurrentUserDetails.setUserId(103);
        CurrentUserDetails.setProjectId(501);
        TblNotify notify = new TblNotify();
        notify.setUserId(103);
        notify.setProjectId(501);
        notify.setNotifyId(41);
        notify.setNotifySubject("Route change");
        notify.setNotifyMessage("Visit Lakshmi General Stores first");
        notify.setNotifyStatus(1);
        notify.setNotifyFlag("P");
        TblNotifyDao dao = new TblNotifyDao();
        long id = dao.insertNotifyLocal(notify);
        assertEquals("Route change", dao.fetchUnreadNotification().getNotifySubject());

        dao.deleteMessage(id);
        assertNull(dao.fetchUnreadNotification());
    }

    /** The project list's count of new notifications takes the user's own and those for every user, not another user's. */
    @Test
    public void theProjectsNewCountLeavesOutAnotherUsersNotification() {
        TblNotifyDao dao = new TblNotifyDao();
        for (int user : new int[]{0, 101, 102}) {
            dao.insertNotifyLocal(new TblNotify(501, user, "Route change", "Visit Fresh Mart first", 2, 51, null)); // as a push stores it
        }
        assertEquals(Integer.valueOf(2), dao.fetchNewNotifyCount(101).get(501));
    }
}
