/*
 * Wraps one attendance model as an event payload in a mutable, non-null property.
 */
package com.syvivik.model

import com.syvivik.database.model.ScheduledRandomAttendanceModel

class RefreshTimeEvent(scheduledRandomAttendanceModel: ScheduledRandomAttendanceModel) {
    var scheduledRandomAttendanceModel : ScheduledRandomAttendanceModel = scheduledRandomAttendanceModel
}
