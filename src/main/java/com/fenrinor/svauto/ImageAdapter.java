/*
 * Builds an ImageView for each drawable id and hands these views to the gallery. Each view's
 * bitmap is the picture with an upside-down, fading copy of its lower half beneath it.
 * createReflectedImages has to run before the gallery asks for views, because getView returns the
 * prepared array entry, which is null until then. The same view is returned on every call and
 * convertView is not used.
 */
package com.fenrinor.svauto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** The gallery's adapter: one view per drawable id, the image over its fading mirror image. */
public class ImageAdapter extends BaseAdapter {
	private static final int REFLECTION_GAP = 4;

	private final Context mContext;
	private final Integer[] mImageIds;
	private final ImageView[] mImages;

	public ImageAdapter(Context c, Integer[] imageIds) {
		mContext = c;
		mImageIds = imageIds;
		// One slot per id, filled by createReflectedImages.
		mImages = new ImageView[imageIds.length];
	}

	public void createReflectedImages() {
		for (int i = 0; i < mImageIds.length; i++) {
			Bitmap original = BitmapFactory.decodeResource(mContext.getResources(), mImageIds[i]);
			int width = original.getWidth();
			int height = original.getHeight();
			Matrix mirror = new Matrix();
			mirror.preScale(1, -1);
			// The flip matrix scale(1, −1) turns the rows from height/2 to height upside down. For
			// a 200×300 picture this gives a 200×150 mirror image.
			Bitmap reflection = Bitmap.createBitmap(original, 0, height / 2, width, height / 2, mirror, false);
			// Picture, a 4-pixel gap, then the half-height mirror: a 200×300 picture makes a
			// 200×454 bitmap.
			Bitmap result = Bitmap.createBitmap(width, height + REFLECTION_GAP + height / 2, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(original, 0, 0, null);
			canvas.drawBitmap(reflection, 0, height + REFLECTION_GAP, null);
			// Fade the mirror image out towards the bottom.
			Paint fade = new Paint();
			// The gradient runs from the top of the gap down to the bottom of the bitmap. Its
			// alpha goes from 0x70 to 0, and CLAMP holds the end colours outside that span.
			fade.setShader(new LinearGradient(0, height, 0, result.getHeight(),
					0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
			// DST_IN keeps the pixels already drawn and scales their alpha by the gradient, so the
			// mirror image fades out. The unpainted gap stays transparent.
			fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, height, width, result.getHeight(), fade);

			ImageView imageView = new ImageView(mContext);
			imageView.setImageBitmap(result);
			mImages[i] = imageView;
		}
	}

	public int getCount() {
		return mImageIds.length;
	}

	public Object getItem(int position) {
		return mImageIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return mImages[position];
	}
}
