/*
 * Holds a content string and an is_collect int, each exposed through a matching getter and setter.
 */
package com.lantafen.ghyb.entity;

public class NewsDetail {
	private String content;
	private int is_collect;

	public String getContent() {
		return content;
	}

	public int getIs_collect() {
		return is_collect;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

}
