/*
 * Keeps the signed-in user in step with the server and draws a login QR code. Network calls build
 * a request on the injected RequestFactory, run it on the IO scheduler and pass it through the
 * inherited bizCheckTransformer. Each call then switches to the computation scheduler, where
 * saveUser clears the cached user before writing the new one through UserDao. The @Inject fields
 * are filled in the constructor, and the methods below read them.
 */
package com.zenvaria.bll.interactor.injection;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zenvaria.bll.app.rx.RxSchedulers;
import com.zenvaria.bll.interactor.api.UserService;
import com.zenvaria.bll.interactor.comb.LoginQrCodeParam;
import com.zenvaria.bll.interactor.rx.RequestTransformers;
import com.zenvaria.bll.interactor.user.UserManager;
import com.zenvaria.dal.db.dao.api.UserDao;
import com.zenvaria.dal.db.pojo.User;
import com.zenvaria.dal.file.FileManager;
import com.zenvaria.dal.http.RequestFactory;
import com.zenvaria.dal.http.response.UserResponse;
import com.zenvaria.dal.http.webapi.ApiUrls;
import com.zenvaria.dal.prefs.SharedPrefs;
import com.zenvaria.support.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Hashtable;

import javax.inject.Inject;
import javax.inject.Named;

public class LoginInteractor extends RequestTransformers implements UserService {

    private static final String TAG = "e";

    @Inject @Named("PREFS_GLOBAL")
    SharedPrefs globalPrefs;
    @Inject @Named("PREFS_USER")
    SharedPrefs userPrefs;
    @Inject
    FileManager fileStorage;
    @Inject
    UserDao userDao;
    @Inject
    UserManager userManager;
    @Inject
    RequestFactory httpClient;

    public LoginInteractor() {
        // Fills the @Inject fields through the component from RequestTransformers; userManager,
        // userDao and httpClient are read by the methods below, so this must run first.
        getComponent().inject(this);
    }

    @Override
    public Observable<User> getLoggedInUser() {
        // Wraps getCurrentUser in the inherited requestWithTimeout helper and delivers its result
        // on the computation scheduler.
        return requestWithTimeout(LoginInteractor.this::getCurrentUser)
                .observeOn(RxSchedulers.getComputationScheduler());
    }

    private User getCurrentUser() throws Throwable {
        return userManager.getUser();
    }

