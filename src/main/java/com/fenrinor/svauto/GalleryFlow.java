/*
 * Draws a Gallery as a cover flow. onSizeChanged stores the horizontal centre of the content area.
 * Because static transformations are enabled in the constructor, the Gallery calls
 * getChildStaticTransformation for each child it draws. That method turns the child's offset from
 * the stored centre into a Y rotation and a Z depth through the one shared Camera. setMaxZoom sets
 * the depth of the centred child, which is 0 until it is called.
 */
package com.fenrinor.svauto;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A gallery drawn as a cover flow: each child is turned about its vertical axis by how far it
 * stands from the centre; the centred child is brought forward by the max zoom, the others less.
 */
public class GalleryFlow extends Gallery {
	private static final int MAX_ROTATION = 60;

	private final Camera mCamera = new Camera();
	private int mMaxZoom;
	private int mCoverflowCenter;

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public void setMaxZoom(int maxZoom) {
		mMaxZoom = maxZoom;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Centre of the area between the paddings; with no padding and w = 480 it is 240.
		mCoverflowCenter = (w - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int childCenter = child.getLeft() + child.getWidth() / 2;
		// Floored at 1 so that a zero-width child cannot divide by zero below.
		int childWidth = Math.max(child.getWidth(), 1);
		// One child width off centre gives 60 degrees. For example, with centre 240, a child
		// spanning 0–120 has its centre at 60, so (240 − 60) / 120 × 60 = 90, which the next line
		// clamps to 60.
		float rotation = (float) (mCoverflowCenter - childCenter) / childWidth * MAX_ROTATION;
		rotation = Math.max(-MAX_ROTATION, Math.min(MAX_ROTATION, rotation));

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		mCamera.save();
		// Off centre, a child stands further back than the centred one.
		mCamera.translate(0.0f, 0.0f, mMaxZoom + Math.abs(rotation) * 2);
		mCamera.rotateY(rotation);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		// These two translations move the child's centre to the origin before the camera matrix is
		// applied and back afterwards, so the turn pivots on the child's middle rather than its
		// top-left corner.
		matrix.preTranslate(-childWidth / 2.0f, -child.getHeight() / 2.0f);
		matrix.postTranslate(childWidth / 2.0f, child.getHeight() / 2.0f);
		// Returning true tells the Gallery to apply t when drawing this child.
		return true;
	}
}
