/*
 * A splash screen that shows a coloured header with the app icon and name, a centred icon image
 * and a bottom loading bar, and then, once the ad state is ready, a block of ad views laid out for
 * the orientation and screen size. onCreate reads colours and orientation from the intent extras,
 * turns screen metrics into pixel sizes scaled against a 480-pixel reference, builds the views,
 * posts an AdAnimationTask and registers an AdReadyListener. The static helpers take the activity
 * and rewrite its layout fields and views, so they must run after onCreate has built them.
 * initAdViews sizes the header around the chosen ad block, fadeOutSplash fades the icon out, and
 * onAnimationEnd then drops the ads in one after another. Closing always ends in closeActivity,
 * reached from the slide gesture, the back key or a closed fullscreen ad, either directly or
 * through requestClose.
 */
package com.ads.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.core.AdConfig;
import com.ads.core.AdViewListener;
import com.ads.overlay.core.AdController;
import com.ads.overlay.core.Scheduler;
import com.ads.overlay.util.Device;
import com.ads.res.AnimationFrames;
import com.ads.util.BitmapLoader;
import com.ads.util.Logger;
import com.ads.widget.LoadingBar;
import com.ads.widget.SlideArrowView;

import java.util.Timer;

/**
 * Three callbacks come into this class: onTouch for the slide strip, the animation callbacks from
 * the splash fade and the ad slide-ins, and onAdViewClosed when an ad view made by createAdView is
 * closed.
 */
public class AdSplashActivity extends Activity implements View.OnTouchListener, Animation.AnimationListener, AdViewListener {
   /**
    * Used twice in onCreate: as the delay before the first AdAnimationTask runs and as the
    * starting value of progressStep.
    */
   static int delayMillis = 200;
   boolean adsLoaded;
   LinearLayout titleBox;
   ImageView iconView;
   ImageView splashImage;
   RelativeLayout adContainer;
   TextView titleView; //标题
   TextView welcomeView;
   LoadingBar loadingView;
   RelativeLayout rootLayout;
   RelativeLayout headerLayout;
   RelativeLayout slideLayout;
   /**
    * Both flags are set in onCreate from the extras and the screen size. They choose the ad layout
    * in initAdViews and the branches of nearly every size calculation.
    */
   boolean portrait = false;
   boolean smallScreen = true;
   /**
    * Only initAdViews changes this. Until it runs, the initial SMALL_TWO_AD is what onCreate,
    * onKeyDown and onAdViewClosed see.
    */
   AdLayout adType = AdLayout.SMALL_TWO_AD;
   int titleBarHeight = 0;
   int iconBottomMargin = 15;
   int leftMargin = 34;
   int iconWidth = 68;
   int iconHeight = 68;
   /**
    * The defaults below are in reference pixels. onCreate scales most of them with scaleDp, or
    * replaces them with scaled constants, before any view is built. The ad tile sizes and adMargin
    * are used as raw pixels.
    */
   int topHeight = 222;
   int bottomHeight = 250;
   int slideHeight = 32;
   int welcomeTopMargin = 20;
   int loadingBottomMargin = 30;
   int largeAdWidth = 600;
   int largeAdHeight = 500;
   int smallAdWidth = 300;
   int smallAdHeight = 250;
   int adMargin = 16;
   /**
    * Outer size of the whole ad block, worked out per layout in initAdViews. It is used for the
    * container's layout params, for the header height maths and for the slide-in distance.
    */
   int adLayoutWidth = 0;
   int adLayoutHeight = 0;
   int loadingProgress = 0;
   int progressStep = 0;
   /**
    * Usable screen size in pixels, with the title bar height already taken off the height. In
    * landscape, width is the long side whatever the metrics report.
    */
   float screenWidth = 480.0F;
   float screenHeight = 800.0F;
   private View divider;
   private int topColor = -10369816;
   private int bottomColor = -13355980;
   private int adBackgroundColor = -8684677;
   private int textColor = Color.WHITE;
   private Bitmap[] bitmaps;
   private int logoWidth = 90;
   private int logoHeight = 90;
   private SlideArrowView animView;
   private int sliderWidth = 348;
   private int sliderHeight = 5;
   private int bannerWidth = 250;
   private int welcomeRightMargin = 20;
   /**
    * The factor scaleDp applies. It is screen width over 480 in portrait and usable height over
    * 480 in landscape, so a 720-pixel-wide portrait screen gives 1.5.
    */
   private float scale = 1.0F;
   /**
    * Set on the first splash fade end, so the ad entrance animation runs at most once.
    */
   private boolean animationStarted = false;
   /**
    * Raw X of the finger at ACTION_DOWN and at the last accepted move. onTouch turns the
    * difference into a scroll step.
    */
   private float touchDownX = 0.0F;
   private float touchLastX = 0.0F;

   /**
    * Every reference size goes through Logger.scaleSize with the current scale. It must not be
    * called before onCreate has set scale, or it uses the default of 1.
    */
   private int scaleDp(int value) {
      return Logger.scaleSize(value, this.scale);
   }

   /**
    * Each ad view gets the same set-up: ad background colour, this activity as listener so its
    * close comes back to onAdViewClosed, an immediate load, and a ClickTrigger wrapping the view.
    * onAdViewClosed repeats these steps for replacements, so keep the two in step.
    */
   final AdContainerView createAdView(Context context, int type) {
      AdContainerView adView;
      (adView = new AdContainerView(context, type)).setBackgroundColor(this.adBackgroundColor);
      adView.setAdViewListener(this);
      adView.load();
      adView.setOnClickListener(new ClickTrigger(adView));
      return adView;
   }

