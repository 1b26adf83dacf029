package com.syvivik.webservice.attendancesummary;

public class LeaveHistoryDataList extends com.syvivik.webservice.apimodel.LeaveHistoryDataList {
}
