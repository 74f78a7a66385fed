package com.renneTo.driving.bussiness.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.renneTo.driving.R;

import java.io.File;
import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ImageViewBinding;
import unnamed.IoScheduler;
import unnamed.MainScheduler;

/**
 * Shows one picture full screen: the "url" extra, a web address or a file path. A tap closes it;
 * a picture that cannot be read shows the load-error image.
 */
public class PicktureViewActivity extends AppCompatActivity {
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageViewBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_pickture_view);
        binding.container.setOnClickListener(v -> supportFinishAfterTransition());
        load(binding.ivPicture, getIntent().getStringExtra("url"));
    }

    private void load(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.photo_load_err);
            return;
        }
        loading = loadPicture(url).subscribe(view::setImageBitmap, e -> view.setImageResource(R.drawable.photo_load_err));
    }

    /**
     * Decodes the picture off the main thread and hands it over on it. A load disposed before it
     * ends (its download interrupted) reports nothing.
     */
    public static Single<Bitmap> loadPicture(String url) {
        return Single.<Bitmap>create(emitter -> {
            try {
                emitter.onSuccess(decode(url));
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread());
    }

    /** The picture at a web address or in a file; blocks, so call it off the main thread. */
    public static Bitmap decode(String url) throws IOException {
        Bitmap bitmap;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                byte[] bytes = response.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } else if (new File(url).isFile()) {
            bitmap = BitmapFactory.decodeFile(url);
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + url);
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) {
            loading.dispose();
        }
    }
}
