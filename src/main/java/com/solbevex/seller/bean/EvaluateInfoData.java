/*
 * Holds the data for one evaluation entry: a head bitmap, a name, an int rating level, content and
 * time strings, a list of bitmaps, an int array of ids and a LayoutInflater. Each field has a
 * plain getter and setter that store and return the given reference directly, with no checks or
 * defaults.
 */
package com.solbevex.seller.bean;

import android.graphics.Bitmap;
import android.view.LayoutInflater;

import java.util.List;

public class EvaluateInfoData {
	private Bitmap evalHeadImg;
	private String evalName;
	private int evalRatingBarLevel;
	private String evalContent;
	private String evalTime;
	private List<Bitmap> evalSrcollImg;
	private int[] evalBottomImgID;
	private LayoutInflater mInflater;
	
	public Bitmap getEvalHeadImg() {
		return evalHeadImg;
	}
	public void setEvalHeadImg(Bitmap evalHeadImg) {
		this.evalHeadImg = evalHeadImg;
	}
	public String getEvalName() {
		return evalName;
	}
	public void setEvalName(String evalName) {
		this.evalName = evalName;
	}
	public int getEvalRatingBarLevel() {
		return evalRatingBarLevel;
	}
	public void setEvalRatingBarLevel(int evalRatingBarLevel) {
		this.evalRatingBarLevel = evalRatingBarLevel;
	}
	public String getEvalContent() {
		return evalContent;
	}
	public void setEvalContent(String evalContent) {
		this.evalContent = evalContent;
	}
	public String getEvalTime() {
		return evalTime;
	}
	public void setEvalTime(String evalTime) {
		this.evalTime = evalTime;
	}
	public List<Bitmap> getEvalSrcollImg() {
		return evalSrcollImg;
	}
	public void setEvalSrcollImg(List<Bitmap> evalSrcollImg) {
		this.evalSrcollImg = evalSrcollImg;
	}
	public int[] getEvalBottomImgID() {
		return evalBottomImgID;
	}
	/**
	 * Keeps the caller's array itself, so later writes to that array show through the getter.
	 */
	public void setEvalBottomImgID(int[] evalBottomImgID) {
		this.evalBottomImgID = evalBottomImgID;
	}
	public LayoutInflater getmInflater() {
		return mInflater;
	}
	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}
		
	
	
}
