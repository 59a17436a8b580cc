/*
 * Sends a map of parameters to an API path and turns each reply into one callback result. The
 * constructor gives every instance its own NetworkClient and registers a listener on it. It then
 * sets the client's base URL from getBaseUrl() and stores getApiPath() as the request path.
 * request() queues the call asynchronously. The listener reads callback, parseJson and
 * typeReference from this same object, viewed as a BaseApiRequest.
 */
package app.network.request;

import android.text.TextUtils;

import app.net.ApiTypeReference;
import app.net.BaseApiRequest;
import app.net.DataTypeReference;
import app.net.ErrorTypeReference;
import app.network.json.JsonUtils;

import login.LoginManager;
import login.ProxyUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.galravex.gamesdk.network.bean.ResponseBean;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseRequest {
    public final NetworkClient client;
    public final String baseUrl;

    public BaseRequest() {
        client = new NetworkClient();
        client.setOwner(new NetworkClient.ResponseListener() {
            @Override
            public void onResponse(int responseCode, String responseBody) {
                // The cast means every concrete subclass must also be a BaseApiRequest, or each
                // response throws ClassCastException.
                BaseApiRequest request = (BaseApiRequest) BaseRequest.this;
                if (request.callback != null) {
                    ResponseBean bean;
                    // Only status 200 goes through the success parsing; any other status is parsed
                    // as an error body further down.
                    if (responseCode == 200) {
                        // raw body is passed through when no parsing is wanted
                        if (!request.parseJson) {
                            request.callback.onResult(responseBody);
                            return;
                        }
                        // With a typeReference, a parse counts as success only if its inner code
                        // is 200. Otherwise the body is parsed again with ApiTypeReference and
                        // sent to onResponseError.
                        TypeReference typeReference = request.typeReference;
                        if (typeReference != null) {
                            Object result = JsonUtils.fromJson(responseBody, typeReference);
                            if (result != null && ((ResponseBean) result).getCode() == 200) {
                                request.callback.onResult(result);
                                return;
                            }
                            ResponseBean errorBean = (ResponseBean) JsonUtils.fromJson(responseBody, new ApiTypeReference(request));
                            if (errorBean != null) {
                                request.onResponseError(errorBean);
                                return;
                            }
                            // Reached only when both parses returned null. The code -2 bean with
                            // the "data_error" text is delivered by the shared onResult call at
                            // the end.
                            bean = new ResponseBean<>();
                            bean.setCode(-2);
                            bean.setMsg(LoginManager.getContext().getString(ProxyUtils.getStringId("data_error")));
                        } else {
                            // Without a typeReference, DataTypeReference picks the bean type. Code
                            // 200 goes to onResult, any other code goes to onResponseError, and a
                            // null parse becomes code -2.
                            bean = (ResponseBean) JsonUtils.fromJson(responseBody, new DataTypeReference(request));
                            if (bean == null) {
                                bean = new ResponseBean<>();
                                bean.setCode(-2);
                                bean.setMsg(LoginManager.getContext().getString(ProxyUtils.getStringId("data_error")));
                            } else {
                                if (bean.getCode() == 200) {
                                    request.callback.onResult(bean);
                                    return;
                                }
                                request.onResponseError(bean);
                                return;
                            }
                        }
                    } else {
                        // For a non-200 status, a body that ErrorTypeReference cannot turn into a
                        // bean is replaced by code -1 with the "request_defeat" text.
                        bean = (ResponseBean) JsonUtils.fromJson(responseBody, new ErrorTypeReference(request));
                        if (bean == null) {
                            bean = new ResponseBean<>();
                            bean.setCode(-1);
                            bean.setMsg(LoginManager.getContext().getString(ProxyUtils.getStringId("request_defeat")));
                        }
                    }
                    // Both fallback beans (-2 and -1) and any parsed non-200 error bean arrive
                    // through onResult, not onResponseError. Callers must therefore check
                    // getCode() themselves.
                    request.callback.onResult(bean);
                }
            }

            @Override
            public BaseRequest getRequest() {
                return BaseRequest.this;
            }
        });
        // Both calls run inside the constructor, so overrides of getBaseUrl and getApiPath must
        // not rely on subclass instance fields, which are not yet assigned.
        setBaseUrl(getBaseUrl());
        // The field named baseUrl holds the API path, not the host; request() sends to this value.
        this.baseUrl = getApiPath();
    }

    /**
     * The default null leaves client.baseUrl null; subclasses override this to supply the host.
     */
    public String getBaseUrl() {
        return null;
    }

    public void setBaseUrl(String baseUrl) {
        client.baseUrl = baseUrl;
    }

    public abstract String getApiPath();

    public void request(Map<String, Object> params) {
        // An empty or null path drops the request silently, and the callback is never invoked.
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        NetworkClient client = this.client;
        String url = this.baseUrl;
        //配置好Service客户端
        RequestService service = client.createService();
        // A null service also ends the call without any callback.
        if (null == service || TextUtils.isEmpty(url)) {
            return;
        }
        String jsonString = null;
        try {
            jsonString = JsonUtils.mapper.writeValueAsString(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // The params map goes to send() as is. The reply comes back later through client.callback.
        service.send(url, params).enqueue(
                client.callback);
    }
}
