/*
 * Checks which calls GalleryFlow and Rotate3dAnimation make on their Camera. Every Camera built
 * inside each try block is a mock, constructed() lists those mocks in creation order, and verify
 * with captors reads their translate and rotateY arguments.
 */
package com.fenrinor.svauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import android.graphics.Camera;
import android.view.View;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 3D rules behind the gallery and the page turns. Robolectric's Camera computes nothing, so
 * the tests read what each one asks of its Camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverFlowTest {

	private static View child(int left, int right) {
		View view = new View(RuntimeEnvironment.getApplication());
		// Laying the view out fixes getLeft and getWidth, which are all that the transformation
		// reads besides the height (160 here).
		view.layout(left, 0, right, 160);
		return view;
	}

	@Test
	public void centredChildForwardOthersTurnedAndBack() {
		try (MockedConstruction<Camera> cameras = mockConstruction(Camera.class)) {
			GalleryFlow gallery = new GalleryFlow(RuntimeEnvironment.getApplication(), null);
			gallery.setMaxZoom(-220);
			// Laying the gallery out at 480 wide runs onSizeChanged, so the centre the test relies
			// on is 240.
			gallery.layout(0, 0, 480, 300);
			Camera camera = cameras.constructed().get(0);
			ArgumentCaptor<Float> z = ArgumentCaptor.forClass(Float.class);
			ArgumentCaptor<Float> degrees = ArgumentCaptor.forClass(Float.class);

			// This child's centre is 240, so rotation is 0 and z is −220. The next child's centre
			// is 360: (240 − 360) / 120 × 60 = −60, so z is −220 + 120 = −100. The third child's
			// 90 degrees is clamped to 60.
			gallery.getChildStaticTransformation(child(180, 300), new Transformation());
			gallery.getChildStaticTransformation(child(300, 420), new Transformation());
			gallery.getChildStaticTransformation(child(0, 120), new Transformation());
			verify(camera, times(3)).translate(eq(0f), eq(0f), z.capture());
			verify(camera, times(3)).rotateY(degrees.capture());

			assertEquals(-220f, z.getAllValues().get(0), 0.01f);
			assertEquals(0f, degrees.getAllValues().get(0), 0.01f);
			// An off-centre child sits further back, which means a z above −220.
			assertTrue(z.getAllValues().get(1) > -220f);
			assertTrue(degrees.getAllValues().get(1) < 0f);
			assertEquals(60f, degrees.getAllValues().get(2), 0.01f);
		}
	}

	@Test
	public void rotationMovesAlongZByDirection() {
		try (MockedConstruction<Camera> cameras = mockConstruction(Camera.class)) {
			// applyTransformation is protected, so the test calls it directly from the same
			// package. Each animation builds its own Camera: the first is the reverse one (310 ×
			// 0.25 = 77.5) and the second is the forward one (310 × 0.75 = 232.5).
			new Rotate3dAnimation(0, 90, 50, 50, 310, true).applyTransformation(0.25f, new Transformation());
			new Rotate3dAnimation(0, 90, 50, 50, 310, false).applyTransformation(0.25f, new Transformation());
			verify(cameras.constructed().get(0)).translate(0f, 0f, 77.5f);
			verify(cameras.constructed().get(0)).rotateY(22.5f);
			verify(cameras.constructed().get(1)).translate(0f, 0f, 232.5f);
		}
	}
}
