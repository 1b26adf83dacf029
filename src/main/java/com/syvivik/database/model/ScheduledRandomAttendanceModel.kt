/*
 * Holds one scheduled random-attendance slot for a user and project, with GPS, device and timing
 * details and integer flags for the sent, running, completed and delete states. Equality and
 * hashing use only the project and slot ids, so a model built from just those two ids matches any
 * fuller model for the same slot. Instances cross Android component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor list fields in the same order, and CREATOR rebuilds
 * objects from that stream.
 */
package com.syvivik.database.model

import android.os.Parcel
import android.os.Parcelable

class ScheduledRandomAttendanceModel() : Parcelable {
    /**
     * Neither secondary constructor sets id, so it stays 0 until it is assigned directly or read
     * from a parcel.
     */
    var id: Long = 0

    var projectId = 0

    var userId = 0

    var userImage: String? = null

    var scheduledTime: String? = null

    var markedTime: String? = null

    var notificationTime: String? = null

    var deviceName: String? = null

    var appVersion = 0

    var gpsLocation: String? = null

    var gpsAccuracy = 0f

    var sentFlag = 0

    var isRunningSlot = 0

    var isCompleted = 0

    var createdDate: String? = null

    var slotStartTime: String? = null

    var slotEndTime: String? = null

    var primarySlotId = 0

    var duration = 0

    var isMarkForDelete = 0

    /**
     * Only the full constructor sets uName, and toString shows it, but it is never written to or
     * read from a parcel, so it is null after a parcel round trip.
     */
    private var uName: String? = null
    override fun toString(): String {
        return "ScheduledRandomAttendanceModel(id=$id, uName=$uName, projectId=$projectId, userId=$userId, userImage=$userImage, scheduledTime=$scheduledTime, markedTime=$markedTime, notificationTime=$notificationTime, deviceName=$deviceName, appVersion=$appVersion, gpsLocation=$gpsLocation, gpsAccuracy=$gpsAccuracy, sentFlag=$sentFlag, isCompleted=$isCompleted, isRunningSlot=$isRunningSlot, createdDate=$createdDate, slotStartTime=$slotStartTime, slotEndTime=$slotEndTime, primarySlotId=$primarySlotId, duration=$duration, isMarkForDelete=$isMarkForDelete)"
    }

    // Two models are equal when they refer to the same project and slot.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and instances of subclasses.
        if (javaClass != other?.javaClass) return false

        other as ScheduledRandomAttendanceModel

        if (projectId != other.projectId) return false
        if (primarySlotId != other.primarySlotId) return false

        return true
    }

    /**
     * Combines the same two ids that equals compares, so equal models get equal hashes; for
     * example, projectId 3 and primarySlotId 7 give 31 * 3 + 7 = 100.
     */
    override fun hashCode(): Int {
        var result = projectId
        result = 31 * result + primarySlotId
        return result
    }

    /**
     * The slotId argument is stored in primarySlotId, and id keeps its default of 0.
     */
    constructor(uName: String, userId: Int, projectId: Int, userImage: String, scheduledTime: String, markedTime: String, notificationTime: String, deviceName: String, appVersion: Int, gpsLocation: String, gpsAccuracy: Float, sentFlag: Int, isRunningSlot: Int, isCompleted: Int, createdDate: String, slotStartTime: String, slotEndTime: String, slotId: Int, duration: Int,isMarkForDelete: Int) : this() {
        this.uName = uName
        this.userId = userId
        this.projectId = projectId
        this.userImage = userImage
        this.scheduledTime = scheduledTime
        this.notificationTime = notificationTime
        this.markedTime = markedTime
        this.deviceName = deviceName
        this.appVersion = appVersion
        this.gpsLocation = gpsLocation
        this.gpsAccuracy = gpsAccuracy
        this.sentFlag = sentFlag
        this.isRunningSlot = isRunningSlot
        this.isCompleted = isCompleted
        this.createdDate = createdDate
        this.slotStartTime = slotStartTime
        this.slotEndTime = slotEndTime
        this.primarySlotId = slotId
        this.duration = duration
        this.isMarkForDelete = isMarkForDelete
    }

    /**
     * Builds a key-only model whose other fields keep their defaults; it still equals any model
     * with the same project and slot ids.
     */
    constructor(projectId: Int, slotId: Int) : this() {
        this.projectId = projectId
        primarySlotId = slotId
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a mismatch in order or type
     * would shift every later value. Strings written as null come back as null.
     */
    protected constructor(`in`: Parcel) : this() {
        id = `in`.readLong()
        projectId = `in`.readInt()
        userId = `in`.readInt()
        userImage = `in`.readString()
        scheduledTime = `in`.readString()
        markedTime = `in`.readString()
        notificationTime = `in`.readString()
        deviceName = `in`.readString()
        appVersion = `in`.readInt()
        gpsLocation = `in`.readString()
        gpsAccuracy = `in`.readFloat()
        sentFlag = `in`.readInt()
        isRunningSlot = `in`.readInt()
        isCompleted = `in`.readInt()
        createdDate = `in`.readString()
        slotStartTime = `in`.readString()
        slotEndTime = `in`.readString()
        primarySlotId = `in`.readInt()
        duration = `in`.readInt()
        isMarkForDelete = `in`.readInt()
    }



    /**
     * Writes id first as a long and then the rest; any field added here must be read at the same
     * position in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(projectId)
        dest.writeInt(userId)
        dest.writeString(userImage)
        dest.writeString(scheduledTime)
        dest.writeString(markedTime)
        dest.writeString(notificationTime)
        dest.writeString(deviceName)
        dest.writeInt(appVersion)
        dest.writeString(gpsLocation)
        dest.writeFloat(gpsAccuracy)
        dest.writeInt(sentFlag)
        dest.writeInt(isRunningSlot)
        dest.writeInt(isCompleted)
        dest.writeString(createdDate)
        dest.writeString(slotStartTime)
        dest.writeString(slotEndTime)
        dest.writeInt(primarySlotId)
        dest.writeInt(duration)
        dest.writeInt(isMarkForDelete)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduledRandomAttendanceModel> = object : Parcelable.Creator<ScheduledRandomAttendanceModel> {
            override fun createFromParcel(source: Parcel): ScheduledRandomAttendanceModel {
                return ScheduledRandomAttendanceModel(source)
            }

            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<ScheduledRandomAttendanceModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
