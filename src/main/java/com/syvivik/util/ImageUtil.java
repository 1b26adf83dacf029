/*
 * Loads the fixed media.jpg in the app's private Images directory (or a given file) into an
 * ImageView, either downsampled and fitted to 640x480 or as a circular drawable. It can also show
 * a blocking progress dialog meanwhile. The volatile processingImage flag is the shared state: the
 * Context constructor sets it, processImage polls it to show and later dismiss the dialog, and
 * each loader thread clears it when done. Loader methods return unstarted threads, and results are
 * posted through runOnUiThread, so the Context must be an Activity.
 */
package com.syvivik.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.syvivik.R;
import com.syvivik.edge.Gac;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ImageUtil {

	private Context mContext;
	/**
	 * Volatile because loader threads write it while the polling thread in processImage reads it.
	 */
	private volatile boolean processingImage;
	/**
	 * Stays set once shown, so a later processImage call on this instance shows no new dialog.
	 */
	private ProgressDialog pd;
	
	public ImageUtil(Context mContext){
		this.mContext = mContext;
		processingImage = true;
		// Only warns; construction continues, and the later Activity casts then throw and are
		// logged.
		if(!(mContext instanceof Activity)){
			Toast.makeText(mContext,mContext.getString(R.string.invalid_context_pass_activity_instance_for_context),Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Leaves mContext null and processingImage false, so processImage never shows a dialog.
	 */
	public ImageUtil(){
		
	}
	
	/**
	 * Creates an empty file when absent; a creation failure is only printed and the Uri is still
	 * returned.
	 */
	public Uri getTempFile(){
		File dir = Gac.getInstance().getApplicationContext().getDir("Images", Context.MODE_PRIVATE);
		File file = new File(dir,"media.jpg");
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
		Uri uri = Uri.fromFile(file);
		System.out.println("FILE NAME : " + uri);
		return uri;
	}
	
	public void processImage(){
		// Handler(Callback) binds to the calling thread's Looper, so processImage must be called
		// on a Looper thread, normally the UI thread, where the dialog changes then run.
		Handler handler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				try {
					// The same empty message does both jobs: the first shows the dialog while
					// processing is on, and the second, sent after the flag drops, dismisses it.
					if(processingImage && pd == null){
						pd = ProgressDialog.show(mContext, mContext.getString(R.string.processing_image), mContext.getString(R.string.please_wait), true, false);
					}else if(pd != null && pd.isShowing()){
						pd.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return true;
			}
		});
		
		Runnable run = new Runnable() {
			
			public void run() {
				handler.sendEmptyMessage(0);
				// Polls once a second, so the dialog may linger up to about a second after a
				// loader finishes.
				do {
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (processingImage);
				
				handler.sendEmptyMessage(0);
			}
		};
		
		new Thread(run).start();
	}
	
	public Thread getImageProgressThread(final ImageView imageView, File imageFile){
		
		if(imageFile == null){
			File dir = Gac.getInstance().getApplicationContext().getDir("Images", Context.MODE_PRIVATE);
			imageFile = new File(dir,"media.jpg");
		}
		
		if(!imageFile.exists()){
			try {
				imageFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
		final File imageFile1 = imageFile;
		
		// Returned unstarted; the caller must start it.
		return new Thread() {
			public void run() {
				try {

					/* Read only the image bounds. */
					InputStream is = new FileInputStream(imageFile1);
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(is, null, opt);
					is.close();
					
					final int width = opt.outWidth;
					final int height = opt.outHeight;
					
					try {
						((Activity)mContext).runOnUiThread(new Runnable() {
							public void run() {
								
								if (imageView != null) {
									BitmapFactory.Options options;
									FileInputStream fs = null;
									
									try {
										fs = new FileInputStream(imageFile1);
									} catch (FileNotFoundException e) {
										e.printStackTrace();
									}

								    // Downsample so the decoded bitmap roughly fits 640x480
								    options = new BitmapFactory.Options();
								    // Integer division, e.g. 2560x1920 gives max(4,4)=4 and
								    // decodes to 640x480; smaller images give 0, which
								    // BitmapFactory treats as 1.
								    options.inSampleSize = Math.max(
								        width/640, 
								        height/480);
								    
								    Bitmap unscaledBitmap = BitmapFactory.decodeStream(fs, null, options);
								    if (fs != null) {
								    	try {
								    		fs.close();
								    	} catch (Exception e) {
								    		e.printStackTrace();
								    	}
								    }
								    if (unscaledBitmap == null) {
								    	return;
								    }
									Matrix m = new Matrix();
									// CENTER keeps the aspect ratio, so both scales equal the
									// smaller ratio: a 1000x500 decode gives min(0.64,0.96)=0.64,
									// producing 640x320.
									m.setRectToRect(new RectF(0, 0, unscaledBitmap.getWidth(), unscaledBitmap.getHeight()), new RectF(0, 0, 640, 480), Matrix.ScaleToFit.CENTER);
									float[] values = new float[9];
									m.getValues(values);

									Bitmap scaledBitmap = Bitmap.createScaledBitmap(unscaledBitmap,(int)(unscaledBitmap.getWidth()*values[Matrix.MSCALE_X]), (int)(unscaledBitmap.getHeight()*values[Matrix.MSCALE_Y]), true);
									imageView.setImageBitmap(scaledBitmap);
								}
							}
						});
						
					} catch (Exception e) {
						Log.e("Image", e.getMessage(), e);
					}
				} catch (Exception e) {
					Log.e("Image", e.getMessage(), e);
				}
				// Cleared once the UI work is posted, not after it runs, and also after a caught
				// failure, so the polling loop in processImage can end.
				processingImage = false;
				System.gc();
			};
		};
	}
	
	public Thread getCircularImageProgressThread(final ImageView imageView, File imageFile, final Context context){
		
		if(imageFile == null){
			File dir = Gac.getInstance().getApplicationContext().getDir("Images", Context.MODE_PRIVATE);
			imageFile = new File(dir,"media.jpg");
		}
		
		if(!imageFile.exists()){
			try {
				imageFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
		final File imageFile1 = imageFile;
		
		return new Thread() {
			public void run() {
				try {

					/* Read only the image bounds. */
					InputStream is = new FileInputStream(imageFile1);
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(is, null, opt);
					is.close();
					
					final int width = opt.outWidth;
					final int height = opt.outHeight;
					FileInputStream fs = new FileInputStream(imageFile1);
					BitmapFactory.Options options = new BitmapFactory.Options();
				    // For example, 1240x960 gives max(2,2)=2.
				    options.inSampleSize = Math.max(
				        width/620, 
				        height/480);
				    
				    // Decoded on this background thread, so only setting the drawable is posted to
				    // the UI thread.
				    Bitmap unscaledBitmap = BitmapFactory.decodeStream(fs, null, options);
				    
					fs.close();
					RoundTransformation round = new RoundTransformation();
					Bitmap bit = round.transform(null, unscaledBitmap, 0, 0);
					final RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(mContext.getResources(), bit);
					// Clips the drawable to a circle whose diameter is the bitmap's shorter side.
					dr.setCircular(true);
					unscaledBitmap.recycle();

					try {
						((Activity)mContext).runOnUiThread(new Runnable() {
							public void run() {
								if (imageView != null) {
									imageView.setImageDrawable(dr);
								}
							}
						});
					} catch (Exception e) {
						Log.e("Image", e.getMessage(), e);
					}
				} catch (Exception e) {
					Log.e("Image", e.getMessage(), e);
				}
				processingImage = false;
				System.gc();
			};
		};
	}

}
