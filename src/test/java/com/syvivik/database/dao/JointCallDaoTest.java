package com.syvivik.database.dao;

import static org.junit.Assert.assertEquals;

import com.syvivik.database.jointCall.JointCall;
import com.syvivik.database.jointCall.JointCallDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JointCallDaoTest {

    /** A call saved as a draft before any store was picked, as JointCallActivityNew saves it. */
    @Test
    public void draftWithNoStoresReadsBackWithNoStore() {
        CurrentUserDetails.setUserId(101);
        CurrentUserDetails.setProjectId(501);
        JointCall draft = new JointCall();
        draft.setJointId(7);
        draft.setUserId(101);
        draft.setProjectId(501);
        draft.setRhName("Vikram");
        draft.setInTime("09:30");
        draft.setOutTime("11:30");
        draft.setImage("");
        draft.setCreatedDate(DateUtil.getCurrentDateTime());
        draft.setSentFlag(-1);
        draft.setJointIdRhNameMap(new HashSet<>());
        JointCallDao dao = new JointCallDao();
        dao.insertLocal(draft);

        List<JointCall> today = dao.fetchJointCalls();
        assertEquals(1, today.size());
        assertEquals(List.of(), today.get(0).getStoreIds());
        assertEquals(List.of(), dao.getJointCallDetails(today.get(0).getJointCallId()).getStoreIds());
    }
}
