package ai.examroom.auth.UtilityApplication.Api;

import android.os.Handler;
import android.os.Looper;

import ai.examroom.auth.UtilityApplication.Constants;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit instances for ApiInterface. Constants.BASE_URL and AI_LOG_URL are reassigned at runtime,
 * so each client is rebuilt whenever its URL has changed since it was built.
 */
public class ApiClient {

    // Answers reach the callers on the main thread, as Retrofit does by default on a device.
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private static Retrofit retrofit;
    private static String retrofitUrl;
    private static Retrofit aiReportRetrofit;
    private static String aiReportUrl;

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !Constants.BASE_URL.equals(retrofitUrl)) {
            retrofitUrl = Constants.BASE_URL;
            retrofit = new Retrofit.Builder()
                    .baseUrl(retrofitUrl)
                    .callbackExecutor(MAIN_THREAD)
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
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return aiReportRetrofit;
    }
}
