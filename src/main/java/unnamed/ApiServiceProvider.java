/*
 * Builds the API service interface from a Retrofit instance created for one fixed base URL.
 */
package unnamed;

public final class ApiServiceProvider {

  public static ApiService createApiService() {
    return RetrofitClientFactory.getRetrofit("https://dj.travelguide.example/api/")
        .create(ApiService.class);
  }

}
