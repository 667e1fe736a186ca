/*
 * Groups a CatalogEntity, an is_collect int, a count and a list of AudioEntity items into a single
 * result object with getters and setters.
 */
package com.lantafen.ghyb.entity;

import java.util.ArrayList;

/**
 * 电台详情，获取列表与详情使用
 */
public class AudioDetailEntity {

	/**
	 * cateInfo
	 */
	private CatalogEntity cateInfo;
	/**
	 * is_collect
	 */
	private int is_collect;
	/**
	 * count
	 */
	private int count;

	/**
	 * list
	 */
	private ArrayList<AudioEntity> list;

	public CatalogEntity getCateInfo() {
		return cateInfo;
	}

	/**
	 * Named getCollect but reads the is_collect field; setCollect writes to the same field.
	 */
	public int getCollect()
	{
		return is_collect;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<AudioEntity> getList() {
		return list;
	}

	public void setCateInfo(CatalogEntity cateInfo) {
		this.cateInfo = cateInfo;
	}

	public void setCollect(int is_collect)
	{
		this.is_collect = is_collect;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setList(ArrayList<AudioEntity> list) {
		this.list = list;
	}
}
