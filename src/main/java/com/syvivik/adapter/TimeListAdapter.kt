/*
 * Binds a list of scheduled attendance entries to rows that each show one line of text about that
 * slot. A completed slot shows when attendance was marked, reformatted from its stored string. A
 * slot with an empty marked time and isRunningSlot 2 shows its scheduled time as missed.
 */
package com.syvivik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvivik.R
import com.syvivik.database.model.ScheduledRandomAttendanceModel
import com.syvivik.util.DateUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TimeListAdapter(
    private val mContext: Context,
    private val arlScheduleTimeList: List<ScheduledRandomAttendanceModel>
) :
    RecyclerView.Adapter<TimeListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_time, parent, false
        )
        return ViewHolder(view)
    }

    /**
     * A row that matches neither branch is left with empty text by this method.
     */
    override fun onBindViewHolder(viewholder: ViewHolder, position: Int) {
        // RecyclerView reuses holders, so without this reset a row could keep an earlier row's
        // text.
        viewholder.tvAlarmTime.text = ""
        if (arlScheduleTimeList[position].markedTime != null && arlScheduleTimeList[position].markedTime!!.length > 0 && arlScheduleTimeList[position].isCompleted == 1) {
            // A stored value shaped yyyy-MM-dd HH:mm:ss collapses to fourteen digits that
            // yyyyMMddHHmmss parses, and it is then printed again as dd-MM-yyyy HH:mm:ss.
            val sdformatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val dateformatterreq =
                SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
            try {
                sdformatter.timeZone = TimeZone.getDefault()
                // Strip separators so the stored time matches the compact parse pattern
                val strDate = sdformatter.parse(
                    arlScheduleTimeList[position].markedTime
                        ?.replace("-", "")
                        ?.replace(":", "")
                        ?.replace(" ", "")
                )
                val c = Calendar.getInstance()
                c.time = strDate
                val finalDate = dateformatterreq.format(c.time)
                viewholder.tvAlarmTime.text = "Attendance marked again at: $finalDate"
            } catch (ex: ParseException) {
                // On a parse failure the text stays empty from the reset above.
                ex.printStackTrace()
            }
        } else if (arlScheduleTimeList[position].markedTime
                ?.isEmpty() == true && arlScheduleTimeList[position].isRunningSlot == 2
        ) {
            // This branch needs markedTime to be an empty string; for a null markedTime,
            // ?.isEmpty() == true is false, so that row gets no text. scheduledTime must be
            // non-null here and is passed as a Long to DateUtil.getFormattedDate with a 12-hour
            // pattern and an AM/PM marker.
            viewholder.tvAlarmTime.text = "Attendance Missed:" + DateUtil.getFormattedDate(
                arlScheduleTimeList[position].scheduledTime!!.toLong(),
                "dd-MM-yyyy hh:mm aa"
            )
        }
    }

    override fun getItemCount(): Int {
        return arlScheduleTimeList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvAlarmTime: TextView = itemView.findViewById(R.id.tv_marked_time)
    }
}
