/*
 * Pairs a list of BroadcastEntity items with a list of TaskEntity items; both start null and are
 * only read or replaced as a whole.
 */
package com.lantafen.ghyb.entity;

import com.lantafen.common.base.entity.BroadcastEntity;

import java.util.List;

public class ActivityInfoEntity {

	private List<BroadcastEntity> broadcast;
	private List<TaskEntity> task;

	public List<BroadcastEntity> getBroadcast() {
		return broadcast;
	}

	public List<TaskEntity> getTask() {
		return task;
	}

	public void setBroadcast(List<BroadcastEntity> broadcast) {
		this.broadcast = broadcast;
	}

	public void setTask(List<TaskEntity> task) {
		this.task = task;
	}

}
