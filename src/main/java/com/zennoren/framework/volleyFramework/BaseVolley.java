/*
 * Wraps one Volley request. The Builder fills in defaults and creates the object, and doVolley
 * turns its settings into a GsonRequest or SubStringRequest and queues it on the application's
 * RequestQueue. The response type picks the request class, and the request type picks how the body
 * is passed. Results and errors go to a ResponseCallBack, or to its position-aware subtype with
 * the stored position added. The token name goes into static header fields, while the token value
 * and the cookie are set on each request.
 */
package com.zennoren.framework.volleyFramework;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.SubStringRequest;
import com.zennoren.tuolsframework.app.CommonApplication;

import java.io.Serializable;

public class BaseVolley<T> {

	private Context context;

	private String url;

	private int method;

	private String cookie;

	private Token token;

	private int responseType;

	private int requestType;

	/**
	 * Body of the request: passed as an object for the Gson request type, cast to String for the
	 * String and Json types, and not sent for Null.
	 */
	private T request;

	private Class<?> ResponseCls;

	/**
	 * Index handed back to ResopnsePositionCallBack in onLoading, onSuccess and onFailed; plain
	 * callbacks never receive it.
	 */
	private int position;

	private ResponseCallBack<T> responseCallBack;

	public T getRequest() {
		return request;
	}

	public BaseVolley(Context context,
					  String url,
					  int method,
					  String cookie,
					  BaseVolley.Token token,
					  int requestType,
					  int responseType,
					  T request,
					  Class<?> ResponseCls,
					  int position,
					  BaseVolley.ResponseCallBack responseCallBack) {
		this.context = context;
		this.method = method;
		this.cookie = cookie;
		this.token = token;
		this.requestType = requestType;
		this.responseType = responseType;
		this.request = request;
		this.ResponseCls = ResponseCls;
		this.responseCallBack = responseCallBack;
		this.url = url;
		this.position =  position;
	}


	public ResponseCallBack<T> getResponseCallBack() {
		return responseCallBack;
	}

	/**
	 * Holds the request last built by doVolley. Success listeners read this field when the answer
	 * arrives, so calling doVolley again on the same object changes what earlier listeners pass
	 * on.
	 */
	private Request postRequest = null;

	public void setResponseCallBack(ResponseCallBack<T> responseCallBack) {
		this.responseCallBack = responseCallBack;
	}

	public Class<?> getResponseCls() {
		return ResponseCls;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getMethod() {
		return method;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}

	public int getResponseType() {
		return responseType;
	}

	public void setResponseType(int responseType) {
		this.responseType = responseType;
	}

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public void doVolley() {
		doVolley(true);
	}

	public void doVolley(boolean hasTry) {

		// HEADER_TOKEN is a static field of HurlStack and HttpClientStack, so this name replaces
		// one set by any earlier request. A request without a token leaves the previous name in
		// place.
		if (getToken() != null)
			{
				HurlStack.HEADER_TOKEN = getToken().getName();
				HttpClientStack.HEADER_TOKEN = getToken().getName();
			}

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError errorResponse) {
				// Position callbacks get the stored position. The callback is read when the error
				// arrives, not when the request is built; without one the error is dropped.
				if (getResponseCallBack() instanceof ResopnsePositionCallBack) {
					((ResopnsePositionCallBack) getResponseCallBack()).onFailed(errorResponse, getPosition());
				} else if (getResponseCallBack() != null) {
					getResponseCallBack().onFailed(errorResponse);
				}


			}
		};

