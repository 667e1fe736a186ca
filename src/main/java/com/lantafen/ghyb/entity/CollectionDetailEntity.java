/*
 * Wraps one list of BaseMediaEntity items; the list is null until setList is called, and the
 * getter returns the same reference.
 */
package com.lantafen.ghyb.entity;

import java.util.List;

public class CollectionDetailEntity {

	private List<BaseMediaEntity> list;

	public List<BaseMediaEntity> getList()
	{
		return list;
	}

	public void setList(List<BaseMediaEntity> list)
	{
		this.list = list;
	}

}
