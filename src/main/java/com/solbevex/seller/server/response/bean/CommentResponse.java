/*
 * One comment as received, with its rating, description and images, and the commenting user with a
 * nested avatar. It has getters only, so every value comes from parsing.
 */
package com.solbevex.seller.server.response.bean;

import java.util.List;

public class CommentResponse {

	private User user;
	private String rating;
	private String description;
	private List<Image> images;

	public User getUser() {
		return user;
	}

	public String getRating() {
		return rating;
	}

	public String getDescription() {
		return description;
	}

	public List<Image> getImages() {
		return images;
	}

	/**
	 * Commenter record. The avatar is a separate object, so the thumbnail is reached as user, then
	 * avatar, then thumb_url.
	 */
	public static class User {

		private String nickname;
		private String update_at_formated;
		private Avatar avatar;

		public String getNickname() {
			return nickname;
		}

		public String getUpdate_at_formated() {
			return update_at_formated;
		}

		public Avatar getAvatar() {
			return avatar;
		}
	}

	/**
	 * Holds only the thumbnail URL.
	 */
	public static class Avatar {

		private String thumb_url;

		public String getThumb_url() {
			return thumb_url;
		}
	}

}
