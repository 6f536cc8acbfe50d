/*
 * Holds a video's id, its link and a youtubeId string, which VideoAdapter passes to the image
 * loader for each cell.
 */
package com.talbenex.individual.models;

public class VideoIObject {

	private long id;
	private String link;
	private String youtubeId;

	public void setId(long id) {
		this.id = id;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getYoutubeId() {
		return youtubeId;
	}

	public void setYoutubeId(String youtubeId) {
		this.youtubeId = youtubeId;
	}

}
