package com.gardania.sears.shopyourway.rest;

import com.gardania.sears.shopyourway.rest.interceptors.HeaderInterceptor;
import com.gardania.sears.shopyourway.rest.interceptors.UnauthorizedInterceptor;

import d.d.e.b_2;
import d.d.e.c_2;
import d.d.e.f_2;
import d.d.e.g_2;

import io.realm.j1;

import java.util.concurrent.TimeUnit;

import k.d0;

import n.u;
import n.z.a.a_2;

public class ApiClient {

	/**
	 * Both are built lazily on first use and then shared by all callers.
	 */
	private static WinItApiService service;
	private static u retrofit;


	/**
	 * Builds the service once, with the header and 401 interceptors, and reuses that instance on
	 * later calls.
	 */
	static WinItApiService getService() {
		if (service == null) {
			d0.b_2 builder = createClientBuilder();
			builder.a(new HeaderInterceptor());
			builder.a(new UnauthorizedInterceptor());

			retrofit = buildRetrofit(builder);
			service = retrofit.a(WinItApiService.class);
		}
		return service;
	}

	private static d0.b_2 createClientBuilder() {
		d0.b_2 httpClient = new d0.b_2();
		// All three settings on the builder use 30 seconds.
		httpClient.b(30, TimeUnit.SECONDS);
		httpClient.a(30, TimeUnit.SECONDS);
		httpClient.c(30, TimeUnit.SECONDS);
		return httpClient;
	}

	/**
	 * If this runs before getService, the instance has no interceptors, and getService later
	 * replaces this shared field.
	 */
	public static u getRetrofit() {
		if (retrofit == null) {
			retrofit = buildRetrofit(createClientBuilder());
		}

		return retrofit;
	}

	private static u buildRetrofit(d0.b_2 httpClient) {
		g_2 gsonBuilder = new g_2();
		// Skip fields declared by the Realm base class
		gsonBuilder.a(new b_2() {
			@Override
			public boolean a(c_2 fieldAttributes) {
				return fieldAttributes.a().equals(j1.class);
			}

			@Override
			public boolean a(Class<?> aClass) {
				return false;
			}
		});
		f_2 gson = gsonBuilder.a();

		u.b_2 builder =
				new u.b_2()
						.a(BaseUrl.getBaseUrl())
						.a(a_2.a(gson))
						.a(httpClient.a());

		return builder.a();
	}

	public static class BaseUrl {
		public static String getBaseUrl() {
			return "https://api.service.example";
		}
	}

}
