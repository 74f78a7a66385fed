package unnamed;

import com.renneto.common.user.UserInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit clients: JSON through Gson, calls as RxJava 2 observables, and the logged-in
 * user's token in the "token" header of every request.
 */
public class RetrofitClientFactory {

    /**
     * Setting that replaces the given base address, e.g. -Dapi.base.url=http://127.0.0.1:8089/api/
     * for runs and tests against the backend's stand-in.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                UserInfo user = UserManager.getInstance().getUserInfo();
                if (user != null && user.getToken() != null) {
                    request = request.newBuilder().header("token", user.getToken()).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static Retrofit getRetrofit(String baseUrl) {
        String setting = System.getProperty(BASE_URL_PROPERTY);
        if (setting != null && !setting.isEmpty()) {
            baseUrl = setting;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
