/*
 * Carries a user name and a list of scheduled random-attendance entries, both null until set.
 */
package com.syvivik.webservice.apimodel.randomAttendance

import com.syvivik.database.model.ScheduledRandomAttendanceModel

class ScheduleRandomAttendanceListRequest {
    var uName: String? = null
    var scheduleRandomAttendanceList: List<ScheduledRandomAttendanceModel>? = null
}
