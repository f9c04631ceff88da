/*
 * One order as received: price, deducted price and status as strings, plus a nested user and a
 * nested product. It has getters only, so all values arrive through parsing.
 */
package com.solbevex.seller.server.response.bean;

public class OrderResponse {

	private User user;
	private Product product;
	private String price;
	private String the_deduct_price;
	private String status;

	public User getUser() {
		return user;
	}

	public Product getProduct() {
		return product;
	}

	public String getPrice() {
		return price;
	}

	public String getThe_deduct_price() {
		return the_deduct_price;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Unlike CommentResponse.User, this user holds car colour, type and id, not a nickname.
	 */
	public static class User {

		private String car_color;
		private String car_type;
		private String car_id;

		public String getCar_color() {
			return car_color;
		}

		public String getCar_type() {
			return car_type;
		}

		public String getCar_id() {
			return car_id;
		}
	}

	/**
	 * Only the product name is kept.
	 */
	public static class Product {

		private String name;

		public String getName() {
			return name;
		}
	}

}
