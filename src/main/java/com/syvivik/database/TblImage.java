/*
 * Plain holder pairing a long row id with an image string; it has only getters and setters and no
 * logic.
 */
package com.syvivik.database;

public class TblImage {

	private long Id;
	private String ImageString;

	public String getImageString() {
		return ImageString;
	}

	public void setImageString(String imageString) {
		ImageString = imageString;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}
}