		// Gson parses the answer into ResponseCls. String, which build() uses as its default, Json
		// and Null hand the answer over as its raw String.
		switch (getResponseType()) {
			case BaseVolley.ResponseType.Gson:

				if (getResponseCallBack() != null) {

					Response.Listener<T> GsonBack = new Response.Listener<T>() {

						@Override
						public void onResponse(T t) {
							if (getResponseCallBack() instanceof ResopnsePositionCallBack) {
								((ResopnsePositionCallBack) getResponseCallBack()).onSuccess(postRequest,getPosition(), t);
							} else {
								getResponseCallBack().onSuccess(postRequest,t);
							}
						}
					};

					// Request type Gson passes the request object as is and Null passes no body.
					// String or Json use the constructor taking a String, so a body that is not a
					// String throws ClassCastException here.
					if (getRequestType() == BaseVolley.RequestType.Gson) {
						postRequest = new GsonRequest(
								getMethod(),
								getUrl(),
								getRequest(),
								getResponseCls(),
								GsonBack,
								errorListener);
					} else if (getRequestType() == BaseVolley.RequestType.Null) {
						postRequest = new GsonRequest(
								getMethod(),
								getUrl(),
								getResponseCls(),
								GsonBack,
								errorListener);
					} else {
						postRequest = new GsonRequest(
								getMethod(),
								getUrl(),
								(String) getRequest(),
								getResponseCls(),
								GsonBack,
								errorListener);
					}
				} else {

					if (getRequestType() == BaseVolley.RequestType.Gson) {
						postRequest = new GsonRequest(
								getMethod(),
								getUrl(),
								getRequest(),
								getResponseCls(),
								null,
								errorListener);
					} else if (getRequestType() == BaseVolley.RequestType.Null) {
						postRequest = new GsonRequest<>(
								getMethod(),
								getUrl(),
								getResponseCls(),
								null,
								errorListener);
					} else {
						postRequest = new GsonRequest<>(
								getMethod(),
								getUrl(),
								(String) getRequest(),
								getResponseCls(),
								null,
								errorListener);
					}
				}
				break;
			case BaseVolley.ResponseType.String:
			case BaseVolley.ResponseType.Json:
			case BaseVolley.ResponseType.Null:

				// Only the Gson request type sends its body object as JSON here. Null sends no body
				// and any other request type sends the body String as it is.
				String body = getRequestType() == BaseVolley.RequestType.Gson || getRequestType() == BaseVolley.RequestType.Null
						? null : (String) getRequest();

				if (getResponseCallBack() != null) {

					// For these response types the callback is treated as receiving the raw
					// String.
					ResponseCallBack<String> stringSubCallBack = (ResponseCallBack<String>) getResponseCallBack();

					// The Gson request type hands its body object straight to SubStringRequest
					// instead of the String computed above; the two ifs are exclusive, so exactly
					// one request is built.
					if (getRequestType() == BaseVolley.RequestType.Gson) {
						postRequest = new SubStringRequest<>(getMethod(), getUrl(), getRequest(), new Response.Listener<String>() {
							@Override
							public void onResponse(String t) {
								// The callback is read again when the answer arrives to pick the
								// overload, but the call goes through stringSubCallBack, the one
								// captured when the request was built.
								if (getResponseCallBack() instanceof ResopnsePositionCallBack) {
									((ResopnsePositionCallBack) stringSubCallBack).onSuccess(postRequest,getPosition(), t);
								} else {
									stringSubCallBack.onSuccess(postRequest,t);
								}
							}
						}, errorListener);
					}

					if (getRequestType() != BaseVolley.RequestType.Gson) {
						postRequest = new SubStringRequest<>(getMethod(), getUrl(), body, new Response.Listener<String>() {
							@Override
							public void onResponse(String t) {
								if (getResponseCallBack() instanceof ResopnsePositionCallBack) {
									((ResopnsePositionCallBack) stringSubCallBack).onSuccess(postRequest,getPosition(), t);
								} else {
									stringSubCallBack.onSuccess(postRequest,t);
								}
							}
						}, errorListener);
					}

				} else if (getRequestType() == BaseVolley.RequestType.Gson) {
					postRequest = new SubStringRequest<>(getMethod(), getUrl(), getRequest(), null, errorListener);
				} else {
					postRequest = new SubStringRequest<>(getMethod(), getUrl(), body, null, errorListener);
				}
				break;
			default:
				break;
		}

		// onLoading runs once per doVolley, before the request is queued, with the position for
		// position callbacks.
		if (getResponseCallBack() != null) {
			if (getResponseCallBack() instanceof ResopnsePositionCallBack) {
				((ResopnsePositionCallBack<T>) getResponseCallBack()).onLoading(getPosition());

			}else{
				getResponseCallBack().onLoading();
			}
		}

