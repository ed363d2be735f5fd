/*
 * Follows the correction form from drawer entry 7 into HalBrowser. It checks the first load and
 * that refresh reloads the last page the WebViewClient let through. It also checks that the
 * browser button opens that same page with ACTION_VIEW and that Home finishes the activity.
 */
package ixdalor.maps.lokasist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HalBrowserTest
{
	@Test
	public void memuatTautanSegarkanBukaLewatBrowserDanKembali() throws Exception
	{
		Aplikasi.setelKoneksi(true, true);
		HalAwal halawal = Aplikasi.bukaHalAwal().get();
		Aplikasi.bukaMenu(halawal, 7).getView().findViewById(R.id.tombolkoreksiformulir).performClick();
		HalBrowser browser = Robolectric.buildActivity(HalBrowser.class, shadowOf(halawal).getNextStartedActivity()).setup().get();
		WebView webview = (WebView) browser.findViewById(R.id.webviewberita);
		assertEquals(browser.getString(R.string.alamat), shadowOf(webview).getLastLoadedUrl());

		String halamanlain = "https://docs.google.com/forms/terkirim";
		// Calling the client directly acts as a navigation inside the page; loading about:blank
		// afterwards shows that refresh uses the page the client recorded, not the WebView's last
		// loaded URL.
		shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, halamanlain);
		webview.loadUrl("about:blank");
		shadowOf(browser).clickMenuItem(R.id.action_segarkan);
		assertEquals(halamanlain, shadowOf(webview).getLastLoadedUrl());

		browser.findViewById(R.id.tombolviabrowser).performClick();
		Intent luar = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, luar.getAction());
		assertEquals(halamanlain, luar.getDataString());

		shadowOf(browser).clickMenuItem(android.R.id.home);
		assertTrue(browser.isFinishing());
	}
}
