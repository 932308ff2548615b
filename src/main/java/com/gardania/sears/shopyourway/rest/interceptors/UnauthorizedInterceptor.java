package com.gardania.sears.shopyourway.rest.interceptors;

import com.gardania.sears.shopyourway.manager.LoginManager2;
import com.gardania.sears.shopyourway.ui.AppNavigator;

import java.io.IOException;

import k.a0;
import k.i0;

public final class UnauthorizedInterceptor implements a0 {

	@Override
	public i0 a(a0.a_2 chain) throws IOException {
		i0 response = chain.a(chain.r());

		// On 401 the user is logged out and sent home, but the response is still passed on to the
		// caller unchanged.
		if (response.c() == 401) {
			LoginManager2.getInstance().logout();
			AppNavigator.getInstance().returnToHome();
		}

		return response;
	}
}
