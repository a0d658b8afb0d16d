/*
 * Runs a file-to-file DES decryption on a new thread and posts the outcome through a Handler on
 * the main looper, so Callback methods may touch views. decryptFile streams the source through the
 * cipher in 8 KB chunks instead of loading it whole. Either onSuccess with the destination path or
 * onError with the thrown exception is posted, never both.
 */
package com.obbevan.feizhuan.util;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a downloaded DES-encrypted APK on a worker thread; the callback runs on the main
 * thread with the path of the decrypted file.
 */
public class DesCipher {
    /** 8-byte DES key shared with the server that encrypts the APKs. */
    public static final String KEY = "fz8apkK1";

    public interface Callback {
        void onSuccess(String fileName);

        void onError(Exception e);
    }

    public void decryptFileAsync(final String src, final String dst, final Callback callback) {
        // The Handler is bound to the main looper explicitly, so the method can be called from any
        // thread, including one without a looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    decryptFile(src, dst);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(dst);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static void decryptFile(String src, String dst) throws Exception {
        // With PKCS5 padding the encrypted file must be a whole number of 8-byte blocks, and the
        // padding is removed on the final step.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(Charset.forName("UTF-8")), "DES"));
        InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // update can hold bytes back until a full block is available, and the last block
                // is kept for doFinal, so it may return null with nothing to write.
                byte[] plain = cipher.update(buffer, 0, n);
                if (plain != null) {
                    out.write(plain);
                }
            }
            // doFinal emits the held-back last block without its padding; a wrong key or a
            // truncated file makes it throw, and that exception reaches onError.
            out.write(cipher.doFinal());
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }
}
