/*
 * Retrofit API that posts each map entry as a form field to a URL given per call, replacing the
 * base URL. send and post are declared identically and return the raw body.
 */
package app.network.request;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RequestService {
    @FormUrlEncoded
    @POST
    Call<ResponseBody> send(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);
}
