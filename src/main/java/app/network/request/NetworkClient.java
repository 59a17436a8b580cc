package app.network.request;

import android.text.TextUtils;

import app.net.BaseApiRequest;

import com.galravex.gamesdk.network.bean.ResponseBean;

import login.LoginManager;
import login.ProxyUtils;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NetworkClient {
    /**
     * Shared by every client; createService falls back to it when no base URL is set, and returns
     * null while it is unset.
     */
    public static Retrofit retrofit;

    public static OkHttpClient httpClient;

    public static HeaderInterceptor interceptor;

    public ResponseListener owner;

    public String baseUrl;

    public final RequestService createService() {
        if (TextUtils.isEmpty(this.baseUrl)) {
            return null == retrofit ? null : retrofit.create(RequestService.class);
        }
        RequestService service = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .client(httpClient)
                .build().create(RequestService.class);
        // The custom base URL is used once; later calls on this client use the shared Retrofit
        // unless setBaseUrl is called again.
        this.baseUrl = null;
        return service;
    }

    public void setOwner(ResponseListener owner) {
        this.owner = owner;
    }

    public Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (null == owner) {
                return;
            }
            try {
                // Only status 200 is read from body(); every other status is read from
                // errorBody().
                if (response.code() == 200) {
                    owner.onResponse(response.code(), new String(response.body().bytes()));
                } else {
                    owner.onResponse(response.code(), new String(response.errorBody().bytes()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Transport failures become code -1 with the request_defeat message, matching the bean
            // built for an unreadable non-200 body.
            if (null != owner) {
                BaseApiRequest request = (BaseApiRequest) owner.getRequest();
                if (null != request.callback) {
                    ResponseBean bean = new ResponseBean();
                    bean.setCode(-1);
                    bean.setMsg(LoginManager.getContext().getString(ProxyUtils.getStringId("request_defeat")));
                    request.callback.onResult(bean);
                }
            }
        }
    };

    public interface ResponseListener {
        void onResponse(int responseCode, String responseBody);

        BaseRequest getRequest();
    }
}
