/*
 * Collects several independent lists into one object: ad strings, BannerEntity, BroadcastEntity,
 * NewsEntity and AudioEntity items. Each list is null until its setter runs.
 */
package com.lantafen.ghyb.entity;

import com.lantafen.common.base.entity.BroadcastEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexEntity {

	/**
	 * Unlike the other fields, this is a concrete ArrayList of plain strings rather than a List of
	 * entity objects.
	 */
	private ArrayList<String> ad;
	// 轮播图
	private List<BannerEntity> banner;
	// 循环播放
	private List<BroadcastEntity> broadcast;
	// 资讯
	private List<NewsEntity> news;
	// 广播电台
	private List<AudioEntity> audio;

	public ArrayList<String> getAd() {
		return ad;
	}

	public List<AudioEntity> getAudio() {
		return audio;
	}

	public List<BannerEntity> getBanner() {
		return banner;
	}

	public List<BroadcastEntity> getBroadcast() {
		return broadcast;
	}

	public List<NewsEntity> getNews() {
		return news;
	}

	public void setAd(ArrayList<String> ad) {
		this.ad = ad;
	}

	public void setAudio(List<AudioEntity> audio) {
		this.audio = audio;
	}

	public void setBanner(List<BannerEntity> banner) {
		this.banner = banner;
	}

	public void setBroadcast(List<BroadcastEntity> broadcast) {
		this.broadcast = broadcast;
	}

	public void setNews(List<NewsEntity> news) {
		this.news = news;
	}

}
