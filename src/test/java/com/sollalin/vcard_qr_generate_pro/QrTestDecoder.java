/*
 * Lets the tests compare the exact text inside a generated QR with the string they expect.
 */
package com.sollalin.vcard_qr_generate_pro;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/** Reads back the QR that a screen shows, from its Bitmap's pixels, with zxing's decoder. */
final class QrTestDecoder {
    static String decode(ImageView imageView) throws Exception {
        // Assumes the drawable is a BitmapDrawable, as setImageBitmap sets; anything else throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Stride equals the width, so rows are packed one after another.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer thresholds luminance, so coloured modules on white read as dark; if no
        // code is found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
