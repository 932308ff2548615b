/*
 * Passes each request on unchanged. When the status is 401, it logs the user out and returns the
 * app to home, and still hands that response back to the caller.
 */
package com.gardania.sears.shopyourway.rest.interceptors;

import com.gardania.sears.shopyourway.manager.LoginStateManager;
import com.gardania.sears.shopyourway.ui.AppNavigator;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UnauthorizedInterceptor implements Interceptor {

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Response response = chain.proceed(chain.request());

		if (response.code() == 401) {
			LoginStateManager.getInstance().logout();
			AppNavigator.getInstance().returnToHome();
		}

		return response;
	}
}
