/*
 * Wraps the log entries of a task as a list under the "taskLogs" key. It and its inner items have
 * only getters, so their values come solely from Gson filling the fields directly; the list is
 * null when the key is missing.
 */
package com.syvivik.webservice.apimodel.callCenterModule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskLogResponse {
	@SerializedName("taskLogs")
	private List<TaskLogsItem> taskLogs;

	public List<TaskLogsItem> getTaskLogs() {
		return taskLogs;
	}

	/**
	 * A non-static inner class with no setters; each entry gives its own id, the task id it
	 * belongs to, a remarks text and a creation timestamp string kept as received.
	 */
	public class TaskLogsItem {
		@SerializedName("createdTimestamp")
		private String createdTimestamp;

		@SerializedName("id")
		private int id;

		@SerializedName("remarks")
		private String remarks;

		@SerializedName("taskId")
		private int taskId;

		public String getCreatedTimestamp() {
			return createdTimestamp;
		}

		public int getId() {
			return id;
		}

		public int getTaskId() {
			return taskId;
		}

		public String getRemarks() {
			return remarks;
		}
	}
}
