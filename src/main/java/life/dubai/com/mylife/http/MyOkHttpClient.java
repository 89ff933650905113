/*
 * Sends GET, POST and multipart requests through a single shared OkHttpClient, reached via the
 * lazily created getInstance. Every public method ends in enqueue, which hands the request to
 * OkHttp and turns its outcome into exactly one callback: onError for a network failure, a non-2xx
 * status or an unreadable body, onSuccess with the whole body as a string otherwise. Both
 * callbacks are posted to the main Looper through one Handler, so they run in the order they were
 * posted. An exception thrown by onSuccess is logged and swallowed, so it never reaches OkHttp's
 * thread.
 */
package life.dubai.com.mylife.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One OkHttp client for the whole app. Calls run in the background; their callbacks arrive on the
 * main thread, since the screens touch their views in them.
 */
public class MyOkHttpClient {

    /**
     * Both methods are called on the main thread; request is the one that was sent, so one
     * callback object can tell several calls apart by its URL.
     */
    public interface HttpCallBack {
        void onError(Request request, IOException e);

        /**
         * May throw: enqueue catches any Exception from here and only logs it, so a parse error in
         * a handler does not lead to onError.
         */
        void onSuccess(Request request, String result) throws Exception;
    }

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MyOkHttpClient instance;
    /**
     * One client for every call, so all requests share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized MyOkHttpClient getInstance() {
        if (instance == null) {
            instance = new MyOkHttpClient();
        }
        return instance;
    }

    public void asyncGet(String url, HttpCallBack callBack) {
        enqueue(new Request.Builder().url(url).get().build(), callBack);
    }

    /** The params go into the query string. */
    public void asyncGet(String url, Map<String, Object> params, HttpCallBack callBack) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        asyncGet(builder.build().toString(), callBack);
    }

    public void asyncPost(String url, RequestBody body, HttpCallBack callBack) {
        // The body is sent as given; its content type comes from the RequestBody.
        enqueue(new Request.Builder().url(url).post(body).build(), callBack);
    }

    /** A multipart body of files and fields. */
    public void asyncUpload(String url, RequestBody body, HttpCallBack callBack) {
        // Identical to asyncPost; only the kind of body the caller builds differs.
        asyncPost(url, body, callBack);
    }

    private void enqueue(final Request request, final HttpCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx answer is treated as a failure: the response is closed to free its
                // connection, and the status and URL reach onError in the exception message.
                if (!response.isSuccessful()) {
                    response.close();
                    // onFailure is called directly here, on OkHttp's thread; it does the posting
                    // to the main thread itself.
                    onFailure(call, new IOException("HTTP " + response.code() + " for " + request.url()));
                    return;
                }
                final String result;
                try {
                    // The body is read fully here, off the main thread, because string() blocks on
                    // the network; a failure while reading also becomes onError.
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The try keeps an exception from a handler from crashing the main thread;
                        // it is logged with the request URL.
                        try {
                            callBack.onSuccess(request, result);
                        } catch (Exception e) {
                            Log.e("MyOkHttpClient", "handling the answer of " + request.url() + " failed", e);
                        }
                    }
                });
            }
        });
    }
}
