/*
 * Adapts a Retrofit Call into an RxJava Single that runs the request synchronously on the
 * subscribing thread. AdapterFactory registers it so that service methods can declare ApiCall<T>
 * as their return type. Each subscription clones the call, because a Retrofit Call can be executed
 * only once. Disposing the subscription cancels that clone.
 */
package com.welsavex.base;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/** A Retrofit call as a Single: subscribing runs the request (blocking) and emits its body. */
public final class ApiCall<T> extends Single<T> {

    public final Call<T> call;

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Call<T> request = call.clone();
        // onSubscribe runs before execute so that a dispose during the blocking request can cancel
        // it.
        observer.onSubscribe(io.reactivex.rxjava3.disposables.Disposable.fromAction(request::cancel));
        try {
            Response<T> response = request.execute();
            // A successful response with a null body, such as a 204, goes to the error branch,
            // since a Single cannot emit null.
            if (response.isSuccessful() && response.body() != null) {
                observer.onSuccess(response.body());
            } else {
                observer.onError(new HttpException(response));
            }
        } catch (Throwable error) {
            // Fatal errors such as VirtualMachineError are rethrown rather than delivered to the
            // observer.
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error);
            // A dispose cancels the request and makes execute throw; that error is dropped because
            // the observer has already gone.
            if (!request.isCanceled()) {
                observer.onError(error);
            }
        }
    }

    /** Lets Retrofit service methods return ApiCall. */
    public static final class AdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try the next adapter factory for other return types and
            // for a raw ApiCall.
            if (getRawType(returnType) != ApiCall.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // For ApiCall<List<DownloadFontItem>>, bodyType is List<DownloadFontItem>, the type
            // the converter parses the body into.
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ApiCall<>(call);
                }
            };
        }
    }
}
