/*
 * Shows a QR code that encodes a login URL built from the ChangeCodeResponse passed to the
 * constructor, the change code as text, and an OK button that closes the dialog. onCreate builds
 * the URL and renders it with createQrBitmap. That method encodes the text with ZXing into an ARGB
 * bitmap and can overlay a centred logo that scaleLogo fits into a fifth of the code's size. If
 * the response or its data is null, the image and code text keep their layout defaults.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zenvaria.dal.http.response.ChangeCodeResponse;
import com.zenvaria.dal.http.webapi.ApiUrls;
import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.support.gonzalez.view.GonImageView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

import java.util.Hashtable;

public class QrCodeDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * May be null; onCreate then skips the QR image and the change-code text.
     */
    ChangeCodeResponse response;

    public QrCodeDialog(Context context, ChangeCodeResponse response) {
        super(context);
        this.response = response;
    }

    // about
    private GonTextView titleView;
    private GonTextView okView;

    // scan
    GonImageView qrImageView;
    GonTextView changeCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_scan);
        super.onCreate(savedInstanceState);
        titleView = (GonTextView) findViewById(R.id.tv_title);
        okView = (GonTextView) findViewById(R.id.dialog_about_exit_ftv);
        qrImageView = (GonImageView) findViewById(R.id.iv);
        changeCodeView = (GonTextView) findViewById(R.id.tv_change_code);
        titleView.setText(context.getApplicationContext().getResources().getString(R.string.activity_setting_granted));
        okView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_ok));
        okView.setOnClickListener(this);
        okView.setOnFocusChangeListener(this);

        Hashtable hashtable = new Hashtable();
        //设置编码方式
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hashtable.put(EncodeHintType.MARGIN, 1);
        if (response != null && response.getData() != null) {
            // QR content is the /user/login API URL with the change code and timestamp appended as
            // the changeCode and ts query parameters.
            String qrCodeUrl = ApiUrls.apiUrl("/user/login") + "?changeCode=" + response.getData().getChangeCode() + "&ts=" + response.getData().getTs();
            Logger.error("devtag", "qrCodeUrl-->" + qrCodeUrl);
            // Rendered at 400x400 pixels with no logo; if encoding fails, createQrBitmap returns
            // null and the image view receives null.
            Bitmap bitmap = createQrBitmap(qrCodeUrl, 400, 400, null);
            qrImageView.setImageBitmap(bitmap);
            changeCodeView.setText(response.getData().getChangeCode());
        }
    }

    @Override
    public void show() {
        super.show();
        if (okView != null) {
            okView.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // OK is the only view given this click listener, so every click here closes the dialog.
        dismiss();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }

    /**
     * 创建二维码位图 (支持普通二维码和带logo的二维码)
     *
     * @param content      字符串内容
     * @param width        位图宽度
     * @param height       位图高度
     * @param logoBitmap   logo位图(可以为 null)
     * @return Bitmap
     */
    public static Bitmap createQrBitmap(String content, int width, int height,
                                                Bitmap logoBitmap) {
        // Null or empty content returns null before any encoding.
        if (TextUtils.isEmpty(content))
            return null;

        try {
            //调整大小
            logoBitmap = scaleLogo(logoBitmap, width, height);

            // 配置logo图片参数
            int offsetX = width / 2;
            int offsetY = height / 2;
            // With no logo, these stay 0, so the logo-area test in the loop is never true and
            // every pixel comes from the QR matrix.
            int logoWidth = 0;
            int logoHeight = 0;
            if (logoBitmap != null) {
                logoWidth = logoBitmap.getWidth();
                logoHeight = logoBitmap.getHeight();
                // Centres the logo; for example, a 400x400 code with an 80x40 logo gives offsets
                // (400-80)/2 = 160 and (400-40)/2 = 180.
                offsetX = (width - logoWidth) / 2;
                offsetY = (height - logoHeight) / 2;
            }

            //设置二维码参数
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            //设置编码方式
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest QR error correction, so more of the code stays readable when
            // a logo covers the centre. Margin 0 drops the quiet zone, so the code fills the whole
            // bitmap.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 0);
            // 添加一些控制参数
            // 设置容错级别，这里我选择最高 H 级别


            // 生成二维码 BitMatrix 数据对象
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // ZXing renders the matrix at the requested width and height, so each matrix cell
            // lines up with one bitmap pixel here.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Inside the logo rectangle the logo pixel wins. A pixel value of exactly 0
                    // (fully transparent black) falls back to the QR module, so transparent logo
                    // areas still show the code.
                    if (x >= offsetX && x < offsetX + logoWidth && y >= offsetY && y < offsetY + logoHeight) {
                        int pixel = logoBitmap.getPixel(x - offsetX, y - offsetY);
                        if (pixel == 0) {
                            if (bitMatrix.get(x, y)) {
                                pixel = 0xff000000;
                            } else {
                                pixel = 0xffffffff;
                            }
                        }
                        // Row-major layout: pixel (x, y) sits at y*width + x, which matches the
                        // stride of width passed to setPixels.
                        pixels[y * width + x] = pixel;
                    } else {
                        if (bitMatrix.get(x, y)) {
                            // Dark modules become opaque black and light modules become opaque
                            // white.
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 缩放logo
     *
     * @param logo      logo位图
     * @param qrWidth   二维码位图宽度
     * @param qrHeight  二维码位图高度
     * @return Bitmap
     */
    private static Bitmap scaleLogo(Bitmap logo, int qrWidth, int qrHeight) {
        if (logo == null)
            return null;

        Matrix m = new Matrix();
        // Scale factors that fit the logo into one fifth of the code on each axis; taking the
        // smaller keeps the aspect ratio. For example, a 400x400 code with a 200x100 logo gives sx
        // 0.4 and sy 0.8, so scale is 0.4 and the logo becomes 80x40. Smaller logos are enlarged.
        float sx = (float) qrWidth * 1.0f / 5 / logo.getWidth();
        float sy = (float) qrHeight * 1.0f / 5 / logo.getHeight();
        float scale = Math.min(sx, sy);
        m.postScale(scale, scale); //长和宽放大缩小的比例
        // The last argument turns on filtering while the logo is resampled to the new size.
        Bitmap bitmap = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, true);
        return bitmap;
    }

}
