// Stand-in for BigImageViewer's FrescoImageLoader (not served): with() initialises Fresco with the given
// pipeline config and returns a BigImageViewer ImageLoader that fetches images into Fresco's disk
// cache and hands back the cached file.
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.piasy.biv.loader.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves a load from Fresco's main disk cache when the image is already there; otherwise it
 * prefetches the image to that cache, reports progress as 0 to 100 on the UI thread, and returns
 * the cached file, with mRequests holding each pending fetch by request id so cancel and cancelAll
 * can close it.
 */
public final class FrescoImageLoader implements ImageLoader {
    private final Map<Integer, DataSource<Void>> mRequests = new HashMap<>();

    private FrescoImageLoader() {
    }

    public static FrescoImageLoader with(Context context, ImagePipelineConfig config) {
        Fresco.initialize(context.getApplicationContext(), config);
        return new FrescoImageLoader();
    }

    private static File cachedFile(ImageRequest request) {
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
        return resource == null ? null : resource.getFile();
    }

    @Override
    public void loadImage(final int requestId, Uri uri, final Callback callback) {
        final ImageRequest request = ImageRequest.fromUri(uri);
        File cached = cachedFile(request);
        if (cached != null) {
            callback.onCacheHit(requestId, cached);
            callback.onSuccess(cached);
            return;
        }
        callback.onStart();
        callback.onProgress(0);
        DataSource<Void> source = Fresco.getImagePipeline().prefetchToDiskCache(request, null);
        mRequests.put(requestId, source);
        source.subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                if (!dataSource.isFinished()) return;
                mRequests.remove(requestId);
                callback.onFinish();
                File file = cachedFile(request);
                if (file == null) {
                    callback.onFail(new IllegalStateException("image not in the disk cache after fetching: " + request.getSourceUri()));
                    return;
                }
                callback.onCacheMiss(requestId, file);
                callback.onSuccess(file);
            }

            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {
                mRequests.remove(requestId);
                callback.onFinish();
                Throwable cause = dataSource.getFailureCause();
                callback.onFail(cause instanceof Exception ? (Exception) cause : new Exception(cause));
            }

            @Override
            public void onProgressUpdate(DataSource<Void> dataSource) {
                callback.onProgress((int) (dataSource.getProgress() * 100));
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public void prefetch(Uri uri) {
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), null);
    }

    @Override
    public void cancel(int requestId) {
        DataSource<Void> source = mRequests.remove(requestId);
        if (source != null) source.close();
    }

    @Override
    public void cancelAll() {
        for (DataSource<Void> source : mRequests.values()) source.close();
        mRequests.clear();
    }
}
