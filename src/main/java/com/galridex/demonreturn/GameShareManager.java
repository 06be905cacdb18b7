package com.galridex.demonreturn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.galridex.gameengine.CommonFunction;

import java.io.File;

/**
 * Shares the game's message, serial number and url through other apps. Process-wide singleton;
 * nothing is shared until init and setShareInfo have run.
 */
public class GameShareManager {

	private static final String TAG = "GameShareManager";
	private static GameShareManager instance;
	private Activity activity;
	private String serialnum;
	private String message;
	private String imgname;
	private String url;

	private GameShareManager() {
	}

	public synchronized static GameShareManager getInstance() {
		if (instance == null) {
			instance = new GameShareManager();
		}
		return instance;
	}

	public void init(Activity act) {
		activity = act;
	}

	/**
	 * imgname names an image file in the app's files folder; it is attached only where it exists.
	 */
	public void setShareInfo(String serialnum, String message, String imgname, String url) {
		this.serialnum = serialnum;
		this.message = message;
		this.imgname = imgname;
		this.url = url;
	}

	public void show() {
		if (!isReady()) return;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, join(message, serialnum, url));
		File image = getImage();
		if (image != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
		}
		start(Intent.createChooser(intent, null));
	}

	public void showMail() {
		if (!isReady()) return;
		Intent intent;
		File image = getImage();
		if (image != null) {
			// A mailto: intent takes no attachment, so a mail with the image goes as a send.
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
		} else {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		}
		intent.putExtra(Intent.EXTRA_TEXT, join(message, serialnum, url));
		start(intent);
	}

	public void showTwitter() {
		if (!isReady()) return;
		view(Uri.parse("https://twitter.com/intent/tweet").buildUpon()
				.appendQueryParameter("text", join(message, serialnum))
				.appendQueryParameter("url", url).build());
	}

	public void showFacebook() {
		if (!isReady()) return;
		view(Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon()
				.appendQueryParameter("u", url)
				.appendQueryParameter("quote", join(message, serialnum)).build());
	}

	public void showLine() {
		if (!isReady()) return;
		view(Uri.parse("https://line.me/R/msg/text/?" + Uri.encode(join(message, serialnum, url))));
	}

	private boolean isReady() {
		if (activity == null || message == null) {
			Log.w(TAG, "share before init or setShareInfo");
			return false;
		}
		return true;
	}

	private File getImage() {
		if (imgname == null) return null;
		File image = new File(activity.getFilesDir(), imgname);
		return image.isFile() ? image : null;
	}

	private void view(Uri uri) {
		start(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * Another app has taken the share once startActivity returns; where none can, the game is
	 * told nothing.
	 */
	private void start(Intent intent) {
		try {
			activity.startActivity(intent);
			CommonFunction.onShareSuccess();
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "no app takes the share", e);
		}
	}

	// The non-empty parts, separated by spaces.
	private static String join(String... parts) {
		StringBuilder text = new StringBuilder();
		for (String part : parts) {
			if (part == null || part.isEmpty()) continue;
			if (text.length() > 0) text.append(' ');
			text.append(part);
		}
		return text.toString();
	}
}
