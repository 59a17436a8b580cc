/*
 * OkHttp interceptor that copies a fixed map of headers onto every outgoing request before passing
 * it on down the chain.
 */
package app.network.request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    public Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        // A null map becomes an empty HashMap, so intercept then adds no headers.
        if (null == headers) {
            headers = new HashMap<>();
        }
        this.headers = headers;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //拦截请求，加入统一请求头
        Request request = chain.request();
        Map<String, String> headers = this.headers;
        Request.Builder builder = request.newBuilder();
        if (null != headers) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces any earlier value with the same name, so map entries override
                // headers already on the request.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        request = builder.build();
        return chain.proceed(request);
    }
}