    /**
     * The current user is cleared before the new one is saved, and any exception is logged and
     * rethrown. If clearUser throws, save is skipped, and the caller receives the exception.
     */
    @Override
    public void saveUser(User user) {
        try {
            userManager.clearUser();
            userDao.saveOrUpdate(user);
        } catch (Exception e) {
            Logger.info(TAG, "saveUser", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public Observable<Bitmap> createLoginQrCode(LoginQrCodeParam loginQrCodeParams) {
        // Nothing is built until subscription; each subscriber gets one bitmap and then
        // completion. If encodeQrCode returns null, RxJava 2 rejects the null item and the
        // subscriber gets an error instead.
        return Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> emitLoginQrCode(loginQrCodeParams, emitter));
    }

    private static void emitLoginQrCode(LoginQrCodeParam loginQrCodeParam, ObservableEmitter emitter) throws Exception {
        Hashtable<com.google.zxing.EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //字符转码格式设置
        hints.put(EncodeHintType.MARGIN, 1);

        int width = loginQrCodeParam.getWidth();
        int height = loginQrCodeParam.getHeight();
        // The query carries the auth id, the device id, the caller's preformatted common-parameter
        // string and the push token, in that order, each inserted exactly as given.
        String qrCodeUrl = ApiUrls.apiUrl("/user/login")
                + "?authid="
                + loginQrCodeParam.getUuId()
                + "&deviceid="
                + loginQrCodeParam.getDeviceId()
                + "&"
                + loginQrCodeParam.getCommonParams()
                + "&devicetoken="
                + loginQrCodeParam.getPushDeviceToken();
        // The query carries the login token, so only the base URL is logged.
        Logger.error(TAG, "qrCodeUrl-->" + ApiUrls.apiUrl("/user/login"));
        // No logo is passed, so every pixel of the bitmap comes from the barcode matrix.
        emitter.onNext(encodeQrCode(qrCodeUrl, width, height, null));
        emitter.onComplete();
    }

    /**
     * Scales the logo uniformly to fit a box one fifth of the code's size. For example, a 300x300
     * code and a 100x100 logo give 300 / 5 / 100 = 0.6, so the logo becomes 60x60. A 200x50 logo
     * gives min(0.3, 1.2) = 0.3, so about 60x15. A null logo returns null, which means no overlay.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float sx = width * 1F / 5 / bitmap.getWidth();
        float sy = height * 1F / 5 / bitmap.getHeight();
        float scale = Math.min(sx, sy);
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    }

    /**
     * Returns null for a null or empty URL or when ZXing throws WriterException; otherwise returns
     * an ARGB_8888 bitmap of exactly width by height.
     */
    public static Bitmap encodeQrCode(String qrCodeUrl, int width, int height, Bitmap logoBitmap) {
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return null;
        }
        try {
            Bitmap logoBitmapScale = scaleBitmap(logoBitmap, width, height);
            int logoWidth = 0;
            int logoHeight = 0;
            // With no logo the size stays 0, so the box test in the loop never matches and
            // logoBitmapScale is never read.
            int logoStartX = width / 2;
            int logoStartY = height / 2;
            if (logoBitmapScale != null) {
                logoWidth = logoBitmapScale.getWidth();
                logoHeight = logoBitmapScale.getHeight();
                // Centres the logo: a 300-pixel side and a 60-pixel logo give (300 - 60) / 2 =
                // 120, so it covers pixels 120 to 179.
                logoStartX = (width - logoWidth) / 2;
                logoStartY = (height - logoHeight) / 2;
            }
            Hashtable<com.google.zxing.EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //字符转码格式设置
            // Level H is ZXing's highest error correction, so the code can still be read with its
            // centre covered by a logo. A margin of 0 adds no quiet zone inside the bitmap.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //容错级别设置
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix qrCodeMatrix = new QRCodeWriter().encode(qrCodeUrl, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row at index i * width + j, matching the stride given to
            // setPixels. j is the column and i the row, the (x, y) order that BitMatrix.get takes.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if ((j >= logoStartX && j < logoStartX + logoWidth) && (i >= logoStartY && i < logoStartY + logoHeight)) {
                        int pixel = logoBitmapScale.getPixel(j - logoStartX, i - logoStartY);
                        // A logo pixel of exactly 0 (fully transparent black) lets the QR module
                        // show through; any other value replaces it, even if only partly opaque.
                        if (pixel == 0) {
                            if (qrCodeMatrix.get(j, i)) {
                                pixels[i * width + j] = 0xff000000;
                            } else {
                                pixels[i * width + j] = 0xffffffff;
                            }
                        } else {
                            pixels[i * width + j] = pixel;
                        }
                    } else {
                        if (qrCodeMatrix.get(j, i)) {
                            pixels[i * width + j] = 0xff000000;
                        } else {
                            pixels[i * width + j] = 0xffffffff;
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

    @Override
    public Observable<User> loginByToken(String code) {
        // Sends the code as authid in a GET. The user is saved on the computation thread; if
        // saveUser throws, doOnNext turns that into an error and the user is not emitted.
        return httpClient.createRequest(ApiUrls.apiUrl("/user/info"))
                .addParameter("authid", code)
                .get()
                .observable(UserResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer())
                .map(UserResponse::getData)
                .observeOn(RxSchedulers.getComputationScheduler())
                .doOnNext(LoginInteractor.this::saveUser);
    }

    @Override
    public Observable<User> getUserProfile() {
        // Same pipeline as loginByToken without authid; each profile it emits has already replaced
        // the cached user.
        return httpClient.createRequest(ApiUrls.apiUrl("/user/info"))
                .get()
                .observable(UserResponse.class)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(bizCheckTransformer())
                .map(UserResponse::getData)
                .observeOn(RxSchedulers.getComputationScheduler())
                .doOnNext(LoginInteractor.this::saveUser);
    }

    @Override
    public boolean isSessionValid() {
        // Calls UserManager.isLoggedIn, a different check from the isUserLoggedIn used by
        // isLoggedIn below.
        return userManager.isLoggedIn();
    }

    @Override
    public boolean isLoggedIn() {
        return userManager.isUserLoggedIn();
    }
}