		// The token value goes on the request itself, while its name was put into the static
		// header fields above. The cookie goes on the request too, sent as its Cookie header.
		if(postRequest != null && getToken() != null){
			postRequest.setToken(getToken().getValue());
		}
		if(postRequest != null){
			postRequest.setCookie(getCookie());
		}

		// The policy is a 50000 ms timeout, 0 retries and a backoff multiplier of 1, so the
		// request is tried once. With hasTry true the request keeps the policy it was created
		// with.
		if (!hasTry) {
			postRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
		}

		// Adding to the request queue from CommonApplication starts the network call; answers and
		// errors come back through the listeners built above.
		CommonApplication.getInstance().getRequestQueue().add(postRequest);
	}




	/**
	 * Collects settings for a BaseVolley; every setter returns this for chaining, and build fills
	 * in any value left unset.
	 */
	public static class Builder<T>{

		private int position;

		/**
		 * -1 marks unset because 0 is a real value for these fields: GET, and the Null request and
		 * response types.
		 */
		private int method = -1;

		private String url;

		private String cookie;

		private BaseVolley.Token token;

		private int responseType = -1;

		private int requestType = -1;

		private T request;

		private Class<?> ResponseCls;

		private Context context;

		private ResponseCallBack<T> responseCallBack;

		public Builder(Context context){
			this.context = context;
		}

		public Builder setPosition(int position){
			this.position = position;
			return this;
		}

		public Builder setMethod(int method) {
			this.method = method;
			return this;
		}


		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setCookie(String cookie) {
			this.cookie = cookie;
			return this;
		}

		public Builder setToken(BaseVolley.Token token) {
			this.token = token;
			return this;
		}

		public Builder setRequestType(int requestType) {
			this.requestType = requestType;
			return this;
		}

		public Builder setResponseType(int responseType) {
			this.responseType = responseType;
			return this;
		}

		public Builder setRequest(T request) {
			this.request = request;
			return this;
		}


		public Builder setResponseCls(Class<?> responseCls) {
			ResponseCls = responseCls;
			return this;
		}

		public Builder setResponseCallBack(ResponseCallBack responseCallBack) {
			this.responseCallBack = responseCallBack;
			return this;
		}

		/**
		 * Unset values default to GET, the Null request type, the String response type and
		 * Object.class. So a build with only a URL gives a bodiless GET whose answer reaches the
		 * callback as a String.
		 */
		public BaseVolley build(){

			if(method == -1){
				method = Request.Method.GET;
			}

			if(requestType == -1){
				requestType = BaseVolley.RequestType.Null;
			}

			if(responseType == -1){
				responseType = BaseVolley.ResponseType.String;
			}

			if(ResponseCls == null) {
				ResponseCls = Object.class;
			}

			// Arguments follow the constructor's order, with requestType before responseType, so
			// the two switches in doVolley read the intended values.
			return new BaseVolley(context,url,method,cookie,token,requestType,responseType,request,ResponseCls,position,responseCallBack);
		}
	}




	/**
	 * Header token: doVolley puts the name into the static HEADER_TOKEN fields and the value onto
	 * the request.
	 */
	public static class Token implements Serializable {
		private String name;
		private String value;

		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}




	/**
	 * Request and response types share numbers, but each is checked only against its own
	 * interface. Json is handled like String both as a request type and as a response type.
	 */
	public interface RequestType {
		int String = 1;
		int Json = 2;
		int Gson = 3;
		int Null = 0;
	}

	public interface ResponseType {
		int String = 1;
		int Json = 2;
		int Gson = 3;
		int Null = 0;
	}


	/**
	 * onLoading runs before queueing; onSuccess gets the built request along with the answer, and
	 * onFailed gets the VolleyError.
	 */
	public interface ResponseCallBack<T> {

		public void onLoading();

		public void onSuccess(Request request,T response);

		public void onFailed(VolleyError errorResponse);
	}


	/**
	 * Chosen by instanceof in doVolley: when a callback implements it, only the position overloads
	 * are called, never the inherited plain methods.
	 */
	public interface ResopnsePositionCallBack<T> extends ResponseCallBack<T>{

		public void onLoading(int position);

		public void onSuccess(Request request,int position, T response);

		public void onFailed(VolleyError errorResponse, int position);
	}

}
