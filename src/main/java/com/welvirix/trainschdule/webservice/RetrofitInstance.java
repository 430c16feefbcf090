package com.welvirix.trainschdule.webservice;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the railway web API, built on first use. Its base URL is the system property
 * railway.api.url, by default the API on this machine.
 */
public class RetrofitInstance {

    private static final String BASE_URL = System.getProperty("railway.api.url", "http://localhost:8080/");
    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
