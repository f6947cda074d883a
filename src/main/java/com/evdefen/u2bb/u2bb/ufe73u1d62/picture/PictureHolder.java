/*
 * Pairs a recorded Picture with its bounds rectangle and a separate, optional drawing rectangle
 * that is set later within the package. It also creates a PictureDrawable wrapper the first time
 * one is asked for.
 */
package com.evdefen.u2bb.u2bb.ufe73u1d62.picture;

import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

/**
 * 保存Picture及其矩形区域
 */
public class PictureHolder{
	
	/**
	 * 要绘制的Picture
	 */
	private final Picture picture;
	
	/**
	 * Picture所占的矩形区域
	 */
	private final RectF bounds;
	
	/**
	 * 转换为Drawable后的缓存
	 */
	private PictureDrawable drawable = null;
	
	/**
	 * 绘制范围
	 */
	private RectF drawBounds = null;
	
	/**
	 * Package-private, so only code in this package creates holders. Both arguments are stored as
	 * given.
	 */
	PictureHolder(Picture picture, RectF bounds){
		this.picture = picture;
		this.bounds = bounds;
	}
	
	public PictureDrawable getPictureDrawable(){
		// Creates the wrapper on the first call and returns that same instance on every later
		// call.
		if(drawable == null){
			drawable = new PictureDrawable(picture);
		}
		return drawable;
	}
	
	/**
	 * Until this is called, getDrawBounds returns null.
	 */
	void setDrawBounds(RectF drawBounds){
		this.drawBounds = drawBounds;
	}

	public Picture getPicture() {
		return picture;
	}

	public RectF getBounds() {
		return bounds;
	}

	public RectF getDrawBounds() {
		return drawBounds;
	}
}
