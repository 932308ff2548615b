/*
 * Builds one Retrofit instance and the WinItApiService proxy made from it, and caches both in
 * static fields. getService adds the header and 401 interceptors on its first call. getRetrofit,
 * if it runs first, builds a Retrofit without those interceptors, and a later getService replaces
 * that cached instance. Both paths use buildRetrofit for the Gson setup and the base URL.
 */
package com.gardania.sears.shopyourway.rest;

import com.gardania.sears.shopyourway.rest.interceptors.HeaderInterceptor;
import com.gardania.sears.shopyourway.rest.interceptors.UnauthorizedInterceptor;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	private static WinItApiService service;
	private static Retrofit retrofit;


	static WinItApiService getService() {
		if (service == null) {
			OkHttpClient.Builder builder = createClientBuilder();
			// HeaderInterceptor is added first, so it wraps the chain and UnauthorizedInterceptor
			// receives the request after the headers are set.
			builder.addInterceptor(new HeaderInterceptor());
			builder.addInterceptor(new UnauthorizedInterceptor());

			retrofit = buildRetrofit(builder);
			service = retrofit.create(WinItApiService.class);
		}
		return service;
	}

	private static OkHttpClient.Builder createClientBuilder() {
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		// Connect, read and write each get 30 seconds.
		httpClient.connectTimeout(30, TimeUnit.SECONDS);
		httpClient.readTimeout(30, TimeUnit.SECONDS);
		httpClient.writeTimeout(30, TimeUnit.SECONDS);
		return httpClient;
	}

	public static Retrofit getRetrofit() {
		if (retrofit == null) {
			retrofit = buildRetrofit(createClientBuilder());
		}

		return retrofit;
	}

	private static Retrofit buildRetrofit(OkHttpClient.Builder httpClient) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Skip fields declared by the Realm base class
		gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes fieldAttributes) {
				// Only fields declared on RealmObject itself are skipped, so subclass fields are
				// kept, and shouldSkipClass excludes no type.
				return fieldAttributes.getDeclaringClass().equals(RealmObject.class);
			}

			@Override
			public boolean shouldSkipClass(Class<?> aClass) {
				return false;
			}
		});
		Gson gson = gsonBuilder.create();

		Retrofit.Builder builder =
				new Retrofit.Builder()
						.baseUrl(BaseUrl.getBaseUrl())
						.addConverterFactory(GsonConverterFactory.create(gson))
						.client(httpClient.build());

		return builder.build();
	}

	public static class BaseUrl {
		public static String getBaseUrl() {
			// The api.base.url system property replaces the default whenever it is set.
			return System.getProperty("api.base.url", "https://api.service.example");
		}
	}

}
