/*
 * Lets the user replace the avatar with a camera photo or a gallery image. onCreate adds a
 * ProfileFragment, or after recreation finds the restored one and reads back the camera Uri that
 * onSaveInstanceState stored. onActivityResult picks the image Uri by request code, decode loads
 * it at a reduced size, and the image is center-cropped, scaled into the two MyGlobal bitmaps and
 * written out by save. A background thread then uploads the small JPEG in two HTTP steps.
 * mImageCaptureUri must hold the camera's output location before a PICK_FROM_CAMERA result
 * arrives.
 */
package com.mellatro.activity;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.mellatro.controlvariable.MyGlobal;
import com.mellatro.corequiz.R;
import com.mellatro.fragment.ProfileFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Hosts the profile list. The avatar row starts the camera or the gallery from here; the picked
 * image becomes the avatar in onActivityResult.
 */
public class ProfileActivity extends ParentActivity {
	/**
	 * Request codes that onActivityResult compares: camera results read mImageCaptureUri, gallery
	 * results read the returned Intent's data.
	 */
	public static final int PICK_FROM_CAMERA = 1;
	public static final int PICK_FROM_FILE = 2;
	public Uri mImageCaptureUri;
	public ProfileFragment mProfileFragment;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		// The camera app can make the system recreate this activity while it is in front.
		if (savedInstanceState != null) {
			mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
			// Looking up the restored fragment instead of adding a new one keeps a second
			// ProfileFragment from being stacked in the container.
			mProfileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		} else {
			mProfileFragment = new ProfileFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mProfileFragment).commit();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Without this the Uri is null after recreation and the camera result is dropped at the
		// null check.
		outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
	}

	/**
	 * The picked image is cropped to a square and kept in two sizes, imageDir/avatar.jpg and
	 * imageDir/avatar64.jpg, which ParentActivity loads at start. The list shows the new avatar
	 * when ProfileFragment resumes. The small one is uploaded as avatar64_<user_id>.jpg.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		Uri uri;
		// The camera branch ignores the Intent and uses the stored Uri; a gallery result with a
		// null Intent, or any other request code, stops here.
		if (requestCode == PICK_FROM_CAMERA)
			uri = mImageCaptureUri;
		else if (requestCode == PICK_FROM_FILE && data != null)
			uri = data.getData();
		else
			return;
		if (uri == null)
			return;

		Bitmap picked = decode(uri);
		// Removes the temporary camera file whether or not decoding worked; only a file-scheme Uri
		// has a path that File can delete, so content Uris are left alone.
		if (requestCode == PICK_FROM_CAMERA && "file".equals(uri.getScheme()))
			new File(uri.getPath()).delete();
		if (picked == null)
			return;

		// Center crop: for 3000x2000 the side is 2000, the x offset (3000-2000)/2 = 500 and the y
		// offset 0, keeping the middle 2000x2000.
		int side = Math.min(picked.getWidth(), picked.getHeight());
		Bitmap square = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2, (picked.getHeight() - side) / 2, side, side);
		// Both sizes are scaled from the same square, the large one to twice dimension64 per side;
		// the globals change before the files are written.
		MyGlobal.bmAvatar = Bitmap.createScaledBitmap(square, MyGlobal.dimension64 * 2, MyGlobal.dimension64 * 2, true);
		MyGlobal.bmAvatar64 = Bitmap.createScaledBitmap(square, MyGlobal.dimension64, MyGlobal.dimension64, true);

		// getDir creates the private directory when missing; the two fixed file names are
		// overwritten on every pick.
		File directory = new ContextWrapper(this).getDir("imageDir", MODE_PRIVATE);
		save(MyGlobal.bmAvatar, new File(directory, "avatar.jpg"));
		save(MyGlobal.bmAvatar64, new File(directory, "avatar64.jpg"));

		// Compressed before the thread starts; the final array is what the Runnable captures and
		// sends.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		MyGlobal.bmAvatar64.compress(Bitmap.CompressFormat.JPEG, 90, bos);
		final byte[] jpeg = bos.toByteArray();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Same two steps as the delete in ProfileAdapterView: the GET answers the URL that
				// the image is then posted to. Failures are ignored; the local avatar stays.
				try {
					String link = "avatar64_" + MyGlobal.user_id + ".jpg";
					HttpClient httpclient = new DefaultHttpClient();
					HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 10000);
					HttpResponse response = httpclient.execute(new HttpGet(MyGlobal.appengine + "/SaveAvatar?Action=upload&Link=" + link));
					String url = EntityUtils.toString(response.getEntity()).trim();

					String boundary = "----avatar" + System.currentTimeMillis();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					// One multipart part named file: boundary line, part headers, blank line, the
					// raw JPEG, then the closing boundary ending in two dashes, with CRLF line
					// ends as the format requires.
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + link
							+ "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
					body.write(jpeg);
					body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
					ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
					// The Content-Type must name the same boundary as the body, or the receiver
					// cannot split the part out.
					entity.setContentType("multipart/form-data; boundary=" + boundary);
					HttpPost httppost = new HttpPost(url);
					httppost.setEntity(entity);
					new DefaultHttpClient().execute(httppost);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Decodes at a reduced sample size so that a full camera photo does not exhaust memory.
	 */
	private Bitmap decode(Uri uri) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			int scale = 1;
			// Doubles the sample size while one more halving still leaves the short side at least
			// twice dimension64. If that target were 128, a 2000-pixel short side gives 1000, 500,
			// 250, then 125 < 128, so scale stops at 8 and the decode is about 250 pixels.
			while (Math.min(o.outWidth, o.outHeight) / (scale * 2) >= MyGlobal.dimension64 * 2)
				scale *= 2;
			// Fresh options and a reopened stream, because the bounds pass consumed the first
			// stream.
			o = new BitmapFactory.Options();
			o.inSampleSize = scale;
			in = getContentResolver().openInputStream(uri);
			// null when the data is not a decodable image; onActivityResult then stops without
			// changing the avatar.
			Bitmap b = BitmapFactory.decodeStream(in, null, o);
			in.close();
			return b;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes a quality-90 JPEG over any existing file; a failure is only logged, so the MyGlobal
	 * bitmap and the file can then differ.
	 */
	private void save(Bitmap bm, File f) {
		try {
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