   // Chooses the ad layout and places the ad views around the header for the current orientation.
   static void initAdViews(AdSplashActivity activity, Context context) {
      // Only the landscape branch for layouts other than SMALL_TWO_AD may set this. It stays 0
      // when the welcome row leaves no room to centre the block.
      int topOffset = 0;
      // Nothing at all happens until the ad state reports ready: no container is built and no
      // result is reported.
      if (AdState.isReady()) {
         // showType 0 to 3 picks the layout directly. Any other value keeps whatever adType
         // already holds.
         switch (AdConfig.showType) {
            case 0:
               activity.adType = AdLayout.SMALL_TWO_AD;
               break;
            case 1:
               activity.adType = AdLayout.LARGE_THREE_AD;
               break;
            case 2:
               activity.adType = AdLayout.LARGE_SIX_AD;
               break;
            case 3:
               activity.adType = AdLayout.LARGE_FULLSCREEN_AD;
               break;
            default:
               break;
         }

         // Small screens only ever get the two-ad layout. Larger screens never get it: two ads
         // become three, and in landscape fullscreen also becomes three. So large landscape ends
         // with three or six ads, and large portrait with three, six or fullscreen.
         if (activity.smallScreen && activity.adType != AdLayout.SMALL_TWO_AD) {
            activity.adType = AdLayout.SMALL_TWO_AD;
         } else if (!activity.smallScreen) {
            String message = " change to three mshowType " + activity.adType;
            Logger.debug();
            if (activity.adType == AdLayout.SMALL_TWO_AD) {
               activity.adType = AdLayout.LARGE_THREE_AD;
            } else if (!activity.portrait && activity.adType == AdLayout.LARGE_FULLSCREEN_AD) {
               activity.adType = AdLayout.LARGE_THREE_AD;
            }
         }

         // For the larger landscape layouts the ads sit to the right of the title box. The box is
         // rebuilt as a vertical column, with the icon above the name, placed from the top of the
         // header.
         if (!activity.portrait && activity.adType != AdLayout.SMALL_TWO_AD) {
            activity.titleBox.removeAllViews();
            activity.titleBox.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(activity.iconWidth, activity.iconHeight);
            iconParams.gravity = Gravity.CENTER_HORIZONTAL;
            activity.titleBox.addView(activity.iconView, iconParams);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            activity.titleBox.addView(activity.titleView, titleParams);
            RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            boxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            boxParams.leftMargin = activity.leftMargin;
            if (activity.portrait) {
               boxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
               boxParams.bottomMargin = activity.iconBottomMargin;
            } else {
               boxParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
               boxParams.topMargin = activity.scaleDp(111);
            }
            activity.headerLayout.updateViewLayout(activity.titleBox, boxParams);
         }

         // A fresh container is built on every call. Its children are the ad views, indexed in
         // creation order, which onAnimationEnd and onAdViewClosed both rely on.
         activity.adContainer = new RelativeLayout(context);
         // onCreate normally sets the title bar height and has already taken it off screenHeight.
         // This only re-measures and subtracts when that value was zero or less, so the height is
         // never reduced twice.
         if (activity.titleBarHeight <= 0) {
            activity.titleBarHeight = DisplayUtils.getTitleBarHeight(activity);
            activity.screenHeight -= activity.titleBarHeight;
         }

         String message = "initAdViews h = " + activity.screenHeight;
         Logger.debug();
         switch (activity.adType) {
            case SMALL_TWO_AD: {
               AdContainerView first = activity.createAdView(context, 23);
               // Ad view ids run upward from 8765 in creation order. Each later view can then
               // anchor to an earlier one as its own id minus one, or minus the column count.
               first.setId(8765);
               RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(activity.smallAdWidth, activity.smallAdHeight);
               firstParams.addRule(activity.portrait ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_LEFT);
               activity.adContainer.addView(first, firstParams);
               AdContainerView second = activity.createAdView(context, 23);
               second.setId(8766);
               RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(activity.smallAdWidth, activity.smallAdHeight);
               // Portrait stacks the second ad under the first; landscape puts it to the right.
               // With the 300 by 250 tiles and an adMargin of 16, the portrait block is 300 by 516
               // and the landscape block is 616 by 250.
               secondParams.addRule(activity.portrait ? RelativeLayout.BELOW : RelativeLayout.RIGHT_OF, second.getId() - 1);
               if (activity.portrait) {
                  secondParams.topMargin = activity.adMargin;
               } else {
                  secondParams.leftMargin = activity.adMargin;
               }
               activity.adContainer.addView(second, secondParams);
               activity.adLayoutWidth = activity.portrait ? activity.smallAdWidth : (activity.smallAdWidth << 1) + activity.adMargin;
               activity.adLayoutHeight = activity.portrait ? (activity.smallAdHeight << 1) + activity.adMargin : activity.smallAdHeight;
               break;
            }
            // Three ads: two standard tiles made with type 23 and one large 600 by 500 tile made
            // with type 24.
            case LARGE_THREE_AD: {
               AdContainerView first = activity.createAdView(context, 23);
               first.setId(8765);
               RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(activity.smallAdWidth, activity.smallAdHeight);
               firstParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
               firstParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
               activity.adContainer.addView(first, firstParams);
               AdContainerView second = activity.createAdView(context, 23);
               second.setId(8766);
               RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(activity.smallAdWidth, activity.smallAdHeight);
               // Portrait puts the two small tiles side by side on the top row. Landscape stacks
               // them in a left column.
               if (activity.portrait) {
                  secondParams.addRule(RelativeLayout.RIGHT_OF, second.getId() - 1);
                  secondParams.addRule(RelativeLayout.ALIGN_TOP, second.getId() - 1);
                  secondParams.leftMargin = activity.adMargin;
               } else {
                  secondParams.addRule(RelativeLayout.ALIGN_LEFT, second.getId() - 1);
                  secondParams.addRule(RelativeLayout.BELOW, second.getId() - 1);
                  secondParams.topMargin = activity.adMargin;
               }
               activity.adContainer.addView(second, secondParams);
               AdContainerView large = activity.createAdView(context, 24);
               large.setId(8767);
               RelativeLayout.LayoutParams largeParams = new RelativeLayout.LayoutParams(activity.largeAdWidth, activity.largeAdHeight);
               if (activity.portrait) {
                  // The large tile anchors to the second small tile (id 8766): below it in
                  // portrait, to its right in landscape. With no other rule it lines up with the
                  // container's left or top edge.
                  largeParams.addRule(RelativeLayout.BELOW, large.getId() - 1);
                  largeParams.topMargin = activity.adMargin;
               } else {
                  largeParams.addRule(RelativeLayout.RIGHT_OF, large.getId() - 1);
                  largeParams.leftMargin = activity.adMargin;
               }
               activity.adContainer.addView(large, largeParams);
               // With adMargin 42 the portrait block is 642 wide and 792 high (250 + 500 + 42).
               // The landscape block is 942 wide and 542 high.
               activity.adLayoutWidth = activity.portrait ? (activity.smallAdWidth << 1) + activity.adMargin : activity.smallAdWidth + activity.largeAdWidth + activity.adMargin;
               activity.adLayoutHeight = activity.portrait ? activity.smallAdHeight + activity.largeAdHeight + activity.adMargin : (activity.smallAdHeight << 1) + activity.adMargin;
               break;
            }
            case LARGE_SIX_AD:
               // A grid of six standard tiles: two columns by three rows in portrait, three
               // columns by two rows in landscape.
               for (int index = 0; index < 6; index++) {
                  AdContainerView adView = activity.createAdView(context, 23);
                  adView.setId(index + 8765);
                  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.smallAdWidth, activity.smallAdHeight);
                  // The first tile of each row sits at the left edge; each other tile sits right
                  // of the one before. In portrait, index 3 is 3 % 2 = 1, so it goes right of
                  // 8767.
                  if (index % (activity.portrait ? 2 : 3) == 0) {
                     params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                  } else {
                     params.addRule(RelativeLayout.RIGHT_OF, adView.getId() - 1);
                     params.leftMargin = activity.adMargin;
                  }
                  // Tiles after the first row go below the tile one row up. In portrait, index 3
                  // (id 8768) goes below 8766.
                  if (index > (activity.portrait ? 1 : 2)) {
                     params.addRule(RelativeLayout.BELOW, adView.getId() - (activity.portrait ? 2 : 3));
                     params.topMargin = activity.adMargin;
                  } else {
                     params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                  }
                  activity.adContainer.addView(adView, params);
               }
               // Outer size of the grid: three columns make 900 + 2 × 16 = 932 pixels wide in
               // landscape with the default adMargin.
               activity.adLayoutWidth = activity.portrait ? activity.smallAdWidth * 2 + activity.adMargin * 1 : activity.smallAdWidth * 3 + activity.adMargin * 2;
               activity.adLayoutHeight = activity.portrait ? activity.smallAdHeight * 3 + activity.adMargin * 2 : activity.smallAdHeight * 2 + activity.adMargin * 1;
               break;
            case LARGE_FULLSCREEN_AD: {
               AdContainerView adView = activity.createAdView(context, 22);
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
               activity.adContainer.addView(adView, params);
               // MATCH_PARENT is -1, so later margin sums that use adLayoutHeight treat it as -1.
               activity.adLayoutWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
               activity.adLayoutHeight = RelativeLayout.LayoutParams.MATCH_PARENT;
               break;
            }
            default:
               break;
         }

         int adTopMargin;
         // Landscape resizes the header so the ad block fits inside it, and leaves the
         // header-relative margin at 0 so it is computed below.
         if (!activity.portrait) {
            int overflow;
            if (activity.adType != AdLayout.SMALL_TWO_AD) {
               // Spare height left in the header under the welcome text (or under the icon row for
               // two ads) once the block and a margin above and below are placed. For example, 570
               // − 102 − 22 − 250 − 32 = 164 spare pixels shrink the header to 406.
               overflow = activity.topHeight - activity.welcomeTopMargin - activity.welcomeView.getHeight() - activity.adLayoutHeight - activity.adMargin * 2;
            } else {
               overflow = activity.topHeight - activity.iconHeight - activity.iconBottomMargin - activity.adLayoutHeight - activity.adMargin * 2;
            }
            if (overflow > 0) {
               // Spare room is taken from the header and handed to the bottom band. The slide
               // strip is then centred vertically in that band.
               activity.topHeight -= overflow;
               activity.bottomHeight = (int) (activity.screenHeight - activity.topHeight);
               activity.loadingBottomMargin = (activity.bottomHeight - activity.slideHeight) / 2;
            } else {
               // Without spare room, the header keeps the whole screen apart from the scaled
               // bottom band.
               activity.topHeight = (int) (activity.screenHeight - activity.bottomHeight);
            }
            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) activity.headerLayout.getLayoutParams();
            headerParams.height = activity.topHeight;
            activity.rootLayout.updateViewLayout(activity.headerLayout, headerParams);
            adTopMargin = 0;
         } else {
            // Portrait splits the height left after the block and two margins: about two thirds to
            // the header, one third to the band below. With screenHeight 1200, adMargin 42 and a
            // 792-high block, freeHeight is 324, the header is 216 − 42 = 174, and the bottom
            // third is 108.
            int freeHeight = (int) (activity.screenHeight - activity.adMargin * 2 - activity.adLayoutHeight);
            activity.topHeight = (freeHeight << 1) / 3 - activity.adMargin;
            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) activity.headerLayout.getLayoutParams();
            headerParams.height = activity.topHeight;
            activity.rootLayout.updateViewLayout(activity.headerLayout, headerParams);
            adTopMargin = activity.adMargin;
            int bottomPart = freeHeight / 3;
            // Centres the slide strip in the bottom third. A 108-pixel part and a 48-pixel strip
            // give a margin of 30.
            activity.loadingBottomMargin = (bottomPart - activity.slideHeight) / 2;
            String bottomMessage = " bottom H " + bottomPart + " mAdMargin " + activity.adMargin + "mAdLayoutHeight " + activity.adLayoutHeight;
            Logger.debug();
         }

         // Only the slide strip gets the new bottom margin. The loading bar keeps the one from
         // onCreate.
         RelativeLayout.LayoutParams slideParams = (RelativeLayout.LayoutParams) activity.slideLayout.getLayoutParams();
         slideParams.bottomMargin = activity.loadingBottomMargin;
         activity.rootLayout.updateViewLayout(activity.slideLayout, slideParams);
         // Only the landscape path reaches here with a margin of 0. It centres the block
         // vertically in the height left after header, slide band and one margin.
         if (adTopMargin <= 0) {
            adTopMargin = (int) ((activity.screenHeight - activity.topHeight - (activity.loadingBottomMargin << 1) - activity.slideHeight - activity.adLayoutHeight - activity.adMargin * 1) / 2.0F);
         }

         String marginMessage = "  topmargin " + adTopMargin;
         Logger.debug();
         int containerTopMargin;
         // A negative centred margin means the block does not fit. The container then gets just
         // adMargin from its anchor.
         if (adTopMargin < 0) {
            containerTopMargin = activity.adMargin;
            if (activity.portrait) {
               RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) activity.headerLayout.getLayoutParams();
               activity.topHeight = (int) (activity.screenHeight - activity.loadingBottomMargin - activity.slideHeight - activity.adLayoutHeight - (activity.adMargin << 1));
               headerParams.height = activity.topHeight;
               activity.rootLayout.updateViewLayout(activity.headerLayout, headerParams);
            }
         } else {
            containerTopMargin = activity.adMargin + adTopMargin;
         }

         // For fullscreen both sizes are MATCH_PARENT, so the container fills its parent.
         RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(activity.adLayoutWidth, activity.adLayoutHeight);
         // In portrait the container lives in the root layout, centred under the header. The
         // fullscreen container gets no rules and covers the whole root.
         if (activity.portrait) {
            if (activity.adType != AdLayout.LARGE_FULLSCREEN_AD) {
               containerParams.addRule(RelativeLayout.BELOW, activity.headerLayout.getId());
               containerParams.topMargin = containerTopMargin;
               containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
               String layoutMessage = " mAdLayoutHeight = " + activity.adLayoutHeight + " topMargin = " + containerTopMargin + " h = " + activity.screenHeight
                       + " topbackHeight " + activity.topHeight + " mLoadingBottomMargin= " + activity.loadingBottomMargin + " mSlideHeight " + activity.slideHeight;
               Logger.debug();
            }
            // The container starts invisible; onAnimationEnd shows it once the splash fade ends.
            activity.adContainer.setVisibility(View.INVISIBLE);
            activity.rootLayout.addView(activity.adContainer, containerParams);
         } else {
            // In landscape the container is a child of the header itself. For two ads it sits
            // under the title box, centred.
            if (activity.adType == AdLayout.SMALL_TWO_AD) {
               containerParams.addRule(RelativeLayout.BELOW, activity.titleBox.getId());
               containerParams.topMargin = containerTopMargin;
               containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
               // Centres the block in the width right of the title box. With screenWidth 1280, box
               // 200, leftMargin 60 and block 932, the gap is 44 on each side.
               int sideMargin = (int) (activity.screenWidth - activity.titleBox.getWidth() - activity.leftMargin - activity.adLayoutWidth) / 2;
               // When the block is too wide, the title box is pulled to a small left margin and
               // narrowed to the width the block leaves, and the gap falls back to adMargin.
               if (sideMargin < 0) {
                  activity.leftMargin = activity.scaleDp(5);
                  int boxWidth = (int) (activity.screenWidth - activity.leftMargin - activity.adLayoutWidth - (activity.adMargin << 1));
                  RelativeLayout.LayoutParams boxParams = (RelativeLayout.LayoutParams) activity.titleBox.getLayoutParams();
                  boxParams.width = boxWidth;
                  boxParams.leftMargin = activity.leftMargin;
                  activity.headerLayout.updateViewLayout(activity.titleBox, boxParams);
                  sideMargin = activity.adMargin;
               }
               containerParams.addRule(RelativeLayout.RIGHT_OF, activity.titleBox.getId());
               containerParams.leftMargin = sideMargin;
               containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
               // Half the spare height under the welcome text, less two margins. It is used to
               // centre the block vertically inside the header.
               int spare = (activity.topHeight - activity.welcomeTopMargin - activity.adLayoutHeight - activity.welcomeView.getHeight() - activity.adMargin * 2) / 2;
               // Too little height removes the welcome text's top margin and centres the block in
               // what remains. If even that is not positive, topOffset stays 0 and the block sits
               // right under the welcome text.
               if (spare < 0) {
                  RelativeLayout.LayoutParams welcomeParams = (RelativeLayout.LayoutParams) activity.welcomeView.getLayoutParams();
                  activity.welcomeTopMargin = 0;
                  welcomeParams.topMargin = activity.welcomeTopMargin;
                  activity.headerLayout.updateViewLayout(activity.welcomeView, welcomeParams);
                  int centered = (activity.topHeight - activity.welcomeTopMargin - activity.adLayoutHeight - activity.welcomeView.getHeight()) / 2;
                  if (centered > 0) {
                     topOffset = centered;
                  }
               } else {
                  topOffset = spare + activity.adMargin;
               }
               // The top margin is measured from the header top, so it adds back the welcome text
               // height and its top margin.
               containerParams.topMargin = activity.welcomeView.getHeight() + topOffset + activity.welcomeTopMargin;
            }
            activity.adContainer.setVisibility(View.INVISIBLE);
            // Hidden until the splash fade ends, just like the portrait container.
            activity.headerLayout.addView(activity.adContainer, containerParams);
         }

         // The result is reported only after the container is in its parent.
         AdController.getInstance().reportResult(true, 257);
      }
   }

   /**
    * Always returns false.
    */
   static boolean isSkipped() {
      return false;
   }

   /**
    * Runs for 500 ms with this activity as listener. Its end, seen as an AlphaAnimation in
    * onAnimationEnd, hides the icon and starts the ad entrance.
    */
   static void fadeOutSplash(AdSplashActivity activity) {
      AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(500L);
      animation.setAnimationListener(activity);
      activity.splashImage.startAnimation(animation);
   }

   /**
    * closeActivity touches views and finishes the activity, so off the main thread the close goes
    * to Scheduler.post wrapped in an AdStarter.
    */
   private void requestClose() {
      if (Scheduler.isMainThread()) {
         this.closeActivity();
      } else {
         Scheduler.post(new AdStarter(this));
      }

   }

   final void closeActivity() {
      Logger.debug();
      // Clearing and nulling the container makes the null checks in onAdViewClosed and
      // onAnimationEnd skip any late callbacks.
      if (this.adContainer != null) {
         this.adContainer.removeAllViews();
         this.adContainer = null;
      }

      // The display state is reset and the close event reported before finish.
      AdConfig.displayState = 0;
      AdController.getInstance().reportEvent(false, Logger.mapOf("type", Integer.valueOf(257)));
      this.finish();
   }

   /**
    * Fullscreen hides the header at once. Other layouts hand a per-tick step and its own Timer to
    * MarginSlideTask, which runs on the timer's background thread every 10 ms.
    */
   static void collapseHeader(AdSplashActivity activity) {
      if (activity.adType == AdLayout.LARGE_FULLSCREEN_AD) {
         activity.headerLayout.setVisibility(View.GONE);
      } else {
         // The height is spread over 500 ms of 10 ms ticks. topHeight 300 gives a step of 6; a
         // header under 50 high, or none left on a short screen, still moves by 1.
         int step = Math.max(1, activity.topHeight * 10 / 500);
         Timer timer = new Timer();
         timer.schedule(new MarginSlideTask(activity, step, timer), 0L, 10L);
      }
   }

   /**
    * Decodes 22 frames, so AnimationFrames.DATA must have at least 22 entries. A frame that
    * decodes to null leaves its slot null in the array given to animView.
    */
   private void loadSlideFrames() {
      this.bitmaps = new Bitmap[22];

      for (int i = 0; i < this.bitmaps.length; ++i) {
         Bitmap bitmap;
         if ((bitmap = BitmapLoader.decode(AnimationFrames.DATA[i])) != null) {
            this.bitmaps[i] = bitmap;
         }
      }

      this.animView.setFrames(this.bitmaps);
   }

   /**
    * Sets the flag and always returns true.
    */
   static boolean markAdsLoaded(AdSplashActivity activity) {
      activity.adsLoaded = true;
      return true;
   }

   /**
    * A closed fullscreen ad closes the whole activity. In other layouts the closed ad is swapped
    * for a fresh one in the same place.
    */
   @Override
   public final void onAdViewClosed(View view) {
      int position = 0;
      if (this.adType == AdLayout.LARGE_FULLSCREEN_AD) {
         this.requestClose();
      } else {
         if (this.adContainer != null) {
            // Finds the closed view's child index. If the view is not found, the index stays 0 and
            // the replacement goes in first.
            for (int index = 0; index < this.adContainer.getChildCount(); ++index) {
               if (view == this.adContainer.getChildAt(index)) {
                  position = index;
                  break;
               }
            }

            // The replacement keeps the closed view's type, so a large tile is replaced by a large
            // tile.
            int type = ((AdContainerView) view).getType();
            this.adContainer.removeView(view);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

            // Same set-up as createAdView, but built on the base context.
            AdContainerView replacement = new AdContainerView(this.getBaseContext(), type);
            replacement.setBackgroundColor(this.adBackgroundColor);
            replacement.setAdViewListener(this);
            replacement.load();
            replacement.setOnClickListener(new ClickTrigger(replacement));
            // Reusing the index and the old layout params keeps the replacement's own
            // RelativeLayout rules.
            this.adContainer.addView(replacement, position, layoutParams);
            // Copying the id matters because neighbours anchor to it with RIGHT_OF or BELOW. With
            // a new id they would lose their position.
            replacement.setId(view.getId());
         }

      }
   }

   /**
    * All slide-in animations also report here, as TranslateAnimation, and are ignored. Only the
    * splash fade's AlphaAnimation acts. The fullscreen AnimationSet has no listener.
    */
   @Override
   public void onAnimationEnd(Animation animation) {
      int offset;
      int order;
      if (!(animation instanceof TranslateAnimation)) {
         if (animation instanceof AlphaAnimation) {
            this.splashImage.setVisibility(View.GONE);
            Logger.debug();
            // Needs a built container and runs once. If the splash fades before initAdViews has
            // built the container, no entrance runs.
            if (this.adContainer != null && !this.animationStarted) {
               this.animationStarted = true;
               if (this.adType != AdLayout.LARGE_FULLSCREEN_AD) {
                  int childCount = this.adContainer.getChildCount();
                  String message = " adlayout count " + childCount;
                  Logger.debug();

                  // Children are walked from last to first. Each one starts above its final place
                  // by the distance from the top of the screen or header to the bottom of the
                  // block, and slides down.
                  for (int index = childCount - 1; index >= 0; --index) {
                     if (this.portrait) {
                        // In portrait the block sits under the header, so the distance is header
                        // height plus block height. In landscape it is the container's own top
                        // margin plus block height.
                        offset = this.topHeight + this.adLayoutHeight;
                     } else {
                        offset = ((RelativeLayout.LayoutParams)this.adContainer.getLayoutParams()).topMargin + this.adLayoutHeight;
                     }

                     TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, -offset, 0.0F);
                     translate.setAnimationListener(this);
                     // Larger order means a longer animation, so a tile lands later. By default
                     // the last child lands first and the first child lands last.
                     order = childCount - index;
                     if (this.portrait) {
                        pickOrder: {
                           // Portrait three ads: the large tile (index 2) gets order 1, index 0
                           // gets 2 and index 1 gets 3. So the large tile lands first, then the
                           // top-left tile, then the top-right one.
                           if (this.adType == AdLayout.LARGE_THREE_AD) {
                              if (index == 0) {
                                 order = childCount - index - 1;
                                 break pickOrder;
                              }

                              if (index == 1) {
                                 order = childCount - index + 1;
                              }
                              break pickOrder;
                           }

                           // Portrait six ads: even indexes lose one and odd indexes gain one.
                           // Orders 5,6,3,4,1,2 let rows land bottom first and, within each row,
                           // the left tile before the right.
                           if (this.adType == AdLayout.LARGE_SIX_AD) {
                              if (index % 2 == 0) {
                                 order = childCount - index - 1;
                                 break pickOrder;
                              }

                              order = childCount - index + 1;
                              break pickOrder;
                           }
                        }
                     } else if (this.adType == AdLayout.SMALL_TWO_AD) {
                        // Landscape two ads swap the default, so the left tile (order 1) lands
                        // before the right one (order 2).
                        if (index == 0) {
                           order = childCount - index - 1;
                        } else if (index == 1) {
                           order = childCount - index + 1;
                        }
                     } else if (this.adType == AdLayout.LARGE_SIX_AD) {
                        if (index % 3 == 0) {
                           order = childCount - index - 3;
                        } else if (index % 3 == 2) {
                           order = childCount - index + 2;
                        }
                     }

                     // Each order step adds 500 ms on top of a 1500 ms base. Order 0 gives 1500 ms
                     // and order 3 gives 3000 ms.
                     long duration = (order + 3) * 500;
                     translate.setDuration(duration);
                     DecelerateInterpolator interpolator = new DecelerateInterpolator(3.0F);
                     translate.setInterpolator(interpolator);//动画插入器
                     View child = this.adContainer.getChildAt(index);
                     if (child != null) {
                        child.startAnimation(translate);
                        child.setVisibility(View.VISIBLE);
                     }

                     // The container was INVISIBLE since initAdViews. It is shown together with
                     // its first animated child.
                     if (this.adContainer != null) {
                        this.adContainer.setVisibility(View.VISIBLE);
                     }
                  }
               } else {
                  AnimationSet set = new AnimationSet(true);
                  // Pivoted at its own centre, the fullscreen ad grows from 10% to full size while
                  // fading in over 500 ms.
                  ScaleAnimation scaleAnimation = new ScaleAnimation(0.1F, 1.0F, 0.1F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                  AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                  set.addAnimation(fadeIn);
                  set.addAnimation(scaleAnimation);
                  set.setStartOffset(0L);
                  set.setDuration(500L);
                  set.setInterpolator(new AccelerateInterpolator());
                  if (this.adContainer != null) {
                     this.adContainer.startAnimation(set);
                     this.adContainer.setVisibility(View.VISIBLE);
                  }
               }
            }
         }
      }
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      try {
         boolean fullScreen;
         Bundle extras;
         // Missing keys read as false or 0. A colour of 0 counts as unset and keeps the default,
         // and without any extras the screen is fullscreen and landscape.
         if ((extras = this.getIntent().getExtras()) != null) {
            boolean isFull = extras.getBoolean("isFull");
            this.portrait = extras.getBoolean("isPortrait");
            int topColorExtra = extras.getInt("top_color");
            int bottomColorExtra = extras.getInt("bottom_color");
            int textColorExtra = extras.getInt("text_color");
            if (topColorExtra != 0) {
               this.topColor = topColorExtra;
            }

            if (bottomColorExtra != 0) {
               this.bottomColor = bottomColorExtra;
            }

            if (textColorExtra != 0) {
               this.textColor = textColorExtra;
            }

            fullScreen = isFull;
         } else {
            fullScreen = true;
         }

         if (this.portrait) {
            int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // From API 9 the sensor variants allow either way up within the chosen orientation.
            if (Device.sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
               orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            }

            this.setRequestedOrientation(orientation);
         } else {
            int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if (Device.sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
               orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            }

            this.setRequestedOrientation(orientation);
         }

         // FEATURE_NO_TITLE must be requested before setContentView.
         this.requestWindowFeature(Window.FEATURE_NO_TITLE);
         if (fullScreen) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         }

         // The metrics are the display size. The title bar height is taken off the usable height
         // in both branches below.
         DisplayMetrics metrics = new DisplayMetrics();
         this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
         this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         int widthPixels = metrics.widthPixels;
         int heightPixels = metrics.heightPixels;
         this.titleBarHeight = DisplayUtils.getTitleBarHeight(this);
         String message = "ww = " + widthPixels + " hh = " + heightPixels + "titleBar " + this.titleBarHeight;
         Logger.debug();
         boolean small;
         // Portrait measures against width: up to 640 pixels is a small screen. scale is width
         // over 480.
         if (this.portrait) {
            this.screenWidth = widthPixels;
            this.screenHeight = heightPixels - this.titleBarHeight;
            if (this.screenWidth <= 640.0F) {
               small = true;
            } else {
               small = false;
            }

            this.smallScreen = small;
            this.scale = this.screenWidth / 480.0F;
            this.topHeight = this.scaleDp(this.topHeight);
            // Large portrait screens get a 42-pixel margin. Small ones get 10 and a shorter
            // header, scaled from 150 instead of the default 222.
            if (!this.smallScreen) {
               this.adMargin = 42;
            } else {
               this.adMargin = 10;
               this.topHeight = this.scaleDp(150);
            }

            message = "portrait  wwwwwwww = " + this.screenWidth + " hhhhhhhhh = " + this.screenHeight + " mscale " + this.scale;
            Logger.debug();
            this.iconBottomMargin = this.scaleDp(this.iconBottomMargin);
            this.iconWidth = this.scaleDp(this.iconWidth);
            this.iconHeight = this.scaleDp(this.iconHeight);
            this.bottomHeight = this.scaleDp(this.bottomHeight);
            this.sliderWidth = this.scaleDp(this.sliderWidth);
            this.sliderHeight = this.scaleDp(this.sliderHeight);
            this.bannerWidth = this.scaleDp(this.bannerWidth);
            this.slideHeight = this.scaleDp(this.slideHeight);
            this.logoWidth = this.scaleDp(this.logoWidth);
            this.logoHeight = this.scaleDp(this.logoHeight);
            this.welcomeRightMargin = this.scaleDp(this.welcomeRightMargin);
            this.welcomeTopMargin = this.scaleDp(this.welcomeTopMargin);
            this.loadingBottomMargin = this.scaleDp(this.loadingBottomMargin);
            this.leftMargin = this.scaleDp(this.leftMargin);
         } else {
            // Landscape always takes the longer side as width and the shorter side, less the title
            // bar, as height. This holds even if the metrics report portrait values.
            int longSide;
            if (widthPixels > heightPixels) {
               longSide = widthPixels;
            } else {
               longSide = heightPixels;
            }

            this.screenWidth = longSide;
            int shortSide;
            if (widthPixels > heightPixels) {
               shortSide = heightPixels;
            } else {
               shortSide = widthPixels;
            }

            this.screenHeight = shortSide - this.titleBarHeight;
            // Small means a usable height up to 640. Only heights above 720 get the 42-pixel
            // margin; anything else keeps the default 16.
            if (this.screenHeight <= 640.0F) {
               small = true;
            } else {
               small = false;
            }

            this.smallScreen = small;
            if (!this.smallScreen && this.screenHeight > 720.0F) {
               this.adMargin = 42;
            }

            this.scale = this.screenHeight / 480.0F;
            message = " landscape wwwwwwww = " + this.screenWidth + " hhhhhhhhh = " + this.screenHeight + " mscale " + this.scale;
            Logger.debug();
            this.iconBottomMargin = this.scaleDp(this.iconBottomMargin);
            this.iconWidth = this.scaleDp(this.iconWidth);
            this.iconHeight = this.scaleDp(this.iconHeight);
            this.topHeight = this.scaleDp(380);
            this.bottomHeight = this.scaleDp(55);
            this.sliderWidth = this.scaleDp(this.sliderWidth);
            this.sliderHeight = this.scaleDp(this.sliderHeight);
            this.bannerWidth = this.scaleDp(this.bannerWidth);
            this.slideHeight = this.scaleDp(this.slideHeight);
            this.logoWidth = this.scaleDp(this.logoWidth);
            this.logoHeight = this.scaleDp(this.logoHeight);
            this.welcomeRightMargin = this.scaleDp(this.welcomeRightMargin);
            this.welcomeTopMargin = this.scaleDp(this.welcomeTopMargin);
            this.leftMargin = this.scaleDp(40);
            this.bottomHeight = this.scaleDp(55);
            // Centres the slide strip in the bottom band. A band of 82 and a strip of 48 give a
            // bottom margin of 17.
            this.loadingBottomMargin = (this.bottomHeight - this.slideHeight) / 2;
         }

         // The root holds the header, the divider, the splash icon, the loading bar and the slide
         // strip. Later children draw above earlier ones.
         this.rootLayout = new RelativeLayout(this);
         this.headerLayout = new RelativeLayout(this);
         this.headerLayout.setId(8755);
         this.headerLayout.setBackgroundColor(this.topColor);
         RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.topHeight);
         headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         // A negative top margin equal to its height starts the header entirely above the root's
         // top edge, out of view.
         headerParams.topMargin = -this.topHeight;
         this.rootLayout.addView(this.headerLayout, headerParams);
         this.welcomeView = new TextView(this);
         this.welcomeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleDp(20));
         this.welcomeView.setGravity(Gravity.CENTER);
         this.welcomeView.setTextColor(this.textColor);
         this.welcomeView.setText("Welcome!");
         headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         headerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
         headerParams.rightMargin = this.welcomeRightMargin;
         headerParams.topMargin = this.welcomeTopMargin;
         this.headerLayout.addView(this.welcomeView, headerParams);
         // Fills everything below the header with the bottom colour, forming the lower band behind
         // the loading bar and slide strip.
         this.divider = new View(this);
         this.divider.setId(8756);
         this.divider.setBackgroundColor(this.bottomColor);
         headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
         headerParams.addRule(RelativeLayout.BELOW, this.headerLayout.getId());
         this.rootLayout.addView(this.divider, headerParams);
         boolean horizontal;
         // The title box is horizontal in portrait and for two ads in landscape. With adType still
         // at its initial SMALL_TWO_AD, this gives a horizontal box, and initAdViews rebuilds it
         // vertical when a larger landscape layout is chosen.
         chooseOrientation: {
            if (!this.portrait) {
               if (this.adType == AdLayout.SMALL_TWO_AD) {
                  horizontal = true;
                  break chooseOrientation;
               }
            } else {
               horizontal = true;
               break chooseOrientation;
            }

            horizontal = false;
         }

         boolean vertical = !horizontal;
         this.titleBox = new LinearLayout(this);
         this.titleBox.setId(8806);
         this.titleBox.setBackgroundColor(Color.TRANSPARENT);
         LinearLayout box = this.titleBox;
         int orientation;
         if (vertical) {
            orientation = LinearLayout.VERTICAL;
         } else {
            orientation = LinearLayout.HORIZONTAL;
         }

         box.setOrientation(orientation);
         this.iconView = new ImageView(this);
         this.iconView.setImageResource(Logger.getIconResource(this));
         LinearLayout.LayoutParams boxItemParams = new LinearLayout.LayoutParams(this.iconWidth, this.iconHeight);
         boxItemParams.gravity = Gravity.CENTER_HORIZONTAL;
         this.titleBox.addView(this.iconView, boxItemParams);
         this.titleView = new TextView(this);
         this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleDp(30));
         this.titleView.setEllipsize(TextUtils.TruncateAt.END);
         this.titleView.setGravity(Gravity.CENTER);
         this.titleView.setSingleLine();
         this.titleView.setTextColor(this.textColor);
         this.titleView.setMaxWidth(this.scaleDp(300));
         this.titleView.setText(Logger.getAppName(this));
         boxItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         // In a row, the name gets a left gap from the icon and is centred on it vertically.
         if (!vertical) {
            boxItemParams.leftMargin = this.scaleDp(20);
            boxItemParams.gravity = Gravity.CENTER_VERTICAL;
         }

         this.titleBox.addView(this.titleView, boxItemParams);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
         params.leftMargin = this.leftMargin;
         // Portrait pins the box to the header bottom. Landscape pins it from the top, lower for a
         // vertical box.
         if (this.portrait) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = this.iconBottomMargin;
         } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = vertical ? this.scaleDp(111) : this.iconBottomMargin;
         }

         this.headerLayout.addView(this.titleBox, params);
         // The app icon again, stretched to the scaled logo size and centred on the whole screen,
         // until fadeOutSplash hides it.
         this.splashImage = new ImageView(this);
         this.splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
         this.splashImage.setImageResource(Logger.getIconResource(this));
         params = new RelativeLayout.LayoutParams(this.logoWidth, this.logoHeight);
         params.addRule(RelativeLayout.CENTER_IN_PARENT);
         this.rootLayout.addView(this.splashImage, params);
         // The loading bar and the slide strip share the bottom edge and margin, so the strip
         // takes the bar's place when it is shown.
         this.loadingView = new LoadingBar(this);
         params = new RelativeLayout.LayoutParams(this.sliderWidth, this.sliderHeight);
         params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         params.addRule(RelativeLayout.CENTER_HORIZONTAL);
         params.bottomMargin = this.loadingBottomMargin;
         this.rootLayout.addView(this.loadingView, params);
         this.animView = new SlideArrowView(this);
         this.animView.init();
         // The frames must be set after animView.init() and before the strip is shown.
         this.loadSlideFrames();
         params = new RelativeLayout.LayoutParams(this.bannerWidth, this.slideHeight);
         params.addRule(RelativeLayout.CENTER_HORIZONTAL);
         // The slide strip starts hidden. Its touch listener is what drives the slide-to-close
         // gesture in onTouch.
         this.slideLayout = new RelativeLayout(this);
         this.slideLayout.setVisibility(View.GONE);
         this.slideLayout.setOnTouchListener(this);
         this.slideLayout.addView(this.animView, params);
         params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.slideHeight);
         params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         params.bottomMargin = this.loadingBottomMargin;
         this.rootLayout.addView(this.slideLayout, params);
         this.setContentView(this.rootLayout);
         // The content view is set before the first animation task is posted, so that task finds
         // the views in place.
         this.progressStep = delayMillis;
         Scheduler.postDelayed(new AdAnimationTask(this), delayMillis);
         AdConfig.setListener(new AdReadyListener(this));
      } catch (Throwable error) {
         Logger.error(error, "onCreate");
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Back is always consumed. Only the fullscreen layout closes on it; other layouts close
        // by the slide gesture.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            consumed = true;
            if (this.adType == AdLayout.LARGE_FULLSCREEN_AD) {
                this.requestClose();
            }
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * Only touches on the slide strip are handled. Dragging scrolls the root's parent sideways,
     * and dragging far enough closes the screen.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
      boolean handled = true;
      if (view == this.slideLayout) {
         // The root's parent is what gets scrolled, so the whole screen moves with the finger.
         ViewGroup parent = (ViewGroup)this.rootLayout.getParent();
         float rawX = event.getRawX();
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true for ACTION_DOWN keeps the following moves of this gesture coming
            // here.
            this.touchDownX = this.touchLastX = rawX;
            return handled;
         } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // delta is positive when the finger moved left and negative when it moved right.
            float delta = -rawX + this.touchLastX;
            String message = " margin" + delta;
            Logger.debug();
            // A rightward drag always scrolls. A leftward drag scrolls only while the content is
            // already shifted right (scrollX below 0), so the content can never be pushed left of
            // its start. The last X is updated only when a move is applied.
            if (parent != null && (delta < 0.0F || delta > 0.0F && parent.getScrollX() < 0)) {
               message = " margin" + delta + " mTouchLastRawX = " + this.touchLastX + " ww = " + rawX + " mTouchOriginalX " + this.touchDownX;
               Logger.debug();
               this.touchLastX = rawX;

               int speed;
               // Landscape moves the content three pixels per pixel of finger travel, to cover the
               // wider screen.
               if (this.portrait) {
                  speed = 1;
               } else {
                  speed = 3;
               }

               parent.scrollBy(speed * (int)delta, 0);
               float scrolled = Math.abs(parent.getScrollX());
               float width = this.screenWidth;
               int factor;
               if (this.portrait) {
                  factor = 1;
               } else {
                  factor = 2;
               }

               // Portrait closes once the shift passes half the width, for example 360 on a
               // 720-wide screen. Landscape needs a full width, which at triple speed is about a
               // third of that width in finger travel.
               if (scrolled > factor * width / 2.0F) {
                  this.requestClose();
                  // Disabling the strip keeps a second close from starting while the first one is
                  // pending.
                  this.slideLayout.setEnabled(false);
                  return handled;
               }
            }
         } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            // On release or cancel, ScrollTimerTask gets a tenth of the current scroll as its
            // step, for example −30 for a scrollX of −300, and runs every 5 ms on its own Timer.
            float step = parent.getScrollX() * 5.0F / 50.0F;
            Timer timer;
            (timer = new Timer()).schedule(new ScrollTimerTask(this, step, timer), 0L, 5L);
         }
      }

      return false;
   }
}
