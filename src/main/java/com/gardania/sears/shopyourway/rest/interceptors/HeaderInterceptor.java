package com.gardania.sears.shopyourway.rest.interceptors;

import android.os.Build;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.gardania.sears.shopyourway.WinItApplication;
import com.gardania.sears.shopyourway.util.AppSettings;
import com.gardania.sears.shopyourway.util.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Preparing and adding various headers(API call specific)
 */

public final class HeaderInterceptor implements Interceptor {

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {

		Request request = chain.request();
		Request.Builder requestBuilder = request.newBuilder();

		// Callers skip the token by sending a No-Authentication header on the request.
		if (request.header("No-Authentication") == null) {
			try {
				requestBuilder.header("Authorization", AppSettings.getAuthToken());
			} catch (IllegalArgumentException e) {
				requestBuilder.header("Authorization", AppSettings.getAuthToken()
						.trim().replace("\n", ""));
			} catch (Exception ignored) {
			}
		}

		String uuid = Settings.Secure.getString(WinItApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		// A missing device id is sent as an empty UDID header rather than being omitted.
		if (uuid == null) uuid = "";
		String IPAddress = UiUtils.getIpAddress();

		requestBuilder.header("Content-Type", "application/json")
				.header("Accept", "application/json")
				.header("UserAgent", "WinIt-Android/3.6.2")

				.header("UDID", uuid)
				.header("IPAddress", IPAddress);


		// OkHttp runs calls on parallel threads, and the shared cookie store is not safe for them:
		// one request at a time sets, flushes and reads it.
		synchronized (HeaderInterceptor.class) {
			CookieManager mCookieManager = CookieManager.getInstance();
			List<String> cookieList = buildCookieList(mCookieManager);

			// Each list entry is stored as a separate cookie for the shop URL.
			for(String cookie : cookieList) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					mCookieManager.setCookie("https://www.shop.example", cookie, null);
				} else {
					mCookieManager.setCookie("https://www.shop.example", cookie);
				}
			}

			// Flush before reading back, so the Cookie header below includes the entries just set.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mCookieManager.flush();
			} else {
				CookieSyncManager.createInstance(WinItApplication.getAppContext()).sync();
			}

			requestBuilder.header("Cookie", CookieManager.getInstance().getCookie("https://www.shop.example"));
		}
		return chain.proceed(requestBuilder.build());
	}

	/**
	 * This also turns cookie acceptance on, as a side effect of building the list.
	 */
	public static List<String> buildCookieList(CookieManager mCookieManager) {
		mCookieManager.setAcceptCookie(true);

		Calendar cal = Calendar.getInstance();
		// 2,500,000 seconds is about 28.9 days from now.
		cal.add(Calendar.SECOND, 2500000);
		Date expiredDate = cal.getTime();

		String expiredDateString = UiUtils.formatDate(expiredDate);

		// One cookie, SYWAppContext, with its attributes; it belongs to the host each caller sets it
		// for, and is not secure.
		List<String> cookieList = new ArrayList<>();
		cookieList.add("SYWAppContext={\"BundleId\":\"com.example.app\"}; Expires=" + expiredDateString + "; Path=/");
		return cookieList;
	}

}
