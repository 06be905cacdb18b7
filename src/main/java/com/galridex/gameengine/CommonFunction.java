/*
 * Static bridge between the native game and Android. init stores the activity and a full-screen
 * overlay layout, and must run before anything that uses them or the notification list. Lifecycle
 * calls go to the video ad manager and Play Services. Ad, share and dialog requests go to their
 * managers, often through runOnUiThread. Local notifications are scheduled with AlarmManager, and
 * a list of tag and id pairs is mirrored into default SharedPreferences under NotifList as
 * 'tag,id:' entries, so it survives restarts and NotificationCenter can edit it. Results return to
 * native code through the native methods.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galridex.demonreturn.GameShareManager;
import com.playservices.PlayServicesManager;
import com.playhaven.android.view.FullScreen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CommonFunction {
    public static String myIosObjectName = "test object" ;
	public static String myCallbackTag = "test tag" ;
	private boolean myCallbackFlag = false ; 
	private int myCallbackIndex = 1 ;
	private String myCallbackText = " test call back text" ;
	int myDialogButtonPressedIndex = -1;
	String myInputTextFieldString = "";
	private final static String TAG = "CommonFunction";
	static Activity _activity;
	/**
	 * Pairs of (tag, id as a decimal string); the id is also the PendingIntent request code, which
	 * is how lookup and cancel find the alarm again.
	 */
	static List<Pair<String, String>> _notifList;
	/**
	 * Candidate id for the next notification: scheduleNotification moves it past ids already
	 * listed, and cancelAllNotifications resets it to 0.
	 */
	static int _notifID;
	/**
	 * Null until initGameCenter, and every Play Services wrapper method below checks it before
	 * use.
	 */
	static PlayServicesManager _playServices;
	/**
	 * Set to null by init; initAID queues work only while it is null, the other AID methods only
	 * while it is non-null.
	 */
	static jp.b.a.b_2 _aidSdkController;
	private static List<AdGenerationBannerManager> _adstirViews;
	/**
	 * Overlay layout created once in init and handed to the banner manager as the parent for
	 * banners.
	 */
	private static RelativeLayout _relativeLayout;

	/**
	 * Adds a view to the activity, so it runs on the UI thread, and only once, because each call
	 * would stack another overlay layout.
	 */
	public static void init(Activity act) {
		_activity = act;

		// Create an empty RelativeLayout and add it to Activity's content view
		// create here just once, could create/destroy many RelativeLayout if
		// add/remove to Activity after creation
		_relativeLayout = new RelativeLayout(_activity);
		_relativeLayout.setFocusable(false);

		_activity.addContentView(_relativeLayout, new RelativeLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT));

		_notifList = new ArrayList<>();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_activity);
		String saveList = pref.getString("NotifList", "");
		// Rebuilds the list from the saved string: 'a,0:b,1:' splits on ':' into 'a,0' and 'b,1'
		// (split drops the trailing empty piece), giving pairs (a,0) and (b,1); an empty string
		// leaves the list empty.
		if (!saveList.isEmpty()) {
			String[] saveListArr = saveList.split(":");
			for (String s : saveListArr) {
				String[] notif = s.split(",");
				_notifList.add(new Pair<>(notif[0], notif[1]));
			}
		}

		// Restarts at 0 on each init; scheduleNotification then steps past any ids the restored
		// list still holds.
		_notifID = 0;

		_playServices = null;
		_aidSdkController = null;

		// init ad stir manager
		_adstirViews = new ArrayList<>();
	}
	
    public static void onCreate(Bundle savedInstanceState) {
    }

    public static void onStart() {
		// Lifecycle events go to the video ad manager every time, but Play Services only receives
		// start and stop once initGameCenter has created it.
		AdfurikunVideoManager.getInstance().onStart();
		onStartGooglePlayServices();
    }

    public static void onResume() {
		AdfurikunVideoManager.getInstance().onResume();
    }

    public static void onPause() {
		AdfurikunVideoManager.getInstance().onPause();
    }

    public static void onStop() {
		AdfurikunVideoManager.getInstance().onStop();
		onStopGooglePlayServices();
    }

    public static void onDestroy() {
		AdfurikunVideoManager.getInstance().onDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are dropped until initGameCenter has created the Play Services wrapper.
        if (_playServices != null) {
	        _playServices.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onSaveInstanceState(Bundle outState) {
    }
    
    public static String getPackageName() {
        return Cocos2dxHelper.getCocos2dxPackageName();
    }
    
    public static String getPackageVersion() {
        String result = " ";
        // If the lookup throws, the exception is swallowed and the result stays a single space.
        try {
            PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(Cocos2dxHelper.getCocos2dxPackageName(), 0);
            result = pInfo.versionName;
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }
    
    public static String getOSVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }
    
    public static String getModelName() {
        String result = Build.MODEL;
        // Caps the name at 25 characters: a 30-character model keeps its first 25, a 20-character
        // one is returned whole.
        if (result.length() >= 25) {
            result = result.substring(0, 25);
        }
        return result;
    }

	//gets current time in seconds, not in milliseconds!
	public static long getCurrentTime() {
	    // Integer division truncates, so 1999 ms gives 1 s.
	    return System.currentTimeMillis() / 1000;
    }

	public static boolean isAppInstalled(String packageName) {
		PackageManager pm = _activity.getPackageManager();
		List<PackageInfo> appsList = pm.getInstalledPackages(0);
		// Exact name match over a linear scan of every installed package.
		for (PackageInfo appInfo: appsList) {
			if (appInfo.packageName.compareTo(packageName) == 0){
				return true;
			}
		}
		return false;
	}

	public static boolean isTablet() {
		// Masks the size bits of screenLayout; large and xlarge have higher constants than small
		// and normal, so both count as tablet.
		return (_activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	// schedules an alarm that fires NotificationCenter after the given minutes and seconds
	public static void scheduleNotification(String msg, String tag, int minutes, int seconds, boolean rounded, int repeatInminutes){
		
		Calendar calendar = Calendar.getInstance();
		Log.d("Notifications", "scheduleNotification now time " + System.currentTimeMillis() );
		
	 	// Delay = minutes*60000 + seconds*1000: minutes 2 and seconds 30 give a trigger 150000 ms
	 	// after now.
	 	long delayMillis =TimeUnit.MINUTES.toMillis(minutes);
	 	delayMillis += TimeUnit.SECONDS.toMillis(seconds);
	 	calendar.setTimeInMillis(System.currentTimeMillis() + delayMillis); 
		Log.d("Notifications", "scheduleNotification set time " + calendar.getTime() );
		
		// rounded seconds to 0
		if(rounded)
		{
			// Rewrites the fields with second 0, so 10:15:42 becomes 10:15:00, up to 59 s earlier
			// than asked; milliseconds are not reset by this call.
			calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
			Log.d("Notifications", "scheduleNotification set round sec time " + calendar.getTime() );
		}

		// bump the ID when it matches one already on the list, looking again from the start after each bump
		for (int i = 0; i < _notifList.size(); i++) {
			// Example: listed ids 0 and 1 with _notifID 0; id 0 matches, so it becomes 1 and the
			// scan restarts, id 1 then matches, so it becomes 2, and a last full pass finds no
			// match, leaving 2.
			if (Integer.valueOf(_notifList.get(i).second) == _notifID) {
				_notifID += 1;
				i = -1;
			}
		}

		Intent notificationIntent = new Intent(_activity, NotificationCenter.class);
		// The id travels as a string extra, and NotificationCenter parses it back to use as the
		// notification id.
		notificationIntent.putExtra("NotifID", Integer.toString(_notifID));
		notificationIntent.putExtra("NotifMsg", msg);
		notificationIntent.putExtra("NotifTag", tag);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		NotificationCenter.notifId = _notifID;
		// The id doubles as request code, so each id gets its own PendingIntent;
		// FLAG_CANCEL_CURRENT cancels an existing one with the same code before the new one is
		// made.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(_activity, _notifID,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
	 
		AlarmManager alarmManager = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
		// A positive repeat gives a repeating wake-up alarm that starts at the computed time; zero
		// or negative gives a one-shot alarm.
		if (repeatInminutes > 0) {
				// The repeat is in minutes, e.g. 90 gives an interval of 5400000 ms.
				long interval = TimeUnit.MINUTES.toMillis(repeatInminutes);
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),interval, pendingIntent);
		}else{
				alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		}
	 
		// Scheduling the same tag again adds a second entry with a new id rather than replacing
		// the first. Tags must hold no ',' or ':', because init and NotificationCenter split the
		// saved string on those characters.
		_notifList.add(new Pair<>(tag, Integer.toString(_notifID)));
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_activity);
		StringBuilder saveList = new StringBuilder();
		for (Pair<String, String> notif : _notifList) {
			saveList.append(notif.first).append(",").append(notif.second).append(":");
		}
		pref.edit().putString("NotifList", saveList.toString()).apply();

		Log.d("Notifications", "Schedule " + tag +" " + notificationIntent.getStringExtra("NotifMsg"));
		Log.d("Notifications", "saveList " + saveList.toString());
	}
	
	//check notification against tag
	public static boolean isNotificationScheduled( String tag ){
		
		// Substring match: the first entry whose tag contains the text decides the answer, so
		// asking for 'DAY' matches a stored 'DAY_1'.
		for (Pair<String,String> notif : _notifList) {
			if(notif.first.contains(tag)){
				Log.d("Notifications", tag+" is on the list");
				Intent intent = new Intent(_activity, NotificationCenter.class);
				// FLAG_NO_CREATE makes this a pure lookup; it returns null when no PendingIntent
				// with that id exists, so the check creates nothing.
				return (PendingIntent.getBroadcast(_activity, Integer.valueOf(notif.second), intent, PendingIntent.FLAG_NO_CREATE) != null);
			}
		 }
		return false;
	}
	
	//returns the currently scheduled notifications as one long string each notif is separated by \n. 
			//Each item on the list is in the form: tag id
	public static String getScheduledNotifications(){
		String output = "";
		for (Pair<String,String> notif : _notifList) {
			// Lines come in list order: pairs (a,0) and (b,1) give 'a 0\nb 1\n', and an empty list
			// gives an empty string.
			output+=notif.first+" "+notif.second+"\n";
		}
		
		Log.d("Notifications", "All notifications: \n" + output);
		return output;
	}
	
	/**
	 * Cancels only the first entry whose tag contains the text; the break also stops iteration
	 * over the list just changed. The list is saved back even when nothing matched.
	 */
	public static void cancelNotification(String tag){
		for (Pair<String,String> notif : _notifList) {
			if(!notif.first.contains(tag)) continue;
			
			Intent intent = new Intent(_activity, NotificationCenter.class);
			AlarmManager am = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
			// This intent carries no extras, yet it matches the scheduled one, because
			// PendingIntent matching ignores extras and the request code is the same id.
			PendingIntent sender = PendingIntent.getBroadcast(_activity, Integer.valueOf(notif.second), intent, 0);
			am.cancel(sender);
			_notifList.remove(notif);
			Log.d("Notifications", "Cancel " + notif.first +" " + notif.second);
			break;
		}
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_activity);
		StringBuilder saveList = new StringBuilder();
		for (Pair<String, String> notif : _notifList) {
			saveList.append(notif.first).append(",").append(notif.second).append(":");
		}
		pref.edit().putString("NotifList", saveList.toString()).apply();
		Log.d("Notifications", "saveList " + saveList.toString());
	}

	public static void cancelAllNotifications(){
		// Entries are collected here and removed after the loop, since removing from the list
		// during its for-each loop would throw ConcurrentModificationException.
		List<Pair<String,String>> removeList = new ArrayList<>();
		for (Pair<String,String> notif : _notifList) {
			if(notif.first.contains("ABSOLUTE")) continue; //这个Absolute是不会被废掉的
			Intent intent = new Intent(_activity, NotificationCenter.class);
			AlarmManager am = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
			PendingIntent sender = PendingIntent.getBroadcast(_activity, Integer.valueOf(notif.second), intent, 0);
			Log.d("Notifications", "Cancel all... "+sender.toString());
			am.cancel(sender);
			removeList.add(notif);
		}
		for (Pair<String, String> aRemoveList : removeList) {
			_notifList.remove(aRemoveList);
		}
		removeList.clear();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(_activity);
		StringBuilder saveList = new StringBuilder();
		for (Pair<String, String> notif : _notifList) {
			saveList.append(notif.first).append(",").append(notif.second).append(":");
		}
		pref.edit().putString("NotifList", saveList.toString()).apply();

		// After the reset, the next schedule call still steps past ids held by the entries kept
		// above.
		_notifID = 0; //set init

		Log.d("Notifications", "Cancel all notifications");
		Log.d("Notifications", "saveList " + saveList.toString());
	}
	
    public static void initGameShare() {
    	// Share calls all go to one GameShareManager singleton, which initGameShare gives the
    	// activity.
    	GameShareManager gsm = GameShareManager.getInstance();
    	gsm.init(_activity);	
	}
    public static void setGameShareInfo(String serialnum, String message, String imgname,  String  url )
    {
    	GameShareManager gsm = GameShareManager.getInstance();
    	gsm.setShareInfo(serialnum, message, imgname, url);
    }
    
	public static void showGameShare() {
		GameShareManager gsm = GameShareManager.getInstance();
		gsm.show();
	}
	public static void showGameShareMail() {
		GameShareManager gsm = GameShareManager.getInstance();
		gsm.showMail();
	}
	public static void showGameShareTwitter() {
		GameShareManager gsm = GameShareManager.getInstance();
		gsm.showTwitter();
	}
	public static void showGameShareFacebook() {
		GameShareManager gsm = GameShareManager.getInstance();
		gsm.showFacebook();
	}
	public static void showGameShareLine() {
		GameShareManager gsm = GameShareManager.getInstance();
		gsm.showLine();
	}
	
	public static void initGameCenter() {
		// Init game center
		_playServices = new PlayServicesManager();

		_activity.runOnUiThread( new GameCenterSignInTask() );
	}

	private static void onStartGooglePlayServices() {
		if (_playServices != null) {
			_playServices.onStart();
		}
	}

	private static void onStopGooglePlayServices() {
		if (_playServices != null) {
			_playServices.onStop();
		}
	}

	public static boolean isSignedInGooglePlayServices() {
		return (_playServices != null) && _playServices.isSignedIn();
	}

	public static void initAmazon(String objid, boolean testing) {

	}

	public static void showAmazon() {

	}

	public static void hideAmazon() {

	}

	public static void showAmazonDialog() {

	}
	
	/**
	 * The runnable takes message, title, more-games, cancel, OK, a different order from this
	 * method's parameters.
	 */
	public static void showDialogAds(String message, String title, String btnOKLabel, String btnMoreGamesLabel, String btnCancelLabel) {
		_activity.runOnUiThread( new AlertDialogRunnable(message, title, btnMoreGamesLabel, btnCancelLabel, btnOKLabel) );
	}

	public static void initAdstirBanner(String adstirMedia) {
		// Banner methods under both name prefixes reach the same singleton, so whichever init
		// comes first sets the layout and id string, and later init calls change nothing.
		AdGenerationBannerManager.getInstance().init(_activity, _relativeLayout, adstirMedia);
	}

	public static void createAdstirBanner(int spotId, float x, float y, float width, float height, float xRes, float yRes, float resWidthRatio, float resHeightRatio, String gravity) {
		AdGenerationBannerManager.getInstance().createBanner(spotId, x, y, width, height, xRes, yRes, resWidthRatio, resHeightRatio, gravity);
	}

	public static void showAdstirBanner(int spotId) {
		AdGenerationBannerManager.getInstance().showBanner(spotId);
	}
	
	public static void hideAdstirBanner(int spotId) {
		AdGenerationBannerManager.getInstance().hideBanner(spotId);
	}

	public static void initAdstirInterstitial(String appId, int[] adstirSpotIds) {
		// Interstitial setup takes the whole list of spot ids at once; load and show then take a
		// single spot id.
		InterstitialAdManager.getInstance().initialize(_activity, appId, adstirSpotIds);
	}

	public static void createAdstirInterstitial(int spotId) {
		InterstitialAdManager.getInstance().loadSpot(spotId);
	}

	public static void showAdstirInterstitial(int spotId) {
		InterstitialAdManager.getInstance().showSpot(spotId);
	}
	
	public static void initAdGenerationBanner(String initString) {
		AdGenerationBannerManager.getInstance().init(_activity, _relativeLayout, initString);
	}

	public static void createAdGenerationBanner(int spotId, float x, float y, float width, float height, float xRes, float yRes, float resWidthRatio, float resHeightRatio, String gravity) {
		AdGenerationBannerManager.getInstance().createBanner(spotId, x, y, width, height, xRes, yRes, resWidthRatio, resHeightRatio, gravity);
	}

	public static void showAdGenerationBanner(int spotId) {
		AdGenerationBannerManager.getInstance().showBanner(spotId);
	}
	
	public static void hideAdGenerationBanner(int spotId) {
		AdGenerationBannerManager.getInstance().hideBanner(spotId);
	}

	public static void initAID(String appId) {
		// Queues setup only while the controller field is null; the dialog, start and stop methods
		// below queue nothing until it is non-null.
		if (_aidSdkController == null)
			_activity.runOnUiThread(new AidSdkInitRunnable(appId));
	}

	public static void showAIDDialog() {
		if (_aidSdkController != null)
			_activity.runOnUiThread(new AidSdkExitRunnable());
	}

	public static void startAIDLoading() {
		if (_aidSdkController != null)
			_activity.runOnUiThread(new AidSdkStartRunnable());
	}

	public static void stopAIDLoading() {
		if (_aidSdkController != null)
			_activity.runOnUiThread(new AidSdkStopRunnable());
	}
	
	public static void showPlayhavenInterstitial( String token,  String secret, String activityid ) {
		// If the call throws the caught exception type, the trace is printed and the full-screen
		// activity is not started.
		try {
			com.playhaven.android.e.a(_activity, token, secret);
						
			_activity.startActivity(FullScreen.a(_activity, activityid));
		} catch (com.playhaven.android.h e) {
			e.printStackTrace();
		}
	}
	
	public static  void initAppFlood(String appid, String AppSecret ) 
	{
        // Both calls only queue runnables on the UI thread, so they return before that work runs.
        _activity.runOnUiThread( new ExternalRequestRunnable(appid, AppSecret) );
	}
	
	public static  void showAppFloodFullScreen( ) 
	{
        _activity.runOnUiThread( new ExternalInitRunnable() );
    }

	public static void initAdfurikunVideo(String appid) {
		// The video ad manager is also driven by the lifecycle methods above, so it gets start,
		// pause, resume, stop and destroy without extra calls.
		AdfurikunVideoManager.getInstance().initialize(_activity, appid);
	}

	public static boolean isAdfurikunVideoReady() {
		return AdfurikunVideoManager.getInstance().isReady();
	}

	public static void showAdfurikunVideo() {
		AdfurikunVideoManager.getInstance().show();
	}
	
	public static void initSmaadVideo(String publisherId, String mediaId) {
		SmaadVideoManager.getInstance().init(_activity, publisherId, mediaId);
	}
	
	public static boolean isSmaadVideoReady() {
		return SmaadVideoManager.getInstance().isReady();
	}
	
	public static void showSmaadVideo() {
		SmaadVideoManager.getInstance().show();
	}
	
	public static void initImobileInterstitial (String sid, String mid,String pid){
		// The interstitial listener singleton receives the activity and the three ids in one call;
		// showImobileInterstitial later asks it to load an ad.
		ImobileInterstitialAdListener.getInstance().initialize( _activity, sid,mid,pid);
		Log.d(TAG, "initImobileInterstitial");
	}
	
	public static void pauseImobileInterstitial(){
		
	}
	
	public static void resumeImobileInterstitial(){

	}
	
	public static void showImobileInterstitial(){
		ImobileInterstitialAdListener.getInstance().loadAd();
	}
	
	public static void isImobileInterstitialShowing(){
		ImobileInterstitialAdListener.getInstance().getReady();
	}

	public void showAlertView( String message, String title, String btnOKLabel, String btnCancelLabel){
		// Instance methods, unlike the static helpers: the runnable receives this object along
		// with the labels.
		_activity.runOnUiThread( new ConfirmDialogRunnable(this, message, title, btnOKLabel, btnCancelLabel) );
	}
	
	public void showAlertViewWithTextField( String message, String title, String btnOKLabel, String btnCancelLabel, String textfield){
		// The textfield argument becomes the input's hint, and it is passed ahead of the two
		// button labels, the order TextInputDialogTask takes.
		_activity.runOnUiThread( new TextInputDialogTask(this, _activity, message, title, textfield, btnOKLabel, btnCancelLabel) );
	}
	
	public static void setGameCenterLogined()
	{
		//unsupported
	}

	public static void updateRank()
	{
		Log.v("gamecenter", "updaterank");
		// The rank is read right after the request and sent to native code with target GameCenter
		// and callback rankUpdated; nothing is sent when Play Services was never created.
		if(_playServices != null)
		{
			_playServices.requestRank(_activity, "LEADERBOARD_ID", 0);
			Log.v("gamecenter", "updaterank , play services not nil");
			int rank = getRank();
			
			Log.v("gamecenter", "rank = " + rank);
			javaNativeCallback(
					"GameCenter",  //target;
					"rankUpdated", //callback  name;
					true,
					rank,
					"");
		}
	}
	
	public static int getRank()
	{
		Log.v("gamecenter", "getRank");
		// Returns 0 when Play Services was never created.
		if(_playServices != null)
		{
			Log.v("gamecenter", "play services not nil");
			return _playServices.getRank();
		}
		return 0;
	}


	//callback
	public static native void onAdsVideoStarted();
	/**
	 * Implemented in native code; a call before the native library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native void onAdsVideoClosed();
	public static native void onAdsVideoReward();
	public static native void onAdsVideoReady();
	public static native void javaNativeCallback(String in_target, String in_callback, boolean isRank, int inRank,String inString);
	public static native void onShareSuccess();

	public static void showAdsLoadingDialog() {
		// Only queues the loading dialog on the UI thread, so the caller can be on any thread.
		_activity.runOnUiThread( new LoadingDialogRunnable() );
	}
}
