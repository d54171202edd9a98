package ai.examroom.auth.UtilityApplication.Api;

import ai.examroom.auth.UtilityApplication.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit instances for ApiInterface. Constants.BASE_URL and AI_LOG_URL are reassigned at runtime,
 * so each client is rebuilt whenever its URL has changed since it was built.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static String retrofitUrl;
    private static Retrofit aiReportRetrofit;
    private static String aiReportUrl;

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !Constants.BASE_URL.equals(retrofitUrl)) {
            retrofitUrl = Constants.BASE_URL;
            retrofit = new Retrofit.Builder()
                    .baseUrl(retrofitUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * storeAILog returns Call<String>, so the scalars converter comes before Gson.
     */
    public static synchronized Retrofit getAIReportClient() {
        if (aiReportRetrofit == null || !Constants.AI_LOG_URL.equals(aiReportUrl)) {
            aiReportUrl = Constants.AI_LOG_URL;
            aiReportRetrofit = new Retrofit.Builder()
                    .baseUrl(aiReportUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return aiReportRetrofit;
    }
}
