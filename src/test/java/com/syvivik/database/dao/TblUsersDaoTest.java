package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvivik.database.TblUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TblUsersDaoTest {

    /** A user whose login reply carries no e-mail addresses is still stored. */
    @Test
    public void aUserWithoutEmailsIsStored() {
        TblUsers user = new TblUsers();
        user.setUserId(105);
        user.setUserName("meena.iyer");
        user.setPassword("Field@123");
        user.setFirstName("Meena");
        user.setLastName("Iyer");
        user.setUserType(1);

        assertTrue(new TblUsersDao().insertUserLocal(user) > 0);
        assertEquals("Meena", new TblUsersDao().getUser(105).getFirstName());
    }
}
