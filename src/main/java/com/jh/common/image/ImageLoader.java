/*
 * Takes one of two paths. A SimpleDraweeView is handed the URI and its hierarchy handles
 * placeholder and failure itself. A plain ImageView gets the fail image at once and the decoded
 * bitmap from Fresco's pipeline later. There the view's tag holds the latest URL, and a result
 * shows only while the tag still matches, so a reused view never gets an older picture.
 */
package com.jh.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads a picture from a URL into an image view through Fresco; the fail image (a drawable
 * id, 0 for none) shows until the picture arrives and stays when it can't be had.
 */
public class ImageLoader {

	/**
	 * No resize: width and height of 0 load the picture at its own size.
	 */
	public static void load(Context context, ImageView view, String url, int failImage) {
		load(context, view, url, failImage, 0, 0);
	}

	/** width and height (pixels, 0 for the picture's own size) resize the decoded picture. */
	public static void load(Context context, final ImageView view, String url, int failImage, int width, int height) {
		if (view instanceof SimpleDraweeView) {
			SimpleDraweeView drawee = (SimpleDraweeView) view;
			if (failImage != 0) {
				GenericDraweeHierarchy hierarchy = drawee.getHierarchy();
				hierarchy.setPlaceholderImage(failImage, ScalingUtils.ScaleType.FIT_CENTER);
				hierarchy.setFailureImage(failImage, ScalingUtils.ScaleType.FIT_CENTER);
			}
			// Width and height are not used on this path.
			drawee.setImageURI(url == null ? null : Uri.parse(url));
			return;
		}
		if (failImage != 0) {
			view.setImageResource(failImage);
		}
		if (url == null || url.isEmpty()) {
			return;
		}
		ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
		// Both sides must be positive; for example 200 by 0 loads without resizing.
		if (width > 0 && height > 0) {
			builder.setResizeOptions(new ResizeOptions(width, height));
		}
		ImageRequest request = builder.build();
		view.setTag(url);
		final String tag = url;
		DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline()
				.fetchDecodedImage(request, context);
		source.subscribe(new BaseBitmapDataSubscriber() {
			@Override
			protected void onNewResultImpl(Bitmap bitmap) {
				if (bitmap == null) {
					return;
				}
				// The subscriber runs on the pipeline's thread and the bitmap may be reused once
				// this callback returns, so a private copy is posted to the main thread.
				final Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (tag.equals(view.getTag())) {
							view.setImageBitmap(copy);
						}
					}
				});
			}

			// Nothing to do: the fail image set earlier stays.
			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
			}
		}, CallerThreadExecutor.getInstance());
	}
}
