/*
 * Turns the text in Const.qrGoingToGenerate into a QR bitmap when the view is made, so the caller
 * must set both Const fields before this fragment is created. An encoding failure is shown as a
 * toast and leaves the image empty.
 */
package com.sollalin.vcard_qr_generate_pro.UI_Fragments;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sollalin.vcard_qr_generate_pro.R;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;
import com.sollalin.vcard_qr_generate_pro.Utils.Utils;

import java.util.Collections;

/**
 * Shows Const.qrGoingToGenerate as a QR code, with Const.FULL_NAME_QR_GENERATED_FOR_TEXTVU under
 * it.
 */
public class ShowGeneratedQRFragment extends Fragment {
    /**
     * Requested side in pixels; zxing scales the modules to fill it and returns a matrix at least
     * this size.
     */
    static final int QR_SIZE = 512;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_generated_qr, container, false);
        ((TextView) view.findViewById(R.id.textViewGeneratedQrName)).setText(Const.FULL_NAME_QR_GENERATED_FOR_TEXTVU);
        try {
            ((ImageView) view.findViewById(R.id.imageViewGeneratedQr)).setImageBitmap(generateQrBitmap(Const.qrGoingToGenerate));
        } catch (WriterException e) {
            // The view is still returned with its name label, so the screen opens even without a
            // QR.
            Utils.toastAndLog(getActivity(), e.getMessage());
        }
        return view;
    }

    /**
     * Encodes the text as UTF-8, so non-ASCII names survive, and draws the dark modules in
     * Const.QR_SELECTED_COLOR on white.
     */
    Bitmap generateQrBitmap(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // The matrix's own size is used rather than QR_SIZE, since it can be larger.
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: with width 512, module (3, 2) lands at index 2 * 512 + 3 =
                // 1027.
                pixels[y * width + x] = matrix.get(x, y) ? Const.QR_SELECTED_COLOR : Color.WHITE;
            }
        }
        // ARGB_8888 keeps the alpha of the selected colour.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
