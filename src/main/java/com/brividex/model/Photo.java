/*
 * Parses the photo list returned by PhotoApi into Photo objects. fetchPhotos gets the JSON text
 * for one page and reads its Photos array. It builds one Photo per entry through the private
 * constructor, which copies each server field and sets the client-side state to its starting
 * values.
 */
package com.brividex.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brividex.network.PhotoApi;

public final class Photo {
	public int photoId;
	public String caption;
	public String createdAt;
	public String imageUrl;
	public String thumbnailUrl;
	public int views;
	public int likes;
	public int comments;
	public boolean isVideo;
	public String youtubeId;
	public String createdBy;
	public int uploadedById;
	public int userVote;
	public boolean useHaivlComment;
	public boolean isNew;
	public boolean isLoading;
	public boolean isMarked;
	public ArrayList<Bitmap> bitmaps;
	public int voteState;
	
	/**
	 * Each get call throws JSONException when its key is missing or holds the wrong type, and
	 * fetchPhotos turns that into a null list.
	 */
	private Photo(JSONObject jsonobj) throws JSONException {
		photoId = jsonobj.getInt("Id");
		caption = jsonobj.getString("Caption");
		createdAt = jsonobj.getString("CreatedAt");
		imageUrl = jsonobj.getString("ImageUrl");
		thumbnailUrl = jsonobj.getString("ThumbnailUrl");
		views = jsonobj.getInt("Views");
		likes = jsonobj.getInt("Likes");
		comments = jsonobj.getInt("Comments");
		isVideo = jsonobj.getBoolean("IsVideo");
		youtubeId = jsonobj.getString("YoutubeId");
		createdBy = jsonobj.getString("CreatedBy");
		uploadedById = jsonobj.getInt("UploadedById");
		userVote = jsonobj.getInt("UserVote");
		useHaivlComment = jsonobj.getBoolean("UseHaivlComment");
		isNew = jsonobj.getBoolean("IsNew");
		// Client-side fields start empty: not loading, no bitmaps, and vote state 0 whatever
		// UserVote holds. isMarked keeps its default of false.
		isLoading = false;
		bitmaps = new ArrayList<Bitmap>();
		voteState=0;
	}
	
	/**
	 * Null sort or type falls back to "new" or "normal". Any failure returns null, not an
	 * empty list, and one bad entry drops the whole list, so callers must check for null.
	 */
	public static ArrayList<Photo> fetchPhotos(int page, String sort, String type){
		if(sort == null)
			sort = "new";
		if(type == null)
			type = "normal";
		PhotoApi.getInstance();
		ArrayList<Photo> photos = new ArrayList<Photo>();
		String listPhotoJson = PhotoApi.getPhotos(page, sort, type);
		try {
			// The response must be a JSON object. Anything else ends in the catch below.
			JSONObject jsonObject = new JSONObject(listPhotoJson);
			JSONArray jsonArray = jsonObject.getJSONArray("Photos");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject photoJson = jsonArray.getJSONObject(i);
				Photo photo = new Photo(photoJson);
				photos.add(photo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			photos = null;
		}
		return photos;
	}
}
