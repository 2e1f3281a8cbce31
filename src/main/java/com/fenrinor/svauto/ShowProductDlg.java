/*
 * Shows a gallery of twelve product thumbnails. Tapping one spins the gallery, then hides it and
 * loads that product's bundled HTML page into a web view, logging an analytics event named after
 * it. Tapping the page spins it back, then shows the gallery and title again, and the back image
 * ends the activity. The item position is the shared key: it indexes the images array given to the
 * adapter and the switch in SwapViews, so both must list products in the same order. Visibility
 * only changes in animation callbacks, after each spin finishes.
 */
package com.fenrinor.svauto;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.mobclick.android.MobclickAgent;

public class ShowProductDlg extends Activity {

	/**
	 * Same view object as galleryFlow, since both are looked up by Gallery01; it supplies the spin
	 * pivot and receives the gallery spin.
	 */
	private ViewGroup mContainer;
	private ViewGroup mTitle;
	private WebView mWvInfo;
    private GalleryFlow galleryFlow;
	
	private View.OnClickListener mBackListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(R.layout.showproductdlg);
	
        ImageView button = findViewById(R.id.ImageView02);
        button.setOnClickListener(mBackListener);
        
        mContainer = findViewById(R.id.Gallery01);
        mTitle = findViewById(R.id.title);
        
        mWvInfo = findViewById(R.id.WebViewInfo);
        
        // Tapping the product page rotates it away and brings the gallery back; drags scroll it
        mWvInfo.setOnTouchListener(new View.OnTouchListener() {
			// The listener answers true only on a single tap-up, so onTouchEvent reports true just
			// when a tap completes; downs, drags and flings give false.
			private final GestureDetector mTapDetector = new GestureDetector(ShowProductDlg.this,
					new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					return true;
				}
			});
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Non-tap events return false so the web view still handles them and can scroll.
				if (!mTapDetector.onTouchEvent(event)) {
					return false;
				}
				// The pivot comes from the gallery container's size, not the web view's.
				final float centerX = mContainer.getWidth() / 2.0f;
				final float centerY = mContainer.getHeight() / 2.0f;
				Rotate3dAnimation rotation =
						new Rotate3dAnimation(0, 0, centerX, centerY, 310.0f, true);
				rotation.setDuration(500);
				rotation.setFillAfter(false);
				rotation.setInterpolator(new DecelerateInterpolator());
				rotation.setInterpolator(new AccelerateInterpolator());
				// When this spin ends, DisplayGallery swaps the page back out for the gallery and
				// title.
				rotation.setAnimationListener(new DisplayGallery());
				mWvInfo.startAnimation(rotation);				
				
				// Returning false even after a tap lets the web view receive the same event.
				return false;
			}
		});
        
        // Adapter positions follow the order of the images array.
        ImageAdapter adapter = new ImageAdapter(this, images);     
        // Reflections are built before the adapter is attached to the gallery.
        adapter.createReflectedImages();
        galleryFlow = findViewById(R.id.Gallery01);
        galleryFlow.setMaxZoom(-220);
        galleryFlow.setAdapter(adapter);  
        
        galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView parent, View v, int position, long id) {
        		// Start and end angles are both zero; true asks SwapViews to show the product
        		// page.
        		applyRotation(position, 0, 0, true);        		        		
        	}
		});        
        
        mContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_NO_CACHE);
	}
	
	/**
	 * Spins the gallery container for one second about its centre, then DisplayNextView swaps in
	 * the page for position. With bFront false the spin runs but SwapViews changes nothing.
	 */
	private void applyRotation(int position, float start, float end, boolean bFront) {
		final float centerX = mContainer.getWidth() / 2.0f;
		final float centerY = mContainer.getHeight() / 2.0f;
		Rotate3dAnimation rotation =
				new Rotate3dAnimation(start, end, centerX, centerY, -310.0f, true);
		rotation.setDuration(1000);
		// With fill-after off, the view returns to its untransformed state once the animation
		// ends.
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(position, bFront));
		mContainer.startAnimation(rotation);		
	}
	
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int mPosition;
		private final boolean mFront;
		private DisplayNextView(int position, boolean bFront) {
			mPosition = position;
			mFront = bFront;
		}
		public void onAnimationStart(Animation animation) {
		}
		public void onAnimationEnd(Animation animation) {
			// Posting defers the swap to a later pass of the UI message loop instead of changing
			// views inside the animation callback.
			mContainer.post(new SwapViews(mPosition, mFront));
		}
		public void onAnimationRepeat(Animation animation) {
		}
	}
	
	private final class SwapViews implements Runnable {
		private final int mPosition;
		private final boolean mFront;
		public SwapViews(int position, boolean bFront) {
			mPosition=position;
			mFront = bFront;
		}
		
		/**
		 * Example: tapping the fourth thumbnail, position 3 (drawable nv2130), loads nv2130.html
		 * and logs event "nv2130". Only positions 0 to 11 have a case.
		 */
		public void run() {
			if (mFront) {
				galleryFlow.setVisibility(View.GONE);
				String strPath = null;
				switch(mPosition){
				case 0:
					strPath = "file:///android_asset/nav220.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav220");
					break;
				case 1:
					strPath = "file:///android_asset/nav230.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav230");
					break;
				case 2:
					strPath = "file:///android_asset/nav210.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav210");
					break;
				case 3:
					strPath = "file:///android_asset/nv2130.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nv2130");
					break;
				case 4:
					strPath = "file:///android_asset/nav211.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav211");
					break;
				case 5:
					strPath = "file:///android_asset/nav803.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav803");
					break;
				case 6:
					strPath = "file:///android_asset/nav802.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav802");
					break;
				case 7:
					strPath = "file:///android_asset/nav801.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav801");
					break;
				case 8:
					strPath = "file:///android_asset/nav408.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav408");
					break;
				case 9:
					strPath = "file:///android_asset/nav100.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav100");
					break;
				case 10:
					strPath = "file:///android_asset/nav130.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav130");
					break;
				case 11:
					strPath = "file:///android_asset/nav601.html";
					MobclickAgent.onEvent(ShowProductDlg.this, "nav601");
					break;
				}
				// The page is loaded first, then shown with the title hidden, and focused so key
				// input goes to it.
				mWvInfo.loadUrl(strPath);
				mWvInfo.setVisibility(View.VISIBLE);
				mTitle.setVisibility(View.GONE);
				mWvInfo.requestFocus();
			} 
		}
	}	
    
    private final class DisplayGallery implements Animation.AnimationListener {
		public void onAnimationStart(Animation animation) {
		}
		
		public void onAnimationEnd(Animation animation) {
			// Reverses SwapViews: the page is hidden, the gallery and title return, and focus
			// moves to the gallery.
			mWvInfo.setVisibility(View.GONE);
			galleryFlow.setVisibility(View.VISIBLE);
			mTitle.setVisibility(View.VISIBLE);
			galleryFlow.requestFocus();			
		}
		public void onAnimationRepeat(Animation animation) {
		}		
    }
    
    /**
     * Entry order must match the switch cases in SwapViews.
     */
    private static final Integer[] images = {
    	R.drawable.nav220,
    	R.drawable.nav230,
    	R.drawable.nav210,
    	R.drawable.nv2130,
    	R.drawable.nav211,    	
    	R.drawable.nav803,
    	R.drawable.nav802,
    	R.drawable.nav801,
    	R.drawable.nav408,
    	R.drawable.nav100,
    	R.drawable.nav130,
    	R.drawable.nav601,
    };
    
    @Override
    public void onResume()
    {
		super.onResume();
		// Paired with the call in onPause so the analytics agent can track time spent on this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
