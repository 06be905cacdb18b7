/*
 * Sets up BrowserActivity with an Intent carrying a "url" extra, then checks that its WebView last
 * loaded exactly that URL and that a back key press is handled and finishes the activity.
 */
package com.lorvira.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
  @Test
  public void opensTheUrlAndBackFinishes() {
    Intent intent = new Intent().putExtra("url", "https://example.com/offer");
    BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    // The cast requires the content view itself to be the WebView; a WebView wrapped in a layout
    // would throw ClassCastException here.
    WebView webView = (WebView) shadowOf(activity).getContentView();
    assertEquals("https://example.com/offer", shadowOf(webView).getLastLoadedUrl());
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertTrue(activity.isFinishing());
  }
}
