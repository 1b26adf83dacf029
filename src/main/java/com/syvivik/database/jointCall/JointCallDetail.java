package com.syvivik.database.jointCall;

/** Row type of tbl_joint_call_detail; JointCallDetailDao writes and reads its columns directly. */
public class JointCallDetail {
}
