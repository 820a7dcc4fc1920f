package com.bravero.account.retrofit;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The JSON converter of the account API's Retrofit client (UserApiClient): answers are read into
 * Result and ModelBase with Gson.
 */
public class RetrofitFactory {
    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
